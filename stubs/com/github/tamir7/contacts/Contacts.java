// Stand-in for com.github.tamir7.contacts (not served): reads the ContactsContract provider; members the app calls only.
package com.github.tamir7.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Entry point: initialize once with a context, then build queries over the device contacts. */
public final class Contacts {
    private static Context context;

    private Contacts() {
    }

    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }

    public static Query getQuery() {
        if (context == null) throw new IllegalStateException("Contacts library not initialized");
        return new Query(context);
    }

    public static final class Query {
        private final Context context;
        private boolean hasPhoneNumber;

        Query(Context context) {
            this.context = context;
        }

        public Query hasPhoneNumber() {
            hasPhoneNumber = true;
            return this;
        }

        /** Contacts with their phone numbers, in display-name order. */
        public List<Contact> find() {
            Map<Long, Contact> byId = new LinkedHashMap<>();
            // Only the id, display name and photo URI are read, plus each number's raw digits; the
            // library's contacts also carry further fields, such as emails and addresses, that
            // stay empty here.
            try (Cursor c = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                    new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI},
                    hasPhoneNumber ? ContactsContract.Contacts.HAS_PHONE_NUMBER + " = ?" : null,
                    hasPhoneNumber ? new String[]{"1"} : null, ContactsContract.Contacts.DISPLAY_NAME)) {
                while (c != null && c.moveToNext()) byId.put(c.getLong(0), new Contact(c.getLong(0), c.getString(1), c.getString(2)));
            }
            try (Cursor c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null)) {
                while (c != null && c.moveToNext()) {
                    Contact contact = byId.get(c.getLong(0));
                    if (contact != null) contact.phoneNumbers.add(new PhoneNumber(c.getString(1)));
                }
            }
            return new ArrayList<>(byId.values());
        }
    }
}
