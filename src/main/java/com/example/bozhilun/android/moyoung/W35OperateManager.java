/*
 * Keeps one Bluetooth connection to a watch through the CRPBleConnection API, using a single
 * shared instance. It finds the saved watch by scanning, connects to it, sets the watch up, and
 * pulls step, sleep and heart data. Callbacks from the SDK post message codes to one Handler,
 * which runs the follow-up work one message at a time. The codes are: reconnect (3), post-connect
 * setup (0, then 4), disconnect (5), the step-to-sleep-to-heart chain (1, 2) and the face-info
 * steps (136, 880). State shared across calls is the current CRPBleDevice and CRPBleConnection,
 * plus preference keys for the last MAC, the device name and the battery level.
 */
package com.example.bozhilun.android.moyoung;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.crrepa.ble.conn.CRPBleConnection;
import com.crrepa.ble.conn.CRPBleDevice;
import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.bean.CRPBloodOxygenInfo;
import com.crrepa.ble.conn.bean.CRPCustomizeWatchFaceInfo;
import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo;
import com.crrepa.ble.conn.bean.CRPHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPMessageInfo;
import com.crrepa.ble.conn.bean.CRPMovementHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.crrepa.ble.conn.bean.CRPStepsCategoryInfo;
import com.crrepa.ble.conn.bean.CRPSupportWatchFaceInfo;
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo;
import com.crrepa.ble.conn.bean.CRPUserInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;
import com.crrepa.ble.conn.callback.CRPBtAddressCallback;
import com.crrepa.ble.conn.callback.CRPDeviceAlarmClockCallback;
import com.crrepa.ble.conn.callback.CRPDeviceDisplayWatchFaceCallback;
import com.crrepa.ble.conn.callback.CRPDeviceDrinkWaterPeriodCallback;
import com.crrepa.ble.conn.callback.CRPDeviceFirmwareVersionCallback;
import com.crrepa.ble.conn.callback.CRPDeviceMetricSystemCallback;
import com.crrepa.ble.conn.callback.CRPDevicePeriodTimeCallback;
import com.crrepa.ble.conn.callback.CRPDevicePhysiologcalPeriodCallback;
import com.crrepa.ble.conn.callback.CRPDeviceQuickViewCallback;
import com.crrepa.ble.conn.callback.CRPDeviceSedentaryReminderCallback;
import com.crrepa.ble.conn.callback.CRPDeviceSupportWatchFaceCallback;
import com.crrepa.ble.conn.callback.CRPDeviceTimeSystemCallback;
import com.crrepa.ble.conn.callback.CRPDeviceTimingMeasureHeartRateCallback;
import com.crrepa.ble.conn.callback.CRPDeviceVersionCallback;
import com.crrepa.ble.conn.callback.CRPDeviceWatchFaceCallback;
import com.crrepa.ble.conn.callback.CRPDeviceWatchFaceStoreCallback;
import com.crrepa.ble.conn.listener.CRPBleConnectionStateListener;
import com.crrepa.ble.conn.listener.CRPBloodOxygenChangeListener;
import com.crrepa.ble.conn.listener.CRPBloodPressureChangeListener;
import com.crrepa.ble.conn.listener.CRPCameraOperationListener;
import com.crrepa.ble.conn.listener.CRPDeviceBatteryListener;
import com.crrepa.ble.conn.listener.CRPFileTransListener;
import com.crrepa.ble.conn.listener.CRPHeartRateChangeListener;
import com.crrepa.ble.conn.listener.CRPPhoneOperationListener;
import com.crrepa.ble.conn.listener.CRPSleepChangeListener;
import com.crrepa.ble.conn.listener.CRPStepChangeListener;
import com.crrepa.ble.conn.listener.CRPStepsCategoryChangeListener;
import com.crrepa.ble.conn.type.CRPHistoryDynamicRateType;
import com.crrepa.ble.scan.bean.CRPScanDevice;
import com.crrepa.ble.scan.callback.CRPScanCallback;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.b30.bean.B30HalfHourDB;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.utils.HidUtil;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.bean.W35ThemeBean;
import com.example.bozhilun.android.moyoung.view.MoyStoreListener;
import com.example.bozhilun.android.moyoung.view.W35AllDayHeartStatusListener;
import com.example.bozhilun.android.moyoung.view.W35CurrShowFaceListener;
import com.example.bozhilun.android.moyoung.view.W35MeasureBloodListener;
import com.example.bozhilun.android.moyoung.view.W35MeasureSpo2Listener;
import com.example.bozhilun.android.moyoung.view.W35OnceMeasureHeartListener;
import com.example.bozhilun.android.moyoung.view.W35QuickListener;
import com.example.bozhilun.android.moyoung.view.W35SwitchListener;
import com.example.bozhilun.android.moyoung.view.W35SyncFaceListener;
import com.example.bozhilun.android.moyoung.view.W35TakePhotoListener;
import com.example.bozhilun.android.moyoung.view.W35VersionListener;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class W35OperateManager {
    /**
     * Device found by the last connect() or disW35Connect() lookup; isConnW35 and the data-sync
     * callbacks read its MAC address from here.
     */
    private CRPBleDevice crpBleDevice;
    /**
     * Double-checked singleton: volatile makes the fully built instance visible to threads that
     * skip the synchronized block.
     */
    private static volatile W35OperateManager w35OperateManager;
    private static BleConnectHelper bleConnectHelper;
    /**
     * Replaced on every getInstance call, so broadcasts and preference reads always use the
     * Context passed most recently.
     */
    private static Context mContext;
    private static final String TAG = "W35OperateManager";
    /**
     * Connection opened by connect(). It stays null until a connect attempt finds a device, which
     * is why the command methods check it before sending anything.
     */
    private CRPBleConnection crpBleConnection;
    /**
     * Actions of the Intents sent by sendIntentAction; each Intent also carries a string extra
     * named params.
     */
    public static final String W35_CONNECTED_ACTION = "com.example.bozhilun.android.w35.connected";
    public static final String W35_DIS_CONNECTED_ACTION = "com.example.bozhilun.android.w35.disconnected";
    public static final String W35_SYNC_COMPLETE_ACTION ="com.example.bozhilun.android.w35.complete";
    private Gson gson = new Gson();
    /**
     * Cursor and face-ID array for the message-136 walk started by getNowUserLayout(int, int[]).
     * index starts at -1 because each 136 message increments it before reading an element.
     */
    private int index = -1;
    private int[] tmpArray;
    //音乐控制
    public static final String W35_MUSIC_CONTROL_PLAY_OR_PAUSE="com.example.bozhilun.android.w35_play_pause";
    public static final String W35_MUSIC_CONTROL_LAST="com.example.bozhilun.android.w35_last";
    public static final String W35_MUSIC_CONTROL_NEXT="com.example.bozhilun.android.w35_next";

    private W35OperateManager() {

    }

    /**
     * Creates the instance on the first call under the class lock. Every call also overwrites
     * mContext and bleConnectHelper, so the Context passed here is what later broadcasts and
     * preference reads use.
     */
    public static W35OperateManager getInstance(Context context) {
        mContext = context;
        if (w35OperateManager == null) {
            synchronized (W35OperateManager.class) {
                if (w35OperateManager == null) {
                    w35OperateManager = new W35OperateManager();
                }
            }
        }
        bleConnectHelper = BleConnectHelper.getInstance();
        return w35OperateManager;
    }


    public CRPBleDevice getCrpBleDevice() {
        return crpBleDevice;
    }

    //搜索已保存的设备，找到后重新连接
    public void autoConnSearch() {
        // Reads the MAC stored under mylanmac by the post-connect setup (message 0). If nothing is
        // saved there is no target, and no scan is started.
        String saveMyLanguageMac = (String) SharedPreferencesUtils.readObject(mContext, "mylanmac");
        if (WatchUtils.isEmpty(saveMyLanguageMac)) return;
        // The scan period is Integer.MAX_VALUE, so the scan keeps reporting until stopScan() is
        // called; message 4 does that once a connection succeeds.
        MyApp.getInstance().getmBleClient().scanDevice(new CRPScanCallback() {
            @Override
            public void onScanning(CRPScanDevice crpScanDevice) {
                if (crpScanDevice == null) return;
                if (crpScanDevice.getDevice() == null) return;
                // Each scan result whose address equals the saved MAC posts message 3. The same
                // device can be reported several times, and the handler drops copies that are
                // still queued.
                if (crpScanDevice.getDevice().getAddress().equals(saveMyLanguageMac)) {
                    Message message = handler.obtainMessage();
                    message.what = 3;
                    message.obj = crpScanDevice;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onScanComplete(List<CRPScanDevice> list) {

            }
        }, Integer.MAX_VALUE);
    }


    //停止搜索设备
    public void stopScan() {
        Log.e(TAG, "-------W35停止搜索---");
        // Ends the open-ended scan started by autoConnSearch; it is called from message 4 right
        // after a successful connection.
        MyApp.getInstance().getmBleClient().cancelScan();
    }


    /**
     * 连接设备
     */
    public void connW35Device(final String bleMac, String bleName) {
        //利用Observable上游发送事件 (ObservableEmitter)
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> observableEmitter) throws Exception {
                // A null or empty MAC emits nothing, so connect() is never reached for it;
                // onComplete follows in both cases.
                if (!TextUtils.isEmpty(bleMac))
                    observableEmitter.onNext(bleMac);
                else
                    Log.e(TAG, "address is null!");
                observableEmitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()) //下游线程（android线程）
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e(TAG, "------accept----=" + s + bleName);
                        // The consumer is observed on the Android main thread, so connect() and
                        // its listener registration run there, whatever thread called
                        // connW35Device.
                        connect(s,bleName);//收到上游发送的消息，连接设备
                    }
                });
    }

    private void connect(String address,String deviceName) {
        // Looks up the device and opens a new connection, replacing both fields. If the client
        // returns no device, the fields keep their previous values and nothing else happens.
        crpBleDevice = MyApp.getInstance().getmBleClient().getBleDevice(address);
        if (crpBleDevice == null)return;
        crpBleConnection = crpBleDevice.connect();
        // State changes are only turned into handler messages: connected becomes message 0 with
        // the address, and disconnected becomes message 5. Any other state is ignored.
        crpBleConnection.setConnectionStateListener(new CRPBleConnectionStateListener() {
            @Override
            public void onConnectionStateChange(int conn) {
                Log.d(TAG, "---------conn=" + conn);
                switch (conn){
                    case BluetoothProfile.STATE_CONNECTED ://链接成功
                        // The name saved under mylanya is the fallback the reconnect path (message
                        // 3) uses when a scanned device reports no name.
                        SharedPreferencesUtils.saveObject(mContext,"mylanya",deviceName);
                        MyCommandManager.DEVICENAME=deviceName;//全局设置蓝牙设备名
                        Log.e(TAG,"----Myname="+MyCommandManager.DEVICENAME+"\n"+SharedPreferencesUtils.readObject(mContext,"mylanya"));
                        Message message = handler.obtainMessage();
                        message.obj = address;
                        message.what = 0;
                        handler.sendMessage(message);
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED://断开连接
                        handler.sendEmptyMessage(5);
                        break;
                }
            }
        });

    }

    //手动断开连接
    public void disW35Connect(String address) {
        // Uses the cached device when one exists, so the address argument only matters before the
        // first connection has been made.
        if (crpBleDevice==null){
            crpBleDevice = MyApp.getInstance().getmBleClient().getBleDevice(address);
        }
        crpBleDevice.disconnect();
    }

    public boolean isConnW35() {
        // Returns false until connect() has found a device; after that it asks the device for its
        // current link state.
        if (crpBleDevice == null) return false;
        boolean connected = crpBleDevice.isConnected();
        return connected;
    }

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * first creates the singleton. Every message code below is handled on that thread, one at a
     * time.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://链接成功
                    // Message 4 (stop scanning) is queued, not handled inline, so it runs after
                    // this setup block has finished.
                    handler.sendEmptyMessage(4);

                    // After a link comes up, setup runs in this order: clock, language, user
                    // profile, then the saved MAC and device type, then the connected broadcast,
                    // then the pairing query.
                    if (crpBleConnection != null) {
                        //同步时间
                        crpBleConnection.syncTime();
                        //同步语言
                        syncLanguage();
                        syncUserInfoData();
                        String address = (String) msg.obj;
                        MyCommandManager.deviceType= DeviceType.MOY;
                        // autoConnSearch looks for this MAC next time, so reconnecting always
                        // targets the most recently connected watch.
                        SharedPreferencesUtils.saveObject(mContext,"mylanmac",address);
                        MyApp.getInstance().setMacAddress(address);
                        sendIntentAction(W35_CONNECTED_ACTION,"");

                        //查询蓝牙地址并进行HID配对
                        crpBleConnection.queryBtAddress(new CRPBtAddressCallback() {

                            @Override
                            public void onAddress(String address) {
                                Log.e(TAG, "-----onAddress=" + address);
                                if (crpBleDevice != null) {
                                    BluetoothDevice bluetoothDevice = MyApp.getInstance().getmBleClient().getBleDevice(address).getBluetoothDevice();
                                    HidUtil.getInstance(MyApp.getContext()).pair(bluetoothDevice);
                                }
                            }
                        });
                    }
                    break;
                // Messages 1 and 2 link the chain started by getW35Steps: a saved step record
                // leads to sleep sync, and a saved sleep record leads to heart sync, each one
                // second later.
                case 1://计步数据
                    //保存数据后，进入睡眠获取
                    getW35Sleep();
                    break;
                case 2://保存睡眠，1进入心率获取
                    getW35Heart();
                    break;
                case 3://再连接
                    // Removes any other message 3 still waiting in the queue, so repeated scan
                    // hits already queued do not start extra connection attempts.
                    handler.removeMessages(3);
                    CRPScanDevice crpScanDevice = (CRPScanDevice) msg.obj;
                    if (crpScanDevice == null) return;
                    // getName() may return null for some scanned devices; the name saved at the
                    // last connection is then used, or an empty name if none was saved.
                    String bleDeviceName = crpScanDevice.getDevice().getName();
                    if (bleDeviceName == null) bleDeviceName = (String) SharedPreferencesUtils.readObject(mContext, "mylanya");
                    if (bleDeviceName == null) bleDeviceName = "";

                    // Names containing W35, or containing watch1 or watch 1 in any letter case,
                    // become W35; other names pass through unchanged. Example: Watch 1 Pro
                    // lowercases to watch 1 pro, matches, and connects as W35.
                    connW35Device(crpScanDevice.getDevice().getAddress(),bleDeviceName.contains("W35")||bleDeviceName.toLowerCase().contains("watch1")||bleDeviceName.toLowerCase().contains("watch 1")?"W35":bleDeviceName);
                    break;
                case 4://连接成功后，停止搜索
                    stopScan();
                    break;
                case 5://断开连接
                    // A disconnect only sends the broadcast. The device and connection fields keep
                    // their old objects, so command methods still pass their null checks after the
                    // link drops.
                    sendIntentAction(W35_DIS_CONNECTED_ACTION,"");
                    break;
                case 136://依次查询多个表盘信息
                    // The cursor is advanced before use, so the first 136 after
                    // getNowUserLayout(int, int[]) reads element 0. Once index reaches the array
                    // length, no query is sent, no further 136 arrives, and the walk ends.
                    index += 1;
                    if (tmpArray.length==0)return;
                    if (index<tmpArray.length){
                        getNowUserLayout(tmpArray[index]);
                    }
                    break;
                case 880://查询表盘市场
                    // The supported face IDs that getFacesStore put into message.obj.
                    List<Integer> allSupFaceList= (List<Integer>)msg.obj;
                    querySupportFace(allSupFaceList);
                    break;
            }
        }
    };

    /**
     * 获取计步数据
     */
    public void getW35Steps(String from) {
        Log.e(TAG, "-------Get计步="+System.currentTimeMillis() + "---="+from);
        if (crpBleConnection == null) return;
        // The battery value is set to 0 first, so readers of batter see 0 instead of a stale level
        // until onDeviceBattery stores the new one.
        SharedPreferencesUtils.setParam(mContext,"batter", 0);
        // The battery query runs 300 ms after this call, through the same handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDevicePower();
            }
        }, 300);
        // Each today-step report is saved as a w35_count_step row. Only a successful save queues
        // message 1 (sleep sync) one second later. onPastStepChange is ignored.
        crpBleConnection.setStepChangeListener(new CRPStepChangeListener() {
            @Override
            public void onStepChange(CRPStepInfo crpStepInfo) {
                //先保存数据
                B30HalfHourDB b3HalfHourDB = new B30HalfHourDB();
                // Rows are dated with today's date and keyed by the watch MAC, so the step, sleep
                // and heart rows from one sync share date and address.
                b3HalfHourDB.setDate(WatchUtils.getCurrentDate());
                b3HalfHourDB.setAddress(crpBleDevice.getMacAddress());
                b3HalfHourDB.setOriginData(gson.toJson(crpStepInfo));
                b3HalfHourDB.setType("w35_count_step");
                // This overload of saveOriginData, with the extra 0, returns whether the row was
                // stored. A false result ends the chain here, so sleep and heart are not synced
                // this round.
                boolean isSave = B30HalfHourDao.getInstance().saveOriginData(b3HalfHourDB, 0);
                if (isSave) {
                    //进入睡眠获取
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.obj = crpStepInfo;
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }

            @Override
            public void onPastStepChange(int i, CRPStepInfo crpStepInfo) {

            }
        });
        //获取计步数据
        crpBleConnection.syncStep();

        // Per-period step detail is stored as a separate w35_detail_step row and does not take
        // part in the sync chain.
        crpBleConnection.setStepsCategoryListener(new CRPStepsCategoryChangeListener() {
            @Override
            public void onStepsCategoryChange(CRPStepsCategoryInfo crpStepsCategoryInfo) {
                //先保存数据
                B30HalfHourDB b3HalfHourDB = new B30HalfHourDB();
                b3HalfHourDB.setDate(WatchUtils.getCurrentDate());
                b3HalfHourDB.setAddress(crpBleDevice.getMacAddress());
                b3HalfHourDB.setOriginData(gson.toJson(crpStepsCategoryInfo));
                b3HalfHourDB.setType("w35_detail_step");
                B30HalfHourDao.getInstance().saveOriginData(b3HalfHourDB);
            }
        });
        crpBleConnection.queryStepsCategory(0);

        //--------注册------音乐控制监听-------------
        setStatusListener();
    }

    /**
     * Maps the watch's phone-operation codes to music broadcasts: 0 sends play/pause, 1 sends
     * W35_MUSIC_CONTROL_LAST, and any other code (for example 2) sends W35_MUSIC_CONTROL_NEXT.
     * Each broadcast carries params W35.
     */
    private void setStatusListener() {
        crpBleConnection.setPhoneOperationListener(new CRPPhoneOperationListener() {
            @Override
            public void onOperationChange(int i) {
                Log.e(TAG, "--------手机状态="+i);
                if (i==0){
                    sendIntentAction(W35_MUSIC_CONTROL_PLAY_OR_PAUSE,"W35");
                }else {
                    sendIntentAction(i==1?W35_MUSIC_CONTROL_LAST:W35_MUSIC_CONTROL_NEXT,"W35");
                }
            }
        });
    }

    /**
     * 获取睡眠数据
     */
    public void getW35Sleep() {
        // Runs as the second step of the chain, from message 1. Without a connection it returns
        // and the chain stops.
        if (crpBleConnection == null) return;
        // Each sleep report is saved as a w35_detail_sleep row, then message 2 is queued after one
        // second. Unlike the step save, the result of saveOriginData is not checked here, so heart
        // sync follows either way.
        crpBleConnection.setSleepChangeListener(new CRPSleepChangeListener() {
            @Override
            public void onSleepChange(CRPSleepInfo crpSleepInfo) {
                //保存睡眠数据，然后获取心率
                B30HalfHourDB b3HalfHourDB = new B30HalfHourDB();
                b3HalfHourDB.setType("w35_detail_sleep");
                b3HalfHourDB.setAddress(crpBleDevice.getMacAddress());
                b3HalfHourDB.setOriginData(gson.toJson(crpSleepInfo));
                b3HalfHourDB.setDate(WatchUtils.getCurrentDate());
                B30HalfHourDao.getInstance().saveOriginData(b3HalfHourDB);
                handler.sendEmptyMessageDelayed(2, 1000);
            }

            @Override
            public void onPastSleepChange(int position, CRPSleepInfo crpSleepInfo) {
            }
        });
        crpBleConnection.syncSleep();
    }

    /**
     * 获取今天的全天心率并保存
     */
    public void getW35Heart() {
        Log.e(TAG, "----------获取心率="+System.currentTimeMillis());
        if (crpBleConnection == null) return;
        // Uses the same setter as startMeasureHeart, so whichever method ran last decides which
        // callbacks are in place. This set handles only the 24-hour result.
        crpBleConnection.setHeartRateChangeListener(new CRPHeartRateChangeListener() {
            @Override
            public void onMeasuring(int i) {
            }

            @Override
            public void on24HourMeasureResult(CRPHeartRateInfo crpHeartRateInfo) {
                B30HalfHourDB b3HalfHourDB = new B30HalfHourDB();
                b3HalfHourDB.setType("w35_detail_heart");
                b3HalfHourDB.setAddress(crpBleDevice.getMacAddress());
                b3HalfHourDB.setOriginData(gson.toJson(crpHeartRateInfo));
                b3HalfHourDB.setDate(WatchUtils.getCurrentDate());
                B30HalfHourDao.getInstance().saveOriginData(b3HalfHourDB);
                // Sending W35_SYNC_COMPLETE_ACTION tells receivers that the step, sleep and heart
                // chain has finished.
                sendIntentAction(W35_SYNC_COMPLETE_ACTION,"");
            }

            @Override
            public void onOnceMeasureComplete(int i) {
            }

            @Override
            public void onMovementMeasureResult(List<CRPMovementHeartRateInfo> list) {
                Log.e(TAG, "-----onMovementMeasureResult="+gson.toJson(list));
            }

            @Override
            public void onMeasureComplete(CRPHistoryDynamicRateType crpHistoryDynamicRateType, CRPHeartRateInfo crpHeartRateInfo) {

            }
        });
        crpBleConnection.queryTodayHeartRate(1);
    }


    /**
     * Sends the language byte to the watch as given; syncLanguage supplies the codes, and without
     * a connection nothing is sent.
     */
    public void syncW35Language(byte languages) {
        if (crpBleConnection == null) return;
        Log.e(TAG, "----设置语言=" + languages);
        crpBleConnection.sendDeviceLanguage(languages);
    }

    /**
     * 更新用户信息
     */
    public void syncUserInfoData() {
        if (crpBleConnection == null) return;
        try {
            // The stored profile is a JSON string. getString throws if any of the four keys is
            // missing, and the catch below then skips sending, so a partial profile sends nothing.
            String strUserinfoData = (String) SharedPreferencesUtils.readObject(mContext, "saveuserinfodata");
            String strSex, strBirthday, strWeight, strHeight;
            // Defaults are sex 1, age 25, weight 60 and height 175. When no profile string is
            // stored, these are sent as they are.
            int sex = 1, age = 25, weighValue = 60, heighValue = 175;
            if (!WatchUtils.isEmpty(strUserinfoData)) {
                JSONObject jsonObject = new JSONObject(strUserinfoData);
                strSex = jsonObject.getString("sex");
                strBirthday = jsonObject.getString("birthday");
                strWeight = jsonObject.getString("weight");
                strHeight = jsonObject.getString("height");
                if (WatchUtils.isEmpty(strSex))
                    sex = 1;
                if (WatchUtils.isEmpty(strBirthday))
                    age = 25;
                if (WatchUtils.isEmpty(strWeight))
                    weighValue = 60;
                if (WatchUtils.isEmpty(strHeight))
                    heighValue = 175;

                if (!WatchUtils.isEmpty(strSex)) {
                    // Only M maps to 1; any other non-empty value, such as F, maps to 2.
                    sex = strSex.equals("M") ? 1 : 2;
                }
                if (!WatchUtils.isEmpty(strBirthday)) {
                    age = WatchUtils.getAgeFromBirthTime(strBirthday);

                }
                if (!WatchUtils.isEmpty(strWeight)) {
                    // Only the unit suffix is cut off; the number itself is sent unchanged, so
                    // 70kg becomes 70 and 154lb becomes 154. A value like 70.5kg fails parseInt,
                    // lands in the catch, and no profile is sent.
                    if (strWeight.contains("kg"))
                        strWeight = StringUtils.substringBefore(strWeight, "k");
                    else if (strWeight.contains("lb"))
                        strWeight = StringUtils.substringBefore(strWeight, "l");
                    weighValue = Integer.parseInt(strWeight.trim());
                }
                if (!WatchUtils.isEmpty(strHeight)) {
                    // Height follows the same rule: 180cm gives 180 and 71in gives 71.
                    if (strHeight.contains("cm"))
                        strHeight = StringUtils.substringBefore(strHeight, "c");
                    else if (strHeight.contains("in"))
                        strHeight = StringUtils.substringBefore(strHeight, "i");
                    heighValue = Integer.parseInt(strHeight.trim());
                }
            }
            // CRPUserInfo takes weight, height, sex and age, in that order.
            CRPUserInfo crpUserInfo = new CRPUserInfo(weighValue, heighValue, sex, age);
            crpBleConnection.sendUserInfo(crpUserInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取W35电量
     */
    public void getDevicePower() {
        if (crpBleConnection == null) return;
        // The listener only writes the level into the batter preference; getW35Steps zeroes that
        // value first and calls this method after 300 ms.
        crpBleConnection.setDeviceBatteryListener(new CRPDeviceBatteryListener() {
            @Override
            public void onDeviceBattery(int batter) {
                SharedPreferencesUtils.setParam(mContext,"batter",batter);
            }

            @Override
            public void onSubscribe(boolean b) {

            }
        });
        crpBleConnection.queryDeviceBattery();
    }


    //查找设备
    public void findDevice(){
        if (crpBleConnection==null)return;
        crpBleConnection.findDevice();
    }

    //设置步数目标
    public void setStepGoal(int stepGoal){
        if (crpBleConnection==null)return;
        crpBleConnection.sendGoalSteps(stepGoal);
    }

    //开启拍照，
    public void startCamera(final W35TakePhotoListener w35TakePhotoListener){
        if (crpBleConnection==null)return;
        // Registers the shutter callback, then switches the watch to its camera view. Each shutter
        // press on the watch calls w35TakePhoto on the listener, if one was given.
        crpBleConnection.setCameraOperationListener(new CRPCameraOperationListener() {
            @Override
            public void onTakePhoto() {
                if (w35TakePhotoListener!=null) w35TakePhotoListener.w35TakePhoto();
                Log.e(TAG, "-------拍照了--------");
            }
        });
        crpBleConnection.switchCameraView();

    }

    //关机
    public void shutDown(){
        if (crpBleConnection==null)return;
        crpBleConnection.shutDown();
    }

    //发送APP消息
    public void sendAppRemind(CRPMessageInfo info){
        if (crpBleConnection==null)return;
        Log.e(TAG, "------消息电话="+gson.toJson(info));
        crpBleConnection.sendMessage(info);
    }

    //对方挂断
    public void sendDisCallPhone(){
        if (crpBleConnection==null)return;
        crpBleConnection.sendCall0ffHook();
    }

    //查询全天心率监测
    public void queryAllDayHeartStatus(final W35AllDayHeartStatusListener allDayHeartStatusListener){
        if (crpBleConnection==null)return;
        crpBleConnection.queryTimingMeasureHeartRate(new CRPDeviceTimingMeasureHeartRateCallback() {
            @Override
            public void onTimingMeasure(int i) {

            }
        });
    }


    //设置全天心率监测开关
    public void setAllDayHeartSwitch(boolean heartSwitch) {
        if (crpBleConnection == null) return;
        if (heartSwitch) {
            crpBleConnection.enableTimingMeasureHeartRate(1);
        } else {
            crpBleConnection.disableTimingMeasureHeartRate();
        }
    }


    //设置久坐提醒
    public void setLongSitRemind(boolean longSitRemind) {
        if (crpBleConnection == null) return;
        crpBleConnection.sendSedentaryReminder(longSitRemind);
    }

    //查询喝水提醒数据
    public void queryDrinkData( final CRPDeviceDrinkWaterPeriodCallback drinkWaterPeriodCallback){
        if (crpBleConnection==null)return;
        // Wraps the caller's callback so that a null callback is allowed; the period info is
        // passed on unchanged.
        crpBleConnection.queryDrinkWaterReminderPeriod(new CRPDeviceDrinkWaterPeriodCallback() {
            @Override
            public void onDrinkWaterPeriod(CRPDrinkWaterPeriodInfo crpDrinkWaterPeriodInfo) {
                if (drinkWaterPeriodCallback!=null){
                    drinkWaterPeriodCallback.onDrinkWaterPeriod(crpDrinkWaterPeriodInfo);
                }
            }
        });
    }

    //设置喝水提醒
    public void setDrinkRemind(boolean drinkRemind, int startHou, int startMin, int endHou, int endMin) {
        if (crpBleConnection == null) return;
        // Start and end are hour and minute pairs; the on/off flag and the period reach the watch
        // in one command.
        CRPDrinkWaterPeriodInfo crpDrinkWaterPeriodInfo = new CRPDrinkWaterPeriodInfo(drinkRemind, startHou, startMin, endHou, endMin);
        crpBleConnection.enableDrinkWaterReminder(crpDrinkWaterPeriodInfo);
    }

    //设置闹钟
    public void setAlarmData(int id, int hour, int min, int repeat, boolean isOpen) {
        if (crpBleConnection == null) return;
        CRPAlarmClockInfo crpAlarmClockInfo = new CRPAlarmClockInfo(id,hour,min,repeat,isOpen);
        crpBleConnection.sendAlarmClock(crpAlarmClockInfo);
    }

    //查询闹钟数据
    public void queryAlarm(final CRPDeviceAlarmClockCallback crpDeviceAlarmClockCallback){
        if (crpBleConnection==null)return;
        // Forwards the full alarm list to the caller's callback; with a null callback the result
        // is dropped.
        crpBleConnection.queryAllAlarmClock(new CRPDeviceAlarmClockCallback() {
            @Override
            public void onAlarmClock(List<CRPAlarmClockInfo> list) {
                if (crpDeviceAlarmClockCallback!=null)
                    crpDeviceAlarmClockCallback.onAlarmClock(list);
            }
        });
    }

    //获取快捷视图
    public void queryQuickViewData( W35QuickListener quickListener){
        if (crpBleConnection==null)return;
        // These are two separate queries, so the listener gets quickSwitchStatus and quickListener
        // as two callbacks, in whatever order the watch answers.
        crpBleConnection.queryQuickView(new CRPDeviceQuickViewCallback() {

            @Override
            public void onQuickView(boolean b) {
                if (quickListener!=null) quickListener.quickSwitchStatus(b);
            }
        });
        crpBleConnection.queryQuickViewTime(new CRPDevicePeriodTimeCallback() {
            @Override
            public void onPeriodTime(int i, CRPPeriodTimeInfo crpPeriodTimeInfo) {
                if (quickListener!=null) quickListener.quickListener(crpPeriodTimeInfo);
            }
        });
    }

    //设置快捷视图
    public void setQuickData( boolean isQuick,int startH, int startM, int endH, int endM){
        if (crpBleConnection==null)return;
        // The switch and the time window go out as two commands; the window is sent even when
        // isQuick is false.
        crpBleConnection.sendQuickView(isQuick);

        CRPPeriodTimeInfo crpPeriodTimeInfo= new CRPPeriodTimeInfo(startH, startM, endH, endM);
        crpBleConnection.sendQuickViewTime(crpPeriodTimeInfo);
    }


    //设置时间格式
    public void setTimeType( boolean is24timeType){
        if (crpBleConnection ==null)return;
        // true sends 1 and false sends 0. readSwitch reports timeSystemStatus(true) when the watch
        // answers 1, so a value written here reads back the same.
        crpBleConnection.sendTimeSystem(is24timeType?(byte) 1:(byte)0);
    }

    //设置单位制
    public void setMetricSystem( boolean isKcal){
        if (crpBleConnection ==null)return;
        // The flag is inverted: isKcal true sends 0 and false sends 1. readSwitch reports
        // metricStatus(true) only for 1, so after setMetricSystem(false) it reads true.
        crpBleConnection.sendMetricSystem((byte) (!isKcal? 1:0));
    }

    //读单位制、、、长坐、对方时间格式！！！
    public void readSwitch( final W35SwitchListener w35SwitchListener){
        if (crpBleConnection==null)return;
        // Three independent queries, each answering through its own listener method. A null
        // listener is allowed; then only the log lines remain.
        crpBleConnection.querySedentaryReminder(new CRPDeviceSedentaryReminderCallback() {
            @Override
            public void onSedentaryReminder(boolean b) {
                Log.e(TAG, "--------onSedentaryReminder: "+b );
                if (w35SwitchListener!=null){
                    w35SwitchListener.sedentaryStatus(b);
                }
            }
        });
        crpBleConnection.queryTimeSystem(new CRPDeviceTimeSystemCallback() {
            @Override
            public void onTimeSystem(int b) {
                Log.e(TAG, "--------onTimeSystem: "+b );
                if (w35SwitchListener!=null){
                    w35SwitchListener.timeSystemStatus(b==1);
                }
            }
        });
        crpBleConnection.queryMetricSystem(new CRPDeviceMetricSystemCallback() {
            @Override
            public void onMetricSystem(int b) {
                if (w35SwitchListener!=null){
                    w35SwitchListener.metricStatus(b==1);
                }
            }
        });
    }



    //测心率
    public void startMeasureHeart(final W35OnceMeasureHeartListener w35OnceMeasureHeartListener){
        if (crpBleConnection==null)return;
        // Shares its setter with getW35Heart. With these callbacks in place, live values go to
        // onMeasuring and the final value to onMeasureComplete, while 24-hour results are not
        // handled.
        crpBleConnection.setHeartRateChangeListener(new CRPHeartRateChangeListener() {
            @Override
            public void onMeasuring(int i) {
                if (w35OnceMeasureHeartListener!=null){
                    w35OnceMeasureHeartListener.onMeasuring(i);
                }
            }

            @Override
            public void on24HourMeasureResult(CRPHeartRateInfo crpHeartRateInfo) {

            }

            @Override
            public void onOnceMeasureComplete(int i) {
                if (w35OnceMeasureHeartListener!=null){
                    w35OnceMeasureHeartListener.onMeasureComplete(i);
                }
            }

            @Override
            public void onMovementMeasureResult(List<CRPMovementHeartRateInfo> list) {

            }

            @Override
            public void onMeasureComplete(CRPHistoryDynamicRateType crpHistoryDynamicRateType, CRPHeartRateInfo crpHeartRateInfo) {

            }
        });
        crpBleConnection.startMeasureOnceHeartRate();
    }

    //停止测心率
    public void stopMeasureHeart(){
        if (crpBleConnection==null)return;
        crpBleConnection.stopMeasureOnceHeartRate();
    }

    //测血压
    public void startMeasureBlood(final W35MeasureBloodListener w35MeasureBloodListener){
        if (crpBleConnection==null)return;
        crpBleConnection.setBloodPressureChangeListener(new CRPBloodPressureChangeListener() {
            @Override
            public void onBloodPressureChange(int i, int i1) {
                // The two blood-pressure values are passed to measureBloodValue in the order the
                // SDK delivers them.
                if (w35MeasureBloodListener!=null) w35MeasureBloodListener.measureBloodValue(i,i1);
            }
        });
        crpBleConnection.startMeasureBloodPressure();
    }

    public void stopMeasureBlood(){
        if (crpBleConnection==null)return;
        crpBleConnection.stopMeasureBloodPressure();
    }

    //测血氧
    public void startMeasureSpo2(final W35MeasureSpo2Listener w35MeasureSpo2Listener){
        if (crpBleConnection==null)return;
        // Only the live oxygen reading is forwarded; the timed-measure callbacks are left empty.
        crpBleConnection.setBloodOxygenChangeListener(new CRPBloodOxygenChangeListener() {
            @Override
            public void onBloodOxygenChange(int i) {
                if (w35MeasureSpo2Listener!=null){
                    w35MeasureSpo2Listener.measureSpo2Value(i);
                }
            }

            @Override
            public void onTimingMeasure(int i) {

            }

            @Override
            public void onTimingMeasureResult(CRPBloodOxygenInfo crpBloodOxygenInfo) {

            }
        });
        crpBleConnection.startMeasureBloodOxygen();
    }

    //停止测血氧
    public void stopMeasureSpo2(){
        if (crpBleConnection==null)return;
        crpBleConnection.stopMeasureBloodOxygen();
    }

    //获取版本信息
    public void getVersionCode(){
        // Both answers only reach the log; the overload that takes a W35VersionListener passes the
        // firmware string on.
        crpBleConnection.queryDeviceVersion(new CRPDeviceVersionCallback() {
            @Override
            public void onDeviceVersion(int i) {
                Log.e(TAG, "-----版本="+i);
            }
        });

        crpBleConnection.queryFrimwareVersion(new CRPDeviceFirmwareVersionCallback() {
            @Override
            public void onDeviceFirmwareVersion(String s) {
                Log.e(TAG, "-----固件版本="+s );
            }
        });
        crpBleConnection.getProtocolVersion();
    }

    //获取版本信息---W35
    public void getVersionCode(final W35VersionListener w35VersionListener){
        crpBleConnection.queryFrimwareVersion(new CRPDeviceFirmwareVersionCallback() {
            @Override
            public void onDeviceFirmwareVersion(String s) {
                Log.e(TAG, "-----固件版本="+s );
                if (w35VersionListener!=null){
                    // The listener receives the firmware string with a text label in front, not
                    // the bare version string.
                    w35VersionListener.getVersionCode("固件版本："+s);
                }
            }
        });
        crpBleConnection.getProtocolVersion();
    }


    public void setMusicStatus(boolean isOpen){
        if (crpBleConnection==null)return;
        // true sends 1, false sends 0.
        crpBleConnection.setMusicPlayerState(isOpen?(byte) 1:(byte)0);
    }

    public void setTodayWeather(String city, String curt, int h, String status){
        if (crpBleConnection==null)return;
        // The second field is an empty string, curt and h are passed unchanged, and the status
        // text becomes a code through getWeatherStatus.
        CRPTodayWeatherInfo crpTodayWeatherInfo = new CRPTodayWeatherInfo(city,"", curt,14, h, getWeatherStatus(status));
        crpBleConnection.sendTodayWeather(crpTodayWeatherInfo);
    }

    //发送一周天气数据
    public void setWeekWeatherStatus(CRPFutureWeatherInfo crpFutureWeatherInfo){
        if (crpBleConnection==null)return;
        crpBleConnection.sendFutureWeather(crpFutureWeatherInfo);
    }

    //读取当前显示的表盘
    public void readCurrFace(final W35CurrShowFaceListener w35CurrShowFaceListener){
        if (crpBleConnection==null)return;
        // A one-element array lets both anonymous callbacks share a mutable local. It starts at 0
        // and is written on the handler thread when the display-face answer arrives.
        final int[] tmpShowFaceId = {0};
        crpBleConnection.queryDisplayWatchFace(new CRPDeviceDisplayWatchFaceCallback() {
            @Override
            public void onDisplayWatchFace(final int i) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tmpShowFaceId[0] =i;
                    }
                });
                Log.e(TAG, "------onDisplayWatchFace="+i);

            }
        });
        // The support-face answer decides the path: 65535 reports the stored ID with no face info,
        // and any other display-face ID is looked up through getFaceByFaceId. tmpShowFaceId is
        // read as it stands at that moment.
        crpBleConnection.querySupportWatchFace(new CRPDeviceSupportWatchFaceCallback() {
            @Override
            public void onSupportWatchFace(CRPSupportWatchFaceInfo crpSupportWatchFaceInfo) {
                int displayWatchFace = crpSupportWatchFaceInfo.getDisplayWatchFace();
                //65535 表示当前没有可查询的表盘
                if (displayWatchFace==65535){
                    if (w35CurrShowFaceListener!=null){
                        w35CurrShowFaceListener.currFaceId(tmpShowFaceId[0],null);
                    }
                }
                else {
                    getFaceByFaceId(displayWatchFace,tmpShowFaceId[0],w35CurrShowFaceListener);
                }


            }
        });
    }

    /**
     * Looks up one face by ID and reports it under selectId. A found face reaches the listener on
     * the handler thread as a W35ThemeBean of its file and preview. An error reports null directly
     * from the SDK callback, and a null info object reports nothing.
     */
    private void getFaceByFaceId(final int faceId, final int selectId, final W35CurrShowFaceListener w35CurrShowFaceListener){
        crpBleConnection.queryWatchFaceOfID(faceId, new CRPDeviceWatchFaceCallback() {
            @Override
            public void onWatchFaceChange(CRPWatchFaceInfo crpWatchFaceInfo) {
                Log.e(TAG, "-----根据表盘id获取信息="+faceId+"="+gson.toJson(crpWatchFaceInfo));
                if (crpWatchFaceInfo==null) return;
                final W35ThemeBean w35ThemeBean = new W35ThemeBean(crpWatchFaceInfo.getFile(),selectId,crpWatchFaceInfo.getPreview());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (w35CurrShowFaceListener!=null){
                            w35CurrShowFaceListener.currFaceId(selectId,w35ThemeBean);
                        }
                    }
                });

            }

            @Override
            public void onError(String s) {
                if (w35CurrShowFaceListener!=null){
                    w35CurrShowFaceListener.currFaceId(selectId,null);
                }
                Log.e(TAG, "---error--根据表盘id获取信息="+s);
            }
        });

    }

    //获取表盘商城
    public void getSupportFaceStore(final MoyStoreListener moyStoreListener){
        if (crpBleConnection==null)return;
        crpBleConnection.querySupportWatchFace(new CRPDeviceSupportWatchFaceCallback() {
            @Override
            public void onSupportWatchFace(CRPSupportWatchFaceInfo crpSupportWatchFaceInfo) {
                //要查询
                Log.e(TAG, "-------支持的表盘类型="+gson.toJson(crpSupportWatchFaceInfo));
                // The supported-ID list from the first answer feeds the store query directly.
                // Store errors are ignored, and in that case the listener is never called.
                List<Integer> supportWatchFaceList = crpSupportWatchFaceInfo.getSupportWatchFaceList();
                crpBleConnection.queryWatchFaceStore(supportWatchFaceList, new CRPDeviceWatchFaceStoreCallback() {
                    @Override
                    public void onWatchFaceStoreChange(List<CRPWatchFaceInfo> list) {
                        if (moyStoreListener!=null) moyStoreListener.moYStoreData(list);
                    }

                    @Override
                    public void onError(String s) {

                    }
                });
            }
        });
    }



    //获取表盘商城
    public void getFacesStore(){
        if (crpBleConnection==null)return;

        crpBleConnection.querySupportWatchFace(new CRPDeviceSupportWatchFaceCallback() {
            CRPCustomizeWatchFaceInfo crpCustomizeWatchFaceInfo;
            @Override
            public void onSupportWatchFace(CRPSupportWatchFaceInfo crpSupportWatchFaceInfo) {
                //要查询
                Log.e(TAG, "-------支持的表盘类型="+gson.toJson(crpSupportWatchFaceInfo));

                // The ID list is handed to the handler as message 880 with a 500 ms delay instead
                // of querying the store inside this callback; querySupportFace then runs on the
                // handler thread.
                Message message = handler.obtainMessage();
                message.what=880;
                message.obj = crpSupportWatchFaceInfo.getSupportWatchFaceList();
                handler.sendMessageDelayed(message,500);
            }
        });
    }

    /**
     * Queries the face store for the given IDs and only logs the list that comes back; errors are
     * ignored.
     */
    public void querySupportFace(List<Integer> supportWatchFaceList){
        if (crpBleConnection==null)return;
        crpBleConnection.queryWatchFaceStore(supportWatchFaceList, new CRPDeviceWatchFaceStoreCallback() {
            @Override
            public void onWatchFaceStoreChange(List<CRPWatchFaceInfo> list) {
                Log.e(TAG, "------获取到的表盘市场="+gson.toJson(list));
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    //依次获取多个表盘信息
    public void getNowUserLayout(int faceId, int[] tmpFaceId){
        if (crpBleConnection==null)return;
        // Starts a one-at-a-time walk: the array goes into tmpArray, the cursor is reset to -1,
        // and message 136 sends the first query. Example: {3, 7} queries 3, then 7 when 3 answers,
        // then stops at index 2.
        tmpArray=tmpFaceId;
        index = -1;
        handler.sendEmptyMessage(136);
    }


    /**
     * Queries one face and, on success, sends message 136 so the walk moves on to the next ID. An
     * error sends nothing, which ends the walk at that ID. If called outside a walk, the 136 it
     * sends still advances whatever tmpArray and index currently hold.
     */
    public void getNowUserLayout(int crFaceId){
        if (crpBleConnection==null)return;
        crpBleConnection.queryWatchFaceOfID(crFaceId, new CRPDeviceWatchFaceCallback() {
            @Override
            public void onWatchFaceChange(CRPWatchFaceInfo crpWatchFaceInfo) {
                Log.e(TAG, "-----根据表盘id获取信息="+crFaceId+"="+gson.toJson(crpWatchFaceInfo));
                handler.sendEmptyMessage(136);
            }

            @Override
            public void onError(String s) {
                Log.e(TAG, "---error--根据表盘id获取信息="+s);
            }
        });
    }


    //发送表盘市场
    public void sendWatchFace( int selectCrpId,File watchFaceFile){
        if (crpBleConnection==null)return;
        // Wraps the file with the chosen face ID. Every transfer callback below is empty, so the
        // caller gets no progress or result.
        CRPCustomizeWatchFaceInfo customizeWatchFaceInfo = new CRPCustomizeWatchFaceInfo(selectCrpId, watchFaceFile);
        crpBleConnection.sendWatchFace(customizeWatchFaceInfo, new CRPFileTransListener() {
            @Override
            public void onTransProgressStarting() {

            }

            @Override
            public void onTransProgressChanged(int i) {

            }

            @Override
            public void onTransCompleted() {

            }

            @Override
            public void onError(int i) {

            }
        }, 30);
    }

    //同步背景
    public void setWatchFaceBackground(Bitmap backgroundBmp, int crpId, W35SyncFaceListener w35SyncFaceListener){
        //发送单张自定义表盘背景
        if (crpBleConnection==null)return;
        // The bitmap is sent with ORIGINAL compression; the transfer callbacks are empty.
        CRPWatchFaceBackgroundInfo watchFaceBackgroundInfo = new CRPWatchFaceBackgroundInfo(backgroundBmp, CRPWatchFaceLayoutInfo.CompressionType.ORIGINAL);
        crpBleConnection.sendWatchFaceBackground(watchFaceBackgroundInfo,new CRPFileTransListener() {
            @Override
            public void onTransProgressStarting() {
            }

            @Override
            public void onTransProgressChanged(int i) {

            }

            @Override
            public void onTransCompleted() {

            }

            @Override
            public void onError(int i) {

            }
        });
    }

    //同步表盘
    public void sendWatchFace( int selectCrpId,File watchFaceFile, final W35SyncFaceListener w35SyncFaceListener){
        if (crpBleConnection==null)return;
        CRPCustomizeWatchFaceInfo customizeWatchFaceInfo = new CRPCustomizeWatchFaceInfo(selectCrpId, watchFaceFile);
        // Forwards each transfer stage to the listener: start, progress value, completion, or the
        // SDK's error code.
        crpBleConnection.sendWatchFace(customizeWatchFaceInfo, new CRPFileTransListener() {
            @Override
            public void onTransProgressStarting() {
                Log.e(TAG, "----onTransProgressStarting------");
                if (w35SyncFaceListener!=null) w35SyncFaceListener.syncStart();
            }

            @Override
            public void onTransProgressChanged(int i) {
                Log.e(TAG, "----onTransProgressChanged------");
                if (w35SyncFaceListener!=null) w35SyncFaceListener.syncProgressChanged(i);
            }

            @Override
            public void onTransCompleted() {
                Log.e(TAG, "----onTransCompleted------");
                if (w35SyncFaceListener!=null) w35SyncFaceListener.syncCompleted();
            }

            @Override
            public void onError(int ii) {
                Log.e(TAG, "----onError------="+ii);
                if (w35SyncFaceListener!=null) w35SyncFaceListener.syncError(ii);
            }
        }, 30);
    }







    //查询女性数据
    public void findWomenData(){
        if (crpBleConnection==null)return;
        // The period info only reaches the log.
        crpBleConnection.queryPhysiologcalPeriod(new CRPDevicePhysiologcalPeriodCallback() {
            @Override
            public void onPhysiologcalPeriod(CRPPhysiologcalPeriodInfo crpPhysiologcalPeriodInfo) {
                Log.e(TAG, "-------生理周期="+gson.toJson(crpPhysiologcalPeriodInfo));
            }
        });
    }







    //设置本地表盘
    public void sendLocalFace(int selectFaceId){
        if (crpBleConnection==null)return;
        // IDs 1 to 5 are sent as the same byte; any other value, such as 7 or -1, becomes 0.
        crpBleConnection.sendDisplayWatchFace(selectFaceId==5?(byte) 5:
                selectFaceId ==4?(byte) 4: selectFaceId==3?(byte) 3 :selectFaceId==2?(byte) 2 :selectFaceId ==1?(byte) 1 :(byte) 0);
    }


    /**
     * Maps weather text to a code by keyword, testing in this order and returning on the first
     * match. Text that matches nothing also gives 0, the same code as 多云, and weather must be
     * non-null. Example: 小雨转多云 contains 多云, which is tested before 雨, so it gives 0.
     */
    public int getWeatherStatus(String weather) {
        if (weather.contains("多云")) {
            return 0;
        } else if (weather.contains("雾")) {
            return 1;
        } else if (weather.contains("阴天")) {
            return 2;
        } else if (weather.contains("雨")) {
            return 3;
        } else if (weather.contains("雪")) {
            return 4;
        } else if (weather.contains("晴")) {
            return 5;
        } else if (weather.contains("沙尘暴")) {
            return 6;
        } else if (weather.contains("霾")) {
            return 7;
        }
        return 0;
    }


    //同步语言
    public void syncLanguage() {
        String str = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        Log.e(TAG, "---lanStr=" + str);
        // sendDeviceVersion gets 0x00 for any zh locale and 0x01 for every other language.
        if (str.equals("zh")) {
            crpBleConnection.sendDeviceVersion((byte) 0x00);
        } else {
            crpBleConnection.sendDeviceVersion((byte) 0x01);
        }
        //英文 0x00  中文 0x01  繁体 0x09
        if (str.equals("en")) {
            syncW35Language((byte) 0x00);
        }
        // Only en, zh-CN, zh-TW and zh-HK send a language command; other locales, such as fr or
        // zh-SG, send none.
        if (str.equals("zh") && country.equals("CN")) {
            syncW35Language((byte) 0x01);
        }
        if (str.equals("zh") && (country.equals("TW") || country.equals("HK"))) {
            syncW35Language((byte) 0x09);
        }
    }

    /**
     * Sends a system-wide broadcast with the given action and a params string extra, through the
     * Context passed to getInstance most recently.
     */
    private void sendIntentAction(String actionParams,String params){
        Intent intent =new Intent();
        intent.setAction(actionParams);
        intent.putExtra("params",params);
        mContext.sendBroadcast(intent);
    }


}
