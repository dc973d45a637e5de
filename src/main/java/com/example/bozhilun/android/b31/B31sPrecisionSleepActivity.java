/*
 * Shows one night of precision sleep for the date in currDay, read as JSON from the half-hour
 * store for the app's watch address. showDay() parses the night and walks its sleep line once,
 * totalling each stage in five-minute steps. The same pass counts awakenings and the minutes
 * before first sleep, and showDay then fills every length, percentage and low/normal/high verdict.
 * Arrow taps move currDay and call showDay again. Each row tap hands that row's range, value and
 * verdict to the explanation page.
 */
package com.example.bozhilun.android.b31;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusSleepView;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.model.CusVPSleepData;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.DateTimeUtils;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * One night of precision sleep as the sync stored it under "precision_sleep" (B30HalfHourDao): the
 * five-minute line (0 light, 1 deep, 2 awake, 3 insomnia), its totals, shares and scores; the
 * arrows move a day and each row opens its explanation.
 */
public class B31sPrecisionSleepActivity extends WatchBaseActivity {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    B30CusSleepView b31sDetailCusSleepView;
    SeekBar b31sSleepSeekBar;
    TextView sleepCurrDateTv;
    TextView b31sStartSleepTimeTv;
    TextView b31sEndSleepTimeTv;
    TextView b31sDetailAllSleepTv;
    TextView b31sDetailAwakeTimesTv;
    TextView detailInsomniaSleepTv;
    TextView detailAwakeHeightTv;
    TextView b31sDetailDeepTv;
    TextView b31sSleepLengthResultTv;
    TextView b31sDetailHightSleepTv;
    TextView b31sAwakeNumbersTv;
    TextView b31sSleepInEfficiencyScoreTv;
    TextView b31sSleepEffectivenessTv;
    Toolbar commB31TitleLayout;
    AppCompatRatingBar b31sPercisionSleepQualityRatingBar;
    TextView b31sAwawkPercentTv;
    TextView b31sSleepAwakeResultTv;
    TextView b31sSleepInsomniaPercentTv;
    TextView b31sSleepInsomniaResultTv;
    TextView b31sSleepEayPercentTv;
    TextView b31sSleepEayResultTv;
    TextView b31sSleepDeepPercentTv;
    TextView b31sSleepDeepResultTv;
    TextView b31sSleepLowPercentTv;
    TextView b31sSleepLowResultTv;
    LinearLayout commDateLin;

