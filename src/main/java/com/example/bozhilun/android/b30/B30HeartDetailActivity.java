/*
 * Shows one day's heart rate: showDay reads the stored "rate" record for the watch's MAC and
 * currDay, parses it with Gson, passes the whole list to the chart, and from the positive values
 * builds the list rows and the maximum, minimum and average. The arrows, the date dialog and the
 * share button all work from currDay and the text already on screen, so showDay must have run
 * first.
 */
package com.example.bozhilun.android.b30;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.model.CusVPHalfRateData;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.view.DateSelectDialogView;
import com.example.bozhilun.android.moyoung.adapter.W35HeartAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Heart rate of a day: the half-hour values that the watch sync kept under "rate", as a chart,
 * a list and their maximum, minimum and average.
 */
public class B30HeartDetailActivity extends WatchBaseActivity {

    TextView detailHeartMaxTv;
    TextView detailHeartMinTv;
    TextView detailHeartAvgTv;
    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    ImageView commentB30ShareImg;
    B30CusHeartView b30HeartDetailView;
    RecyclerView b30HeartDetailRecyclerView;
    TextView rateCurrdateTv;

    /**
     * Today at start; navigation rewrites it before each showDay.
     */
    private String currDay = WatchUtils.getCurrentDate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_heart_detail_layout);
        ButterKnife.bind(this);
        commentB30TitleTv.setText(R.string.heart_rate);
        b30HeartDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        showDay();
    }

    private void showDay() {
        rateCurrdateTv.setText(currDay);
        List<CusVPHalfRateData> rates = null;
        try {
            rates = new Gson().fromJson(B30HalfHourDao.getInstance().findOriginData(MyApp.getInstance().getMacAddress(),
                    currDay, "rate"), new TypeToken<List<CusVPHalfRateData>>() {
            }.getType());
        } catch (Exception e) {
            // A failed lookup or parse is only logged; rates stays null and the page shows an
            // empty day.
            e.printStackTrace();
        }
        b30HeartDetailView.setHalfHourRates(rates);
        List<Map<String, Integer>> rows = new ArrayList<>();
        // min uses 0 as "not set yet", which works because only values above 0 reach the rest of
        // the loop body.
        int max = 0, min = 0, sum = 0, count = 0;
        if (rates != null) {
            for (CusVPHalfRateData d : rates) {
                int v = d.getRateValue();
                // Values of 0 or below are left out of the list and of all three figures, though
                // the chart still got them.
                if (v <= 0) continue;
                // Each row is its own one-entry map of time to value, so two readings with the
                // same time stay two rows.
                Map<String, Integer> row = new HashMap<>();
                row.put(d.getTime(), v);
                rows.add(row);
                max = Math.max(max, v);
                // For values 72, 0, 65, 80: 0 is skipped, max 80, min 65, sum 217 over 3, and the
                // average shows 72 after integer division.
                min = min == 0 ? v : Math.min(min, v);
                sum += v;
                count++;
            }
        }
        b30HeartDetailRecyclerView.setAdapter(new W35HeartAdapter(this, rows));
        // With no positive value all three show "--" rather than 0.
        detailHeartMaxTv.setText(count == 0 ? "--" : max + "");
        detailHeartMinTv.setText(count == 0 ? "--" : min + "");
        detailHeartAvgTv.setText(count == 0 ? "--" : sum / count + "");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commentB30ShareImg:
                // The shared text is the day plus whatever the average field shows, "--" included.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, currDay + " " + detailHeartAvgTv.getText()), null));
                break;
            case R.id.commArrowDate:
                DateSelectDialogView.pick(this, day -> {
                    currDay = day;
                    showDay();
                });
                break;
            case R.id.commArrowLeft:
                currDay = WatchUtils.obtainAroundDate(currDay, true);
                showDay();
                break;
            case R.id.commArrowRight:
                currDay = WatchUtils.obtainAroundDate(currDay, false);
                showDay();
                break;
        }
    }
}
