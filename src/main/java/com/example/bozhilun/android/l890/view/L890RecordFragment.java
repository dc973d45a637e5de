/*
 * Home screen for a connected watch: it shows the connection state, battery level and a step-count
 * ring, and has a shortcut to device settings or device search. onCreate registers the fragment as
 * a connection listener on the app's BLE service, and onDestroy removes it. onConnect records the
 * connected device in MyCommandManager's static fields and in shared preferences, refreshes the
 * status views and reads the steps. onDisconnect clears MyCommandManager.DEVICENAME, which the
 * shortcut click checks to pick its target screen. Pull-to-refresh reads the steps and closes the
 * animation after a fixed delay. Five test buttons push sample alert settings and messages to the
 * device.
 */
package com.example.bozhilun.android.l890.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.l890.bean.DeviceBatteryBean;
import com.example.bozhilun.android.l890.bean.TotalSportDataBean;
import com.example.bozhilun.android.l890.listener.ConnectorListener;
import com.example.bozhilun.android.l890.listener.DeviceBatteryInfoListener;
import com.example.bozhilun.android.l890.listener.DeviceSportInfoListener;
import com.example.bozhilun.android.yak.YakDeviceActivity;
import com.example.bozhilun.android.yak.bean.AppAlertStatusBean;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * L890首页
 */
