/*
 * Plays a B15P watch for the TJD library's tests using Robolectric's Bluetooth shadows. The
 * constructor resets the library's static connection and link state and turns on the BLE feature,
 * so every test starts disconnected. connect goes through Dev.Try_Connect as the search screen
 * does, then accept finds the GATT the app opened, offers the service and reports the link. Once a
 * GATT exists, reply pushes notifications, written reads back the latest write, and tick advances
 * the link controller one step. reply, written and tick all need accept to have run first, since
 * they use gatt.
 */
package com.melroRen.tjdmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.evdeno.comm.utils.ByteUtils;
import com.evdeno.tjdmain.TjdTest;
import com.evdeno.tjdmain.devices.btv1.BtLinkController;
import com.evdeno.tjdmain.devices.btv2.BTManager;

import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/**
 * A B15P watch played through Robolectric's Bluetooth shadows: service 0x18D0 with the notify
 * characteristic 0x2D00 and the write characteristic 0x2D01, or, for the text-protocol models,
 * service 0x18B0 with the one characteristic 0x2B01. Replies go in as notifications.
 */
public class B15pWatch {

    /**
     * The fixed address that L4MTest also checks against the connected MAC.
     */
    public static final String MAC = "C8:00:00:00:15:01";
    /**
     * Expands a 16-bit id into the Bluetooth base UUID: "2D00" becomes
     * 00002D00-0000-1000-8000-00805f9b34fb.
     */
    private static UUID uuid(String s) {
        return UUID.fromString("0000" + s + "-0000-1000-8000-00805f9b34fb");
    }

    public BluetoothGatt gatt;
    private final boolean text;
    /**
     * Built once in the constructor; each reply sets its value and the same object is passed to
     * the callback.
     */
    private final BluetoothGattCharacteristic notify;

    public B15pWatch() {
        this(false);
    }

    public B15pWatch(boolean text) {
        this.text = text;
        // For text models the single characteristic must both notify and accept writes, since no
        // separate write characteristic is offered.
        notify = new BluetoothGattCharacteristic(uuid(text ? "2B01" : "2D00"), text
                ? BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE
                : BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        // These statics outlive a test in the same JVM; left alone, a previous test's connection,
        // step or retry count would carry over.
        TjdTest.fresh();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BTManager.getInstance().connection = null;
        BTManager.ConnStatus.connectFlag = 0;
        BTManager.ConnStatus.connectStep = 0;
        BTManager.ConnStatus.retryCount = 0;
        BtLinkController.linkUp = 0;
        BtLinkController.linkState = 0;
        BtLinkController.phase = 0;
        BtLinkController.primary.flags = 0;
    }

    /** Connects the way the search screen does and brings the link up. */
    public void connect() {
        BluetoothDevice dev = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(dev).setName("B15P");
        // Starts true, so the check below passes only if Try_Connect reported false through the
        // callback before it returned.
        final boolean[] busy = {true};
        Dev.Try_Connect(dev, new Dev.ConnectReslutCB() {
            @Override public void OnConnectReslut(boolean b, BluetoothDevice d) { busy[0] = b; }
            @Override public void OnNewDev(String name, String device) { }
        });
        assertFalse(busy[0]);
        idle();
        // Flag 1 while the link is being opened; after accept, L4MTest expects 2.
        assertEquals(1, L4M.Get_Connect_flag());
        accept();
    }

    /** Brings up the link that the app opened: offers the service and reports the connection. */
    public void accept() {
        // Needs the manager's connection to be set, so it only works after the app has started
        // connecting.
        gatt = shadowOf(BTManager.getInstance().connection.getDevice()).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(uuid(text ? "18B0" : "18D0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        if (!text) {
            service.addCharacteristic(new BluetoothGattCharacteristic(uuid("2D01"),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        shadowOf(gatt).addDiscoverableService(service);
        // Lets the shadow accept the app's request to enable notifications on this characteristic.
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
    }

    /** A reply: hex of the bytes, or the text itself for the text-protocol models. */
    public void reply(String hex) {
        // Hex is decoded for the byte protocol; text models get the string's raw bytes in the
        // default charset.
        notify.setValue(text ? hex.getBytes() : ByteUtils.hexToBytes(hex));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        idle();
    }

    public String written() {
        // Only the latest write is available, so callers must check right after the command they
        // expect.
        byte[] bytes = shadowOf(gatt).getLatestWrittenBytes();
        return text ? new String(bytes) : ByteUtils.bytesToHex(bytes);
    }

    /** Today as a reply frame's date bytes (year of the century, month, day). */
    public static String today() {
        String t = com.evdeno.comm.utils.TimeUtils.getCurrentTime("yyyy-MM-dd");
        // Year (chars 2–4), month and day are each printed as two hex digits, so day 31 becomes
        // "1F".
        return String.format("%02X%02X%02X", Integer.parseInt(t.substring(2, 4)),
                Integer.parseInt(t.substring(5, 7)), Integer.parseInt(t.substring(8, 10)));
    }

    /** One second of the manager's tick thread. */
    public void tick() {
        // Outside a link the controller is not stepped and only the looper is drained.
        if (BtLinkController.isLinked()) {
            BtLinkController.tick();
        }
        idle();
    }

    public static void idle() {
        // Runs only tasks already due without moving the clock; idleFor advances time for delayed
        // tasks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }
}
