/*
 * Shows the summary figures of one friend's day, always for today's date. A single FriendApi.day
 * request, keyed by the FRIEND_ID extra of the opening Intent, fills the steps, sleep total,
 * average heart rate and blood pressure texts.
 */
package com.example.bozhilun.android.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30BloadDataView;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import org.json.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

/**
 * A friend's day in figures (steps, sleep, heart, blood pressure), as uploaded.
 */
public class FrendMoreDataActivity extends WatchBaseActivity {

    @BindView(R.id.m_tablayout)
    TabLayout mTablayout;
    @BindView(R.id.toolbar_normal)
    Toolbar toolbarNormal;
    @BindView(R.id.stepDataValueTv)
    TextView stepDataValueTv;
    @BindView(R.id.stepDataChartView)
    BarChart stepDataChartView;
    @BindView(R.id.sleepDataValueTv)
    TextView sleepDataValueTv;
    @BindView(R.id.sleepDataChartView)
    BarChart sleepDataChartView;
    @BindView(R.id.heartDataValueTv)
    TextView heartDataValueTv;
    @BindView(R.id.heartDataChartView)
    BarChart heartDataChartView;
    @BindView(R.id.bloodDataValueTv)
    TextView bloodDataValueTv;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.charBloadView)
    B30BloadDataView charBloadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frend_more_data_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        FriendApi.day(this, getIntent().getStringExtra(FriendApi.FRIEND_ID), WatchUtils.getCurrentDate(), data -> {
            JSONObject day = (JSONObject) data;
            // Each figure shows "--" when its key, or its part of the day, is absent, as
            // FriendApi.value returns.
            stepDataValueTv.setText(FriendApi.value(day, "steps"));
            sleepDataValueTv.setText(FriendApi.value(day, "sleep", "total"));
            heartDataValueTv.setText(FriendApi.value(day, "heart", "avg"));
            // Blood pressure reads high/low: {"blood": {"high": 120, "low": 80}} shows "120/80".
            // With no "blood" object the whole text is "--" rather than "--/--". A "blood" object
            // lacking one key gives a half such as "120/--".
            bloodDataValueTv.setText(day.has("blood") ? FriendApi.value(day, "blood", "high") + "/" + FriendApi.value(day, "blood", "low") : "--");
        });
    }
}
