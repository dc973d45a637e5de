/*
 * Robolectric tests of the W37 home, its device settings page and the detail, history, alarm,
 * reminder, firmware and camera screens. Before each test, a real ZhBraceletService is bound to
 * the application and two static singletons are cleared. connectWatch then walks the search screen
 * until the GATT shadow reports a link. The watch side is played by watchSends, which packs
 * today's date into a data frame and feeds it to the app's GATT callback in 20-byte notifications;
 * watchSyncs strings several such frames into a full day. Static state the app keeps across tests
 * (device name and type) is reset after each test.
 */
package com.example.bozhilun.android.zhouhai.ble;

import static com.example.bozhilun.android.b31.B31HomeTest.reached;
import static com.example.bozhilun.android.zhouhai.ble.ZhouhaiLinkTest.idleFor;
import static com.example.bozhilun.android.zhouhai.ble.ZhouhaiLinkTest.service;
import static com.example.bozhilun.android.zhouhai.ble.ZhouhaiLinkTest.zh16;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TimePicker;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.activity.SearchDeviceActivityTest;
import com.example.bozhilun.android.b31.B31SleepTest;
import com.example.bozhilun.android.friend.FriendsTest;
import com.example.bozhilun.android.zhouhai.ZhouhaiScreensTest;
import com.example.bozhilun.android.bleutil.AutoConnManager;
import com.example.bozhilun.android.h8.utils.WatchConstants;
import com.example.bozhilun.android.zhouhai.activity.W30DetailHeartActivity;
import com.example.bozhilun.android.zhouhai.activity.W30DetailSleepActivity;
import com.example.bozhilun.android.zhouhai.activity.W30DetailSportActivity;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.example.bozhilun.android.view.CusScheduleView;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.commdbserver.CommBloodDb;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.zhouhai.activity.StepHistoryDataActivity;
import com.example.bozhilun.android.zhouhai.activity.W30SAlarmClockActivity;
import com.example.bozhilun.android.zhouhai.activity.W30SSettingActivity;
import com.example.bozhilun.android.zhouhai.dial.ZhThmeActivity;
import com.example.bozhilun.android.zhouhai.ota.NewW30OTAActivity;
import com.example.bozhilun.android.zhouhai.ota.NewW37OTAActivity;
import com.example.bozhilun.android.zhouhai.wxsport.WXSportActivity;
import com.example.bozhilun.android.zhouhai.activity.W37IntelDetailActivity;
import com.example.bozhilun.android.zhouhai.activity.W30SReminderActivity;
import com.example.bozhilun.android.zhouhai.carema.W30sCameraActivity;
import com.example.bozhilun.android.zhouhai.carema.W30sCameraActivityTest;
import com.example.bozhilun.android.zhouhai.ota.NewW30sFirmwareUpgrade;
import com.example.bozhilun.android.activity.MyPersonalActivity;
import com.example.bozhilun.android.b30.B30SysSettingActivity;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.h8.WatchEditAlarmActivity;
import com.roughike.bottombar.BottomBar;
import com.github.mikephil.charting.charts.BarChart;
import com.melrenia.zhbraceletsdk.service.BleProtocolTest;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The W37 home, its settings page and its detail screens, with a ZH watch played by the GATT shadows. */
@RunWith(RobolectricTestRunner.class)
public class W37HomeTest {
    static final String MAC = "00:11:22:33:44:37";
    /**
     * Robolectric's application instance: permissions, started services and activities are all
     * read through its shadow.
     */
    final MyApp app = MyApp.getInstance();

    @Before public void braceletService() throws Exception {
        // Granted before anything scans or connects, since those calls are checked against these
        // permissions.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ZhBraceletService zh = Robolectric.setupService(ZhBraceletService.class);
        // Binding requests for the service's component now get this instance's binder, so
        // startZhouHaiService talks to the service built here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ZhBraceletService.class), zh.onBind(null));
        app.startZhouHaiService();
        idleFor(0);
        // the manager keeps the service of the application it was made in
        Field f = ZHBleOperateManager.class.getDeclaredField("zhBleOperateManager");
        f.setAccessible(true);
        // Clearing the static field makes the next use build a new manager in this test's
        // application.
        f.set(null, null);
        // its 4-second guard runs on the clock, which each test starts anew
        Field auto = AutoConnManager.class.getDeclaredField("mAutoConnManager");
        auto.setAccessible(true);
        auto.set(null, null);
    }

    @After public void forgetTheWatch() {
        // These statics outlive the test, so a linked watch would otherwise carry into the next
        // one.
        MyCommandManager.DEVICENAME = null;
        MyCommandManager.deviceType = DeviceType.NOONE;
    }

    /** The gatt that the bracelet service opened to the watch, or null. */
    static BluetoothGatt gatt() {
        // Each connection attempt adds a gatt to the device's shadow, so the newest one is the
        // link currently in use.
        List<BluetoothGatt> gatts = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts();
        return gatts.isEmpty() ? null : gatts.get(gatts.size() - 1);
    }

    /** Picks the watch on the search screen and answers as the watch. */
    ShadowBluetoothGatt connectWatch() {
        SearchDeviceActivity search = SearchDeviceActivityTest.open();
        SearchDeviceActivityTest.advertise(MAC, "W37", -50, 0, 0);
        SearchDeviceActivityTest.pick(search, "W37");
        // Gives the app time to stop scanning and open its gatt before the shadow is read.
        idleFor(1000);
        ShadowBluetoothGatt shadow = shadowOf(gatt());
        // One service, ab01, with the characteristics ab02 and ab03; watchSends notifies on ab03.
        shadow.addDiscoverableService(service(zh16("ab01"), zh16("ab02"), zh16("ab03")));
        shadow.notifyConnection(MAC);
        // Lets service discovery and the app's start-up writes run before the test goes on.
        idleFor(2000);
        return shadow;
    }

