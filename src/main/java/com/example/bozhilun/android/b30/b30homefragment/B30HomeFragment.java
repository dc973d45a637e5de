/*
 * Home page for the older veep watches, showing the selected day. Everything is drawn by showDay
 * from the JSON records the watch sync stored in B30HalfHourDao for the current MAC address and
 * that day's date. Pulling down calls sync, which sets this fragment as ConnBleHelpService's
 * listener. The battery, step and onOriginData callbacks then update the page, and onOriginData
 * also ends the pull. Connection broadcasts only refresh the connection label. The day tabs change
 * day and redraw, and the cards open their detail screens through screenOf.
 */
package com.example.bozhilun.android.b30.b30homefragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.B30BloadDetailActivity;
import com.example.bozhilun.android.b30.B30HeartDetailActivity;
import com.example.bozhilun.android.b30.B30SleepDetailActivity;
import com.example.bozhilun.android.b30.B30StepDetailActivity;
import com.example.bozhilun.android.b30.ManualMeaureBloadActivity;
import com.example.bozhilun.android.b30.ManualMeaureHeartActivity;
import com.example.bozhilun.android.b30.b30view.B30CusBloadView;
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;
import com.example.bozhilun.android.b30.b30view.B30CusSleepView;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.model.CusVPHalfHourBpData;
import com.example.bozhilun.android.b30.model.CusVPHalfRateData;
import com.example.bozhilun.android.b30.model.CusVPHalfSportData;
import com.example.bozhilun.android.b30.model.CusVPSleepData;
import com.example.bozhilun.android.b30.service.ConnBleHelpService;
import com.example.bozhilun.android.b30.women.WomenDetailActivity;
import com.example.bozhilun.android.b31.manual.ManualActivity;
import com.example.bozhilun.android.b31.model.StepDetailBean;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.h8.view.LoginWaveView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.littlejie.circleprogress.circleprogress.WaveProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The older veep home page: the synced day (today, yesterday or the day before) as the watch sync
 * stored it in B30HalfHourDao: steps against the goal with the half-hour bars, heart rate, blood
 * pressure and sleep, plus battery, connection and the women's mode; pulling syncs the watch and
 * each card opens its detail screen.
 */
public class B30HomeFragment extends LazyFragment implements ConnBleHelpService.ConnBleMsgDataListener {

    WaveProgress b30ProgressBar;
    TextView b30TopDateTv;
    ImageView batteryTopImg;
    TextView batteryPowerTv;
    TextView b30ConnectStateTv;
    TextView b30GoalStepTv;
    BarChart b30BarChart;
    TextView bloadLastTimeTv;
    TextView b30BloadValueTv;
    B30CusBloadView b30HomeBloadChart;
    B30CusSleepView b30CusSleepView;
    TextView b30StartEndTimeTv;
    SmartRefreshLayout b30HomeSwipeRefreshLayout;
    TextView homeTodayTv;
    ImageView homeTodayImg;
    TextView homeYestTodayTv;
    ImageView iv_top;
    ImageView homeYestdayImg;
    TextView homeBeYestdayTv;
    ImageView homeBeYestdayImg;
    CardView b30HomeB30Lin;
    CardView b36WomenStatusLin;
    TextView status1Tv;
    TextView status2Tv;
    TextView status3Tv;
    ImageView b30MeaureBloadImg;
    ImageView homeB36StatusLin;
    ImageView b36WomenPrivacyImg;
    RelativeLayout b30ChartTopRel;
    B30CusHeartView b30CusHeartView;
    TextView lastTimeTv;
    TextView b30HeartValueTv;
    TextView b30SportMaxNumTv;
    TextView homeFastStatusTv;
    LoginWaveView loginWaveView;

    private Unbinder unbinder;
    /**
     * One Gson instance shared by every lookup in find.
     */
    private final Gson gson = new Gson();
    /** The day shown: 1 today, 2 yesterday, 3 the day before (WatchUtils.obtainFormatDate). */
    private int day = 1;

