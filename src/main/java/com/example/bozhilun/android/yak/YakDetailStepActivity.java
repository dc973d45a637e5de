/*
 * Shows one day's step summary for the connected watch: totals for steps, distance and calories,
 * progress toward a stored goal, and a per-slot bar chart with a matching list. onCreate reads the
 * unit setting, then initViews creates the shared lists, the adapter and the goal, and only then
 * does findStepData load a date, because findStepData and showEmptyData both use what initViews
 * sets up. Data comes from B30HalfHourDao under the keys "detail_step" and "sport" and is parsed
 * with Gson. The back image finishes the screen, and the two arrows move currDay through
 * changeDayData, which reloads through the same path.
 */
package com.example.bozhilun.android.yak;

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

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.adapter.W35StepAdapter;
import com.example.bozhilun.android.view.CusScheduleView;
import com.example.bozhilun.android.yak.bean.YakDetailStepBean;
import com.example.bozhilun.android.yak.bean.YakStepNumberBean;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 雅可配计步详情
 */
public class YakDetailStepActivity extends WatchBaseActivity {

    @BindView(R.id.b30BarChart)
    BarChart b30BarChart;

    @BindView(R.id.commArrowDate)
    TextView stepCurrDateTv;

    @BindView(R.id.b30SportMaxNumTv)
    TextView b30SportMaxNumTv;
    @BindView(R.id.b30ChartTopRel)
    RelativeLayout b30ChartTopRel;
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;


    /**
     * Bar entries for the chart, with the slot index as x; created once in initViews and then
     * cleared and refilled on each load, so the same list goes to initBarChart every time.
     */
    List<BarEntry> stepList;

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

    private W35StepAdapter w35StepAdapter;
    /**
     * One map per time slot, each holding a single timeStr label mapped to that slot's step count;
     * this is the list handed to W35StepAdapter, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<Map<String, Integer>> resultList;
    /**
     * The date on screen, starting at today; only changeDayData moves it, and it reloads with the
     * new value after each move.
     */
    private String currDay = WatchUtils.getCurrentDate();
    /**
     * Read from the "isSystem" preference, default true; true shows distance in km, false converts
     * it to miles.
     */
    private boolean isUnit;

    @BindView(R.id.stepCurrNumbersTv)
    TextView stepCurrNumbersTv;
    @BindView(R.id.stepPercentTv)
    TextView stepPercentTv;
    @BindView(R.id.stepGoalNumberTv)
    TextView stepGoalNumberTv;
    @BindView(R.id.stepScheduleView)
    CusScheduleView stepScheduleView;

