/*
 * Draws the selected day from the stack's stored data each time showDay runs, which happens on
 * resume, on a day tab click, after a sync reply and after a measurement result. The page never
 * draws from watch replies directly: the shared resultListener only shows battery level and, on
 * the HealthData reply, marks the sync as done and redraws. Sync is started by a pull or the sync
 * row. Card clicks open the detail screens with the shown date, so those screens open on the same
 * day as this page.
 */
package com.example.bozhilun.android.b15p.b15ppagefragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdeno.comm.utils.TimeUtils;
import com.evdeno.tjdmain.icentre.ModelHolder;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b15p.B15pSleepList;
import com.example.bozhilun.android.b15p.activity.B15PDayDetailActivity;
import com.example.bozhilun.android.b15p.activity.B15PSleepDetailActivity;
import com.example.bozhilun.android.b30.b30view.B15PCusSleepView;
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;
import com.example.bozhilun.android.h8.LazyFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.littlejie.circleprogress.circleprogress.WaveProgress;
import com.melroRen.tjdmain.L4M;
import com.melroRen.tjdmain.contr.BracltBatLevel;
import com.melroRen.tjdmain.contr.Health_HeartBldPrs;
import com.melroRen.tjdmain.contr.Health_Sleep;
import com.melroRen.tjdmain.contr.Health_TodayPedo;
import com.melroRen.tjdmain.contr.Health_Trend;
import com.melroRen.tjdmain.contr.L4Command;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The B15P day page: steps with the hourly bars, last night's sleep, heart rate by hour and blood
 * pressure of today or one of the two days before, from the stack's databases; battery and link
 * state from the watch. Pull or the sync row asks the watch for its data again; the heart and
 * blood icons start a measurement.
 */
public class B15pHomeFragment extends LazyFragment {

    ImageView batteryTopImg;
    TextView batteryPowerTv;
    TextView b30ConnectStateTv;
    SmartRefreshLayout b30HomeSwipeRefreshLayout;
    ImageView batteryWatchRecordShareImg;
    LinearLayout watchRecordTitleLin;
    WaveProgress b30ProgressBar;
    TextView b30GoalStepTv;
    TextView b30TopDateTv;
    ImageView ivTop;
    TextView homeFastStatusTv;
    TextView sycnStute;
    ConstraintLayout homeFastLin;
    ImageView homeTodayImg;
    ImageView homeYestdayImg;
    ImageView homeBeYestdayImg;
    TextView b30SportMaxNumTv;
    BarChart b30BarChart;
    TextView b30StartEndTimeTv;
    B15PCusSleepView b30CusSleepView;
    B30CusHeartView b30CusHeartView;
    TextView lastTimeTv;
    TextView b30HeartValueTv;

    /**
     * Holds the ButterKnife binding so that onDestroyView can release the views.
     */
    private Unbinder unbinder;
    /** 0 today, 1 yesterday, 2 the day before. */
    private int dayOffset = 0;
    /**
     * The last step count drawn, kept for the share text.
     */
    private String stepText = "0";

