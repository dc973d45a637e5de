/*
 * A lazily created singleton driven by the home screen: getDeviceMsgData reads battery and live
 * steps, and readAllHealthData reads the stored history. Every JSON row goes through save into
 * B30HalfHourDao under MyApp's current address, and nothing is stored while that address is null.
 * Results come back on the library's callbacks and are passed to the single ConnBleMsgDataListener
 * set last. Summaries worked out from half hours and nights go to CommDBManager, and a read's
 * outcome reaches its completion callback through a small array shared by the listeners.
 */
package com.example.bozhilun.android.b30.service;

import android.content.Context;
import android.content.Intent;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.b30.bean.B30HalfHourDB;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.model.CusVPHalfHourBpData;
import com.example.bozhilun.android.b30.model.CusVPHalfRateData;
import com.example.bozhilun.android.b30.model.CusVPHalfSportData;
import com.example.bozhilun.android.b31.model.B31HRVBean;
import com.example.bozhilun.android.b31.model.B31Spo2hBean;
import com.example.bozhilun.android.b31.model.StepDetailBean;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.commdbserver.CommDBManager;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.evmero.protocol.listener.data.IBatteryDataListener;
import com.evmero.protocol.listener.data.IOriginData3Listener;
import com.evmero.protocol.listener.data.ISleepDataListener;
import com.evmero.protocol.listener.data.ISportDataListener;
import com.evmero.protocol.model.datas.BatteryData;
import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.model.datas.HalfHourBpData;
import com.evmero.protocol.model.datas.HalfHourRateData;
import com.evmero.protocol.model.datas.HalfHourSportData;
import com.evmero.protocol.model.datas.OriginData3;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.SleepData;
import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.evmero.protocol.model.datas.SportData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the connected veep watch's battery, live steps and stored history through
 * VPOperateManager, keeps them (half hours in B30HalfHourDao, the day's steps, heart and blood
 * summaries in CommDBManager, SpO2 and HRV records with their full details as B31Spo2hBean /
 * B31HRVBean, the nights as CusVPSleepData and their summaries) and tells the home screen.
 */
public class ConnBleHelpService {

    private static ConnBleHelpService connBleHelpService;

    private final Gson gson = new Gson();
    /**
     * Only one listener at a time: setting a new one replaces the old, and while it is null the
     * results are stored but not reported.
     */
    private ConnBleMsgDataListener connBleMsgDataListener;

    public static synchronized ConnBleHelpService getConnBleHelpService() {
        if (connBleHelpService == null) connBleHelpService = new ConnBleHelpService();
        return connBleHelpService;
    }

    public void setConnBleMsgDataListener(ConnBleMsgDataListener connBleMsgDataListener) {
        this.connBleMsgDataListener = connBleMsgDataListener;
    }

    /** Battery level, then today's steps (kept under "detail_step"). */
    public void getDeviceMsgData() {
        MyApp.getInstance().getVpOperateManager().readBattery(null, new IBatteryDataListener() {
            @Override
            public void onDataChange(BatteryData batteryData) {
                // With no listener attached the level is dropped, since nothing stores it.
                if (connBleMsgDataListener != null)
                    connBleMsgDataListener.getBleBatteryData(batteryData.getBatteryLevel());
            }
        });
        MyApp.getInstance().getVpOperateManager().readSportStep(null, new ISportDataListener() {
            @Override
            public void onSportDataChange(SportData sportData) {
                // Today's totals are kept as JSON, so detail screens can show them without asking
                // the watch.
                StepDetailBean bean = new StepDetailBean(sportData.getStep(), sportData.getDis(),
                        sportData.getKcal(), sportData.getCalcType());
                save(WatchUtils.getCurrentDate(), "detail_step", gson.toJson(bean));
                String mac = MyApp.getInstance().getMacAddress();
                // The common database gets today's count only from this live read; saveHalfHour
                // skips today's date for that reason.
                if (mac != null) CommDBManager.getCommDBManager().saveCommCountStepDate(MyCommandManager.DEVICENAME, mac,
                        WatchUtils.getCurrentDate(), sportData.getStep());
                if (connBleMsgDataListener != null) {
                    // Both overloads are fed: the plain count, then the bean with distance and
                    // kcal.
                    connBleMsgDataListener.getBleSportData(sportData.getStep());
                    connBleMsgDataListener.getBleSportData(bean);
                }
            }
        });
    }

