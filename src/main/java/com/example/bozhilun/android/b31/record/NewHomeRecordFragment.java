/*
 * Drives a home dashboard for a paired watch: a two-column grid of health tiles, a row of
 * manual-measurement shortcuts, a step ring with distance and calories, a connection label and a
 * battery gauge. Tile values arrive by two routes: getBleMsgData asks ConnBleHelpService to read
 * the device, and updateAllData reads today's stored records for the MAC address and replaces
 * entries of the shared newUIBeanList by item type. Service callbacks, database lookups and
 * broadcasts post to one Handler keyed by message codes 0 to 4, which updates the views and starts
 * the upload services once an HRV or SpO2 sync finishes. Views must be bound and initData must
 * have built the tile list before any update runs, and the broadcast receiver is registered in
 * onCreateView and removed in onDestroyView.
 */
package com.example.bozhilun.android.b31.record;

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
import com.example.bozhilun.android.b30.B30BloadDetailActivity;
import com.example.bozhilun.android.b30.B30HeartDetailActivity;
import com.example.bozhilun.android.b30.B30SleepDetailActivity;
import com.example.bozhilun.android.b30.B30StepDetailActivity;
import com.example.bozhilun.android.b30.ManualMeaureBloadActivity;
import com.example.bozhilun.android.b30.ManualMeaureHeartActivity;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.model.CusVPSleepData;
import com.example.bozhilun.android.b30.service.ConnBleHelpService;
import com.example.bozhilun.android.b30.service.FriendsUploadServices;
import com.example.bozhilun.android.b30.view.OnImgItemClickListener;
import com.example.bozhilun.android.b30.women.WomenDetailActivity;
import com.example.bozhilun.android.b31.B31DeviceActivity;
import com.example.bozhilun.android.b31.B31HomeActivity;
import com.example.bozhilun.android.b31.B31ManFatigueActivity;
import com.example.bozhilun.android.b31.B31ManSpO2Activity;
import com.example.bozhilun.android.b31.B31RespiratoryRateActivity;
import com.example.bozhilun.android.b31.B31sPrecisionSleepActivity;
import com.example.bozhilun.android.b31.InternalTestActivity;
import com.example.bozhilun.android.b31.bpoxy.B31BpOxyAnysisActivity;
import com.example.bozhilun.android.b31.bpoxy.uploadSpo2.UploadSpo2AndHrvService;
import com.example.bozhilun.android.b31.ecg.ShowEcgRecordActivity;
import com.example.bozhilun.android.b31.hrv.B31HrvDetailActivity;
import com.example.bozhilun.android.b31.manual.ManualActivity;
import com.example.bozhilun.android.b31.model.B31HRVBean;
import com.example.bozhilun.android.b31.model.B31Spo2hBean;
import com.example.bozhilun.android.b31.model.NewUIAdapter;
import com.example.bozhilun.android.b31.model.NewUIBean;
import com.example.bozhilun.android.b31.model.NewUIConstance;
import com.example.bozhilun.android.b31.model.StepDetailBean;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.commdbserver.CommBloodDb;
import com.example.bozhilun.android.commdbserver.CommDBManager;
import com.example.bozhilun.android.commdbserver.CommHeartDb;
import com.example.bozhilun.android.commdbserver.CommentDataActivity;
import com.example.bozhilun.android.commdbserver.UploadSleepHelper;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.WatchConstants;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.util.LocalizeTool;
import com.example.bozhilun.android.view.BatteryView;
import com.example.bozhilun.android.view.ManualAdapter;
import com.google.gson.Gson;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.evmero.protocol.model.enums.ESpo2hDataType;
import com.evmero.protocol.util.HrvScoreUtil;
import com.evmero.protocol.util.Spo2hOriginUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * Listens to three sources at once: image clicks from the tile adapter, data callbacks from the
 * BLE helper service, and the pull-to-refresh gesture.
 */