    /**
     * Starts at today; the arrows replace it, and showDay reads whatever date it holds.
     */
    private String currDay = WatchUtils.getCurrentDate();
    /** Minutes of the night: all, light, deep, awake, insomnia, to fall asleep. */
    private int all, light, deep, awake, insomnia, fallAsleep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b31s_precision_sleep_layout);
        ButterKnife.bind(this);
        commentB30TitleTv.setText(R.string.b31_precision_sleep);
        showDay();
    }

    private void showDay() {
        sleepCurrDateTv.setText(currDay);
        CusVPSleepData sleep = null;
        try {
            // A parse failure is only logged; sleep stays null and every field falls back to "--"
            // or zero.
            sleep = new Gson().fromJson(B30HalfHourDao.getInstance().findOriginData(MyApp.getInstance().getMacAddress(),
                    currDay, "precision_sleep"), CusVPSleepData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Integer> line = new ArrayList<>();
        // The fields outlive one day, so they are reset here; without this a new day's totals
        // would be added to the previous day's.
        light = deep = awake = insomnia = fallAsleep = 0;
        int awakeNum = 0, awakeLongest = 0, awakeRun = 0;
        boolean asleep = false;
        if (sleep != null && sleep.getSleepLine() != null) {
            for (char c : sleep.getSleepLine().toCharArray()) {
                // Each character is read by its distance from '0'; any value other than 1, 2 and 3
                // falls to the light branch.
                int v = c - '0';
                line.add(v);
                boolean wake = v == 2 || v == 3;
                if (v == 1) deep += 5;
                else if (v == 2) awake += 5;
                else if (v == 3) insomnia += 5;
                else light += 5;
                // Minutes awake or insomniac before the first light or deep slot count as time to
                // fall asleep. For the line "2201221": fallAsleep 10, awake 20, deep 10, light 5.
                if (!wake) asleep = true;
                else if (!asleep) fallAsleep += 5;
                // A run of consecutive 2s is one awakening, and any other value ends the run. In
                // "2201221" there are two runs of 10 minutes, so awakeNum is 2 and awakeLongest is
                // 10.
                if (v == 2) {
                    if (awakeRun == 0) awakeNum++;
                    awakeRun += 5;
                    awakeLongest = Math.max(awakeLongest, awakeRun);
                } else {
                    awakeRun = 0;
                }
            }
        }
        all = sleep == null ? 0 : sleep.getAllSleepTime();
        b31sDetailCusSleepView.setSleepLine(sleep == null ? null : sleep.getSleepLine());
        String down = clock(sleep == null ? null : sleep.getSleepDown());
        b31sDetailCusSleepView.setSeekBar(b31sSleepSeekBar, point -> DateTimeUtils.dateToMinute(down) + 5 * point);
        b31sStartSleepTimeTv.setText(down);
        b31sEndSleepTimeTv.setText(clock(sleep == null ? null : sleep.getSleepUp()));
        b31sDetailAllSleepTv.setText(length(all));
        b31sDetailAwakeTimesTv.setText(length(awake));
        detailInsomniaSleepTv.setText(length(insomnia));
        detailAwakeHeightTv.setText(length(awakeLongest));
        b31sDetailDeepTv.setText(length(deep));
        b31sDetailHightSleepTv.setText(length(light));
        b31sAwakeNumbersTv.setText(sleep == null ? "--" : String.valueOf(awakeNum));
        // Time in bed is the whole line at five minutes a slot: seven slots give 35.
        int inBed = line.size() * 5;
        // Integer percentage of light plus deep over time in bed: (5 + 10) * 100 / 35 = 42, which
        // the rating shows as 42 / 20 = 2.1 stars.
        int efficiency = inBed == 0 ? 0 : (light + deep) * 100 / inBed;
        // This score is 100 minus the minutes to fall asleep, floored at zero: 10 minutes give 90.
        b31sSleepInEfficiencyScoreTv.setText(sleep == null ? "--" : Math.max(0, 100 - fallAsleep) + "");
        b31sSleepEffectivenessTv.setText(sleep == null ? "--" : efficiency + "%");
        b31sPercisionSleepQualityRatingBar.setRating(efficiency / 20f);
        b31sSleepLengthResultTv.setText(result(all, 6 * 60, 10 * 60));
        b31sAwawkPercentTv.setText(percent(awake, inBed));
        // Shares are compared multiplied by 100 to stay in integers. Awake 20 of 35 gives 2000
        // against a limit of 350, so high. max(1, inBed) keeps the bound above zero on an empty
        // line.
        b31sSleepAwakeResultTv.setText(result(awake * 100, 0, 10 * Math.max(1, inBed)));
        b31sSleepInsomniaPercentTv.setText(percent(insomnia, inBed));
        // Any insomnia at all counts as high.
        b31sSleepInsomniaResultTv.setText(result(insomnia, 0, 0));
        b31sSleepEayPercentTv.setText(percent(fallAsleep, inBed));
        b31sSleepEayResultTv.setText(result(fallAsleep, 0, 30));
        b31sSleepDeepPercentTv.setText(percent(deep, inBed));
        // Deep sleep is normal between 20% and 60% of time in bed: 1000 lies between 700 and 2100,
        // so the verdict is normal.
        b31sSleepDeepResultTv.setText(result(deep * 100, 20 * Math.max(1, inBed), 60 * inBed));
        b31sSleepLowPercentTv.setText(percent(light, inBed));
        b31sSleepLowResultTv.setText(result(light * 100, 0, 55 * inBed));
    }

    private static String clock(CusVPSleepData.SleepTime time) {
        // Takes characters 11 to 15 of the returned date-and-time text; a missing time shows "--".
        return time == null ? "--" : time.getDateAndClockForSleepSecond().substring(11, 16);
    }

    private String length(int minutes) {
        // Shows "--" for every field whenever the night's total is zero, not only for the total
        // itself. 95 minutes become "1H35m".
        return all == 0 ? "--" : minutes / 60 + "H" + minutes % 60 + "m";
    }

    private String percent(int part, int whole) {
        // Integer division truncates: 20 of 35 gives 57%.
        return whole == 0 ? "--" : part * 100 / whole + "%";
    }

    /** Low, normal or high against the normal range [min, max]; "--" without a night. */
    private String result(int value, int min, int max) {
        if (all == 0) return "--";
        return getString(value < min ? R.string.b31_sleep_low : value > max ? R.string.b31_sleep_high : R.string.b31_sleep_normal);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commArrowLeft:
            case R.id.commArrowRight:
                // The date moves from the current one, and the page is rebuilt from the store for
                // the new date.
                currDay = WatchUtils.obtainAroundDate(currDay, view.getId() == R.id.commArrowLeft);
                showDay();
                break;
            case R.id.sleepLengthConLin:
                desc(R.string.b31_sleep_length, "6H0m - 10H0m", b31sDetailAllSleepTv, b31sSleepLengthResultTv);
                break;
            case R.id.sleepAwakeConLin:
                desc(R.string.b31_sleep_awake, "0% - 10%", b31sAwawkPercentTv, b31sSleepAwakeResultTv);
                break;
            case R.id.sleepInsomniaConLin:
                desc(R.string.b31_sleep_insomnia, "0H0m", detailInsomniaSleepTv, b31sSleepInsomniaResultTv);
                break;
            case R.id.sleepEayConLin:
                desc(R.string.b31_sleep_fall_asleep, "0H0m - 0H30m", b31sSleepEayPercentTv, b31sSleepEayResultTv);
                break;
            case R.id.sleepDeepConLin:
                desc(R.string.b31_sleep_deep, "20% - 60%", b31sSleepDeepPercentTv, b31sSleepDeepResultTv);
                break;
            case R.id.sleepLowConLin:
                desc(R.string.b31_sleep_light, "0% - 55%", b31sSleepLowPercentTv, b31sSleepLowResultTv);
                break;
        }
    }

    private void desc(int title, String range, TextView value, TextView status) {
        // Passes the row's texts exactly as shown, so the explanation page repeats the same value
        // and verdict; no description extra is sent.
        startActivity(new Intent(this, B31sPercisionSleepDescActivity.class).putExtra("title", getString(title))
                .putExtra("range", range).putExtra("value", value.getText().toString())
                .putExtra("status", status.getText().toString()));
    }
}