    /**
     * Reads the watch's stored history: only today when today was read already, else the days
     * the watch keeps. Each day's half hours are stored under "sport", "rate" and "bp"; at the end
     * "b31.spo2_complete" and "b31.hrv_complete" tell (isUpdate) whether records were stored.
     * The nights of those days are read first (saveNight).
     */
    public void readAllHealthData(final boolean isToday) {
        final Context context = MyApp.getContext();
        // stored[0] is for SpO2 and stored[1] for HRV. Each becomes true once any record of that
        // kind saves during this read, and it is an array so the anonymous listener can change it.
        final boolean[] stored = new boolean[2];
        // A flag written by B30ConnStateService's feature read, defaulting to false before any
        // read; it is passed as readOriginData3's last argument.
        boolean spo2 = (boolean) SharedPreferencesUtils.getParam(context, "is_support_spo2", false);
        MyApp.getInstance().getVpOperateManager().readSleepData(null, new ISleepDataListener() {
            @Override
            public void onSleepDataChange(SleepData sleepData) {
                saveNight(sleepData);
            }
        }, isToday ? 1 : 3);
        // Started straight after the sleep read without waiting for it.
        MyApp.getInstance().getVpOperateManager().readOriginData3(null, new IOriginData3Listener() {
            @Override
            public void onOriginFiveMinuteListDataChange(List<OriginData3> list) {
                // no screen reads the five-minute records themselves: their half hours come next
            }

            @Override
            public void onOriginHalfHourDataChange(OriginHalfHourData data) {
                // Null packets are skipped; saveHalfHour files a whole packet under the date of
                // its last entry.
                if (data != null) saveHalfHour(data);
            }

            @Override
            public void onOriginHRVOriginListDataChange(List<HRVOriginData> list) {
                String mac = MyApp.getInstance().getMacAddress();
                // With no connected address nothing is stored and stored[1] stays false.
                if (mac == null) return;
                for (HRVOriginData d : list) {
                    // Before the first record of the list, that watch's rows for the same date are
                    // deleted, so a re-read replaces them instead of adding copies. The delete
                    // keys on the first record's date only, which treats the list as one day; an
                    // empty list deletes nothing.
                    if (d == list.get(0)) LitePal.deleteAll(B31HRVBean.class, "bleMac = ? and dateStr = ?", mac, d.getDate());
                    B31HRVBean bean = new B31HRVBean();
                    bean.setBleMac(mac);
                    bean.setDateStr(d.getDate());
                    bean.setHrvDataStr(gson.toJson(d));
                    // |= keeps the flag true once any save succeeds; for example saves returning
                    // false, true, false leave it true.
                    stored[1] |= bean.save();
                }
            }

            @Override
            public void onOriginSpo2OriginListDataChange(List<Spo2hOriginData> list) {
                String mac = MyApp.getInstance().getMacAddress();
                if (mac == null) return;
                for (Spo2hOriginData d : list) {
                    // Same replace-by-date rule as for HRV: this watch's rows for the first
                    // record's date go before the new ones are saved.
                    if (d == list.get(0)) LitePal.deleteAll(B31Spo2hBean.class, "bleMac = ? and dateStr = ?", mac, d.getDate());
                    B31Spo2hBean bean = new B31Spo2hBean();
                    bean.setBleMac(mac);
                    bean.setDateStr(d.getDate());
                    bean.setSpo2hOriginData(gson.toJson(d));
                    stored[0] |= bean.save();
                }
            }

            @Override
            public void onReadOriginProgressDetail(int day, String date, int allPackage, int currentPackage) {
            }

            @Override
            public void onReadOriginProgress(float progress) {
            }

            @Override
            public void onReadOriginComplete() {
                // Today is recorded as the last update date in "localize_tool" preferences, even
                // when nothing was stored.
                context.getSharedPreferences("localize_tool", Context.MODE_PRIVATE).edit()
                        .putString("update_date", WatchUtils.getCurrentDate()).apply();
                if (connBleMsgDataListener != null) connBleMsgDataListener.onOriginData();
                // Both broadcasts always go out; isUpdate is false for a kind when none of its
                // records saved, for example when the watch sent no SpO2 list.
                context.sendBroadcast(new Intent("com.example.bozhilun.android.b31.spo2_complete").putExtra("isUpdate", stored[0]));
                context.sendBroadcast(new Intent("com.example.bozhilun.android.b31.hrv_complete").putExtra("isUpdate", stored[1]));
            }
        }, new ReadOriginSetting(0, 1, isToday, 3), true, spo2);
    }

