/*
 * Binds its views with ButterKnife in onCreateView, then fills the date, battery and step ring
 * once from stored data. The battery comes from "w30_battery", the goal from "b30Goal", and the
 * steps from today's "sport" record of B30HalfHourDao for MyApp's MAC. Pull-to-refresh asks
 * ZHBleOperateManager for all device data. Card taps open the detail screens, and the share icon
 * opens a chooser.
 */
package com.example.bozhilun.android.zhouhai.ble;

import android.content.Intent;
import android.os.Bundle;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import java.util.Map;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusBloadView;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.view.LoginWaveView;
import com.example.bozhilun.android.zhouhai.views.W30CusHeartView;
import com.example.bozhilun.android.zhouhai.views.W30CusSleepChartView;
import com.github.mikephil.charting.charts.BarChart;
import com.littlejie.circleprogress.circleprogress.WaveProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The W37 home page: today's cards, each opening its detail screen.
 */
public class W37HomeFragment extends LazyFragment {

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.b30connectStateTv)
    TextView b30connectStateTv;
    @BindView(R.id.batteryTopImg)
    ImageView batteryTopImg;
    @BindView(R.id.batteryPowerTv)
    TextView batteryPowerTv;
    @BindView(R.id.b30_top_dateTv)
    TextView b30TopDateTv;
    @BindView(R.id.W30ProgressBar)
    WaveProgress W30ProgressBar;
    @BindView(R.id.w30GoalStepTv)
    TextView w30GoalStepTv;
    @BindView(R.id.b30SportMaxNumTv)
    TextView b30SportMaxNumTv;
    @BindView(R.id.b30BarChart)
    BarChart b30BarChart;
    @BindView(R.id.w30BloodCardView)
    CardView w30BloodCardView;
    @BindView(R.id.b30HomeBloadChart)
    B30CusBloadView b30HomeBloadChart;
    @BindView(R.id.lastTimeTv)
    TextView lastTimeTv;
    @BindView(R.id.b30HeartValueTv)
    TextView b30HeartValueTv;
    @BindView(R.id.w30_heart_chart)
    W30CusHeartView w30HeartChart;
    @BindView(R.id.w30StartEndTimeTv)
    TextView w30StartEndTimeTv;
    @BindView(R.id.w30_sleep_chart)
    W30CusSleepChartView w30SleepChart;
    @BindView(R.id.w30HomeSwipeRefreshLayout)
    SmartRefreshLayout w30HomeSwipeRefreshLayout;
    @BindView(R.id.bloadLastTimeTv)
    TextView bloadLastTimeTv;
    @BindView(R.id.b30BloadValueTv)
    TextView b30BloadValueTv;
    @BindView(R.id.homeFastStatusTv)
    TextView homeFastStatusTv;
    @BindView(R.id.onceMeasureCardView)
    CardView onceMeasureCardView;
    @BindView(R.id.w31WaterWaveView)
    LoginWaveView w31WaterWaveView;

    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_w37_home_layout, container, false);
        // bind must come before initViews, since initViews uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields must not be used, so anything arriving after the view is
        // gone cannot update it.
        unbinder.unbind();
    }

    private void initViews() {
        b30TopDateTv.setText(WatchUtils.getCurrentDate());
        // Pulling down asks the watch for its data again.
        w30HomeSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh is called right after the request is sent, not when data arrives,
                // and the page's values are not read again here.
                ZHBleOperateManager.getInstance().getAllDeviceData();
                refreshLayout.finishRefresh();
            }
        });
        showToday();
    }

    /** Battery and today's steps as ZHBleOperateManager stored them from the watch. */
    private void showToday() {
        // With nothing stored, the default of 0 makes the text "0%".
        batteryPowerTv.setText(SharedPreferencesUtils.getParam(getActivity(), "w30_battery", 0) + "%");
        String mac = MyApp.getInstance().getMacAddress();
        // Without a MAC, no lookup is made and steps show "0".
        String data = mac == null ? null : B30HalfHourDao.getInstance().findOriginData(mac, WatchUtils.getCurrentDate(), "sport");
        // Parsing into Map<String, String> keeps "countSteps" as text; Gson turns a JSON number
        // there into its string form as well.
        Map<String, String> stepMap = WatchUtils.isEmpty(data) ? null
                : new Gson().<Map<String, String>>fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
        // A record without "countSteps" gives null, which the progress line checks with
        // WatchUtils.isEmpty before parsing.
        String steps = stepMap == null ? "0" : stepMap.get("countSteps");
        b30SportMaxNumTv.setText(steps);
        // The cast unboxes whatever is stored; the goal defaults to 8000. For example, 6000 steps
        // with that goal fills the ring to 6000 of 8000.
        int goal = (int) SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000);
        w30GoalStepTv.setText(String.valueOf(goal));
        W30ProgressBar.setMaxValue(goal);
        // parseFloat accepts plain numbers such as "6000" or "12.5"; other text throws
        // NumberFormatException.
        W30ProgressBar.setValue(WatchUtils.isEmpty(steps) ? 0 : Float.parseFloat(steps));
    }

    @OnClick({R.id.w30BloodCardView, R.id.onceMeasureCardView, R.id.w30StepCardView, R.id.w30HeartCardView, R.id.w30SleepCardView, R.id.battery_watchRecordShareImg, R.id.homeFastLin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.onceMeasureCardView:
                startActivity(new Intent(getActivity(), W37OnceMeasureActivity.class));
                break;
            case R.id.w30StepCardView:
                startActivity(new Intent(getActivity(), com.example.bozhilun.android.zhouhai.activity.W30DetailSportActivity.class));
                break;
            case R.id.w30HeartCardView:
                startActivity(new Intent(getActivity(), com.example.bozhilun.android.zhouhai.activity.W30DetailHeartActivity.class));
                break;
            case R.id.w30SleepCardView:
                startActivity(new Intent(getActivity(), com.example.bozhilun.android.zhouhai.activity.W30DetailSleepActivity.class));
                break;
            case R.id.battery_watchRecordShareImg:
                // Shares the activity's title as plain text through the system chooser, which is
                // given no title of its own.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getActivity().getTitle()), null));
                break;
        }
    }
}
