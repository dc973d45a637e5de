/*
 * Shows a watch's daily home screen: battery, steps, half-hourly step bars, heart rate and last
 * night's sleep. The figures are read back from B30HalfHourDao by the saved device MAC, today's
 * date and a type key, and are redrawn whenever updateAllData runs. updateAllData runs from the
 * sync-complete broadcast and whenever the fragment becomes visible. Step syncs are requested from
 * W35OperateManager on reconnect, on a tap on the date, after a scan-connect, or when more than
 * five minutes have passed since the "saveDate" timestamp. Heart and sleep rendering is handed to
 * a Handler as messages 1 and 2, so parsing and drawing run on that Handler's thread.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;
import com.example.bozhilun.android.b30.b30view.CusW35SleepView;
import com.example.bozhilun.android.b30.b30view.ShowMpChartUtils;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.DateTimeUtils;
import com.example.bozhilun.android.h8.utils.WatchConstants;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.W35DetailHeartActivity;
import com.example.bozhilun.android.moyoung.W35DetailSleepActivity;
import com.example.bozhilun.android.moyoung.W35DeviceActivity;
import com.example.bozhilun.android.moyoung.W35InternalActivity;
import com.example.bozhilun.android.moyoung.W35MeasureBloodActivity;
import com.example.bozhilun.android.moyoung.W35MeasureHeartActivity;
import com.example.bozhilun.android.moyoung.W35MeasureSpO2Activity;
import com.example.bozhilun.android.moyoung.W35OperateManager;
import com.example.bozhilun.android.moyoung.W35StepDetailActivity;
import com.example.bozhilun.android.moyoung.bean.W35SleepBean;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.littlejie.circleprogress.circleprogress.WaveProgress;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 主要接受同步数据完成的广播
 */
public class W35HomeFragment extends LazyFragment {


    @BindView(R.id.battery_watchRecordShareImg)
    ImageView batteryWatchRecordShareImg;
    @BindView(R.id.watch_record_titleLin)
    LinearLayout watchRecordTitleLin;
    @BindView(R.id.homeFastStatusTv)
    TextView homeFastStatusTv;
    @BindView(R.id.b30_top_dateTv)
    TextView b30TopDateTv;
    @BindView(R.id.lastTimeTv)
    TextView lastTimeTv;
    @BindView(R.id.b30HeartValueTv)
    TextView b30HeartValueTv;
    @BindView(R.id.b30HomeHeartChart)
    B30CusHeartView b30HomeHeartChart;
    @BindView(R.id.commGoalStepTv)
    TextView commGoalStepTv;
    @BindView(R.id.commProgressBar)
    WaveProgress commProgressBar;
    @BindView(R.id.b30SportMaxNumTv)
    TextView b30SportMaxNumTv;
    @BindView(R.id.b30BarChart)
    BarChart b30BarChart;
    @BindView(R.id.w35CusSleepView)
    CusW35SleepView cusW35SleepView;
    @BindView(R.id.w35StartEndTimeTv)
    TextView w35StartEndTimeTv;
    @BindView(R.id.batteryPowerTv)
    TextView batteryPowerTv;
    @BindView(R.id.batteryTopImg)
    ImageView batteryTopImg;
    @BindView(R.id.b30connectStateTv)
    TextView b30connectStateTv;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    /**
     * Set in onAttach; read through getmContext, which falls back to the application context while
     * this is still null, for example before attachment.
     */
    private Context mContext;
    Unbinder unbinder;

    private static final String TAG = "W35HomeFragment";

    /**
     * Singleton from W35OperateManager.getInstance, fetched in onCreate and reused for connection
     * checks, stopping scans and step sync requests.
     */
    private W35OperateManager w35OperateManager;
    private View w35View;
    /**
     * Averaged heart values for the chart; created in initData and cleared and refilled by every
     * showHeartView call.
     */
    private List<Integer> resultHeartList;

    /**
     * Daily step goal from the "b30Goal" preference; a stored 0 is replaced by 8000 in onCreate.
     */
    private int stepGoal;
    /**
     * Bar entries for the half-hourly step chart, with the slot index as x; rebuilt on each
     * updateDetailStepView call.
     */
    private List<BarEntry> stepList;

