package com.example.bozhilun.android.l890.view;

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
import android.widget.TextView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.l890.BzlOperateManager;
import com.example.bozhilun.android.l890.MessageHelper;
import com.example.bozhilun.android.l890.YakConstantEnum;
import com.example.bozhilun.android.yak.YakDeviceActivity;
import com.example.bozhilun.android.yak.YakHomeActivity;
import com.example.bozhilun.android.yak.YakWatch;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

/** The L890 home (the YAK home's record page for the BzlService watches) with an L890 played through the GATT shadows. */
@RunWith(RobolectricTestRunner.class)
public class L890HomeTest {
    static final String MAC = "C1:22:33:44:55:90";
    BluetoothGatt gatt;
    BluetoothGattCharacteristic notify;

    @After public void forget() {
        YakWatch.forget();
    }

    void send(int... bytes) {
        byte[] v = new byte[bytes.length];
        for (int i = 0; i < v.length; i++) v[i] = (byte) bytes[i];
        notify.setValue(v);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        YakWatch.idle(10);
    }

    @Test public void homeShowsTheLinkBatteryAndStepsAndOpensTheDevicePage() throws Exception {
        MyApp app = MyApp.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        java.lang.reflect.Field f = BzlOperateManager.class.getDeclaredField("mBzlOperateManager");
        f.setAccessible(true);
        f.set(null, null);
        app.startBzlService();
        YakWatch.idle(0);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("L890-A");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        app.getBzlService().connectDevice(MAC);
        YakWatch.idle(10);
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService s = new BluetoothGattService(YakConstantEnum.YAK_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        s.addCharacteristic(new BluetoothGattCharacteristic(YakConstantEnum.YAK_WRITE_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        notify = new BluetoothGattCharacteristic(YakConstantEnum.YAK_NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        s.addCharacteristic(notify);
        shadow.addDiscoverableService(s);
        shadow.allowCharacteristicNotification(notify);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadow.notifyConnection(MAC);
        YakWatch.idle(3000);
        // as the search screen keeps an L890 once it connected
        MyCommandManager.DEVICENAME = app.getBzlService().getConnectedBleName();
        app.setDeviceTypeNameByProtocol("yak_second");
        com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils.saveObject(app, "mylanya", "yak");

        YakHomeActivity home = Robolectric.buildActivity(YakHomeActivity.class).setup().get();
        YakWatch.idle(100);
        assertEquals(app.getString(R.string.connted), ((TextView) home.findViewById(R.id.tv_conn_status)).getText().toString());
        // the saved name ("yak") is no newer L890, so the battery goes by the older 0x9d frame
        assertArrayEquals(new byte[] {(byte) 0x9d, 0x31, 0x0A, 0x27, 0, 0}, shadow.getLatestWrittenBytes());
        send(0x9d, 0x31, 0x0A, 0x27, 0, 0, 0, 87);
        assertEquals("87 %", ((TextView) home.findViewById(R.id.tv_electricity)).getText().toString());

        ((SmartRefreshLayout) home.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        YakWatch.idle(10);
        assertArrayEquals(MessageHelper.yakGetCountSteps(), shadow.getLatestWrittenBytes());
        send(0xde, 0x02, 0x03, 0x00, 0x07, 0x00, 0x17, 0x70, 0x03, 0xE8, 0x00, 0x64, 0x0e, 0x0d);
        assertEquals(6000, ((CircleProgress) home.findViewById(R.id.cp_step)).getValue(), 0);

        home.findViewById(R.id.homeFastLin).performClick();
        assertEquals(YakDeviceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
