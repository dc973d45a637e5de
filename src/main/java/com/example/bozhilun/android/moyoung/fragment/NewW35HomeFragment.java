/*
 * Home screen for a paired W35 watch, showing today's steps, distance, calories, battery,
 * connection state and a grid of heart, sport, sleep and women tiles. updateAllData reads today's
 * stored JSON records for the bound MAC through B30HalfHourDao, and the step, heart and sleep
 * results go through the Handler to the views. Pull-to-refresh asks W35OperateManager for fresh
 * steps, and the sync-complete broadcast then ends the refresh and reloads the stored data.
 * onCreate must set stepGoal before onCreateView, because initViews uses it as the circle maximum.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.view.OnImgItemClickListener;
import com.example.bozhilun.android.b30.women.WomenDetailActivity;
import com.example.bozhilun.android.b31.model.NewUIAdapter;
import com.example.bozhilun.android.b31.model.NewUIBean;
import com.example.bozhilun.android.b31.model.StepDetailBean;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.commdbserver.CommHeartDb;
import com.example.bozhilun.android.h8.LazyFragment;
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
import com.example.bozhilun.android.view.BatteryView;
import com.example.bozhilun.android.view.ManualAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Also receives tile clicks from NewUIAdapter and pull-to-refresh callbacks; onRefresh runs both
 * when the user pulls and when code calls autoRefresh.
 */
