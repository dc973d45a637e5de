/*
 * Drives two watch links end to end under Robolectric, with the GATT shadows playing the watch.
 * Each test binds a real service into the shadow application and asks the app to connect to a
 * fixed MAC. It then finds the BluetoothGatt that the connect call opened, gives it discoverable
 * services and reports the connection. Success is read back from the app's broadcast intents, the
 * MAC and type name the app records, and the bytes the shadow saw written. Static connection state
 * is cleared after each test.
 */
package com.example.bozhilun.android.zhouhai.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.l890.YakConstantEnum;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** The W30/W37 manager over the bracelet service, and the YAK/XWatch link over BluetoothKit, each with a watch played by the GATT shadows. */
@RunWith(RobolectricTestRunner.class)
public class ZhouhaiLinkTest {
    /**
     * Standard client characteristic configuration descriptor UUID; service() adds it to every
     * notify characteristic so enabling notifications has a descriptor to write.
     */
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    final MyApp app = MyApp.getInstance();

    /**
     * Grants the connect and scan permissions and turns the shadow adapter on before each test,
     * since both links reach the watch through the default adapter.
     */
    @Before public void bluetoothOn() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** The connection globals that the W37 link sets stay behind for the next test class otherwise. */
    @After public void forgetTheWatch() {
        MyCommandManager.DEVICENAME = null;
        MyCommandManager.ADDRESS = null;
        MyCommandManager.deviceType = DeviceType.NOONE;
    }

    /**
     * Runs main-looper tasks due within the given span of fake time, so posted binding, connection
     * and discovery callbacks fire; 0 runs only those already due.
     */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Builds a service with one write characteristic and one notify characteristic that carries
     * the CCC descriptor; the caller chooses all three UUIDs.
     */
    public static BluetoothGattService service(UUID service, UUID write, UUID notify) {
        BluetoothGattService s = new BluetoothGattService(service, 0);
        s.addCharacteristic(new BluetoothGattCharacteristic(write, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        BluetoothGattCharacteristic n = new BluetoothGattCharacteristic(notify, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        n.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        s.addCharacteristic(n);
        return s;
    }

    /**
     * Puts a four-hex-digit id into the Bluetooth base UUID, e.g. "ab01" gives
     * 0000ab01-0000-1000-8000-00805f9b34fb.
     */
    public static UUID zh16(String id) {
        return UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Actions of every broadcast the app has sent so far, in send order.
     */
    List<String> broadcasts() {
        List<String> got = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) got.add(i.getAction());
        return got;
    }

    @Test public void w37ConnectsThroughTheBraceletServiceAndSetsTheStepGoal() throws Exception {
        ZhBraceletService zh = Robolectric.setupService(ZhBraceletService.class);
        // Binding to this component returns the set-up service's binder, so startZhouHaiService
        // connects to this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ZhBraceletService.class), zh.onBind(null));
        app.startZhouHaiService();
        idleFor(0);
        // Clears the static singleton field before getInstance is called, so this test does not
        // use a manager left behind by an earlier test.
        Field f = ZHBleOperateManager.class.getDeclaredField("zhBleOperateManager");
        f.setAccessible(true);
        f.set(null, null);
        String mac = "00:11:22:33:44:77";
        ZHBleOperateManager.getInstance().connZHDevice(mac);
        idleFor(1000);
        // The connect call left a GATT on the shadow device; the watch is played through the first
        // one.
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).getBluetoothGatts().get(0);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        // Services must be added before notifyConnection so that discovery after the connection
        // finds the ab01 service with ab02 write and ab03 notify.
        shadow.addDiscoverableService(service(zh16("ab01"), zh16("ab02"), zh16("ab03")));
        shadow.notifyConnection(mac);
        idleFor(2000);
        assertTrue(broadcasts().contains("com.example.bozhilun.android.w30s.ble.w37.connected"));
        assertEquals("zhouhai", app.getDeviceTypeName());
        assertEquals(mac, app.getMacAddress());

        ZHBleOperateManager.getInstance().setStepGoalStep(8000);
        byte[] step = shadow.getLatestWrittenBytes();
        // 8000 is 0x00001F40, so the goal appears big-endian as 0, 0, 0x1F, 0x40 in bytes 13 to 16
        // of the last command written.
        assertArrayEquals(new byte[] {0, 0, 0x1F, 0x40}, Arrays.copyOfRange(step, 13, 17));
    }

    @Test public void yakLinkConnectsWritesAndHandsRepliesToTheLastWrite() {
        W37ConnStatusService service = Robolectric.setupService(W37ConnStatusService.class);
        // Same binding setup as the W37 test, here for the status service that carries the YAK
        // link.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, W37ConnStatusService.class), service.onBind(null));
        app.startW37ConnStatusService();
        idleFor(0);
        String mac = "00:11:22:33:44:88";
        app.getW37ConnStatusService().connBleForSearch(mac, "yak");
        idleFor(100);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService yak = service(YakConstantEnum.YAK_SERVICE_UUID, YakConstantEnum.YAK_WRITE_UUID, YakConstantEnum.YAK_NOTIFY_UUID);
        shadow.addDiscoverableService(yak);
        // The shadow refuses to enable notifications on a characteristic unless it is allowed
        // here.
        shadow.allowCharacteristicNotification(yak.getCharacteristic(YakConstantEnum.YAK_NOTIFY_UUID));
        shadow.notifyConnection(mac);
        idleFor(1000);
        assertTrue(broadcasts().contains("com.example.bozhilun.android.yak.connected"));
        assertEquals(mac, app.getMacAddress());

        List<byte[]> replies = new ArrayList<>();
        // replies::add is the listener handed in with this write; every reply delivered to it is
        // kept for the asserts below.
        app.getW37BleOperateManager().writeB11BleDataToDevice(new byte[] {(byte) 0xDE, 1, 5}, replies::add);
        idleFor(100);
        assertArrayEquals(new byte[] {(byte) 0xDE, 1, 5}, shadow.getLatestWrittenBytes());
        BluetoothGattCharacteristic notify = yak.getCharacteristic(YakConstantEnum.YAK_NOTIFY_UUID);
        // The fake reply starts with the same three bytes as the write and adds 0 and 10; the test
        // calls the GATT callback directly, as the stack would on a notification.
        notify.setValue(new byte[] {(byte) 0xDE, 1, 5, 0, 10});
        shadow.getGattCallback().onCharacteristicChanged(gatt, notify);
        idleFor(100);
        assertEquals(1, replies.size());
        // Index 4 holds the 10 set above, showing the whole notification value reached the
        // listener.
        assertEquals(10, replies.get(0)[4]);
    }
}