    //心率和睡眠刷新
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    String heart = (String) msg.obj;
                    showHeartView(heart);
                    break;
                case 2:
                    String sleepData = (String) msg.obj;
                    showSleepView(sleepData);
                    break;
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    /**
     * Handles three actions: sync complete redraws everything from storage, connected triggers a
     * step sync and status update, and disconnected only updates the status texts.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored, so the equals calls below never see null.
            if (action == null) return;
            if (action.equals("com.example.bozhilun.android.w35.complete")) {
                updateAllData("同步数据完成");
            }
            if (action.equals("com.example.bozhilun.android.w35.connected")) {
                // The connected case returns early if the activity is gone. The disconnected case
                // instead relies on showConnStatus's own check before views are touched.
                if (getActivity() == null || getActivity().isFinishing()) return;
                showConnStatus(true);
            }
            if (action.equals("com.example.bozhilun.android.w35.disconnected")) {
                showConnStatus(false);

            }


        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // "saveDate" holds seconds since the epoch as a string. Seeding it on first run gives the
        // five-minute check in onFragmentVisibleChange a starting point.
        String oldLocalTime = (String) SharedPreferencesUtils.getParam(getmContext(), "saveDate", "");
        if (WatchUtils.isEmpty(oldLocalTime)) {
            SharedPreferencesUtils.setParam(getmContext(), "saveDate", "" + System.currentTimeMillis() / 1000);
        }

        if (w35OperateManager == null) {
            w35OperateManager = W35OperateManager.getInstance(getmContext());
        }

        // The preference comes back as Object and is cast to int; 8000 is also the default when
        // the key is absent.
        stepGoal = (int) SharedPreferencesUtils.getParam(getmContext(), "b30Goal", 8000);
        if (stepGoal == 0) {
            stepGoal = 8000;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        w35View = inflater.inflate(R.layout.fragment_w35_home_layout, container, false);
        // Binding must happen before initViews, which writes to the bound views.
        unbinder = ButterKnife.bind(this, w35View);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.bozhilun.android.w35.connected");
        filter.addAction("com.example.bozhilun.android.w35.disconnected");
        filter.addAction("com.example.bozhilun.android.w35.complete");
        // Registered with each view and unregistered in onDestroyView, as the receiver updates
        // the view.
        getActivity().registerReceiver(broadcastReceiver, filter);
        initViews();
        initData();
        return w35View;
    }

    private void initData() {
        resultHeartList = new ArrayList<>();
        stepList = new ArrayList<>();
    }

    private void initViews() {
        b30TopDateTv.setText(WatchUtils.getCurrentDate());
        ivTop.setImageResource(R.mipmap.ic_w35_top);
        batteryWatchRecordShareImg.setVisibility(View.INVISIBLE);
        // The goal text uses stepGoal, which onCreate has already resolved from preferences.
        commGoalStepTv.setText(getResources().getString(R.string.goal_step) + " " + stepGoal);
        commProgressBar.setMaxValue(8000);
        commProgressBar.setValue(0);


        // A long press on the date opens the internal screen; a normal tap on the same view is
        // handled in onClick and requests a step sync.
        b30TopDateTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                startActivity(new Intent(getmContext(), W35InternalActivity.class));

                return true;
            }
        });

    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {

            //主动刷新数据
            long curLocalTime = System.currentTimeMillis() / 1000;
            String oldLocalTime = (String) SharedPreferencesUtils.getParam(getmContext(), "saveDate", "" + curLocalTime);

            // Minutes since the last sync request, using integer division: saved 1000 and now 1400
            // gives 400 / 60 = 6, which is over 5 and triggers a sync. A missing key defaults to
            // now, giving 0.
            long diffTime = (curLocalTime - Long.parseLong(oldLocalTime)) / 60;
            Log.e(TAG, "----diffTime=" + diffTime);
            // One-shot flag: it is cleared here so only the first visible change after a
            // scan-connect takes this branch. That branch syncs directly, without first redrawing
            // from storage.
            if (WatchConstants.isScanConn) {
                WatchConstants.isScanConn = false;
                boolean isScanConn = w35OperateManager.isConnW35();
                if (!isScanConn) return;
                w35OperateManager.getW35Steps("搜索进来的");
            } else {
                // Stored data is drawn at once; a fresh sync is requested at most once per five
                // minutes.
                updateAllData("非搜索进入");
                if (diffTime > 5) {
                    // The timestamp is renewed before the connection check, so an offline watch
                    // also waits another five minutes before the next attempt.
                    SharedPreferencesUtils.setParam(getmContext(), "saveDate", "" + System.currentTimeMillis() / 1000);
                    boolean isConn = w35OperateManager.isConnW35();
                    if (!isConn) return;
                    w35OperateManager.getW35Steps("非搜索进来的");

                }
            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Only the two status texts are refreshed here; any exception, such as an unbound
            // view, is caught and logged.
            boolean isConn = W35OperateManager.getInstance(getmContext()).isConnW35();
            if (isConn) {
                homeFastStatusTv.setText(getResources().getString(R.string.more_opera));
                b30connectStateTv.setText(getResources().getString(R.string.connted));
            } else {
                homeFastStatusTv.setText(getResources().getString(R.string.disconnted));
                b30connectStateTv.setText(getResources().getString(R.string.disconnted));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public Context getmContext() {
        return mContext == null ? MyApp.getContext() : mContext;
    }


    /**
     * Routes taps to the device, measurement and detail screens. The date view asks the watch for
     * steps, and ids without a case do nothing.
     */
    @OnClick({R.id.homeFastLin, R.id.b30_top_dateTv,
            R.id.homeB31ManHeartImg, R.id.homeB31ManBpImg,
            R.id.homeB31ManBloadOxImg, R.id.w35HeartCardView,
            R.id.w35StepCardView, R.id.w35SleepCardView,
            2131296739

    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.homeFastLin:
                startActivity(new Intent(getmContext(), W35DeviceActivity.class));
                break;
            case R.id.b30_top_dateTv:
                w35OperateManager.getW35Steps("手动刷新");
                break;
            case R.id.homeB31ManHeartImg:
                startActivity(new Intent(getmContext(), W35MeasureHeartActivity.class));
                break;
            case R.id.homeB31ManBpImg:
                startActivity(new Intent(getmContext(), W35MeasureBloodActivity.class));
                break;
            case R.id.homeB31ManBloadOxImg:
                startActivity(new Intent(getmContext(), W35MeasureSpO2Activity.class));
                break;
            case R.id.w35HeartCardView:
                startActivity(new Intent(getmContext(), W35DetailHeartActivity.class));
                break;
            case R.id.w35StepCardView:
                startActivity(new Intent(getmContext(), W35StepDetailActivity.class));
                break;
            case R.id.w35SleepCardView:
                startActivity(new Intent(getmContext(), W35DetailSleepActivity.class));
                break;
        }
    }

