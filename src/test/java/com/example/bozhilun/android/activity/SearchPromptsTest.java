/*
 * Drives the launcher's prompts for a missing location permission, a disabled location service and
 * Bluetooth switched off. open sets each of the three conditions, shown searches the whole window
 * for visible texts, and tapRowAndSeePrompt and answer tap the status row and a prompt button.
 * Each test taps the row twice: first it cancels and checks that nothing was started or requested,
 * then it confirms and checks the one intent or permission request the prompt sends. Either way
 * the status hint stays as it was.
 */
package com.example.bozhilun.android.activity;

import static com.example.bozhilun.android.activity.SearchDeviceActivityTest.idle;
import static com.example.bozhilun.android.activity.SearchDeviceActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The launcher's prompts (DialogX message dialogs) when location access, the location service or Bluetooth is missing. */
@RunWith(RobolectricTestRunner.class)
public class SearchPromptsTest {

    /** The launcher with the Bluetooth permissions granted and location access, the location service and Bluetooth as given. */
    static SearchDeviceActivity open(boolean locationAllowed, boolean locationOn, boolean bluetoothOn) {
        MyApp app = MyApp.getInstance();
        // The Bluetooth permissions are always granted, so only the three parameters decide which
        // prompt the launcher shows.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        if (locationAllowed) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        else shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only the GPS provider is switched.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, locationOn);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn);
        SearchDeviceActivity search = Robolectric.buildActivity(SearchDeviceActivity.class).setup().get();
        idle(0);
        return search;
    }

    /** The shown views of the window that read this text, the dialogs that DialogX lays over the screen included. */
    static List<TextView> shown(View view, String text) {
        List<TextView> found = new ArrayList<>();
        // isShown makes texts of hidden prompts and views not count, so a dismissed prompt leaves
        // no match.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(shown(((ViewGroup) view).getChildAt(i), text));
        }
        return found;
    }

    /** Taps the status row and checks that the prompt shows its title, the note and both buttons. */
    static void tapRowAndSeePrompt(SearchDeviceActivity search, int note) {
        search.findViewById(R.id.searchStatusLayout).performClick();
        // A second of virtual time lets the prompt finish appearing before its texts are searched.
        idle(1000);
        View window = search.getWindow().getDecorView();
        for (int text : new int[] {R.string.kind_note, note, R.string.confirm, R.string.cancle}) {
            // Each text must be shown exactly once; the string itself is the assertion message, so
            // a failure names the missing or doubled text.
            assertEquals(search.getString(text), 1, shown(window, search.getString(text)).size());
        }
    }

    /** Taps a button of the prompt; the prompt is gone after it. */
    static void answer(SearchDeviceActivity search, int button, int note) {
        View window = search.getWindow().getDecorView();
        // Taps the first match; tapRowAndSeePrompt has already checked that each button text
        // appears once.
        shown(window, search.getString(button)).get(0).performClick();
        idle(1000);
        // Checks that the note is gone.
        assertTrue(shown(window, search.getString(note)).isEmpty());
    }

    static void assertHint(SearchDeviceActivity search, int hint) {
        View window = search.getWindow().getDecorView();
        // The first status line must still read as ready to search whatever the prompt's outcome.
        assertEquals(search.getString(R.string.string_ready_search), text(window, R.id.searchStatusTv1));
        assertEquals(search.getString(hint), text(window, R.id.searchStatusTv2));
    }

    @Test public void bluetoothOffPromptAsksTheSystemToTurnItOnOrLeavesTheHint() {
        SearchDeviceActivity search = open(true, true, false);
        ShadowActivity screen = shadowOf(search);
        assertHint(search, R.string.string_trun_device_ble);
        tapRowAndSeePrompt(search, R.string.bluetooth_permit_note);
        answer(search, R.string.cancle, R.string.bluetooth_permit_note);
        assertHint(search, R.string.string_trun_device_ble);
        // Cancel must start nothing, so the queue of started activities is empty.
        assertNull(screen.getNextStartedActivity());

        tapRowAndSeePrompt(search, R.string.bluetooth_permit_note);
        answer(search, R.string.confirm, R.string.bluetooth_permit_note);
        assertHint(search, R.string.string_trun_device_ble);
        ShadowActivity.IntentForResult asked = screen.getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, asked.intent.getAction());
        // Confirming asks the system with ACTION_REQUEST_DISCOVERABLE, a 10000 duration extra and
        // request code 0; these values are pinned as they are.
        assertEquals(10000, asked.intent.getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0));
        assertEquals(0, asked.requestCode);
    }

    @Test public void refusedLocationPromptAsksForThePermissionAgain() {
        SearchDeviceActivity search = open(false, true, true);
        ShadowActivity screen = shadowOf(search);
        assertHint(search, R.string.string_again_alert_location);
        tapRowAndSeePrompt(search, R.string.location_permit_note);
        answer(search, R.string.cancle, R.string.location_permit_note);
        assertHint(search, R.string.string_again_alert_location);
        // Cancel must not ask for any permission.
        assertNull(screen.getLastRequestedPermission());

        tapRowAndSeePrompt(search, R.string.location_permit_note);
        answer(search, R.string.confirm, R.string.location_permit_note);
        assertHint(search, R.string.string_again_alert_location);
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, screen.getLastRequestedPermission().requestedPermissions);
        // The location prompt's request uses code 1, so each prompt's answer can be told apart by
        // its code: 0, 1 and 2.
        assertEquals(1, screen.getLastRequestedPermission().requestCode);
    }

    @Test public void locationServiceOffPromptOpensTheLocationSettings() {
        SearchDeviceActivity search = open(true, false, true);
        ShadowActivity screen = shadowOf(search);
        assertHint(search, R.string.string_location_alert);
        tapRowAndSeePrompt(search, R.string.gps_permit_note);
        answer(search, R.string.cancle, R.string.gps_permit_note);
        assertHint(search, R.string.string_location_alert);
        assertNull(screen.getNextStartedActivity());

        tapRowAndSeePrompt(search, R.string.gps_permit_note);
        answer(search, R.string.confirm, R.string.gps_permit_note);
        assertHint(search, R.string.string_location_alert);
        ShadowActivity.IntentForResult asked = screen.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, asked.intent.getAction());
        // The location settings screen is opened for a result with request code 2.
        assertEquals(2, asked.requestCode);
    }
}
