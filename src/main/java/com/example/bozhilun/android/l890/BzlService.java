/*
 * Bound Android service through which app code drives the watch over Bluetooth LE: clients bind,
 * call LocalBinder.getService, then call methods that each fetch the operate manager through
 * getBzlOperateManagerInstance and forward to it or to its message manager. The service registers
 * itself with that manager in onCreate as the connection-status listener. Its own state is the
 * isConnected flag and the list of ConnectorListener objects. When characteristics connect, it
 * sets the flag, stores the MAC in MyApp, sends the current time and then notifies every listener.
 * Disconnects and failures are fanned out to the same list.
 */
package com.example.bozhilun.android.l890;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.l890.bean.YakAlarmBean2;
import com.example.bozhilun.android.l890.listener.AllMsgListener;
import com.example.bozhilun.android.l890.listener.BasicListener;
import com.example.bozhilun.android.l890.listener.ConnectorListener;
import com.example.bozhilun.android.l890.listener.DeviceBatteryInfoListener;
import com.example.bozhilun.android.l890.listener.DeviceSportInfoListener;
import com.example.bozhilun.android.l890.listener.OnBleConnectStatusListener;
import com.example.bozhilun.android.l890.listener.ResetWatchListener;
import com.example.bozhilun.android.l890.listener.SearchListener;
import com.example.bozhilun.android.l890.listener.YakReadAlarmListener;
import com.example.bozhilun.android.util.VerifyUtil;
import com.example.bozhilun.android.yak.bean.AppAlertStatusBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BzlService extends Service implements OnBleConnectStatusListener {
    private static final String TAG = "BzlWristbandService";
    private static final String SDK_VERSION = "2.1";
    private static final int SDK_VERSION_CODE = 62;
    /**
     * Created in onCreate, so addConnectListener, removeConnectListener and the callbacks below
     * need the service to have been created first; holds each listener at most once by equals and
     * may hold a null entry, which dispatch skips.
     */
    private ArrayList<ConnectorListener> connectListenerList;
    /**
     * Set true only in onCharacteristicConnected and false only in onBleDisconnect; a failed
     * connection leaves it unchanged. Gates getConnectedBleName and getConnectedBleMac.
     */
    private boolean isConnected = false;
    /**
     * The single binder instance handed to every client by onBind.
     */
    public final LocalBinder mService = new LocalBinder();

    public class LocalBinder extends Binder {
        private LocalBinder() {
        }

        /**
         * 获取Service实例
         *
         * @return BzlService instance
         */
        public BzlService getService() {
            // Gives a client in the same process a direct reference, so it calls the service's
            // methods without IPC.
            return BzlService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        connectListenerList = new ArrayList<>();
        // Makes the manager call back into onBleDisconnect, onBleConnectFailed,
        // onCharacteristicConnected and onBleConnected below; without it isConnected never changes
        // and no ConnectorListener is notified.
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                setBleConnectStatusListener(this);
    }

    /**
     * 扫描BLE设备.
     *
     * @param searchListener 扫描监听
     * @param scanTimeout,   扫描超时
     * @param rssi
     */
    public void startScanBleDevice(SearchListener searchListener, int scanTimeout, int rssi) {
        // Below API 23 no runtime check is done and the scan request goes straight to the manager.
        if (Build.VERSION.SDK_INT >= 23) {
            // 6.0才用动态权限
            Log.d(TAG, "bluetooth===" + checkSelfPermission("android.permission.BLUETOOTH") +
                    "---------ACCESS_FINE_LOCATION===" +
                    checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") + "----BLUETOOTH_ADMIN===" +
                    checkSelfPermission("android.permission.BLUETOOTH_ADMIN"));

            // If any one of the three permissions is missing the method only logs and returns: no
            // scan starts and searchListener receives nothing, so callers get no failure callback.
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission("android.permission.BLUETOOTH") ||
                    PackageManager.PERMISSION_GRANTED != checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") ||
                    PackageManager.PERMISSION_GRANTED != checkSelfPermission("android.permission.BLUETOOTH_ADMIN")) {
                Log.e(TAG, "未获取蓝牙权限或定位权限");
                return;
            }
        }
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                startScanBleDevice(searchListener, scanTimeout, rssi);
    }

    /*停止扫描*/
    public void stopScan() {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).stopScan();
    }

    /**
     * 连接指定BLE设备
     *
     * @param bleMac BLE设备蓝牙地址
     */
    public void connectDevice(String bleMac) {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).connectBleDeviceByMac(bleMac);
    }

    /*开启自动重连*/
    public void startAutoReconnect(String connectedMac) {
        // A MAC that StringHelper.isEmpty reports as empty is ignored and no reconnection is
        // started.
        if (StringHelper.isEmpty(connectedMac)) return;
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).startAutoReconnect(connectedMac);
    }

    /*停止重连*/
    public void stopAutoReconnect() {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).stopAutoReconnect();
    }

    /**
     * 断开已连接的BLE设备
     */
    public void disConnectDevice() {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).disBleDeviceByMac();
    }

    /**
     * 获取当前BLE手环的连接状态
     *
     */
    public boolean getBleConnectState() {
        // Reflects the last callback received, not a live query of the link.
        return isConnected;
    }

    /**
     * 获取当前连接的BLE设备蓝牙名称
     */
    public String getConnectedBleName() {
        // Returns null while isConnected is false, even if the manager still holds a name, so
        // callers must null-check.
        if (!isConnected) {
            return null;
        }
        return BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).getConnectedBleName();
    }

    /**
     * 获取当前连接的BLE设备蓝牙地址
     *
     */
    public String getConnectedBleMac() {
        // Same gate as getConnectedBleName: null until onCharacteristicConnected has run.
        if (!isConnected) {
            return null;
        }
        return BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).getConnectedBleMac();
    }

    /**
     * 注册BLE状态监听
     */
    public void addConnectListener(ConnectorListener listener) {
        // Duplicates are detected with equals, so adding the same listener twice still gives one
        // callback per event.
        if (connectListenerList.contains(listener))
            return;
        connectListenerList.add(listener);
    }

    /**
     * 移除BLE状态监听
     */
    public void removeConnectListener(ConnectorListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        connectListenerList.remove(listener);
    }

    /*注册设备所有信息回调监听*/
    public void setAllMsgListener(AllMsgListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).setAllMsgListener(listener);
    }

    /*注册设备基础信息回调监听*/
    public void setBasicListener(BasicListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).setBasicListener(listener);
    }

    /*同步时间*/
    public void setTime(Calendar calendar, boolean isNewWatch) {
        // isNewWatch is passed through unchanged; onCharacteristicConnected derives it from the
        // connected device name via WatchUtils.isNewL890.
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().setTime(calendar, isNewWatch);
    }

    /*设置语言*/
    public void setLanguage() {
        // The language flag is taken from the application context at call time, not from the
        // device.
        boolean isZh = VerifyUtil.isZh(MyApp.getInstance().getApplicationContext());
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().setLanguage(isZh);
    }

    /*同步数据*/
    public void syncData() {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().syncData();
    }

    /*获取时间制*/
    public void getTimeFormat() {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().getTimeFormat();
    }

    /*设置时间制*/
    public void setTimeFormat(boolean isIs24Hour) {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().setTimeFormat(isIs24Hour);
    }

    /*获取电量*/
    public void getDeviceBatteryInfo(DeviceBatteryInfoListener listener, boolean isNewWatch) {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().getDeviceBatteryInfo(listener, isNewWatch);
    }

    /*设置调光*/
    public void setSwitchLight(boolean isLong, boolean isSR) {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().setSwitchLight(isLong, isSR);
    }

    /*设置全天候心率*/
    public void setAllDayHeart(boolean isAllHeart) {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().setAllDayHeart(isAllHeart);
    }

    public void setNoDisturb(boolean isOpen) {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().setNoDisturb(isOpen);
    }

    /*查找手表*/
    public void findWatch() {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().findWatch();
    }

    /*恢复出厂设置*/
    public void resetWatch(ResetWatchListener listener, boolean isNewWatch) {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().resetWatch(listener, isNewWatch);
    }

    /*摇一摇相机*/
    public void shakeToTakePhoto(boolean isOpen) {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().shakeToTakePhoto(isOpen);
    }

    /*设置APP信息推送状态*/
    public void setAppAlertStatus(AppAlertStatusBean statusBean) {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().setAppAlertStatus(statusBean);
    }

    /*发送消息推送内容*/
    public void sendAppAlertData(int code, String msg) {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().sendAppAlertData(code, msg);
    }

    /*读取闹钟*/
    public void readYakAlarmData(YakReadAlarmListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().readYakAlarmData(listener);
    }

    /*添加闹钟*/
    public void addYakAlarmData(YakAlarmBean2 bean) {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().addYakAlarmData(bean);
    }

    /*更新闹钟*/
    public void updateYakAlarmData(YakAlarmBean2 bean) {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().updateYakAlarmData(bean);
    }

    /*删除闹钟*/
    public void deleteYakAlarmData(YakAlarmBean2 bean) {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().deleteYakAlarmData(bean);
    }

    /*读取运动数据*/
    public void readTotalSportData(DeviceSportInfoListener listener) {
        BzlOperateManager.getBzlOperateManagerInstance(BzlService.this).
                getMessageManager().getTotalSportData(listener);
    }

    @Override
    public void onBleDisconnect(String mac) {
        isConnected = false;
        // Listeners must not add or remove themselves from inside these callbacks: the for-each
        // over the ArrayList would throw ConcurrentModificationException.
        for (ConnectorListener listener : connectListenerList) {
            if (listener != null)
                listener.onDisconnect();
        }
    }

    @Override
    public void onBleConnectFailed(int errorCode) {
        // Leaves isConnected as it was, so a failure after an earlier successful connection still
        // reports the old state.
        for (ConnectorListener listener : connectListenerList) {
            if (listener != null)
                listener.onConnectFailed(errorCode);
        }
    }

    @Override
    public void onCharacteristicConnected(String mac, int status) {
        // Must come before the name lookup below, because getConnectedBleName returns null while
        // isConnected is false and the isNewL890 check would then see null.
        isConnected = true;
        MyApp.getInstance().setMacAddress(mac);
        // The watch clock is set on every characteristic connection, before any listener receives
        // onConnect.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        boolean isNewWatch = WatchUtils.isNewL890(getConnectedBleName());
        setTime(calendar, isNewWatch);
        for (ConnectorListener listener : connectListenerList) {
            if (listener != null)
                listener.onConnect();
        }
    }


    /**
     * Left empty: the service counts a link as connected only once onCharacteristicConnected
     * fires.
     */
    @Override
    public void onBleConnected(String mac, int status) {

    }

    /*获取SDK版本号*/
    public String getSDKVersion() {
        // Joins the two constants, giving "2.1-62".
        return SDK_VERSION + "-" + SDK_VERSION_CODE;
    }
}
