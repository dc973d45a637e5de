/*
 * Shows one night of sleep for the day held in currDay, which starts as today or the "date" extra.
 * showDay sends the sleep query for the day before, then fills the stage view and seek bar, the
 * rating, the totals, the wake count and the first and last record times. The arrow clicks move
 * currDay and call showDay again. The share click sends the date and the total sleep text as plain
 * text.
 */
package com.example.bozhilun.android.b15p.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdeno.comm.utils.TimeUtils;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b15p.B15pSleepList;
import com.example.bozhilun.android.b30.b30view.B15PCusSleepView;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.DateTimeUtils;
import com.melroRen.tjdmain.L4M;
import com.melroRen.tjdmain.contr.Health_Sleep;

import java.util.List;

import butterknife.ButterKnife;

/**
 * One night of the B15P watch, by the day it ends on: stages, totals and quality from the
 * stack's sleep page data; the arrows move a day.
 */
public class B15PSleepDetailActivity extends WatchBaseActivity {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    ImageView commentB30ShareImg;
    RatingBar detailSleepQuitRatingBar;
    B15PCusSleepView detailCusSleepView;
    TextView detailAllSleepTv;
    TextView detailAwakeNumTv;
    TextView detailStartSleepTv;
    TextView detailAwakeTimeTv;
    TextView detailDeepTv;
    TextView detailHightSleepTv;
    TextView sleepCurrDateTv;
    SeekBar sleepSeekBar;

    /**
     * The "yyyy-MM-dd" pattern is used in every addDays call and in the compare with today.
     * Because the year comes first and every field is zero-padded, the plain string compareTo
     * orders the days correctly.
     */
    private String currDay = TimeUtils.getCurrentTime("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b15p_sleep_detail_layout);
        ButterKnife.bind(this);
        commentB30TitleTv.setText(R.string.b15p_sleep);
        // The extra replaces the default only when present. It must use "yyyy-MM-dd", because
        // showDay and both arrows parse currDay with that pattern.
        if (getIntent().getStringExtra("date") != null) {
            currDay = getIntent().getStringExtra("date");
        }
        showDay();
    }

    private void showDay() {
        sleepCurrDateTv.setText(currDay);
        // The query is made for the day before currDay, with the times 22:00:00 and 12:00:00, so
        // the night shown is the one that ends on currDay.
        String night = TimeUtils.addDays(currDay, "yyyy-MM-dd", -1);
        Health_Sleep.HealthSleepData data = Health_Sleep.GetSleep_Data(L4M.GetConnectedMAC(), night, "22:00:00", "12:00:00");
        List<Integer> stages = B15pSleepList.of(data);
        detailCusSleepView.setSleepList(stages);
        // The seek bar maps a point index to minutes of the day from the HH:mm part of that
        // record's time. For example, a record time "yyyy-MM-dd 23:40:00" gives "23:40" from
        // characters 11 to 16. The point must index into data.mTimeSlpDiz.
        detailCusSleepView.setSeekBar(sleepSeekBar, point -> DateTimeUtils.dateToMinute(data.mTimeSlpDiz.get(point).mRcdTime.substring(11, 16)));
        // A null quality level shows 0 stars. Any other level is parsed as a float, so text that
        // is not a number throws here.
        detailSleepQuitRatingBar.setRating(data.sleelLevel == null ? 0 : Float.parseFloat(data.sleelLevel));
        // Hours and minutes are joined as given, with no padding: 7 and 5 show as "7h5".
        detailAllSleepTv.setText(data.sumHour + "h" + data.sumMinute);
        detailDeepTv.setText(data.deepHour + "h" + data.deepMinute);
        detailHightSleepTv.setText(data.lightHour + "h" + data.lightMinute);
        // Start and end stay "--", and the wake count stays 0, when the night has no records.
        int awake = 0;
        String start = "--", end = "--";
        if (data.mTimeSlpDiz != null && !data.mTimeSlpDiz.isEmpty()) {
            for (Health_Sleep.TimeSlpDiz d : data.mTimeSlpDiz) {
                // Every record whose mode is "0" adds one to the wake count.
                if ("0".equals(d.mSlpMode)) awake++;
            }
            // The first and last records give the sleep start and wake times as HH:mm.
            start = data.mTimeSlpDiz.get(0).mRcdTime.substring(11, 16);
            end = data.mTimeSlpDiz.get(data.mTimeSlpDiz.size() - 1).mRcdTime.substring(11, 16);
        }
        detailAwakeNumTv.setText(String.valueOf(awake));
        detailStartSleepTv.setText(start);
        detailAwakeTimeTv.setText(end);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commentB30ShareImg:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, currDay + " " + getString(R.string.b15p_sleep) + " " + detailAllSleepTv.getText());
                startActivity(Intent.createChooser(share, getString(R.string.b15p_share)));
                break;
            case R.id.sleepCurrDateLeft:
                // The left arrow has no lower bound and always moves back one day.
                currDay = TimeUtils.addDays(currDay, "yyyy-MM-dd", -1);
                showDay();
                break;
            case R.id.sleepCurrDateRight:
                // The right arrow moves forward only while currDay is before today, so the page
                // never shows a day after today.
                if (currDay.compareTo(TimeUtils.getCurrentTime("yyyy-MM-dd")) < 0) {
                    currDay = TimeUtils.addDays(currDay, "yyyy-MM-dd", 1);
                    showDay();
                }
                break;
        }
    }
}
