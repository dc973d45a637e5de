/*
 * Shows one friend's steps for a chosen day, starting at today; the arrow taps step currDay with
 * WatchUtils.obtainAroundDate and call showDate again. Each showDate asks FriendApi.day for that
 * day and feeds its "stepRows" both to a new detail-list adapter and to the bar chart. It then
 * fills the step, distance and calorie totals. The friend is the FRIEND_ID extra of the opening
 * Intent.
 */
package com.example.bozhilun.android.friend;

import android.content.Intent;
import android.os.Bundle;
import com.example.bozhilun.android.h8.utils.WatchUtils;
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
import com.example.bozhilun.android.zhouhai.activity.W30DetailSportActivity;
import org.json.JSONObject;
import java.util.List;
import java.util.Map;
import com.github.mikephil.charting.charts.BarChart;

/**
 * A friend's steps for a day.
 */
public class FrendStepActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commentB30ShareImg)
    ImageView commentB30ShareImg;
    @BindView(R.id.b30ChartTopRel)
    RelativeLayout b30ChartTopRel;
    @BindView(R.id.b30BarChart)
    BarChart b30BarChart;
    @BindView(R.id.b30SportChartLin1)
    LinearLayout b30SportChartLin1;
    @BindView(R.id.b30StepDetailRecyclerView)
    RecyclerView b30StepDetailRecyclerView;
    @BindView(R.id.countStepTv)
    TextView countStepTv;
    @BindView(R.id.countDisTv)
    TextView countDisTv;
    @BindView(R.id.countKcalTv)
    TextView countKcalTv;
    @BindView(R.id.commArrowDate)
    TextView stepCurrDateTv;
    @BindView(R.id.line_dis)
    LinearLayout line_dis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frend_step_layout);
        ButterKnife.bind(this);
        // The layout manager is set once; each load only replaces the adapter.
        b30StepDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initViews();
    }

    private void initViews() {
        showDate(currDay);
    }

    @OnClick({R.id.commentB30BackImg, R.id.commentB30ShareImg, R.id.commArrowLeft, R.id.commArrowRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commentB30ShareImg:
                // Shares the activity's title as plain text through the system chooser.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getTitle()), null));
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
     * Initialised at construction, so it already holds today when onCreate calls initViews; later
     * it holds the day last asked for.
     */
    private String currDay = WatchUtils.getCurrentDate();

    /** Shows the friend's day picked with the arrows. */
    private void showDate(String day) {
        // Updated before the request, so the next arrow tap moves on from this day even when the
        // reply fails and the callback below never runs.
        currDay = day;
        stepCurrDateTv.setText(day);
        FriendApi.day(this, getIntent().getStringExtra(FriendApi.FRIEND_ID), day, data -> {
            JSONObject shown = (JSONObject) data;
            // An empty list when the day has no "stepRows". The same list goes to the detail
            // adapter and to W30DetailSportActivity.drawBars, so the list and the chart always
            // show the same rows.
            List<Map<String, Integer>> rows = FriendApi.rows(shown, "stepRows");
            b30StepDetailRecyclerView.setAdapter(new W35StepAdapter(rows, this));
            W30DetailSportActivity.drawBars(b30BarChart, rows);
            // The totals are top-level keys of the day, and each shows "--" when absent.
            countStepTv.setText(FriendApi.value(shown, "steps"));
            countDisTv.setText(FriendApi.value(shown, "distance"));
            countKcalTv.setText(FriendApi.value(shown, "kcal"));
        });
    }
}
