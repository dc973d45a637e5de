/*
 * Shows one day's night from the records the connection manager keeps: the stage chart with its
 * seek bar, the start and end times, the number of awakenings, and the summary's deep, light and
 * awake totals. showDay reads both records for the date and fills every field, showing "--" where
 * a record is missing. The arrows and every reply from the watch call showDay again. drawNight and
 * its helpers are static so the home page can draw the same night.
 */
package com.example.bozhilun.android.b16;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.friend.views.CusFriendSleepView;
import com.velmenix.bluetooth.command.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A night's sleep as the watch sent it: the stages, one a minute from the start time (B16 SDK
 * reply SLEEP_DETAIL; 0 deep, 1 light, 2 awake), and the night's totals (SLEEP_SUMMARY); the
 * arrows move the day.
 */
public class B18SleepDetailActivity extends WatchBaseActivity {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    CusFriendSleepView cusFriendSleepView;
    SeekBar friendSleepSeekBar;
    TextView friendStartSleepTv;
    TextView friendEndSleepTv;
    TextView detailAllSleepTv;
    TextView detailAwakeNumTv;
    TextView detailStartSleepTv;
    TextView detailAwakeTimeTv;
    TextView detailDeepTv;
    TextView detailHightSleepTv;
    TextView sleepCurrDateTv;

    /**
     * Any reply redraws the date currently shown, read back from the date view, so it follows the
     * arrows.
     */
    private final OnResponseListener refresh = key -> showDay(sleepCurrDateTv.getText().toString());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b18_sleep_detail);
        ButterKnife.bind(this);
        commentB30TitleTv.setText(R.string.b16_sleep);
        showDay(WatchUtils.getCurrentDate());
        B18BleConnManager.getB18BleConnManager().addResponseListener(refresh);
    }

    @Override
    protected void onDestroy() {
        // Removed before super so the manager stops calling into this finished activity.
        B18BleConnManager.getB18BleConnManager().removeResponseListener(refresh);
        super.onDestroy();
    }

    private void showDay(String day) {
        sleepCurrDateTv.setText(day);
        B18BleConnManager manager = B18BleConnManager.getB18BleConnManager();
        JSONObject detail = manager.getDayRecord(B18BleConnManager.SLEEP_DETAIL, day);
        JSONObject summary = manager.getDayRecord(B18BleConnManager.SLEEP_SUMMARY, day);
        List<Integer> line = drawNight(cusFriendSleepView, detail);
        // Counts runs of awake minutes, not awake minutes: for stages [0,2,2,1,2] a run starts at
        // index 1 and at index 4, giving 2.
        int awakeNum = 0;
        for (int i = 0; i < line.size(); i++) {
            if (line.get(i) == 2 && (i == 0 || line.get(i - 1) != 2)) awakeNum++;
        }
        int start = start(detail);
        // The seek bar's point is a minute index into the stages, turned into minutes from
        // midnight. With a start of 22:30 (1350), point 90 gives 1440, which clock shows as 00:00.
        cusFriendSleepView.setSeekBar(friendSleepSeekBar, point -> start + point);
        friendStartSleepTv.setText(detail == null ? "--" : clock(start));
        // There is one stage per minute, so the end is the start plus the count: 1350 + 480 =
        // 1830, shown as 06:30.
        friendEndSleepTv.setText(detail == null ? "--" : clock(start + line.size()));
        detailStartSleepTv.setText(friendStartSleepTv.getText());
        detailAwakeNumTv.setText(detail == null ? "--" : String.valueOf(awakeNum));
        // Total sleep is deep plus light only, with awake left out: deep 95 and light 250 give
        // 345, shown as 5H45m.
        detailAllSleepTv.setText(summary == null ? "--" : hoursMinutes(summary.optInt("deep") + summary.optInt("light")));
        detailDeepTv.setText(summary == null ? "--" : hoursMinutes(summary.optInt("deep")));
        detailHightSleepTv.setText(summary == null ? "--" : hoursMinutes(summary.optInt("light")));
        detailAwakeTimeTv.setText(summary == null ? "--" : summary.optInt("awake") + "m");
    }

    /** Draws the night's stages (a SLEEP_DETAIL record, or null) on the chart and gives them. */
    private static List<Integer> drawNight(CusFriendSleepView chart, JSONObject detail) {
        // optJSONArray gives null when the record has no stages array, hence the null check in the
        // loop; no record gives an empty list.
        JSONArray stages = detail == null ? new JSONArray() : detail.optJSONArray("stages");
        List<Integer> line = new ArrayList<>();
        for (int i = 0; stages != null && i < stages.length(); i++) {
            line.add(stages.optInt(i));
        }
        // Set even when the list is empty, so the chart drops the previous day's night.
        chart.setSleepList(line);
        return line;
    }

    /** Draws the day's night on the chart; gives its start and end as "HH:mm - HH:mm", or "--" without one. */
    public static String drawNight(CusFriendSleepView chart, String day) {
        JSONObject detail = B18BleConnManager.getB18BleConnManager().getDayRecord(B18BleConnManager.SLEEP_DETAIL, day);
        int length = drawNight(chart, detail).size();
        return detail == null ? "--" : clock(start(detail)) + " - " + clock(start(detail) + length);
    }

    /** The night's start, in minutes from midnight. */
    private static int start(JSONObject detail) {
        // With no record this is 0, but callers then show "--" rather than 00:00.
        return detail == null ? 0 : detail.optInt("hour") * 60 + detail.optInt("minute");
    }

    private static String clock(int minutes) {
        // Hours wrap past midnight: 1830 gives 30 % 24 = 6 and 1830 % 60 = 30, so "06:30".
        return String.format(Locale.US, "%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    private static String hoursMinutes(int minutes) {
        // Minutes are not zero-padded: 65 gives "1H5m".
        return minutes / 60 + "H" + minutes % 60 + "m";
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.sleepCurrDateLeft:
            case R.id.sleepCurrDateRight:
                // The left arrow passes true and the right arrow false, both starting from the
                // date shown.
                showDay(WatchUtils.obtainAroundDate(sleepCurrDateTv.getText().toString(), view.getId() == R.id.sleepCurrDateLeft));
                break;
        }
    }
}
