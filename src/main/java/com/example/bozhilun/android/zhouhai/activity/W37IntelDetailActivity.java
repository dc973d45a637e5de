/*
 * Finds the saved watch MAC and today's date, then fills each card from its own store. Steps,
 * distance and calories come from the first "sport" half-hour record's JSON. Sleep and heart rate
 * come from the first row CommDBManager returns for that day. A part is skipped when its list is
 * null or empty, and show leaves a view alone when its value is null, so missing data keeps the
 * layout's text.
 */
package com.example.bozhilun.android.zhouhai.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.B30HalfHourDB;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.commdbserver.CommDBManager;
import com.example.bozhilun.android.commdbserver.CommHeartDb;
import com.example.bozhilun.android.commdbserver.CommSleepDb;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.List;
import java.util.Map;

/**
 * The W37 day in detail (a long press on the record page's date): today's steps, distance,
 * calories, sleep and heart rate of the watch, read where the record page reads them.
 */
public class W37IntelDetailActivity extends WatchBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w37_intel_detail_layout);
        findViewById(R.id.commentB30BackImg).setOnClickListener(v -> finish());
        String day = WatchUtils.getCurrentDate();
        ((TextView) findViewById(R.id.commentB30TitleTv)).setText(day);
        // With no saved MAC, nothing below the date title is filled and every card keeps its
        // layout text.
        String mac = WatchUtils.getSherpBleMac(this);
        if (WatchUtils.isEmpty(mac)) return;
        List<B30HalfHourDB> sport = B30HalfHourDao.getInstance().findW30SportData(day, mac, "sport");
        if (sport != null && !sport.isEmpty()) {
            // Only the first record is read; its JSON is parsed into an untyped Map, so a missing
            // "countSteps" key gives null, which show then skips.
            Map<?, ?> sportMap = new Gson().fromJson(sport.get(0).getOriginData(), Map.class);
            show(R.id.w37IntelStepTv, sportMap.get("countSteps"));
            // distance and calories as W30DetailSportActivity shows them
            boolean metric = (boolean) SharedPreferencesUtils.getParam(this, "w30sunit", true);
            // String.valueOf followed by parseDouble accepts the value whether Gson gave a number
            // or a string, but a missing key becomes "null", and parseDouble then throws
            // NumberFormatException.
            double km = WatchUtils.div(Double.parseDouble(String.valueOf(sportMap.get("countDiscance"))), 1, 2);
            // The unit comes from "w30sunit", the key W30SSettingActivity's unit switch writes,
            // defaulting to true. true keeps km; false converts to miles through kmToMi.
            show(R.id.w37IntelDisTv, metric ? km + " Km" : WatchUtils.div(WatchUtils.kmToMi(km), 1, 2) + " mi");
            show(R.id.w37IntelKcalTv, WatchUtils.div(Double.parseDouble(String.valueOf(sportMap.get("countKcal"))), 1, 1) + " kcal");
        }
        List<CommSleepDb> sleep = CommDBManager.getCommDBManager().findCommSleepForUpload(mac, day);
        if (sleep != null && !sleep.isEmpty()) {
            CommSleepDb s = sleep.get(0);
            // For example, a row with sleeplen 420, sleeptime "23:00" and waketime "06:00" shows
            // "420 min (23:00 - 06:00)".
            show(R.id.w37IntelSleepTv, s.getSleeplen() + " min (" + s.getSleeptime() + " - " + s.getWaketime() + ")");
        }
        List<CommHeartDb> heart = CommDBManager.getCommDBManager().findCommHeartForUpload(mac, day);
        if (heart != null && !heart.isEmpty()) {
            CommHeartDb h = heart.get(0);
            show(R.id.w37IntelHeartTv, h.getAvgheartrate() + " (" + h.getMinheartrate() + " - " + h.getMaxheartrate() + ")");
        }
    }

    /**
     * Any value is turned into text with String.valueOf; a null value leaves the view's current
     * text unchanged.
     */
    private void show(int id, Object value) {
        if (value != null) ((TextView) findViewById(id)).setText(String.valueOf(value));
    }
}
