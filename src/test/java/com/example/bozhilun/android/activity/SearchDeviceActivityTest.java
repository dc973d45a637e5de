/*
 * Tests the launcher screen, SearchDeviceActivity, against watches played by Robolectric's
 * Bluetooth shadows. It also provides static helpers that other test classes import: open builds
 * the launcher with Bluetooth ready, advertise feeds a device to every running LE scan, pick taps
 * a listed watch, and opened reads which home screen the launcher started. The H8 path chains
 * these. A profile proxy makes every device count as linked, the pairing dialog is answered, and a
 * GATT service and connection are then played on the last link the device opened. All timing runs
 * on the main looper's virtual clock through idle.
 */
package com.example.bozhilun.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.H8HomeActivity;
import com.example.bozhilun.android.h8.WatchDeviceActivity;
import com.example.bozhilun.android.h8.utils.HidUtil;

import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The launcher: its scan list, the long presses and the H8 route, with the watches played by the Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class SearchDeviceActivityTest {
    final MyApp app = MyApp.getInstance();
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /** The launcher as a user with Bluetooth on who granted the permissions it asks for. */
    public static SearchDeviceActivity open() {
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Permissions and the adapter state are set before setup so the launcher's start-up checks
        // pass and its scan begins.
        SearchDeviceActivity search = Robolectric.buildActivity(SearchDeviceActivity.class).setup().get();
        // idle(0) runs whatever setup posted for the current moment without moving the clock.
        idle(0);
        return search;
    }

    public static void idle(long ms) {
        // Advances the main looper's virtual clock by ms, running every task that falls due on the
        // way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A watch advertises: every LE scan running gets its name, signal and a 31-byte record with bytes 13 and 14 given. */
    public static BluetoothDevice advertise(String mac, String name, int rssi, int b13, int b14) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // Only bytes 13 and 14 are set; the rest of the 31-byte record stays zero, so a test picks
        // a route by these two bytes alone.
        byte[] record = new byte[31];
        record[13] = (byte) b13;
        record[14] = (byte) b14;
        // Iterates a copy, so a callback that stops or starts a scan cannot change the collection
        // during the loop.
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            scan.onLeScan(device, rssi, record);
        }
        idle(0);
        return device;
    }

    static RecyclerView list(SearchDeviceActivity search) {
        RecyclerView list = search.findViewById(R.id.search_recycler);
        // A RecyclerView creates child rows only when it is measured and laid out, so a fixed 720
        // by 1000 frame is forced before rows are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the row of the watch with the given name. */
    public static void pick(SearchDeviceActivity search, String name) {
        RecyclerView list = list(search);
        // Only rows that fit the laid-out frame exist as children, so a watch beyond them reads as
        // not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.blue_name_tv).equals(name)) {
                list.getChildAt(i).findViewById(R.id.bind_btn).performClick();
                idle(0);
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** The screen that the launcher opened, after it closed itself. */
    public static String opened(SearchDeviceActivity search) {
        assertTrue(search.isFinishing());
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // launcher would return null.
        return shadowOf(search).getNextStartedActivity().getComponent().getClassName();
    }

    @Test public void scanListsTheWatchesWithNameAndSignalAndLeavesOtherDevicesOut() {
        SearchDeviceActivity search = open();
        assertEquals(search.getString(R.string.string_device_near), text(search.getWindow().getDecorView(), R.id.searchStatusTv2));
        advertise("D1:00:00:00:00:31", "B31", -58, 0xF8, 0xF8);
        advertise("00:11:22:33:44:37", "W37", -70, 0, 0);
        advertise("00:11:22:33:44:99", "Headset", -40, 0, 0);
        RecyclerView list = list(search);
        // Three devices advertise but two rows are expected; the headset is advertised like W37
        // yet must stay off the list.
        assertEquals(2, list.getAdapter().getItemCount());
        // the list is ordered by the signal's text
        assertEquals("B31", text(list.getChildAt(0), R.id.blue_name_tv));
        // Worked example for the ordering: "-58" sorts before "-70" because '5' comes before '7'.
        assertEquals("-58", text(list.getChildAt(0), R.id.rssi_tv));
        assertEquals("W37", text(list.getChildAt(1), R.id.blue_name_tv));
        assertEquals("-70", text(list.getChildAt(1), R.id.rssi_tv));
        assertEquals("00:11:22:33:44:37", text(list.getChildAt(1), R.id.snmac_tv));
    }

    @Test public void aScanThatFindsNothingEndsWithItsHint() {
        SearchDeviceActivity search = open();
        // Ten seconds of virtual time let the scan run out with no device seen, which switches the
        // status texts and hides the progress.
        idle(10_000);
        assertEquals(0, list(search).getAdapter().getItemCount());
        assertEquals(search.getString(R.string.string_search_complete), text(search.getWindow().getDecorView(), R.id.searchStatusTv1));
        assertEquals(search.getString(R.string.string_click_conn), text(search.getWindow().getDecorView(), R.id.searchStatusTv2));
        assertEquals(View.GONE, search.findViewById(R.id.searchStatusProgress).getVisibility());
    }

    @Test public void longPressesOpenThePairedWatchesAndTheRawScan() {
        SearchDeviceActivity search = open();
        search.findViewById(R.id.newSearchTitleTv).performLongClick();
        assertEquals(UnPairDeviceActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        search.findViewById(R.id.search_alertTv).performLongClick();
        assertEquals(InternalSearchActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    /** An H8 paired with the phone and linked as an input device is picked and the pairing prompt answered. */
    static BluetoothGatt pickLinkedH8(SearchDeviceActivity search, String mac) {
        // Clears the HidUtil singleton so it is built again and picks up the profile proxy set on
        // the next line.
        ReflectionHelpers.setStaticField(HidUtil.class, "hidUtil", null);
        // Registers linkedInput as the adapter's proxy for profile 4.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(4, linkedInput());
        BluetoothDevice h8 = advertise(mac, "H8", -50, 0, 0);
        shadowOf(h8).setBondState(BluetoothDevice.BOND_BONDED);
        pick(search, "H8");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        List<BluetoothGatt> gatts = shadowOf(h8).getBluetoothGatts();
        // A device can have opened several links, so the newest is the one this pick made.
        return gatts.get(gatts.size() - 1);
    }

    @Test public void aLinkedH8ConnectsAndOpensTheH8Home() {
        linkH8();
    }

    /** From the launcher: a played H8, paired and linked as an input device, up to its home. */
    public static ActivityController<H8HomeActivity> linkH8() {
        SearchDeviceActivity search = open();
        String mac = "00:11:22:33:44:08";
        BluetoothGatt gatt = pickLinkedH8(search, mac);
        // The H8 path goes on only once this service is found on the link and the connection is
        // reported.
        shadowOf(gatt).addDiscoverableService(new BluetoothGattService(UUID.fromString("00001812-0000-1000-8000-00805f9b34fb"), 0));
        shadowOf(gatt).notifyConnection(mac);
        idle(100);
        assertEquals(H8HomeActivity.class.getName(), opened(search));
        // The controller is returned already set up, so callers get a live H8 home to drive.
        return Robolectric.buildActivity(H8HomeActivity.class).setup();
    }

    @Test public void theH8DevicePageUnpairsTheWatchPickedHere() {
        SearchDeviceActivity search = open();
        String mac = "00:11:22:33:44:18";
        // Set before picking, so the device object the launcher gets already holds the bond flag.
        shadowOf(adapter.getRemoteDevice(mac)).setCreatedBond(true); // the phone made the bond
        BluetoothGatt gatt = pickLinkedH8(search, mac);
        shadowOf(gatt).addDiscoverableService(new BluetoothGattService(UUID.fromString("00001812-0000-1000-8000-00805f9b34fb"), 0));
        shadowOf(gatt).notifyConnection(mac);
        idle(100);
        Activity page = Robolectric.buildActivity(WatchDeviceActivity.class).setup().get();
        page.findViewById(R.id.watchUnpairRel).performClick();
        idle(100);
        assertTrue(shadowOf(gatt).isClosed());
        assertEquals(BluetoothDevice.BOND_NONE, gatt.getDevice().getBondState());
        // Unpairing empties the stored mylanmac entry, closes the link, drops the bond, reopens
        // the launcher and finishes the page.
        assertEquals("", SharedPreferencesUtils.readObject(app, "mylanmac"));
        assertEquals(SearchDeviceActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test public void anH8ThatDoesNotConnectShowsTheFailure() {
        SearchDeviceActivity search = open();
        BluetoothGatt gatt = pickLinkedH8(search, "00:11:22:33:44:09");
        // The link reports status 133 with STATE_DISCONNECTED instead of a connection; the
        // launcher must toast the failure and stay open.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
        idle(100);
        assertEquals(search.getString(R.string.string_conn_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(!search.isFinishing());
    }

    /** The phone's input-device profile, on which every device counts as linked. */
    static BluetoothProfile linkedInput() {
        // Every method except getConnectionState returns null, so nothing that returns a primitive
        // other than that one may be called on this proxy.
        return (BluetoothProfile) Proxy.newProxyInstance(BluetoothProfile.class.getClassLoader(), new Class<?>[] {BluetoothProfile.class},
                (proxy, method, args) -> method.getName().equals("getConnectionState") ? BluetoothProfile.STATE_CONNECTED : null);
    }
}
