/*
 * Shows one day's heart rate for the connected watch: a chart of every half-hour slot, a list of
 * the slots that hold a reading, and their max, min and average. showDate loads the day's "rate"
 * record through B30HalfHourDao, slots turns it into ordered {time: value} rows, and readings
 * keeps the non-zero ones. The arrows and the date label move currDay and redraw everything. slots
 * and readings are public static and touch no views.
 */
package com.example.bozhilun.android.zhouhai.activity;

import android.os.Bundle;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.List;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.moyoung.adapter.W35HeartAdapter;
import com.example.bozhilun.android.zhouhai.views.W30CusHeartView;

/**
 * The W30/W37 heart rate of a day.
 */
public class W30DetailHeartActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commArrowDate)
    TextView commArrowDate;
    @BindView(R.id.w30_detail_heart_chart)
    W30CusHeartView w30DetailHeartChart;
    @BindView(R.id.w30HeartDetailRecyclerView)
    RecyclerView w30HeartDetailRecyclerView;
    @BindView(R.id.w30DetailHeartMaxTv)
    TextView w30DetailHeartMaxTv;
    @BindView(R.id.w30DetailHeartMinTv)
    TextView w30DetailHeartMinTv;
    @BindView(R.id.w30DetailHeartAvgTv)
    TextView w30DetailHeartAvgTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w30_detail_heart_layout);
        ButterKnife.bind(this);
        // The layout manager is set before initViews attaches the adapter; without one,
        // RecyclerView lays out no rows.
        w30HeartDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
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
                // Tapping the date label jumps back to today.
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
     * This is initialised at construction, before onCreate, so the first showDate draws today.
     */
    private String currDay = WatchUtils.getCurrentDate();

    /** Shows the day picked with the arrows. */
    private void showDate(String day) {
        currDay = day;
        commArrowDate.setText(day);
        // The day's half-hour averages as ZHBleOperateManager stored them ("rate" record, keyed by day).
        String mac = MyApp.getInstance().getMacAddress();
        // With no MAC or no stored record, data stays null, and the screen shows an empty chart,
        // an empty list and "--" for the three figures.
        String data = mac == null ? null : B30HalfHourDao.getInstance().findOriginData(mac, day, "rate");
        Map<String, String> heartMap = WatchUtils.isEmpty(data) ? null
                : new Gson().<Map<String, String>>fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
        // min starts at 0 but is taken from the first reading, so zeros never lower it. max can
        // start at 0 because only positive readings reach the loop.
        int max = 0, min = 0, sum = 0, count = 0;
        List<Integer> chart = new ArrayList<>();
        // Zero slots stay in the chart, so it gets every half-hour slot in order, while the list
        // and the figures use only the readings.
        List<Map<String, Integer>> slots = slots(heartMap, day), rows = readings(slots);
        // Each row is a single-entry map, so its only value is the slot's average.
        for (Map<String, Integer> slot : slots) chart.add(slot.values().iterator().next());
        for (Map<String, Integer> row : rows) {
            int value = row.values().iterator().next();
            max = Math.max(max, value);
            min = count == 0 ? value : Math.min(min, value);
            sum += value;
            count++;
        }
        w30DetailHeartChart.setRateDataList(chart);
        w30HeartDetailRecyclerView.setAdapter(new W35HeartAdapter(this, rows));
        w30DetailHeartMaxTv.setText(count == 0 ? "--" : String.valueOf(max));
        w30DetailHeartMinTv.setText(count == 0 ? "--" : String.valueOf(min));
        // For example, slots 0, 72 and 80 give a chart of three points, two list rows, max 80, min
        // 72 and average 152 / 2 = 76. Integer division drops any fraction.
        w30DetailHeartAvgTv.setText(count == 0 ? "--" : String.valueOf(sum / count));
    }

    /** The half-hour slots of a day's "rate" record (kept under the day), one row {time: average} each; 0 where the watch read none. */
    public static List<Map<String, Integer>> slots(Map<String, String> heartMap, String day) {
        List<Map<String, Integer>> rows = new ArrayList<>();
        // A null map, or a record without this day, gives an empty list.
        if (heartMap != null && heartMap.get(day) != null) {
            // The day's entry is itself a JSON array of {time, value} objects. Gson reads untyped
            // numbers as Double, hence the cast through Number before intValue.
            List<Map<String, Object>> slots = new Gson().fromJson(heartMap.get(day), new TypeToken<List<Map<String, Object>>>() {}.getType());
            // singletonMap makes an immutable one-entry row that keeps the slot's time with its
            // whole-number average, in stored order.
            for (Map<String, Object> slot : slots) rows.add(Collections.singletonMap((String) slot.get("time"), ((Number) slot.get("value")).intValue()));
        }
        return rows;
    }

    /** The slots that hold a reading, as the list shows them. */
    public static List<Map<String, Integer>> readings(List<Map<String, Integer>> slots) {
        List<Map<String, Integer>> rows = new ArrayList<>();
        // Only strictly positive values count as readings, and the rows kept are the same map
        // objects.
        for (Map<String, Integer> slot : slots) if (slot.values().iterator().next() > 0) rows.add(slot);
        return rows;
    }
}