    private void saveHalfHour(OriginHalfHourData data) {
        // Ends up as the date of the last entry read, with blood pressure read last, and stays
        // null only when all three lists are empty.
        String date = null;
        List<CusVPHalfSportData> sports = new ArrayList<>();
        for (HalfHourSportData d : data.getHalfHourSportDatas()) {
            CusVPHalfSportData c = new CusVPHalfSportData();
            c.setDate(date = d.getDate());
            // TimeData becomes "HH:mm" text.
            c.setTime(clock(d.getTime()));
            c.setStepValue(d.getStepValue());
            sports.add(c);
        }
        List<CusVPHalfRateData> rates = new ArrayList<>();
        for (HalfHourRateData d : data.getHalfHourRateDatas()) {
            CusVPHalfRateData c = new CusVPHalfRateData();
            c.setDate(date = d.getDate());
            c.setTime(clock(d.getTime()));
            c.setRateValue(d.getRateValue());
            rates.add(c);
        }
        List<CusVPHalfHourBpData> bps = new ArrayList<>();
        for (HalfHourBpData d : data.getHalfHourBps()) {
            CusVPHalfHourBpData c = new CusVPHalfHourBpData();
            c.setDate(date = d.getDate());
            c.setTime(clock(d.getTime()));
            c.setHighValue(d.getHighValue());
            c.setLowValue(d.getLowValue());
            bps.add(c);
        }
        // An empty packet stores nothing and leaves earlier rows for the day as they were.
        if (date == null) return;
        // Each save replaces the day's previous JSON of that type, so the three rows always
        // reflect the latest packet.
        save(date, "sport", gson.toJson(sports));
        save(date, "rate", gson.toJson(rates));
        save(date, "bp", gson.toJson(bps));
        saveDaySummary(date, rates, bps);
        // today's count comes from the watch's live steps (getDeviceMsgData)
        String mac = MyApp.getInstance().getMacAddress();
        // Past days only, since today's total comes from the live read; with no address nothing
        // more is written.
        if (mac == null || date.equals(WatchUtils.getCurrentDate())) return;
        int steps = 0;
        // For example, half hours of 120, 0 and 340 steps give 460 for the day.
        for (CusVPHalfSportData s : sports) steps += s.getStepValue();
        CommDBManager.getCommDBManager().saveCommCountStepDate(MyCommandManager.DEVICENAME, mac, date, steps);
    }