    /**
     * The intent's contents are not read; any matching broadcast just re-checks
     * MyCommandManager.ADDRESS.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showConnection();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b30_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        b30HomeSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                sync();
            }
        });
        homeFastStatusTv.setText(R.string.b31_manual);
        // The women's card shows only when the watch has reported that it supports the women's
        // setting.
        b36WomenStatusLin.setVisibility(VpSpGetUtil.getVpSpVariInstance(getActivity()).isSupportWomenSetting() ? View.VISIBLE : View.GONE);
        IntentFilter filter = new IntentFilter("com.example.bozhilun.android.b31.connected");
        filter.addAction("com.example.bozhilun.android.b30.disconnected");
        // Registered once per view and unregistered in onDestroyView, so the two must stay paired.
        getActivity().registerReceiver(receiver, filter);
        showConnection();
        // The last battery level saved by getBleBatteryData is shown until a new one arrives; it
        // is 0 if none was saved.
        showBattery((int) SharedPreferencesUtils.getParam(getActivity(), "batter", 0));
        showDay();
        return view;
    }

    private void showConnection() {
        // The receiver can fire when the bound view is not there, hence the null check.
        if (b30ConnectStateTv != null) {
            b30ConnectStateTv.setText(MyCommandManager.ADDRESS == null ? R.string.disconnted : R.string.connted);
        }
    }

    private void showBattery(int level) {
        // For example, level 3 shows "75%".
        batteryPowerTv.setText(level * 25 + "%");
    }

    /** Battery and steps, then the half-hour history of the watch; without a watch the pull just ends. */
    private void sync() {
        if (MyCommandManager.ADDRESS == null) {
            // Ends the pull at once so the refresh indicator does not keep spinning when no watch
            // is connected.
            b30HomeSwipeRefreshLayout.finishRefresh();
            return;
        }
        ConnBleHelpService helper = ConnBleHelpService.getConnBleHelpService();
        // The listener must be set before the requests so that their callbacks reach this
        // fragment.
        helper.setConnBleMsgDataListener(this);
        helper.getDeviceMsgData();
        helper.readAllHealthData(false);
    }

    @Override
    public void getBleBatteryData(int batteryLevel) {
        // The application context is used so the level is saved even when the fragment has no
        // activity; onCreateView reads it back.
        SharedPreferencesUtils.setParam(MyApp.getContext(), "batter", batteryLevel);
        if (batteryPowerTv != null) showBattery(batteryLevel);
    }

    @Override
    public void getBleSportData(int step) {
    }

    @Override
    public void getBleSportData(StepDetailBean stepDetailBean) {
        // The bean is not used; the page is redrawn from the stored records, and only if the view
        // still exists.
        if (b30ProgressBar != null) showDay();
    }

    @Override
    public void onOriginData() {
        // The sync can finish after the view is gone; then there is nothing to update.
        if (b30HomeSwipeRefreshLayout == null) return;
        b30HomeSwipeRefreshLayout.finishRefresh();
        showDay();
    }

