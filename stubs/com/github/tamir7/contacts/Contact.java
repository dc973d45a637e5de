// Stand-in for com.github.tamir7.contacts (not served): reads the ContactsContract provider; members the app calls only.
package com.github.tamir7.contacts;

import java.util.ArrayList;
import java.util.List;

public class Contact {
    private final long id;
    private final String displayName, photoUri;
    final List<PhoneNumber> phoneNumbers = new ArrayList<>();

    Contact(long id, String displayName, String photoUri) {
        this.id = id;
        this.displayName = displayName;
        this.photoUri = photoUri;
    }

    public long getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getPhotoUri() { return photoUri; }
    public List<PhoneNumber> getPhoneNumbers() { return phoneNumbers; }
}