public class L890RecordFragment extends LazyFragment implements View.OnClickListener, OnRefreshListener, ConnectorListener {
    /**
     * Set in onAttach; it is used for toasts, colour lookups, intents and preference writes.
     */
    private Context mContext;
    private View mRootView;
    private TextView tvConnStatus;//连接状态
    private TextView tvFastConnStatus;
    private CircleProgress mCpStep;
    private TextView tvElectricity;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeader;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("zdw", "L890RecordFragment---onCreateView");
        mRootView = inflater.inflate(R.layout.fragment_l890_home_layout, container, false);
        initView();
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("zdw", "L890RecordFragment---onCreate");
        // Registered here, before any view exists, and unregistered in onDestroy, so connection
        // callbacks reach this fragment for its whole lifetime.
        MyApp.getInstance().getBzlService().addConnectListener(this);
    }

    private void initView() {
        tvConnStatus = mRootView.findViewById(R.id.tv_conn_status);
        tvElectricity = mRootView.findViewById(R.id.tv_electricity);
        tvFastConnStatus = mRootView.findViewById(R.id.homeFastStatusTv);
        mCpStep = mRootView.findViewById(R.id.cp_step);
        // The ring's full scale is 10000 steps, so a total of 5000 fills half of it, with a 2.5
        // second animation.
        mCpStep.setMaxValue(10000);
        mCpStep.setAnimTime(2500);
        mRootView.findViewById(R.id.homeFastLin).setOnClickListener(this);
        refreshLayout = mRootView.findViewById(R.id.smart_refresh_layout);
        refreshHeader = mRootView.findViewById(R.id.refresh_header);
        refreshLayout.setOnRefreshListener(this);
        refreshHeader.setEnableLastTime(false);

        // Test buttons: btn_test1 sends alert on/off settings, and btn_test2 to btn_test5 each
        // send one sample alert.
        mRootView.findViewById(R.id.btn_test1).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_test2).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_test3).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_test4).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_test5).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_test1:
                // Every named app alert is switched on and only "other" is switched off, then the
                // whole bean is sent to the device in one setAppAlertStatus call.
                AppAlertStatusBean bean = new AppAlertStatusBean();
                bean.setPhoneStatus(true);
                bean.setSmsStatus(true);
                bean.setWeChatStatus(true);
                bean.setQqStatus(true);
                bean.setFacebookStatus(true);
                bean.setTwitterStatus(true);
                bean.setLinkedInStatus(true);
                bean.setWhatsAppStatus(true);
                bean.setLineStatus(true);
                bean.setSkypeStatus(true);
                bean.setInstagramStatus(true);
                bean.setGmailStatus(true);
                bean.setSnapchatStatus(true);
                bean.setOtherStatus(false);
                Log.e("zdw-YakMessagePush", "-------------socailMsgData=" + bean.toString());
                MyApp.getInstance().getBzlService().setAppAlertStatus(bean);
                break;
            case R.id.btn_test2:
                // Sample alert of type 1 with fixed text; the next buttons send types 2, 3 and 0
                // the same way.
                MyApp.getInstance().getBzlService().sendAppAlertData(1, "短信");

                break;

            case R.id.btn_test3:
                MyApp.getInstance().getBzlService().sendAppAlertData(2, "QQ");
                break;

            case R.id.btn_test4:
                MyApp.getInstance().getBzlService().sendAppAlertData(3, "微信");
                break;

            case R.id.btn_test5:
                MyApp.getInstance().getBzlService().sendAppAlertData(0, "10000000000:测试用户");
                break;

            case R.id.homeFastLin:
                // DEVICENAME is null before onConnect has run and again after onDisconnect. In
                // that case any remembered connection is dropped, the hosting activity is closed
                // and device search opens; otherwise the device settings screen opens.
                if (MyCommandManager.DEVICENAME == null) {
                    if (!WatchUtils.isEmpty(MyApp.getInstance().getMacAddress()) &&
                            MyApp.getInstance().getBzlService() != null) {
                        // Disconnect is attempted only when a MAC address is stored and the
                        // service exists.
                        MyApp.getInstance().getBzlService().disConnectDevice();
                    }
                    getActivity().finish();
                    startActivity(new Intent(mContext, SearchDeviceActivity.class));
                } else {
                    startActivity(new Intent(mContext, YakDeviceActivity.class));
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When not connected, the refresh animation is stopped straight away.
        if (!MyApp.getInstance().getBzlService().getBleConnectState()) {
            Toast.makeText(mContext, "设备未连接", Toast.LENGTH_SHORT).show();
            refreshLayout.finishRefresh();
            return;
        }
        //同步数据 10秒钟后 关闭刷新动画
        getSteps();
        // tvFastConnStatus only supplies a handler here; the animation closes 10 seconds later
        // whether or not the step callback has arrived.
        tvFastConnStatus.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                Toast.makeText(mContext, "刷新完成", Toast.LENGTH_SHORT).show();
            }
        }, 10 * 1000);
    }

    private void updateConnStatus() {
        // White text means connected and red means disconnected; both status labels share this
        // colour.
        int connectedStatusTextColor;
        if (MyApp.getInstance().getBzlService().getBleConnectState()) {
            connectedStatusTextColor = ContextCompat.getColor(mContext, R.color.white);
        } else {
            connectedStatusTextColor = ContextCompat.getColor(mContext, R.color.red);
        }

        tvConnStatus.setTextColor(connectedStatusTextColor);
        tvConnStatus.setText(MyApp.getInstance().getBzlService().getBleConnectState() ?
                getResources().getString(R.string.connted) :
                getResources().getString(R.string.disconnted));

        tvFastConnStatus.setTextColor(connectedStatusTextColor);
        tvFastConnStatus.setText(MyApp.getInstance().getBzlService().getBleConnectState() ?
                getResources().getText(R.string.more_opera) :
                getResources().getString(R.string.disconnted));

        // Battery is requested only while connected. The flag comes from WatchUtils.isNewL890 on
        // the connected device name, and the callback shows a reading of 85 as "85 %".
        if (MyApp.getInstance().getBzlService().getBleConnectState()) {
            MyApp.getInstance().getBzlService().getDeviceBatteryInfo(new DeviceBatteryInfoListener() {
                        @Override
                        public void onResult(DeviceBatteryBean deviceBatteryBean) {
                            tvElectricity.setText(deviceBatteryBean.getBattery() + " %");
                        }
                    }
                    , WatchUtils.isNewL890(MyApp.getInstance().getConnectedDeviceName())
            );
        } else {
            // Placeholder shown while no device is connected.
            tvElectricity.setText("-- %");
        }
    }

    private void getSteps() {
        // The read is asynchronous; the listener writes the device's total step count into the
        // ring.
        MyApp.getInstance().getBzlService().readTotalSportData(new DeviceSportInfoListener() {
            @Override
            public void onResult(TotalSportDataBean totalSportDataBean) {
                mCpStep.setValue(totalSportDataBean.getTotalStepCount());
            }
        });
    }

    @Override
    public void onConnect() {
        // The connected MAC and name are copied into MyCommandManager's statics, the type is set
        // to YAK, and the MAC and "yak" are saved under "mylanmac" and "mylanya".
        String connectedBleMac = MyApp.getInstance().getBzlService().getConnectedBleMac();
        MyCommandManager.deviceType = DeviceType.YAK;
        MyCommandManager.ADDRESS = connectedBleMac;
        MyCommandManager.DEVICENAME = MyApp.getInstance().getBzlService().getConnectedBleName();
        MyApp.getInstance().setDeviceTypeName("yak");
        SharedPreferencesUtils.saveObject(mContext, "mylanmac", connectedBleMac);
        SharedPreferencesUtils.saveObject(mContext, "mylanya", "yak");

        MyApp.getInstance().setDeviceTypeNameByProtocol("yak_second");
        updateConnStatus();

        // Steps are read one second after connecting, posted through the ring view's handler.
        mCpStep.postDelayed(() -> getSteps(), 1000);
    }

    @Override
    public void onDisconnect() {
        // Clearing the name makes the homeFastLin shortcut open device search instead of device
        // settings.
        MyCommandManager.DEVICENAME = null;
        updateConnStatus();
    }

    @Override
    public void onConnectFailed(int code) {
        // The failure code is not used; only the status views are refreshed.
        updateConnStatus();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The status is refreshed when the fragment becomes visible and also in onResume, so it
        // stays current after tab switches and returns to the screen.
        if (isVisible) {
            updateConnStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateConnStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addConnectListener in onCreate, so the service stops calling back into a
        // destroyed fragment.
        MyApp.getInstance().getBzlService().removeConnectListener(this);
    }
}
