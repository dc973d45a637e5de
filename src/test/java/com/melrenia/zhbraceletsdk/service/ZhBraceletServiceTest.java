/*
 * Binds ZhBraceletService through MyApp and plays a bracelet with Robolectric's GATT shadows,
 * checking the bytes the service writes and what its listeners receive. The @Before step first
 * registers the service's binder with the shadow app so binding returns it, then adds listeners
 * that log into events and beans. It then connects to MAC, waits out the scan delay, offers the
 * main and theme services and reports the link as up. watchNotifies pushes values through the
 * stored GATT callback as if the bracelet notified. The tests cover outgoing settings with
 * incoming data, link loss with reconnects, and a dial file upload.
 */
package com.melrenia.zhbraceletsdk.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.os.Looper;

import com.example.bozhilun.android.MyApp;
import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.linstener.ConnectorListener;
import com.melrenia.zhbraceletsdk.linstener.SimplePerformerListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/** The app's bracelet service, bound through MyApp, against a bracelet played by the GATT shadows. */
@RunWith(RobolectricTestRunner.class)
public class ZhBraceletServiceTest {
    static final String MAC = "00:11:22:33:44:66";
    final List<String> events = new ArrayList<>();
    final List<Object> beans = new ArrayList<>();
    ZhBraceletService zh;
    ShadowBluetoothGatt shadowGatt;
    BluetoothGatt gatt;
    BluetoothGattCharacteristic notify;
    BluetoothGattCharacteristic themeNotify;

    /**
     * The notify characteristic gets a client-config descriptor, so the service has a descriptor
     * to write when it enables notifications.
     */
    static BluetoothGattService gattService(UUID service, UUID write, UUID notify) {
        BluetoothGattService s = new BluetoothGattService(service, 0);
        s.addCharacteristic(new BluetoothGattCharacteristic(write, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        BluetoothGattCharacteristic n = new BluetoothGattCharacteristic(notify, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        n.addDescriptor(new BluetoothGattDescriptor(BleUuids.clientConfigUuid, BluetoothGattDescriptor.PERMISSION_WRITE));
        s.addCharacteristic(n);
        return s;
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Before public void bindAndConnect() {
        MyApp app = MyApp.getInstance();
        ZhBraceletService service = Robolectric.setupService(ZhBraceletService.class);
        // Without this mapping the app's bindService would not hand back this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            new ComponentName(app, ZhBraceletService.class), service.onBind(null));
        app.startZhouHaiService();
        // Runs the posted connection callback so that getZhBraceletService returns the bound
        // service.
        idleFor(0);
        zh = app.getZhBraceletService();
        assertSame(service, zh);
        zh.addConnectorListener(new ConnectorListener() {
            @Override public void onConnect() {
                events.add("connect");
            }

            @Override public void onDisconnect() {
                events.add("disconnect");
            }

            @Override public void onConnectFailed() {
                events.add("failed");
            }
        });
        zh.addSimplePerformerListenerLis(new SimplePerformerListener() {
            @Override public void onResponseMotionInfo(MotionInfo motionInfo) {
                beans.add(motionInfo);
            }

            @Override public void onResponseHeartInfo(HeartInfo heartInfo) {
                beans.add(heartInfo);
            }

            @Override public void onResponseClockDialSendProgress(int sent, int max) {
                events.add("progress " + sent + "/" + max);
            }

            @Override public void onResponseClockDialSendState(boolean status) {
                events.add("dial " + status);
            }
        });
        zh.connectDevice(MAC);
        idleFor(1000); // the scan wait
        // The first GATT the service opened for this MAC; the services are attached to it before
        // the link is reported.
        gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().get(0);
        shadowGatt = shadowOf(gatt);
        BluetoothGattService main = gattService(BleUuids.uuidSeq1, BleUuids.uuidSeq2, BleUuids.uuidSeq3);
        BluetoothGattService theme = gattService(BleUuids.uuid1601, BleUuids.uuid1602, BleUuids.uuid1603);
        notify = main.getCharacteristic(BleUuids.uuidSeq3);
        themeNotify = theme.getCharacteristic(BleUuids.uuid1603);
        shadowGatt.addDiscoverableService(main);
        shadowGatt.addDiscoverableService(theme);
        // Reports the link only after both services are discoverable, so service discovery finds
        // them; the idle then lets the "connect" event fire.
        shadowGatt.notifyConnection(MAC);
        idleFor(1000);
    }

    void watchNotifies(BluetoothGattCharacteristic c, byte[] value) {
        c.setValue(value);
        shadowGatt.getGattCallback().onCharacteristicChanged(gatt, c);
    }

    @Test public void settingsGoOutAndDataComesBack() {
        assertEquals(Arrays.asList("connect"), events);
        zh.syncTime();
        byte[] time = shadowGatt.getLatestWrittenBytes();
        // 17 bytes is the 13-byte header plus four payload bytes; command 1 is in byte 10, and
        // byte 13 holds the year in its top six bits, as DATE0 does.
        assertEquals(17, time.length);
        assertEquals((byte) 0xAB, time[0]);
        assertEquals(1, time[10]);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) % 100, (time[13] & 0xFF) >> 2);
        zh.setUserTargetStep(8000);
        byte[] step = shadowGatt.getLatestWrittenBytes();
        assertEquals(3, step[10]);
        // 8000 is 0x1F40, written big-endian across the four payload bytes.
        assertArrayEquals(new byte[] {0, 0, 0x1F, 0x40}, Arrays.copyOfRange(step, 13, 17));

        // One value of 0x03E8 = 1000, so the day's steps come out as 1000.
        watchNotifies(notify, BleProtocolTest.frame(2, BleProtocolTest.DATE0, BleProtocolTest.DATE1, 0, 1, 0x03, 0xE8));
        watchNotifies(notify, BleProtocolTest.frame(11, 70));
        assertEquals(1000, ((MotionInfo) beans.get(0)).getMotionStep());
        // With heart rate 70 the service yields 120; the same path in BleProtocolTest gives 125
        // for 80.
        assertEquals(120, ((HeartInfo) beans.get(1)).getHeartInfoSBP());
    }

    @Test public void lostLinkIsReportedAndRescanned() {
        BluetoothGattCallback callback = shadowGatt.getGattCallback();
        callback.onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_DISCONNECTED);
        // The repeated disconnect is reported again rather than dropped, which is why "disconnect"
        // shows up twice.
        callback.onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_DISCONNECTED); // late duplicate
        assertEquals(Arrays.asList("connect", "disconnect", "disconnect"), events);
        idleFor(1000); // each loss rescans and connects again
        // The first GATT plus one new connection for each of the two losses.
        assertEquals(3, shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().size());
    }

    @Test public void dialFileReachesTheWatch() {
        // Bytes 0..99, so the file length fits in the single header byte that is checked below.
        byte[] dial = new byte[100];
        for (int i = 0; i < dial.length; i++) {
            dial[i] = (byte) i;
        }
        zh.SendClockDialData(dial);
        byte[] head = shadowGatt.getLatestWrittenBytes();
        assertEquals(100, head[6]); // file size in the head
        watchNotifies(themeNotify, new byte[] {0, 0, 19}); // ready
        idleFor(200);
        assertArrayEquals(new byte[] {0, 0, 23}, shadowGatt.getLatestWrittenBytes()); // block check
        watchNotifies(themeNotify, new byte[] {0, 0, 20}); // block received
        // The progress event comes just before the final state event, so the last two entries are
        // read.
        assertEquals("progress 6/6", events.get(events.size() - 2));
        assertEquals("dial true", events.get(events.size() - 1));
    }
}
