/*
 * Shows one day's hourly steps as a bar chart and a list. showDay puts the date in the date view
 * and builds the list adapter from drawHours. drawHours reads the day's DAILY_ACTIVITY record,
 * draws the chart and returns the same hour list; the home page calls it too. The arrows and every
 * reply from the watch redraw the date shown.
 */
package com.example.bozhilun.android.b16;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CusStepDetailView;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.velmenix.bluetooth.command.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A day's steps as the watch sent them (B16 SDK reply DAILY_ACTIVITY): one record an hour, from
 * midnight, as bars and rows; the arrows move the day.
 */
public class B18StepDetailActivity extends WatchBaseActivity {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    TextView stepCurrDateTv;
    CusStepDetailView cusStepDView;
    ConstraintLayout cusStepViewLin;
    RelativeLayout b18ChartTopRel;
    RecyclerView b18StepRecyclerView;

    /**
     * Any reply redraws the date currently in the date view, so it follows the arrows.
     */
    private final OnResponseListener refresh = key -> showDay(stepCurrDateTv.getText().toString());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b18_step_detail);
        ButterKnife.bind(this);
        commentB30TitleTv.setText(R.string.b16_steps);
        // Set before showDay installs the first adapter.
        b18StepRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        showDay(WatchUtils.getCurrentDate());
        B18BleConnManager.getB18BleConnManager().addResponseListener(refresh);
    }

    @Override
    protected void onDestroy() {
        B18BleConnManager.getB18BleConnManager().removeResponseListener(refresh);
        super.onDestroy();
    }

    private void showDay(String day) {
        stepCurrDateTv.setText(day);
        // A fresh adapter each time, over the same list the chart was just given.
        b18StepRecyclerView.setAdapter(new B18StepAdapter(drawHours(cusStepDView, day), this));
    }

    /** Draws the day's hours ("HH:00" to steps) on the chart and gives them; none without a record. */
    public static List<Map<String, Integer>> drawHours(CusStepDetailView chart, String day) {
        JSONObject record = B18BleConnManager.getB18BleConnManager().getDayRecord(B18BleConnManager.DAILY_ACTIVITY, day);
        // No record gives an empty array, so the chart gets a max of 0 and no bars. A record
        // without detailData gives null, which the loop's check stops.
        JSONArray details = record == null ? new JSONArray() : record.optJSONArray("detailData");
        List<Map<String, Integer>> hours = new ArrayList<>();
        int max = 0;
        for (int i = 0; details != null && i < details.length(); i++) {
            int step = details.optJSONObject(i).optInt("step");
            // The hour label comes from the position, not the data: entry 13 is "13:00", so
            // entries are taken as consecutive hours from midnight. Each map holds one entry,
            // which the home page relies on when it sums the values.
            hours.add(Collections.singletonMap(String.format(Locale.US, "%02d:00", i), step));
            max = Math.max(max, step);
        }
        // The scale is the day's largest hour, set before the bars: hours of 300, 1200 and 50
        // steps give a max of 1200.
        chart.setMaxValue(max);
        chart.setSourceList(hours);
        return hours;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.stepCurrDateLeft:
            case R.id.stepCurrDateRight:
                // The left arrow passes true and the right arrow false.
                showDay(WatchUtils.obtainAroundDate(stepCurrDateTv.getText().toString(), view.getId() == R.id.stepCurrDateLeft));
                break;
        }
    }
}