    /** The watch notifies a data frame (BleProtocolTest.frame) whose payload starts with today's packed date. */
    static void watchSends(ShadowBluetoothGatt watch, int cmd, int... body) {
        java.time.LocalDate d = java.time.LocalDate.now();
        int[] payload = new int[body.length + 2];
        // The year since 2000 goes in the top six bits of the first byte, with the month's two
        // high bits below it. The month's two low bits open the second byte, then the day shifted
        // left by one. Month 11 (0b1011), for example, gives 2 to the first byte and 3<<6 to the
        // second.
        payload[0] = (d.getYear() - 2000) << 2 | d.getMonthValue() >> 2;
        payload[1] = (d.getMonthValue() & 3) << 6 | d.getDayOfMonth() << 1;
        System.arraycopy(body, 0, payload, 2, body.length);
        BluetoothGatt gatt = gatt();
        android.bluetooth.BluetoothGattCharacteristic notify = gatt.getService(zh16("ab01")).getCharacteristic(zh16("ab03"));
        byte[] f = BleProtocolTest.frame(cmd, payload);
        // Byte 2 receives the high byte of the frame length less eight, which is nonzero only for
        // long frames such as the heart record.
        f[2] = (byte) ((f.length - 8) >> 8);
        // Chunks of 20 bytes, the payload of a default-MTU notification, are handed to the app's
        // callback one after another, so it has to reassemble the frame.
        for (int i = 0; i < f.length; i += 20) {
            notify.setValue(java.util.Arrays.copyOfRange(f, i, Math.min(f.length, i + 20)));
            watch.getGattCallback().onCharacteristicChanged(gatt, notify);
        }
        idleFor(100);
    }

    @Test public void intelDetailShowsTheDayTheWatchSent() {
        ShadowBluetoothGatt watch = connectWatch();
        // Read as a count of 3 and then three 16-bit values, 0x0FA0 = 4000, 0x1388 = 5000 and 0;
        // 4000 + 5000 gives the 9000 steps asserted.
        watchSends(watch, 2, 0, 3, 0x0F, 0xA0, 0x13, 0x88, 0, 0);
        Activity detail = Robolectric.buildActivity(W37IntelDetailActivity.class).setup().get();
        assertEquals("9000", ((TextView) detail.findViewById(R.id.w37IntelStepTv)).getText().toString());
        // No heart frame was sent, so the heart field keeps its placeholder.
        assertEquals("--", ((TextView) detail.findViewById(R.id.w37IntelHeartTv)).getText().toString());
    }

