/*
 * Tests for the watch SDK's manager against Robolectric's Bluetooth shadows. The test acts as the
 * watch: it answers through the GATT callback the manager registered, and it sends frames as
 * notifications on the notify characteristic. Commands go out as frames between the start and end
 * flags. The tests cover reply parsing, heart-rate and blood-pressure notifications, asking again
 * for a missing sleep record, a refused setting, unbinding, reconnecting after a dropped link, and
 * scanning. Connect events and command results are recorded in one shared list, in order.
 */
package com.sdk.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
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
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.os.Looper;

import com.sdk.bluetooth.bean.BluetoothScanDevice;
import com.sdk.bluetooth.interfaces.BlueToothBloodListener;
import com.sdk.bluetooth.interfaces.BlueToothHeartRateListener;
import com.sdk.bluetooth.interfaces.BluetoothManagerDeviceConnectListener;
import com.sdk.bluetooth.interfaces.BluetoothManagerScanListener;
import com.sdk.bluetooth.manage.AppsBluetoothManager;
import com.sdk.bluetooth.manage.BluetoothService;
import com.sdk.bluetooth.manage.GlobalDataManager;
import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.CommandSendHelper;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.protocol.command.data.GetSleepData;
import com.sdk.bluetooth.protocol.command.device.DeviceVersion;
import com.sdk.bluetooth.protocol.command.setting.GoalsSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AppsBluetoothManagerTest {
    private static final String MAC = "11:22:33:44:55:66";
    /**
     * Every command frame starts with S and ends with E.
     */
    private static final byte S = CommandConstant.FLAG_START, E = CommandConstant.FLAG_END;
    private final List<String> events = new ArrayList<>();
    private AppsBluetoothManager manager;
    private BluetoothGatt gatt;
    /**
     * The GATT callback the manager registered; calling it plays the watch's side of the link.
     */
    private BluetoothGattCallback watch;
    /**
     * The characteristic that carries the watch's replies; reply() sets its value before
     * delivering it.
     */
    private BluetoothGattCharacteristic notify;

    private final BaseCommand.CommandResultCallback result = new BaseCommand.CommandResultCallback() {
        @Override
        public void onFail(BaseCommand c) {
            events.add("fail");
        }

        @Override
        public void onSuccess(BaseCommand c) {
            events.add("success");
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions and an enabled adapter must be in place before the manager is created, or
        // connecting and scanning would be refused.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothService service = Robolectric.setupService(BluetoothService.class);
        // Binding BluetoothService hands back the real service's binder, so the manager talks to
        // it in this process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothService.class), service.onBind(null));
        manager = AppsBluetoothManager.getInstance(app);
        // The bind completes on the main looper, so it is run before listeners are added.
        idle();
        manager.addBluetoothManagerDeviceConnectListener(new BluetoothManagerDeviceConnectListener() {
            public void onConnected(BluetoothDevice device) { events.add("connected"); }
            public void onConnectFailed() { events.add("failed"); }
            public void onEnableToSendComand(BluetoothDevice device) { events.add("ready"); }
            public void onConnectDeviceTimeOut() { events.add("timeout"); }
        });
    }

    @After
    public void tearDown() {
        // The manager and both global singletons hold state across tests, so each is destroyed
        // here to let the next test start fresh.
        manager.onDestroy();
        GlobalVarManager.getInstance().onDestory();
        GlobalDataManager.getInstance().onDestory();
    }

    /** Connects to a watch that offers the command service, as its GATT server would answer. */
    private void connectWatch() {
        manager.connectDevice(MAC);
        // The first GATT that connectDevice opened on this device.
        gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(CommandSendHelper.UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(CommandSendHelper.UUID_CHARACTERISTIC_1,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(CommandSendHelper.UUID_CHARACTERISTIC_2,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CommandSendHelper.UUID_CHARACTERISTIC_2_CONFIG_DESCRIPTOR,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        // Makes service discovery find the write characteristic and the notify characteristic with
        // its config descriptor.
        shadowOf(gatt).addDiscoverableService(service);
        watch = shadowOf(gatt).getGattCallback();
        // Reporting the link as connected leads to the "connected" and then "ready" events.
        watch.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
    }

    private void reply(int... bytes) {
        byte[] frame = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            frame[i] = (byte) bytes[i];
        }
        notify.setValue(frame);
        watch.onCharacteristicChanged(gatt, notify);
        // Posted handling runs only when the main looper is idled, so assertions after reply() see
        // its effects.
        idle();
    }

    private void awaitWritten(byte[] frame) throws InterruptedException {
        // Writes may happen off the test thread, so the last written bytes are polled for up to
        // 100 × 50 ms, about 5 s. The final assert reports the mismatch if they never arrive.
        for (int i = 0; i < 100 && !java.util.Arrays.equals(frame, shadowOf(gatt).getLatestWrittenBytes()); i++) {
            Thread.sleep(50);
        }
        assertArrayEquals(frame, shadowOf(gatt).getLatestWrittenBytes());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void commandGoesToTheWatchAndItsReplyIsParsed() throws Exception {
        connectWatch();
        manager.sendCommand(new DeviceVersion(result, DeviceVersion.DeviceSoftVersion));
        awaitWritten(new byte[]{S, 0x03, 0, 1, 0, 1, E});
        // The reply's text payload becomes the stored software version "2.1".
        reply(S, 0x03, CommandConstant.ACTION_CHECK_RESPONSE, 4, 0, 1, '2', '.', '1', E);
        assertEquals("2.1", GlobalVarManager.getInstance().getSoftVersion());

        final List<Integer> values = new ArrayList<>();
        manager.setBluetoothHeartRateListener(new BlueToothHeartRateListener() {
            public void onHeartRateDatas(int heartRate) { values.add(heartRate); }
            public void onHeartRateDatasFinish() { values.add(-1); }
        });
        manager.setBluetoothBloodListener(new BlueToothBloodListener() {
            public void onBloodDatas(int high, int low) { values.add(high * 1000 + low); }
        });
        BluetoothGattCharacteristic heart = new BluetoothGattCharacteristic(CommandSendHelper.UUID_HEART_RATE_MEASUREMENT,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // {0, 72} is a heart rate of 72; {0, 255, 2} marks the end of heart-rate data (-1 here);
        // {0, 120, 80} is blood pressure 120/80, recorded as 120 × 1000 + 80 = 120080.
        for (byte[] value : new byte[][]{{0, 72}, {0, (byte) 255, 2}, {0, 120, 80}}) {
            heart.setValue(value);
            watch.onCharacteristicChanged(gatt, heart);
        }
        idle();
        assertEquals(java.util.Arrays.asList(72, -1, 120080), values);

        // A dropped link is retried no more once the caller disconnects.
        manager.disConnectDevice(false);
        watch.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle();
        // The event list ends with one "failed" and no reconnect events after the disconnect,
        // since the caller had already disconnected.
        assertEquals(java.util.Arrays.asList("connected", "ready", "success", "failed"), events);
    }

    @Test
    public void missingSleepRecordIsAskedForAgain() throws Exception {
        connectWatch();
        // The 3 asks for three sleep records; the watch below sends indices 1 and 3.
        manager.sendCommand(new GetSleepData(result, 0, 0L, 3));
        awaitWritten(new byte[]{S, 0x23, 0, 6, 0, 0, 0, 0, 0, 0, 0, E});
        reply(S, 0x23, CommandConstant.ACTION_CHECK_RESPONSE, 7, 0, 1, 0, 10, 0, 0, 0, 1, E);
        reply(S, 0x23, CommandConstant.ACTION_CHECK_RESPONSE, 7, 0, 3, 0, 30, 0, 0, 0, 2, E);
        // Index 2 never came: the head is replaced by a query for index 2.
        assertArrayEquals(new byte[]{S, 0x23, 0, 6, 0, 2, 0, 2, 0, 0, 0, E}, shadowOf(gatt).getLatestWrittenBytes());
        // The two records received so far are kept while index 2 is awaited.
        assertEquals(2, GlobalDataManager.getInstance().getSleepDatas().size());
        reply(S, 0x23, CommandConstant.ACTION_CHECK_RESPONSE, 7, 0, 2, 0, 20, 0, 0, 0, 1, E);
        // Once the missing record arrives, the command reports success.
        assertEquals("success", events.get(events.size() - 1));
    }

    @Test
    public void refusedSettingFailsAndUnbindReleasesTheWatch() throws Exception {
        connectWatch();
        manager.sendCommand(new GoalsSetting(result, (byte) 1, 8000, (byte) 1));
        // The goal 8000 is 0x1F40, written little-endian as 40 1F.
        awaitWritten(new byte[]{S, 0x10, 1, 4, 0, 1, 0x40, 0x1F, 1, E});
        // A set reply carries the echoed code and the status; 1 means the watch refused.
        reply(S, 0x10, CommandConstant.ACTION_SET_RESPONSE, 2, 0, 0x10, 1, E);
        assertEquals("fail", events.get(events.size() - 1));

        // Unbinding closes the GATT and drops the singleton, so getInstance then returns a new
        // manager.
        manager.doUnbindDevice(MAC);
        assertTrue(shadowOf(gatt).isClosed());
        assertNotSame(manager, AppsBluetoothManager.getInstance(RuntimeEnvironment.getApplication()));
        // The new instance is kept so tearDown destroys the one now in use.
        manager = AppsBluetoothManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void droppedLinkIsReconnectedTwiceThenFails() {
        connectWatch();
        List<BluetoothGatt> gatts = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts();
        for (int i = 0; i < 3; i++) {
            // Each disconnect is reported on the newest GATT, the one the manager is using.
            watch.onConnectionStateChange(gatts.get(gatts.size() - 1), BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
            idle();
        }
        // The first GATT plus two reconnects; the third drop opens no new GATT and ends in
        // "failed".
        assertEquals(3, gatts.size());
        assertEquals("failed", events.get(events.size() - 1));
    }

    @Test
    public void discoveryReportsWatchesAndItsEnd() {
        final List<String> found = new ArrayList<>();
        manager.addBluetoothManagerScanListeners(new BluetoothManagerScanListener() {
            public void onDeviceFound(BluetoothScanDevice device) { found.add(device.address); }
            public void onDeviceScanEnd() { found.add("end"); }
        });
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        // The scan result must be queued before scanning starts, so it is reported during the
        // scan.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, null, -50, 0));
        manager.startDiscovery();
        idle();
        // Eleven seconds of looper time lets the scan's timed end run, which reports "end" after
        // the device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(java.util.Arrays.asList(MAC, "end"), found);
    }
}
