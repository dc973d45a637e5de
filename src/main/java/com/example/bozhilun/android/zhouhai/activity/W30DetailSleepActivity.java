/*
 * Shows one night's sleep for the connected watch: deep, light and total time, the awake count,
 * start and end, and a minute-by-minute chart with a seek bar. showDate loads the night's "sleep"
 * record through B30HalfHourDao as a map of strings, fills the texts through value, and turns the
 * stage list into chart levels. It then ties the seek bar to clock minutes counted back from the
 * end time. The arrows and the date label move currDay and redraw everything.
 */
package com.example.bozhilun.android.zhouhai.activity;

import android.content.Intent;
import android.os.Bundle;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.example.bozhilun.android.commdbserver.CommConstant;
import com.example.bozhilun.android.h8.utils.DateTimeUtils;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.zhouhai.views.W30CusSleepChartView;

/**
 * The W30/W37 sleep of a night.
 */
public class W30DetailSleepActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commentB30ShareImg)
    ImageView commentB30ShareImg;
    @BindView(R.id.detailCusSleepView)
    W30CusSleepChartView detailCusSleepView;
    @BindView(R.id.sleepSeekBar)
    SeekBar sleepSeekBar;
    @BindView(R.id.detailAllSleepTv)
    TextView detailAllSleepTv;
    @BindView(R.id.detailAwakeNumTv)
    TextView detailAwakeNumTv;
    @BindView(R.id.detailStartSleepTv)
    TextView detailStartSleepTv;
    @BindView(R.id.detailAwakeTimeTv)
    TextView detailAwakeTimeTv;
    @BindView(R.id.detailDeepTv)
    TextView detailDeepTv;
    @BindView(R.id.detailHightSleepTv)
    TextView detailHightSleepTv;
    @BindView(R.id.commArrowDate)
    TextView sleepCurrDateTv;
    @BindView(R.id.w30StartSleepTimeTv)
    TextView w30StartSleepTimeTv;
    @BindView(R.id.w30EndSleepTimeTv)
    TextView w30EndSleepTimeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w30_detail_sleep_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        showDate(currDay);
    }

    @OnClick({R.id.commentB30BackImg, R.id.commentB30ShareImg, R.id.commArrowDate, R.id.commArrowLeft, R.id.commArrowRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commentB30ShareImg:
                // The share button sends the activity's title as plain text through the system
                // chooser; no sleep figures go with it.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getTitle()), null));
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
     * This is set at construction, before onCreate, so the first showDate shows today's record.
     */
    private String currDay = WatchUtils.getCurrentDate();

    /** Shows the day picked with the arrows. */
    private void showDate(String day) {
        currDay = day;
        sleepCurrDateTv.setText(day);
        // The night as ZHBleOperateManager stored it from the watch ("sleep" record).
        String mac = MyApp.getInstance().getMacAddress();
        // With no MAC or no stored record, sleepMap stays null, so every text shows "--" and the
        // chart stays empty.
        String data = mac == null ? null : B30HalfHourDao.getInstance().findOriginData(mac, day, "sleep");
        Map<String, String> sleepMap = WatchUtils.isEmpty(data) ? null
                : new Gson().<Map<String, String>>fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
        detailDeepTv.setText(getString(R.string.w30s_sleep_deep, value(sleepMap, CommConstant.W30_SLEEP_DEEP_COUNT_TIME)));
        detailHightSleepTv.setText(getString(R.string.w30s_sleep_light, value(sleepMap, CommConstant.W30_SLEEP_LOW_COUNT_TIME)));
        detailAllSleepTv.setText(getString(R.string.w30s_sleep_all, value(sleepMap, CommConstant.W30_SLEEP_COUNT_ALL_TIME)));
        detailAwakeNumTv.setText(getString(R.string.w30s_sleep_awake_count, value(sleepMap, CommConstant.W30_SLEEP_AWAKE_COUNT)));
        detailStartSleepTv.setText(getString(R.string.w30s_sleep_start, value(sleepMap, CommConstant.W30_SLEEP_START_DATE)));
        detailAwakeTimeTv.setText(getString(R.string.w30s_sleep_end, value(sleepMap, CommConstant.W30_SLEEP_END_DATE)));
        // The two labels under the chart take the bare start and end values, without the format
        // strings used above.
        w30StartSleepTimeTv.setText(value(sleepMap, CommConstant.W30_SLEEP_START_DATE));
        w30EndSleepTimeTv.setText(value(sleepMap, CommConstant.W30_SLEEP_END_DATE));
        // The night's minutes from its first entry to its end, between the list's two end marks, in the
        // SDK's states (3 deep, 2 shallow, 4 awakening; 1 start mark) as the chart's levels (0 deep, 1 light, 2 awake).
        List<Integer> chart = new ArrayList<>();
        String stages = sleepMap == null ? null : sleepMap.get(CommConstant.W30_SLEEP_RESULT_SHOW);
        // A record without the stage list leaves the chart empty, but the seek bar is still wired
        // below.
        if (stages != null) {
            List<Integer> night = new Gson().fromJson(stages, new TypeToken<List<Integer>>() {}.getType());
            // subList drops the first and last entries, the end marks, so n entries give n - 2
            // levels. For example, [1, 3, 3, 2, 4, 1] becomes levels 0, 0, 1, 2.
            for (int stage : night.subList(1, night.size() - 1)) {
                // Any value other than 3 or 4 maps to the light level 1.
                chart.add(stage == 3 ? 0 : stage == 4 ? 2 : 1);
            }
        }
        detailCusSleepView.setSleepList(chart);
        // The chart holds one level per minute and ends at the end time, so its start is the end
        // minute minus the chart length. If the end converts to 420 and the chart has 60 levels,
        // start is 360 and seek point 15 maps to minute 375.
        int start = DateTimeUtils.dateToMinute(value(sleepMap, CommConstant.W30_SLEEP_END_DATE)) - chart.size();
        // start is assigned once so the lambda can capture it; each seek position becomes a clock
        // minute by adding it to start.
        detailCusSleepView.setSeekBar(sleepSeekBar, point -> start + point);
    }

    /**
     * Returns the stored string for the key, or "--" when the record or the key is missing, so the
     * views never get null.
     */
    private static String value(Map<String, String> sleepMap, String key) {
        return sleepMap == null || sleepMap.get(key) == null ? "--" : sleepMap.get(key);
    }
}