    @Test public void intelDetailFromTheHomeFormatsTheStoredDistanceAndCalories() {
        SharedPreferencesUtils.saveObject(app, "mylanmac", MAC);
        // "countDiscance" is the key as the page reads it. The stored 3.2699926 and 220.2013 must
        // come out with two and one decimals.
        B30HalfHourDao.getInstance().saveW30SportData(WatchUtils.getCurrentDate(), MAC, "sport",
                "{\"countSteps\":\"4500\",\"countDiscance\":\"3.2699926\",\"countKcal\":\"220.2013\"}");
        W37HomeActivity home = openHome();
        // A long click on the date row is the way from the home to the intel detail.
        home.findViewById(R.id.newUIHomeDateTv).performLongClick();
        Activity detail = Robolectric.buildActivity(W37IntelDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("4500", text(detail.getWindow().getDecorView(), R.id.w37IntelStepTv));
        assertEquals("3.27 Km", text(detail.getWindow().getDecorView(), R.id.w37IntelDisTv));
        assertEquals("220.2 kcal", text(detail.getWindow().getDecorView(), R.id.w37IntelKcalTv));
    }

    @Test @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void heartDetailFromTheHomeChartsAndLabelsTheStoredDay() throws Exception {
        String today = WatchUtils.getCurrentDate();
        SharedPreferencesUtils.saveObject(app, "mylanmac", MAC);
        app.setMacAddress(MAC);
        // Three half-hour readings: 0, 62 and 84. The chart keeps all three, but the zero is left
        // out of the figures: highest 84, lowest 62, average (62 + 84) / 2 = 73, and only the two
        // nonzero rows are listed.
        B30HalfHourDao.getInstance().saveW30HeartDetail(today, MAC, "rate", "{\"" + today + "\":\"[{\\\"time\\\":\\\"00:00\\\",\\\"value\\\":0},"
                + "{\\\"time\\\":\\\"00:30\\\",\\\"value\\\":62},{\\\"time\\\":\\\"01:00\\\",\\\"value\\\":84}]\"}");
        W37HomeActivity home = openHome();
        cards(home).get(0).itemView.performClick();
        Activity heart = Robolectric.buildActivity(W30DetailHeartActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View chart = heart.findViewById(R.id.w30_detail_heart_chart);
        Field rates = com.example.bozhilun.android.b30.b30view.B30CusHeartView.class.getDeclaredField("rateDataList");
        rates.setAccessible(true);
        assertEquals("[0, 62, 84]", rates.get(chart).toString());
        com.example.bozhilun.android.b31.B31HomeTest.assertWhiteReadsOn(reached(chart)); // the chart draws in white
        assertEquals("Highest 84", com.example.bozhilun.android.b31.B31HomeTest.line(heart.findViewById(R.id.w30DetailHeartMaxTv)));
        assertEquals("Lowest 62", com.example.bozhilun.android.b31.B31HomeTest.line(heart.findViewById(R.id.w30DetailHeartMinTv)));
        assertEquals("Average 73", com.example.bozhilun.android.b31.B31HomeTest.line(heart.findViewById(R.id.w30DetailHeartAvgTv)));
        assertEquals("[00:30 62 bpm, 01:00 84 bpm]", FriendsTest.detailRows(heart.findViewById(R.id.w30HeartDetailRecyclerView)).toString());
    }

    /** The home as the search screen opens it once the watch connected. */
    W37HomeActivity openHome() {
        // The home is built as it would be after the search screen had linked a watch.
        WatchConstants.isScanConn = true;
        W37HomeActivity home = Robolectric.buildActivity(W37HomeActivity.class).setup().get();
        // Gives the home's start-up work on the main looper time to run.
        idleFor(1000);
        return home;
    }

    static int[] sleepEntry(int hour, int minute, int state) {
        // The first byte holds the hour shifted left by three plus the minute's top bits; the
        // second holds the minute's low three bits above a five-bit state. For 23:25 with state 2:
        // 23<<3 | 25>>3 = 187, and (25&7)<<5 | 2 = 34.
        return new int[] {hour << 3 | minute >> 3, (minute & 7) << 5 | state};
    }

    /** The watch's sleep frame body: the count, then the entries (sleepEntry). */
    static int[] night(int[]... entries) {
        // Two bytes an entry after the count byte, entries kept in the order given.
        int[] sleep = new int[1 + 2 * entries.length];
        sleep[0] = entries.length;
        for (int i = 0; i < entries.length; i++) System.arraycopy(entries[i], 0, sleep, 1 + 2 * i, 2);
        return sleep;
    }

    /** The watch answers the sync: 9000 steps, a heart record (70 and 80 bpm), a night of 2 h deep and 3.5 h light sleep, done. */
    static void watchSyncs(ShadowBluetoothGatt watch) {
        watchSends(watch, 2, 0, 3, 0x0F, 0xA0, 0x13, 0x88, 0, 0);
        // The body's first two values stay zero; 70 and 80 sit at indexes 2 and 4. Both land in
        // the first half hour, so the home and the heart detail show 75 = (70 + 80) / 2 at 00:00.
        int[] heart = new int[2 + 288];
        heart[2] = 70;
        heart[4] = 80;
        watchSends(watch, 13, heart);
        // State 1 and state 3 both start at 01:00, so the first span has no length. Deep runs from
        // 01:00 to 03:00 (120 min) and light from 03:00 to the end entry (state 5) at 06:30 (210
        // min), which is 330 min or 5.5 h.
        watchSends(watch, 3, night(sleepEntry(1, 0, 1), sleepEntry(1, 0, 3), sleepEntry(3, 0, 2), sleepEntry(6, 30, 5)));
        // An empty frame with command 4 ends the sync.
        watchSends(watch, 4);
        idleFor(1000);
    }

    /** The record page's cards, each scrolled to on the screen. */
    List<RecyclerView.ViewHolder> cards(Activity home) {
        RecyclerView grid = home.findViewById(R.id.newUIRecyclerView);
        List<RecyclerView.ViewHolder> cards = new ArrayList<>();
        // Card order as used below: 0 heart, 1 sleep, 2 sport.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) cards.add(grid.findViewHolderForAdapterPosition(i));
        for (RecyclerView.ViewHolder card : cards) reached(card.itemView);
        return cards;
    }

    /** The home's step ring, once the page has read the day's steps on its worker thread. */
    public static CircleProgress stepRing(W37HomeActivity home) throws InterruptedException {
        CircleProgress ring = home.findViewById(R.id.newCurrStepCircleView);
        // Waits at most 500 rounds of 20 ms sleep plus looper idling. The ring is returned even if
        // still at 0, so the caller's assertion decides the outcome.
        for (int i = 0; i < 500 && ring.getValue() == 0; i++) {
            Thread.sleep(20);
            idleFor(10);
        }
        return ring;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void homeSyncsTheWatchAndItsCardsOpenTheDetails() throws Exception {
        ShadowBluetoothGatt watch = connectWatch();
        W37HomeActivity home = openHome();
        // Every check here reads the command number of a written frame at offset 10; 1 is the time
        // setting.
        assertEquals(1, watch.getLatestWrittenBytes()[10]); // the refresh set the watch's time
        watchSyncs(watch);
        assertEquals(9000, stepRing(home).getValue(), 0);
        List<RecyclerView.ViewHolder> cards = cards(home);
        assertEquals("75", text(cards.get(0).itemView, R.id.itemNewHeartValueTv));
        assertEquals("5.5", text(cards.get(1).itemView, R.id.itemNewSleepValueTv));
        Class<?>[] details = {W30DetailHeartActivity.class, W30DetailSleepActivity.class, W30DetailSportActivity.class};
        // Each click starts one activity, and getNextStartedActivity consumes it, so the intents
        // are checked in click order.
        for (int i = 0; i < details.length; i++) {
            cards.get(i).itemView.performClick();
            assertEquals(details[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // the details show the synced day
        Activity heart = Robolectric.buildActivity(W30DetailHeartActivity.class).setup().get();
        assertEquals("75", text(heart.getWindow().getDecorView(), R.id.w30DetailHeartAvgTv));
        assertEquals("[00:00 75 bpm]", FriendsTest.detailRows(heart.findViewById(R.id.w30HeartDetailRecyclerView)).toString());
        // 330 min is the 2 h deep plus 3.5 h light of watchSyncs.
        assertEquals("Sleep: 330 min", text(Robolectric.buildActivity(W30DetailSleepActivity.class).setup().get().getWindow().getDecorView(), R.id.detailAllSleepTv));
        assertEquals("9000", text(Robolectric.buildActivity(W30DetailSportActivity.class).setup().get().getWindow().getDecorView(), R.id.countStepTv));
        home.findViewById(R.id.newUIHomeDateTv).performLongClick();
        assertEquals(W37IntelDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void sportDetailFromTheHomeShowsTheDaysStepsAgainstTheGoal() throws Exception {
        SharedPreferencesUtils.setParam(app, "b30Goal", 10000);
        ShadowBluetoothGatt watch = connectWatch();
        W37HomeActivity home = openHome();
        watchSyncs(watch);
        stepRing(home);
        cards(home).get(2).itemView.performClick();
        View sport = Robolectric.buildActivity(W30DetailSportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        assertEquals("9000", text(sport, R.id.stepCurrNumbersTv));
        assertEquals("10000 steps", text(sport, R.id.stepGoalNumberTv));
        assertEquals("90%", text(sport, R.id.stepPercentTv));
        Field filled = CusScheduleView.class.getDeclaredField("currScheduleValue");
        filled.setAccessible(true);
        assertEquals(9000f, filled.get(sport.findViewById(R.id.stepScheduleView)));
    }

    @Test public void homeSyncUploadsTheDayForTheFriends() throws Exception {
        appserver.AppServer server = appserver.AppServer.start();
        try {
            String me = com.example.bozhilun.android.friend.FriendsTest.signIn("13800000037");
            ShadowBluetoothGatt watch = connectWatch();
            openHome();
            watchSyncs(watch);
            Intent started; // the home starts the upload once the sync is complete; the test runs it
            // Services the home starts before the upload one are skipped.
            do {
                started = shadowOf(app).getNextStartedService();
            } while (!com.example.bozhilun.android.b30.service.FriendsUploadServices.class.getName().equals(started.getComponent().getClassName()));
            // Flags 0 and start id 1, as the system would pass for a first start.
            Robolectric.buildService(com.example.bozhilun.android.b30.service.FriendsUploadServices.class, started).create().startCommand(0, 1);
            String today = WatchUtils.getCurrentDate();
            com.velmenix.bluetooth.WatchPlay.until(() -> server.friendDay(me, today) != null);
            org.json.JSONObject day = server.friendDay(me, today);
            assertEquals(9000, day.getInt("steps"));
            assertEquals(330, day.getJSONObject("sleep").getInt("total"));
            assertEquals(75, day.getJSONObject("heart").getInt("avg"));
            // The watch's three hourly step values from the step frame of watchSyncs.
            assertEquals("[{\"01:00\":4000},{\"02:00\":5000},{\"03:00\":0}]", day.getJSONArray("stepRows").toString());
            assertEquals("[{\"00:00\":75}]", day.getJSONArray("heartRows").toString()); // the half hours with a reading
        } finally {
            server.stop();
        }
    }

    @Test public void homeAsksToReconnectWhenTheWatchDrops() {
        ShadowBluetoothGatt watch = connectWatch();
        WatchConstants.isScanConn = true;
        ActivityController<W37HomeActivity> controller = Robolectric.buildActivity(W37HomeActivity.class).setup();
        idleFor(1000);
        TextView status = controller.get().findViewById(R.id.newUIHomeConnStatusTv);
        assertEquals(app.getString(R.string.connted), status.getText().toString());

        watch.notifyDisconnection(MAC);
        idleFor(2000); // the bracelet service scans for the watch again by itself
        assertEquals(app.getString(R.string.disconnted), status.getText().toString());
        assertNull(MyCommandManager.DEVICENAME);
        // Links made so far. Resuming the page must add exactly one more, a new connection attempt
        // by the home.
        int links = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().size();
        controller.pause().stop().start().resume();
        idleFor(2000);
        assertEquals(links + 1, shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().size());
        // while no watch is linked the status row gives up the watch and goes to the search screen
        ZhouhaiScreensTest.click(controller.get().findViewById(R.id.newUIStatusLy));
        assertEquals(SearchDeviceActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // The stored watch id is emptied, so nothing reconnects by itself.
        assertEquals("", SharedPreferencesUtils.readObject(app, "mylanmac"));
        assertTrue(controller.get().isFinishing());
    }

    @Test @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void settingsPageFromTheHomeWritesTheWatchAndShowsItsSettingsAgain() {
        ShadowBluetoothGatt watch = connectWatch();
        W37HomeActivity home = openHome();
        // With a watch linked, the status row opens the device page instead of the search screen.
        ZhouhaiScreensTest.click(reached(home.findViewById(R.id.newUIStatusLy)));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(W30SSettingActivity.class.getName(), open.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(W30SSettingActivity.class, open).setup().get();
        assertEquals("W30S", ((TextView) page.findViewById(R.id.commentB30TitleTv)).getText().toString());
        CompoundButton clock = page.findViewById(R.id.w30sTimeSwitch);
        assertTrue(clock.isChecked());
        clock.performClick();
        idleFor(100);
        byte[] frame = watch.getLatestWrittenBytes();
        // Command 9 is written, carrying 0 at offset 13 now that the switch is off.
        assertEquals(9, frame[10]);
        assertEquals(0, frame[13]);
        ((CompoundButton) page.findViewById(R.id.w30sUnitSwitch)).performClick();
        idleFor(100);
        // The unit switch sends command 8.
        assertEquals(8, watch.getLatestWrittenBytes()[10]);
        // A second page built from the same intent reads the switches back from storage, so both
        // must show off.
        Activity again = Robolectric.buildActivity(W30SSettingActivity.class, open).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.w30sTimeSwitch)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.w30sUnitSwitch)).isChecked());
    }

    @Test public void settingsRowsOpenTheFamilysScreens() {
        Activity page = Robolectric.buildActivity(W30SSettingActivity.class).setup().get();
        // Rows and screens are paired by index.
        int[] rows = {R.id.w30sAlarmRow, R.id.w30sW30OtaRow, R.id.w30sW37OtaRow, R.id.w30sDialRow, R.id.w30sStepHistoryRow, R.id.w30sWxSportRow};
        Class<?>[] screens = {W30SAlarmClockActivity.class, NewW30OTAActivity.class, NewW37OTAActivity.class, ZhThmeActivity.class,
                StepHistoryDataActivity.class, WXSportActivity.class};
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test public void disconnectDropsTheWatchAndOpensTheSearchScreen() {
        ShadowBluetoothGatt watch = connectWatch();
        assertEquals("W37", MyCommandManager.DEVICENAME);
        Activity page = Robolectric.buildActivity(W30SSettingActivity.class).setup().get();
        // The disconnect row clears the device name and stored id, closes the link, opens the
        // search screen and finishes the page.
        page.findViewById(R.id.w30sDisconnRow).performClick();
        assertNull(MyCommandManager.DEVICENAME);
        assertEquals("", SharedPreferencesUtils.readObject(app, "mylanmac"));
        assertFalse(watch.isConnected());
        assertEquals(SearchDeviceActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test public void bloodDetailListsTheDaysRecordsOfTheWatch() {
        SharedPreferencesUtils.saveObject(app, "mylanmac", MAC);
        CommBloodDb db = new CommBloodDb();
        // The record has to carry the stored watch id and today's date for the detail to find it.
        db.setDevicecode(MAC);
        db.setDateStr(WatchUtils.getCurrentDate());
        db.setAvgsystolic(121);
        db.setAvgdiastolic(79);
        db.save();
        Activity detail = Robolectric.buildActivity(W37BloodDetailActivity.class).setup().get();
        TextView shown = detail.findViewById(R.id.w37BloodDetailTv);
        assertEquals("121/79 mmHg", shown.getText().toString());
        // The left arrow steps to the day before, which has no record, hence the placeholder.
        detail.findViewById(R.id.commArrowLeft).performClick();
        assertEquals("--", shown.getText().toString());
    }

    /** Opens the home, its device page from the status row, and there the row; the screen that row started. */
    Activity fromSettings(int row) {
        // Only with a watch linked does the status row open the device page, so every caller
        // connects first.
        W37HomeActivity home = openHome();
        ZhouhaiScreensTest.click(home.findViewById(R.id.newUIStatusLy));
        Activity page = Robolectric.buildActivity(W30SSettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        page.findViewById(row).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        // Builds whichever screen the row started, with the intent it was started with.
        return Robolectric.buildActivity((Class<? extends Activity>) classOf(open), open).setup().get();
    }

    static Class<?> classOf(Intent open) {
        try {
            return Class.forName(open.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns a missing class into a test failure.
            throw new AssertionError(e);
        }
    }

    /** Every chunk that the app writes to the watch from now on, the app's callback still told. */
    static List<byte[]> recordWrites(ShadowBluetoothGatt watch) {
        List<byte[]> written = new ArrayList<>();
        // Only write and notify callbacks are passed on to the app; others reach the empty base
        // class. Wrap only after the link is up.
        BluetoothGattCallback app = watch.getGattCallback();
        watch.setGattCallback(new BluetoothGattCallback() {
            @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // Each written value is recorded before the app's own handler runs, so
                // write-driven sending goes on as before.
                written.add(c.getValue());
                app.onCharacteristicWrite(g, c, status);
            }

            @Override public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                app.onCharacteristicChanged(g, c);
            }
        });
        return written;
    }

    /** The alarms of the alarm frame the chunks make up: "hh:mm id days" each. */
    static List<String> alarmsSent(List<byte[]> chunks) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] c : chunks) out.write(c, 0, c.length);
        byte[] f = out.toByteArray();
        // Cleared so that the next call sees only later writes.
        chunks.clear();
        assertEquals(2, f[10]);
        // Byte 12 holds the body length and the body starts at 13, so the frame is 13 plus that
        // many bytes; every alarm takes 5.
        assertEquals(13 + f[12], f.length);
        List<String> alarms = new ArrayList<>();
        for (int i = 13; i < f.length; i += 5) {
            // The hour takes bit 0 of the second byte plus the high nibble of the third. The
            // minute takes that nibble's low half and the top two bits of the fourth. For 07:30,
            // the third byte is 0x77 and the fourth starts with 0b10: 0b0111<<2 | 2 = 30.
            int hour = (f[i + 1] & 1) << 4 | (f[i + 2] & 0xFF) >> 4, minute = (f[i + 2] & 0xF) << 2 | (f[i + 3] & 0xFF) >> 6;
            // The id is bits 3 to 5 of the fourth byte and the fifth byte is the day mask in hex.
            // From the results below, 0x80 means on, Monday is bit 0, Friday bit 4 and Sunday bit
            // 6, so on + Mon + Fri = 0x91.
            alarms.add(String.format("%02d:%02d %d %x", hour, minute, (f[i + 3] >> 3) & 7, f[i + 4] & 0xFF));
        }
        return alarms;
    }

    /** The alarm editor, opened from the alarm list, picks the time and days and hands them back. */
    static void edit(Activity alarms, int hour, int minute, int... days) {
        ShadowActivity.IntentForResult started = shadowOf(alarms).getNextStartedActivityForResult();
        WatchEditAlarmActivity editor = Robolectric.buildActivity(WatchEditAlarmActivity.class, started.intent).setup().get();
        ((TimePicker) editor.findViewById(R.id.watch_alarmTimePicker)).setCurrentHour(hour);
        ((TimePicker) editor.findViewById(R.id.watch_alarmTimePicker)).setCurrentMinute(minute);
        int[] boxes = {R.id.watch_CB1, R.id.watch_CB2, R.id.watch_CB3, R.id.watch_CB4, R.id.watch_CB5, R.id.watch_CB6, R.id.watch_CB7};
        // Box index 0 is Monday and 6 Sunday.
        for (int d : days) ((CheckBox) editor.findViewById(boxes[d])).setChecked(true);
        // The repeat switch is turned on only when days are given; with none, the alarm rings
        // once.
        if (days.length > 0) ((CompoundButton) editor.findViewById(R.id.watch_editRepeatSwit)).setChecked(true);
        ZhouhaiScreensTest.click(editor.findViewById(R.id.watch_edit_topSureImg));
        // Hands the editor's result back to the alarm list as the system would.
        shadowOf(alarms).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    static List<String> rows(RecyclerView list) {
        // A RecyclerView creates no children until measured and laid out, so without this the list
        // would read empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i), R.id.itemW35AlarmTimeTv) + " " + text(list.getChildAt(i), R.id.itemW35AlarmRepeatTv));
        return rows;
    }

    @Test public void alarmsAddedEditedAndDeletedGoToTheWatchAndShowAgain() {
        ShadowBluetoothGatt watch = connectWatch();
        Activity alarms = fromSettings(R.id.w30sAlarmRow);
        List<byte[]> sent = recordWrites(watch);
        ZhouhaiScreensTest.click(alarms.findViewById(R.id.image_add_remind));
        edit(alarms, 7, 30, 0, 4);
        idleFor(100);
        assertEquals("[07:30 0 91]", alarmsSent(sent).toString()); // on, Monday and Friday
        ZhouhaiScreensTest.click(alarms.findViewById(R.id.image_add_remind));
        edit(alarms, 22, 15);
        idleFor(100);
        // The new alarm gets id 1 and mask 0x80: on with no days.
        assertEquals("[07:30 0 91, 22:15 1 80]", alarmsSent(sent).toString()); // the second rings once
        RecyclerView list = alarms.findViewById(R.id.alarm_rec);
        assertEquals("[07:30 Mon Fri, 22:15 Once]", rows(list).toString());
        // Tapping the second row edits it in place, so it keeps id 1.
        ZhouhaiScreensTest.click(list.getChildAt(1));
        edit(alarms, 6, 5, 6);
        idleFor(100);
        assertEquals("[07:30 0 91, 06:05 1 c0]", alarmsSent(sent).toString());
        assertEquals("[07:30 Mon Fri, 06:05 Sun]", rows(list).toString());
        list.getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        // After the first alarm is deleted, the remaining one is sent with id 0.
        assertEquals("[06:05 0 c0]", alarmsSent(sent).toString());

        // Built anew, the list reads the alarms back from storage.
        Activity again = Robolectric.buildActivity(W30SAlarmClockActivity.class).setup().get();
        assertEquals("[06:05 Sun]", rows(again.findViewById(R.id.alarm_rec)).toString());
        assertEquals("1 alarms", ((TextView) again.findViewById(R.id.text_w30s_alarm_number)).getText().toString());
    }

    @Test public void historyListsTheStoredDaysAndTheirNights() {
        ShadowBluetoothGatt watch = connectWatch();
        watchSyncs(watch);
        String today = WatchUtils.getCurrentDate(), yesterday = WatchUtils.obtainAroundDate(today, true),
                before = WatchUtils.obtainAroundDate(yesterday, true);
        B30HalfHourDao.getInstance().saveW30SportData(yesterday, MAC, "sport", "{\"countSteps\":\"0\",\"countDiscance\":\"0\",\"countKcal\":\"0\"}");
        B30HalfHourDao.getInstance().saveW30SportData(before, MAC, "sport", "{\"countSteps\":\"12000\",\"countDiscance\":\"8.4\",\"countKcal\":\"400\"}");
        B30HalfHourDao.getInstance().saveW30SleepDetail(before, MAC, "sleep", "{\"allSleepTime\":\"420\"}");
        Activity history = fromSettings(R.id.w30sStepHistoryRow);
        ListView list = history.findViewById(R.id.step_or_sleep_list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) shown.add(list.getAdapter().getItem(i).toString());
        // Newest first; a day with 0 steps is still listed.
        assertEquals("[" + today + ": 9000 steps, " + yesterday + ": 0 steps, " + before + ": 12000 steps]", shown.toString());
        ZhouhaiScreensTest.click(history.findViewById(R.id.bar_mores));
        shown.clear();
        for (int i = 0; i < list.getAdapter().getCount(); i++) shown.add(list.getAdapter().getItem(i).toString());
        assertEquals("[" + today + ": 330 min, " + before + ": 420 min]", shown.toString()); // the empty day has no night
        assertEquals("Sleep", ((TextView) history.findViewById(R.id.bar_titles)).getText().toString());
    }

    @Test public void mineTabShowsTheUserAndTheStoredDaysAndItsRowsOpenTheirScreens() {
        connectWatch();
        SharedPreferencesUtils.saveObject(app, "userInfo", "{\"userid\":\"5\",\"phone\":\"13800000000\"}");
        SharedPreferencesUtils.setParam(app, "b30Goal", 8000);
        String today = WatchUtils.getCurrentDate();
        // Distance 6.32 + 2.8 = 9.12 Km and average (9000 + 4000) / 2 = 6500 steps; with the goal
        // at 8000 only today's 9000 counts as a day at goal.
        B30HalfHourDao.getInstance().saveW30SportData(today, MAC, "sport", "{\"countSteps\":\"9000\",\"countDiscance\":\"6.32\",\"countKcal\":\"300\"}");
        B30HalfHourDao.getInstance().saveW30SportData(WatchUtils.obtainAroundDate(today, true), MAC, "sport", "{\"countSteps\":\"4000\",\"countDiscance\":\"2.8\",\"countKcal\":\"100\"}");
        W37HomeActivity home = openHome();
        ((BottomBar) home.findViewById(R.id.h18i_bottomBar)).selectTabAtPosition(2);
        idleFor(100);
        assertEquals("13800000000", ((TextView) home.findViewById(R.id.userName)).getText().toString());
        assertEquals(MAC, ((TextView) home.findViewById(R.id.mine_mac_id)).getText().toString());
        assertEquals("Total distance: 9.12 Km", ((TextView) home.findViewById(R.id.totalKilometers)).getText().toString());
        assertEquals("Average steps a day: 6500", ((TextView) home.findViewById(R.id.equalStepNumber)).getText().toString());
        assertEquals("Days at goal: 1", ((TextView) home.findViewById(R.id.standardDay)).getText().toString());
        int[] rows = {R.id.userImageHead, R.id.personalData, R.id.mineSetting, R.id.smartAlert, R.id.mineNotiMsgCardView};
        // The head image and the personal row open the same screen, as do the two reminder rows.
        Class<?>[] screens = {MyPersonalActivity.class, MyPersonalActivity.class, B30SysSettingActivity.class, W30SReminderActivity.class,
                W30SReminderActivity.class};
        for (int i = 0; i < rows.length; i++) {
            ZhouhaiScreensTest.click(home.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test public void reminderKeepsItsSwitchesAndOpensTheSystemSettings() {
        // The reminder page works without a linked watch.
        W37HomeActivity home = openHome();
        ((BottomBar) home.findViewById(R.id.h18i_bottomBar)).selectTabAtPosition(2);
        idleFor(100);
        ZhouhaiScreensTest.click(home.findViewById(R.id.smartAlert));
        Activity page = Robolectric.buildActivity(W30SReminderActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        CompoundButton weChat = page.findViewById(R.id.switch_WeChat);
        assertFalse(weChat.isChecked());
        weChat.performClick();
        assertEquals("WeChat: on", weChat.getText().toString());
        // Rebuilt without an intent, the page shows the stored switches: WeChat on, QQ still off.
        Activity again = Robolectric.buildActivity(W30SReminderActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_WeChat)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.switch_QQ)).isChecked());
        ZhouhaiScreensTest.click(again.findViewById(R.id.watch_msgOpenNitBtn));
        assertEquals(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(again).getNextStartedActivity().getAction());
        ZhouhaiScreensTest.click(again.findViewById(R.id.watch_msgOpenAccessBtn));
        assertEquals(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(again).getNextStartedActivity().getAction());
    }

    @Test public void wxSportShowsTodaysStepsAndTheFirmwarePagesTheVersionAndUpdateMode() {
        ShadowBluetoothGatt watch = connectWatch();
        watchSends(watch, 2, 0, 3, 0x0F, 0xA0, 0x13, 0x88, 0, 0);
        // Command 8 carries 42, which both firmware pages and the upgrade page show as the
        // version.
        watchSends(watch, 8, 42, 0, 0, 0, 0, 0, 0);
        assertEquals("Today: 9000 steps", ((TextView) fromSettings(R.id.w30sWxSportRow).findViewById(R.id.wxSportShowStepTv)).getText().toString());
        for (int row : new int[] {R.id.w30sW30OtaRow, R.id.w30sW37OtaRow}) {
            Activity ota = fromSettings(row);
            TextView shown = ota.findViewById(R.id.progressNumberTv);
            assertEquals("Firmware version: 42", shown.getText().toString());
            ZhouhaiScreensTest.click(ota.findViewById(R.id.otaStartBtn));
            // The start button writes command 12 and switches the text to the update-mode message.
            assertEquals(12, watch.getLatestWrittenBytes()[10]);
            assertEquals(app.getString(R.string.w30s_update_mode), shown.getText().toString());
        }
        // the W30S page, which only a firmware notification would open
        Activity upgrade = Robolectric.buildActivity(NewW30sFirmwareUpgrade.class).setup().get();
        assertEquals("Firmware version: 42", ((TextView) upgrade.findViewById(R.id.progress_number)).getText().toString());
    }

    @Test public void sportDetailFormatsAsTheHomeAndSleepDetailChartsTheStoredNight() throws Exception {
        ShadowBluetoothGatt watch = connectWatch();
        W37HomeActivity home = openHome();
        watchSyncs(watch);
        TextView homeDistance = home.findViewById(R.id.newUIHomeCurrDisTv);
        for (int i = 0; i < 500 && homeDistance.getText().length() == 0; i++) { // the page reads the day on a worker thread
            Thread.sleep(20);
            idleFor(10);
        }
        List<RecyclerView.ViewHolder> cards = cards(home);
        cards.get(2).itemView.performClick();
        Activity sport = Robolectric.buildActivity(W30DetailSportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The detail must format the distance exactly as the home's text does.
        assertEquals(homeDistance.getText().toString(), text(sport.getWindow().getDecorView(), R.id.countDisTv));
        assertTrue(text(sport.getWindow().getDecorView(), R.id.countKcalTv).matches("\\d+\\.\\d kcal"));
        BarChart hours = sport.findViewById(R.id.b30BarChart); // the watch's hours as bars: 4000, 5000, 0
        assertEquals(3, hours.getData().getEntryCount());
        // The highest of the three hourly bars, 4000, 5000 and 0.
        assertEquals(5000f, hours.getData().getYMax(), 0f);
        assertEquals("[01:00 4000, 02:00 5000, 03:00 0]", FriendsTest.detailRows(sport.findViewById(R.id.b30StepDetailRecyclerView)).toString());
        cards.get(1).itemView.performClick();
        Activity sleep = Robolectric.buildActivity(W30DetailSleepActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View night = sleep.getWindow().getDecorView();
        assertEquals("Sleep: 330 min", text(night, R.id.detailAllSleepTv));
        assertEquals("Fell asleep: 23:00", text(night, R.id.detailStartSleepTv)); // the service counts a night from 23:00
        Field chart = com.example.bozhilun.android.b30.b30view.B30CusSleepView.class.getDeclaredField("sleepList");
        chart.setAccessible(true);
        List<?> levels = (List<?>) chart.get(night.findViewById(R.id.detailCusSleepView));
        assertEquals(330, levels.size()); // a level a minute of the night
        // One less than the 330 levels, so each thumb position maps to one minute of the night.
        assertEquals(329, ((android.widget.SeekBar) night.findViewById(R.id.sleepSeekBar)).getMax()); // a point each
    }

    /** A night across midnight: 23:25 light, 00:40 deep, 02:05 light, 03:10 awake, 03:20 light, 04:35 deep, 05:30 light, 06:50 end. */
    @Test public void sleepDetailDrawsTheWatchsStagesAndItsSeekBarTellsTheTimeUnderTheThumb() {
        ShadowBluetoothGatt watch = connectWatch();
        W37HomeActivity home = openHome();
        // States 2, 3 and 4 are light, deep and awake, and 5 ends the night. Deep runs from 00:40
        // to 02:05 and from 04:35 to 05:30: 85 + 55 = 140 min.
        watchSends(watch, 3, night(sleepEntry(23, 25, 2), sleepEntry(0, 40, 3), sleepEntry(2, 5, 2), sleepEntry(3, 10, 4),
                sleepEntry(3, 20, 2), sleepEntry(4, 35, 3), sleepEntry(5, 30, 2), sleepEntry(6, 50, 5)));
        cards(home).get(1).itemView.performClick();
        Activity page = Robolectric.buildActivity(W30DetailSleepActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The checks that follow sample the sleep view at minutes 10, 100 and 230 after 23:25:
        // 23:35 falls in light, 01:05 in the deep span 00:40–02:05, and 03:15 in the awake span
        // 03:10–03:20.
        assertEquals("Deep sleep: 140 min", text(page.getWindow().getDecorView(), R.id.detailDeepTv));
        // the minutes from 23:25 on: 23:35, 01:05, 03:15
        assertEquals("light deep awake", B31SleepTest.stagesDrawn(page, R.id.detailCusSleepView, 10, 100, 230));
        ((android.widget.SeekBar) page.findViewById(R.id.sleepSeekBar)).setProgress(100);
        // With the thumb at 100 the view draws the time 100 minutes after 23:25, which is 01:05,
        // as its first text.
        android.graphics.Canvas canvas = new android.graphics.Canvas();
        page.findViewById(R.id.detailCusSleepView).draw(canvas);
        assertEquals("01:05", shadowOf(canvas).getDrawnTextEvent(0).text);
    }

    @Test public void watchShutterTakesAPictureWithTheWatchInCameraMode() {
        ShadowBluetoothGatt watch = connectWatch();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        W37HomeActivity home = openHome();
        ZhouhaiScreensTest.click(home.findViewById(R.id.newUIStatusLy));
        Activity page = Robolectric.buildActivity(W30SSettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.w30sTakePhotoRow).performClick();
        ActivityController<W30sCameraActivity> camera = Robolectric.buildActivity(W30sCameraActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        // Once the preview surface is up, the page writes command 48, camera mode on.
        W30sCameraActivityTest.surfaceShows(camera.get());
        idleFor(100);
        assertEquals(48, watch.getLatestWrittenBytes()[10]); // the watch's camera mode on
        // Command 6 from the watch works as the shutter, and exactly one picture must be saved.
        watchSends(watch, 6);
        java.io.File[] files = camera.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        // Closing the camera writes command 88 to leave camera mode.
        camera.pause().stop().destroy();
        idleFor(100);
        assertEquals(88, watch.getLatestWrittenBytes()[10]); // and off
    }
}
