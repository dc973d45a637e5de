/*
 * Runs the watch home screen: a step ring with distance and calories, a grid of heart, sleep and
 * sport tiles, and one manual heart-measure button. A pull to refresh, or becoming visible more
 * than five minutes after the last sync, stamps "saveDate" and asks ZHBleOperateManager to read
 * the device. Completion arrives as the sync_complete broadcast or as a 15-second fallback
 * message, and both are handled as SYNC_DATA_COMPLETE. That message ends the refresh spinner and
 * reloads today's sport, sleep and heart values from the local databases into newUIBeanList.
 * Connection broadcasts update the status text and icon and turn pull to refresh on or off; the
 * static MyCommandManager.DEVICENAME decides "connected" everywhere else.
 */
package com.example.bozhilun.android.zhouhai.ble;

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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.service.FriendsUploadServices;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.b30.bean.B30HalfHourDB;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.view.OnImgItemClickListener;
import com.example.bozhilun.android.b31.model.NewUIAdapter;
import com.example.bozhilun.android.b31.model.NewUIBean;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.commdbserver.CommDBManager;
import com.example.bozhilun.android.commdbserver.CommHeartDb;
import com.example.bozhilun.android.commdbserver.CommSleepDb;
import com.example.bozhilun.android.commdbserver.CommentDataActivity;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.WatchConstants;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.view.BatteryView;
import com.example.bozhilun.android.view.ManualAdapter;
import com.example.bozhilun.android.zhouhai.activity.W30DetailHeartActivity;
import com.example.bozhilun.android.zhouhai.activity.W30DetailSleepActivity;
import com.example.bozhilun.android.zhouhai.activity.W30DetailSportActivity;
import com.example.bozhilun.android.zhouhai.activity.W30SSettingActivity;
import com.example.bozhilun.android.zhouhai.activity.W37IntelDetailActivity;
import com.google.gson.Gson;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新UI风格的首页
 */

public class NewUIW37HomeFragment extends LazyFragment implements OnImgItemClickListener, OnRefreshListener {

    private static final String TAG = "NewUIW37HomeFragment";

    @BindView(R.id.newUIRecyclerView)
    RecyclerView newUIRecyclerView;
    @BindView(R.id.newUIHomeConnStatusTv)
    TextView newUIHomeConnStatusTv;
    @BindView(R.id.newCurrStepCircleView)
    CircleProgress newCurrStepCircleView;
    @BindView(R.id.newUIHomeCurrDisTv)
    TextView newUIHomeCurrDisTv;
    @BindView(R.id.newUIHomeCurrKcalTv)
    TextView newUIHomeCurrKcalTv;
    @BindView(R.id.newUIHomeConnStatusImg)
    ImageView newUIHomeConnStatusImg;
    @BindView(R.id.newUIRefreshHeader)
    ClassicsHeader newUIRefreshHeader;
    @BindView(R.id.newUIHomeRefreshLayout)
    SmartRefreshLayout newUIHomeRefreshLayout;
    @BindView(R.id.newUIHomeDateTv)
    TextView newUIHomeDateTv;
    @BindView(R.id.newUiHomeBatteryView)
    BatteryView newUiHomeBatteryView;
    @BindView(R.id.manualRecyclerView)
    RecyclerView manualRecyclerView;
    @BindView(R.id.manualTmpTv)
    AppCompatTextView manualTmpTv;
    private Unbinder unbinder;
    private View newUiW37View;
    private ZHBleOperateManager zhBleOperateManager;
    private NewUIAdapter newUIAdapter;
    private List<NewUIBean> newUIBeanList;
    /**
     * Message codes for the handler: 0 ends a sync and reloads from the database, 1 carries
     * today's sport totals built on a worker thread.
     */
    private static final int SYNC_DATA_COMPLETE = 0;
    private static final int GET_COUNT_STEP_CODE = 1;
    //当前设置的目标步数
    private int goalStep = 8000;
    /**
     * Parses the stored sport JSON in updateSportData.
     */
    private Gson gson = new Gson();
    private Context mContext;
    /**
     * Formats miles to at most two decimals; kilometres are shown without it.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.##");
    //动态手动测量的view
    private ManualAdapter manualAdapter;
    /**
     * Holds the manual-measure types; its size also sets the grid's column count, so one entry
     * gives one column.
     */
    private List<String> manualList;

