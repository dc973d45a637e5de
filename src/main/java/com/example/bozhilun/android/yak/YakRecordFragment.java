/*
 * Home screen for a Bluetooth band: a refreshable grid of health cards (heart, blood pressure,
 * steps, sleep, SpO2, temperature, water, body fat, UV) plus a step ring, distance and calorie
 * line, battery view and manual-test buttons. Cards are built once from the device's stored
 * support flags, then each card's value is filled from that day's records in B30HalfHourDao,
 * decoded with Gson. Refresh runs when the device connects, on pull-to-refresh, or when the screen
 * becomes visible more than five minutes after the last sync. A sync-complete broadcast or a
 * three-second timeout then reloads every card. Live step and battery values arrive through the
 * OnYakCurrStepListener callback.
 */
package com.example.bozhilun.android.yak;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.example.bozhilun.android.b30.service.FriendsUploadServices;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.view.OnImgItemClickListener;
import com.example.bozhilun.android.b30.women.WomenDetailActivity;
import com.example.bozhilun.android.b31.model.NewUIAdapter;
import com.example.bozhilun.android.b31.model.NewUIBean;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.DateTimeUtils;
import com.example.bozhilun.android.h8.utils.WatchConstants;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.W35DetailSleepActivity;
import com.example.bozhilun.android.moyoung.bean.W35SleepBean;
import com.example.bozhilun.android.util.SpHelper;
import com.example.bozhilun.android.view.BatteryView;
import com.example.bozhilun.android.view.ManualAdapter;
import com.example.bozhilun.android.yak.bean.YakBloodBean;
import com.example.bozhilun.android.yak.bean.YakDetailFatBean;
import com.example.bozhilun.android.yak.bean.YakDetailHeartBean;
import com.example.bozhilun.android.yak.bean.YakDetailUVBean;
import com.example.bozhilun.android.yak.bean.YakDetailWaterBean;
import com.example.bozhilun.android.yak.bean.YakFunSupportBean;
import com.example.bozhilun.android.yak.bean.YakMsgEvent;
import com.example.bozhilun.android.yak.bean.YakSpo2Bean;
import com.example.bozhilun.android.yak.bean.YakStepNumberBean;
import com.example.bozhilun.android.yak.bean.YakTemperatureBean;
import com.example.bozhilun.android.yak.interfaces.OnYakCurrStepListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own pull-to-refresh listener, card click listener and live step listener, so
 * the adapter, the refresh layout and YakBleOperateManager all call back into this instance.
 */
public class YakRecordFragment extends LazyFragment implements OnRefreshListener, OnImgItemClickListener,OnYakCurrStepListener {

    private static final String TAG = "YakRecordFragment";
    View rootView;
    Unbinder unbinder;

    @BindView(R.id.fl_new_ui_home_menu)
    View flNewUIHomeMenu;
    @BindView(R.id.newUIHomeDateTv)
    TextView newUIHomeDateTv;
    @BindView(R.id.newUIRecyclerView)
    RecyclerView newUIRecyclerView;
    @BindView(R.id.newUIHomeRefreshLayout)
    SmartRefreshLayout newUIHomeRefreshLayout;
    @BindView(R.id.newUIRefreshHeader)
    ClassicsHeader newUIRefreshHeader;
    @BindView(R.id.newUIHomeConnStatusImg)
    ImageView newUIHomeConnStatusImg;
    @BindView(R.id.newUIHomeConnStatusTv)
    TextView newUIHomeConnStatusTv;
    @BindView(R.id.newUIHomeSyncTv)
    TextView newUIHomeSyncTv;
    @BindView(R.id.newCurrStepCircleView)
    CircleProgress newCurrStepCircleView;
    @BindView(R.id.newUIHomeCurrDisTv)
    TextView newUIHomeCurrDisTv;
    @BindView(R.id.newUIHomeCurrKcalTv)
    TextView newUIHomeCurrKcalTv;
    @BindView(R.id.newUIProgressBar)
    ProgressBar newUIProgressBar;
    @BindView(R.id.newUiHomeBatteryView)
    BatteryView newUiHomeBatteryView;
    @BindView(R.id.manualRecyclerView)
    RecyclerView recyclerView;

    /**
     * Adapter and list share one instance: updateUIBean edits newUIBeanList in place and then asks
     * newUIAdapter to redraw, and doItemClick reads the same list by the adapter position.
     */
    private NewUIAdapter newUIAdapter;
    private List<NewUIBean> newUIBeanList;
    private ManualAdapter manualAdapter;
    private List<String> manualList;

    private Context mContext;
    /**
     * Daily step target, read from the "b30Goal" preference with a default of 8000; it is used as
     * the maximum of the step ring.
     */
    private int stepGoal;

