/*
 * Drives the H8 service that MyApp holds against a played watch. Each test asks the service to
 * connect to an address and takes the BluetoothGatt that the shadow adapter recorded for that
 * device. It then fires either a link-up or a failed link on that GATT and checks which single
 * callback the listener received.
 */
package com.example.bozhilun.android.h8.bleus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.example.bozhilun.android.MyApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The H8 link service that MyApp binds, with the watch's GATT played by the shadows. */
@RunWith(RobolectricTestRunner.class)
public class H8BleServiceTest {
    final MyApp app = MyApp.getInstance();
    /**
     * Holds callback names in arrival order. Comparing its string form asserts that exactly one
     * callback came, so "[succ, failed]" would fail.
     */
    final List<String> told = new ArrayList<>();

    @Before public void bluetoothOn() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    BluetoothGatt connect(String mac) {
        // Runs main-looper work left over from setup before the service is fetched and asked to
        // connect.
        shadowOf(Looper.getMainLooper()).idle();
        H8BleService service = app.h8BleManagerInstance().getH8BleService();
        service.connectBleByMac(mac);
        service.setH8ConnstateListener(new H8ConnstateListener() {
            @Override public void h8ConnSucc() {
                told.add("succ");
            }

            @Override public void h8ConnFailed() {
                told.add("failed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) is the first GATT opened for this address; each test uses its own address.
        return shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).getBluetoothGatts().get(0);
    }

    @Test public void linkUpTellsConnSucc() {
        String mac = "00:11:22:33:44:81";
        ShadowBluetoothGatt watch = shadowOf(connect(mac));
        watch.addDiscoverableService(new BluetoothGattService(UUID.fromString("00001812-0000-1000-8000-00805f9b34fb"), 0));
        watch.notifyConnection(mac);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[succ]", told.toString());
    }

    @Test public void failedLinkTellsConnFailed() {
        String mac = "00:11:22:33:44:82";
        BluetoothGatt gatt = connect(mac);
        // Calls the service's own GATT callback directly with a non-success status and the
        // disconnected state, as for a link that never came up.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed]", told.toString());
    }
}
