/*
 * Shows one night's sleep: showDay reads the stored "sleep" record for the MAC and currDay, counts
 * deep, light and awake minutes and awake spells from the five-minute sleep line, and fills the
 * totals, the fall-asleep and wake times, the goal share, the star rating and the chart with its
 * seek bar. The arrows and date dialog change currDay and call showDay again; share sends the day
 * with the total on screen.
 */
package com.example.bozhilun.android.b30;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusSleepView;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.model.CusVPSleepData;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.DateTimeUtils;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.view.DateSelectDialogView;
import com.example.bozhilun.android.view.CusScheduleView;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import butterknife.ButterKnife;

/**
 * One night's sleep as the watch sync kept it under "sleep": its line (light, deep, awake per
 * five minutes), fall-asleep and wake times, totals and the share of the sleep goal.
 */
public class B30SleepDetailActivity extends WatchBaseActivity {

    TextView startSleepTimeTv;
    TextView endSleepTimeTv;
    CusScheduleView sleepScheduleView;
    TextView sleepPercentTv;
    TextView sleepDetailAllTv;
    TextView sleepDetailGoalTv;
    LinearLayout commDateLin;
    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    ImageView commentB30ShareImg;
    RatingBar detailSleepQuitRatingBar;
    B30CusSleepView detailCusSleepView;
    TextView detailAllSleepTv;
    TextView detailAwakeNumTv;
    TextView detailStartSleepTv;
    TextView detailAwakeTimeTv;
    TextView detailDeepTv;
    TextView detailHightSleepTv;
    TextView sleepCurrDateTv;
    SeekBar sleepSeekBar;

    /** The sync keeps a protocol-0 night on the day before waking: the page opens on last night. */
    private String currDay = WatchUtils.obtainAroundDate(WatchUtils.getCurrentDate(), true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_sleep_detail_layout);
        ButterKnife.bind(this);
        commentB30TitleTv.setText(R.string.sleep);
        showDay();
    }

    private void showDay() {
        sleepCurrDateTv.setText(currDay);
        CusVPSleepData sleep = null;
        try {
            sleep = new Gson().fromJson(B30HalfHourDao.getInstance().findOriginData(MyApp.getInstance().getMacAddress(),
                    currDay, "sleep"), CusVPSleepData.class);
        } catch (Exception e) {
            // A failed lookup or parse is only logged; sleep stays null and every figure shows
            // "--" or 0.
            e.printStackTrace();
        }
        // The goal is stored in hours (default 8) and used in minutes, so 8 becomes 480.
        int goal = (int) SharedPreferencesUtils.getParam(this, "b30SleepGoal", 8) * 60;
        sleepDetailGoalTv.setText(goal / 60 + "h");
        sleepScheduleView.setAllScheduleValue(goal);
        int deep = 0, light = 0, awake = 0, awakeNum = 0;
        String last = "";
        if (sleep != null && sleep.getSleepLine() != null) {
            // split("") gives one string per character; the empty check drops any empty piece so
            // parseInt only sees single characters.
            for (String s : sleep.getSleepLine().split("")) {
                if (s.isEmpty()) continue;
                int v = Integer.parseInt(s);
                // Each character is five minutes: 1 is deep, 2 is awake, any other digit counts as
                // light.
                if (v == 1) deep += 5;
                else if (v == 2) awake += 5;
                else light += 5;
                // A new awake spell starts only when a 2 follows something other than 2; "0022102"
                // gives light 15, awake 15, deep 5 and 2 spells.
                if (v == 2 && !last.equals("2")) awakeNum++;
                last = s;
            }
        }
        // The total comes from the record, not from the line's slots, so it can differ from deep
        // plus light plus awake.
        int all = sleep == null ? 0 : sleep.getAllSleepTime();
        detailCusSleepView.setSleepLine(sleep == null ? null : sleep.getSleepLine());
        // Minutes as hours and minutes, e.g. 450 shows "7H30m".
        String allStr = sleep == null ? "--" : all / 60 + "H" + all % 60 + "m";
        detailAllSleepTv.setText(allStr);
        sleepDetailAllTv.setText(allStr);
        detailDeepTv.setText(sleep == null ? "--" : deep / 60 + "H" + deep % 60 + "m");
        detailHightSleepTv.setText(sleep == null ? "--" : light / 60 + "H" + light % 60 + "m");
        detailAwakeTimeTv.setText(sleep == null ? "--" : awake + "m");
        detailAwakeNumTv.setText(sleep == null ? "--" : awakeNum + "");
        // Keeps characters 11 to 15 of the date-and-clock text, which for a "yyyy-MM-dd HH:mm:ss"
        // text is "HH:mm"; a shorter text would throw.
        String down = sleep == null || sleep.getSleepDown() == null ? "--" : sleep.getSleepDown().getDateAndClockForSleepSecond().substring(11, 16);
        String up = sleep == null || sleep.getSleepUp() == null ? "--" : sleep.getSleepUp().getDateAndClockForSleepSecond().substring(11, 16);
        detailStartSleepTv.setText(down);
        startSleepTimeTv.setText(down);
        endSleepTimeTv.setText(up);
        sleepScheduleView.setCurrScheduleValue(all);
        // Capped at 100, and the divisor is at least 1; 450 of 480 minutes gives 45000 / 480 =
        // 93%.
        sleepPercentTv.setText(Math.min(100, all * 100 / Math.max(1, goal)) + "%");
        detailSleepQuitRatingBar.setRating(sleepRating(deep, all));
        // Each seek-bar point maps to the fall-asleep minute plus 5 per point, so if that minute
        // is 1390, point 6 is 1420.
        detailCusSleepView.setSeekBar(sleepSeekBar, point -> DateTimeUtils.dateToMinute(down) + 5 * point);
    }

    /** The night's stars out of 5, from the deep minutes' share of all its minutes (a fifth of the night in deep sleep gives 2). */
    public static float sleepRating(int deep, int all) {
        // Half the night deep or more hits the cap of 5; a night of 0 minutes gets 0.
        return all == 0 ? 0 : Math.min(5, 5f * deep / Math.max(1, all) * 2);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commentB30ShareImg:
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, currDay + " " + detailAllSleepTv.getText()), null));
                break;
            case R.id.commArrowDate:
                DateSelectDialogView.pick(this, day -> {
                    currDay = day;
                    showDay();
                });
                break;
            case R.id.commArrowLeft:
                currDay = WatchUtils.obtainAroundDate(currDay, true);
                showDay();
                break;
            case R.id.commArrowRight:
                currDay = WatchUtils.obtainAroundDate(currDay, false);
                showDay();
                break;
        }
    }
}
