/*
 * Drives the YAK manager singleton against a simulated watch (YakWatch) through Robolectric's
 * Bluetooth shadows, checking both the frames it writes and what it makes of the watch's replies.
 * Each test starts from connect(), which opens the link to the fixed MAC and lets the watch accept
 * it. forget() resets the watch afterwards. A test calls a manager method and runs the main looper
 * with idle() so writes and replies are delivered. It then asserts on watch.written, the listener
 * lists, saved preferences, broadcasts or the rows kept by B30HalfHourDao. Expected frames are
 * built with bytes(), which truncates each int to a byte so unsigned values such as 0xBE can be
 * written as they appear on the wire.
 */
package com.example.bozhilun.android.yak;

import static com.example.bozhilun.android.yak.YakWatch.MAC;
import static com.example.bozhilun.android.yak.YakWatch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.bleutil.AutoConnManager;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.yak.bean.AppAlertStatusBean;
import com.example.bozhilun.android.yak.bean.SingleMeasureResult;
import com.example.bozhilun.android.yak.bean.YakAlarmBean;
import com.example.bozhilun.android.yak.bean.YakBloodBean;
import com.example.bozhilun.android.yak.bean.YakDetailFatBean;
import com.example.bozhilun.android.yak.bean.YakDetailHeartBean;
import com.example.bozhilun.android.yak.bean.YakDetailStepBean;
import com.example.bozhilun.android.yak.bean.YakDetailUVBean;
import com.example.bozhilun.android.yak.bean.YakLongSitBean;
import com.example.bozhilun.android.yak.bean.YakStepNumberBean;
import com.example.bozhilun.android.yak.interfaces.OnYakCountStepListener;
import com.example.bozhilun.android.yak.interfaces.OnYakIsSuccessListener;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/** The YAK manager over the W37 link, with a YAK watch played through the Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class YakBleOperateManagerTest {
    /**
     * The application instance whose shadow records every broadcast and permission grant the tests
     * check.
     */
    final MyApp app = MyApp.getInstance();
    YakWatch watch;
    YakBleOperateManager manager;

    @Before public void connect() throws Exception {
        watch = new YakWatch();
        manager = YakBleOperateManager.getInstance();
        // connYakDevice only starts the link; idle(100) lets the connection attempt reach the
        // Bluetooth shadow before the watch's accept step runs.
        manager.connYakDevice(MAC);
        idle(100);
        watch.accept();
    }

    @After public void forget() {
        YakWatch.forget();
    }

    /**
     * True when any broadcast sent through the application so far has this action; the shadow
     * keeps every intent, so order and repeats do not matter.
     */
    boolean broadcast(String action) {
        for (Intent i : shadowOf(app).getBroadcastIntents()) if (action.equals(i.getAction())) return true;
        return false;
    }

    /**
     * Casts each int to a byte, so 0xBE becomes -66 and compares equal to what the manager writes;
     * only the low eight bits of each value are kept.
     */
    static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }

    @Test public void theSyncAfterConnectingKeepsBatteryStepsAndTheDay() {
        assertTrue(broadcast("com.example.bozhilun.android.yak.connected"));
        // Slot 16 of the day's step list gets 300, which the stored step row must carry.
        watch.detailSteps[16] = 300;
        // Zeros are empty hours here, so 70, 90 and 80 are the only heart readings.
        watch.heart = new int[] {0, 70, 90, 0, 80, 0, 0, 0, 0, 0, 0, 0};
        // Blood comes as high/low pairs, of which only 120/80 and 130/85 are non-zero.
        watch.blood = new int[] {120, 80, 0, 0, 130, 85, 0, 0, 0, 0, 0, 0};
        // The user profile is stored as a JSON string; the sync reads sex, birthday, height and
        // weight from it to build the user-info frame checked below.
        SharedPreferencesUtils.saveObject(app, "saveuserinfodata", "{sex:'M',birthday:'1990-5-20',height:'175 cm',weight:'70 kg'}");
        List<YakStepNumberBean> now = new ArrayList<>();
        manager.setOnYakCurrStepListener(now::add);
        manager.setConnAfterOperate();
        // A long idle lets the whole chain of requests and replies run before anything is checked.
        idle(20000);
        // goal 8000, born 1990-05-20, sex 1 (the watch's code for male), 70 kg, 175 cm
        assertArrayEquals(bytes(0xBE, 1, 3, 0, 11, 0, 0, 0x1F, 0x40, 0x07, 0xC6, 5, 20, 1, 70, 175, 0x0E, 0x0D), watch.written.get(2));
        assertTrue(broadcast("com.example.bozhilun.android.yak_data_sync_complete"));
        // The watch's battery reply of 76 is saved in preferences.
        assertEquals(76, SharedPreferencesUtils.getParam(app, "batter", 0));
        assertEquals(5321, now.get(0).getyCountStep());
        assertTrue(manager.isP9Device()); // the firmware name read with the version tells the P9
        String today = WatchUtils.getCurrentDate();
        // Day data is stored as JSON keyed by MAC, date and kind and read back through Gson; step
        // slot 16 holds the 300 set above.
        YakDetailStepBean day = new Gson().fromJson(B30HalfHourDao.getInstance().findOriginData(MAC, today, "sport"), YakDetailStepBean.class);
        assertEquals(300, (int) day.getStepList().get(16));
        YakDetailHeartBean heart = new Gson().fromJson(B30HalfHourDao.getInstance().findOriginData(MAC, today, "rate"), YakDetailHeartBean.class);
        // Zero hours are skipped: max 90 and min 70 come from 70, 90 and 80, and the latest is 80,
        // the last non-zero hour.
        assertEquals(90, heart.getMaxHeartValue());
        assertEquals(70, heart.getMinHeartValue());
        assertEquals(80, heart.getLatelyHeartValue());
        YakBloodBean[] blood = new Gson().fromJson(B30HalfHourDao.getInstance().findOriginData(MAC, today, "yak_detail_blood"), YakBloodBean[].class);
        // Only the two non-zero pairs become entries.
        assertEquals(2, blood.length);
        // Sleep may be filed under today or the next date, so a row under either passes.
        assertTrue(B30HalfHourDao.getInstance().findOriginData(MAC, today, "w35_detail_sleep") != null
                || B30HalfHourDao.getInstance().findOriginData(MAC, WatchUtils.getNextDate(), "w35_detail_sleep") != null);
    }

    /**
     * The support bytes tell the manager which detail reads to run, so the fat and UV rows are
     * written and the water row is not.
     */
    @Test public void bodyFatAndUvOfAWatchWithoutWaterAreSynced() {
        watch.support[0] = 0x03; // body fat, UV
        watch.support[1] = 0x3F; // steps, sleep, heart, SpO2, blood, temperature; no water
        watch.fat[5] = 22;
        watch.uv[7] = 3;
        manager.setConnAfterOperate();
        idle(20000);
        assertTrue(broadcast("com.example.bozhilun.android.yak_data_sync_complete"));
        String today = WatchUtils.getCurrentDate();
        assertTrue(B30HalfHourDao.getInstance().findOriginData(MAC, today, "yak_detail_water") == null);
        // Each last value is the single reading placed in the detail arrays, slot 5 for fat and
        // slot 7 for UV.
        assertEquals(22, new Gson().fromJson(B30HalfHourDao.getInstance().findOriginData(MAC, today, "yak_detail_body_fat"),
                YakDetailFatBean.class).getLastValue());
        assertEquals(3, new Gson().fromJson(B30HalfHourDao.getInstance().findOriginData(MAC, today, "yak_detail_uv"),
                YakDetailUVBean.class).getLastValue());
    }

    @Test public void batteryReadSendsItsFrameAndKeepsTheLevel() {
        manager.getYakDeviceBattery();
        idle(20);
        // The battery request is the first and only frame written here.
        assertArrayEquals(bytes(0xBE, 1, 4, 1, 0x0E, 0x0D), watch.written.get(0));
        assertEquals(76, SharedPreferencesUtils.getParam(app, "batter", 0));
    }

    @Test public void stepReadSendsItsFrameAndHandsStepsDistanceAndCalories() {
        List<YakStepNumberBean> got = new ArrayList<>();
        manager.getYakCountStep((OnYakCountStepListener) got::add);
        idle(20);
        assertArrayEquals(bytes(0xBE, 2, 3, 0, 7, 0x0E, 0x0D), watch.written.get(0));
        assertEquals(5321, got.get(0).getyCountStep());
        // Distance is compared with a zero delta, so it must be exactly 3900.
        assertEquals(3900, got.get(0).getyDistance(), 0);
        assertEquals(210, got.get(0).getyKcal());
    }

    @Test public void longSitSettingIsWrittenAcknowledgedAndReadBack() {
        List<Boolean> ok = new ArrayList<>();
        manager.setYakLongSitData(true, 9, 30, 18, 0, true, 300, ok::add);
        idle(20);
        // The length byte 8 counts the payload: 1 for on, 9:30 to 18:00, 1 for the whole week,
        // then the interval 300 as 0x012C, high byte first.
        assertArrayEquals(bytes(0xBE, 1, 8, 0, 8, 1, 9, 30, 18, 0, 1, 1, 0x2C, 0x0E, 0x0D), watch.last());
        // The write's acknowledgement reaches the listener exactly once, as true.
        assertEquals(Arrays.asList(true), ok);
        List<YakLongSitBean> read = new ArrayList<>();
        manager.readYakLongSitData(read::add);
        idle(20);
        YakLongSitBean b = read.get(0);
        assertTrue(b.isOpen() && b.isAllWeek());
        assertEquals(Arrays.asList(9, 30, 18, 0, 300), Arrays.asList(b.getStartHour(), b.getStartMinute(), b.getEndHour(), b.getEndMinute(), b.getInterval()));
    }

    /** Each switch is read with the command that set it, and the manager's reply check takes it. */
    @Test public void eachSwitchReadsBackWhatWasSet() {
        List<Runnable> sets = Arrays.asList(() -> manager.setNotDisturb(true), () -> manager.setSwitchLight(true),
                () -> manager.setAllHeartStatus(true), () -> manager.setNightBlood(true), () -> manager.setAutoBlood(true),
                () -> manager.setAutoTemp(true), () -> manager.setAutoUV(true), () -> manager.setAutoFat(true),
                () -> manager.setAutoWater(true), () -> manager.setWarnBlood(true), () -> manager.setWarnUV(true),
                () -> manager.setWarnFat(true), () -> manager.setWarnWater(true), () -> manager.setWarnHeart(true));
        // reads.get(i) pairs with sets.get(i), so both lists must keep the same order and length.
        List<Consumer<OnYakIsSuccessListener>> reads = Arrays.asList(manager::readNotDisturb, manager::readSwitchLightStatus,
                manager::readAllHeartStatus, manager::readNightBlood, manager::readAutoBlood, manager::readAutoTemp,
                manager::readAutoUV, manager::readAutoFat, manager::readAutoWater, manager::readWarnBlood,
                manager::readWarnUV, manager::readWarnFat, manager::readWarnWater, manager::readWarnHeart);
        for (int i = 0; i < sets.size(); i++) {
            List<Boolean> got = new ArrayList<>();
            // Each round reads first, where the fresh watch reports off, then sets on and reads
            // again, so got must be exactly false then true; the message names the failing index.
            reads.get(i).accept(got::add);
            idle(20);
            sets.get(i).run();
            idle(20);
            reads.get(i).accept(got::add);
            idle(20);
            assertEquals("switch " + i, Arrays.asList(false, true), got);
        }
    }

    @Test public void alarmsAreAddedReadAndDeleted() {
        YakAlarmBean wake = new YakAlarmBean(0, 1, true, 7, 30, false, false, false, false, false, false, true, 0);
        YakAlarmBean weekend = new YakAlarmBean(1, 1, false, 9, 0, true, true, false, false, false, false, false, 0);
        List<Boolean> ok = new ArrayList<>();
        // Each add waits on the looper before the next, so both acknowledgements come back as true
        // in order.
        manager.yakAddAlarmData(wake, ok::add);
        idle(20);
        manager.yakAddAlarmData(weekend, ok::add);
        idle(20);
        assertEquals(Arrays.asList(true, true), ok);
        List<List<YakAlarmBean>> read = new ArrayList<>();
        manager.getYakAlarmData(read::add);
        idle(20);
        // read collects every list handed back, so the newest one belongs to this read.
        List<YakAlarmBean> alarms = read.get(read.size() - 1);
        assertEquals(2, alarms.size());
        assertTrue(alarms.get(0).isOpen() && alarms.get(0).isOpenMonday() && !alarms.get(0).isOpenSunday());
        assertEquals(Arrays.asList(7, 30), Arrays.asList(alarms.get(0).getHour(), alarms.get(0).getMinute()));
        assertTrue(!alarms.get(1).isOpen() && alarms.get(1).isOpenSunday() && alarms.get(1).isOpenSaturday());
        // Deleting the first alarm leaves only the 9:00 one.
        manager.deleteYakAlarm(wake, ok::add);
        idle(20);
        manager.getYakAlarmData(read::add);
        idle(20);
        assertEquals(1, read.get(read.size() - 1).size());
        assertEquals(9, read.get(read.size() - 1).get(0).getHour());
    }

    @Test public void appAlertSwitchesReadBackByApp() {
        AppAlertStatusBean set = new AppAlertStatusBean();
        set.setWeChatStatus(true);
        set.setGmailStatus(true);
        // Only two apps are switched on; the read-back must show just those two on and the others
        // checked here off.
        manager.setAppAlertStatus(set);
        idle(20);
        List<AppAlertStatusBean> got = new ArrayList<>();
        manager.getAppAlertStatus(got::add);
        idle(20);
        AppAlertStatusBean b = got.get(0);
        assertTrue(b.isWeChatStatus() && b.isGmailStatus());
        assertFalse(b.isPhoneStatus() || b.isQqStatus() || b.isSnapchatStatus());
    }

    /** A single measurement takes only the reply that echoes its type and command. */
    @Test public void singleMeasurementsTakeTheirOwnReply() {
        List<SingleMeasureResult> got = new ArrayList<>();
        manager.setSingleMeasureHeart(true, got::add);
        idle(20);
        // The last write is the start frame; its type and command bytes are echoed in the replies
        // built below.
        byte[] start = watch.last();
        // Same command but type 3: the type does not match, so no result is added.
        watch.send(0xDE, 3, start[2], 0, 3, 1, 0, 0, 0x0E, 0x0D);
        // Matching type and command with payload 1, 72: this one is taken, giving 72.
        watch.send(0xDE, start[1], start[2], 0, 2, 1, 72, 0x0E, 0x0D);
        idle(20);
        assertEquals(1, got.size());
        assertEquals(72, got.get(0).getResult());
        manager.setSingleMeasureBlood(true, got::add);
        idle(20);
        start = watch.last();
        // The blood reply carries two values, 125 and 82, handed on as result and result2.
        watch.send(0xDE, start[1], start[2], 0, 3, 1, 125, 82, 0x0E, 0x0D);
        idle(20);
        assertEquals(Arrays.asList(125, 82), Arrays.asList(got.get(1).getResult(), got.get(1).getResult2()));
    }

    /** A "more" packet: length 0x0D, the index, twelve values. */
    void more(int cmd, int index, int... values) {
        // Twenty bytes: start 0xDE, type 2, the command, a two-byte length whose low byte is 0x0D
        // (thirteen, the index plus twelve values), the values from byte 6, and the 0x0E 0x0D end;
        // unset values stay zero.
        int[] f = new int[20];
        f[0] = 0xDE;
        f[1] = 2;
        f[2] = cmd;
        f[4] = 0x0D;
        f[5] = index;
        System.arraycopy(values, 0, f, 6, values.length);
        f[18] = 0x0E;
        f[19] = 0x0D;
        watch.send(f);
    }

    /**
     * Sends the zero-length frame that ends a multi-packet reply, then idles so the collected
     * packets reach the listener.
     */
    void done(int cmd) {
        watch.send(0xDE, 2, cmd, 0, 0, 0x0E, 0x0D);
        idle(20);
    }

    /** Packets with length 0x0D ("more") collect until the frame with length 0x00 ("done"). */
    @Test public void multiPacketRepliesCollectUntilDone() {
        // With answers off the watch stays silent, so the test feeds every packet itself.
        watch.answers = false;
        List<YakDetailHeartBean> heart = new ArrayList<>();
        manager.getYakDetailHeart(heart::add);
        idle(20);
        more(5, 1, 99);                                  // dropped: index 0 starts the read anew
        more(5, 0, 60);
        more(5, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 70);
        more(5, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 90); // a repeated index replaces the packet
        done(5);
        YakDetailHeartBean h = heart.get(0);
        // Two packets of twelve give 24 hourly values; only 60 at hour 0 and 90 at hour 23 are
        // non-zero, so max 90, min 60, average (60 + 90) / 2 = 75, and latest 90.
        assertEquals(24, h.getHeartSourceList().size());
        assertEquals(Arrays.asList(90, 60, 75, 90), Arrays.asList(h.getMaxHeartValue(), h.getMinHeartValue(), h.getAvgHeartValue(), h.getLatelyHeartValue()));
        // Each hour's time value is its minutes from midnight, so hour 23 is 1380.
        assertEquals(23 * 60, h.getHeartList().get(23).getTimeValue());

        List<YakDetailStepBean> steps = new ArrayList<>();
        manager.getYakDetailStep(steps::add);
        idle(20);
        // Step values are two bytes, high first: 0x012C is 300 in slot 1, and 0x03E8 in the sixth
        // pair of packet 1 is 1000 at slot 6 + 5 = 11.
        more(4, 0, 0, 0, 0x01, 0x2C);
        more(4, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x03, 0xE8);
        done(4);
        List<Integer> list = steps.get(0).getStepList();
        // The list holds 48 slots though only twelve values were sent.
        assertEquals(48, list.size());
        assertEquals(Arrays.asList(300, 1000), Arrays.asList(list.get(1), list.get(11)));

        List<List<YakBloodBean>> blood = new ArrayList<>();
        manager.getYakBloodDetail(blood::add);
        idle(20);
        more(6, 0, 120, 80, 0, 0, 130, 85);              // a pair of zeros keeps its 5-minute slot
        more(6, 1, 0, 0, 110, 70);
        done(6);
        List<Integer> got = new ArrayList<>();
        // Pairs run six per packet, each a 5-minute slot: 120/80 is slot 0 at minute 0, 130/85 is
        // slot 2 at minute 10, and 110/70, the second pair of packet 1, is slot 7 at minute 35;
        // zero pairs give no entry.
        for (YakBloodBean b : blood.get(0)) got.addAll(Arrays.asList(b.getTimeValue(), b.getHeightBp(), b.getLowBp()));
        assertEquals(Arrays.asList(0, 120, 80, 10, 130, 85, 35, 110, 70), got);
    }

    @Test public void autoConnectReconnectsTheLastYakWatch() {
        // The current link is dropped through the W37 manager before auto-connect is started.
        app.getW37BleOperateManager().disBleDeviceByMac(MAC);
        idle(100);
        // Location permission and the saved MAC are set first, so auto-connect has a last watch to
        // look for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SharedPreferencesUtils.saveObject(app, "mylanmac", MAC);
        // Counts the GATT links opened to the MAC so far; a reconnect must add exactly one.
        int links = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().size();
        AutoConnManager.getInstance().startAutoConn(DeviceType.YAK);
        idle(100);
        assertEquals(links + 1, shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().size());
    }
}
