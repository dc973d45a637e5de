/*
 * Checks the YAK home and device pages while an L890 is linked through BzlService. @Before starts
 * the service, picks the watch on the search screen and accepts the link. Each test drives a page,
 * asserts the exact frame last written to the GATT, and feeds replies through
 * BzlServiceTest.notify. YakWatch.forget() runs after each test, before the next one picks the
 * watch again.
 */
package com.example.bozhilun.android.l890.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivityTest;
import com.example.bozhilun.android.activity.SearchRoutesTest;
import com.example.bozhilun.android.l890.BzlServiceTest;
import com.example.bozhilun.android.l890.MessageHelper;
import com.example.bozhilun.android.yak.YakAlarmActivity;
import com.example.bozhilun.android.yak.YakDeviceActivity;
import com.example.bozhilun.android.yak.YakHomeActivity;
import com.example.bozhilun.android.yak.YakUpdateAlarmActivity;
import com.example.bozhilun.android.yak.YakWatch;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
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

    /**
     * The picked watch's link and the notify characteristic that replies are pushed on; both are
     * set in pickTheWatch.
     */
    BluetoothGatt gatt;
    BluetoothGattCharacteristic notify;

    /** The L890 "L890-A" picked on the launcher and connected. */
    @Before public void pickTheWatch() throws Exception {
        BzlServiceTest.start();
        gatt = SearchRoutesTest.pickL890(SearchDeviceActivityTest.open());
        notify = BzlServiceTest.accept(gatt);
    }

    @Test public void homeShowsTheLinkBatteryAndStepsAndOpensTheDevicePage() throws Exception {
        MyApp app = MyApp.getInstance();
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        YakHomeActivity home = Robolectric.buildActivity(YakHomeActivity.class).setup().get();
        // Lets the home's start-up work run before its status and first query are checked.
        YakWatch.idle(100);
        assertEquals(app.getString(R.string.connted), ((TextView) home.findViewById(R.id.tv_conn_status)).getText().toString());
        // "L890-A" is a newer L890, which gives its battery in the YAK frame
        assertArrayEquals(MessageHelper.yakGetBattery(), shadow.getLatestWrittenBytes());
        BzlServiceTest.notify(gatt, notify, 0xde, 0x01, 0x04, 0x01, 0x01, 87, 0x0e, 0x0d);
        // The displayed "87 %" comes from the reply just delivered, so this line must follow it.
        assertEquals("87 %", ((TextView) home.findViewById(R.id.tv_electricity)).getText().toString());

        ((SmartRefreshLayout) home.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        YakWatch.idle(10);
        assertArrayEquals(MessageHelper.yakGetCountSteps(), shadow.getLatestWrittenBytes());
        // A steps reply laid out as in BzlServiceTest but with another total, so the circle's 6000
        // can only come from this frame.
        BzlServiceTest.notify(gatt, notify, 0xde, 0x02, 0x03, 0x00, 0x07, 0x00, 0x17, 0x70, 0x03, 0xE8, 0x00, 0x64, 0x0e, 0x0d);
        assertEquals(6000, ((CircleProgress) home.findViewById(R.id.cp_step)).getValue(), 0);

        home.findViewById(R.id.homeFastLin).performClick();
        // Robolectric only records the start, so the device-page test builds YakDeviceActivity
        // itself.
        assertEquals(YakDeviceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void devicePageFindsTheWatchSetsTwelveHoursAndSavesAnAlarmOnTheL890() {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        YakDeviceActivity page = Robolectric.buildActivity(YakDeviceActivity.class).setup().get();
        YakWatch.idle(100);
        page.findViewById(R.id.yakDeviceFindWatchRel).performClick();
        YakWatch.idle(100);
        assertArrayEquals(new byte[] {(byte) 0x9d, (byte) 0x8B, 0x0A, (byte) 0x80, 1, 0}, shadow.getLatestWrittenBytes());
        page.findViewById(R.id.yakTime12Rb).performClick();
        YakWatch.idle(100);
        assertArrayEquals(new byte[] {(byte) 0x9d, 0x20, 0x0A, 0x15, 1, 0, 1}, shadow.getLatestWrittenBytes());

        page.findViewById(R.id.yakDeviceAlarmRel).performClick();
        // Built from the intent the device page started, so the alarm page gets whatever extras
        // that intent carries.
        YakAlarmActivity alarms = Robolectric.buildActivity(YakAlarmActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        YakWatch.idle(100);
        alarms.findViewById(R.id.yakAddAlarmBtn).performClick();
        YakUpdateAlarmActivity editor = Robolectric.buildActivity(YakUpdateAlarmActivity.class,
                shadowOf(alarms).getNextStartedActivityForResult().intent).setup().get();
        TimePicker time = editor.findViewById(R.id.yakAlarmTimePicker);
        time.setHour(6);
        time.setMinute(40);
        editor.findViewById(R.id.yakAlarmSaveBtn).performClick();
        YakWatch.idle(100);
        byte[] added = shadow.getLatestWrittenBytes();
        // & 0xff reads the byte as unsigned, since 0xbe stored in a byte is -66.
        assertEquals(0xbe, added[0] & 0xff);
        assertEquals(7, added[2]);
        // The chosen 6 and 40 must sit at positions 8 and 9 of the add frame.
        assertEquals("6:40", added[8] + ":" + added[9]);
        // Saving finishes the editor once the frame is sent.
        assertTrue(editor.isFinishing());
    }
}
