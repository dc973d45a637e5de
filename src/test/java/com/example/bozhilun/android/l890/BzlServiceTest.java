/*
 * Runs the L890 service end to end on the shadow Bluetooth stack. start() binds a fresh
 * BzlService, connect() has it open a GATT to a bonded device, and accept() offers the YAK service
 * and brings the link up. The main test sends each request, checks the exact frame written, and
 * answers with a notification on the YAK notify characteristic, collecting every result in one
 * list in arrival order. The static helpers are shared with the L890 home tests, so both follow
 * the same order: start, then connect or pick, then accept.
 */
package com.example.bozhilun.android.l890;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Looper;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.l890.bean.YakAlarmBean2;
import com.example.bozhilun.android.l890.listener.ConnectorListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BzlServiceTest {
    static final String MAC = "C1:22:33:44:55:90";
    /**
     * The descriptor UUID put on the notify characteristic in accept().
     */
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    static void idle(long ms) {
        // idleFor advances the main looper's clock, so tasks delayed up to ms also run; idle(0)
        // runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The app's L890 service, started anew with the Bluetooth adapter on. */
    public static BzlService start() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the manager is one per process: a fresh one for this run's application, bound anew
        java.lang.reflect.Field f = BzlOperateManager.class.getDeclaredField("mBzlOperateManager");
        f.setAccessible(true);
        f.set(null, null);
        MyApp.getInstance().startBzlService();
        // Delivers the bind started by startBzlService before the service is read back.
        idle(0);
        return MyApp.getInstance().getBzlService();
    }

    /** The service connects to a bonded L890; the link it opened. */
    public static BluetoothGatt connect(BzlService bzl) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(device).setName("L890-A");
        // The name and bond state are set before connectDevice, because they are what the service
        // can read of the device.
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        bzl.connectDevice(MAC);
        idle(10);
        return shadowOf(device).getBluetoothGatts().get(0);
    }

    /** The watch offers the YAK service; the system broadcasts the link, then the watch accepts it. */
    public static BluetoothGattCharacteristic accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService s = new BluetoothGattService(YakConstantEnum.YAK_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        s.addCharacteristic(new BluetoothGattCharacteristic(YakConstantEnum.YAK_WRITE_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(YakConstantEnum.YAK_NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        s.addCharacteristic(notify);
        shadow.addDiscoverableService(s);
        // Lets setCharacteristicNotification on this characteristic succeed on the shadow.
        shadow.allowCharacteristicNotification(notify);
        MyApp.getInstance().sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, gatt.getDevice()));
        shadow.notifyConnection(MAC);
        // Three seconds of looper time let delayed steps after link-up run, such as the clock
        // frame the main test checks.
        idle(3000);
        return notify;
    }

    @Test
    public void connectsThroughTheBoundServiceThenBatteryStepsAndAlarmsComeBack() throws Exception {
        MyApp app = MyApp.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT);
        BzlService bzl = start();
        // Shared by the connect listener and the data callbacks. Index 0 is "connect", 1 the
        // battery, 2 the step summary and 3 the first alarm read back, so the requests below must
        // stay in this order.
        final List<Object> got = new ArrayList<>();
        bzl.addConnectListener(new ConnectorListener() {
            @Override public void onConnect() { got.add("connect"); }
            @Override public void onDisconnect() { got.add("disconnect"); }
            @Override public void onConnectFailed(int errorCode) { got.add("failed " + errorCode); }
        });

        BluetoothGatt gatt = connect(bzl);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCharacteristic notify = accept(gatt);
        assertEquals("[connect]", got.toString());
        assertEquals(MAC, bzl.getConnectedBleMac());
        // the clock of a new L890 went out first
        assertEquals((byte) 0xbe, shadow.getLatestWrittenBytes()[0]);
        assertEquals(19, shadow.getLatestWrittenBytes().length);

        // Each request is written first and checked against MessageHelper's frame, and only then
        // answered.
        bzl.getDeviceBatteryInfo(bean -> got.add(bean.getBattery()), true);
        idle(10);
        assertArrayEquals(MessageHelper.yakGetBattery(), shadow.getLatestWrittenBytes());
        notify(gatt, notify, 0xde, 0x01, 0x04, 0x01, 0x01, 87, 0x0e, 0x0d);
        bzl.readTotalSportData(bean -> got.add(bean.getTotalStepCount() + "/" + bean.getTotalDistance() + "/" + bean.getTotalCalorie()));
        idle(10);
        assertArrayEquals(MessageHelper.yakGetCountSteps(), shadow.getLatestWrittenBytes());
        notify(gatt, notify, 0xde, 0x02, 0x03, 0x00, 0x07, 0x00, 0x27, 0x10, 0x03, 0xE8, 0x00, 0x64, 0x0e, 0x0d);

        YakAlarmBean2 alarm = new YakAlarmBean2(1, 1, true, 0, 7, 30, false, false, false, false, true, false, true);
        bzl.addYakAlarmData(alarm);
        idle(10);
        // Keeps the add frame just written, to be reused below as the watch's answer to the read.
        byte[] added = shadow.getLatestWrittenBytes();
        bzl.readYakAlarmData(list -> got.add(list.get(0)));
        idle(10);
        // the watch answers with the alarm it keeps, then the end of the read
        added[0] = (byte) 0xde;
        // A copy is delivered so that the edit of added[4] below cannot change the frame already
        // handed over.
        notify(gatt, notify, added.clone());
        added[4] = 0;
        notify(gatt, notify, added);
        assertEquals(87, got.get(1));
        assertEquals("10000/1000/100", got.get(2));
        YakAlarmBean2 back = (YakAlarmBean2) got.get(3);
        // Compares the time as minutes since midnight: 7 * 60 + 30 = 450.
        assertEquals(7 * 60 + 30, back.getHour() * 60 + back.getMinute());
        assertEquals("true true false", back.isOpenMonday() + " " + back.isOpenWednesday() + " " + back.isOpenFriday());
    }

    /** The watch notifies a frame. */
    public static void notify(BluetoothGatt gatt, BluetoothGattCharacteristic c, int... bytes) {
        // Casts each int to a byte, so 0xde is delivered as -34.
        byte[] v = new byte[bytes.length];
        for (int i = 0; i < v.length; i++) v[i] = (byte) bytes[i];
        notify(gatt, c, v);
    }

    private static void notify(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] v) {
        c.setValue(v);
        // Calls the service's own GATT callback directly, as the stack would on a notification,
        // then gives it 10 ms to handle it.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
        idle(10);
    }
}