    /**
     * The saved MAC "mylanmac" keys every stored record. If it is empty, nothing is redrawn, not
     * even the battery. Heart and sleep only queue Handler messages here, so they are drawn after
     * this method returns.
     */
    private void updateAllData(String mark) {
        Log.e(TAG, "--------更新所有数据=" + System.currentTimeMillis() + "--=" + mark);
        String todayDate = WatchUtils.getCurrentDate();
        String mac = (String) SharedPreferencesUtils.readObject(getmContext(), "mylanmac");
        if (WatchUtils.isEmpty(mac)) return;

        //电量
        showBattery();

        //计步
        updateStepView(mac, todayDate);
        //详细计步
        updateDetailStepView(mac, todayDate);
        //心率
        updateHeartView(mac, todayDate);
        //睡眠
        updateSleepView(mac, todayDate);


    }

    /**
     * The stored "batter" level picks one of five images in 20-point bands: 45 falls in 40 to 59
     * and shows the third image, 80 and above the fifth. A negative value matches no band, so the
     * image stays as it was, but the text is still set.
     */
    private void showBattery() {
        try {
            int battery = (int) SharedPreferencesUtils.getParam(getmContext(), "batter", 0);
            // Skips the view update when the fragment has no live activity; the preference read
            // above is harmless either way.
            if (getActivity() == null || getActivity().isFinishing()) return;
            if ((battery >= 0) && (battery < 20)) {
                batteryTopImg.setBackground(getResources()
                        .getDrawable(R.mipmap.image_battery_one));

            } else if ((battery >= 20) && (battery < 40)) {
                batteryTopImg.setBackground(getResources()
                        .getDrawable(R.mipmap.image_battery_two));

            } else if ((battery >= 40) && (battery < 60)) {
                batteryTopImg.setBackground(getResources()
                        .getDrawable(R.mipmap.image_battery_three));

            } else if ((battery >= 60) && (battery < 80)) {
                batteryTopImg.setBackground(getResources()
                        .getDrawable(R.mipmap.image_battery_four));

            } else if (battery >= 80) {
                batteryTopImg.setBackground(getResources()
                        .getDrawable(R.mipmap.image_battery_five));
            }
            batteryPowerTv.setText(battery + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 详细计步
     *
     * @param mac
     * @param todayDate
     */
    private void updateDetailStepView(String mac, String todayDate) {
        try {
            // Cleared first so a redraw replaces rather than appends to the previous bars.
            stepList.clear();
            String detailStep = B30HalfHourDao.getInstance().findOriginData(mac, todayDate, "w35_detail_step");
            Log.e(TAG, "---------detailStep=" + detailStep);
            if (detailStep == null) {
                b30SportMaxNumTv.setText("--");
                ShowMpChartUtils mpChartUtils = new ShowMpChartUtils(b30BarChart);
                mpChartUtils.showLinChartView(stepList);

                return;
            }

            JSONObject jsonObject = new JSONObject(detailStep);
            String stepsList = jsonObject.getString("stepsList");
            List<Integer> result = new Gson().fromJson(stepsList, new TypeToken<List<Integer>>() {
            }.getType());
            if ((result.size()) > 49) {
                result = result.subList(0, 48);
            }

            for (int i = 0; i < result.size(); i++) {
                stepList.add(new BarEntry(i, result.get(i)));
            }
            b30SportMaxNumTv.setText(String.valueOf(Collections.max(result)) + getResources().getString(R.string.steps));
            ShowMpChartUtils mpChartUtils = new ShowMpChartUtils(b30BarChart);
            mpChartUtils.showLinChartView(stepList);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 计步
     *
     * @param mac
     * @param todayDate
     */
    private void updateStepView(String mac, String todayDate) {
        try {
            String countStep = B30HalfHourDao.getInstance().findOriginData(mac, todayDate, "w35_count_step");
            if (WatchUtils.isEmpty(countStep)) return;
            JSONObject jsonObject = new JSONObject(countStep);
            int stepAll = jsonObject.getInt("steps");
            commProgressBar.setValue(stepAll);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 睡眠
     *
     * @param mac
     * @param todayDate
     */
    private void updateSleepView(String mac, String todayDate) {
        try {
            String sleepStr = B30HalfHourDao.getInstance().findOriginData(mac, todayDate, "w35_detail_sleep");
            Log.e(TAG, "----sleepStr=" + sleepStr);
            if (sleepStr == null) {
                w35StartEndTimeTv.setText("--:--");
                List<W35SleepBean.DetailsBean> sleepBeanList = new ArrayList<>();
                cusW35SleepView.setW35SleepBeanList(sleepBeanList, 0);
                return;
            }
            Message message = handler.obtainMessage();
            message.what = 2;
            message.obj = sleepStr;
            handler.sendMessage(message);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 心率
     *
     * @param mac
     * @param todayDate
     */
    private void updateHeartView(String mac, String todayDate) {
        try {
            String heartStr = B30HalfHourDao.getInstance().findOriginData(mac, todayDate, "w35_detail_heart");
            if (heartStr == null) {
                lastTimeTv.setText("--");
                b30HomeHeartChart.setW35Heart(true);
                b30HomeHeartChart.setRateDataList(new ArrayList<Integer>());
                return;
            }

            Message message = handler.obtainMessage();
            message.obj = heartStr;
            message.what = 1;
            handler.sendMessage(message);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the "measureData" integer array, reduces each run of three readings to one average,
     * and shows the largest average as the headline bpm and the chart's maximum. If no averages
     * are produced, Collections.max throws and the exception is caught, leaving the old headline.
     */
    private void showHeartView(String heartStr) {
        try {
            JSONObject jsonObject = new JSONObject(heartStr);
            String heartlist = jsonObject.getString("measureData");
            List<Integer> results = new Gson().fromJson(heartlist, new TypeToken<List<Integer>>() {
            }.getType());
            resultHeartList.clear();
            if ((results.size()) > 289) {
                results = results.subList(0, 288);
            }

            List<Integer> resultList2 = new ArrayList<>();
            // Steps by three, so each pass looks at one group of consecutive readings; resultList2
            // is cleared to count only that group's non-zero readings.
            for (int i = 0; i < results.size(); i += 3) {
                resultList2.clear();
                if ((i + 3) < (results.size() - 1)) {
                    int hr1 = results.get(i);
                    int hr2 = results.get(i + 1);
                    int hr3 = results.get(i + 2);
                    if (hr1 != 0) {
                        resultList2.add(hr1);
                    }
                    if (hr2 != 0) {
                        resultList2.add(hr2);
                    }
                    if (hr3 != 0) {
                        resultList2.add(hr3);
                    }

                    // Zero readings add nothing to the sum, so dividing by the non-zero count
                    // averages only real readings. For 60, 0 and 72 the result is 132 / 2 = 66,
                    // and an all-zero group gives 0 instead of dividing by zero.
                    int allHrs = hr1 + hr2 + hr3;
                    int resultHrs;
                    if (resultList2.size() == 0) {
                        resultHrs = 0;
                    } else {
                        resultHrs = allHrs / resultList2.size();
                    }

                    resultHeartList.add(resultHrs);
                }

            }
            lastTimeTv.setText(getResources().getString(R.string.pinjunxin));
            b30HeartValueTv.setText(String.valueOf(Collections.max(resultHeartList)) + " bpm");
            b30HomeHeartChart.setW35Heart(true);
            b30HomeHeartChart.setMaxHeartValue(Collections.max(resultHeartList));
            b30HomeHeartChart.setRateDataList(resultHeartList);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Parses the stored sleep JSON into W35SleepBean. The time range runs from the first entry's
     * start to the last entry's end, each converted from minutes by
     * DateTimeUtils.minuteToDateFormat. A null or empty details list resets the view like a
     * missing record.
     */
    private void showSleepView(String sleepStr) {
        try {
            W35SleepBean sleepBean = new Gson().fromJson(sleepStr, W35SleepBean.class);
            List<W35SleepBean.DetailsBean> detailsList = sleepBean.getDetails();
            if (detailsList == null || detailsList.isEmpty()) {
                w35StartEndTimeTv.setText("--:--");
                cusW35SleepView.setW35SleepBeanList(new ArrayList<>(), 0);
                return;
            }
            int sleepStartTime = detailsList.get(0).getStartTime();
            int sleepEndTime = detailsList.get(detailsList.size() - 1).getEndTime();
            String startTimeStr = DateTimeUtils.minuteToDateFormat(sleepStartTime);
            String endTimeStr = DateTimeUtils.minuteToDateFormat(sleepEndTime);
            w35StartEndTimeTv.setText(startTimeStr
                    + "-" + endTimeStr);
            // The padding entries are inserted only after the start and end times are read, so the
            // time text comes from the real first and last entries. The total passed to the view
            // is the bean's total time plus 10.
            detailsList.add(0, new W35SleepBean.DetailsBean(0, 0, 5, 0));
            detailsList.add(new W35SleepBean.DetailsBean(0, 0, 5, 0));
            cusW35SleepView.setW35SleepBeanList(detailsList, sleepBean.getTotalTime() + 10);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unbinds the views and unregisters the receiver registered in onCreateView. Any exception,
     * for example when the activity is already gone, is caught and logged.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            unbinder.unbind();
            if (broadcastReceiver != null) {
                getActivity().unregisterReceiver(broadcastReceiver);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On connect, scanning is stopped and a step sync is requested even when the activity is
     * finishing, because those calls come before the activity check. The status texts and battery
     * are updated only while the activity is alive.
     */
    private void showConnStatus(boolean isSusscess) {
        if (isSusscess) {
            w35OperateManager.stopScan();
            w35OperateManager.getW35Steps("自动重连更新");
        }

        if (getActivity() == null || getActivity().isFinishing()) return;
        homeFastStatusTv.setText(isSusscess ? getResources().getString(R.string.connted)
                : getResources().getString(R.string.disconnted));

        b30connectStateTv.setText(isSusscess ? getResources().getString(R.string.connted)
                : getResources().getString(R.string.disconnted));
        showBattery();
    }


}