public class NewHomeRecordFragment extends LazyFragment implements
        OnImgItemClickListener,
        ConnBleHelpService.ConnBleMsgDataListener, OnRefreshListener {

    private static final String TAG = "NewHomeRecordFragment";
    /**
     * Grid of manual-measurement shortcuts, laid out in initData with one column per entry in list
     * so that every shortcut sits in a single row.
     */
    @BindView(R.id.manualRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.newUIHomeConnStatusTv)
    TextView newUIHomeConnStatusTv;
    @BindView(R.id.newUIHomeConnStatusImg)
    ImageView newUIHomeConnStatusImg;
    /**
     * Two-column tile grid whose adapter is built directly on newUIBeanList, so positions reported
     * by the adapter index that same list.
     */
    @BindView(R.id.newUIRecyclerView)
    RecyclerView newUIRecyclerView;
    @BindView(R.id.newUIHomeCurrDisTv)
    TextView newUIHomeCurrDisTv;
    @BindView(R.id.newUIHomeCurrKcalTv)
    TextView newUIHomeCurrKcalTv;
    /**
     * Step ring; its maximum is the step goal set in onStart, and the handler's what 0 branch sets
     * its current value.
     */
    @BindView(R.id.newCurrStepCircleView)
    CircleProgress newCurrStepCircleView;
    private View recordView;
    private Unbinder unbinder;
    private Context mContext;
    private LocalizeTool mLocalTool;
    /**
     * Parses the JSON strings stored in database rows into the step, sleep, SpO2 and HRV beans.
     */
    private Gson gson = new Gson();
    /**
     * Keeps at most two decimals, e.g. 1.2345 becomes "1.23"; used only for the distance when it
     * is shown in miles.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.##");
    private NewUIAdapter newUIAdapter;
    /**
     * Shared model of the tile grid. Rebuilt with placeholder values by initData, then each find
     * or update method swaps out one entry in place, found by its item type, and notifies the
     * adapter.
     */
    private List<NewUIBean> newUIBeanList;
    /**
     * Singleton BLE helper taken in onCreate; this fragment registers itself there as the data
     * listener.
     */
    private ConnBleHelpService connBleHelpService;

    @BindView(R.id.newUIHomeDateTv)
    TextView newUIHomeDateTv;
    @BindView(R.id.newUIHomeSyncTv)
    TextView newUIHomeSyncTv;
    @BindView(R.id.newUIProgressBar)
    ProgressBar newUIProgressBar;
    @BindView(R.id.fl_new_ui_home_menu)
    View flNewUIHomeMenu;

    @BindView(R.id.newUIHomeRefreshLayout)
    SmartRefreshLayout newUIHomeRefreshLayout;
    @BindView(R.id.newUIRefreshHeader)
    ClassicsHeader newUIRefreshHeader;

    @BindView(R.id.newUiHomeBatteryView)
    BatteryView newUiHomeBatteryView;

    /**
     * Reused buffer: findSPo2Data clears and refills it and then hands this same list object to
     * the handler as the message payload.
     */
    private List<Spo2hOriginData> spo2hOriginDataList;
    /**
     * Reused buffer for HRV, filled by findHRVData and handed to the handler as the what 3 payload
     * in the same way.
     */
    private List<HRVOriginData> hrvOriginDataList;

    private ManualAdapter manualAdapter;
    private List<String> list;

    /**
     * The handler checks the literal what codes 2 and 3; these two constants carry the same
     * values.
     */
    private static final int FIND_SPO2_ANALYSIS_CODE = 2;
    private static final int FIND_HRV_ANALYSIS_CODE = 3;
    /**
     * Posted after an HRV or SpO2 sync reports new data; the handler answers by starting the
     * upload services.
     */
    private static final int HRV_AND_SPO2_SYNC_COMPLETE = 4;
    /**
     * Same value as the what code 1 that onOriginData posts.
     */
    private static final int BASIC_CODE = 1;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * fragment, and every view and adapter change in this class is funnelled through it. Codes: 0
     * step bean, 1 device data ready, 2 SpO2 list, 3 HRV list, 4 sync complete.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Dropping any queued step messages means that when several arrive in a burst,
                // only the one being handled now is applied.
                handler.removeMessages(0);
                try {
                    // The fragment can outlive its activity while messages are still queued;
                    // without this check the views below could be touched after the host has gone.
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    //当前步数
                    newCurrStepCircleView.setValue(0);
                    StepDetailBean stepBean = (StepDetailBean) msg.obj;
                    double currDis = stepBean.getDis();
                    // Unit flag defaulting to true, meaning metric. With true the label reads e.g.
                    // "3.46 km"; with false the rounded kilometres are converted by
                    // WatchUtils.kmToMi and formatted through decimalFormat with a " mi" suffix.
                    boolean isSystem = (boolean) SharedPreferencesUtils.getParam(MyApp.getContext(), "isSystem", true);
                    double roundDis = WatchUtils.div(currDis, 1, 2);
                    newUIHomeCurrDisTv.setText((isSystem ? roundDis : decimalFormat.format(WatchUtils.kmToMi(roundDis))) + (isSystem ? " km" : " mi"));
                    newUIHomeCurrKcalTv.setText(stepBean.getKcal() + " kcal");
                    newCurrStepCircleView.setValue(stepBean.getStep());
                    //更新运动项
                    int index = -1;
                    for (int i = 0; i < newUIBeanList.size(); i++) {
                        if (newUIBeanList.get(i).getEnumItemBean() == NewUIBean.EnumItemBean.ITEM_SPORT) {
                            index = i;
                        }
                    }
                    if (index < 0) return;
                    // Removing and reinserting at the same index keeps the tile order the user
                    // configured. Entries built in initData carry true and fixed sample text,
                    // while replacements built from real data carry false.
                    newUIBeanList.remove(index);
                    // Type code 5 is what verticalClass maps to the step detail screen, so a tap
                    // still opens the right page after the swap.
                    NewUIBean newUIBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPORT, 5, roundDis + "", false);
                    newUIBeanList.add(index, newUIBean);
                    newUIAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Sent by onOriginData when the service reports that device data is stored; reloads
            // every tile from the database and ends a running pull-to-refresh.
            if (msg.what == 1) {
                handler.removeMessages(1);

                updateAllData();

                if (newUIHomeRefreshLayout != null) {
                    newUIHomeRefreshLayout.finishRefresh();
                }
                //显示spo2/hrv同步中
                if ((Boolean) SharedPreferencesUtils.getParam(getmContext(), "is_support_spo2", false)) {
                    // After onDestroyView, ButterKnife's unbind sets the bound fields to null, so
                    // newUIHomeSyncTv being null means the view is gone.
                    if (getActivity() == null || getActivity().isFinishing() || newUIHomeSyncTv == null) return;
                    newUIHomeSyncTv.setVisibility(View.VISIBLE);
                    newUIProgressBar.setVisibility(View.VISIBLE);
                    flNewUIHomeMenu.setVisibility(View.GONE);
                }
            }

            // Carries the SpO2 list queued by findSPo2Data, which updateSpo2View filters and turns
            // into the SpO2 tile.
            if (msg.what == 2) {
                handler.removeMessages(2);
                List<Spo2hOriginData> spo2hOriginDataList = (List<Spo2hOriginData>) msg.obj;
                updateSpo2View(spo2hOriginDataList);
            }

            // Carries the HRV list queued by findHRVData. It also marks the end of the sync
            // indicator, which is why findHRVData posts this code even when no rows exist.
            if (msg.what == 3) {
                handler.removeMessages(3);
                List<HRVOriginData> hrvOriginDataList = (List<HRVOriginData>) msg.obj;
                showHrvData(hrvOriginDataList);

                if (getActivity() == null || getActivity().isFinishing() || newUIHomeSyncTv == null) return;
                newUIHomeSyncTv.setVisibility(View.GONE);
                newUIProgressBar.setVisibility(View.GONE);
                flNewUIHomeMenu.setVisibility(View.VISIBLE);
            }

            if (msg.what == HRV_AND_SPO2_SYNC_COMPLETE) {
                // When both the HRV and the SpO2 completion broadcasts queue this code before it
                // is handled, removing the pending copy means the upload services start once
                // instead of twice.
                handler.removeMessages(4);
                try {
                    startUploadDBService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };


    /**
     * Returns a fresh instance with no arguments; all state is set up through the lifecycle
     * methods.
     */
    public static NewHomeRecordFragment getInstance() {
        return new NewHomeRecordFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e("zdw", "NewHomeRecordFragment---onAttach");
        // Kept for getmContext, which uses the application context only while this is still null,
        // i.e. before the first attach.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("zdw", "NewHomeRecordFragment---onCreate");
        // Registering this fragment as the listener is how getBleBatteryData, getBleSportData and
        // onOriginData reach it.
        if (connBleHelpService == null) {//获取ble 连接服务
            connBleHelpService = ConnBleHelpService.getConnBleHelpService();
        }
        connBleHelpService.setConnBleMsgDataListener(this);
        mLocalTool = new LocalizeTool(getmContext());

        // Seeds "saveDate" with the current epoch seconds, stored as a string, on first run.
        // onFragmentVisibleChange later reads it back with Long.parseLong to measure how many
        // minutes have passed since the last device read.
        String saveDate = (String) SharedPreferencesUtils.getParam(getmContext(), "saveDate", "");
        if (WatchUtils.isEmpty(saveDate)) {
            long currTime = System.currentTimeMillis();
            long timeSecond = currTime / 1000;
            SharedPreferencesUtils.setParam(getmContext(), "saveDate", timeSecond + "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("zdw", "NewHomeRecordFragment---onCreateView");
        recordView = inflater.inflate(R.layout.fragment_new_ui_home_layout, container, false);
        // Views must be bound before initViews and initData run, since both write to bound fields
        // straight away.
        unbinder = ButterKnife.bind(this, recordView);
        initViews();
        initData();
        // Registered only after initData has built the adapter, because the connected broadcast
        // calls initData again and then refreshes the list.
        getmContext().registerReceiver(broadcastReceiver, addB31IntentFilter());
        return recordView;
    }

    /**
     * Rebuilds the whole dashboard model from settings: one placeholder tile for each key present
     * in the menu map, always in the order heart, SpO2, HRV, blood pressure, sport, sleep, women,
     * with type codes 1 to 7 matching verticalClass. Calling it again, as the connected broadcast
     * does, replaces the list and the adapter, so tiles go back to placeholders until the next
     * data load.
     */
    private void initData() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        newUIRecyclerView.setLayoutManager(gridLayoutManager);
        newUIBeanList = new ArrayList<>();
        Map<?, ?> menuMap = NewUIConstance.getMenuMap(getmContext());
        if (menuMap.get("heart_key") != null) {
            NewUIBean newUIBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HEART, 1, "42", true);
            newUIBeanList.add(newUIBean);
        }
        if (menuMap.get("spo2_key") != null) {
            NewUIBean newUIBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPO2, 2, "98%", true);
            newUIBeanList.add(newUIBean);
        }
        if (menuMap.get("hrv_key") != null) {
            NewUIBean newUIBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HRV, 3, "75", true);
            newUIBeanList.add(newUIBean);
        }
        if (menuMap.get("blood_key") != null) {
            NewUIBean newUIBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_BLOOD, 4, "120/80", true);
            newUIBeanList.add(newUIBean);
        }
        if (menuMap.get("sport_key") != null) {
            NewUIBean newUIBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPORT, 5, "--", true);
            newUIBeanList.add(newUIBean);
        }
        if (menuMap.get("sleep_key") != null) {
            NewUIBean newUIBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SLEEP, 6, "7.35", true);
            newUIBeanList.add(newUIBean);
        }
        if (menuMap.get("women_key") != null) {
            NewUIBean newUIBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_WOMEN, 7, "1", true);
            newUIBeanList.add(newUIBean);
        }

        newUIAdapter = new NewUIAdapter(newUIBeanList, getActivity());
        newUIRecyclerView.setAdapter(newUIAdapter);
        newUIAdapter.setOnImgItemClickListener(this);
        // The gauge starts empty; real levels come from getBleBatteryData or the cached "batter"
        // value.
        showBatterStute(0);

        spo2hOriginDataList = new ArrayList<>();
        hrvOriginDataList = new ArrayList<>();
        // 自定义
        list = new ArrayList<>();
        list.add("HEART");
        boolean is_b31_bp = (boolean) SharedPreferencesUtils.getParam(getmContext(), "is_b31_bp", false);
        if (is_b31_bp) {
            list.add("BLOOD");
        }
        boolean is_support_spo2 = (boolean) SharedPreferencesUtils.getParam(getmContext(), "is_support_spo2", false);
        if (is_support_spo2) {
            list.add("SPO2");
        }
        boolean is_b31_heart = (boolean) SharedPreferencesUtils.getParam(getmContext(), "is_b31_heart", false);
        if (is_b31_heart) {
            list.add("BREATH");
        }
        boolean is_b31s_fatigue = (boolean) SharedPreferencesUtils.getParam(getmContext(), "is_b31s_fatigue", false);
        if (is_b31s_fatigue) {
            list.add("FATIGUE");
        }
        boolean is_support_ecg = (boolean) SharedPreferencesUtils.getParam(getmContext(), "is_support_ecg", false);
        if (is_support_ecg) {
            list.add("ECG");
        }

        // The span count equals the number of entries, so all of them share one row. Because HEART
        // is always present the count is at least 1, which GridLayoutManager requires; for
        // example, heart plus SPO2 and ECG gives 3 columns.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, list.size());
        gridLayoutManager1.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager1);
        manualAdapter = new ManualAdapter(list, mContext);
        recyclerView.setAdapter(manualAdapter);
        // Maps each shortcut the adapter reports to the activity that takes that manual
        // measurement.
        manualAdapter.setOnFloatingBtnListener(new ManualAdapter.OnFloatingBtnListener() {
            @Override
            public void heartItem() {
                startActivity(new Intent(getmContext(), ManualMeaureHeartActivity.class));
            }

            @Override
            public void bloodItem() {
                startActivity(new Intent(getmContext(), ManualMeaureBloadActivity.class));
            }

            @Override
            public void spo2Item() {
                startActivity(new Intent(getmContext(), B31ManSpO2Activity.class));
            }

            @Override
            public void breathItem() {
                startActivity(new Intent(getmContext(), B31RespiratoryRateActivity.class));
            }

            @Override
            public void fatigueItem() {
                startActivity(new Intent(getmContext(), B31ManFatigueActivity.class));
            }

            @Override
            public void ecgItem() {
                startActivity(new Intent(getmContext(), ShowEcgRecordActivity.class));
            }
        });
    }

    /**
     * Besides setting up the refresh header, adds long-press entry points: the date label opens
     * InternalTestActivity and the menu area opens ManualActivity, while a plain tap on the menu
     * is handled in onClick.
     */
    private void initViews() {
        newUIHomeDateTv.setText("         ");
        newUIHomeRefreshLayout.setOnRefreshListener(this);
        // Hides the last-refresh time that SmartRefreshLayout's ClassicsHeader shows by default.
        newUIRefreshHeader.setEnableLastTime(false);

        newUIHomeDateTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                startActivity(new Intent(getmContext(), InternalTestActivity.class));
                // Returning true consumes the long press, so the same gesture does not also
                // deliver the tap handled in onClick.
                return true;
            }
        });
        flNewUIHomeMenu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(getmContext(), ManualActivity.class));
                return true;
            }
        });
    }

    /**
     * Decides on each visibility change whether to read the device again or only reload stored
     * data. The check uses whole minutes since "saveDate": saved 1000 s and now 1720 s gives 720 /
     * 60 = 12, which is over 10, so the device is read; now 1500 s gives 500 / 60 = 8 after
     * integer division, so only the database is read. A gap of 659 s still counts as 10 and does
     * not trigger a device read.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        //大于10分钟，重新下发指令
        long currTime = System.currentTimeMillis();
        long timeSecond = currTime / 1000;
        // Defaults to the current time, so a missing value gives a difference of 0 rather than a
        // parse failure.
        String saveDate = (String) SharedPreferencesUtils.getParam(getmContext(), "saveDate", timeSecond + "");
        long saveTime = Long.parseLong(saveDate);
        long diffTime = (timeSecond - saveTime) / 60;

        Log.e("zdw", "NewHomeRecordFragment---onFragmentVisibleChange----WatchConstants.isScanConn==="
                + WatchConstants.isScanConn + "-----isVisible===" + isVisible
                + "---diffTime==" + diffTime);
        if (isVisible) {
            if (connBleHelpService != null && MyCommandManager.DEVICENAME != null) {
                //扫描连接的
                if (WatchConstants.isScanConn) {
                    WatchConstants.isScanConn = false;
                    updateAllData();
                } else {
                    //大于10分钟
                    if (diffTime > 10) {
                        getBleMsgData("大于10分钟更新");
                        // Returning here skips forceUploadSleepData on this pass; getBleMsgData
                        // has also reset "saveDate", which restarts the 10-minute window.
                        return;
                    } else {
                        updateAllData();
                    }
                }

                //强制上传睡眠数据
                forceUploadSleepData();

            } else {
                // Even without a connected device, tiles are filled from whatever is stored for
                // the saved MAC address.
                updateAllData();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("zdw", "NewHomeRecordFragment---onStart");
        if (MyCommandManager.DEVICENAME != null && MyCommandManager.ADDRESS != null) {
            newUIHomeConnStatusTv.setText(getResources().getString(R.string.connted));
            newUIHomeConnStatusTv.setTextColor(getResources().getColor(R.color.last_login_check_color));
            if (newUIHomeConnStatusImg != null) {
                newUIHomeConnStatusImg.setImageResource(R.mipmap.icon_new_ui_connstatus_conn);
            }
            int battery = (int) SharedPreferencesUtils.getParam(getmContext(), "batter", 0);
            // A cached level of 0 leaves the gauge alone; otherwise the last level reported by the
            // device is redrawn.
            if (battery > 0) {
                showBatterStute(battery);
            }
            //强制上传睡眠数据
            forceUploadSleepData();
        } else if (getActivity() != null && !getActivity().isFinishing()) {
            newUIHomeConnStatusTv.setText(getResources().getString(R.string.disconnted));
            newUIHomeConnStatusTv.setTextColor(getResources().getColor(R.color.custom_gray_color));
            if (newUIHomeConnStatusImg != null) {
                newUIHomeConnStatusImg.setImageResource(R.mipmap.icon_new_ui_connstatus_disconn);
            }
            B31HomeActivity homeActivity = (B31HomeActivity) getActivity();
            if (homeActivity != null) {
                homeActivity.reconnectDevice();
            }
        }

        // The ring's maximum is the user's step goal, 8000 when none is stored, and value changes
        // animate over 2000 ms.
        int b30Goal = (int) SharedPreferencesUtils.getParam(getmContext(), "b30Goal", 8000);
        newCurrStepCircleView.setMaxValue(b30Goal);
        newCurrStepCircleView.setAnimTime(2000);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("zdw", "NewHomeRecordFragment---onResume");
    }

    /**
     * 获取手表数据
     */
    private void getBleMsgData(String msg) {
        if (MyCommandManager.DEVICENAME == null) return;
        long currTime = System.currentTimeMillis();
        long timeSecond = currTime / 1000;
        SharedPreferencesUtils.setParam(getmContext(), "saveDate", timeSecond + "");
        connBleHelpService.getDeviceMsgData();
        // When the last update date matches today, readAllHealthData is called with true;
        // otherwise it is called with false. When no update date is stored, yesterday's date
        // (obtainFormatDate(2)) is used instead, and the result is compared with today's date from
        // obtainFormatDate(1).
        String s = mLocalTool.getUpdateDate();
        if (WatchUtils.isEmpty(s)) {
            s = WatchUtils.obtainFormatDate(2);
        }
        String currDate = WatchUtils.obtainFormatDate(1);
        if (s.equals(currDate)) {
            connBleHelpService.readAllHealthData(true);
        } else {
            connBleHelpService.readAllHealthData(false);
        }
        handler.sendEmptyMessageDelayed(1001, 30 * 1000);
    }

    /**
     * 更新当前数据
     */
    private void updateAllData() {
        String bleMac = MyApp.getInstance().getMacAddress();
        String currDate = WatchUtils.getCurrentDate();
        if (bleMac == null) return;
        Log.e(TAG, "------bleMac=" + bleMac);
        int batter = (int) SharedPreferencesUtils.getParam(getmContext(), "batter", 0);
        showBatterStute(batter);
        updateCurrStep(bleMac, currDate);
        findCurrHeartData(bleMac, currDate);
        findBloodData(bleMac, currDate);

        findSleepData(bleMac, currDate);

        findSPo2Data(bleMac, currDate);
        findHRVData(bleMac, currDate);
    }

    /**
     * Loads today's HRV rows for the MAC and parses each row's JSON into the shared buffer. When
     * no rows exist it still posts what 3 with the empty buffer, so the handler can hide the sync
     * indicator. An exception during the query or the parse means no message is posted for this
     * call.
     */
    private void findHRVData(String bleMac, String currDate) {
        try {
            hrvOriginDataList.clear();
            List<B31HRVBean> hrvBeans = LitePal.where("bleMac = ? and dateStr = ?", bleMac, currDate).find(B31HRVBean.class);
            if (hrvBeans == null || hrvBeans.isEmpty()) {
                Message message = handler.obtainMessage();
                message.what = 3;
                message.obj = hrvOriginDataList;
                handler.sendMessage(message);
                return;
            }
            // Caps the list once it exceeds 430 rows by keeping the first 420: 500 rows become
            // 420, while exactly 430 rows are all kept.
            if (hrvBeans.size() > 430) {
                hrvBeans = hrvBeans.subList(0, 420);

            }
            for (B31HRVBean hrvBean : hrvBeans) {
                String originDataStr = hrvBean.getHrvDataStr();
                hrvOriginDataList.add(gson.fromJson(originDataStr, HRVOriginData.class));
            }
            Message message = handler.obtainMessage();
            message.what = 3;
            message.obj = hrvOriginDataList;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as findHRVData for SpO2 rows, posting what 2 with the shared buffer, including
     * when it is empty.
     */
    private void findSPo2Data(String bleMac, String currDate) {
        try {
            spo2hOriginDataList.clear();
            List<B31Spo2hBean> spo2hBeans = LitePal.where("bleMac = ? and dateStr = ?", bleMac, currDate).find(B31Spo2hBean.class);
            if (spo2hBeans == null || spo2hBeans.isEmpty()) {
                Message message = handler.obtainMessage();
                message.what = 2;
                message.obj = spo2hOriginDataList;
                handler.sendMessage(message);
                return;
            }
            // Same cap as for HRV: more than 430 rows are cut to the first 420.
            if (spo2hBeans.size() > 430) {
                spo2hBeans = spo2hBeans.subList(0, 420);

            }
            for (B31Spo2hBean spo2hBean : spo2hBeans) {
                String originDataStr = spo2hBean.getSpo2hOriginData();
                spo2hOriginDataList.add(gson.fromJson(originDataStr, Spo2hOriginData.class));
            }
            Message message = handler.obtainMessage();
            message.what = 2;
            message.obj = spo2hOriginDataList;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //hrv
    private void showHrvData(List<HRVOriginData> hrvOriginDataList) {
        try {
            HrvScoreUtil hrvScoreUtil = new HrvScoreUtil();
            int socre = HrvScoreUtil.getSocre(hrvOriginDataList);
            if (socre == 0) return;
            int index = -1;
            for (int i = 0; i < newUIBeanList.size(); i++) {
                if (newUIBeanList.get(i).getEnumItemBean() == NewUIBean.EnumItemBean.ITEM_HRV) {
                    index = i;
                }
            }
            if (index < 0) return;
            newUIBeanList.remove(index);
            NewUIBean newUIBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HRV, 3, socre + "", false);
            newUIBeanList.add(index, newUIBean);
            newUIAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //血氧
    private void updateSpo2View(List<Spo2hOriginData> spo2hOriginDataList) {
        try {
            List<Spo2hOriginData> spoMoringDatas = getSpo2MoringData(spo2hOriginDataList);
            Spo2hOriginUtil spo2hOriginUtil = new Spo2hOriginUtil(spoMoringDatas);
            int[] ints = spo2hOriginUtil.getOnedayDataArr(ESpo2hDataType.TYPE_SPO2H);
            if (ints[2] == 0) return;
            int index = -1;
            for (int i = 0; i < newUIBeanList.size(); i++) {
                if (newUIBeanList.get(i).getEnumItemBean() == NewUIBean.EnumItemBean.ITEM_SPO2) {
                    index = i;
                }
            }
            if (index < 0) return;
            newUIBeanList.remove(index);
            NewUIBean newUIBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPO2, 2, ints[2] + "", false);
            newUIBeanList.add(index, newUIBean);
            newUIAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the stored sleep record by protocol version, defaulting to 1 here. Version 0 reads
     * "sleep" for the date that WatchUtils.obtainAroundDate returns for today with true, and any
     * other version reads "precision_sleep" for today. Total minutes become hours and minutes: 455
     * gives 455 / 60 = 7 and 455 % 60 = 35, i.e. "7H35m".
     */
    private void findSleepData(String bleMac, String currDate) {
        try {
            int originData = (int) SharedPreferencesUtils.getParam(getmContext(), "vp_origin_protcol_version", 1);
            String strDateday = currDate;
            if (originData == 0) {//老睡眠
                strDateday = WatchUtils.obtainAroundDate(strDateday, true);
            }
            String dateStr = strDateday;
            String sleepName = (originData == 0) ? "sleep" : "precision_sleep";
            B30HalfHourDao b30HalfHourDao = B30HalfHourDao.getInstance();
            String originDbData = b30HalfHourDao.findOriginData(bleMac, dateStr, sleepName);
            // With no stored row the sleep tile keeps its current text.
            if (originDbData == null) return;
            CusVPSleepData cusVPSleepData = gson.fromJson(originDbData, CusVPSleepData.class);

            String sleepTimeStr = "--";
            // A row whose JSON parses to null still replaces the tile, with the text "--".
            if (cusVPSleepData == null) {
                sleepTimeStr = "--";
            } else {
                int hour = cusVPSleepData.getAllSleepTime() / 60;
                int min = cusVPSleepData.getAllSleepTime() % 60;
                sleepTimeStr = hour + "H" + min + "m";
            }

            int index = -1;
            for (int i = 0; i < newUIBeanList.size(); i++) {
                if (newUIBeanList.get(i).getEnumItemBean() == NewUIBean.EnumItemBean.ITEM_SLEEP) {
                    index = i;
                }
            }
            if (index < 0) return;
            newUIBeanList.remove(index);
            NewUIBean newUIBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SLEEP, 6, sleepTimeStr + "", false);
            newUIBeanList.add(index, newUIBean);
            newUIAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 血压
     *
     * @param bleMac
     * @param currDate
     */
    private void findBloodData(String bleMac, String currDate) {
        try {
            List<CommBloodDb> commBlood = CommDBManager.getCommDBManager().findCommBloodForUpload(bleMac, currDate);
            if (commBlood == null) return;
            CommBloodDb commBloodDb = commBlood.get(0);
            int index = -1;
            for (int i = 0; i < newUIBeanList.size(); i++) {
                if (newUIBeanList.get(i).getEnumItemBean() == NewUIBean.EnumItemBean.ITEM_BLOOD) {
                    index = i;
                }
            }
            if (index < 0) return;
            newUIBeanList.remove(index);
            // The text is systolic, then a slash, then diastolic, using the averages stored in the
            // record.
            NewUIBean newUIBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_BLOOD, 4, commBloodDb.getAvgsystolic() + "/" + commBloodDb.getAvgdiastolic(), false);
            newUIBeanList.add(index, newUIBean);
            newUIAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //最近一条心率
    private void findCurrHeartData(String bleMac, String currentDate) {
        try {
            List<CommHeartDb> CommHeart = CommDBManager.getCommDBManager().findCommHeartForUpload(bleMac, currentDate);
            if (CommHeart == null) return;
            CommHeartDb commHeartDb = CommHeart.get(0);
            int index = -1;
            for (int i = 0; i < newUIBeanList.size(); i++) {
                if (newUIBeanList.get(i).getEnumItemBean() == NewUIBean.EnumItemBean.ITEM_HEART) {
                    index = i;
                }
            }
            if (index < 0) return;
            newUIBeanList.remove(index);
            NewUIBean newUIBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HEART, 1, commHeartDb.getAvgheartrate() + "", false);
            newUIBeanList.add(index, newUIBean);
            newUIAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新运动步数
     */
    private void updateCurrStep(String bleMac, String currentDate) {
        try {
            B30HalfHourDao b30HalfHourDao = B30HalfHourDao.getInstance();
            String originDbData = b30HalfHourDao.findOriginData(bleMac, currentDate, "detail_step");
            if (WatchUtils.isEmpty(originDbData)) return;
            StepDetailBean stepDetailBean = gson.fromJson(originDbData, StepDetailBean.class);
            Message message = handler.obtainMessage();
            message.what = 0;
            message.obj = stepDetailBean;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound before the receiver is removed. Handler messages that arrive later
        // rely on the view null checks and catch blocks instead.
        unbinder.unbind();
        // The receiver is removed through the same getmContext call that registered it;
        // unregistering through a different Context would fail.
        Context context = getmContext();
        if (context != null) {
            context.unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * The position comes from the tile adapter built on newUIBeanList, so it indexes that list
     * directly.
     */
    @Override
    public void positionItemClick(int position) {
        if (newUIBeanList == null) return;
        doItemClick(position);
    }

    @Override
    public void positionLongClick(int position) {

    }

    /**
     * Opens the detail screen that matches the tile's item type, using the codes 1 to 7 given in
     * initData.
     */
    private void doItemClick(int position) {
        NewUIBean bean = newUIBeanList.get(position);
        if (bean == null) return;
        Intent intent;
        intent = new Intent(getActivity(), verticalClass(bean.getItemType()));
        startActivity(intent);
    }

    /**
     * Maps each item type code to its detail activity. For sleep the protocol version defaults to
     * 0 here: version 0 opens B30SleepDetailActivity and any other version opens
     * B31sPrecisionSleepActivity. Codes outside 1 to 7 give null.
     */
    private Class<?> verticalClass(int type) {
        if (type == 1) return B30HeartDetailActivity.class;
        if (type == 2) return B31BpOxyAnysisActivity.class;
        if (type == 3) return B31HrvDetailActivity.class;
        if (type == 4) return B30BloadDetailActivity.class;
        if (type == 5) return B30StepDetailActivity.class;
        if (type == 6) {
            int originData = (int) SharedPreferencesUtils.getParam(getmContext(), "vp_origin_protcol_version", 0);
            Class<?> cls = B31sPrecisionSleepActivity.class;
            if (originData == 0) {//老睡眠
                cls = B30SleepDetailActivity.class;
            }
            return cls;
        }
        if (type == 7) {
            return WomenDetailActivity.class;
        }
        return null;
    }

    private Context getmContext() {
        return mContext == null ? MyApp.getContext() : mContext;
    }

    /**
     * The four actions the receiver handles: connected, disconnected, HRV sync complete and SpO2
     * sync complete.
     */
    private IntentFilter addB31IntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.bozhilun.android.b31.connected");
        filter.addAction("com.example.bozhilun.android.b30.disconnected");
        filter.addAction("com.example.bozhilun.android.b31.hrv_complete");
        filter.addAction("com.example.bozhilun.android.b31.spo2_complete");
        return filter;
    }

    @Override
    public void getBleBatteryData(int which) {
        // The level is cached under "batter" so that onStart and updateAllData can redraw the
        // gauge without a fresh reading from the device.
        SharedPreferencesUtils.setParam(getmContext(), "batter", which);
        showBatterStute(which);
    }

    /**
     * The gauge power is the reported level times 25: level 3 gives 75 and level 0 gives an empty
     * gauge. Nothing is drawn once the activity is null or finishing.
     */
    private void showBatterStute(int which) {
        try {
            Log.e(TAG, "------电量=" + which);
            if (getActivity() == null || getActivity().isFinishing()) return;
            newUiHomeBatteryView.setPower(which * 25);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBleSportData(int sportData) {
        Log.e(TAG, "------实时计步返回=" + sportData);
    }

    /**
     * Routed through what 0 so that the view work runs on the handler's thread, whichever thread
     * the service calls back on.
     */
    @Override
    public void getBleSportData(StepDetailBean stepDetailBean) {
        Message message = handler.obtainMessage();
        message.what = 0;
        message.obj = stepDetailBean;
        handler.sendMessage(message);
    }

    /**
     * Signals that a device read has been stored; what 1 reloads the tiles and ends the
     * pull-to-refresh.
     */
    @Override
    public void onOriginData() {
        handler.sendEmptyMessage(1);
    }

    /**
     * ButterKnife routes taps on these views here. The status area opens device settings when
     * connected; otherwise it stops automatic reconnection, opens the device search and finishes
     * the host activity.
     */
    @OnClick({R.id.newUIStatusLy, R.id.homeManualHeartLy, R.id.homeBpManLin,
            R.id.homeManualSpo2Ly, R.id.homeB31ManHeartImg,
            R.id.homeB31ManFatigueImg, R.id.fl_new_ui_home_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.newUIStatusLy://连接设备
                try {
                    if (MyCommandManager.DEVICENAME != null) {
                        startActivity(new Intent(getmContext(), B31DeviceActivity.class));
                    } else {
                        if (MyApp.getInstance().getB30ConnStateService() != null) {
                            MyApp.getInstance().getB30ConnStateService().stopAutoConn();
                        }
                        startActivity(new Intent(getmContext(), SearchDeviceActivity.class));
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;
            case R.id.homeManualHeartLy:
                startActivity(new Intent(getmContext(), B31RespiratoryRateActivity.class));
                break;
            case R.id.homeBpManLin:
                startActivity(new Intent(getmContext(), ManualMeaureBloadActivity.class));
                break;
            case R.id.homeManualSpo2Ly:
                startActivity(new Intent(getmContext(), B31ManSpO2Activity.class));
                break;
            case R.id.homeB31ManHeartImg:
                startActivity(new Intent(getmContext(), ManualMeaureHeartActivity.class));
                break;
            case R.id.homeB31ManFatigueImg:
                startActivity(new Intent(getmContext(), B31ManFatigueActivity.class));
                break;
            case R.id.fl_new_ui_home_menu:
                startActivity(new Intent(getmContext(), CommentDataActivity.class));
                break;
        }
    }


    /**
     * 获取早上的
     *
     * @param moringData
     * @return
     */
    private List<Spo2hOriginData> getSpo2MoringData(List<Spo2hOriginData> moringData) {
        List<Spo2hOriginData> resultLists = new ArrayList<>();
        try {
            if (moringData == null || moringData.isEmpty()) return resultLists;
            for (int i = 0; i < moringData.size(); i++) {
                Spo2hOriginData spo2hOriginData = moringData.get(i);
                if (spo2hOriginData != null && spo2hOriginData.getmTime() != null) {
                    if (spo2hOriginData.getmTime().getHMValue() < (8 * 60)) {
                        resultLists.add(spo2hOriginData);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultLists;
    }

    /**
     * 获取早上8点前的hrv数据
     *
     * @param hrvOriginDatas
     * @return
     */
    private List<HRVOriginData> getMoringData(List<HRVOriginData> hrvOriginDatas) {
        List<HRVOriginData> resultLists = new ArrayList<>();
        try {
            if (hrvOriginDatas == null || hrvOriginDatas.isEmpty()) return resultLists;
            for (HRVOriginData mHrvOriginData : hrvOriginDatas) {
                if (mHrvOriginData.getmTime().getHMValue() < (8 * 60)) {
                    resultLists.add(mHrvOriginData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultLists.clear();
        }
        return resultLists;
    }

    /**
     * Without a connected device the pull gesture is switched off and the spinner is stopped; the
     * connected broadcast switches it back on. With a device the spinner keeps running until the
     * handler's what 1 branch or the disconnect broadcast finishes it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Log.e("zdw", "NewHomeRecordFragment---onRefresh");
        if (MyCommandManager.DEVICENAME == null) {
            newUIHomeRefreshLayout.setEnableRefresh(false);
            newUIHomeRefreshLayout.finishRefresh();
        } else {
            getBleMsgData("大于30分钟更新");
        }
    }


    /***
     * 开启上传数据服务
     */
    private void startUploadDBService() {
        try {

            //上传数据
            CommDBManager.getCommDBManager().startUploadDbService(getmContext());
            Intent service = new Intent(getmContext(), FriendsUploadServices.class);
            getmContext().startService(service);
            //上传血氧与hrv
            Intent serviceSpo2 = new Intent(getmContext(), UploadSpo2AndHrvService.class);
            getmContext().startService(serviceSpo2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Start time of the last sleep-upload worker, written on that worker thread. Calls that come
     * less than 1000 ms after it return without starting another thread; for example, an SpO2
     * broadcast 300 ms after an HRV one is skipped once the first worker has recorded its start.
     */
    private long lastUploadTime = 0L;

    /**
     * 强制上传睡眠数据
     */
    private void forceUploadSleepData() {
        if (System.currentTimeMillis() - lastUploadTime > 1000) {
            // The uploads run on a plain background thread, so they do not block the main thread
            // that calls this method from lifecycle and receiver callbacks.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.e("zdw", "上传数据");
                        lastUploadTime = System.currentTimeMillis();
                        //查找数据，并上传当前的睡眠数据
                        String sherpBleMac = WatchUtils.getSherpBleMac(MyApp.getContext());
                        // The summaries of the user's last three days, from two days back
                        // (obtainFormatDate(3)) up to today.
                        String userId = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "userId");
                        for (int day = 3; day >= 1; day--) {
                            UploadSleepHelper.findSleepUpload(sherpBleMac, userId, WatchUtils.obtainFormatDate(day));
                        }
                        UploadSleepHelper.uploadSleepDetailToday(sherpBleMac);
                        UploadSleepHelper.uploadSleepDetailByDay(sherpBleMac, "sleep", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, e.toString());
                    }
                }
            }).start();
        }
    }

    /**
     * Runs on the main thread, as registered without a handler. Each action is checked on its own,
     * and only one can match a given intent.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            Log.e(TAG, "----onReceive---action==" + action +
                    "-----intent==" + intent.toString()
            );
            //连接成功广播
            if (action.equals("com.example.bozhilun.android.b31.connected")) {
                // The receiver is registered only while the view exists (onCreateView to
                // onDestroyView); the views are touched only while the activity is alive.
                if (getActivity() == null || getActivity().isFinishing()) return;
                newUIHomeConnStatusTv.setText(getResources().getString(R.string.connted));
                newUIHomeConnStatusTv.setTextColor(getResources().getColor(R.color.last_login_check_color));
                newUIHomeConnStatusImg.setImageResource(R.mipmap.icon_new_ui_connstatus_conn);
                // When the connected broadcast has no "connectState-first" extra, the tiles are
                // rebuilt and autoRefresh is started, which calls onRefresh and so getBleMsgData
                // for a full device read. When the extra is present, only the status label
                // changes.
                if (connBleHelpService != null && MyCommandManager.DEVICENAME != null && newUIHomeRefreshLayout != null) {
                    String connectState_first = intent.getStringExtra("connectState-first");
                    if (connectState_first == null) {//连接同步功能
                        initData();
                        newUIHomeRefreshLayout.setEnableRefresh(true);
                        newUIHomeRefreshLayout.autoRefresh();
                    }

                }
            }
            //断开连接广播
            if (action.equals("com.example.bozhilun.android.b30.disconnected")) {
                // Clearing the address before the activity check means the next onStart sees a
                // disconnected device and asks the host to reconnect, even if the views can no
                // longer be updated now.
                MyCommandManager.ADDRESS = null;
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (newUIHomeRefreshLayout != null) {
                    newUIHomeRefreshLayout.finishRefresh();
                }
                newUIHomeConnStatusTv.setText(getResources().getString(R.string.disconnted));
                newUIHomeConnStatusTv.setTextColor(getResources().getColor(R.color.custom_gray_color));
                newUIHomeConnStatusImg.setImageResource(R.mipmap.icon_new_ui_connstatus_disconn);

                // Hides a sync indicator that may still be showing, because the HRV result that
                // would normally hide it will not arrive after a disconnect.
                newUIHomeSyncTv.setVisibility(View.GONE);
                newUIProgressBar.setVisibility(View.GONE);
                flNewUIHomeMenu.setVisibility(View.VISIBLE);
            }

            // HRV sync finished. When the extra reports new data, today's HRV rows are reloaded
            // for the MAC from WatchUtils.getSherpBleMac and the upload is queued through code 4.
            // The sleep upload runs either way, limited by its 1000 ms throttle.
            if (action.equals("com.example.bozhilun.android.b31.hrv_complete")) {
                String bleMac = WatchUtils.getSherpBleMac(getmContext());
                String currDate = WatchUtils.getCurrentDate();
                boolean isUpdate = intent.getBooleanExtra("isUpdate", false);
                Log.e(TAG, "-----hrv--isUpdate=" + isUpdate);
                if (isUpdate) {
                    findHRVData(bleMac, currDate);

                    handler.sendEmptyMessage(HRV_AND_SPO2_SYNC_COMPLETE);
                }
                // 强制上传睡眠数据
                forceUploadSleepData();

            }

            // SpO2 sync finished; handled the same way as the HRV case but reloads the SpO2 rows,
            // and shares code 4 so that two close completions start the uploads only once.
            if (action.equals("com.example.bozhilun.android.b31.spo2_complete")) {
                String bleMac = WatchUtils.getSherpBleMac(getmContext());
                String currDate = WatchUtils.getCurrentDate();

                boolean isUpdate = intent.getBooleanExtra("isUpdate", false);
                Log.e(TAG, "-----spo2--isUpdate=" + isUpdate);
                if (isUpdate) {
                    findSPo2Data(bleMac, currDate);
                    handler.sendEmptyMessage(HRV_AND_SPO2_SYNC_COMPLETE);
                }
                // 强制上传睡眠数据
                forceUploadSleepData();
            }

        }
    };
}
