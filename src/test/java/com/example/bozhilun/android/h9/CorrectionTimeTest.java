package com.example.bozhilun.android.h9;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.os.Looper;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h9.settingactivity.CorrectionTimeActivity;
import com.example.bozhilun.android.h9.utils.Device_Time_Activity;
import com.sdk.bluetooth.manage.AppsBluetoothManager;
import com.sdk.bluetooth.manage.BluetoothService;
import com.sdk.bluetooth.manage.GlobalDataManager;
import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.CommandSendHelper;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CorrectionTimeTest {
    private static final String MAC = "11:22:33:44:55:66";
    private AppsBluetoothManager manager;

    @After
    public void tearDown() {
        if (manager != null) manager.onDestroy();
        GlobalVarManager.getInstance().onDestory();
        GlobalDataManager.getInstance().onDestory();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Connects the command layer to a played watch and returns its GATT. */
    private BluetoothGatt connectWatch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothService service = Robolectric.setupService(BluetoothService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothService.class), service.onBind(null));
        manager = AppsBluetoothManager.getInstance(app);
        idle();
        manager.connectDevice(MAC);
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().get(0);
        BluetoothGattService gattService = new BluetoothGattService(CommandSendHelper.UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        gattService.addCharacteristic(new BluetoothGattCharacteristic(CommandSendHelper.UUID_CHARACTERISTIC_1,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(CommandSendHelper.UUID_CHARACTERISTIC_2,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CommandSendHelper.UUID_CHARACTERISTIC_2_CONFIG_DESCRIPTOR,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        gattService.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(gattService);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
        return gatt;
    }

    @Test
    public void deviceTimeLeadsToCorrectionWhosePlusTurnsTheWatchHands() throws Exception {
        Device_Time_Activity time = Robolectric.buildActivity(Device_Time_Activity.class).setup().get();
        time.findViewById(R.id.text_goto_coorectionTime).performClick();
        idle();
        assertEquals(CorrectionTimeActivity.class.getName(), shadowOf(time).getNextStartedActivity().getComponent().getClassName());

        BluetoothGatt gatt = connectWatch();
        CorrectionTimeActivity correction = Robolectric.buildActivity(CorrectionTimeActivity.class).setup().get();
        correction.findViewById(R.id.btn_plus).performClick();
        byte[] turn = {CommandConstant.FLAG_START, (byte) 0xF7, CommandConstant.ACTION_SET, 1, 0, 1, CommandConstant.FLAG_END};
        for (int i = 0; i < 100 && !Arrays.equals(turn, shadowOf(gatt).getLatestWrittenBytes()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertArrayEquals(turn, shadowOf(gatt).getLatestWrittenBytes());
    }
}
