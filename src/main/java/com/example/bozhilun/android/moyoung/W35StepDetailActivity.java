/*
 * Shows one day's step totals, goal progress and step breakdown for a watch. The data is read from
 * locally stored JSON records keyed by the saved device address and the date. onCreate binds the
 * views, then initViews builds the shared lists, adapter and goal. After that, findStepsData fills
 * the totals, progress view, bar chart and list from the records for currDay. The arrow buttons
 * move currDay one day back or forward through changeDayData, which reloads the data. When the
 * address or a record is missing, showEmptyData resets every display to placeholders.
 */
package com.example.bozhilun.android.moyoung;

import android.graphics.Color;
import android.os.Bundle;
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

import com.example.bozhilun.android.CommUmUtils;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.adapter.W35StepAdapter;
import com.example.bozhilun.android.view.CusScheduleView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 运动详情页面（步数/距离/卡路里）
 */
public class W35StepDetailActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commArrowDate)
    TextView stepCurrDateTv;
    @BindView(R.id.b30SportMaxNumTv)
    TextView b30SportMaxNumTv;
    @BindView(R.id.b30ChartTopRel)
    RelativeLayout b30ChartTopRel;
    @BindView(R.id.b30BarChart)
    BarChart b30BarChart;
    @BindView(R.id.countStepTv)
    TextView countStepTv;
    @BindView(R.id.countDisTv)
    TextView countDisTv;
    @BindView(R.id.countKcalTv)
    TextView countKcalTv;
    @BindView(R.id.b30SportChartLin1)
    LinearLayout b30SportChartLin1;
    @BindView(R.id.b30StepDetailRecyclerView)
    RecyclerView b30StepDetailRecyclerView;
    @BindView(R.id.stepCurrNumbersTv)
    TextView stepCurrNumbersTv;
    @BindView(R.id.stepPercentTv)
    TextView stepPercentTv;
    @BindView(R.id.stepGoalNumberTv)
    TextView stepGoalNumberTv;
    @BindView(R.id.stepScheduleView)
    CusScheduleView stepScheduleView;

    /**
     * The date that is shown and queried; only changeDayData changes it after creation.
     */
    private String currDay = WatchUtils.getCurrentDate();
    private W35StepAdapter w35StepAdapter;
    /**
     * W35StepAdapter is built around this list instance, so the list is cleared and refilled
     * rather than replaced. Each map holds one pair: a time label and its step count.
     */
    private List<Map<String, Integer>> resultList;
    /**
     * Bar entries for the chart, with the slot index on x and the steps on y; rebuilt on every
     * load.
     */
    List<BarEntry> stepList;
    /**
     * Daily step goal, read once in initViews with a default of 8000.
     */
    private int stepGoal;

    /**
     * Keeps up to two decimal places and drops trailing zeros: 2500 m becomes "2.5" and 1234 m
     * becomes "1.23".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_step_detail_layout);
        ButterKnife.bind(this);

        // Must run before findStepsData, because it creates the lists, adapter and goal that
        // loading reads.
        initViews();
        findStepsData(currDay);

        CommUmUtils.getInstance().umIntoPageEvent(this, W35StepDetailActivity.class.getName());
    }


    /**
     * Loads both stored records for the given date and updates every display. Exceptions, such as
     * a record missing a key, are caught and printed, and the views keep whatever had been written
     * up to that point.
     */
    private void findStepsData(String currDay) {
        try {
            // Clearing first means a reload for another day never mixes its entries with the
            // previous day's.
            resultList.clear();
            stepList.clear();
            stepCurrDateTv.setText(currDay);
            // The stored device address is part of the lookup key, so nothing can be found without
            // it.
            String myLanMac = (String) SharedPreferencesUtils.readObject(this, "mylanmac");
            if (myLanMac == null) {
                showEmptyData();
                return;
            }
            //步数相关数据
            String mStr = B30HalfHourDao.getInstance().findOriginData(myLanMac, currDay, "w35_count_step");
            if (mStr == null) {
                showEmptyData();
                return;
            }
            // The totals record must contain integer keys steps, calories and distance; distance
            // is divided by 1000 and labelled km.
            JSONObject jsonObject = new JSONObject(mStr);
            int steps = jsonObject.getInt("steps");
            int kcalories = jsonObject.getInt("calories");
            int distance = jsonObject.getInt("distance");

            countStepTv.setText(steps + "");
            countDisTv.setText(decimalFormat.format(distance / 1000.0) + " km");
            countKcalTv.setText(kcalories + " kcal");

            // 目标达成率
            stepCurrNumbersTv.setText(steps + "");
            // Ratio of steps to goal. A ratio of 1 or more shows "100%", so the text never goes
            // above that; a ratio of 0.75 shows "75%".
            double div = WatchUtils.div(steps, stepGoal, 2);
            // The progress view gets the raw step count, measured against the goal that initViews
            // set as its total.
            stepScheduleView.setCurrScheduleValue(steps);
            String acFormatValue = div >= 1 ? "100%" : decimalFormat.format(div * 100) + "%";

            stepPercentTv.setText(acFormatValue);

            //步数详细数据
            String detailJson = B30HalfHourDao.getInstance().findOriginData(myLanMac, currDay, "w35_detail_step");
            if (detailJson == null) {
                showEmptyData();
                return;
            }
            JSONObject jsonObject1 = new JSONObject(detailJson);
            // stepsList is a JSON array string of step counts per slot, which Gson parses into
            // integers.
            String stepsList = jsonObject1.getString("stepsList");
            List<Integer> mList = new Gson().fromJson(stepsList, new TypeToken<List<Integer>>() {
            }.getType());
            // The labels are indexed in step with the counts, so slot i is paired with timeStr[i]
            // in the list.
            String[] timeStr = WatchUtils.timeStr;
            if (mList.size() > 49){
                mList = mList.subList(0,48);
            }
            // Each slot becomes one bar at x = i and one single-entry map for the adapter. For
            // example, a count of 120 in slot 3 gives BarEntry(3, 120) and {timeStr[3]: 120}.
            for (int i = 0; i < mList.size(); i++) {
                stepList.add(new BarEntry(i, mList.get(i)));
                Map<String, Integer> map = new HashMap<>();
                map.put(timeStr[i], mList.get(i));
                resultList.add(map);
            }
            // The adapter is notified only after the list is filled; then the chart is rebuilt
            // from a new data set and redrawn.
            w35StepAdapter.notifyDataSetChanged();
            initBarChart(stepList);
            b30BarChart.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces stale values with placeholders: dashes for the totals, zero progress, and an empty
     * chart built from the cleared entry list.
     */
    private void showEmptyData() {
        resultList.clear();
        w35StepAdapter.notifyDataSetChanged();
        countStepTv.setText("--");
        countDisTv.setText("--");
        countKcalTv.setText("--");

        stepList.clear();
        // Rebuilding with the empty list replaces the previous day's data set, so no old bars
        // remain.
        initBarChart(stepList);
        b30BarChart.invalidate();

        stepCurrNumbersTv.setText("0");
        stepPercentTv.setText("0%");
        stepScheduleView.setCurrScheduleValue(0);
    }

    /**
     * Sets up the header, colours, list and goal once. The goal is not read again when the day
     * changes.
     */
    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        b30ChartTopRel.setVisibility(View.INVISIBLE);

        commentB30TitleTv.setText(getResources().getString(R.string.step));
        b30SportChartLin1.setBackgroundColor(getResources().getColor(R.color.color_2594EE));
        findViewById(R.id.commDateLin).setBackgroundColor(getResources().getColor(R.color.color_2594EE));

        stepList = new ArrayList<>();
        resultList = new ArrayList<>();
        //步进详情的列表数据
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        b30StepDetailRecyclerView.setLayoutManager(manager);
        w35StepAdapter = new W35StepAdapter(resultList, this);
        b30StepDetailRecyclerView.setAdapter(w35StepAdapter);

        // The goal is stored under "b30Goal" and is 8000 when absent; it also becomes the progress
        // view's total.
        stepGoal = (int) SharedPreferencesUtils.getParam(this, "b30Goal", 8000);
        stepGoalNumberTv.setText(stepGoal + getResources().getString(R.string.steps));
        stepScheduleView.setAllScheduleValue(stepGoal);
    }

    /**
     * Builds a fresh single data set from the entries and hides the legend, both axes' labels, the
     * grid and the description, so only white bars remain. It runs on every load, so the styling
     * is applied again and the animation replays each time.
     */
    private void initBarChart(List<BarEntry> dataList) {
        BarDataSet barDataSet = new BarDataSet(dataList, "");
        barDataSet.setDrawValues(false);
        barDataSet.setColor(Color.WHITE);

        Legend legend = b30BarChart.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        legend.setForm(Legend.LegendForm.CIRCLE);
        // sets the size (width) of the legend form/shape
        legend.setFormSize(15f);
        legend.setTextColor(Color.WHITE);
        legend.setEnabled(false);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData barData = new BarData(dataSets);
        // Each bar takes half of its x slot, which leaves a gap between neighbouring bars.
        barData.setBarWidth(0.5f);
        b30BarChart.setData(barData);
        b30BarChart.setDoubleTapToZoomEnabled(false);
        b30BarChart.getLegend().setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        b30BarChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
        b30BarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        b30BarChart.getXAxis().setDrawGridLines(false);
        b30BarChart.getXAxis().setEnabled(false);
        b30BarChart.getDescription().setEnabled(false);

        b30BarChart.getAxisRight().setEnabled(false);


        b30BarChart.getAxisLeft().setAxisMinValue(.8f);
        b30BarChart.getAxisLeft().setDrawGridLines(false);
        b30BarChart.getAxisLeft().setEnabled(false);
        // Adds half a slot of space after the last bar so that it is not cut off at the right
        // edge.
        b30BarChart.getXAxis().setSpaceMax(0.5f);
        // Animates 1 s along x and 1.5 s along y on each rebuild.
        b30BarChart.animateXY(1000, 1500);
    }

    @OnClick({R.id.commentB30BackImg,
            R.id.commArrowLeft,
            R.id.commArrowRight})
    public void onClick(View view) {
        // The ids match the three views bound to this method; the back image closes the page.
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commArrowLeft:        //前一天
                changeDayData(true);
                break;
            case R.id.commArrowRight:       //后一天
                changeDayData(false);
                break;
        }
    }

    /**
     * 前后天切换数据
     * true    前一天   false  后一天
     *
     * @param currloal true 前一天，false 后一天
     */
    private void changeDayData(boolean currloal) {
        // Gets the date one day before (true) or after (false) currDay. A result equal to currDay,
        // or an empty one, is treated as no move, so nothing reloads.
        String changeDate = WatchUtils.obtainAroundDate(currDay, currloal);
        if (changeDate.equals(currDay) || "".equals(changeDate)) {
            return;
        }
        // currDay is updated before loading, so later arrow taps step from the new date.
        currDay = changeDate;
        findStepsData(currDay);
    }
}
