/*
 * Exercises the B16/B18 connection path through the app's singleton connection manager and the BLE
 * profile manager, with a played watch (WatchPlay) under Robolectric. The first test walks one
 * session end to end: connect, the connection broadcast, battery and version frames shown by the
 * home screen, an OTA file picked and written, then disconnect. The second checks that with
 * reconnect on, a saved watch whose name is not yet known is found by a scan. It also checks that
 * a scan result arriving after the link is up opens no second GATT connection. WatchPlay.idle and
 * until wait a given time or until a condition holds, so queued work runs before each assertion.
 */
package com.velmenix.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import android.app.Activity;
import android.net.Uri;
import android.widget.TextView;

import java.io.ByteArrayInputStream;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b16.B18BleConnManager;
import com.example.bozhilun.android.b16.B18HomeActivity;
import com.velmenix.bluetooth.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The B16/B18 link of the search screen, over the B16 SDK and a played watch. */
@RunWith(RobolectricTestRunner.class)
public class B18BleConnManagerTest {

    @Test
    public void connectBroadcastsTheAddressHomeShowsTheWatchDataDeviceShowsTheVersionOtaSendsTheFileDisconnectDropsTheLink() throws Exception {
        WatchPlay watch = new WatchPlay();
        // The manager is a static singleton; clearing its private field by reflection gives this
        // test a fresh instance instead of one left from another test.
        Field f = B18BleConnManager.class.getDeclaredField("b18BleConnManager");
        f.setAccessible(true);
        f.set(null, null);
        B18BleConnManager manager = B18BleConnManager.getB18BleConnManager();
        manager.disConnB18Device(watch.app);
        manager.connB18Device(watch.device);
        // The watch answers the connection with its service; the 600 ms idle lets the manager
        // finish setting up the link.
        watch.accept(watch.service());
        WatchPlay.idle(600);

        assertTrue(manager.isConnected());
        List<Intent> sent = shadowOf(watch.app).getBroadcastIntents();
        // The last broadcast is the connection notice, and its B18Params extra carries the watch
        // address.
        Intent conn = sent.get(sent.size() - 1);
        assertEquals("com.example.bozhilun.android.b18.conn", conn.getAction());
        assertEquals(watch.device.getAddress(), conn.getStringExtra("B18Params"));

        B18HomeActivity home = Robolectric.setupActivity(B18HomeActivity.class);
        // Basic-info frame 51; its last byte, 90, is the battery level the home screen shows as
        // 90%.
        watch.send(watch.read, 51, 0x10, 0x27, 0, 0, 0xE8, 0x03, 0x2C, 0x01, 72, 90);
        TextView battery = home.findViewById(R.id.homeBatteryStatusTv);
        WatchPlay.until(() -> "90%".equals(battery.getText().toString()));
        assertEquals("90%", battery.getText().toString());

        home.findViewById(R.id.b16_tab_device).performClick();
        // Version frame 26; the byte 0x0C is shown as V12 after the name B16.
        watch.send(watch.read, 26, 1, 0x0C, 0, 2, 'B', '1', '6');
        TextView version = home.findViewById(R.id.b18VersionTv);
        WatchPlay.until(() -> version.getText().toString().endsWith("V12"));
        assertEquals("B16 V12", version.getText().toString());
        // Opening the OTA screen and pressing start must launch a content picker for the firmware
        // file.
        home.findViewById(R.id.b18DeviceOtaRel).performClick();
        WatchPlay.idle(0);
        home.findViewById(R.id.btn_start_up).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri file = Uri.parse("content://files/b16.bin");
        // A four-byte file is registered at the picked URI so the OTA step has data to read.
        shadowOf(home.getContentResolver()).registerInputStream(file, new ByteArrayInputStream(new byte[4]));
        int before = watch.written.size();
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));
        // Returning the file must produce at least one more write to the watch and no error toast.
        watch.awaitWritten(before + 1);
        assertTrue(watch.written.size() > before);
        assertNull(ShadowToast.getLatestToast());

        manager.disConnB18Device(watch.app);
        // After the manager disconnects, the watch reports the disconnected state with success,
        // and the link must then read as down.
        watch.linkChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        WatchPlay.idle(100);
        assertFalse(manager.isConnected());
    }

    @Test
    public void aScanResultStillOnItsWayAfterTheReconnectLeavesTheLinkUp() throws Exception {
        WatchPlay watch = new WatchPlay();
        // The saved address and name are what the reconnect looks for when the manager is built.
        PreferenceHelper.getInstance(watch.app).put("pre_device_address", watch.device.getAddress());
        PreferenceHelper.getInstance(watch.app).put("pre_device_name", "B16");
        shadowOf(watch.device).setName(null); // after a restart the saved watch's name is not known yet,
        BleProfileManager manager = new BleProfileManager.Builder().setReConnect(true).build(watch.app);
        WatchPlay.idle(1000); // so it is looked for by a scan
        shadowOf(watch.device).setName("B16");
        // Kept in a copy so the same callback can deliver a late result further on in the test.
        List<BluetoothAdapter.LeScanCallback> scans = new ArrayList<>(shadowOf(watch.adapter).getLeScanCallbacks());
        // The first scan result for the saved watch starts the connection.
        scans.get(0).onLeScan(watch.device, -60, new byte[0]);
        WatchPlay.idle(0);
        watch.accept(watch.service());
        WatchPlay.idle(600);
        assertTrue(manager.isConnected());

        // The same callback delivers a late result while the link is up; 16000 ms lets anything it
        // triggers run, and the link must stay up with one GATT object ever made for the device.
        scans.get(0).onLeScan(watch.device, -60, new byte[0]);
        WatchPlay.idle(16000);
        assertTrue(manager.isConnected());
        assertEquals(1, shadowOf(watch.device).getBluetoothGatts().size());
    }
}
