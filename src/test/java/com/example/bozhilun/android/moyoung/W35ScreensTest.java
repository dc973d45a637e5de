package com.example.bozhilun.android.moyoung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.crrepa.ble.conn.WatchState;
import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.crrepa.ble.conn.bean.CRPHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.B31HomeTest;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.b30.bean.MeasureBloodBean;
import com.example.bozhilun.android.b31.MessageHelpActivity;
import com.example.bozhilun.android.h8.utils.DateTimeUtils;
import com.example.bozhilun.android.moyoung.fragment.W35HomeFragment;

import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

/** The W35 screens, with the watch played through the GATT shadows and the SDK stand-in's WatchState. */
@RunWith(RobolectricTestRunner.class)
public class W35ScreensTest {
    private static final String MAC = "C1:22:33:44:55:77";
    private final Application app = RuntimeEnvironment.getApplication();
    private WatchState watch;
    private BluetoothDevice device;
    private BluetoothGatt gatt;

    @Before
    public void connectTheWatch() throws Exception {
        Field f = W35OperateManager.class.getDeclaredField("w35OperateManager");
        f.setAccessible(true);
        f.set(null, null);
        // ButterKnife's debounce re-enables clicks through a post that a test's looper may not have run
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        WatchState.reset();
        watch = WatchState.of(MAC);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(MAC);
        W35OperateManager.getInstance(app).connW35Device(MAC, "W35");
        idle(1);
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(1);
        MyApp.getInstance().setMacAddress(MAC); // as the search screen does on connecting
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void heartMeasurementShowsAndListsTheWatchValue() {
        watch.onceHeartRate = 72;
        W35MeasureHeartActivity a = Robolectric.buildActivity(W35MeasureHeartActivity.class).setup().get();
        a.findViewById(R.id.w35MeaureHeartStartBtn).performClick();
        idle(2);
        assertEquals("72", text(a, R.id.w35MeaureHeartValueTv));
        RecyclerView rows = a.findViewById(R.id.w35ManualHeartRy);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void bloodPressureMeasurementShowsAndSavesTheWatchValue() {
        watch.bloodPressure = new int[]{121, 79};
        W35MeasureBloodActivity a = Robolectric.buildActivity(W35MeasureBloodActivity.class).setup().get();
        a.findViewById(R.id.w35MeaureBloodBtn).performClick();
        idle(2);
        assertTrue(text(a, R.id.showW35BpValueTv).contains("121"));
        MeasureBloodBean saved = LitePal.findAll(MeasureBloodBean.class).get(0);
        assertEquals(79, saved.getLowBp());
    }

    @Test
    public void spo2MeasurementListsTheWatchValue() {
        watch.bloodOxygen = 97;
        W35MeasureSpO2Activity a = Robolectric.buildActivity(W35MeasureSpO2Activity.class).setup().get();
        a.findViewById(R.id.w35MeaureSpo2Btn).performClick();
        idle(2);
        RecyclerView rows = a.findViewById(R.id.w35ManualSpo2Ry);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("97%", ((TextView) rows.getChildAt(0).findViewById(R.id.itemMeasureValueTv)).getText().toString());
    }

    @Test
    public void detailScreensShowTheSyncedDay() {
        watch.todayHeartRate = new CRPHeartRateInfo(0, 5, Arrays.asList(70, 72, 75));
        watch.steps = new CRPStepInfo(4321, 2800, 150);
        watch.sleep = new CRPSleepInfo(120, 120, 0, 0, Arrays.asList(new CRPSleepInfo.DetailBean(0, 120, 120, 2)));
        W35OperateManager.getInstance(app).getW35Steps("test");
        idle(5);
        W35StepDetailActivity steps = Robolectric.buildActivity(W35StepDetailActivity.class).setup().get();
        idle(1);
        assertEquals("4321", text(steps, R.id.countStepTv));
        W35DetailSleepActivity sleep = Robolectric.buildActivity(W35DetailSleepActivity.class).setup().get();
        idle(1);
        assertEquals(DateTimeUtils.hourAndMine(120), text(sleep, R.id.w35DetailAllSleepTv));
        W35DetailHeartActivity heart = Robolectric.buildActivity(W35DetailHeartActivity.class).setup().get();
        idle(1);
        assertEquals("Highest 72", B31HomeTest.line(heart.findViewById(R.id.detailHeartMaxTv))); // the half hour's average
        assertEquals("Average 72", B31HomeTest.line(heart.findViewById(R.id.detailHeartAvgTv)));
        // the next-day arrow sits at the end of the date's line, the curve is white on a dark ground
        assertEquals("< " + WatchUtils.getCurrentDate(), B31HomeTest.line(heart.findViewById(R.id.commArrowRight)));
        assertTrue(heart.findViewById(R.id.commArrowRight).getWidth() < heart.findViewById(R.id.commArrowDate).getWidth());
        B31HomeTest.assertWhiteReadsOn(heart.findViewById(R.id.w35HeartDetailView));
    }

    @Test
    public void alarmPageListsTheWatchAlarmsAndItsSwitchTurnsOneOff() {
        watch.alarms.add(new CRPAlarmClockInfo(0, 7, 30, 2, true));
        W35DeviceActivity a = Robolectric.buildActivity(W35DeviceActivity.class).setup().get();
        idle(1);
        a.findViewById(R.id.w35DeviceAlarmTv).performClick();
        idle(1);
        RecyclerView rows = a.findViewById(R.id.w35AlarmRecyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        View row = rows.getChildAt(0);
        assertEquals("07:30", ((TextView) row.findViewById(R.id.itemW35AlarmTimeTv)).getText().toString());
        row.findViewById(R.id.itemW35AlarmToggle).performClick();
        idle(1);
        assertFalse(watch.alarms.get(0).isEnable());
    }

    @Test
    public void alarmEditorSendsTheNewTime() {
        watch.alarms.add(new CRPAlarmClockInfo(0, 7, 30, 2, true));
        W35DeviceActivity a = Robolectric.buildActivity(W35DeviceActivity.class).setup().get();
        a.findViewById(R.id.w35DeviceAlarmTv).performClick();
        idle(1);
        RecyclerView rows = a.findViewById(R.id.w35AlarmRecyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        idle(1);
        TimePicker picker = a.findViewById(R.id.timer_set);
        picker.setHour(6);
        picker.setMinute(45);
        a.findViewById(R.id.image_right).performClick();
        idle(1);
        assertEquals(6, watch.alarms.get(0).getHour());
        assertEquals(45, watch.alarms.get(0).getMinute());
    }

    @Test
    public void turnWristSwitchIsSavedToTheWatch() {
        W35DeviceActivity a = Robolectric.buildActivity(W35DeviceActivity.class).setup().get();
        a.findViewById(R.id.w35DeviceTurnWristTv).performClick();
        idle(1);
        a.findViewById(R.id.w35turnWristToggleBtn).performClick();
        a.findViewById(R.id.w35TrunWristSaveBtn).performClick();
        idle(1);
        assertTrue(watch.quickView);
    }

    @Test
    public void drinkReminderIsSavedToTheWatch() {
        watch.drinkWater = new CRPDrinkWaterPeriodInfo(false, 8, 30, 6, 60);
        W35DeviceActivity a = Robolectric.buildActivity(W35DeviceActivity.class).setup().get();
        a.findViewById(R.id.w35DeviceDrinkTv).performClick();
        idle(1);
        a.findViewById(R.id.w35DringToggleBtn).performClick();
        a.findViewById(R.id.b30LongSitSaveBtn).performClick();
        idle(1);
        assertTrue(watch.drinkWater.isEnable());
        assertEquals(6, watch.drinkWater.getCount());
    }

    @Test
    public void internalScreenShowsTheFirmwareVersion() {
        watch.firmwareVersion = "MOY-1.0.7";
        W35InternalActivity a = Robolectric.buildActivity(W35InternalActivity.class).setup().get();
        a.findViewById(R.id.w35GetVersionBtn).performClick();
        idle(1);
        assertTrue(text(a, R.id.w35ShowTv).endsWith("MOY-1.0.7"));
    }

    @Test
    public void homeHeartRowOpensTheHeartMeasurement() {
        W35DeviceActivity host = Robolectric.buildActivity(W35DeviceActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.w35DeviceFrameLayout, new W35HomeFragment()).commitNow();
        idle(1);
        host.findViewById(R.id.homeB31ManHeartImg).performClick();
        idle(1);
        assertEquals(W35MeasureHeartActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectStatusServiceSearchesForTheLostWatchAndReconnects() {
        Robolectric.buildService(W35ConnectStatusService.class).create();
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle(1);
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        ScanCallback search = shadowOf(scanner).getScanCallbacks().iterator().next();
        shadowOf(device).setName("W35");
        search.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
        idle(2);
        assertEquals(2, shadowOf(device).getBluetoothGatts().size());
    }

    @Test
    public void messageAlertSwitchIsKept() {
        W35DeviceActivity a = Robolectric.buildActivity(W35DeviceActivity.class).setup().get();
        a.findViewById(R.id.w35DeviceMsgAlertTv).performClick();
        idle(1);
        View skype = a.findViewById(R.id.b30SkypeTogg);
        skype.setPressed(true);
        skype.performClick();
        assertEquals(true, SharedPreferencesUtils.getParam(a, "isSkype", false));
    }

    @Test
    public void localeChangeSendsTheLanguageToTheWatch() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.TAIWAN);
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
            idle(1);
        } finally {
            Locale.setDefault(before);
        }
        assertEquals(9, watch.language);
    }

    @Test
    public void messageHelpRowOpensNotificationAccess() {
        MessageHelpActivity a = Robolectric.buildActivity(MessageHelpActivity.class).setup().get();
        a.findViewById(R.id.helpNotificationTv).performClick();
        idle(1);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }
}
