package com.example.bozhilun.android.l890.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.widget.TextView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.l890.BzlServiceTest;
import com.example.bozhilun.android.l890.MessageHelper;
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
    @After public void forget() {
        YakWatch.forget();
    }

    @Test public void homeShowsTheLinkBatteryAndStepsAndOpensTheDevicePage() throws Exception {
        MyApp app = MyApp.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothGatt gatt = BzlServiceTest.connect(BzlServiceTest.start());
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCharacteristic notify = BzlServiceTest.accept(gatt);
        // as the search screen keeps an L890 once it connected
        MyCommandManager.DEVICENAME = app.getBzlService().getConnectedBleName();
        app.setDeviceTypeNameByProtocol("yak_second");
        com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils.saveObject(app, "mylanya", "yak");

        YakHomeActivity home = Robolectric.buildActivity(YakHomeActivity.class).setup().get();
        YakWatch.idle(100);
        assertEquals(app.getString(R.string.connted), ((TextView) home.findViewById(R.id.tv_conn_status)).getText().toString());
        // the saved name ("yak") is no newer L890, so the battery goes by the older 0x9d frame
        assertArrayEquals(new byte[] {(byte) 0x9d, 0x31, 0x0A, 0x27, 0, 0}, shadow.getLatestWrittenBytes());
        BzlServiceTest.notify(gatt, notify, 0x9d, 0x31, 0x0A, 0x27, 0, 0, 0, 87);
        assertEquals("87 %", ((TextView) home.findViewById(R.id.tv_electricity)).getText().toString());

        ((SmartRefreshLayout) home.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        YakWatch.idle(10);
        assertArrayEquals(MessageHelper.yakGetCountSteps(), shadow.getLatestWrittenBytes());
        BzlServiceTest.notify(gatt, notify, 0xde, 0x02, 0x03, 0x00, 0x07, 0x00, 0x17, 0x70, 0x03, 0xE8, 0x00, 0x64, 0x0e, 0x0d);
        assertEquals(6000, ((CircleProgress) home.findViewById(R.id.cp_step)).getValue(), 0);

        home.findViewById(R.id.homeFastLin).performClick();
        assertEquals(YakDeviceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
