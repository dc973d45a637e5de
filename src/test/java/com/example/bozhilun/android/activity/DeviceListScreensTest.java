/*
 * Covers two screens, with Robolectric's Bluetooth shadows standing in for the watches. The unpair
 * screen lists the adapter's bonded devices and removes a bond on tap. The internal search screen
 * lists raw LE scan results. Every test starts from the state set in @Before: the connect and scan
 * permissions granted and the shared default adapter enabled.
 */
package com.example.bozhilun.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The paired-watch list with unpair, and the raw scan list, with the watches played by the Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListScreensTest {
    /**
     * The one default adapter shared by the setup and the tests, so the shadow state set on it is
     * what the screens read.
     */
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    @Before public void bluetoothOn() {
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(adapter).setEnabled(true);
    }

    @Test public void tappingAPairedWatchRemovesItsBond() {
        BluetoothDevice watch = adapter.getRemoteDevice("00:11:22:33:44:91");
        shadowOf(watch).setName("H8");
        // The watch is marked bonded both on the device and in the adapter's bonded set below,
        // which is what the screen lists.
        shadowOf(watch).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(watch).setCreatedBond(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(watch));
        UnPairDeviceActivity screen = Robolectric.buildActivity(UnPairDeviceActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.unpairRecyclerView);
        assertEquals("H8", ((TextView) list.getChildAt(0).findViewById(R.id.itemUnpairNameTv)).getText().toString());

        // Tapping the row is what removes the bond; the looper is drained so any posted unpair
        // work and list update run.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BluetoothDevice.BOND_NONE, watch.getBondState());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test public void rawScanListShowsEachScannedDeviceOnce() {
        // The screen has to be built first, because its creation starts the LE scan whose callback
        // is taken below.
        InternalSearchActivity screen = Robolectric.buildActivity(InternalSearchActivity.class).setup().get();
        BluetoothDevice watch = adapter.getRemoteDevice("00:11:22:33:44:92");
        shadowOf(watch).setName("B31");
        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getSingleLeScanCallback();
        scan.onLeScan(watch, -60, new byte[] {2, 1, 6});
        // The same device reported twice with a different signal must still give one row, so rows
        // are keyed by device, not by report.
        scan.onLeScan(watch, -61, new byte[] {2, 1, 6});
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.internalRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("蓝牙地址: 00:11:22:33:44:92", ((TextView) list.getChildAt(0).findViewById(R.id.itemInternalMacTv)).getText().toString());
        // The record is shown in the java.util.Arrays.toString form, so the bytes 2, 1, 6 read as
        // [2, 1, 6].
        assertEquals("record值:[2, 1, 6]", ((TextView) list.getChildAt(0).findViewById(R.id.itemInternalRecordTv)).getText().toString());
    }
}