    private YakBleOperateManager yakBleOperateManager;
    /**
     * True shows distance in km, false in miles; read from the "isSystem" preference in onResume.
     */
    boolean isUnit = true;

    private static final int SYNC_DATA_COMPLETE = 0;
    private static final int FIND_COUNT_STEP_DATA = 1;
    /**
     * Main-looper handler, so the reload it starts touches views on the UI thread even when the
     * message is posted from a receiver or a delayed timer.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SYNC_DATA_COMPLETE) {
                // A sync-complete message can be queued twice, once by the broadcast and once by
                // the 3 s timeout posted in onRefresh. Removing the pending ones here means the
                // first to arrive reloads the cards and cancels the other.
                handler.removeMessages(SYNC_DATA_COMPLETE);
                Activity activity = getActivity();
                if (activity == null) return;
                if (activity.isFinishing()) return;

                if (newUIHomeRefreshLayout != null) {
                    newUIHomeRefreshLayout.finishRefresh();
                }
                // Reloads every card from the stored records only after the refresh animation has
                // been stopped.
                findAllData();
            }
        }
    };

    private YakConstant yakConstant = new YakConstant();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Setup that must outlive the view: the receiver and the step listener are registered here,
     * not in onCreateView, so they stay active while the view is torn down and rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One receiver covers the W37S disconnect, the YAK connect and disconnect, and the YAK
        // sync-complete actions; onReceive tells them apart by action string.
        IntentFilter intentFilter = new IntentFilter();
        //W37S
        intentFilter.addAction("com.example.bozhilun.android.w30s.ble.w37.disconnected");
        //YAK手环
        intentFilter.addAction("com.example.bozhilun.android.yak.connected");
        intentFilter.addAction("com.example.bozhilun.android.yak.disconnect");

        intentFilter.addAction("com.example.bozhilun.android.yak_data_sync_complete");
        getmContext().registerReceiver(broadcastReceiver, intentFilter);

        // Seeds "saveDate" (seconds since epoch, stored as a string) on first creation, so the
        // five-minute check in onFragmentVisibleChange always has a start time to parse.
        String lastTime = (String) SharedPreferencesUtils.getParam(getmContext(), "saveDate", "");
        if (WatchUtils.isEmpty(lastTime)) {
            SharedPreferencesUtils.setParam(getmContext(), "saveDate", ((System.currentTimeMillis()) / 1000) + "");
        }
        stepGoal = (int) SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000);

        // The manager is a process-wide singleton. Registering this fragment as its step listener
        // feeds onCurrStepAdBattery with live values.
        if (yakBleOperateManager == null) {
            yakBleOperateManager = YakBleOperateManager.getInstance();
        }
        yakBleOperateManager.setOnYakCurrStepListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus registration is tied to the view and is undone in onDestroyView, so the event
        // handler that rebuilds cards only runs while the views it touches exist.
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.fragment_new_ui_home_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        initFuctions();
        return rootView;
    }

    //初始化功能
    private void initFuctions() {
        // Rebuilds the card list, both adapters and the manual buttons from scratch on every call.
        // It runs from onCreateView and again when a YakMsgEvent with id 1 arrives, so the grid
        // follows the latest support flags.
        newUIRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        newUIBeanList = new ArrayList<>();
        // The stored band name decides below whether the fixed card set or the flag-driven set is
        // used. It is written by the connected-broadcast branch of the receiver.
        String bleName = SpHelper.getTruthBleName();

        // Support bytes saved earlier are parsed into the manager first, so getYakSupport reflects
        // them; with no saved bytes the bean may be null and the flag-driven branch then adds no
        // cards except SpO2 for a YAK23A name.
        byte[] bytes = SpHelper.getSupportFunction();
        if (bytes != null) {
            yakBleOperateManager.parseSupportFunction(bytes);
        }
        YakFunSupportBean yakFunSupportBean = yakBleOperateManager.getYakSupport();
        // Bands for which supportNewFunction is false get a fixed set: heart, blood, sport and
        // temperature, plus sleep and SpO2 unless the connected name is a YW03. Others get one
        // card per support flag.
        if (!WatchUtils.supportNewFunction(bleName)) {
            NewUIBean heart = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HEART, 1, "0", true);
            newUIBeanList.add(heart);

            NewUIBean blood = new NewUIBean(NewUIBean.EnumItemBean.ITEM_BLOOD, 4, "80/120", true);
            newUIBeanList.add(blood);

            NewUIBean sport = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPORT, 5, "0.07", true);
            newUIBeanList.add(sport);

            if (!WatchUtils.isYW03(MyApp.getInstance().getConnectedDeviceName())){
                NewUIBean sleep = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SLEEP, 6, "--", true);
                newUIBeanList.add(sleep);

                NewUIBean spo2 = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPO2, 2, "--", true);
                newUIBeanList.add(spo2);
            }

            NewUIBean temp = new NewUIBean(NewUIBean.EnumItemBean.ITEM_TEMP, 8, "--", true);
            newUIBeanList.add(temp);
        } else {
            //心率
            if (yakFunSupportBean != null && yakFunSupportBean.isSupportHeartData()) {
                NewUIBean heart = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HEART, 1, "0", true);
                newUIBeanList.add(heart);
            }

            //血压
            if (yakFunSupportBean != null && yakFunSupportBean.isSupportBloodData()) {
                NewUIBean blood = new NewUIBean(NewUIBean.EnumItemBean.ITEM_BLOOD, 4, "80/120", true);
                newUIBeanList.add(blood);
            }

            //运动
            if (yakFunSupportBean != null && yakFunSupportBean.isSupportStepsData()) {
                NewUIBean sport = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPORT, 5, "0.07", true);
                newUIBeanList.add(sport);
            }

            //睡眠
            if (yakFunSupportBean != null && yakFunSupportBean.isSupportSleepData()) {
                NewUIBean sleep = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SLEEP, 6, "--", true);
                newUIBeanList.add(sleep);
            }


            // Java precedence groups this as (bean non-null and oxygen flag) or YAK23A name, so a
            // YAK23A band shows the SpO2 card even with a null support bean or the flag off.
            if (yakFunSupportBean != null && yakFunSupportBean.isSupportOxygenData() || WatchUtils.isYAK23A(bleName)) {
                NewUIBean spo2 = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPO2, 2, "--", true);
                newUIBeanList.add(spo2);
            }

            //体温
            if (yakFunSupportBean != null && yakFunSupportBean.isSupportTempData()) {
                NewUIBean temp = new NewUIBean(NewUIBean.EnumItemBean.ITEM_TEMP, 8, "--", true);
                newUIBeanList.add(temp);
            }
            //饮水
            if (yakFunSupportBean != null && yakFunSupportBean.isSupportWaterData()) {
                NewUIBean water = new NewUIBean(NewUIBean.EnumItemBean.ITEM_WATER, 9, "--", true);
                newUIBeanList.add(water);
            }

            //脂肪
            if (yakFunSupportBean != null && yakFunSupportBean.isSupportBodyFatData()) {
                NewUIBean fat = new NewUIBean(NewUIBean.EnumItemBean.ITEM_FAT, 10, "--", true);
                newUIBeanList.add(fat);
            }
            //紫外线
            if (yakFunSupportBean != null && yakFunSupportBean.isSupportUVData()) {
                NewUIBean uv = new NewUIBean(NewUIBean.EnumItemBean.ITEM_UV, 11, "--", true);
                newUIBeanList.add(uv);
            }
        }

        // The item-type numbers passed to NewUIBean above are the keys verticalClass uses to pick
        // a detail screen, for example 4 for blood pressure and 6 for sleep.
        newUIAdapter = new NewUIAdapter(newUIBeanList, getActivity());
        newUIRecyclerView.setAdapter(newUIAdapter);
        newUIAdapter.setOnImgItemClickListener(this);

        //手动测试
        manualList = new ArrayList<>();
        // Heart is always offered; SpO2 follows the same grouped test as the SpO2 card, and blood
        // follows the blood flag.
        manualList.add("HEART");
        if (yakFunSupportBean != null && yakFunSupportBean.isSupportOxygenData() || WatchUtils.isYAK23A(bleName)) {
            manualList.add("SPO2");
        }
        if (yakFunSupportBean != null && yakFunSupportBean.isSupportBloodData()) manualList.add("BLOOD");
        manualAdapter = new ManualAdapter(manualList, mContext);
        // Span count equals the number of buttons (1 to 3), so they sit in a single row, for
        // example HEART and BLOOD give two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,manualList.size());
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(manualAdapter);
        // Only the heart, SpO2 and blood callbacks open a screen; the other callbacks of the
        // listener interface have empty bodies.
        manualAdapter.setOnFloatingBtnListener(new ManualAdapter.OnFloatingBtnListener() {
            @Override
            public void heartItem() {
                startActivity(new Intent(getmContext(), YakTestHeartActivity.class));
            }

            @Override
            public void spo2Item() {
                startActivity(new Intent(getmContext(), YakTestOxygenActivity.class));

            }

            @Override
            public void ecgItem() {
            }

            @Override
            public void breathItem() {

            }

            @Override
            public void bloodItem() {
                startActivity(new Intent(getmContext(),YakTestBloodActivity.class));
            }

            @Override
            public void fatigueItem() {
            }
        });
    }

    /**
     * Falls back to the application context when onAttach has not run yet, so receiver
     * registration and preference reads still get a usable context.
     */
    public Context getmContext() {
        return mContext == null ? MyApp.getContext() : mContext;
    }

