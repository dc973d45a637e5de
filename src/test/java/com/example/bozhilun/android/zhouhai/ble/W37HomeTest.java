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
import android.content.ComponentName;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.zhouhai.ZhouhaiScreensTest;
import com.example.bozhilun.android.bleutil.AutoConnManager;
import com.example.bozhilun.android.h8.utils.WatchConstants;
import com.example.bozhilun.android.zhouhai.activity.W30DetailHeartActivity;
import com.example.bozhilun.android.zhouhai.activity.W30DetailSleepActivity;
import com.example.bozhilun.android.zhouhai.activity.W30DetailSportActivity;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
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
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The W37 home, its settings page and its detail screens, with a ZH watch played by the GATT shadows. */
@RunWith(RobolectricTestRunner.class)
public class W37HomeTest {
    static final String MAC = "00:11:22:33:44:37";
    final MyApp app = MyApp.getInstance();

    @Before public void braceletService() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ZhBraceletService zh = Robolectric.setupService(ZhBraceletService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ZhBraceletService.class), zh.onBind(null));
        app.startZhouHaiService();
        idleFor(0);
        // the manager keeps the service of the application it was made in
        Field f = ZHBleOperateManager.class.getDeclaredField("zhBleOperateManager");
        f.setAccessible(true);
        f.set(null, null);
        // its 4-second guard runs on the clock, which each test starts anew
        Field auto = AutoConnManager.class.getDeclaredField("mAutoConnManager");
        auto.setAccessible(true);
        auto.set(null, null);
    }

    @After public void forgetTheWatch() {
        MyCommandManager.DEVICENAME = null;
        MyCommandManager.deviceType = DeviceType.NOONE;
    }

    /** The gatt that the bracelet service opened to the watch, or null. */
    static BluetoothGatt gatt() {
        List<BluetoothGatt> gatts = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts();
        return gatts.isEmpty() ? null : gatts.get(gatts.size() - 1);
    }

    /** Connects the watch through the manager, as the search screen does, and answers as the watch. */
    ShadowBluetoothGatt connectWatch() {
        app.setMacAddress(MAC);
        ZHBleOperateManager.getInstance().connZHDevice(MAC);
        idleFor(1000);
        ShadowBluetoothGatt shadow = shadowOf(gatt());
        shadow.addDiscoverableService(service(zh16("ab01"), zh16("ab02"), zh16("ab03")));
        shadow.notifyConnection(MAC);
        idleFor(2000);
        return shadow;
    }

    /** The watch notifies a data frame (BleProtocolTest.frame) whose payload starts with today's packed date. */
    static void watchSends(ShadowBluetoothGatt watch, int cmd, int... body) {
        java.time.LocalDate d = java.time.LocalDate.now();
        int[] payload = new int[body.length + 2];
        payload[0] = (d.getYear() - 2000) << 2 | d.getMonthValue() >> 2;
        payload[1] = (d.getMonthValue() & 3) << 6 | d.getDayOfMonth() << 1;
        System.arraycopy(body, 0, payload, 2, body.length);
        BluetoothGatt gatt = gatt();
        android.bluetooth.BluetoothGattCharacteristic notify = gatt.getService(zh16("ab01")).getCharacteristic(zh16("ab03"));
        byte[] f = BleProtocolTest.frame(cmd, payload);
        f[2] = (byte) ((f.length - 8) >> 8);
        for (int i = 0; i < f.length; i += 20) {
            notify.setValue(java.util.Arrays.copyOfRange(f, i, Math.min(f.length, i + 20)));
            watch.getGattCallback().onCharacteristicChanged(gatt, notify);
        }
        idleFor(100);
    }

    @Test public void intelDetailShowsTheDayTheWatchSent() {
        ShadowBluetoothGatt watch = connectWatch();
        watchSends(watch, 2, 0, 3, 0x0F, 0xA0, 0x13, 0x88, 0, 0);
        Activity detail = Robolectric.buildActivity(W37IntelDetailActivity.class).setup().get();
        assertEquals("9000", ((TextView) detail.findViewById(R.id.w37IntelStepTv)).getText().toString());
        assertEquals("--", ((TextView) detail.findViewById(R.id.w37IntelHeartTv)).getText().toString());
    }

    /** The home as the search screen opens it once the watch connected. */
    W37HomeActivity openHome() {
        WatchConstants.isScanConn = true;
        W37HomeActivity home = Robolectric.buildActivity(W37HomeActivity.class).setup().get();
        idleFor(1000);
        return home;
    }

    static int[] sleepEntry(int hour, int minute, int state) {
        return new int[] {hour << 3 | minute >> 3, (minute & 7) << 5 | state};
    }

    /** The watch answers the sync: 9000 steps, a heart record (70 and 80 bpm), a night of 2 h deep and 3.5 h light sleep, done. */
    static void watchSyncs(ShadowBluetoothGatt watch) {
        watchSends(watch, 2, 0, 3, 0x0F, 0xA0, 0x13, 0x88, 0, 0);
        int[] heart = new int[2 + 288];
        heart[2] = 70;
        heart[4] = 80;
        watchSends(watch, 13, heart);
        int[] sleep = {4, 0, 0, 0, 0, 0, 0, 0, 0};
        int[][] entries = {sleepEntry(1, 0, 1), sleepEntry(1, 0, 3), sleepEntry(3, 0, 2), sleepEntry(6, 30, 5)};
        for (int i = 0; i < 4; i++) System.arraycopy(entries[i], 0, sleep, 1 + 2 * i, 2);
        watchSends(watch, 3, sleep);
        watchSends(watch, 4);
        idleFor(1000);
    }

    /** The record page's cards, each scrolled to on the screen. */
    List<RecyclerView.ViewHolder> cards(Activity home) {
        RecyclerView grid = home.findViewById(R.id.newUIRecyclerView);
        List<RecyclerView.ViewHolder> cards = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) cards.add(grid.findViewHolderForAdapterPosition(i));
        for (RecyclerView.ViewHolder card : cards) reached(card.itemView);
        return cards;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void homeSyncsTheWatchAndItsCardsOpenTheDetails() throws Exception {
        ShadowBluetoothGatt watch = connectWatch();
        W37HomeActivity home = openHome();
        assertEquals(1, watch.getLatestWrittenBytes()[10]); // the refresh set the watch's time
        watchSyncs(watch);
        CircleProgress ring = home.findViewById(R.id.newCurrStepCircleView);
        for (int i = 0; i < 500 && ring.getValue() == 0; i++) { // the page reads the day's steps on a worker thread
            Thread.sleep(20);
            idleFor(10);
        }
        assertEquals(9000, ring.getValue(), 0);
        List<RecyclerView.ViewHolder> cards = cards(home);
        assertEquals("75", text(cards.get(0).itemView, R.id.itemNewHeartValueTv));
        assertEquals("5.5", text(cards.get(1).itemView, R.id.itemNewSleepValueTv));
        Class<?>[] details = {W30DetailHeartActivity.class, W30DetailSleepActivity.class, W30DetailSportActivity.class};
        for (int i = 0; i < details.length; i++) {
            cards.get(i).itemView.performClick();
            assertEquals(details[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.newUIHomeDateTv).performLongClick();
        assertEquals(W37IntelDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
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
        int links = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().size();
        controller.pause().stop().start().resume();
        idleFor(2000);
        assertEquals(links + 1, shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().size());
        // while no watch is linked the status row gives up the watch and goes to the search screen
        ZhouhaiScreensTest.click(controller.get().findViewById(R.id.newUIStatusLy));
        assertEquals(SearchDeviceActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreferencesUtils.readObject(app, "mylanmac"));
        assertTrue(controller.get().isFinishing());
    }

    @Test @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void settingsPageFromTheHomeWritesTheWatchAndShowsItsSettingsAgain() {
        ShadowBluetoothGatt watch = connectWatch();
        W37HomeActivity home = openHome();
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
        assertEquals(9, frame[10]);
        assertEquals(0, frame[13]);
        ((CompoundButton) page.findViewById(R.id.w30sUnitSwitch)).performClick();
        idleFor(100);
        assertEquals(8, watch.getLatestWrittenBytes()[10]);
        Activity again = Robolectric.buildActivity(W30SSettingActivity.class, open).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.w30sTimeSwitch)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.w30sUnitSwitch)).isChecked());
    }

    @Test public void settingsRowsOpenTheFamilysScreens() {
        Activity page = Robolectric.buildActivity(W30SSettingActivity.class).setup().get();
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
        db.setDevicecode(MAC);
        db.setDateStr(WatchUtils.getCurrentDate());
        db.setAvgsystolic(121);
        db.setAvgdiastolic(79);
        db.save();
        Activity detail = Robolectric.buildActivity(W37BloodDetailActivity.class).setup().get();
        TextView shown = detail.findViewById(R.id.w37BloodDetailTv);
        assertEquals("121/79 mmHg", shown.getText().toString());
        detail.findViewById(R.id.commArrowLeft).performClick();
        assertEquals("--", shown.getText().toString());
    }
}
