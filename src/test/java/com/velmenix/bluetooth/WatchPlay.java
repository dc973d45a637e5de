/*
 * Plays a watch for the Bluetooth tests through Robolectric's Bluetooth shadows. It resets the
 * app's singletons and enables the adapter, then sits between the app's GATT callback and the
 * shadow GATT. It records every characteristic write and can push notifications, link changes and
 * service lists to the app. accept must run before send or linkChange, because they use the GATT
 * and callback it captures. The static idle, until and awaitWritten helpers pace the looper and
 * worker threads so that asynchronous app code can be asserted.
 */
package com.velmenix.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Looper;

import com.velmenix.bluetooth.util.PreferenceHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** Test helper: plays a watch through Robolectric's Bluetooth shadows and records what the app writes. */
public class WatchPlay extends BluetoothGattCallback {
    static final UUID SERVICE = UUID.fromString("14701820-620a-3973-7c78-9cfff0876abd");
    /**
     * The standard Client Characteristic Configuration descriptor, which is written to turn on
     * notifications.
     */
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final Application app = RuntimeEnvironment.getApplication();
    final BluetoothAdapter adapter;
    public final BluetoothDevice device;
    /**
     * Tests send reply frames to the app on read, and acknowledgements on notify.
     */
    public final BluetoothGattCharacteristic read = chr("14702853", BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    final BluetoothGattCharacteristic notify = chr("14701830", BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    /**
     * The list is synchronized because writes are recorded on the app's threads while the test
     * thread reads it.
     */
    final List<byte[]> written = Collections.synchronizedList(new ArrayList<byte[]>());
    BluetoothGatt gatt;
    private BluetoothGattCallback app_callback;

    public WatchPlay() throws Exception {
        // Runs first, so that the app code under test builds fresh instances for this application.
        resetSingletons();
        // Granting these permissions lets the app connect and scan on API levels that check them.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice("C0:11:22:33:44:55");
        shadowOf(device).setName("B16");
    }

    static void resetSingletons() throws Exception {
        // Each listed class must have a static field named "instance"; otherwise getDeclaredField
        // throws and the constructor fails.
        for (Class<?> c : new Class<?>[]{BleProfileManager.class, PreferenceHelper.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private static BluetoothGattCharacteristic chr(String id, int properties) {
        // Every characteristic shares one UUID tail after its own prefix.
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(
                UUID.fromString(id + "-620a-3973-7c78-9cfff0876abd"), properties, 0);
        // Notify characteristics get a CCC descriptor so the app has something to write when it
        // enables notifications.
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return c;
    }

    /**
     * Each call builds a new service, but it always holds the same read and notify objects, so
     * frames sent on them reach the characteristics the app subscribed to.
     */
    public BluetoothGattService service() {
        BluetoothGattService s = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        s.addCharacteristic(read);
        s.addCharacteristic(chr("14702856", BluetoothGattCharacteristic.PROPERTY_WRITE));
        s.addCharacteristic(notify);
        s.addCharacteristic(chr("14701831", BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE));
        return s;
    }

    /** Accepts the app's latest GATT connection with the given services. */
    public void accept(BluetoothGattService... services) {
        // A reconnect adds a GATT, so the latest one is the app's current attempt.
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        // The app's callback is kept for forwarding and then replaced by this one, so every event
        // passes through here.
        app_callback = shadow.getGattCallback();
        shadow.setGattCallback(this);
        for (BluetoothGattService s : services) {
            shadow.addDiscoverableService(s);
        }
        // Connecting through the shadow reports the connection and offers the services added
        // above. idle(0) then runs the callbacks this queues.
        gatt.connect();
        idle(0);
    }

    void linkChange(int status, int newState) {
        // The state change reaches the app through the override below, just as a real link change
        // would.
        onConnectionStateChange(gatt, status, newState);
    }

    /** The watch sends a notification on the characteristic. */
    public void send(BluetoothGattCharacteristic c, int... bytes) {
        // Taking ints lets tests write bytes such as 0xE8 without casts; each value keeps its low
        // eight bits.
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            value[i] = (byte) bytes[i];
        }
        c.setValue(value);
        // The notification is delivered on the calling thread, not on the looper.
        onCharacteristicChanged(gatt, c);
    }

    /** Runs the main looper for the given time, giving worker threads a moment first. */
    public static void idle(long millis) {
        try {
            // The 30 ms give worker threads time to post their work before the looper runs.
            Thread.sleep(30);
        } catch (InterruptedException ignored) {
        }
        // Moves the paused main looper's clock forward by millis and runs every task due by then,
        // so timeouts and reconnect delays fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the worker threads have brought about the condition. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Gives up after about 1000 rounds of 10 ms without throwing, so the caller's next
        // assertion reports the failure.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the app has written n packets in all. */
    void awaitWritten(int n) throws InterruptedException {
        // Waits without running the looper, because the writes come from the app's own threads. It
        // stops after about 10 s whatever the count is.
        for (int i = 0; i < 1000 && written.size() < n; i++) {
            Thread.sleep(10);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        app_callback.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app_callback.onServicesDiscovered(g, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        // The value is copied because the app may reuse the characteristic's buffer for its next
        // write.
        written.add(c.getValue().clone());
        app_callback.onCharacteristicWrite(g, c, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        app_callback.onDescriptorWrite(g, d, status);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
        app_callback.onCharacteristicChanged(g, c);
    }
}