    /**
     * Any exception while reading or parsing is printed and turned into null, and every caller
     * treats null as "no data".
     */
    private <T> T find(String date, String type, java.lang.reflect.Type of) {
        try {
            return gson.fromJson(B30HalfHourDao.getInstance().findOriginData(MyApp.getInstance().getMacAddress(), date, type), of);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void showDay() {
        // The date for the selected tab, also used as the DAO key for every record below.
        String date = WatchUtils.obtainFormatDate(day);
        b30TopDateTv.setText(date);
        // Only the selected tab shows its marker.
        homeTodayImg.setVisibility(day == 1 ? View.VISIBLE : View.INVISIBLE);
        homeYestdayImg.setVisibility(day == 2 ? View.VISIBLE : View.INVISIBLE);
        homeBeYestdayImg.setVisibility(day == 3 ? View.VISIBLE : View.INVISIBLE);

        int goal = (int) SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000);
        StepDetailBean count = find(date, "detail_step", StepDetailBean.class);
        int steps = count == null ? 0 : count.getStep();
        b30GoalStepTv.setText(getString(R.string.goal_step) + " " + goal);
        b30ProgressBar.setMaxValue(goal);
        // The wave is capped at the goal, so 9500 steps against 8000 fills it exactly; the text
        // below still shows 9500.
        b30ProgressBar.setValue(Math.min(steps, goal));
        List<CusVPHalfSportData> sports = find(date, "sport", new TypeToken<List<CusVPHalfSportData>>() {
        }.getType());
        List<BarEntry> bars = new ArrayList<>();
        // The null check in the loop condition leaves the chart empty when there is no "sport"
        // record.
        for (int i = 0; sports != null && i < sports.size(); i++) {
            bars.add(new BarEntry(i, sports.get(i).getStepValue()));
        }
        // "--" appears only when there is no total; the bars can still show half-hour entries.
        b30SportMaxNumTv.setText(count == null ? "--" : String.valueOf(steps));
        BarDataSet set = new BarDataSet(bars, "");
        set.setDrawValues(false);
        set.setColor(Color.WHITE);
        ArrayList<IBarDataSet> sets = new ArrayList<>();
        sets.add(set);
        b30BarChart.setData(new BarData(sets));
        b30BarChart.invalidate();

        List<CusVPHalfRateData> rates = find(date, "rate", new TypeToken<List<CusVPHalfRateData>>() {
        }.getType());
        // The heart view is given the list and returns the entry whose time and value are shown;
        // null means "--".
        CusVPHalfRateData lastRate = b30CusHeartView.setHalfHourRates(rates);
        lastTimeTv.setText(lastRate == null ? "--" : lastRate.getTime());
        b30HeartValueTv.setText(lastRate == null ? "--" : lastRate.getRateValue() + "");

        List<CusVPHalfHourBpData> bps = find(date, "bp", new TypeToken<List<CusVPHalfHourBpData>>() {
        }.getType());
        // Same pattern for blood pressure: the returned entry drives the last-time and high/low
        // labels.
        CusVPHalfHourBpData lastBp = b30HomeBloadChart.setHalfHourBps(bps);
        bloadLastTimeTv.setText(lastBp == null ? "--" : lastBp.getTime());
        b30BloadValueTv.setText(lastBp == null ? "--" : lastBp.getHighValue() + "/" + lastBp.getLowValue());

        CusVPSleepData sleep = find(date, "sleep", CusVPSleepData.class);
        b30CusSleepView.setSleepLine(sleep == null ? null : sleep.getSleepLine());
        // Characters 11 to 15 of each date-and-clock string are shown, which in a "yyyy-MM-dd
        // HH:mm:ss" string is the HH:mm, so the string must be at least 16 characters long.
        b30StartEndTimeTv.setText(sleep == null || sleep.getSleepDown() == null || sleep.getSleepUp() == null ? "--"
                : sleep.getSleepDown().getDateAndClockForSleepSecond().substring(11, 16) + " - "
                + sleep.getSleepUp().getDateAndClockForSleepSecond().substring(11, 16));

        // The women's status text is filled by WomenDetailActivity's static helper, the same way
        // on every redraw.
        WomenDetailActivity.showStatus(status1Tv, status2Tv, status3Tv);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homeTodayTv:
                day = 1;
                showDay();
                break;
            case R.id.homeYestTodayTv:
                day = 2;
                showDay();
                break;
            case R.id.homeBeYestdayTv:
                day = 3;
                showDay();
                break;
            case R.id.b36WomenPrivacyImg:
                // All three labels follow status1Tv's visibility, so they always hide and show
                // together.
                int shown = status1Tv.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
                status1Tv.setVisibility(shown);
                status2Tv.setVisibility(shown);
                status3Tv.setVisibility(shown);
                break;
            case R.id.battery_watchRecordShareImg:
                // Shares the shown date and the step text, which can be "--".
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, b30TopDateTv.getText() + " " + b30SportMaxNumTv.getText()), null));
                break;
            default:
                // Any other id goes through screenOf; an id it does not know opens nothing.
                Class<?> screen = screenOf(view.getId());
                if (screen != null) startActivity(new Intent(getActivity(), screen));
        }
    }

    /**
     * Maps a tapped card or button id to the screen it opens, or null.
     */
    private static Class<?> screenOf(int id) {
        switch (id) {
            case R.id.b30StepCardView: return B30StepDetailActivity.class;
            case R.id.b30HeartCardView: return B30HeartDetailActivity.class;
            case R.id.b30SleepCardView: return B30SleepDetailActivity.class;
            case R.id.b30BloodCardView: return B30BloadDetailActivity.class;
            case R.id.b30WomenCardView: return WomenDetailActivity.class;
            case R.id.b30MeaureBloadImg: return ManualMeaureBloadActivity.class;
            case R.id.b30MeaureHeartImg: return ManualMeaureHeartActivity.class;
            case R.id.homeFastLin: return ManualActivity.class;
            default: return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView; the view bindings are released afterwards.
        getActivity().unregisterReceiver(receiver);
        if (unbinder != null) unbinder.unbind();
    }
}
