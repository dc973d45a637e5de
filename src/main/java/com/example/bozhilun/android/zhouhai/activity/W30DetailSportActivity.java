/*
 * Shows one day's steps for the connected watch: total steps, distance and calories, progress
 * toward the step goal, and the hourly steps as a bar chart and a list. onCreate reads the goal
 * from preferences before the first showDate. showDate loads the day's "sport" record through
 * B30HalfHourDao, fills the totals, and passes the rows from hourRows to both the adapter and
 * drawBars. The arrows and the date label move currDay and redraw. drawBars and hourRows are
 * public static and use no fields.
 */
package com.example.bozhilun.android.zhouhai.activity;

import android.os.Bundle;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.moyoung.adapter.W35StepAdapter;
import com.example.bozhilun.android.view.CusScheduleView;
import com.github.mikephil.charting.charts.BarChart;

/**
 * The W30/W37 steps of a day.
 */
public class W30DetailSportActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.b30ChartTopRel)
    RelativeLayout b30ChartTopRel;
    @BindView(R.id.b30BarChart)
    BarChart b30BarChart;
    @BindView(R.id.b30SportChartLin1)
    LinearLayout b30SportChartLin1;
    @BindView(R.id.b30StepDetailRecyclerView)
    RecyclerView b30StepDetailRecyclerView;
    @BindView(R.id.commArrowDate)
    TextView stepCurrDateTv;
    @BindView(R.id.countStepTv)
    TextView countStepTv;
    @BindView(R.id.countDisTv)
    TextView countDisTv;
    @BindView(R.id.countKcalTv)
    TextView countKcalTv;
    @BindView(R.id.stepCurrNumbersTv)
    TextView stepCurrNumbersTv;
    @BindView(R.id.stepPercentTv)
    TextView stepPercentTv;
    @BindView(R.id.stepGoalNumberTv)
    TextView stepGoalNumberTv;
    @BindView(R.id.stepScheduleView)
    CusScheduleView stepScheduleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w30_detail_sport_layout);
        ButterKnife.bind(this);
        // This is set before initViews attaches the adapter, so the list lays out its rows.
        b30StepDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The goal is read before initViews because showDate's percentage divides by it; the
        // default is 8000 steps.
        stepGoal = (int) SharedPreferencesUtils.getParam(this, "b30Goal", 8000);
        stepGoalNumberTv.setText(stepGoal + getResources().getString(R.string.steps));
        // The progress view's full scale is the goal, and showDate then sets the current value
        // against it.
        stepScheduleView.setAllScheduleValue(stepGoal);
        initViews();
    }

    private void initViews() {
        showDate(currDay);
    }

    @OnClick({R.id.commentB30BackImg, R.id.commArrowDate, R.id.commArrowLeft, R.id.commArrowRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commArrowDate:
                showDate(WatchUtils.getCurrentDate());
                break;
            case R.id.commArrowLeft:
                showDate(WatchUtils.obtainAroundDate(currDay, true));
                break;
            case R.id.commArrowRight:
                showDate(WatchUtils.obtainAroundDate(currDay, false));
                break;
        }
    }

    /**
     * This is set at construction, before onCreate, so the first showDate shows today.
     */
    private String currDay = WatchUtils.getCurrentDate();
    /**
     * It stays zero until onCreate reads the preference; showDate guards its division with
     * Math.max(1, stepGoal).
     */
    private int stepGoal;

    /** Shows the day picked with the arrows. */
    private void showDate(String day) {
        currDay = day;
        stepCurrDateTv.setText(day);
        // The day's totals as ZHBleOperateManager stored them from the watch ("sport" record).
        String mac = MyApp.getInstance().getMacAddress();
        // With no MAC or no stored record, stepMap stays null: the texts show "--", steps and
        // progress show 0, and the chart is cleared.
        String data = mac == null ? null : B30HalfHourDao.getInstance().findOriginData(mac, day, "sport");
        Map<String, String> stepMap = WatchUtils.isEmpty(data) ? null
                : new Gson().<Map<String, String>>fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
        countStepTv.setText(stepMap == null ? "--" : stepMap.get("countSteps"));
        int steps = stepMap == null ? 0 : Integer.parseInt(stepMap.get("countSteps"));
        stepCurrNumbersTv.setText(steps + "");
        stepScheduleView.setCurrScheduleValue(steps);
        // The percent is an integer and is capped at 100. 6000 of 8000 gives 600000 / 8000 = 75%,
        // 10000 gives 125 and shows 100%, and a goal of 0 divides by 1.
        stepPercentTv.setText(Math.min(100, steps * 100 / Math.max(1, stepGoal)) + "%");
        // Distance and calories as the home shows them: two and one decimals, in the record page's unit.
        boolean metric = (boolean) SharedPreferencesUtils.getParam(this, "w30sunit", true);
        double km = stepMap == null ? 0 : WatchUtils.div(Double.parseDouble(stepMap.get("countDiscance")), 1, 2);
        // The mile figure converts the already two-decimal km value, then passes through div again
        // with two decimals.
        countDisTv.setText(stepMap == null ? "--" : (metric ? km + " Km" : WatchUtils.div(WatchUtils.kmToMi(km), 1, 2) + " mi"));
        countKcalTv.setText(stepMap == null ? "--" : WatchUtils.div(Double.parseDouble(stepMap.get("countKcal")), 1, 1) + " kcal");
        // The day's hourly steps ("stepDetail") as bars and as the list's rows.
        List<Map<String, Integer>> rows = hourRows(stepMap);
        b30StepDetailRecyclerView.setAdapter(new W35StepAdapter(rows, this));
        drawBars(b30BarChart, rows);
    }

    /** The hours' steps ({hour: steps} rows) as the chart's bars; an empty chart when none. */
    public static void drawBars(BarChart chart, List<Map<String, Integer>> rows) {
        // Bars take the row index as x, so the first hour in the list sits at 0 whatever its hour
        // label.
        List<BarEntry> bars = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) bars.add(new BarEntry(i, rows.get(i).values().iterator().next()));
        // clear() leaves the chart with no data instead of keeping the previous day's bars.
        if (bars.isEmpty()) chart.clear();
        else chart.setData(new BarData(new BarDataSet(bars, chart.getContext().getString(R.string.step))));
    }

    /** The hours of a day's "sport" record (its "stepDetail"), one row {hour: steps} each. */
    public static List<Map<String, Integer>> hourRows(Map<String, String> stepMap) {
        List<Map<String, Integer>> rows = new ArrayList<>();
        // A null record, or one without stepDetail, gives an empty list.
        String detail = stepMap == null ? null : stepMap.get("stepDetail");
        if (detail != null) {
            // stepDetail is a JSON array of objects with string values, so stepValue is parsed
            // with Integer.valueOf, and the order is kept as stored.
            List<Map<String, String>> hours = new Gson().fromJson(detail, new TypeToken<List<Map<String, String>>>() {}.getType());
            // Each row is an immutable one-entry map from the stepDate label to its steps.
            for (Map<String, String> hour : hours) rows.add(Collections.singletonMap(hour.get("stepDate"), Integer.valueOf(hour.get("stepValue"))));
        }
        return rows;
    }
}