    /**
     * Goal from the "b30Goal" preference, default 8000; it is both the full scale of
     * stepScheduleView and the divisor of the percentage.
     */
    private int stepGoal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_step_detail_layout);
        ButterKnife.bind(this);

        isUnit = (boolean) SharedPreferencesUtils.getParam(this, "isSystem", true);

        initViews();

        findStepData(WatchUtils.getCurrentDate());
    }

    /**
     * Fills every section for date, or falls back to showEmptyData when the MAC address, the step
     * summary or the slot data is missing. The date label is set first, so an early return or an
     * exception still shows the requested date, and an exception is printed while earlier figures
     * stay in place. The totals are written before the "sport" record is checked, and a missing
     * record then calls showEmptyData, which resets those totals to "--".
     */
    private void findStepData(String date) {
        try {
            stepCurrDateTv.setText(date);
            String address = MyApp.getInstance().getMacAddress();
            if (WatchUtils.isEmpty(address)) {
                showEmptyData();
                return;
            }

            //获取步数
            String stepData = B30HalfHourDao.getInstance().findOriginData(address, date, "detail_step");
            if (WatchUtils.isEmpty(stepData)) {
                showEmptyData();
                return;
            }

            //解析步数的json
            YakStepNumberBean stepNumberBean = new Gson().fromJson(stepData, YakStepNumberBean.class);
            int getyCountStep = stepNumberBean.getyCountStep();
            countStepTv.setText(String.valueOf(stepNumberBean.getyCountStep()));
            if (isUnit) {
                // The stored distance is divided by 100 before formatting, so a stored 523 becomes
                // 5.23 and gets the km suffix; the miles branch converts that same figure with
                // kmToMi.
                countDisTv.setText(WatchUtils.numberFormat(stepNumberBean.getyDistance() / 100f, 2) + "km");
            } else {
                countDisTv.setText(WatchUtils.numberFormat(WatchUtils.kmToMi(stepNumberBean.getyDistance() / 100f), 2) + " mi");
            }
            countKcalTv.setText(stepNumberBean.getyKcal() + " kcal");

            //////设置图表和进度条的数据
            double v = WatchUtils.div(getyCountStep, stepGoal, 2);
            stepScheduleView.setCurrScheduleValue(getyCountStep);//设置当前进度
            String resultStr;
            // Ratios of 1 or more are capped, so 9000 steps against 8000 shows "100%" rather than
            // 112.5%.
            if (v >= 1) {
                resultStr = "100%";
            } else {
                resultStr = WatchUtils.numberFormat(v * 100, 2) + "%";
            }
            stepPercentTv.setText(resultStr);
            stepCurrNumbersTv.setText(String.valueOf(getyCountStep));


            ///时间段的步数图表和曲线
            String stepDetailData = B30HalfHourDao.getInstance().findOriginData(address, date, "sport");
            if (WatchUtils.isEmpty(stepDetailData)) {
                showEmptyData();
                return;
            }
            YakDetailStepBean yakDetailStepBean = new Gson().fromJson(stepDetailData, YakDetailStepBean.class);
            stepList.clear();
            resultList.clear();
            String[] timeStr = WatchUtils.timeStr;
            List<Integer> stepList1 = yakDetailStepBean.getStepList();
            // Slot i becomes bar x = i and a list row labelled timeStr[i], so both lists end with
            // as many entries as the parsed step list.
            for (int i = 0; i < stepList1.size(); i++) {
                stepList.add(new BarEntry(i, stepList1.get(i)));
                Map<String, Integer> resultMap = new HashMap<>();
                resultMap.put(timeStr[i],stepList1.get(i));
                resultList.add(resultMap);
            }

            //通知列表刷新
            w35StepAdapter.notifyDataSetChanged();

            //添加数据到图表
            initBarChart(stepList);
            b30BarChart.invalidate();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every section to a no-data state: the list and chart are emptied, the totals show
     * "--", the progress text shows 0 and 0%, and the schedule bar is set to 0. The date label set
     * by findStepData is left unchanged.
     */
    private void showEmptyData() {
        resultList.clear();
        w35StepAdapter.notifyDataSetChanged();

        countStepTv.setText("--");
        countDisTv.setText("--");
        countKcalTv.setText("--");


        stepList.clear();
        initBarChart(stepList);
        b30BarChart.invalidate();
        stepCurrNumbersTv.setText("0");
        stepPercentTv.setText("0%");
        stepScheduleView.setCurrScheduleValue(0.0f);
    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        b30ChartTopRel.setVisibility(View.INVISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.step));
        b30SportChartLin1.setBackgroundColor(getResources().getColor(R.color.color_2594EE));
        findViewById(R.id.commDateLin).setBackgroundColor(getResources().getColor(R.color.color_2594EE));

        // Created here, before any load, because findStepData and showEmptyData clear and fill
        // these lists and notify the adapter.
        stepList = new ArrayList<BarEntry>();
        resultList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        b30StepDetailRecyclerView.setLayoutManager(linearLayoutManager);
        w35StepAdapter = new W35StepAdapter(resultList, this);
        b30StepDetailRecyclerView.setAdapter(w35StepAdapter);

        stepGoal = (int) SharedPreferencesUtils.getParam(this, "b30Goal", 8000);
        stepGoalNumberTv.setText(stepGoal + getResources().getString(R.string.steps));
        stepScheduleView.setAllScheduleValue(stepGoal);

    }

    /** 添加数据到柱状图 */
    private void initBarChart(List<BarEntry> entries) {

        //创建数据集
        BarDataSet set = new BarDataSet(entries, "");
        //不显示柱上的数值
        set.setDrawValues(false);
        set.setColor(Color.WHITE);

        //设置显示比例样式
        Legend legend = b30BarChart.getLegend();
        //设置显示在比例图上
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        //设置比例图标的形状
        legend.setForm(Legend.LegendForm.CIRCLE);
        //图标的大小
        legend.setFormSize(15f);
        //设置比例窗口的颜色
        legend.setTextColor(Color.WHITE);
        //禁用比例窗口
        legend.setEnabled(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        //添加数据
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        // Bars are half an x unit wide on slots one unit apart; setSpaceMax below adds another 0.5
        // of x space past the last entry.
        data.setBarWidth(0.5f);
        b30BarChart.setData(data);

        //禁用双击缩放
        b30BarChart.setDoubleTapToZoomEnabled(false);
        //设置比例图标显示在左上边
        b30BarChart.getLegend().setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        //设置比例图标为圆圈状
        b30BarChart.getLegend().setForm(Legend.LegendForm.CIRCLE);

        b30BarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //关闭横坐标线
        b30BarChart.getXAxis().setDrawGridLines(false);
        //关闭横坐标
        b30BarChart.getXAxis().setEnabled(false);
        b30BarChart.getDescription().setEnabled(false);
        b30BarChart.getAxisRight().setEnabled(false);
        b30BarChart.getAxisLeft().setAxisMinValue(0.8f);
        b30BarChart.getAxisLeft().setDrawGridLines(false);
        b30BarChart.getAxisLeft().setEnabled(false);
        b30BarChart.getXAxis().setSpaceMax(0.5f);

        // Runs on every call, so each day change replays a 1000 ms x and a 1500 ms y animation.
        b30BarChart.animateXY(1000, 1500);
    }


    @OnClick({R.id.commentB30BackImg, R.id.commArrowLeft, R.id.commArrowRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commArrowLeft:
                changeDayData(true);
                break;
            case R.id.commArrowRight:
                changeDayData(false);
                break;
        }
    }

    /**
     * Asks WatchUtils.obtainAroundDate for the day next to currDay, passing true from the left
     * arrow and false from the right. An unchanged or empty result leaves currDay and the screen
     * untouched; otherwise the new day is stored and loaded.
     */
    private void changeDayData(boolean is) {
        String s = WatchUtils.obtainAroundDate(currDay, is);
        if (!s.equals(currDay)) {
            if (s.isEmpty()) return;
            currDay = s;
            findStepData(s);
        }
    }



}
