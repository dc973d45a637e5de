/*
 * Builds the record page from stored data for one chosen day and redraws it after a sync. showDay
 * is the hub: it marks the chosen day and fills the header. It then asks IRecordImpl for steps,
 * heart rate, blood pressure and sleep, and each result lands in its own show method through a
 * listener, while SpO2 and HRV rows are read from LitePal directly. Pull to refresh starts a
 * device sync through ConnBleHelpService with this fragment as its listener, and onOriginData
 * stops the spinner and calls showDay again for the same dayIndex. Card and icon clicks only
 * switch the day or open other screens.
 */
package com.example.bozhilun.android.b31.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.example.bozhilun.android.b30.b30view.ShowMpChartUtils;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.model.CusVPHalfHourBpData;
import com.example.bozhilun.android.b30.model.CusVPHalfRateData;
import com.example.bozhilun.android.b30.model.CusVPHalfSportData;
import com.example.bozhilun.android.b30.model.CusVPSleepData;
import com.example.bozhilun.android.b30.service.ConnBleHelpService;
import com.example.bozhilun.android.b31.B31ManFatigueActivity;
import com.example.bozhilun.android.b31.B31ManSpO2Activity;
import com.example.bozhilun.android.b31.B31RespiratoryRateActivity;
import com.example.bozhilun.android.b31.B31sPrecisionSleepActivity;
import com.example.bozhilun.android.b31.bpoxy.B31BpOxyAnysisActivity;
import com.example.bozhilun.android.b31.hrv.B31HrvDetailActivity;
import com.example.bozhilun.android.b31.model.B31HRVBean;
import com.example.bozhilun.android.b31.model.B31Spo2hBean;
import com.example.bozhilun.android.b31.model.StepDetailBean;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.h8.view.LoginWaveView;
import com.example.bozhilun.android.mvp.fragment.DbDataListener;
import com.example.bozhilun.android.mvp.fragment.IRecordImpl;
import com.example.bozhilun.android.view.BottmoView;
import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.littlejie.circleprogress.circleprogress.WaveProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * The older B31 record page: battery, and for today, yesterday or the day before the steps,
 * sleep, heart rate, blood pressure, SpO2 and HRV that the sync stored (IRecordImpl and the
 * LitePal records), each card opening its detail; pull to sync, the manual measurements and the
 * quick-measure sheet.
 */
