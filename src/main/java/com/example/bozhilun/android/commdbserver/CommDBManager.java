/*
 * Each save first deletes the row for the same watch and day, then saves, so a day holds one
 * summary per kind. Each save also writes a CommDownloadDb trend row through saveDownload, which
 * replaces rows the same way. The trend value is a string whose form depends on the kind: a number
 * for steps, sleep and heart, and "systolic-diastolic" for blood. The user id is read from
 * preferences on every save. The upload start reads the bound watch's MAC and runs the sleep
 * upload on a new thread.
 */
package com.example.bozhilun.android.commdbserver;

import android.content.Context;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.litepal.LitePal;

import java.util.List;

/**
 * The daily summaries (steps, sleep, heart, blood) of every watch family: kept for upload, and as
 * CommDownloadDb rows for the trend charts.
 */
public class CommDBManager {

    public static final String COMM_TYPE_STEP = "comm_step_type";
    public static final String COMM_TYPE_SLEEP = "comm_sleep_type";
    public static final String COMM_TYPE_HEART = "comm_heart_type";
    public static final String COMM_TYPE_BLOOD = "comm_blood_type";

    private static CommDBManager commDBManager;

    /**
     * synchronized, so first calls made at the same time still create only one instance.
     */
    public static synchronized CommDBManager getCommDBManager() {
        if (commDBManager == null) commDBManager = new CommDBManager();
        return commDBManager;
    }

    private static String userId() {
        return (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "userId");
    }

    /** The trend rows of one kind of the watch from startDay to endDay, both included. */
    public List<CommDownloadDb> findCommDownloadDb(String mac, String type, String startDay, String endDay) {
        // dateStr is compared as text, so the range and the ascending order hold only for a
        // fixed-width year-month-day form.
        return LitePal.where("deviceCode = ? and commType = ? and dateStr >= ? and dateStr <= ?", mac, type, startDay, endDay)
                .order("dateStr asc").find(CommDownloadDb.class);
    }

    private void saveDownload(String mac, String type, String day, String value) {
        CommDownloadDb db = new CommDownloadDb();
        db.setUserId(userId());
        db.setDeviceCode(mac);
        db.setCommType(type);
        db.setDateStr(day);
        // setStepNumber holds the value for every kind, not only steps.
        db.setStepNumber(value);
        // Deleting the same watch, kind and day first keeps one trend row per day, so a repeat
        // save overwrites the old row instead of adding a second.
        LitePal.deleteAll(CommDownloadDb.class, "deviceCode = ? and commType = ? and dateStr = ?", mac, type, day);
        db.save();
    }

    /**
     * Limited to the given user, while the overload below matches any user of the watch.
     */
    public List<CommSleepDb> findCommSleepForUpload(String mac, String userId, String day) {
        return LitePal.where("devicecode = ? and userid = ? and dateStr = ?", mac, userId, day).find(CommSleepDb.class);
    }

    public List<CommSleepDb> findCommSleepForUpload(String mac, String day) {
        return LitePal.where("devicecode = ? and dateStr = ?", mac, day).find(CommSleepDb.class);
    }

    public List<CommHeartDb> findCommHeartForUpload(String mac, String day) {
        return LitePal.where("devicecode = ? and dateStr = ?", mac, day).find(CommHeartDb.class);
    }

    public List<CommBloodDb> findCommBloodForUpload(String mac, String day) {
        return LitePal.where("devicecode = ? and dateStr = ?", mac, day).find(CommBloodDb.class);
    }

    /** Saves (replaces) the day's heart summary, not yet uploaded, and its trend row (the average). */
    public void saveCommHeartData(String bleName, String mac, String day, int max, int min, int avg) {
        LitePal.deleteAll(CommHeartDb.class, "devicecode = ? and dateStr = ?", mac, day);
        // The row is built with its uploaded flag false.
        new CommHeartDb(userId(), bleName, mac, day, max, min, avg, false).save();
        saveDownload(mac, COMM_TYPE_HEART, day, String.valueOf(avg));
    }

    /** Saves (replaces) the day's blood-pressure summary, not yet uploaded, and its trend row ("high-low"). */
    public void saveCommBloodData(String mac, String day, int systolic, int diastolic) {
        LitePal.deleteAll(CommBloodDb.class, "devicecode = ? and dateStr = ?", mac, day);
        CommBloodDb db = new CommBloodDb();
        db.setUserid(userId());
        db.setDevicecode(mac);
        db.setDateStr(day);
        db.setAvgsystolic(systolic);
        db.setAvgdiastolic(diastolic);
        db.save();
        // Systolic 120 and diastolic 80 store "120-80".
        saveDownload(mac, COMM_TYPE_BLOOD, day, systolic + "-" + diastolic);
    }

    /** Saves (replaces) the day's sleep summary, not yet uploaded, and its trend row (total minutes). */
    public void saveCommSleepDbData(String bleName, String mac, String day, int deep, int shallow, int sober,
                                    int total, String sleepTime, String wakeTime, int wakeCount) {
        LitePal.deleteAll(CommSleepDb.class, "devicecode = ? and dateStr = ?", mac, day);
        CommSleepDb db = new CommSleepDb();
        db.setUserid(userId());
        db.setBleName(bleName);
        db.setDevicecode(mac);
        db.setDateStr(day);
        db.setDeepsleep(deep);
        db.setShallowsleep(shallow);
        db.setSoberlen(sober);
        db.setSleeplen(total);
        db.setSleeptime(sleepTime);
        db.setWaketime(wakeTime);
        db.setWakecount(wakeCount);
        db.save();
        // The trend value is the total minutes passed in; deep, shallow and sober values are not
        // added together here.
        saveDownload(mac, COMM_TYPE_SLEEP, day, String.valueOf(total));
    }

    /** Saves the day's step count as its trend row. */
    public void saveCommCountStepDate(String bleName, String mac, String day, int steps) {
        // Steps get no upload row here, only the trend row.
        saveDownload(mac, COMM_TYPE_STEP, day, String.valueOf(steps));
    }

    /** Sends the watch's sleep summary and details not yet uploaded, in the background. */
    public void startUploadDbService(Context context) {
        final String mac = WatchUtils.getSherpBleMac(context);
        // Without a bound watch MAC, nothing starts.
        if (WatchUtils.isEmpty(mac)) return;
        // Each call starts its own thread, so two calls close together run two uploads at the same
        // time.
        new Thread(() -> {
            // The MAC is read once before the thread starts, so both steps use the same watch. The
            // user id and the current date are read on the thread.
            UploadSleepHelper.findSleepUpload(mac, userId(), WatchUtils.getCurrentDate());
            UploadSleepHelper.uploadSleepDetailToday(mac);
        }).start();
    }
}