public class NewW35HomeFragment extends LazyFragment
        implements OnImgItemClickListener, OnRefreshListener {

    private static final String TAG = "NewW35HomeFragment";

    /**
     * Actions handled by broadcastReceiver: watch connected, watch disconnected, and end of a data
     * sync.
     */
    private static final String ACTION_CONN_STATUS = "com.example.bozhilun.android.w35.connected";
    private static final String ACTION_DISCONN = "com.example.bozhilun.android.w35.disconnected";
    private static final String ACTION_SYNC_COMPLETE = "com.example.bozhilun.android.w35.complete";

    /**
     * Table names passed to findOriginData; each table holds a JSON string per bound MAC and date.
     */
    private static final String TABLE_W35_COUNT_STEP = "w35_count_step";
    private static final String TABLE_W35_DETAIL_STEP = "w35_detail_step";
    private static final String TABLE_W35_DETAIL_HEART = "w35_detail_heart";
    private static final String TABLE_W35_DETAIL_SLEEP = "w35_detail_sleep";

    private Context mContext;
    private W35OperateManager w35OperateManager;

    @BindView(R.id.manualRecyclerView)
    RecyclerView manualRecyclerView;
    private List<String> manualList;
    private ManualAdapter manualAdapter;


    public static NewW35HomeFragment getInstance() {
        return new NewW35HomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // saveDate holds the epoch seconds of the last automatic refresh; seeding it means
        // onFragmentVisibleChange always has a number to parse.
        String string = (String) SharedPreferencesUtils.getParam(getmContext(), "saveDate", "");
        if (WatchUtils.isEmpty(string)) {
            long ympdms = System.currentTimeMillis() / 1000;
            SharedPreferencesUtils.setParam(getmContext(), "saveDate", "" + ympdms);
        }

        // The connection manager is a shared singleton, fetched once per fragment instance.
        if (w35OperateManager == null) w35OperateManager = W35OperateManager.getInstance(getmContext());

        // A stored goal of 0 is replaced by 8000, so the step circle never gets a zero maximum.
        stepGoal = (int) SharedPreferencesUtils.getParam(getmContext(), "b30Goal", 8000);
        if (stepGoal == 0) stepGoal = 8000;
    }

    private Unbinder unbinder;
    private View w37View;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        w37View = inflater.inflate(R.layout.fragment_new_ui_home_layout, container, false);
        unbinder = ButterKnife.bind(this, w37View);
        initViews();
        initData();

        // Registered on the activity here and unregistered in onDestroyView through getmContext(),
        // so the receiver lives for as long as the view exists.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CONN_STATUS);
        intentFilter.addAction(ACTION_DISCONN);
        intentFilter.addAction(ACTION_SYNC_COMPLETE);
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
        return w37View;
    }

    @BindView(R.id.newUIHomeRefreshLayout)
    SmartRefreshLayout newUIHomeRefreshLayout;

    @BindView(R.id.newUIHomeDateTv)
    TextView newUIHomeDateTv;

    @BindView(R.id.newUIHomeSyncTv)
    TextView newUIHomeSyncTv;

    @BindView(R.id.newUIRefreshHeader)
    ClassicsHeader newUIRefreshHeader;
    @BindView(R.id.newUIHomeConnStatusImg)
    ImageView newUIHomeConnStatusImg;
    @BindView(R.id.newUIHomeConnStatusTv)
    TextView newUIHomeConnStatusTv;
    @BindView(R.id.newUIHomeCurrDisTv)
    TextView newUIHomeCurrDisTv;
    @BindView(R.id.newUIHomeCurrKcalTv)
    TextView newUIHomeCurrKcalTv;
    @BindView(R.id.newUiHomeBatteryView)
    BatteryView newUiHomeBatteryView;
    @BindView(R.id.newCurrStepCircleView)
    CircleProgress newCurrStepCircleView;
    @BindView(R.id.newUIProgressBar)
    ProgressBar newUIProgressBar;

    @BindView(R.id.newUIRecyclerView)
    RecyclerView newUIRecyclerView;

    @BindView(R.id.fl_new_ui_home_menu)
    View flNewUIHomeMenu;

    /**
     * Hides the menu container, wires pull-to-refresh to this fragment, and opens
     * W35InternalActivity on a long press of the date.
     */
    private void initViews() {
        newUIHomeDateTv.setText(WatchUtils.getCurrentDate());
        flNewUIHomeMenu.setVisibility(View.GONE);
        newUIHomeRefreshLayout.setOnRefreshListener(this);
        newUIRefreshHeader.setEnableLastTime(false);
        newUIHomeDateTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                startActivity(new Intent(getmContext(), W35InternalActivity.class));
                return true;
            }
        });
        newCurrStepCircleView.setMaxValue(stepGoal);
        newCurrStepCircleView.setAnimTime(2000);
    }

    /**
     * Runs each time the fragment becomes visible; hidden changes do nothing.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (!isVisible) return;
        long currSecond = System.currentTimeMillis() / 1000;
        String saveData = (String) SharedPreferencesUtils.getParam(getmContext(), "saveDate", "" + currSecond);
        // Minutes since the last automatic refresh, e.g. saved 1000 and now 1400 gives 400 / 60 =
        // 6 minutes, which is over the limit of five. If saveDate is missing, the default is the
        // current second, so the result is 0.
        long diffMim = (currSecond - Long.parseLong(saveData)) / 60;
        Log.e(TAG, "----diffTime=" + diffMim);
        if (MyCommandManager.DEVICENAME != null) {
            // isScanConn marks that the user came from device search; clearing it means only that
            // first visit forces a refresh.
            if (WatchConstants.isScanConn) {
                WatchConstants.isScanConn = false;
                if (newUIHomeRefreshLayout != null)
                    newUIHomeRefreshLayout.autoRefresh();
            } else {
                // Stored data are shown at once, and a sync starts only after more than five
                // minutes; saveDate is updated first so quick revisits don't sync again.
                updateAllData("非搜索进入");
                if (diffMim > 5) {
                    SharedPreferencesUtils.setParam(getmContext(), "saveDate", "" + System.currentTimeMillis() / 1000);
                    if (newUIHomeRefreshLayout != null)
                        newUIHomeRefreshLayout.autoRefresh();
                }
            }
        } else {
            // With no device name only the stored data are shown, and no refresh is started.
            updateAllData("非搜索进入");
        }
    }

    private Gson gson = new Gson();

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Connection state comes from the singleton on every resume, so the label stays right
            // even if a broadcast was missed while paused.
            boolean w35Boolean = W35OperateManager.getInstance(getmContext()).isConnW35();
            if (w35Boolean) {
                newUIHomeConnStatusTv.setText(getResources().getString(R.string.connted));
                newUIHomeConnStatusTv.setTextColor(getResources().getColor(R.color.last_login_check_color));
                newUIHomeConnStatusImg.setImageResource(R.mipmap.icon_new_ui_connstatus_conn);
            } else {
                newUIHomeConnStatusTv.setText(getResources().getString(R.string.disconnted));
                newUIHomeConnStatusTv.setTextColor(getResources().getColor(R.color.custom_gray_color));
                newUIHomeConnStatusImg.setImageResource(R.mipmap.icon_new_ui_connstatus_disconn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<NewUIBean> newUIBeanList;
    private NewUIAdapter newUIAdapter;
    private void initData() {
        // Created here, before any heart message can arrive, because showHeartView clears and
        // fills it.
        resultHeartList = new ArrayList<>();

        // Two-column grid of summary tiles.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        newUIRecyclerView.setLayoutManager(layoutManager);

        newUIBeanList = new ArrayList<>();
        // Item types 1, 5, 6 and 7 are the keys verticalClass maps to detail screens. The boolean
        // is true for these start tiles and false when a tile is rebuilt with real data.
        NewUIBean heart = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HEART, 1, "42", true);
        newUIBeanList.add(heart);

        NewUIBean sport = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPORT, 5, "--", true);
        newUIBeanList.add(sport);

        NewUIBean sleep = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SLEEP, 6, "--", true);
        newUIBeanList.add(sleep);

        NewUIBean women = new NewUIBean(NewUIBean.EnumItemBean.ITEM_WOMEN, 7, "1", true);
        newUIBeanList.add(women);

        newUIAdapter = new NewUIAdapter(newUIBeanList, getActivity());
        newUIRecyclerView.setAdapter(newUIAdapter);
        newUIAdapter.setOnImgItemClickListener(this);

        // Buttons for manual measurement; the column count equals the list size, so the three
        // buttons share one row.
        manualList = new ArrayList<String>();
        manualList.add("HEART");
        manualList.add("BLOOD");
        manualList.add("SPO2");
        GridLayoutManager manualManager = new GridLayoutManager(mContext, manualList.size());
        manualManager.setOrientation(RecyclerView.VERTICAL);
        manualRecyclerView.setLayoutManager(manualManager);
        manualAdapter = new ManualAdapter(manualList, mContext);
        manualRecyclerView.setAdapter(manualAdapter);
        manualAdapter.setOnFloatingBtnListener(new ManualAdapter.OnFloatingBtnListener() {
            @Override
            public void heartItem() {
                startActivity(new Intent(getmContext(), W35MeasureHeartActivity.class));
            }

            @Override
            public void bloodItem() {
                startActivity(new Intent(getmContext(), W35MeasureBloodActivity.class));
            }

            @Override
            public void spo2Item() {
                startActivity(new Intent(getmContext(), W35MeasureSpO2Activity.class));
            }

            // ECG, fatigue and breath buttons do nothing on this screen.
            @Override
            public void ecgItem() {

            }

            @Override
            public void fatigueItem() {

            }

            @Override
            public void breathItem() {

            }
        });
    }

    private int stepGoal;

    /**
     * mContext is set in onAttach and never cleared, so the application context is used only
     * before the first attach.
     */
    public Context getmContext() {
        if (mContext == null) return MyApp.getContext();
        return mContext;
    }

    /**
     * Handler codes: 0 step summary, 1 heart JSON, 2 sleep JSON, 3 sync complete.
     */
    private static final int SYNC_DATA_COMPLETE = 3;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. All
     * view changes for messages 0 to 3 happen in handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                handler.removeMessages(0);
                try {
                    // Skips the update when the activity is gone or finishing; the catch covers
                    // views that are already unbound.
                    if (getActivity() == null || getActivity().isFinishing()) return;

                    newCurrStepCircleView.setValue(0);
                    StepDetailBean bean = (StepDetailBean) msg.obj;

                    // Distance is divided by 1000 and shown as km, e.g. 2500 gives 2.5 km.
                    double div = WatchUtils.div(bean.getDis(), 1000.0, 2);
                    newUIHomeCurrDisTv.setText(div + " km");
                    newUIHomeCurrKcalTv.setText(bean.getKcal() + " Kcal");

                    newCurrStepCircleView.setValue(bean.getStep());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (msg.what == 1) {
                String s = (String) msg.obj;
                showHeartView(s);
            }

            if (msg.what == 2) {
                String s = (String) msg.obj;
                showSleepView(s);
            }

            // Pending duplicates are removed so one sync triggers only one reload; the refresh
            // header is closed before the stored data are read again.
            if (msg.what == SYNC_DATA_COMPLETE) {
                handler.removeMessages(SYNC_DATA_COMPLETE);
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                if (newUIHomeRefreshLayout != null) newUIHomeRefreshLayout.finishRefresh();
                updateAllData("同步完了");

            }

        }
    };

    /**
     * heartCountList keeps only non-zero group averages for the mean. resultHeartList keeps every
     * group average, zeros included, for the max and min.
     */
    private List<Integer> heartCountList = new ArrayList<>();
    private List<Integer> resultHeartList;

    private void showHeartView(String heartData) {
        try {

            heartCountList.clear();

            if (getActivity() == null || getActivity().isFinishing())
                return;

            // If both keys are present, heartRateList is used, and measureData is the fallback. If
            // neither is present, Gson gets null and the catch leaves the tile unchanged.
            JSONObject jsonObject = new JSONObject(heartData);
            String key1 = null, key2 = null;
            if (jsonObject.has("measureData")) {
                key1 = jsonObject.getString("measureData");
            }
            if (jsonObject.has("heartRateList")) {
                key2 = jsonObject.getString("heartRateList");
            }
            String heartRate = key2 != null ? key2 : key1;
            List<Integer> hearts = new Gson().fromJson(heartRate, new TypeToken<List<Integer>>() {
            }.getType());

            resultHeartList.clear();

            // Lists longer than 289 samples are cut to their first 288; a list of 289 is kept
            // whole.
            if (hearts.size() > 289) {
                hearts = hearts.subList(0, 288);
            }

            // Average every group of three samples, ignoring zero readings
            int avgValue;
            List<Integer> integerList = new ArrayList<>();
            int sumHr = 0, maxHr = 0, minHr = 0;
            for (int i = 0; i < hearts.size(); i += 3) {
                integerList.clear();
                // A group is taken only when i + 3 < size - 1. For 288 samples the last group
                // starts at 282, giving 95 groups, and the samples from 285 on are not averaged.
                if (i + 3 < hearts.size() - 1) {
                    int value1 = hearts.get(i), value2 = hearts.get(i + 1), value3 = hearts.get(i + 2);
                    if (value1 != 0) integerList.add(value1);
                    if (value2 != 0) integerList.add(value2);
                    if (value3 != 0) integerList.add(value3);
                    if (integerList.size() == 0) {
                        avgValue = 0;
                    } else {
                        // Zero readings add nothing to the sum but are left out of the divisor.
                        // For example, 60, 0, 66 gives 126 / 2 = 63, and an all-zero group gives
                        // 0.
                        avgValue = (value1 + value2 + value3) / integerList.size();
                    }
                    resultHeartList.add(avgValue);
                    if (avgValue != 0) {
                        heartCountList.add(avgValue);
                        sumHr += avgValue;
                    }
                }
            }

            // Max and min include zero groups, so min is 0 if any group had no reading. When no
            // group was formed the list is empty, Collections.max throws, and the catch leaves the
            // tile as it was.
            maxHr = Collections.max(resultHeartList);
            minHr = Collections.min(resultHeartList);

            // Integer mean of the non-zero groups; sumHr of 0 means heartCountList is empty, so
            // the division is skipped.
            int b30AvgHeart = sumHr == 0 ? 0 : sumHr / heartCountList.size();

            String userId = (String) SharedPreferencesUtils.readObject(getmContext(), "userId");
            // The heart tile shows the average held by this CommHeartDb, built from the values
            // computed above.
            CommHeartDb commHeartDb = new CommHeartDb(userId, "W35", MyApp.getInstance().getMacAddress(),
                    WatchUtils.getCurrentDate(), maxHr, minHr, b30AvgHeart, false);

            int heartIndex = 0;
            // The last tile with the heart type gives the index, and the tile is replaced there so
            // the grid order stays the same.
            for (int j = 0; j < newUIBeanList.size(); j++) {
                if (newUIBeanList.get(j).getEnumItemBean() == NewUIBean.EnumItemBean.ITEM_HEART)
                    heartIndex = j;
            }
            newUIBeanList.remove(heartIndex);
            NewUIBean heart = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HEART, 1, "" + commHeartDb.getAvgheartrate(), false);
            newUIBeanList.add(heartIndex, heart);
            newUIAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSleepView(String sleepText) {
        try {
            if (getActivity() == null || getActivity().isFinishing()) return;
            // Records without sleep details are ignored, so a sync with no sleep keeps the
            // placeholder tile.
            W35SleepBean sleepBean = new Gson().fromJson(sleepText, W35SleepBean.class);
            List<W35SleepBean.DetailsBean> details = sleepBean.getDetails();
            if (details == null || details.isEmpty()) return;

            // totalTime is in minutes and is shown as hours with a two-place fraction, e.g. 450
            // minutes gives 7 + 30/60 = 7.5.
            int totalTime = sleepBean.getTotalTime();
            int hour = totalTime / 60;
            double min = WatchUtils.div(totalTime % 60, 60.0, 2);
            double totalHour = hour + min;

            int sleepIndex = 0;
            // Same in-place replacement as the heart tile, found by the sleep item type.
            for (int j = 0; j < newUIBeanList.size(); j++) {
                if (newUIBeanList.get(j).getEnumItemBean() == NewUIBean.EnumItemBean.ITEM_SLEEP)
                    sleepIndex = j;
            }
            newUIBeanList.remove(sleepIndex);
            NewUIBean sleepBean1 = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SLEEP, 6, "" + totalHour, false);
            newUIBeanList.add(sleepIndex, sleepBean1);
            newUIAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads every section from stored data for today. Without a saved MAC under mylanmac nothing
     * is read, so the screen keeps its placeholders. The msg text is used only in the log.
     */
    private void updateAllData(String msg) {
        Log.e(TAG, "--------=" + System.currentTimeMillis() + "--=" + msg);
        String currDate = WatchUtils.getCurrentDate();
        String binderMacAddress;
        binderMacAddress = (String) SharedPreferencesUtils.readObject(getmContext(), "mylanmac");
        if (WatchUtils.isEmpty(binderMacAddress)) return;
        // Order is battery, step summary, detail steps, heart, then sleep. Each reader catches its
        // own errors, so one bad record does not stop the rest.
        showBattery();
        updateStepView(binderMacAddress, currDate);
        updateDetailStepView(binderMacAddress, currDate);
        updateHeartView(binderMacAddress, currDate);
        updateSleepView(binderMacAddress, currDate);

    }

    private void showBattery() {
        try {
            // The battery level comes from the saved preference, 0 if none, and not from the
            // device directly.
            int batterInt = (int) SharedPreferencesUtils.getParam(getmContext(), "batter", 0);
            if (getActivity() == null || getActivity().isFinishing())
                return;
            newUiHomeBatteryView.setPower(batterInt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the step summary with steps, distance and calories. An empty or missing record returns
     * early, and a missing JSON key throws into the catch. The fourth constructor argument is
     * always 1 here.
     */
    private void updateStepView(String binderMac, String currDate) {
        try {
            String sportStr = B30HalfHourDao.getInstance().findOriginData(binderMac, currDate, TABLE_W35_COUNT_STEP);
            if (WatchUtils.isEmpty(sportStr)) return;

            JSONObject jsonObject = new JSONObject(sportStr);
            int step = jsonObject.getInt("steps");
            int dis = jsonObject.getInt("distance");
            int cal = jsonObject.getInt("calories");

            StepDetailBean detailBean = new StepDetailBean(step, dis, cal, 1);

            Message message = handler.obtainMessage();
            message.what = 0;
            message.obj = detailBean;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses today's stepsList array from the detail-step table; a null record ends the method.
     */
    private void updateDetailStepView(String binderMac, String currDate) {
        try {
            String detailStepStr = B30HalfHourDao.getInstance().findOriginData(binderMac, currDate, TABLE_W35_DETAIL_STEP);
            if (detailStepStr == null) return;
            JSONObject jsonObject = new JSONObject(detailStepStr);
            String stepsList = jsonObject.getString("stepsList");
            List<Integer> steps = new Gson().fromJson(stepsList, new TypeToken<List<Integer>>() {
            }.getType());

            if (steps.size() > 49) {
                List<Integer> integerList = steps.subList(0, 48);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the raw heart JSON to the handler as message 1, and showHeartView parses it.
     */
    private void updateHeartView(String binderMac, String currDate) {
        try {

            String detailHrStr = B30HalfHourDao.getInstance().findOriginData(binderMac, currDate,
                    TABLE_W35_DETAIL_HEART);
            if (detailHrStr == null) return;
            Message message = handler.obtainMessage();
            message.obj = detailHrStr;
            message.what = 1;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the raw sleep JSON to the handler as message 2, and showSleepView parses it.
     */
    private void updateSleepView(String binderMac, String currDate) {
        try {

            String sleepStr = B30HalfHourDao.getInstance().findOriginData(binderMac, currDate, TABLE_W35_DETAIL_SLEEP);
            if (sleepStr == null) return;
            Message message = handler.obtainMessage();
            message.what = 2;
            message.obj = sleepStr;
            handler.sendMessage(message);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sync completion goes through the handler, while connect and disconnect update the views
     * directly in onReceive.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            if (action.equals(ACTION_SYNC_COMPLETE)) {
                handler.sendEmptyMessage(SYNC_DATA_COMPLETE);
            }

            if (action.equals(ACTION_CONN_STATUS)) {
                showConnStatus(true);
            }

            if (action.equals(ACTION_DISCONN)) {
                showConnStatus(false);
            }
        }
    };

    /**
     * On connect, scanning stops, pull-to-refresh is enabled again after onRefresh may have
     * disabled it, and an automatic refresh starts a sync. Both states update the label, icon,
     * color and battery.
     */
    private void showConnStatus(boolean isConn) {
        try {
            if (getActivity() == null || getActivity().isFinishing())
                return;
            if (isConn) {
                w35OperateManager.stopScan();
                if (newUIHomeRefreshLayout != null) {
                    newUIHomeRefreshLayout.setEnableRefresh(true);
                    newUIHomeRefreshLayout.autoRefresh();
                }
            }
            newUIHomeConnStatusTv.setText(isConn ? getResources().getString(R.string.connted) : getResources().getString(R.string.disconnted));
            newUIHomeConnStatusImg.setImageResource(isConn ? R.mipmap.icon_new_ui_connstatus_conn : R.mipmap.icon_new_ui_connstatus_disconn);
            newUIHomeConnStatusTv.setTextColor(getResources().getColor(isConn ? R.color.last_login_check_color : R.color.custom_gray_color));
            showBattery();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The catch covers unregisterReceiver, which throws IllegalArgumentException when the receiver
     * is not registered, as after a failed registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            unbinder.unbind();
            if (broadcastReceiver != null)
                getmContext().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * position indexes newUIBeanList, which the adapter shares, so it matches the tile that was
     * tapped.
     */
    @Override
    public void positionItemClick(final int position) {
        if (newUIBeanList == null)
            return;
        doItemClick(position);
    }

    private void doItemClick(int position) {
        NewUIBean newUIBean = newUIBeanList.get(position);
        if (newUIBean == null)
            return;
        Class<?> clazz = verticalClass(newUIBean.getItemType());
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    /**
     * Maps tile item types to detail screens; types 1, 5, 6 and 7 are the ones initData and the
     * show methods use, and any other type returns null.
     */
    private Class<?> verticalClass(int itemType) {
        switch (itemType) {
            case 1:
                return W35DetailHeartActivity.class;
            case 5:
                return W35StepDetailActivity.class;
            case 6:
                return W35DetailSleepActivity.class;
            case 7:
                return WomenDetailActivity.class;
        }
        return null;
    }

    /**
     * With no device name, pull-to-refresh is disabled until showConnStatus(true) turns it on
     * again.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        try {
            if (MyCommandManager.DEVICENAME == null) {
                newUIHomeRefreshLayout.setEnableRefresh(false);
                newUIHomeRefreshLayout.finishRefresh();
                return;
            }
            // When connected, the refresh indicator is ended by the sync-complete broadcast;
            // otherwise it is ended at once.
            if (w35OperateManager.isConnW35()) {
                // The refresh header stays open until ACTION_SYNC_COMPLETE arrives and handler
                // code 3 calls finishRefresh.
                w35OperateManager.getW35Steps("手动刷新");
            } else {
                newUIHomeRefreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Long presses on tiles do nothing.
     */
    @Override
    public void positionLongClick(int position) {

    }

    /**
     * When connected, the sync text opens device settings. Otherwise the saved device name and MAC
     * are cleared, so updateAllData returns early from then on, and the user is sent to device
     * search while this activity finishes.
     */
    @OnClick(R.id.newUIHomeSyncTv)
    public void onClick() {
        if (w35OperateManager.isConnW35()) {
            startActivity(new Intent(getmContext(), W35DeviceActivity.class));
        } else {
            w35OperateManager.stopScan();
            SharedPreferencesUtils.saveObject(getmContext(), "mylanya", "");
            SharedPreferencesUtils.saveObject(getmContext(), "mylanmac", "");
            startActivity(new Intent(getmContext(), SearchDeviceActivity.class));
            getActivity().finish();
        }

    }
}