public class B31RecordFragment extends LazyFragment implements ConnBleHelpService.ConnBleMsgDataListener, OnRefreshListener {

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.b31HomeHrvChart)
    LineChart b31HomeHrvChart;
    @BindView(R.id.homeSpo2LinChartView)
    LineChart homeSpo2LinChartView;
    @BindView(R.id.b31Spo2AveTv)
    TextView b31Spo2AveTv;
    @BindView(R.id.hrvHeartSocreTv)
    TextView hrvHeartSocreTv;
    @BindView(R.id.homeBpManLin)
    LinearLayout homeBpManLin;
    @BindView(R.id.homeB31ManFatigueImg)
    ImageView homeB31ManFatigueImg;
    @BindView(R.id.homeB31ManFatigueView)
    View homeB31ManFatigueView;
    @BindView(R.id.bloodCardView)
    CardView bloodCardView;
    @BindView(R.id.b30connectStateTv)
    TextView b30connectStateTv;
    @BindView(R.id.batteryTopImg)
    ImageView batteryTopImg;
    @BindView(R.id.batteryPowerTv)
    TextView batteryPowerTv;
    @BindView(R.id.b30_top_dateTv)
    TextView b30TopDateTv;
    @BindView(R.id.battery_watchRecordShareImg)
    ImageView batteryWatchRecordShareImg;
    @BindView(R.id.watch_record_titleLin)
    LinearLayout watchRecordTitleLin;
    @BindView(R.id.b31ProgressBar)
    WaveProgress b31ProgressBar;
    @BindView(R.id.b31GoalStepTv)
    TextView b31GoalStepTv;
    @BindView(R.id.b31HomeTodayTv)
    TextView b31HomeTodayTv;
    @BindView(R.id.b31HomeTodayImg)
    ImageView b31HomeTodayImg;
    @BindView(R.id.b31HomeYestTodayTv)
    TextView b31HomeYestTodayTv;
    @BindView(R.id.b31HomeYestdayImg)
    ImageView b31HomeYestdayImg;
    @BindView(R.id.b31HomeBeYestdayTv)
    TextView b31HomeBeYestdayTv;
    @BindView(R.id.b31HomeBeYestdayImg)
    ImageView b31HomeBeYestdayImg;
    @BindView(R.id.b30SportMaxNumTv)
    TextView b30SportMaxNumTv;
    @BindView(R.id.b30ChartTopRel)
    RelativeLayout b30ChartTopRel;
    @BindView(R.id.b30BarChart)
    BarChart b30BarChart;
    @BindView(R.id.b30StartEndTimeTv)
    TextView b30StartEndTimeTv;
    @BindView(R.id.b30CusSleepView)
    B30CusSleepView b30CusSleepView;
    @BindView(R.id.lastTimeTv)
    TextView lastTimeTv;
    @BindView(R.id.b30HeartValueTv)
    TextView b30HeartValueTv;
    @BindView(R.id.b30HomeHeartChart)
    B30CusHeartView b30HomeHeartChart;
    @BindView(R.id.b31HomeSwipeRefreshLayout)
    SmartRefreshLayout b31HomeSwipeRefreshLayout;
    @BindView(R.id.syncStatusTv)
    TextView syncStatusTv;
    @BindView(R.id.homeFastStatusTv)
    TextView homeFastStatusTv;
    @BindView(R.id.homeB31ManRespRateImg)
    ImageView homeB31ManRespRateImg;
    @BindView(R.id.bloadLastTimeTv)
    TextView bloadLastTimeTv;
    @BindView(R.id.b30BloadValueTv)
    TextView b30BloadValueTv;
    @BindView(R.id.b30HomeBloadChart)
    B30CusBloadView b30HomeBloadChart;
    @BindView(R.id.B31WaterWaveView)
    LoginWaveView loginWaveView;

    private Unbinder unbinder;
    /**
     * Source of the stored per-day records; each getter hands its result to the DbDataListener
     * passed in rather than returning it.
     */
    private final IRecordImpl record = new IRecordImpl();
    /**
     * One parser reused for every JSON string read from storage: the stored step detail and the
     * SpO2 and HRV rows.
     */
    private final Gson gson = new Gson();
    /** The day shown: 0 today, 1 yesterday, 2 the day before. */
    private int dayIndex;

    /**
     * Inflates and binds the views before anything touches them; the manual blood pressure row and
     * the fatigue entry appear only when their preference flags are true, and the page opens on
     * today.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b31_record_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        b31HomeSwipeRefreshLayout.setOnRefreshListener(this);
        homeBpManLin.setVisibility(flag("is_b31_bp") ? View.VISIBLE : View.GONE);
        homeB31ManFatigueImg.setVisibility(flag("is_b31s_fatigue") ? View.VISIBLE : View.GONE);
        // The fatigue divider copies the icon's visibility, so both appear or hide together.
        homeB31ManFatigueView.setVisibility(homeB31ManFatigueImg.getVisibility());
        showDay(0);
        return view;
    }

    /**
     * Reads a boolean preference, false when it was never written; the cast assumes the key was
     * stored as a boolean.
     */
    private boolean flag(String key) {
        return (boolean) SharedPreferencesUtils.getParam(MyApp.getContext(), key, false);
    }

    /**
     * Date string for the chosen day, used both as the header text and as the key of every query;
     * the offset passed is dayIndex plus one, so today asks for 1 and the day before yesterday for
     * 3.
     */
    private String day() {
        return WatchUtils.obtainFormatDate(dayIndex + 1);
    }

    /** Marks the day picked and shows what is stored for it. */
    private void showDay(int index) {
        dayIndex = index;
        // The labels and markers are in day order, so entry i belongs to day index i, and exactly
        // one pair is marked.
        TextView[] days = {b31HomeTodayTv, b31HomeYestTodayTv, b31HomeBeYestdayTv};
        ImageView[] marks = {b31HomeTodayImg, b31HomeYestdayImg, b31HomeBeYestdayImg};
        for (int i = 0; i < days.length; i++) {
            days[i].setSelected(i == index);
            marks[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
        // A non-null device address is taken to mean connected.
        boolean connected = MyCommandManager.ADDRESS != null;
        b30connectStateTv.setText(connected ? R.string.connted : R.string.disconnted);
        // The stored battery level is multiplied by 25, so a stored 3 reads 75% and 4 reads 100%;
        // it is whatever getBleBatteryData last saved, or 0 before any sync.
        batteryPowerTv.setText((int) SharedPreferencesUtils.getParam(MyApp.getContext(), "batter", 0) * 25 + "%");
        b30TopDateTv.setText(day());
        String mac = MyApp.getInstance().getMacAddress();
        // Without a device address the header is refreshed, but the cards keep what they showed
        // before.
        if (mac == null) return;
        // Each of the four queries reports back through its own listener, so the cards fill
        // independently of one another.
        record.getStepDetailData(mac, day(), new DbDataListener<List<CusVPHalfSportData>>() {
            @Override
            public void commDbData(List<CusVPHalfSportData> sports) {
                showSteps(mac, sports);
            }
        });
        record.getHeartDetailData(mac, day(), new DbDataListener<List<CusVPHalfRateData>>() {
            @Override
            public void commDbData(List<CusVPHalfRateData> rates) {
                showHeart(rates);
            }
        });
        record.getBloodDetailData(mac, day(), new DbDataListener<List<CusVPHalfHourBpData>>() {
            @Override
            public void commDbData(List<CusVPHalfHourBpData> bps) {
                showBlood(bps);
            }
        });
        // The sleep query also takes the stored protocol version, the same value that picks the
        // sleep detail screen on click.
        record.getSleepDetailData(sleepVersion(), mac, day(), new DbDataListener<CusVPSleepData>() {
            @Override
            public void commDbData(CusVPSleepData sleep) {
                showSleep(sleep);
            }
        });
        // SpO2 and HRV are read straight from LitePal on the calling thread.
        showSpo2AndHrv(mac);
    }

    /**
     * Protocol version kept in the preferences, 0 when never written.
     */
    private int sleepVersion() {
        return (int) SharedPreferencesUtils.getParam(MyApp.getContext(), "vp_origin_protcol_version", 0);
    }

    /**
     * Fills the step ring and bar chart from the half-hour buckets. The total and the largest
     * bucket come from the list: buckets 120, 300 and 0 give 420 steps, a peak of 300 and bars at
     * x 0, 1 and 2. A null list leaves both at 0 and the chart empty.
     */
    private void showSteps(String mac, List<CusVPHalfSportData> sports) {
        int goal = (int) SharedPreferencesUtils.getParam(MyApp.getContext(), "b30Goal", 8000);
        int steps = 0, max = 0;
        List<BarEntry> bars = new ArrayList<>();
        for (int i = 0; sports != null && i < sports.size(); i++) {
            steps += sports.get(i).getStepValue();
            max = Math.max(max, sports.get(i).getStepValue());
            bars.add(new BarEntry(i, sports.get(i).getStepValue()));
        }
        // For today only, a stored step detail record, when present, replaces the bucket total
        // with its own step count, so the ring may differ from the sum of the bars.
        String today = dayIndex == 0 ? B30HalfHourDao.getInstance().findOriginData(mac, day(), "detail_step") : null;
        if (today != null) steps = gson.fromJson(today, StepDetailBean.class).getStep();
        // The goal is set as the ring's maximum before the value; it is 8000 when none is stored.
        b31ProgressBar.setMaxValue(goal);
        b31ProgressBar.setValue(steps);
        b31GoalStepTv.setText(steps + "/" + goal);
        b30SportMaxNumTv.setText(String.valueOf(max));
        new ShowMpChartUtils(b30BarChart).showLinChartView(bars);
    }

    /**
     * The chart takes the whole list and returns one entry, whose rate and time are shown; a null
     * return shows dashes in both fields.
     */
    private void showHeart(List<CusVPHalfRateData> rates) {
        CusVPHalfRateData last = b30HomeHeartChart.setHalfHourRates(rates);
        b30HeartValueTv.setText(last == null ? "--" : last.getRateValue() + " bpm");
        lastTimeTv.setText(last == null ? "--" : last.getTime());
    }

    /**
     * Same pattern as showHeart, with the returned entry shown as high over low, for example
     * 120/80, or dashes when none is returned.
     */
    private void showBlood(List<CusVPHalfHourBpData> bps) {
        CusVPHalfHourBpData last = b30HomeBloadChart.setHalfHourBps(bps);
        b30BloadValueTv.setText(last == null ? "--" : last.getHighValue() + "/" + last.getLowValue());
        bloadLastTimeTv.setText(last == null ? "--" : last.getTime());
    }

    /**
     * A null record clears the sleep line and shows dashes. Start and end are cut from characters
     * 11 to 15 of each timestamp string, so both strings must be at least 16 characters long.
     */
    private void showSleep(CusVPSleepData sleep) {
        b30CusSleepView.setSleepLine(sleep == null ? null : sleep.getSleepLine());
        b30StartEndTimeTv.setText(sleep == null || sleep.getSleepDown() == null ? "--"
                : sleep.getSleepDown().getDateAndClockForSleepSecond().substring(11, 16) + " - "
                + sleep.getSleepUp().getDateAndClockForSleepSecond().substring(11, 16));
    }

    /**
     * Rows of both kinds are matched on device address and the chosen date. Each row holds JSON
     * that is parsed for its single value, and the x position is the row's place in the result.
     */
    private void showSpo2AndHrv(String mac) {
        List<Entry> spo2 = new ArrayList<>();
        int sum = 0;
        for (B31Spo2hBean b : LitePal.where("bleMac = ? and dateStr = ?", mac, day()).find(B31Spo2hBean.class)) {
            Spo2hOriginData d = gson.fromJson(b.getSpo2hOriginData(), Spo2hOriginData.class);
            spo2.add(new Entry(spo2.size(), d.getOxygenValue()));
            sum += d.getOxygenValue();
        }
        // Integer average, truncated: readings 97, 98 and 98 sum to 293 and show 97%. With no rows
        // it shows dashes, and the chart still gets an empty data set, which replaces the previous
        // day's line.
        b31Spo2AveTv.setText(spo2.isEmpty() ? "--" : sum / spo2.size() + "%");
        homeSpo2LinChartView.setData(new LineData(new LineDataSet(spo2, "SpO2")));
        homeSpo2LinChartView.invalidate();
        List<Entry> hrv = new ArrayList<>();
        // The sum is reset so the HRV average does not include the SpO2 readings.
        sum = 0;
        for (B31HRVBean b : LitePal.where("bleMac = ? and dateStr = ?", mac, day()).find(B31HRVBean.class)) {
            HRVOriginData d = gson.fromJson(b.getHrvDataStr(), HRVOriginData.class);
            hrv.add(new Entry(hrv.size(), d.getHrvValue()));
            sum += d.getHrvValue();
        }
        // Same truncated average for HRV, shown without a unit.
        hrvHeartSocreTv.setText(hrv.isEmpty() ? "--" : String.valueOf(sum / hrv.size()));
        b31HomeHrvChart.setData(new LineData(new LineDataSet(hrv, "HRV")));
        b31HomeHrvChart.invalidate();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With no device address the spinner is stopped at once, since nothing else here would
        // stop it.
        if (MyCommandManager.ADDRESS == null) {
            b31HomeSwipeRefreshLayout.finishRefresh();
            return;
        }
        syncStatusTv.setText(R.string.b31_syncing);
        // The listener is registered before the requests so that the completion callback reaches
        // this fragment.
        ConnBleHelpService.getConnBleHelpService().setConnBleMsgDataListener(this);
        ConnBleHelpService.getConnBleHelpService().getDeviceMsgData();
        ConnBleHelpService.getConnBleHelpService().readAllHealthData(false);
    }

    @Override
    public void getBleBatteryData(int batteryLevel) {
        // Only stores the level; the battery text changes on the next showDay, for example when a
        // sync finishes.
        SharedPreferencesUtils.setParam(MyApp.getContext(), "batter", batteryLevel);
    }

    /**
     * Live step counts are ignored here; steps are read from storage whenever the page redraws.
     */
    @Override
    public void getBleSportData(int step) {
    }

    @Override
    public void getBleSportData(StepDetailBean stepDetailBean) {
    }

    /**
     * Called when the sync has stored its data. The view may already be unbound by then, so a null
     * layout means the page is gone and nothing is touched.
     */
    @Override
    public void onOriginData() {
        if (b31HomeSwipeRefreshLayout == null) return;
        b31HomeSwipeRefreshLayout.finishRefresh();
        syncStatusTv.setText("");
        // Redraws the day the user was viewing rather than jumping back to today.
        showDay(dayIndex);
    }

    @OnClick({R.id.homeB31ManFatigueImg, R.id.bloodCardView, R.id.b30_top_dateTv, R.id.battery_watchRecordShareImg,
            R.id.b31HomeTodayTv, R.id.b31HomeYestTodayTv, R.id.b31HomeBeYestdayTv, R.id.homeB31ManRespRateImg,
            R.id.stepCardView, R.id.sleepCardView, R.id.heartCardView, R.id.homeB31ManHeartImg, R.id.homeB31ManBloadOxImg,
            R.id.spo2CardView, R.id.hrvCardView, R.id.homeB31ManBpImg, R.id.homeFastLin})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the header date and the Today label return to day 0.
            case R.id.b30_top_dateTv:
            case R.id.b31HomeTodayTv:
                showDay(0);
                break;
            case R.id.b31HomeYestTodayTv:
                showDay(1);
                break;
            case R.id.b31HomeBeYestdayTv:
                showDay(2);
                break;
            case R.id.battery_watchRecordShareImg:
                // Shares the chosen date and the texts now on the step, heart and blood pressure
                // cards, so the message matches the screen, dashes included.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                        day() + " " + b31GoalStepTv.getText() + " " + b30HeartValueTv.getText() + " " + b30BloadValueTv.getText()), null));
                break;
            case R.id.stepCardView:
                startActivity(new Intent(getActivity(), B30StepDetailActivity.class));
                break;
            case R.id.sleepCardView:
                // Version 0 opens the older sleep detail; any other stored version opens the
                // precision sleep screen.
                startActivity(new Intent(getActivity(), sleepVersion() == 0 ? B30SleepDetailActivity.class : B31sPrecisionSleepActivity.class));
                break;
            case R.id.heartCardView:
                startActivity(new Intent(getActivity(), B30HeartDetailActivity.class));
                break;
            case R.id.bloodCardView:
                startActivity(new Intent(getActivity(), B30BloadDetailActivity.class));
                break;
            case R.id.spo2CardView:
                startActivity(new Intent(getActivity(), B31BpOxyAnysisActivity.class));
                break;
            case R.id.hrvCardView:
                startActivity(new Intent(getActivity(), B31HrvDetailActivity.class));
                break;
            case R.id.homeB31ManHeartImg:
                startActivity(new Intent(getActivity(), ManualMeaureHeartActivity.class));
                break;
            case R.id.homeB31ManBpImg:
                startActivity(new Intent(getActivity(), ManualMeaureBloadActivity.class));
                break;
            case R.id.homeB31ManBloadOxImg:
                startActivity(new Intent(getActivity(), B31ManSpO2Activity.class));
                break;
            case R.id.homeB31ManRespRateImg:
                startActivity(new Intent(getActivity(), B31RespiratoryRateActivity.class));
                break;
            case R.id.homeB31ManFatigueImg:
                startActivity(new Intent(getActivity(), B31ManFatigueActivity.class));
                break;
            case R.id.homeFastLin:
                // The quick-measure sheet is built fresh on every click with its own layout.
                BottmoView sheet = new BottmoView(getActivity());
                sheet.setContentView(R.layout.dialog_b31_manual_layout);
                sheet.show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound views, which is why onOriginData checks the layout
        // for null.
        unbinder.unbind();
    }
}