    public static NewUIW37HomeFragment getInstance() {
        return new NewUIW37HomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //第一次进来时,如果是空就要存值
        String saveDate = (String) SharedPreferencesUtils.getParam(getmContext(),"saveDate","");
        if (WatchUtils.isEmpty(saveDate)){

            SharedPreferencesUtils.setParam(getmContext(),"saveDate",System.currentTimeMillis()/1000+"");
        }
        // The goal is read here, before onCreateView, because initData uses it as the step ring's
        // maximum.
        goalStep = (int) SharedPreferencesUtils.getParam(getmContext(),"b30Goal",8000);
        if (zhBleOperateManager == null) {
            zhBleOperateManager = ZHBleOperateManager.getInstance();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        newUiW37View = inflater.inflate(R.layout.fragment_new_ui_home_layout, container, false);
        unbinder = ButterKnife.bind(this, newUiW37View);
        // The receiver is registered here and unregistered in onDestroyView, so it only lives
        // while the view exists and the bound views it touches are valid.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bozhilun.android.w30s.ble.w37.connected");
        intentFilter.addAction("com.example.bozhilun.android.w30s.ble.w37.disconnected");
        intentFilter.addAction("com.example.bozhilun.android.w30s.ble.sync_complete");
        getmContext().registerReceiver(broadcastReceiver, intentFilter);
        initViews();
        initData();
        return newUiW37View;
    }

    private void initData() {
        // The date text is blanked, and a long press on it opens W37IntelDetailActivity.
        newUIHomeDateTv.setText("        ");
        newUIHomeDateTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(getmContext(), W37IntelDetailActivity.class));
                return true;
            }
        });
        //刷新头部显示的东西
        newUIRefreshHeader.setEnableLastTime(false);
        newCurrStepCircleView.setMaxValue(goalStep);
        newCurrStepCircleView.setAnimTime(2000);

        // With no device connected, pull to refresh starts disabled; the connected broadcast or
        // showStatus(true) enables it again.
        if (MyCommandManager.DEVICENAME == null){
            newUIHomeRefreshLayout.setEnableRefresh(false);
        }

        newUIHomeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        //每次可见时判断，超过5分钟没有同步就重新同步
        if (!isVisible) return;

        // Without a device only the database reload runs (message 0 = SYNC_DATA_COMPLETE), which
        // also ends any refresh spinner.
        if (MyCommandManager.DEVICENAME == null){
            handler.sendEmptyMessage(0);
            return;
        }

        long currSec = System.currentTimeMillis()/1000;

        // A missing key falls back to now, giving 0 minutes and so no sync.
        long saveDate  = Long.parseLong((String) SharedPreferencesUtils.getParam(getmContext(),"saveDate",currSec+""));

        // Worked example: saveDate 1000 and now 1400 give (1400-1000)/60 = 6 minutes, which is
        // above 5, so autoRefresh triggers onRefresh and a device read.
        long minute = (currSec-saveDate)/60;

        // A connection made by scanning forces one refresh regardless of elapsed time; the flag is
        // cleared first so it fires only once.
        if (WatchConstants.isScanConn){
            WatchConstants.isScanConn=false;
            if (newUIHomeRefreshLayout != null) {
                newUIHomeRefreshLayout.autoRefresh();
            }
        }else {
            if (minute > 5){
                if (newUIHomeRefreshLayout != null) {
                    newUIHomeRefreshLayout.autoRefresh();
                }
            }else {
                // Synced within the last five minutes: only redraw from the database.
                handler.sendEmptyMessage(0);
            }
        }
    }

    private void initViews() {
        newUiHomeBatteryView.setVisibility(View.INVISIBLE);
        // Two-column grid for the summary tiles.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        newUIRecyclerView.setLayoutManager(gridLayoutManager);
        newUIBeanList = new ArrayList<>();
        // Tiles are built with item types 1 (heart), 6 (sleep) and 5 (sport); verticalClass maps
        // these same numbers to detail screens, and the update methods find tiles by enum and keep
        // those types.
        NewUIBean heartBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HEART, 1, "42", true);
        newUIBeanList.add(heartBean);
        //蓝牙数据
        String lanYa = (String)SharedPreferencesUtils.readObject(getmContext(),"mylanya");
        NewUIBean bloodBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SLEEP, 6, "--",true);
        newUIBeanList.add(bloodBean);
        //运动
        NewUIBean sportBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPORT, 5, "--",true);
        newUIBeanList.add(sportBean);

        // The adapter keeps this list, so the update methods edit newUIBeanList in place and then
        // call notifyDataSetChanged.
        newUIAdapter = new NewUIAdapter(newUIBeanList, getActivity());
        newUIRecyclerView.setAdapter(newUIAdapter);

        newUIAdapter.setOnImgItemClickListener(this);

        manualList = new ArrayList<>();
        manualList.add("HEART");

        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, manualList.size());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        manualRecyclerView.setLayoutManager(linearLayoutManager);

        manualAdapter = new ManualAdapter(manualList, mContext);
        manualRecyclerView.setAdapter(manualAdapter);

        // Only heartItem opens a screen, matching the single "HEART" entry in manualList; the
        // other callbacks do nothing.
        manualAdapter.setOnFloatingBtnListener(new ManualAdapter.OnFloatingBtnListener() {
            @Override
            public void ecgItem() {

            }

            @Override
            public void heartItem() {
                startActivity(new Intent(NewUIW37HomeFragment.this.getmContext(), W37OnceMeasureActivity.class));
            }

            @Override
            public void bloodItem() {

            }

            @Override
            public void breathItem() {
            }

            @Override
            public void fatigueItem() {
            }

            @Override
            public void spo2Item() {
            }
        });
    }

    /**
     * Falls back to the application context while the fragment is not attached, since onCreate and
     * the receiver can run when mContext is still null.
     */
    private Context getmContext(){
        if (mContext == null){
            return MyApp.getContext();
        }else {
            return mContext;
        }
    }

    /**
     * 读取设备中的数据
     */
    private void readDeviceData() {
        //当操作时,需要存的时间
        SharedPreferencesUtils.setParam(getmContext(),"saveDate",System.currentTimeMillis()/1000+"");
        //读取设备数据，15秒后视为完成
        zhBleOperateManager.setAfterConnOperate();
        // Fallback: if no sync_complete broadcast arrives, the refresh still finishes after 15
        // seconds. When the broadcast comes first, the handler removes this pending message so the
        // reload does not run twice.
        handler.sendEmptyMessageDelayed(SYNC_DATA_COMPLETE, 15 * 1000);
    }

    /**
     * 从数据库更新运动、睡眠、心率数据
     */
    private void updateAllDeviceData() {

        // Nothing is loaded when no watch MAC is stored.
        String bleMac = WatchUtils.getSherpBleMac(getmContext());
        if (WatchUtils.isEmpty(bleMac)) return;
        // The same current-date string is used to query all three tables.
        String DayString = WatchUtils.getCurrentDate();
        //刷新运动数据
        updateSportData(bleMac, DayString);
        //刷新睡眠数据
        updateSleepData(bleMac, DayString);
        //心率数据
        updateHeartData(bleMac, DayString);
    }

    /**
     * 根据指定的日期更新当天的睡眠信息
     *
     * @param bleMac
     * @param day
     */
    private void updateSleepData(String bleMac, String day) {
        try {
        // The night is kept under the day it ends (ZHBleOperateManager saves it under today); only
        // the first record is used.
        List<CommSleepDb> commSleepDbList = CommDBManager.getCommDBManager().findCommSleepForUpload(bleMac, day);
        if (commSleepDbList == null || commSleepDbList.isEmpty()) {
            return;
        }
        // Worked example: sleepLen 450 minutes gives 450/60 = 7 by integer division, plus
        // WatchUtils.div(450%60, 60, 2) = div(30, 60, 2) for the remaining minutes, which are
        // added as a fraction of an hour.
        int sleepLen =  commSleepDbList.get(0).getSleeplen();
        double sleepHours = sleepLen/60 + WatchUtils.div(sleepLen%60,60,2);
        // Finds the sleep tile's position (the last match if there were several); it is then
        // replaced rather than edited so the adapter gets a new bean.
        int index = 0;
        for (int i = 0; i < newUIBeanList.size(); i++) {
            if (newUIBeanList.get(i).getEnumItemBean() == NewUIBean.EnumItemBean.ITEM_SLEEP) {
                index = i;
            }
        }
        newUIBeanList.remove(index);
        // The last argument differs from the placeholder built in initViews (false here, true
        // there), so loaded tiles and placeholder tiles are distinguishable to the adapter.
        NewUIBean newUIBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SLEEP, 6, sleepHours + "", false);
        newUIBeanList.add(index, newUIBean);
        newUIAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据指定日期，更新当天的心率数据
     * @param bleMac
     * @param day
     */
    private void updateHeartData(String bleMac,String day){
        try {
            List<CommHeartDb> heartDbList = CommDBManager.getCommDBManager().findCommHeartForUpload(bleMac,day);
            // Only the first row's average heart rate is shown. An empty list makes get(0) throw,
            // the catch absorbs it, and the tile keeps its previous value.
            if (heartDbList == null) return;

            CommHeartDb commHeartDb = heartDbList.get(0);
            int index = 0;
            for (int i = 0; i < newUIBeanList.size(); i++) {
                if (newUIBeanList.get(i).getEnumItemBean() == NewUIBean.EnumItemBean.ITEM_HEART) {
                    index = i;
                }
            }
            newUIBeanList.remove(index);
            NewUIBean newUIBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HEART, 1, commHeartDb.getAvgheartrate() + "", false);
            newUIBeanList.add(index, newUIBean);
            newUIAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 根据指定的日期更新当天的运动信息
     *
     * @param bleMac
     * @param day
     */
    private void updateSportData(String bleMac, String day) {
        // The database read and JSON parse run on a new thread. Views are only touched after the
        // result is posted to the handler as GET_COUNT_STEP_CODE, so the handler's thread applies
        // it to the UI.
        new Thread(() -> {
            try {
                List<B30HalfHourDB> originList = B30HalfHourDao.getInstance().findW30SportData(day, bleMac, "sport");
                if (originList == null) return;
                String origin = originList.get(0).getOriginData();
                Map<String, String> sportMap = gson.fromJson(origin, Map.class);
                // Copies the device keys countSteps, countDiscance and countKcal into the key
                // names that the handler reads.
                Map<String, String> sportMap2 = new HashMap<>();
                sportMap2.put("count_step", sportMap.get("countSteps"));
                sportMap2.put("count_discance", sportMap.get("countDiscance"));
                sportMap2.put("count_kcal", sportMap.get("countKcal"));
                Message message = handler.obtainMessage();
                message.what = GET_COUNT_STEP_CODE;
                message.obj = sportMap2;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Created as a field, so it is bound to the looper of the thread that constructed the
     * fragment; both message codes are handled in the same callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SYNC_DATA_COMPLETE) {
                // Clears any pending 15-second fallback so one sync causes one reload.
                handler.removeMessages(SYNC_DATA_COMPLETE);
                if (newUIHomeRefreshLayout != null) {
                    newUIHomeRefreshLayout.finishRefresh();
                }
                updateAllDeviceData();
            }

            if (msg.what == GET_COUNT_STEP_CODE) {
                handler.removeMessages(GET_COUNT_STEP_CODE);
                try {
                    Map<String, String> sportMap2 = (Map<String, String>) msg.obj;
                    if (sportMap2 == null || sportMap2.isEmpty()) return;

                    // The worker thread can finish after the activity closes; the result is then
                    // dropped.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    //卡路里
                    double countKcal = Double.valueOf(sportMap2.get("count_kcal"));
                    //公里
                    double km = WatchUtils.div(Double.valueOf(sportMap2.get("count_discance")), 1, 2);
                    //运动实时步数
                    boolean unitSetting = (boolean) SharedPreferencesUtils.getParam(getmContext(), "w30sunit", true);
                    // The ring's maximum is goalStep from initData, so steps are drawn against
                    // that goal.
                    newCurrStepCircleView.setValue(Integer.valueOf(sportMap2.get("count_step")));
                    //里程
                    newUIHomeCurrDisTv.setText((unitSetting ? km : decimalFormat.format(WatchUtils.kmToMi(km))) + (unitSetting ? " Km" : " mi"));
                    //卡路里
                    newUIHomeCurrKcalTv.setText(WatchUtils.div(countKcal, 1, 1) + " kcal");

                    // Same replace-by-type step as for sleep; the sport tile shows the distance
                    // string in the chosen unit.
                    int index = 0;
                    for (int i = 0; i < newUIBeanList.size(); i++) {
                        if (newUIBeanList.get(i).getEnumItemBean() == NewUIBean.EnumItemBean.ITEM_SPORT) {
                            index = i;
                        }
                    }
                    newUIBeanList.remove(index);
                    NewUIBean newUIBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPORT, 5, (unitSetting ? km : decimalFormat.format(WatchUtils.kmToMi(km))) + "", false);
                    newUIBeanList.add(index, newUIBean);
                    newUIAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        // Repaints the connection status each time the fragment starts, because connection
        // broadcasts can arrive while it is not in front.
        if (MyCommandManager.DEVICENAME != null) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                newUIHomeConnStatusTv.setText(getResources().getString(R.string.connted));
                newUIHomeConnStatusTv.setTextColor(getResources().getColor(R.color.last_login_check_color));
                newUIHomeConnStatusImg.setImageResource(R.mipmap.icon_new_ui_connstatus_conn);
            }
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                newUIHomeConnStatusTv.setText(getResources().getString(R.string.disconnted));
                newUIHomeConnStatusTv.setTextColor(getResources().getColor(R.color.custom_gray_color));
                newUIHomeConnStatusImg.setImageResource(R.mipmap.icon_new_ui_connstatus_disconn);
            }

            try {
                // While disconnected, asks the hosting W37HomeActivity to reconnect; a host of
                // another class makes the cast throw, and the catch absorbs it.
                W37HomeActivity w37HomeActivity = (W37HomeActivity) getActivity();
                if (w37HomeActivity != null){
                    w37HomeActivity.isAutoConnBle();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }


    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            Log.e(TAG, "------action=" + action);
            // On connect, showStatus(true) enables refresh, and autoRefresh then starts a device
            // read through onRefresh.
            if (action.equals("com.example.bozhilun.android.w30s.ble.w37.connected")) {
                showStatus(true);
                //连接上了，进行刷新操作
                if (newUIHomeRefreshLayout != null) {
                    newUIHomeRefreshLayout.setEnableRefresh(true);
                    newUIHomeRefreshLayout.autoRefresh();
                }
            }

            if (action.equals("com.example.bozhilun.android.w30s.ble.w37.disconnected")){
                // Clears the shared device name so every DEVICENAME check here and in other
                // classes treats the watch as disconnected.
                MyCommandManager.DEVICENAME = null;
                showStatus(false);
            }

            if (action.equals("com.example.bozhilun.android.w30s.ble.sync_complete")) {
                // Ends the refresh early and reloads the databases; the handler also drops the
                // 15-second fallback.
                handler.sendEmptyMessage(SYNC_DATA_COMPLETE);
                // the synced day goes to the server for the friends
                getmContext().startService(new Intent(getmContext(), FriendsUploadServices.class));
            }

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views before unregistering; the unregister sits in try/catch so an
        // unregistered receiver does not stop teardown.
        unbinder.unbind();
        try {
            if (broadcastReceiver!=null)
            getmContext().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.fl_new_ui_home_menu, R.id.newUIStatusLy})
    public void onClick(View view) {
        switch (view.getId()) {
            // When disconnected, the status area leads to device search. It first stops any
            // running scan and, if a MAC is stored, disconnects both BLE managers from it, then
            // closes this activity. When connected, it opens the settings screen with the "is18i"
            // extra.
            case R.id.newUIStatusLy:
                //设置
                if (MyCommandManager.DEVICENAME == null) {
                    String bleMac = MyApp.getInstance().getMacAddress();
                    MyApp.getInstance().getW37BleOperateManager().stopScan(); // 停止之前可能还没搜完的
                    if (!WatchUtils.isEmpty(bleMac)) {
                        MyApp.getInstance().getW37BleOperateManager().disBleDeviceByMac(bleMac);
                        ZHBleOperateManager.getInstance().disZHDevice();
                    }
                    startActivity(new Intent(getContext(), SearchDeviceActivity.class));
                    getActivity().finish();
                    return;
                } else {
                    startActivity(new Intent(getmContext(), W30SSettingActivity.class).putExtra("is18i", "W30S"));
                }
                break;
            case R.id.fl_new_ui_home_menu:
                //跳转到数据
                startActivity(new Intent(getmContext(), CommentDataActivity.class));
                break;
        }

    }

    @Override
    public void positionItemClick(int position) {

        doItemClick(position);
    }

    /**
     * The adapter position maps directly into newUIBeanList, since the adapter was built on that
     * same list.
     */
    private void doItemClick(int position) {
        NewUIBean newUIBean = newUIBeanList.get(position);
        if (newUIBean == null) return;
        startActivity(new Intent(getActivity(), verticalClass(newUIBean.getItemType())));
    }

    /**
     * Maps the tile item type to its detail screen: 1 heart, 4 blood, 5 sport, 6 sleep; any other
     * type returns null.
     */
    private Class<?> verticalClass(int type) {
        if (type == 1) {
            return W30DetailHeartActivity.class;
        }

        if (type == 4) {
            return W37BloodDetailActivity.class;
        }

        if (type == 5) {
            return W30DetailSportActivity.class;
        }

        if (type == 6) {
            return W30DetailSleepActivity.class;
        }

        return null;

    }

    @Override
    public void positionLongClick(int position) {

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        readDeviceData();
    }


    /**
     * Shared by the connect and disconnect broadcasts: it sets text, colour and icon together and
     * ties pull to refresh to the connection state.
     */
    private void showStatus(boolean isConnect){
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                newUIHomeConnStatusTv.setText(isConnect ? getResources().getString(R.string.connted): getResources().getString(R.string.disconnted));
                newUIHomeConnStatusTv.setTextColor(getResources().getColor(isConnect ? R.color.last_login_check_color : R.color.custom_gray_color));
                newUIHomeConnStatusImg.setImageResource(isConnect ? R.mipmap.icon_new_ui_connstatus_conn : R.mipmap.icon_new_ui_connstatus_disconn);
                newUIHomeRefreshLayout.setEnableRefresh(isConnect);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