    private void initViews() {
        newUIHomeDateTv.setText(WatchUtils.getCurrentDate());

        //初始化view控件状态
        flNewUIHomeMenu.setVisibility(View.GONE);
        newUIHomeRefreshLayout.setOnRefreshListener(this);
        newUIRefreshHeader.setEnableLastTime(false);

        //步数圆环
        newCurrStepCircleView.setMaxValue(stepGoal);
        // The ring's maximum starts at the preference goal here and is reread each time step data
        // is loaded.
        newCurrStepCircleView.setAnimTime(2000);

        // Long-pressing the date opens YakInternalActivity; no other control in this fragment
        // leads there.
        newUIHomeDateTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(getmContext(), YakInternalActivity.class);
                startActivity(intent);
                return true;
            }
        });
    }

    /**
     * Decides between a full device sync and a reload from stored data whenever the fragment
     * becomes visible.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only the visible case does work; hiding the fragment leaves state untouched.
        if (!isVisible) return;
        //连接状态
        showConnTxt(MyCommandManager.DEVICENAME != null);

        // With no connected device name there is nothing to sync, so the cards just show what is
        // stored.
        if (MyCommandManager.DEVICENAME == null) {
            findAllData();
            return;
        }

        //间隔时间
        long currentTime = System.currentTimeMillis() / 1000;
        // Defaulting to the current time makes a missing value give 0 minutes, which leads to a
        // plain reload.
        String lastTime = (String) SharedPreferencesUtils.getParam(getmContext(), "saveDate", (currentTime + ""));
        long longTime = Long.parseLong(lastTime);
        // Whole minutes since the last sync, for example 1000 saved and 1400 now gives 400 / 60 =
        // 6.
        long minute = (currentTime - longTime) / 60;
        // A scan-and-connect flag forces one refresh and is cleared first so the next visibility
        // change goes back to the time check.
        if (WatchConstants.isScanConn) {
            WatchConstants.isScanConn = false;
            if (newUIHomeRefreshLayout != null) newUIHomeRefreshLayout.autoRefresh();
            return;
        }
        // After more than five minutes (6 in the example) the timestamp is reset and autoRefresh
        // drives onRefresh; at exactly 5 or less only stored data is shown.
        if (minute > 5) {
            SharedPreferencesUtils.setParam(getmContext(), "saveDate", ((System.currentTimeMillis()) / 1000) + "");
            if (newUIHomeRefreshLayout != null) newUIHomeRefreshLayout.autoRefresh();
        } else {
            findAllData();
        }

    }

    /**
     * The unit flag is reread before super.onResume so any reload that follows formats distance
     * with the current setting. The status text is then updated inside try because it reads
     * resources and views.
     */
    @Override
    public void onResume() {
        //切换系统单位
        isUnit = (boolean) SharedPreferencesUtils.getParam(getmContext(), "isSystem", true);
        super.onResume();
        try {
            boolean isConns;
            if (MyCommandManager.DEVICENAME == null) {
                isConns = false;
            } else {
                isConns = true;
            }
            showConnTxt(isConns);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有数据
     */
    private void findAllData() {
        // Without a saved MAC no record can be looked up, so all cards keep their current values.
        // Every metric is queried even if its card is absent; updateUIBean drops updates for cards
        // that were not created.
        String deviceMac = MyApp.getInstance().getMacAddress();
        if (deviceMac == null) return;
        String currentDate = WatchUtils.getCurrentDate();
        findCurrCountStep(deviceMac,currentDate);
        findCurrCountHeart(deviceMac,currentDate);
        findCurrBloodData(deviceMac,currentDate);
        findCurrTemp(deviceMac,currentDate);
        // Same YW03 test as in initFuctions, which skips the SpO2 and sleep cards for that model,
        // so their records are not read either.
        if (!WatchUtils.isYW03(MyApp.getInstance().getConnectedDeviceName())){
            findCurrSpo2(deviceMac,currentDate);
            findCurrSleep(deviceMac,currentDate);
        }
        findCurrCountWater(deviceMac,currentDate);
        findCurrCountFat(deviceMac,currentDate);
        findCurrCountUV(deviceMac,currentDate);
    }

    //当前温度
    private void findCurrTemp(String deviceMac,String currentDate) {
        try {
            // Placeholder card used when today's temperature record is missing or decodes to null;
            // any exception during lookup or decode is printed and leaves the card as it was.
            NewUIBean bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_TEMP, 8, "--", true);
            String s = B30HalfHourDao.getInstance().findOriginData(deviceMac,currentDate,"yak_detail_tem");
            if (s == null) {
                updateUIBean(bean);
                return;
            }
            YakTemperatureBean yakTemperatureBean = new Gson().fromJson(s,YakTemperatureBean.class);
            if (yakTemperatureBean == null) {
                updateUIBean(bean);
                return;
            }
            List<YakTemperatureBean.YakItemTem> yakItemTems = yakTemperatureBean.getYakItemTemList();
            // Keeps the highest reading of the day, starting from 0, for example 36.5, 36.8 and
            // 36.6 give "36.8". If all readings are 0 or below, the card shows 0.0.
            float temp = 0;
            for (YakTemperatureBean.YakItemTem yakItemTem : yakItemTems) {
                float iptv = yakItemTem.getTemperature();
                if (iptv > temp) {
                    // 取最大值
                    temp = iptv;
                }
            }
            // An empty reading list shows "--" rather than the starting 0.
            String sTemp = (yakItemTems == null || yakItemTems.isEmpty() ? "--" : temp + "");
            NewUIBean bean2 = new NewUIBean(NewUIBean.EnumItemBean.ITEM_TEMP, 8, sTemp, false);
            updateUIBean(bean2);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //当前血氧
    private void findCurrSpo2(String deviceMac,String currentDate) {
        try {
            NewUIBean bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPO2, 2, "--", true);
            String s = B30HalfHourDao.getInstance().findOriginData(deviceMac,currentDate,"yak_detail_spo2");
            if (s == null) {
                updateUIBean(bean);
                return;
            }
            YakSpo2Bean yakSpo2Bean = new Gson().fromJson(s,YakSpo2Bean.class);
            if (yakSpo2Bean == null) {
                updateUIBean(bean);
                return;
            }
            // A last SpO2 of 0 is shown as "--" instead of a number.
            String sSpo2 = yakSpo2Bean.getLastSPO2Value() == 0 ? "--" : yakSpo2Bean.getLastSPO2Value() + "";
            NewUIBean bean3 = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPO2, 2, sSpo2, false);
            updateUIBean(bean3);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //当前血压
    private void findCurrBloodData(String deviceMac,String currentDate) {
        try {
            NewUIBean bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_BLOOD, 4, "80/120", true);
            String s = B30HalfHourDao.getInstance().findOriginData(deviceMac,currentDate,"yak_detail_blood");
            if (s == null) {
                updateUIBean(bean);
                return;
            }
            // Blood records are stored as a JSON array, hence the TypeToken for a List rather than
            // a single bean.
            List<YakBloodBean> yakBloodBeans = new Gson().fromJson(s,new TypeToken<List<YakBloodBean>>(){}.getType());
            if (yakBloodBeans == null || yakBloodBeans.isEmpty()) {
                updateUIBean(bean);
                return;
            }

            // The last element is shown, for example index 2 of a three-record list, and is
            // written as high/low.
            YakBloodBean bloodBean = yakBloodBeans.get(yakBloodBeans.size() - 1);
            NewUIBean bean2 = new NewUIBean(NewUIBean.EnumItemBean.ITEM_BLOOD, 4, bloodBean.getHeightBp() + "/" + bloodBean.getLowBp(), false);
            updateUIBean(bean2);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //当前心率
    private void findCurrCountHeart(String deviceMac,String currentDate) {
        try {
            NewUIBean bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HEART, 1, "0", true);
            String crHeartStr = B30HalfHourDao.getInstance().findOriginData(deviceMac, currentDate, "rate");
            if (crHeartStr == null) {
                updateUIBean(bean);
                return;
            }
            YakDetailHeartBean yakDetailHeartBean = new Gson().fromJson(crHeartStr, YakDetailHeartBean.class);
            if (yakDetailHeartBean == null) {
                updateUIBean(bean);
                return;
            }
            // A latest heart value of -1 is shown as "--"; any other value is shown as is.
            NewUIBean newUIBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HEART, 1, (yakDetailHeartBean.getLatelyHeartValue() == -1 ? "--" : String.valueOf(yakDetailHeartBean.getLatelyHeartValue())), false);
            updateUIBean(newUIBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //当前运动步数
    private void findCurrCountStep(String deviceMac,String currentDate) {
        try {
            NewUIBean bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPORT, 5, "0.07", true);
            // Besides its card, this method also drives the step ring, the distance text and the
            // kcal text.
            String countStr = B30HalfHourDao.getInstance().findOriginData(deviceMac, currentDate, "detail_step");
            if (countStr == null) {
                updateUIBean(bean);
                return;
            }
            YakStepNumberBean yakStepNumberBean = new Gson().fromJson(countStr, YakStepNumberBean.class);
            if (yakStepNumberBean == null) {
                updateUIBean(bean);
                return;
            }
            // The goal is reread here so a goal changed elsewhere resizes the ring on the next
            // reload.
            stepGoal = (int) SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000);
            newCurrStepCircleView.setMaxValue(stepGoal);
            newCurrStepCircleView.setValue(yakStepNumberBean.getyCountStep());
            DecimalFormat df = new DecimalFormat("#.##");
            if (isUnit) {
                // Stored distance is divided by 100 to give km, for example 523 gives 5.23 km. The
                // "#.##" pattern drops trailing zeros, so 500 gives "5 km". Miles are converted
                // from the same km value.
                float dis = yakStepNumberBean.getyDistance() / 100f;
                newUIHomeCurrDisTv.setText(df.format(dis) + " km");
            } else {
                double mi = WatchUtils.kmToMi(yakStepNumberBean.getyDistance() / 100f);
                newUIHomeCurrDisTv.setText(df.format(mi) + " mi");
            }
            newUIHomeCurrKcalTv.setText(yakStepNumberBean.getyKcal() + " Kcal");
            NewUIBean bean2 = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPORT, 5, yakStepNumberBean.getyDistance(), false);
            updateUIBean(bean2);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //当前睡眠
    private void findCurrSleep(String deviceMac,String currentDate) {
        try {
            NewUIBean bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SLEEP, 6, "--", true);
            String s = B30HalfHourDao.getInstance().findOriginData(deviceMac,currentDate,"w35_detail_sleep");
            if (s == null) {
                updateUIBean(bean);
                return;
            }
            W35SleepBean w35SleepBean = new Gson().fromJson(s,W35SleepBean.class);
            if (w35SleepBean == null) {
                updateUIBean(bean);
                return;
            }
            // Total sleep time is formatted by DateTimeUtils.hourAndMine before it goes on the
            // card.
            String sTotalSleep = DateTimeUtils.hourAndMine(w35SleepBean.getTotalTime());
            NewUIBean bean3 = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SLEEP, 6, sTotalSleep, false);
            updateUIBean(bean3);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //当前饮水量
    private void findCurrCountWater(String deviceMac,String currentDate) {
        try {
            NewUIBean bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_WATER, 9, "0", true);
            String s = B30HalfHourDao.getInstance().findOriginData(deviceMac,currentDate,"yak_detail_water");
            if (s == null) {
                updateUIBean(bean);
                return;
            }
            YakDetailWaterBean yakDetailWaterBean = new Gson().fromJson(s,YakDetailWaterBean.class);
            if (yakDetailWaterBean == null) {
                updateUIBean(bean);
                return;
            }
            // When no water record exists the card shows "0"; a record whose last value is 0 shows
            // "--".
            NewUIBean bean4 = new NewUIBean(NewUIBean.EnumItemBean.ITEM_WATER, 9, yakDetailWaterBean.getLastValue() == 0 ? "--" : String.valueOf(yakDetailWaterBean.getLastValue()), false);
            updateUIBean(bean4);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //当前脂肪
    private void findCurrCountFat(String deviceMac,String currentDate) {
        try {
            NewUIBean bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_FAT, 10, "0", true);
            String s = B30HalfHourDao.getInstance().findOriginData(deviceMac,currentDate,"yak_detail_body_fat");
            if (s == null) {
                updateUIBean(bean);
                return;
            }
            YakDetailFatBean yakDetailFatBean = new Gson().fromJson(s,YakDetailFatBean.class);
            if (yakDetailFatBean == null) {
                updateUIBean(bean);
                return;
            }
            // Same rule as water: no record gives "0", a last value of 0 gives "--".
            NewUIBean fatBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_FAT, 10, yakDetailFatBean.getLastValue() == 0 ? "--" : String.valueOf(yakDetailFatBean.getLastValue()), false);
            updateUIBean(fatBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //当前紫外线
    private void findCurrCountUV(String deviceMac,String currentDate) {
        try {
            NewUIBean bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_UV, 11, "0", true);
            String s = B30HalfHourDao.getInstance().findOriginData(deviceMac,currentDate,"yak_detail_uv");
            if (s == null) {
                updateUIBean(bean);
                return;
            }
            YakDetailUVBean yakDetailUVBean = new Gson().fromJson(s,YakDetailUVBean.class);
            if (yakDetailUVBean == null) {
                updateUIBean(bean);
                return;
            }
            // Same rule as water and fat: no record gives "0", a last value of 0 gives "--".
            NewUIBean uvBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_UV, 11, yakDetailUVBean.getLastValue() == 0 ? "--" : String.valueOf(yakDetailUVBean.getLastValue()), false);
            updateUIBean(uvBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Swaps in the new card at the slot of the card with the same enum. The loop does not stop
     * early, so with duplicates the last match is replaced.
     */
    private void updateUIBean(NewUIBean bean) {
        int position = -1;
        for (int i = 0; i < newUIBeanList.size(); i++) {
            NewUIBean bean2 = newUIBeanList.get(i);
            if (bean2.getEnumItemBean() == bean.getEnumItemBean()) {
                position = i;
            }
        }
        // A card type that initFuctions did not create is ignored, which is how unsupported
        // metrics stay hidden.
        if (position != -1) {
            newUIBeanList.remove(position);
            newUIBeanList.add(position, bean);
            newUIAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread; message id 1 rebuilds the grid, and other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(YakMsgEvent yakMsgEvent) {
        if (yakMsgEvent.getMsgId() == 1) {
            initFuctions();
        }
    }

    //设备状态
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // Runs on the main thread because it was registered without a handler. A null action is
        // ignored, and more than one branch can match only if actions repeat.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action == null) return;
            Log.e(TAG, "----action=" + action);

            // W37S广播
            if (action.equals("com.example.bozhilun.android.w30s.ble.w37.disconnected")) {
                showConnStatus(false);
            }

            //yak
            if (action.equals("com.example.bozhilun.android.yak_data_sync_complete")) {
                handler.sendEmptyMessage(SYNC_DATA_COMPLETE);
                // the synced day goes to the server for the friends
                getmContext().startService(new Intent(getmContext(), FriendsUploadServices.class));
            }
            // The connected band is looked up by the address in MyCommandManager.ADDRESS. Its name
            // is stored through SpHelper, and initFuctions and verticalClass read that name later.
            if (action.equals("com.example.bozhilun.android.yak.connected")) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothDevice device = adapter.getRemoteDevice(MyCommandManager.ADDRESS);
                Log.e(TAG,"连接成功YAK: " + device.getAddress() + "-----" + device.getName());
                // Storing the name before showConnStatus means the refresh it starts already sees
                // the current band's name.
                SpHelper.putTruthBleName(device.getName());
                showConnStatus(true);
            }
            if (action.equals("com.example.bozhilun.android.yak.disconnect")) {
                showConnStatus(false);
            }

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a rebuilt view registers again without
        // a duplicate subscription.
        EventBus.getDefault().unregister(this);
        try {
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The receiver was registered in onCreate and is removed here, so it stays registered
            // while the view is rebuilt. A second unregister would throw and is caught below.
            if (broadcastReceiver != null){
                getmContext().unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status area either reconnects or opens device settings, depending on whether a device
     * name is set.
     */
    @OnClick({R.id.newUIStatusLy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.newUIStatusLy:
                // When disconnected, any last known MAC is told to disconnect, the host activity
                // is closed and the search screen is opened.
                if (MyCommandManager.DEVICENAME == null) {
                    String lastMac = MyApp.getInstance().getMacAddress();
                    if (!WatchUtils.isEmpty(lastMac)) YakBleOperateManager.getInstance().disConnectBle(lastMac);
                    getActivity().finish();
                    startActivity(new Intent(getmContext(), SearchDeviceActivity.class));
                    return;
                }
                // When connected, the status area opens the device screen instead.
                startActivity(new Intent(getmContext(), YakDeviceActivity.class));
                break;
        }
    }

    /**
     * Pull-to-refresh entry point, also reached through autoRefresh from visibility changes and
     * connection.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        boolean bleState = MyCommandManager.DEVICENAME != null;
        Log.e("zdw-yak","DEVICENAME==="+MyCommandManager.DEVICENAME);
        // Without a connection the spinner is stopped at once, since no sync-complete broadcast
        // would ever arrive.
        if (!bleState) {
            newUIHomeRefreshLayout.finishRefresh();
            return;
        }
        // Fallback so the spinner stops and the cards reload after 3000 ms even if the
        // sync-complete broadcast never comes.
        handler.sendEmptyMessageDelayed(SYNC_DATA_COMPLETE, 3 * 1000);
        SharedPreferencesUtils.setParam(getmContext(), "saveDate", ((System.currentTimeMillis()) / 1000) + "");
        // The timestamp is saved before the manager call, so a failure there still counts as a
        // sync for the five-minute rule.
        yakBleOperateManager.setConnAfterOperate();
    }

    @Override
    public void positionItemClick(int position) {
        doItemClick(position);
    }

    /**
     * Maps a tapped card to its detail screen through the card's item-type number. An empty list
     * or a null card does nothing.
     */
    private void doItemClick(int position) {
        if (newUIBeanList.isEmpty()) {
            return;
        }
        // The position comes from the adapter, which shows this same list, so the index lines up
        // with the visible card.
        NewUIBean newUIBean = newUIBeanList.get(position);
        if (newUIBean == null) {
            return;
        }

        // An item type with no mapped screen returns null, and the tap is then ignored.
        Class<?> aClass = verticalClass(newUIBean.getItemType());

        if (aClass == null) return;
        Intent intent = new Intent(getActivity(), aClass);
        startActivity(intent);
    }

    /**
     * Item-type numbers match those given to NewUIBean in initFuctions: 1 heart, 2 SpO2, 4 blood,
     * 5 steps, 6 sleep, 8 temperature, 9 water, 10 fat, 11 UV. Number 7 is mapped too, though no
     * card in this file uses it.
     */
    private Class<?> verticalClass(int itemType) {
        Class<?> aClass = null;
        if (itemType == 1) {
            aClass = YakDetailHeartActivity.class;
        } else if (itemType == 2) {
            aClass = YakDetailSpo2Activity.class;
        } else if (itemType == 5) {
            aClass = YakDetailStepActivity.class;
        } else if (itemType == 4) {
            aClass = YakDetailBloodActivity.class;
        } else if (itemType == 6) {
            // Sleep detail depends on the model: a YAK23A, matched by the connected name or the
            // stored band name, gets its own screen, and every other model gets the W35 screen.
            if (WatchUtils.isYAK23A(MyApp.getInstance().getConnectedDeviceName()) || WatchUtils.isYAK23A(SpHelper.getTruthBleName())){
                aClass = YakW23ADetailSleepActivity.class;
            }else {
                aClass = W35DetailSleepActivity.class;
            }
        } else if (itemType == 7) {
            aClass = WomenDetailActivity.class;
        } else if (itemType == 8) {
            aClass = YakTempDetailActivity.class;
        } else if (itemType == 9) {
            aClass = YakDetailWaterActivity.class;
        } else if (itemType == 10) {
            aClass = YakDetailFatActivity.class;
        } else if (itemType == 11) {
            aClass = YakDetailUVActivity.class;
        }
        return aClass;
    }

    @Override
    public void positionLongClick(int position) {
    }

    //连接是否
    private void showConnStatus(boolean isConn) {
        // Guards against a missing or finishing activity, because broadcasts can arrive while the
        // screen is going away.
        try {
            if (getActivity() == null) return;
            if (getActivity().isFinishing()) return;
            // On connect, pull-to-refresh is enabled and a refresh is started, which runs
            // onRefresh and so the device sync.
            if (isConn) {
                if (newUIHomeRefreshLayout != null) {
                    newUIHomeRefreshLayout.setEnableRefresh(true);
                    newUIHomeRefreshLayout.autoRefresh();
                }
            }
            showConnTxt(isConn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示连接文字
    private void showConnTxt(boolean isConn) {
        // Text, icon and colour all switch on the same flag, so the three always agree.
        newUIHomeConnStatusTv.setText(getResources().getString(isConn ? R.string.connted : R.string.disconnted));
        newUIHomeConnStatusImg.setImageResource(isConn ? R.mipmap.icon_new_ui_connstatus_conn : R.mipmap.icon_new_ui_connstatus_disconn);
        newUIHomeConnStatusTv.setTextColor(getResources().getColor(isConn ? R.color.last_login_check_color : R.color.custom_gray_color));
    }

    /**
     * Live callback from YakBleOperateManager. It updates the battery, ring, distance and kcal,
     * but not the grid cards, which change only on a reload.
     */
    @Override
    public void onCurrStepAdBattery(YakStepNumberBean b) {
        try {
            // Battery level comes from the "batter" preference with a default of 0, not from the
            // bean passed in.
            int batteryCapacity = (int) SharedPreferencesUtils.getParam(getmContext(), "batter", 0);
            newUiHomeBatteryView.setPower(batteryCapacity);
            newCurrStepCircleView.setValue(b.getyCountStep());
            if (isUnit) {
                // Same hundredths-to-km step as the stored-data path, for example 1250 gives 12.5,
                // but rounded to two places by WatchUtils.numberFormat instead of DecimalFormat.
                float dis = b.getyDistance() / 100f;
                String distance = WatchUtils.numberFormat(dis, 2);
                newUIHomeCurrDisTv.setText(distance + " km");
            } else {
                double mi = WatchUtils.kmToMi(b.getyDistance() / 100f);
                String me = WatchUtils.numberFormat(mi, 2);
                newUIHomeCurrDisTv.setText(me + "mi");
            }
            newUIHomeCurrKcalTv.setText(b.getyKcal() + " Kcal");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
