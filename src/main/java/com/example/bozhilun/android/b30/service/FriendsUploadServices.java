/*
 * A started service that does all its work in onStartCommand and then stops itself. It builds one
 * JSON object from today's rows for the saved watch, adding each part only when a row exists, then
 * posts every part to "upload". opt turns any missing part into null. Any exception while
 * building, such as unparsable numbers or settings, is caught and printed, and then nothing is
 * posted, while the upload of the common database has already been started either way.
 */
package com.example.bozhilun.android.b30.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evmero.protocol.util.SportUtil;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.women.WomenDetailActivity;
import com.example.bozhilun.android.bean.UserInfoBean;
import com.example.bozhilun.android.commdbserver.CommBloodDb;
import com.example.bozhilun.android.commdbserver.CommDBManager;
import com.example.bozhilun.android.commdbserver.CommDownloadDb;
import com.example.bozhilun.android.commdbserver.CommHeartDb;
import com.example.bozhilun.android.commdbserver.CommSleepDb;
import com.example.bozhilun.android.friend.FriendApi;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.zhouhai.activity.W30DetailHeartActivity;
import com.example.bozhilun.android.zhouhai.activity.W30DetailSportActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Started by the homes after a sync: hands the day's records to the upload of the common
 * database, and uploads the day's steps (with distance and kcal for the user's height), sleep,
 * heart and blood pressure that CommDBManager holds for the watch, a ZH watch's hourly steps and
 * half-hour heart rates, and the cycle settings last saved on the women's page, which the user's
 * friends see (friend/upload), then stops.
 */
public class FriendsUploadServices extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CommDBManager db = CommDBManager.getCommDBManager();
        // Started first and on its own, even when no watch is saved.
        db.startUploadDbService(this);
        String mac = WatchUtils.getSherpBleMac(this), day = WatchUtils.getCurrentDate();
        // With no saved address the friend upload is skipped entirely.
        if (!WatchUtils.isEmpty(mac)) {
            try {
                JSONObject up = new JSONObject();
                // The range from today to today, so only today's row is read.
                List<CommDownloadDb> steps = db.findCommDownloadDb(mac, CommDBManager.COMM_TYPE_STEP, day, day);
                if (!steps.isEmpty()) {
                    // The step count is stored as text; a non-numeric value throws to the outer
                    // catch and cancels the post.
                    int step = Integer.parseInt(steps.get(0).getStepNumber());
                    String height = UserInfoBean.read(this).getHeight();
                    // Falls back to 170 cm when the height is unset; every character other than
                    // digits and dots is removed, so "175cm" reads as 175, and text with no digits
                    // throws.
                    double cm = height == null ? 170 : Double.parseDouble(height.replaceAll("[^0-9.]", ""));
                    up.put("steps", step).put("distance", SportUtil.getDistance3(step, cm)).put("kcal", SportUtil.getKcal1(step, cm, false));
                }
                // Only the first row of each kind is sent.
                List<CommSleepDb> sleep = db.findCommSleepForUpload(mac, day);
                if (!sleep.isEmpty()) {
                    CommSleepDb s = sleep.get(0);
                    up.put("sleep", new JSONObject().put("deep", s.getDeepsleep()).put("shallow", s.getShallowsleep())
                            .put("total", s.getSleeplen()).put("sleeptime", s.getSleeptime()).put("waketime", s.getWaketime())
                            .put("wakecount", s.getWakecount()));
                }
                List<CommHeartDb> heart = db.findCommHeartForUpload(mac, day);
                if (!heart.isEmpty()) {
                    CommHeartDb h = heart.get(0);
                    up.put("heart", new JSONObject().put("max", h.getMaxheartrate()).put("min", h.getMinheartrate()).put("avg", h.getAvgheartrate()));
                }
                List<CommBloodDb> blood = db.findCommBloodForUpload(mac, day);
                if (!blood.isEmpty()) {
                    up.put("blood", new JSONObject().put("high", blood.get(0).getAvgsystolic()).put("low", blood.get(0).getAvgdiastolic()));
                }
                try { // the day's hours and half hours as a ZH watch's sync kept them (the records of other watches are not of that form)
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the Map<String, String> type for
                    // Gson.
                    Type record = new TypeToken<Map<String, String>>() {}.getType();
                    Map<String, String> sport = gson.fromJson(B30HalfHourDao.getInstance().findOriginData(mac, day, "sport"), record);
                    Map<String, String> rate = gson.fromJson(B30HalfHourDao.getInstance().findOriginData(mac, day, "rate"), record);
                    // The lists go to JSON text through Gson and back through JSONArray, so they
                    // nest inside the org.json object.
                    up.put("stepRows", new JSONArray(gson.toJson(W30DetailSportActivity.hourRows(sport))));
                    up.put("heartRows", new JSONArray(gson.toJson(W30DetailHeartActivity.readings(W30DetailHeartActivity.slots(rate, day)))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The saved settings text is parsed as JSON; malformed text throws to the outer
                // catch and cancels the post.
                String women = (String) SharedPreferencesUtils.getParam(this, WomenDetailActivity.WOMEN_SETTING, "");
                if (!women.isEmpty()) up.put("women", new JSONObject(women));
                FriendApi.post(getApplicationContext(), "upload", null, "day", day, "steps", up.opt("steps"), "distance", up.opt("distance"),
                        "kcal", up.opt("kcal"), "sleep", up.opt("sleep"), "heart", up.opt("heart"),
                        "stepRows", up.opt("stepRows"), "heartRows", up.opt("heartRows"), "blood", up.opt("blood"), "women", up.opt("women"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // stopSelf(startId) stops the service only if no newer start arrived in the meantime, and
        // START_NOT_STICKY keeps it from being restarted if it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