    private final L4M.BTResultListenr resultListener = new L4M.BTResultListenr() {
        @Override
        public void On_Result(String poll, String M, Object B) {
            // After onDestroyView unbinds, the views are null. A reply that arrives later is
            // ignored.
            if (b30ConnectStateTv == null) return;
            if (L4M.GetBatLevel.equals(poll) && B != null) {
                // The battery level is used both as the percent text and as the level of the
                // battery image drawable.
                int level = ((BracltBatLevel.BatLevel) B).batlevel;
                batteryPowerTv.setText(level + "%");
                batteryTopImg.setImageLevel(level);
            } else if (L4M.HealthData.equals(poll)) {
                sycnStute.setText(R.string.b15p_synced);
                showDay();
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b15p_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The spinner closes at once instead of waiting for the sync; the status text shows the
        // sync's progress instead.
        b30HomeSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            sync();
            refreshLayout.finishRefresh();
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A flag of 2 means connected. Battery is asked for only when connected. In both cases
        // resultListener is registered, so later replies, such as a sync, reach it.
        boolean connected = L4M.Get_Connect_flag() == 2;
        b30ConnectStateTv.setText(connected ? R.string.b15p_connected : R.string.b15p_disconnected);
        if (connected) {
            L4Command.BatLevel(resultListener);
        } else {
            L4M.SetResultListener(resultListener);
        }
        showDay();
    }

    private void sync() {
        // The status shows syncing until resultListener receives the HealthData reply.
        sycnStute.setText(R.string.b15p_syncing);
        L4M.SysnALLData();
    }

    private static int num(String s) {
        // Empty or null text gives 0. Decimals are cut toward zero, so "72.6" gives 72. Text that
        // is not a number throws NumberFormatException.
        return TextUtils.isEmpty(s) ? 0 : (int) Float.parseFloat(s);
    }

    private void showDay() {
        String mac = L4M.GetConnectedMAC();
        // The day is today minus the offset. With an offset of 2 it is the day before yesterday.
        String day = TimeUtils.addDays(TimeUtils.getCurrentTime("yyyy-MM-dd"), "yyyy-MM-dd", -dayOffset);
        b30TopDateTv.setText(day);
        homeTodayImg.setVisibility(dayOffset == 0 ? View.VISIBLE : View.INVISIBLE);
        homeYestdayImg.setVisibility(dayOffset == 1 ? View.VISIBLE : View.INVISIBLE);
        homeBeYestdayImg.setVisibility(dayOffset == 2 ? View.VISIBLE : View.INVISIBLE);

        Health_TodayPedo.TodayStepPageData page = Health_TodayPedo.GetHealth_Data(mac, day);
        // The step goal comes from the version record. It falls back to 10000 when there is no
        // record, the goal is empty, or the goal is 0 or less.
        int goal = ModelHolder.versionRecord == null ? 0 : num(ModelHolder.versionRecord.goalStep);
        if (goal <= 0) goal = 10000;
        int steps = num(page.step);
        stepText = String.valueOf(steps);
        b30ProgressBar.setMaxValue(goal);
        b30ProgressBar.setValue(steps);
        b30GoalStepTv.setText(getString(R.string.b15p_goal) + " " + goal);

        List<BarEntry> bars = new ArrayList<>();
        int max = 0;
        // Each entry of stepDIZ becomes one bar at x equal to its index. The tallest bar is shown
        // as the maximum, which stays 0 when there are no entries.
        if (page.stepDIZ != null) {
            for (int i = 0; i < page.stepDIZ.length; i++) {
                int s = num(page.stepDIZ[i].mStep);
                max = Math.max(max, s);
                bars.add(new BarEntry(i, s));
            }
        }
        b30SportMaxNumTv.setText(String.valueOf(max));
        List<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> sets = new ArrayList<>();
        sets.add(new BarDataSet(bars, ""));
        b30BarChart.setData(new BarData(sets));
        b30BarChart.invalidate();

        // The sleep card asks for the day before the shown day, so it shows the night that ends on
        // that day.
        Health_Sleep.HealthSleepData night = Health_Sleep.GetSleep_Data(mac, TimeUtils.addDays(day, "yyyy-MM-dd", -1), "22:00:00", "12:00:00");
        b30CusSleepView.setSleepList(B15pSleepList.of(night));
        // Shows "--" with no records, otherwise the HH:mm of the first and last records, such as
        // "23:10-07:05".
        b30StartEndTimeTv.setText(night.mTimeSlpDiz == null || night.mTimeSlpDiz.isEmpty() ? "--" :
                night.mTimeSlpDiz.get(0).mRcdTime.substring(11, 16) + "-"
                        + night.mTimeSlpDiz.get(night.mTimeSlpDiz.size() - 1).mRcdTime.substring(11, 16));

        List<Integer> rates = new ArrayList<>();
        // One value per returned record is added for the heart view. A null result leaves the list
        // empty.
        ModelHolder.HeartRateRecord[] hours = Health_Trend.Heart_DayHour(mac, day);
        if (hours != null) {
            for (ModelHolder.HeartRateRecord h : hours) {
                rates.add(num(h.mHrtRate));
            }
        }
        b30CusHeartView.setRateDataList(rates);
        b30HeartValueTv.setText(page.heart);
        // The last measurement time comes from ModelHolder.heartRateRecord, whichever day is
        // selected, and is shown as HH:mm.
        ModelHolder.HeartRateRecord last = ModelHolder.heartRateRecord;
        lastTimeTv.setText(last == null || last.mMsrTime == null ? "--" : last.mMsrTime.substring(11, 16));
        homeFastStatusTv.setText(getString(R.string.b15p_blood) + " " + page.bloodPrs);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.battery_watchRecordShareImg:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, b30TopDateTv.getText() + " " + stepText + " " + getString(R.string.b15p_steps));
                startActivity(Intent.createChooser(share, getString(R.string.b15p_share)));
                break;
            case R.id.homeFastLin:
                sync();
                break;
            case R.id.b15pSleepCardView:
                // The date is the text of b30TopDateTv, which is always "yyyy-MM-dd" because
                // showDay sets it from the day it computes.
                startActivity(new Intent(getActivity(), B15PSleepDetailActivity.class).putExtra("date", b30TopDateTv.getText().toString()));
                break;
            case R.id.b30MeaureHeartImg:
                // The measurement state is reset before each heart measurement. A result redraws
                // the page from the stored data; CollectData itself is not read.
                Health_HeartBldPrs.InitData();
                Health_HeartBldPrs.Get_HeartrateMeasureResult(new Health_HeartBldPrs.HeartResultListener() {
                    @Override public void OnOpen(String OpType) { b30HeartValueTv.setText(R.string.b15p_measuring); }
                    @Override public void OnData(String OpReult, String CollectData) { showDay(); }
                    @Override public void OnClose(String CloseType) { }
                    @Override public void OnErr(String ErCode, String ErPacket) { b30HeartValueTv.setText(ErCode); }
                });
                break;
            case R.id.b30MeaureBloadImg:
                // The same flow as the heart measurement, using the blood-pressure reset and
                // listener, with homeFastStatusTv as the status.
                Health_HeartBldPrs.InitBPData();
                Health_HeartBldPrs.Get_BldPrsMeasureResult(new Health_HeartBldPrs.BldPrsResultListener() {
                    @Override public void OnOpen(String OpType) { homeFastStatusTv.setText(R.string.b15p_measuring); }
                    @Override public void OnData(String OpReult, String CollectData) { showDay(); }
                    @Override public void OnClose(String CloseType) { }
                    @Override public void OnErr(String ErCode, String ErPacket) { homeFastStatusTv.setText(ErCode); }
                });
                break;
            case R.id.homeTodayTv:
                dayOffset = 0;
                showDay();
                break;
            case R.id.homeYestTodayTv:
                dayOffset = 1;
                showDay();
                break;
            case R.id.homeBeYestdayTv:
                dayOffset = 2;
                showDay();
                break;
            case R.id.b15pStepCardView:
            case R.id.b15pHeartCardView:
            case R.id.b15pBloodCardView:
                // The clicked card decides the kind: the step card gives STEP, the heart card
                // gives HEART, and the blood card gives BLOOD.
                String kind = v.getId() == R.id.b15pStepCardView ? B15PDayDetailActivity.STEP
                        : v.getId() == R.id.b15pHeartCardView ? B15PDayDetailActivity.HEART : B15PDayDetailActivity.BLOOD;
                startActivity(new Intent(getActivity(), B15PDayDetailActivity.class).putExtra("kind", kind)
                        .putExtra("date", b30TopDateTv.getText().toString()));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the views, which is why resultListener checks b30ConnectStateTv first.
        unbinder.unbind();
    }
}
