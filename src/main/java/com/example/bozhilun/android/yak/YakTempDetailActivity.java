/*
 * Shows one day's stored temperature record for the connected watch. findData loads that day's
 * JSON from the half-hour store and keeps only the measured half hours, in two parallel lists. It
 * then feeds the same lists to the chart and to the adapter. Every day change, from the arrows or
 * the date picker, goes through findData, with currDay updated first.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.example.bozhilun.android.view.DateSelectDialogView;
import com.example.bozhilun.android.yak.bean.YakTemperatureBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The day's body-temperature records ("yak_detail_tem", as the sync stores them): a line chart
 * and a row per measured half hour; the arrows move a day.
 */
public class YakTempDetailActivity extends WatchBaseActivity {

    @BindView(R.id.commArrowDate)
    TextView stepCurrDateTv;
    @BindView(R.id.yakTempRecyclerView)
    RecyclerView yakTempRecyclerView;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.yakTempLinChart)
    LineChart yakTempLinChart;

    /**
     * Parallel to slotList: entry i of both describes one row and one chart point, so the two are
     * always cleared and filled together.
     */
    private final List<Float> tempList = new ArrayList<>();
    // the half hour (index into WatchUtils.timeStr) of each measured value
    private final List<Integer> slotList = new ArrayList<>();
    /**
     * Starts on the day the activity instance was created.
     */
    private String currDay = WatchUtils.getCurrentDate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_temp_detail_layout);
        ButterKnife.bind(this);
        commentB30TitleTv.setText(R.string.yak_temp_title);
        yakTempRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        yakTempRecyclerView.setAdapter(new TempAdapter());
        findData(currDay);
    }

    private void findData(String day) {
        stepCurrDateTv.setText(day);
        tempList.clear();
        slotList.clear();
        // The record is looked up by the connected watch's MAC, the day and the key; a missing
        // record gives null and an empty page.
        String s = B30HalfHourDao.getInstance().findOriginData(MyApp.getInstance().getMacAddress(), day, "yak_detail_tem");
        YakTemperatureBean bean = s == null ? null : new Gson().fromJson(s, YakTemperatureBean.class);
        if (bean != null && bean.getYakItemTemList() != null) {
            List<YakTemperatureBean.YakItemTem> items = bean.getYakItemTemList();
            for (int i = 0; i < items.size(); i++) {
                // Example: values [0, 36.5, 0, 36.8] give tempList [36.5, 36.8] and slotList [1,
                // 3].
                if (items.get(i).getTemperature() <= 0) continue; // a half hour without a measurement
                tempList.add(items.get(i).getTemperature());
                // The modulo keeps the slot inside timeStr, so a list longer than timeStr wraps
                // back to its first entries instead of indexing past the end.
                slotList.add(i % WatchUtils.timeStr.length);
            }
        }
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) entries.add(new Entry(slotList.get(i), tempList.get(i)));
        // With no values the chart gets null rather than an empty data set. Each point's x value
        // is its half-hour slot, so the spacing of points follows the real times.
        yakTempLinChart.setData(entries.isEmpty() ? null : new LineData(new LineDataSet(entries, getString(R.string.yak_temp_title))));
        yakTempLinChart.invalidate();
        // The adapter reads the lists directly, so it must be told after they were refilled.
        yakTempRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @OnClick({R.id.commentB30BackImg, R.id.commArrowLeft, R.id.commArrowRight, R.id.commArrowDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commArrowDate:
                DateSelectDialogView.pick(this, picked -> {
                    currDay = picked;
                    findData(picked);
                });
                break;
            case R.id.commArrowLeft:
            case R.id.commArrowRight:
                // The flag is true for the left arrow. An empty result, or the same day, means
                // there is nowhere to move and nothing reloads.
                String day = WatchUtils.obtainAroundDate(currDay, view.getId() == R.id.commArrowLeft);
                if (!day.isEmpty() && !day.equals(currDay)) {
                    currDay = day;
                    findData(day);
                }
                break;
        }
    }

    private class TempAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass is used; the rows reuse the
            // UV detail item layout.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yak_detail_uv_item, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(WatchUtils.timeStr[slotList.get(position)]);
            ((TextView) holder.itemView.findViewById(R.id.tv_value)).setText(tempList.get(position) + " ℃");
        }

        @Override
        public int getItemCount() {
            return tempList.size();
        }
    }
}
