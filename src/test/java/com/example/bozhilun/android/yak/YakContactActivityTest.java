/*
 * Tests the screen that builds the watch's contact list. Contacts are picked from the phone in
 * AddContactActivity, handed back to YakContactActivity, and sent to a YakWatch whose writes are
 * recorded. Each test needs connect() to run first: it supplies the connected watch, the device
 * name, the READ_CONTACTS grant and a fake contacts provider. pick() runs the picker screen that
 * the contact screen started and feeds its result back. frame() and CLEAR build the exact bytes
 * that the watch is expected to receive, in order.
 */
package com.example.bozhilun.android.yak;

import static com.example.bozhilun.android.yak.YakWatch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.util.SpHelper;
import com.hjq.bar.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The watch's contact list: picked in AddContactActivity from the phone's contacts, written to a YAK watch. */
@RunWith(RobolectricTestRunner.class)
public class YakContactActivityTest {
    /** The phone's contacts: Ann (123 456) and Bob (789). */
    public static class PhoneContacts extends ContentProvider {
        @Override public boolean onCreate() {
            return true;
        }

        /**
         * Builds the cursor on the caller's projection and fills values by position, so the rows
         * must match its width: two columns for phone queries and three for any other URI.
         * Otherwise MatrixCursor.addRow throws IllegalArgumentException. Both queries return ids 1
         * and 2, which pairs Ann with "123 456" and Bob with "789".
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                c.addRow(new Object[] {1, "123 456"});
                c.addRow(new Object[] {2, "789"});
            } else {
                c.addRow(new Object[] {1, "Ann", null});
                c.addRow(new Object[] {2, "Bob", null});
            }
            return c;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    YakWatch watch;

    @Before public void connect() throws Exception {
        watch = YakWatch.connected();
        // The screen sends nothing unless a device name is set, and this name is one the YAK
        // screens handle.
        MyCommandManager.DEVICENAME = "YAK W21";
        // Without this grant the picker cannot query the provider below, and its list stays empty.
        shadowOf(watch.app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers PhoneContacts under the contacts authority, so queries on ContactsContract
        // URIs, phone numbers included, reach the fake provider.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    @After public void forget() {
        YakWatch.forget();
    }

    /** Runs the picker that the contact screen started: taps the named rows, confirms, hands the result back. */
    public static void pick(Activity contacts, String... names) throws Exception {
        // The contact screen must already have started the picker for a result; this takes that
        // intent so the picker is built with it.
        ShadowActivity.IntentForResult started = shadowOf(contacts).getNextStartedActivityForResult();
        AddContactActivity picker = Robolectric.buildActivity(AddContactActivity.class, started.intent).setup().get();
        RecyclerView rows = picker.findViewById(R.id.recycler_view);
        // The picker fills its list later, so this waits up to 250 rounds of a 20 ms sleep plus
        // idle(10), about five seconds, and stops as soon as any row exists.
        for (int i = 0; i < 250 && rows.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            idle(10);
        }
        // A RecyclerView has no child views until it is measured and laid out. A height of 1600
        // leaves room for every contact row.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_name);
            // A row is tapped only when its name is in the list given, so an unknown name is
            // silently skipped.
            if (name != null && Arrays.asList(names).contains(name.getText().toString())) rows.getChildAt(i).performClick();
        }
        ((TitleBar) picker.findViewById(R.id.title_bar)).getRightView().performClick();
        ShadowActivity done = shadowOf(picker);
        // Delivers the picker's result code and intent back to the contact screen, as the system
        // would after the picker finishes.
        shadowOf(contacts).receiveResult(started.intent, done.getResultCode(), done.getResultIntent());
    }

    /**
     * Builds the payload as the position followed by the UTF-8 bytes of the text. For example,
     * frame(0x14, 1, "Bob") gives the payload 1, 'B', 'o', 'b'.
     */
    static byte[] frame(int cmd, int position, String text) {
        byte[] t = text.getBytes(StandardCharsets.UTF_8);
        int[] p = new int[t.length + 1];
        p[0] = position;
        for (int i = 0; i < t.length; i++) p[i + 1] = t[i];
        return YakWatch.frame(1, cmd, p);
    }

    /**
     * The frame that empties the watch's list, which carries no payload.
     */
    static final byte[] CLEAR = YakWatch.frame(1, 0x13);

    @Test public void twoPickedContactsAreWrittenToTheWatch() throws Exception {
        YakContactActivity contacts = Robolectric.buildActivity(YakContactActivity.class).setup().get();
        contacts.findViewById(R.id.btn_add_comm).performClick();
        pick(contacts, "Ann", "Bob");
        RecyclerView list = contacts.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        Button send = contacts.findViewById(R.id.btn_set);
        assertTrue(send.isEnabled());
        send.performClick();
        idle(2000);
        // Expects five writes for two contacts: one clear, then a number frame (0x15) and a name
        // frame (0x14) for each, in order.
        assertEquals(5, watch.written.size()); // clear, then number and name of each
        assertArrayEquals(CLEAR, watch.written.get(0));
        // The space in "123 456" is gone from the number sent. Each contact's position is its
        // index in the list, so Ann is 0 and Bob is 1.
        assertArrayEquals(frame(0x15, 0, "123456"), watch.written.get(1));
        assertArrayEquals(frame(0x14, 0, "Ann"), watch.written.get(2));
        assertArrayEquals(frame(0x15, 1, "789"), watch.written.get(3));
        assertArrayEquals(frame(0x14, 1, "Bob"), watch.written.get(4));
        assertEquals(contacts.getString(R.string.fast_trans_complete), send.getText().toString());
        assertFalse(send.isEnabled());
        // The sent list is also kept in preferences as JSON, which is why the quoted name appears
        // there.
        assertTrue(SpHelper.getContacts().contains("\"Bob\""));
    }

    @Test public void unpickingBothClearsTheWatchsContacts() throws Exception {
        // Stores a list as if it had already been sent, so the screen opens with both contacts.
        SpHelper.putContacts("[{\"orderId\":0,\"name\":\"Ann\",\"phoneNum\":\"123456\"},{\"orderId\":1,\"name\":\"Bob\",\"phoneNum\":\"789\"}]");
        YakContactActivity contacts = Robolectric.buildActivity(YakContactActivity.class).setup().get();
        assertEquals(2, ((RecyclerView) contacts.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertFalse(contacts.findViewById(R.id.btn_set).isEnabled()); // the kept list is on the watch already
        contacts.findViewById(R.id.save_text).performClick();
        pick(contacts, "Ann", "Bob"); // both start picked: tapping unpicks them
        assertEquals(0, ((RecyclerView) contacts.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        contacts.findViewById(R.id.btn_set).performClick();
        idle(2000);
        // With no contacts left, only the clear frame is written.
        assertEquals(1, watch.written.size());
        assertArrayEquals(CLEAR, watch.written.get(0));
        assertEquals("[]", SpHelper.getContacts());
    }
}
