/*
 * Simulates a watch for Robolectric tests by sitting between the shadowed BluetoothGatt and the
 * app's own GATT callback. The constructor prepares the adapter and device, and accept() takes
 * over the app's newest connection and offers the service. From then on, send() and drop() push
 * watch events into the app, while every app write is recorded in written. Writes starting with
 * 0xAC are answered later on the main looper with the nights held in nights. Call accept(), or
 * restartAs(), which ends in it, before send, drop or last, since they use gatt and appCallback
 * set there.
 */
package com.evmero.protocol;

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
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Test helper: plays a veep watch through Robolectric's Bluetooth shadows, recording what the app writes. */
public class VeepWatch extends BluetoothGattCallback {
    /**
     * Standard Bluetooth client characteristic configuration descriptor; notify characteristics
     * carry it so the app can write it to switch notifications on.
     */
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final String MAC = "D1:22:33:44:55:66";

    final Application app = RuntimeEnvironment.getApplication();
    final BluetoothAdapter adapter;
    BluetoothDevice device;
    public final BluetoothGattCharacteristic notify = chr(BaseProtocol.NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    public final BluetoothGattCharacteristic uiNotify = chr(BaseProtocol.UI_NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    /**
     * Copies of each characteristic value the app writes, oldest first; last() reads the newest.
     */
    public final List<byte[]> written = Collections.synchronizedList(new ArrayList<byte[]>());
    /** The nights the watch keeps: fall-asleep time and the line of five-minute points. */
    public final Map<Calendar, String> nights = new LinkedHashMap<>();
    /**
     * The app's connection taken over by accept; null until then.
     */
    BluetoothGatt gatt;
    /**
     * The app's own callback, taken out of the shadow in accept; every event this class receives
     * or makes is passed on to it.
     */
    private BluetoothGattCallback appCallback;

    public VeepWatch() throws Exception {
        // Clears VPOperateManager's static instance field through reflection, so an object left by
        // an earlier test is not found again.
        Field f = VPOperateManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(MAC);
    }

    private static BluetoothGattCharacteristic chr(UUID id, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(id, properties, 0);
        // Only a pure notify characteristic gets the descriptor; the write characteristics made in
        // accept have none.
        if (properties == BluetoothGattCharacteristic.PROPERTY_NOTIFY) {
            c.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return c;
    }

    /**
     * The watch restarts under another address (update mode): once the app scans, it advertises
     * there and accepts the app's connection.
     */
    public void restartAs(String mac) throws InterruptedException {
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        // Waits up to 100 rounds of 100 ms for the app to start a scan, running main-looper work
        // each round; if no scan starts, the loop just ends and the advert below reaches no one.
        for (int i = 0; i < 100 && scanner.getScanCallbacks().isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        device = adapter.getRemoteDevice(mac);
        ScanResult advert = new ScanResult(device, null, -50, 0);
        // Iterates over a copy because a callback may stop the scan and change the scanner's list
        // while it is being walked.
        for (ScanCallback cb : new ArrayList<>(scanner.getScanCallbacks())) cb.onScanResult(1, advert);
        idle();
        accept();
    }

    /** Accepts the app's latest GATT connection and offers the watch's service. */
    public void accept() {
        BluetoothGattService s = new BluetoothGattService(BaseProtocol.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // Write characteristics are made fresh on each accept; the two notify ones are the shared
        // fields, so send() can name them.
        s.addCharacteristic(chr(BaseProtocol.WRITE_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE));
        s.addCharacteristic(notify);
        s.addCharacteristic(chr(BaseProtocol.UI_WRITE_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE));
        s.addCharacteristic(uiNotify);
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // Takes the newest connection the app opened to device; with none, get(-1) throws.
        gatt = gatts.get(gatts.size() - 1);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        appCallback = shadow.getGattCallback();
        // Swaps this object into the shadow so it sees the app's writes before passing them on.
        shadow.setGattCallback(this);
        shadow.addDiscoverableService(s);
        shadow.allowCharacteristicNotification(notify);
        shadow.allowCharacteristicNotification(uiNotify);
        gatt.connect();
        idle();
    }

    /** The watch notifies a frame. */
    public void send(BluetoothGattCharacteristic c, int... bytes) {
        emit(c, bytes);
        idle();
    }

    private void emit(BluetoothGattCharacteristic c, int... bytes) {
        // Notify frames are zero-padded to 20 bytes, while other characteristics get exactly the
        // given bytes. For example, send(notify, 0xAC, 2) makes a 20-byte value starting AC 02,
        // and send(uiNotify, 1, 2, 3) makes a 3-byte one. The cast keeps the low 8 bits of each
        // int.
        byte[] value = new byte[Math.max(bytes.length, c == notify ? 20 : 0)];
        for (int i = 0; i < bytes.length; i++) value[i] = (byte) bytes[i];
        c.setValue(value);
        // Calls the app's callback directly, on the caller's thread; send adds the looper run.
        appCallback.onCharacteristicChanged(gatt, c);
    }

    /** Answers the sleep request (0xAC, 1, days) with the kept nights that ended in those days (frames of SleepDataHandler). */
    private void answerSleep(int days) {
        // The window starts at midnight, days − 1 days back: days 1 means today since 00:00, and
        // days 3 means the day before yesterday.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, 1 - days);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        for (Map.Entry<Calendar, String> night : nights.entrySet()) {
            Calendar down = night.getKey(), up = (Calendar) down.clone();
            String line = night.getValue();
            // Wake time is fall-asleep time plus five minutes per point, so 40 points from 23:00
            // end at 02:20; a night is skipped only when it ended before the window start.
            up.add(Calendar.MINUTE, 5 * line.length());
            if (up.before(from)) continue;
            // Header layout: 0xAC, 1, fall-asleep time at bytes 2–6, wake time at 7–11, then the
            // point count low byte first at 12–13, so 40 points give 40, 0.
            int[] head = {0xAC, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, line.length() & 0xFF, line.length() >> 8};
            for (int i = 0; i < 2; i++) {
                Calendar t = i == 0 ? down : up;
                // Year goes out minus 2000 and month plus 1, since Calendar counts months from 0.
                int[] v = {t.get(Calendar.YEAR) - 2000, t.get(Calendar.MONTH) + 1, t.get(Calendar.DAY_OF_MONTH),
                        t.get(Calendar.HOUR_OF_DAY), t.get(Calendar.MINUTE)};
                System.arraycopy(v, 0, head, 2 + 5 * i, 5);
            }
            emit(notify, head);
            // Points go 18 per frame after the 0xAC, 2 prefix, with each digit character turned
            // into its number; 40 points give frames of 18, 18 and 4 points, the rest zero.
            for (int p = 0; p < line.length(); p += 18) {
                int[] f = new int[20];
                f[0] = 0xAC;
                f[1] = 2;
                for (int i = p; i < Math.min(p + 18, line.length()); i++) f[2 + i - p] = line.charAt(i) - '0';
                emit(notify, f);
            }
        }
    }

    public BluetoothDevice device() {
        return device;
    }

    /** The watch goes out of reach: the link drops. */
    public void drop() {
        // Reports the disconnect straight to the app's callback with success status; gatt itself
        // is left as it is.
        appCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED);
        idle();
    }

    public byte[] last() {
        // Needs at least one recorded write, else get(-1) throws.
        return written.get(written.size() - 1);
    }

    public static void idle() {
        // Advances the main looper clock by 10 ms and runs what falls due in that span, including
        // tasks posted by the app or by onCharacteristicWrite.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        // Shadow events are passed on unchanged; only writes are also recorded.
        appCallback.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        appCallback.onServicesDiscovered(g, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        // Cloned because the characteristic's value can be changed by the next write.
        final byte[] value = c.getValue().clone();
        written.add(value);
        // Byte 2 of a 0xAC write is the day count. Posting queues the reply on the main looper, so
        // it goes out only when the looper next runs, not inside this write callback.
        if (value[0] == (byte) 0xAC) new Handler(Looper.getMainLooper()).post(() -> answerSleep(value[2]));
        appCallback.onCharacteristicWrite(g, c, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        appCallback.onDescriptorWrite(g, d, status);
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
        appCallback.onMtuChanged(g, mtu, status);
    }
}
