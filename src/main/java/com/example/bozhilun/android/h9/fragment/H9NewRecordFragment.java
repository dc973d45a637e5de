/*
 * Shows the H9 record page. onCreateView inflates its layout and binds the battery header, sleep
 * card, heart card and step card widgets through ButterKnife. Beyond binding, its only behaviour
 * is two clicks: one opens the heart detail screen and the other opens the share poster screen.
 */
package com.example.bozhilun.android.h9.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.example.bozhilun.android.h9.settingactivity.H9HearteDataActivity;
import com.example.bozhilun.android.h9.settingactivity.SharePosterActivity;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h9.utils.VerticalSwipeRefreshLayout;
import com.example.bozhilun.android.zhouhai.views.W30CusHeartView;
import com.example.bozhilun.android.zhouhai.views.W30S_SleepChart;
import com.littlejie.circleprogress.circleprogress.WaveProgress;

/**
 * The H9 record page: battery, today's sleep, heart rate and steps.
 */
public class H9NewRecordFragment extends LazyFragment {

    /**
     * Battery header: the watch image and the connection-state text.
     */
    @BindView(R.id.batteryshouhuanImg)
    ImageView shouhuanImg;
    @BindView(R.id.battery_watch_connectStateTv)
    TextView watchConnectStateTv;
    @BindView(R.id.swipeRefresh)
    VerticalSwipeRefreshLayout swipeRefresh;
    @BindView(R.id.text_stute)
    TextView textStute;
    /**
     * The header's date text, battery layout, battery icon and percentage text.
     */
    @BindView(R.id.battery_watch_recordtop_dateTv)
    TextView watchRecordtopDateTv;
    @BindView(R.id.batteryLayout)
    LinearLayout batteryLayout;
    @BindView(R.id.batteryTopView)
    ImageView watchTopBatteryImgView;
    @BindView(R.id.batteryPowerTv)
    TextView batteryPowerTv;
    @BindView(R.id.scroll_home)
    ScrollView scroll_home;
    @BindView(R.id.heart_chart)
    W30CusHeartView heartChart;
    @BindView(R.id.sleep_chart)
    W30S_SleepChart w30S_sleepChart;
    @BindView(R.id.text_sleep_nodata)
    TextView text_sleep_nodata;
    /**
     * The sleep card's deep, shallow and awake values and its fall-asleep and wake-up times.
     */
    @BindView(R.id.deep_sleep)
    TextView deepSleep;
    @BindView(R.id.shallow_sleep)
    TextView shallowSleep;
    @BindView(R.id.awake_sleep)
    TextView awakeSleep;
    @BindView(R.id.sleep_into_time)
    TextView sleepIntoTime;
    @BindView(R.id.sleep_out_time)
    TextView sleepOutTime;
    /**
     * Step card: the wave progress ring, then the kcal and mileage texts, held in the fields
     * L38iCalT and L38iDisT.
     */
    @BindView(R.id.recordwave_progress_bar)
    WaveProgress recordwaveProgressBar;
    @BindView(R.id.watch_recordKcalTv)
    TextView L38iCalT;
    @BindView(R.id.watch_recordMileTv)
    TextView L38iDisT;
    @BindView(R.id.text_step_reach)
    TextView textStepReach;
    /**
     * Heart card: a seek bar, the current value and its time, then the max, autoHeart and min
     * number texts.
     */
    @BindView(R.id.seek_bar_my_heart)
    SeekBar seekBarHeart;
    @BindView(R.id.frm_heard)
    RelativeLayout frm_heard;
    @BindView(R.id.heard_value)
    TextView heardValue;
    @BindView(R.id.heart_times)
    TextView heartTimes;
    @BindView(R.id.maxHeart_text_number)
    TextView maxHeart;
    @BindView(R.id.autoHeart_text_number)
    TextView autoHeart;
    @BindView(R.id.zuidiHeart_text_number)
    TextView minHeart;
    /**
     * A second seek bar with its type, start, lines and end texts for the sleep card.
     */
    @BindView(R.id.seek_bar_my_sleep)
    SeekBar seekBarSleep;
    @BindView(R.id.text_sleep_type)
    TextView textSleepType;
    @BindView(R.id.text_sleep_start)
    TextView textSleepStart;
    @BindView(R.id.text_sleep_lines)
    TextView textSleepLines;
    @BindView(R.id.text_sleep_end)
    TextView textSleepEnd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_h9_new_record_layout, container, false);
        // Fields are bound to this inflated view, so they can be used only after onCreateView has
        // run.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.line_heart_datas, R.id.battery_watchRecordShareImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_heart_datas:
                // Intent is written fully qualified because it isn't imported; both targets open
                // with no extras.
                startActivity(new android.content.Intent(getActivity(), H9HearteDataActivity.class));
                break;
            case R.id.battery_watchRecordShareImg:
                startActivity(new android.content.Intent(getActivity(), SharePosterActivity.class));
                break;
        }
    }

}