    /**
     * A night: protocol version 0 keeps it under "sleep" on the day before its wake day, other
     * versions under "precision_sleep" on the wake day; its summary (deep, light, awake minutes,
     * clock times, awakenings) goes to CommDBManager on the wake day.
     */
    private void saveNight(SleepData night) {
        String mac = MyApp.getInstance().getMacAddress();
        // With no connected address the night is neither stored nor summarised.
        if (mac == null) return;
        String wake = night.getDate();
        // The protocol version is written by B30ConnStateService's feature read, and 0 is assumed
        // before any read.
        if ((int) SharedPreferencesUtils.getParam(MyApp.getContext(), "vp_origin_protcol_version", 0) == 0) {
            save(WatchUtils.obtainAroundDate(wake, true), "sleep", gson.toJson(night));
        } else {
            save(wake, "precision_sleep", gson.toJson(night));
        }
        // Each character of the line counts as five minutes: '1' adds to deep, '0' to light and
        // any other character to awake. An awakening is counted at the start of each run of '2'.
        // For example, "0012201" gives light 15, deep 10, awake 10 and 1 awakening.
        int deep = 0, light = 0, awake = 0, awakenings = 0;
        // Starts as NUL, so a line that begins with '2' counts as an awakening.
        char last = 0;
        for (char c : night.getSleepLine().toCharArray()) {
            if (c == '1') deep += 5;
            else if (c == '0') light += 5;
            else awake += 5;
            if (c == '2' && last != '2') awakenings++;
            last = c;
        }
        // The summary always goes under the wake date, whichever row type the protocol version
        // chose.
        CommDBManager.getCommDBManager().saveCommSleepDbData(MyCommandManager.DEVICENAME, mac, wake, deep, light, awake,
                night.getAllSleepTime(), clock(night.getSleepDown()), clock(night.getSleepUp()), awakenings);
    }

    /** The day's heart (max, min, average) and blood-pressure (averages) summaries the home cards read. */
    private void saveDaySummary(String date, List<CusVPHalfRateData> rates, List<CusVPHalfHourBpData> bps) {
        String mac = MyApp.getInstance().getMacAddress();
        if (mac == null) return;
        // min starts at Integer.MAX_VALUE so the first valid reading replaces it; the n > 0 check
        // keeps that starting value from ever being written.
        int max = 0, min = Integer.MAX_VALUE, sum = 0, n = 0;
        for (CusVPHalfRateData r : rates) {
            // Rates of 0 or less are gaps. For example, 60, 0 and 80 give max 80, min 60 and
            // average 140 / 2 = 70.
            if (r.getRateValue() <= 0) continue;
            max = Math.max(max, r.getRateValue());
            min = Math.min(min, r.getRateValue());
            sum += r.getRateValue();
            n++;
        }
        // Integer division truncates the average, so 60 and 81 give 70.
        if (n > 0) CommDBManager.getCommDBManager().saveCommHeartData(MyCommandManager.DEVICENAME, mac, date, max, min, sum / n);
        int high = 0, low = 0, m = 0;
        for (CusVPHalfHourBpData b : bps) {
            // Only half hours with a positive high value count, and their low values are averaged
            // along with them. For example, (120, 80), (0, 0) and (130, 85) give 125 and 165 / 2 =
            // 82.
            if (b.getHighValue() <= 0) continue;
            high += b.getHighValue();
            low += b.getLowValue();
            m++;
        }
        if (m > 0) CommDBManager.getCommDBManager().saveCommBloodData(mac, date, high / m, low / m);
    }

    private static String clock(TimeData time) {
        // Locale.US keeps the digits ASCII; hour 7, minute 5 gives "07:05".
        return String.format(Locale.US, "%02d:%02d", time.getHour(), time.getMinute());
    }

    /**
     * The new row carries upload 0, so every save here marks that day and type as not yet
     * uploaded.
     */
    private void save(String date, String type, String json) {
        String mac = MyApp.getInstance().getMacAddress();
        if (mac == null) return;
        B30HalfHourDB db = new B30HalfHourDB();
        db.setAddress(mac);
        db.setDate(date);
        db.setType(type);
        db.setOriginData(json);
        // Updates the existing row of the same address, date and type if there is one, otherwise
        // inserts.
        B30HalfHourDao.getInstance().saveOriginData(db);
    }

    /** What the home screen hears from the watch. */
    public interface ConnBleMsgDataListener {
        void getBleBatteryData(int batteryLevel);

        void getBleSportData(int step);

        void getBleSportData(StepDetailBean stepDetailBean);

        /**
         * Called once per readAllHealthData completion, before its two broadcasts.
         */
        void onOriginData();
    }
}
