/*
 * Record page that inflates its layout, binds its views with ButterKnife and starts with today's
 * tab selected. The three day tabs are the only clicks that change the page: each calls selectDay,
 * which toggles the tab texts and the mark images under them. Every bound field stays null until
 * onCreateView has run bind.
 */
package com.example.bozhilun.android.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusBloadView;
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;
import com.example.bozhilun.android.b30.b30view.B30CusSleepView;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.view.LoginWaveView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.littlejie.circleprogress.circleprogress.WaveProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The B31 record page: battery, today's steps, sleep, heart rate, blood pressure, SpO2 and HRV.
 */
public class TmpB31RecordFragment extends LazyFragment {

    /**
     * ButterKnife assigns these fields during bind, so they must not be private. Every id must be
     * present in the layout with the declared view type, or bind fails.
     */
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.b31HomeHrvChart)
    LineChart b31HomeHrvChart;
    @BindView(R.id.homeSpo2LinChartView)
    LineChart homeSpo2LinChartView;
    @BindView(R.id.b31Spo2AveTv)
    TextView b31Spo2AveTv;
    @BindView(R.id.hrvHeartSocreTv)
    TextView hrvHeartSocreTv;
    @BindView(R.id.homeBpManLin)
    LinearLayout homeBpManLin;
    @BindView(R.id.homeB31ManFatigueImg)
    ImageView homeB31ManFatigueImg;
    @BindView(R.id.batteryTopImg)
    ImageView batteryTopImg;
    @BindView(R.id.b30connectStateTv)
    TextView b30connectStateTv;
    @BindView(R.id.batteryPowerTv)
    TextView batteryPowerTv;
    @BindView(R.id.b30_top_dateTv)
    TextView b30TopDateTv;
    @BindView(R.id.battery_watchRecordShareImg)
    ImageView batteryWatchRecordShareImg;
    @BindView(R.id.watch_record_titleLin)
    LinearLayout watchRecordTitleLin;
    @BindView(R.id.b31ProgressBar)
    WaveProgress b31ProgressBar;
    @BindView(R.id.b31GoalStepTv)
    TextView b31GoalStepTv;
    /**
     * The day texts and their marks are bound in pairs, each text followed by its image. selectDay
     * puts them into two arrays in the same day order.
     */
    @BindView(R.id.b31HomeTodayTv)
    TextView b31HomeTodayTv;
    @BindView(R.id.b31HomeTodayImg)
    ImageView b31HomeTodayImg;
    @BindView(R.id.b31HomeYestTodayTv)
    TextView b31HomeYestTodayTv;
    @BindView(R.id.b31HomeYestdayImg)
    ImageView b31HomeYestdayImg;
    @BindView(R.id.b31HomeBeYestdayTv)
    TextView b31HomeBeYestdayTv;
    @BindView(R.id.b31HomeBeYestdayImg)
    ImageView b31HomeBeYestdayImg;
    @BindView(R.id.b30SportMaxNumTv)
    TextView b30SportMaxNumTv;
    @BindView(R.id.b30ChartTopRel)
    RelativeLayout b30ChartTopRel;
    @BindView(R.id.b30BarChart)
    BarChart b30BarChart;
    @BindView(R.id.b30StartEndTimeTv)
    TextView b30StartEndTimeTv;
    @BindView(R.id.b30CusSleepView)
    B30CusSleepView b30CusSleepView;
    @BindView(R.id.lastTimeTv)
    TextView lastTimeTv;
    @BindView(R.id.b30HeartValueTv)
    TextView b30HeartValueTv;
    @BindView(R.id.b30HomeHeartChart)
    B30CusHeartView b30HomeHeartChart;
    @BindView(R.id.b31HomeSwipeRefreshLayout)
    SmartRefreshLayout b31HomeSwipeRefreshLayout;
    @BindView(R.id.syncStatusTv)
    TextView syncStatusTv;
    @BindView(R.id.homeFastStatusTv)
    TextView homeFastStatusTv;
    @BindView(R.id.b30CusBloadLin)
    LinearLayout b30CusBloadLin;
    @BindView(R.id.homeB31ManRespRateImg)
    ImageView homeB31ManRespRateImg;
    @BindView(R.id.bloadLastTimeTv)
    TextView bloadLastTimeTv;
    @BindView(R.id.b30BloadValueTv)
    TextView b30BloadValueTv;
    @BindView(R.id.b30HomeBloadChart)
    B30CusBloadView b30HomeBloadChart;
    /**
     * The field name differs from its id, B31WaterWaveView; the binding goes by the id.
     */
    @BindView(R.id.B31WaterWaveView)
    LoginWaveView loginWaveView;
    @BindView(R.id.homeB31ManFatigueView)
    View homeB31ManFatigueView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tmp_b31_record_layout, container, false);
        // Binding must come before selectDay, because selectDay reads the tab and mark fields and
        // would fail on null views.
        ButterKnife.bind(this, view);
        // Today is selected on every view creation, so a page whose view is rebuilt returns to
        // today's tab.
        selectDay(0);
        return view;
    }

    /**
     * The annotation also registers clicks on ids that have no field here, such as the card views.
     * Those ids must therefore exist in the layout as well, or bind fails.
     */
    @OnClick({R.id.homeB31ManFatigueImg, R.id.b30_top_dateTv, R.id.battery_watchRecordShareImg, R.id.b31HomeTodayTv, R.id.b31HomeYestTodayTv, R.id.b31HomeBeYestdayTv, R.id.homeB31ManRespRateImg, R.id.b30SportChartLin1, R.id.sleepCardView, R.id.heartCardView, R.id.homeB31ManHeartImg, R.id.homeB31ManBloadOxImg, R.id.spo2CardView, R.id.hrvCardView, R.id.bloodCardView, R.id.homeB31ManBpImg, R.id.homeFastLin})
    public void onClick(View view) {
        // Only the three day tabs change anything. Each passes its own index into selectDay's
        // arrays.
        switch (view.getId()) {
            case R.id.homeB31ManFatigueImg:
                break;
            case R.id.b30_top_dateTv:
                break;
            case R.id.battery_watchRecordShareImg:
                break;
            case R.id.b31HomeTodayTv:
                selectDay(0);
                break;
            case R.id.b31HomeYestTodayTv:
                selectDay(1);
                break;
            case R.id.b31HomeBeYestdayTv:
                selectDay(2);
                break;
            case R.id.homeB31ManRespRateImg:
                break;
            case R.id.b30SportChartLin1:
                break;
            case R.id.sleepCardView:
                break;
            case R.id.heartCardView:
                break;
            case R.id.homeB31ManHeartImg:
                break;
            case R.id.homeB31ManBloadOxImg:
                break;
            case R.id.spo2CardView:
                break;
            case R.id.hrvCardView:
                break;
            case R.id.bloodCardView:
                break;
            case R.id.homeB31ManBpImg:
                break;
            case R.id.homeFastLin:
                break;
        }
    }


    /** Marks today (0), yesterday (1) or the day before (2) as the day shown. */
    private void selectDay(int day) {
        // Both arrays list the days in the same order, so position i is one day's text in the
        // first array and its mark in the second.
        TextView[] days = {b31HomeTodayTv, b31HomeYestTodayTv, b31HomeBeYestdayTv};
        ImageView[] marks = {b31HomeTodayImg, b31HomeYestdayImg, b31HomeBeYestdayImg};
        // For selectDay(1): yesterday's text becomes selected and its mark visible. Today's mark
        // and the day before's mark turn INVISIBLE, which keeps their space so the row does not
        // shift. A day outside 0..2 selects nothing and hides all three marks.
        for (int i = 0; i < days.length; i++) {
            days[i].setSelected(i == day);
            marks[i].setVisibility(i == day ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
