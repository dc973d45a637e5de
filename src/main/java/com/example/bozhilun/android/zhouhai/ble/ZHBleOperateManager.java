/*
 * Bridges one ZH bracelet to the app through the ZhBraceletService held by MyApp. connZHDevice
 * registers a connection listener and a data listener before it connects. After that, the command
 * methods forward settings to the bracelet. The data callbacks go to an optional
 * ZHAllDeviceDataListener, and the step, heart and sleep records are turned into JSON and saved
 * through B30HalfHourDao and CommDBManager. Bracelet events such as connect, disconnect, sync
 * complete, music keys and camera trigger are rebroadcast as app Intents. Find-phone and hang-up
 * requests are handled on the phone itself. All state lives in one lazily created instance, so
 * every caller shares the same MAC address, listener slot, handler and parse buffers.
 */
package com.example.bozhilun.android.zhouhai.ble;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.commdbserver.CommConstant;
import com.example.bozhilun.android.commdbserver.CommDBManager;
import com.example.bozhilun.android.h8.utils.PhoneUtils;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.util.VerifyUtil;
import com.example.bozhilun.android.zhouhai.bean.W30HeartBean;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.yanzhenjie.permission.AndPermission;
import com.melrenia.zhbraceletsdk.bean.AlarmInfo;
import com.melrenia.zhbraceletsdk.bean.DeviceInfo;
import com.melrenia.zhbraceletsdk.bean.DrinkInfo;
import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.bean.MedicalInfo;
import com.melrenia.zhbraceletsdk.bean.MeetingInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.MusicInfo;
import com.melrenia.zhbraceletsdk.bean.SitInfo;
import com.melrenia.zhbraceletsdk.bean.SleepData;
import com.melrenia.zhbraceletsdk.bean.SleepInfo;
import com.melrenia.zhbraceletsdk.bean.SwitchInfo;
import com.melrenia.zhbraceletsdk.bean.UserInfo;
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo;
import com.melrenia.zhbraceletsdk.linstener.ConnectorListener;
import com.melrenia.zhbraceletsdk.linstener.SimplePerformerListener;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ZHBleOperateManager {
    private Gson gson = new Gson();
    /**
     * Read once in the private constructor and final, so if MyApp has no service when the
     * singleton is first built, it stays null for the life of the instance and every command
     * method below returns without doing anything.
     */
    private final ZhBraceletService zhBraceletService;
    private static final String TAG = "ZHBleOperateManager";
    /**
     * Equals 0, the what value that onConnect sends, so the handler treats that delayed message as
     * the connected signal.
     */
    private static final int CONN_SUCCESS_CODE = 0x00;
    /**
     * Set by connZHDevice before connecting and read back in onConnect to persist the address;
     * getMacAddress reads MyApp instead, not this field.
     */
    private String macAddress;

    private ZHBleOperateManager() {
        zhBraceletService = MyApp.getInstance().getZhBraceletService();
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * first creates the singleton. Both the delayed connected message and the setAfterConnOperate
     * runnables execute there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e(TAG, "-----msgWhat=" + msg.what);
            // Only what 0 triggers a broadcast; any other message is logged and dropped.
            if (msg.what == CONN_SUCCESS_CODE) {
                setBroadAction("com.example.bozhilun.android.w30s.ble.w37.connected", "");
            }
        }
    };

    //连接状态监听
    private final ConnectorListener connectorListener = new ConnectorListener() {
        @Override
        public void onConnect() {
            Log.e(TAG, "-----onConnect------");
            // Records the device type, name and MAC in memory and in preferences first. Receivers
            // of the connected broadcast, which is sent 500 ms later, can therefore already read
            // them.
            MyCommandManager.deviceType = DeviceType.ZHOUHAI;
            MyApp.getInstance().setDeviceTypeName("zhouhai");
            MyCommandManager.DEVICENAME = "W37";
            SharedPreferencesUtils.saveObject(MyApp.getContext(), "mylanya", "W37");
            MyApp.getInstance().setMacAddress(macAddress);
            SharedPreferencesUtils.saveObject(MyApp.getContext(), "mylanmac", macAddress);
            // What 0 is CONN_SUCCESS_CODE, so the handler turns this into the connected broadcast
            // half a second later.
            handler.sendEmptyMessageDelayed(0, 500);
        }

        @Override
        public void onDisconnect() {
            Log.e(TAG, "-----onDisconnect------");
            // Sent at once with an empty payload. The stored MAC and device name are left as they
            // are; only disZHDevice clears the MAC.
            setBroadAction("com.example.bozhilun.android.w30s.ble.w37.disconnected", "");
        }

        @Override
        public void onConnectFailed() {
            // A failed connection is only logged, so receivers get neither a connected nor a
            // disconnected broadcast for it.
            Log.e(TAG, "-----onConnectFailed------");
        }
    };
    private final SimplePerformerListener simplePerformerListener = new SimplePerformerListener() {
        @Override
        public void onResponseDeviceInfo(DeviceInfo infoBle) {
            // A null info is dropped before anything is stored or forwarded. The battery level and
            // version number are then written to preferences ahead of the listener callback.
            if (infoBle == null) return;
            Log.e(TAG, "-----设备信息=" + gson.toJson(infoBle));
            //get the battery.
            SharedPreferencesUtils.setParam(MyApp.getContext(), "w30_battery", infoBle.getDeviceBattery());
            //get the version.
            SharedPreferencesUtils.setParam(MyApp.getContext(), "w_version_code", String.valueOf(infoBle.getDeviceVersionNumber()));
            if (zhAllDeviceDataListener != null) {
                zhAllDeviceDataListener.ZHDeviceInfoBack(infoBle);
            }
        }

        @Override
        public void onResponseMotionInfo(MotionInfo motionInfo) {
            super.onResponseMotionInfo(motionInfo);
            // The listener gets the value even when it is null. Only the local save that follows
            // is skipped for null, and the heart and sleep callbacks follow the same order.
            if (zhAllDeviceDataListener != null) {
                zhAllDeviceDataListener.ZHDeviceSportBack(motionInfo);
            }
            if (motionInfo == null) return;
            Log.e(TAG, "-------onResponseMotionInfo=" + gson.toJson(motionInfo));
            analysisStep(motionInfo);
        }

        @Override
        public void onResponseWoHeartInfo(WoHeartInfo woHeartInfo) {
            super.onResponseWoHeartInfo(woHeartInfo);
            if (zhAllDeviceDataListener != null) {
                zhAllDeviceDataListener.ZHDeviceHeartBack(woHeartInfo);
            }
            // A non-null record is parsed into 48 half-hour slots and saved by analysisHeartData.
            if (woHeartInfo == null) return;
            Log.e(TAG, "-------onResponseWoHeartInfo=" + gson.toJson(woHeartInfo));
            analysisHeartData(woHeartInfo);
        }

        @Override
        public void onResponseHeartInfo(HeartInfo heartInfo) {
            // This callback has no null check and stores nothing. The measurement result is only
            // forwarded to the listener and logged.
            super.onResponseHeartInfo(heartInfo);
            if (zhAllDeviceDataListener != null) {
                zhAllDeviceDataListener.ZHDeviceDetectBack(heartInfo);
            }
            Log.e(TAG, "---------onResponseHeartInf=" + gson.toJson(heartInfo));
        }

        @Override
        public void onResponseSleepInfo(SleepInfo sleepInfo) {
            super.onResponseSleepInfo(sleepInfo);
            if (zhAllDeviceDataListener != null) {
                zhAllDeviceDataListener.ZHDeviceSleepBack(sleepInfo);
            }
            // Only non-null sleep records reach analysisSleepData, which itself throws and
            // swallows the error on an empty segment list.
            if (sleepInfo == null) return;
            Log.e(TAG, "---------onResponseSleepInfo=" + gson.toJson(sleepInfo));
            analysisSleepData(sleepInfo);
        }

        @Override
        public void onResponseComplete() {
            super.onResponseComplete();
            // The listener is told first, then every registered receiver gets the sync_complete
            // broadcast.
            if (zhAllDeviceDataListener != null) {
                zhAllDeviceDataListener.ZHDeviceResponseComplete();
            }
            Log.e(TAG, "-----onResponseComplete=");
            setBroadAction("com.example.bozhilun.android.w30s.ble.sync_complete", "");
        }

        @Override
        public void onResponseMusicControlCmd(int cmd) {
            super.onResponseMusicControlCmd(cmd);
            Log.e(TAG, "------onResponseMusicControlCmd=" + cmd);
            // Maps the bracelet's music key codes to app broadcasts: 1 pause, 3 previous, 4 next,
            // 5 volume up, 6 volume down. The checks are independent ifs, and any other code, 2
            // included, sends nothing.
            if (cmd == 1) {
                setBroadAction("com.example.bozhilun.android.pause", "");
            }
            if (cmd == 3)
                setBroadAction("com.example.bozhilun.android.last", "");
            if (cmd == 4)
                setBroadAction("com.example.bozhilun.android.next", "");
            if (cmd == 5)
                setBroadAction("com.example.bozhilun.android.volume_add", "");
            if (cmd == 6)
                setBroadAction("com.example.bozhilun.android.volume_reduce", "");
        }

        @Override
        public void onResponsePhoto() {
            super.onResponsePhoto();
            Log.e(TAG, "------onResponsePhoto------");
            // The bracelet's camera key becomes a take_photo broadcast with an empty payload.
            setBroadAction("com.example.bozhilun.android.w30s.ble.take_photo", "");
        }

        @Override
        public void onResponseCloseCall() {
            super.onResponseCloseCall();
            Log.e(TAG, "------onResponseCloseCall------");
            // Ends the current call on the phone. When the permission check fails it does nothing.
            breakOfPhone();
        }

        @Override
        public void onResponseCustomDialEffectImg(Bitmap bitmap) {
            // Only defers to the parent; the dial preview bitmap is neither stored nor forwarded.
            super.onResponseCustomDialEffectImg(bitmap);
        }

        @Override
        public void onResponseFindPhone() {
            super.onResponseFindPhone();
            Log.e(TAG, "------onResponseFindPhone------");
            // Plays a sound and vibrates once per request. Each request builds a new MediaPlayer.
            findPhone();
        }
    };
    /**
     * Single slot: each set replaces the previous listener, and null turns forwarding off while
     * the local saving goes on.
     */
    private ZHAllDeviceDataListener zhAllDeviceDataListener;

    public void setZhAllDeviceDataListener(ZHAllDeviceDataListener zhAllDeviceDataListener) {
        this.zhAllDeviceDataListener = zhAllDeviceDataListener;
    }

    private static ZHBleOperateManager zhBleOperateManager;

    /**
     * Lazily creates the one shared instance with a double null check under the class lock, so
     * concurrent first callers build it only once.
     */
    public static ZHBleOperateManager getInstance() {
        if (zhBleOperateManager == null) {
            synchronized (ZHBleOperateManager.class) {
                if (zhBleOperateManager == null)
                    zhBleOperateManager = new ZHBleOperateManager();
            }
        }
        return zhBleOperateManager;
    }

    /**
     * 绑定周海服务
     *
     * @param context
     */
    public void bindZHService(Context context) {
        // Only asks MyApp to start the service. It does not refresh zhBraceletService, which this
        // instance took when it was constructed.
        MyApp.getInstance().startZhouHaiService();
    }

    /**
     * 连接
     *
     * @param macAddress
     */
    public void connZHDevice(final String macAddress) {
        // With no service the call returns before storing the address, so onConnect would not see
        // it.
        if(zhBraceletService==null)return;
        // Kept so the connection callback can persist it once the bracelet answers.
        this.macAddress = macAddress;
        //getting ble state.
        zhBraceletService.addConnectorListener(connectorListener);
        //getting datas.
        zhBraceletService.addSimplePerformerListenerLis(simplePerformerListener);
        // Both listeners are added before connecting so that the first connection and data
        // callbacks are not missed.
        zhBraceletService.connectDevice(macAddress);
    }

    private String getMacAddress() {
        // Comes from MyApp, so it is null after disZHDevice and holds the new address only once
        // onConnect has run. The save methods below key their rows by it.
        return MyApp.getInstance().getMacAddress();
    }

    /**
     * 断开
     */
    public void disZHDevice() {
        // The stored MAC is cleared in memory and in preferences before the service disconnects,
        // even when the service is null.
        MyApp.getInstance().setMacAddress(null);
        SharedPreferencesUtils.saveObject(MyApp.getContext(), "mylanmac", "");
        if (zhBraceletService != null)
            zhBraceletService.disconnectDevice();
    }

    /**
     * 连接成功后需要将设置统一设置到手环
     */
    public void setAfterConnOperate() {
        final boolean isZH = VerifyUtil.isZh(MyApp.getInstance().getApplicationContext());
        //语言，时间，
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Language code 1 is used when VerifyUtil reports Chinese, otherwise 0.
                setDeviceLanguage(isZH ? 1 : 0);
            }
        }, 200);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                syncTimeData();
            }
        }, 200);
    }

    /**
     * 同步手环时间
     */
    public void syncTimeData() {
        if (zhBraceletService != null)
            zhBraceletService.syncTime();
    }

    /**
     * 同步所有数据
     */
    public void getAllDeviceData() {
        // Only requests a time sync. The records themselves arrive later through the
        // simplePerformerListener callbacks, ending with onResponseComplete.
        syncTimeData();
    }

    /**
     * 寻找手表
     */
    public void findZHPhone() {
        if (zhBraceletService != null)
            zhBraceletService.findDevice();
    }

    /**
     * 设置语言
     *
     * @param lan 语言代码
     */
    public void setDeviceLanguage(int lan) {
        if (zhBraceletService != null)
            zhBraceletService.setLanguagen(lan);
    }

    /**
     * 设置公英制
     *
     * @param flag true:公制;false:英制
     */
    public void setUnit(boolean flag) {
        if (zhBraceletService != null)
            zhBraceletService.setUnit(flag);
    }

    /**
     * 时间制式
     *
     * @param flag true:24小时制;false:12小时制
     */
    public void setTimeType(boolean flag) {
        if (zhBraceletService != null)
            zhBraceletService.setTimeFormat(flag);
    }

    /**
     * 持续心率
     *
     * @param flag true:持续心率；false：非持续心率
     */
    public void setContinuousHeart(boolean flag) {
        if (zhBraceletService != null)
            zhBraceletService.setContinuousHr(flag);
    }

    /**
     * 一直显示
     *
     * @param flag true:开;false:关
     */
    public void setScreenLight(boolean flag) {
        if (zhBraceletService != null)
            zhBraceletService.setBrightScreent(flag);
    }

    /**
     * 勿扰模式
     *
     * @param flag true:开;false:关
     */
    public void setNotDisturb(boolean flag) {
        if (zhBraceletService != null)
            zhBraceletService.setNotDisturb(flag);
    }

    /**
     * 进入拍照
     */
    public void intoTakePhoto() {
        if (zhBraceletService != null)
            zhBraceletService.openPhoto();
    }

    /**
     * 退出拍照
     */
    public void closeTakePhoto() {
        if (zhBraceletService != null)
            zhBraceletService.closePhoto();
    }

    /**
     * 设置步数目标
     *
     * @param targetStep
     */
    public void setStepGoalStep(int targetStep) {
        if (zhBraceletService != null)
            zhBraceletService.setUserTargetStep(targetStep);
    }

    /**
     * 开始测量
     */
    public void setStartMeasure() {
        if (zhBraceletService != null)
            zhBraceletService.openMeasurement();
    }

    /**
     * 停止测量
     */
    public void setCloseMeasure() {
        if (zhBraceletService != null)
            zhBraceletService.closeMeasurement();
    }

    /**
     * 消息推送
     *
     * @param info 标题（包名.推送信息）
     * @param type 类型（1：来电，2：SMS，3:qq,4:wx,5:面对面,120:其他）
     */
    public void setMessageNotification(String info, int type) {
        if (zhBraceletService == null) return;
        zhBraceletService.setRemind(info, type);
    }

    /**
     * 停止震动
     */
    public void cancelPhoneAlert() {
        if (zhBraceletService != null)
            zhBraceletService.closeCall();
    }

    /**
     * 回收设备
     */
    public void setRecyclerDevice() {
        if (zhBraceletService != null)
            zhBraceletService.factorySetting();
    }

    /**
     * @param alarmInfo 闹钟数据
     */
    public void setAllAlarmData(ArrayList<AlarmInfo> alarmInfo) {
        if (zhBraceletService == null) return;
        zhBraceletService.setAlarmData(alarmInfo);
    }

    /**
     * 音乐同步
     *
     * @param playStatus
     * @param volumeLevel
     * @param musicName
     */
    public void setMusicStatus(int playStatus, int volumeLevel, String musicName) {
        if (zhBraceletService == null) return;
        // Values are copied into the SDK bean unchecked. Range rules, if any, are left to the SDK.
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.setPlayState(playStatus);
        musicInfo.setVolumeLevel(volumeLevel);
        musicInfo.setMusicName(musicName);
        zhBraceletService.syncMusicInfo(musicInfo);
    }

    /**
     * 各种开关
     */
    public void setCommSwitchStatus() {
        // All five switches are always set on. Like the other methods, this one checks the
        // service for null.
        if (zhBraceletService == null) return;
        SwitchInfo switchInfo = new SwitchInfo(true, true,
                true, true, true);
        zhBraceletService.setSwitchState(switchInfo);
    }

    /**
     * 同步个人信息
     *
     * @param age     0~255
     * @param height  0-255
     * @param weight  0~255
     * @param userSex true:男；false：女
     */
    public void syncUserInfoData(int age, int height, int weight, boolean userSex) {
        if (zhBraceletService == null) return;
        UserInfo userInfo = new UserInfo(age, height, weight, userSex);
        zhBraceletService.setUserInfo(userInfo);
    }

    /**
     * 吃药提醒
     *
     * @param startH
     * @param startM
     * @param endH
     * @param endM
     * @param intervalM
     */
    public void setRemindMedicine(int startH, int startM, int endH, int endM, int intervalM) {
        if (zhBraceletService == null) return;
        // Hours, minutes and the interval pass through unchecked. The same holds for the sit and
        // drink reminders below, which fill their own bean types.
        MedicalInfo medicalInfo = new MedicalInfo();
        medicalInfo.setMedicalStartHour(startH);
        medicalInfo.setMedicalStartMin(startM);
        medicalInfo.setMedicalEndHour(endH);
        medicalInfo.setMedicalEndMin(endM);
        medicalInfo.setMedicalPeriod(intervalM);
        zhBraceletService.setMedicalInfo(medicalInfo);
    }

    /**
     * 长时间坐立提醒
     *
     * @param startH
     * @param startM
     * @param endH
     * @param endM
     * @param intervalM
     */
    public void setRemindLongSit(int startH, int startM, int endH, int endM, int intervalM) {
        if (zhBraceletService == null) return;
        SitInfo medicalInfo = new SitInfo();
        medicalInfo.setSitStartHour(startH);
        medicalInfo.setSitStartMin(startM);
        medicalInfo.setSitEndHour(endH);
        medicalInfo.setSitEndMin(endM);
        medicalInfo.setSitPeriod(intervalM);
        zhBraceletService.setSitInfo(medicalInfo);
    }

    /**
     * 喝水提醒
     *
     * @param startH
     * @param startM
     * @param endH
     * @param endM
     * @param intervalM
     */
    public void setRemindDrink(int startH, int startM, int endH, int endM, int intervalM) {
        if (zhBraceletService == null) return;
        DrinkInfo medicalInfo = new DrinkInfo();
        medicalInfo.setDrinkStartHour(startH);
        medicalInfo.setDrinkStartMin(startM);
        medicalInfo.setDrinkEndHour(endH);
        medicalInfo.setDrinkEndMin(endM);
        medicalInfo.setDrinkPeriod(intervalM);
        zhBraceletService.setDrinkInfo(medicalInfo);
    }

    /**
     * 会议提醒
     *
     * @param year
     * @param mouth
     * @param day
     * @param hour
     * @param min
     * @param flag  true：开；false：关闭
     */
    public void setRemindMeet(int year, int mouth, int day, int hour, int min, boolean flag) {
        if (zhBraceletService == null) return;
        MeetingInfo meetingInfo = new MeetingInfo();
        meetingInfo.setMeetingYear(year);
        meetingInfo.setMeetingMonth(mouth);
        meetingInfo.setMeetingDay(day);
        meetingInfo.setMeetingHour(hour);
        meetingInfo.setMeetingMin(min);
        meetingInfo.setMeetingEnable(flag);
        zhBraceletService.setMeetingInfo(meetingInfo);
    }

    /**
     * Parses only hour and minute, so every sleep time lands on the same base day. That is why an
     * interval that crosses midnight comes out negative and is corrected below.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);

    List<Integer> sleepResultList = new ArrayList<>();

    /**
     * 解析睡眠
     *
     * @param sleepInfo
     */
    private void analysisSleepData(SleepInfo sleepInfo) {
        try {
            sleepResultList.clear();
            List<SleepData> sleepDataList = sleepInfo.getSleepData();
            Map<String, String> sleepMap = new HashMap<>();
            // Start and end come from the first and last segments' start times. An empty segment
            // list throws here, and the catch below swallows it, so nothing is saved.
            sleepMap.put(CommConstant.W30_SLEEP_START_DATE, sleepDataList.get(0).getStartTime() + "");
            sleepMap.put(CommConstant.W30_SLEEP_END_DATE, sleepDataList.get(sleepDataList.size() - 1).getStartTime() + "");
            sleepMap.put(CommConstant.W30_SLEEP_DEEP_COUNT_TIME, sleepInfo.getSleepDeepTime() + "");//深睡
            sleepMap.put(CommConstant.W30_SLEEP_LOW_COUNT_TIME, sleepInfo.getSleepLightTime() + "");//浅睡
            sleepMap.put(CommConstant.W30_SLEEP_AWAKE_COUNT, sleepInfo.getSleepWakingNumber() + "");//清醒次数
            sleepMap.put(CommConstant.W30_SLEEP_COUNT_ALL_TIME, sleepInfo.getSleepTotalTime() + "");//总睡眠时间

            List<Integer> showSleepList = new ArrayList<>();
            // Each segment lasts until the next one starts; the last segment only marks the end
            // and adds no minutes.
            for (int i = 0; i < sleepDataList.size(); i++) {
                String starTime = sleepDataList.get(i).getStartTime();
                long sdTime = sdf.parse(starTime).getTime();
                if (i + 1 < sleepDataList.size()) {
                    String nextStarTime = sleepDataList.get(i + 1).getStartTime();
                    long nextSdTime = sdf.parse(nextStarTime).getTime();
                    // Minutes between this segment's start and the next one's. Example: 01:10 to
                    // 02:40 gives 5400000 ms / 60000 = 90 entries of this segment's type.
                    int intervalM = (int) ((nextSdTime - sdTime) / (1000 * 60));
                    int sleepType = Integer.valueOf(sleepDataList.get(i).getSleep_type());
                    // Example: 23:50 to 00:10 parses to -1420 minutes, and adding 1440 gives 20.
                    if (intervalM < 0) {//跨0点
                        intervalM += 24 * 60;
                    }
                    // One entry per minute with the SDK's state 1 to 5 (BraceletPacketBuilder: 1 start
                    // mark, 2 shallow, 3 deep, 4 awakening, 5 end mark). Any other type (the 23:00 head
                    // entry's 0) adds nothing for that interval.
                    for (int j = 0; j < intervalM; j++) {
                        if (sleepType == 1) {//入睡标记
                            showSleepList.add(1);
                        } else if (sleepType == 2) {//浅睡
                            showSleepList.add(2);
                        } else if (sleepType == 3) {//深睡
                            showSleepList.add(3);
                        } else if (sleepType == 4) {//醒来
                            showSleepList.add(4);
                        } else if (sleepType == 5) {//结束标记
                            showSleepList.add(5);
                        }
                    }
                }
            }
            // A start mark (1) is put at the start and at the end of the chart list.
            showSleepList.add(0, 1);
            showSleepList.add(1);
            sleepMap.put(CommConstant.W30_SLEEP_RESULT_SHOW, gson.toJson(showSleepList));
            // The detail row is keyed by the record's own sleep date and the current MAC; the
            // whole map, chart list included, is stored as one JSON string.
            B30HalfHourDao.getInstance().saveW30SleepDetail(sleepInfo.getSleepDate(), getMacAddress(), "sleep", gson.toJson(sleepMap));

            // This summary row takes its date from WatchUtils.obtainFormatDate(1), not from the
            // record, and passes 0 for the fourth duration argument.
            CommDBManager.getCommDBManager().saveCommSleepDbData("W30", getMacAddress(), WatchUtils.obtainFormatDate(1), sleepInfo.getSleepDeepTime(), sleepInfo.getSleepLightTime(), 0, sleepInfo.getSleepTotalTime(), sleepDataList.get(0).getStartTime(), sleepDataList.get(sleepDataList.size() - 1).getStartTime(), sleepInfo.getSleepWakingNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析今日运动数据
     *
     * @param motionInfo
     */
    private void analysisStep(MotionInfo motionInfo) {
        try {
            // The daily total is saved before the hourly detail is built. If building the detail
            // throws, the total is already stored.
            CommDBManager.getCommDBManager().saveCommCountStepDate("W30", getMacAddress(), motionInfo.getMotionDate(), motionInfo.getMotionStep());

            Map<String, String> stepMap = new HashMap<>();
            stepMap.put("countSteps", motionInfo.getMotionStep() + "");
            stepMap.put("countDiscance", motionInfo.getMotionDistance() + "");
            stepMap.put("countKcal", motionInfo.getMotionCalorie() + "");

            List<Map<String, String>> sportList = new ArrayList<>();
            // Each hourly value is labelled by the hour after its index: index 0 becomes "01:00",
            // index 8 "09:00", index 9 "10:00".
            for (int i = 0; i < motionInfo.getMotionData().size(); i++) {
                Map<String, String> stepValueMap = new HashMap<>();
                String starStr;
                if (i + 1 < 10) {
                    starStr = "0" + (i + 1) + ":00";
                } else {
                    starStr = (i + 1) + ":00";
                }
                stepValueMap.put("stepDate", starStr);
                stepValueMap.put("stepValue", motionInfo.getMotionData().get(i) + "");
                sportList.add(stepValueMap);
            }
            stepMap.put("stepDetail", gson.toJson(sportList));
            // The totals and the hourly list, itself nested as a JSON string, are saved as one
            // JSON row for the record's date.
            B30HalfHourDao.getInstance().saveW30SportData(motionInfo.getMotionDate(), getMacAddress(), "sport", gson.toJson(stepMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析历史心率
     *
     * @param heartData
     */
    private void analysisHeartData(WoHeartInfo heartData) {
        try {
            // These two lists are cleared here only. getHeartList works on its own listValues and
            // heartMap fields.
            tmLt.clear();
            w30HeartBeanList.clear();
            Map<String, String> heartMap = getHeartList(heartData);
            // getHeartList returns null when no slot was built. Any exception on the way, such as
            // a short sample list, ends in the catch, so neither row is written.
            if (heartMap.isEmpty()) return;
            B30HalfHourDao.getInstance().saveW30HeartDetail(heartData.getWoHeartDate(), getMacAddress(), "rate", gson.toJson(heartMap));
            // The common row is keyed by the date in the record.
            CommDBManager.getCommDBManager().saveCommHeartData("W37", getMacAddress(), heartData.getWoHeartDate(),
                    heartData.getWoHeartDayMax(), heartData.getWoHeartDayMin(), heartData.getWoHeartDayAvg());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<Integer> tmLt = new ArrayList<>();
    private List<W30HeartBean> w30HeartBeanList = new ArrayList<>();

    List<W30HeartBean> listValues;
    Map<String, String> heartMap;

    /**
     * 解析心率
     *
     * @param heartData
     */
    Map<String, String> getHeartList(WoHeartInfo heartData) {
        // Both fields are reused across calls, so the map returned by a call is the same object
        // the next call clears and refills.
        if (listValues != null) {
            listValues.clear();
        }
        if (heartMap != null) {
            heartMap.clear();
        }

        String dbString = heartData.getWoHeartDate();
        List<Integer> giveMeList = heartData.getWoHeartData();

        if (giveMeList != null && giveMeList.size() > 0) {
            List<Integer> intHeartList = new ArrayList<>();
            // Keeps only the even-indexed samples: 0, 2, 4 and so on. The odd positions are
            // skipped.
            for (int i = 0; i < giveMeList.size(); i += 2) {
                intHeartList.add(giveMeList.get(i));
            }

            if (!intHeartList.isEmpty()) {
                // Groups the kept samples three at a time into 48 half-hour slots. Slot i uses
                // indices 3i-3 to 3i-1, so at least 144 kept samples are needed; fewer throws when
                // the index runs past the list.
                for (int i = 1; i <= 48; i++) {
                    int sp = i * 3;
                    int avgDenominator = 0, avgNumerator = 0;
                    for (int j = sp - 3; j <= sp - 1; j++) {
                        // Only positive samples count toward the divisor, while all samples are
                        // summed. Example: 60, 0, 72 sums to 132 over 2 and gives 66.
                        if (intHeartList.get(j) > 0) {
                            avgDenominator++;
                        }
                        avgNumerator += intHeartList.get(j);
                    }
                    // With no positive sample the divisor becomes 1, so the slot averages the raw
                    // sum, which is 0 when all three are zero.
                    if (avgDenominator == 0) avgDenominator = 1;
                    int avgHeart = avgNumerator / avgDenominator;
                    String heartz = String.valueOf(avgHeart).split("[.]")[0];
                    // Averages below 50 are stored as 0. The split above leaves the integer text
                    // as it was.
                    if (Integer.valueOf(heartz) < 50)
                        heartz = "0";
                    // Converts the slot to a clock label through half-hours. Slot 3 gives 1.0, so
                    // hour 1 and minute 0 make "01:00". Slot 4 gives 1.5, so hour 1 and minute
                    // 5*60/10 = 30 make "01:30".
                    String timm = String.valueOf((i - 1) * 0.5);
                    String[] sp2 = timm.split("[.]");
                    int hour = 0, min = 0;
                    if (sp2.length < 2) {
                        hour = Integer.valueOf(sp2[0]);
                    } else {
                        hour = Integer.valueOf(sp2[0]);
                        min = ((Integer.valueOf(sp2[1]) * 60) / 10);
                    }
                    String shour;
                    if (hour <= 9) {
                        shour = "0" + hour;
                    } else {
                        shour = hour + "";
                    }
                    String smin;
                    if (min <= 9) {
                        smin = "0" + min;
                    } else {
                        smin = min + "";
                    }
                    String stratime = shour + ":" + smin;

                    if (listValues == null)
                        listValues = new ArrayList<>();
                    W30HeartBean w30HeartBean = new W30HeartBean(stratime, Integer.valueOf(heartz));
                    listValues.add(w30HeartBean);
                }
            }
        }
        // Null, not an empty map, when the sample list was null or empty.
        if (listValues == null || listValues.isEmpty())
            return null;
        String tojson = gson.toJson(listValues);
        if (heartMap == null)
            heartMap = new HashMap<>();
        // One entry, keyed by the record's date string, holding the 48 slots as JSON.
        heartMap.put(dbString, tojson);
        return heartMap;
    }

    private MediaPlayer mMediaPlayer;
    private Vibrator mVibrator;

    /**
     * 找手机
     */
    private void findPhone() {
        try {
            // Each request makes a new player for the raw music resource; an earlier player is not
            // stopped here.
            mVibrator = (Vibrator) MyApp.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            mMediaPlayer = new MediaPlayer();
            AssetFileDescriptor assetFileDescriptor = MyApp.getContext().getResources().openRawResourceFd(R.raw.music);
            try {
                mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),
                        assetFileDescriptor.getLength());
                // If preparing fails the player is released and the method returns before any
                // vibration. The descriptor is closed in either case.
                mMediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                mMediaPlayer.release();
                return;
            } finally {
                assetFileDescriptor.close();
            }
            mMediaPlayer.setVolume(0.5f, 0.5f);
            mMediaPlayer.setLooping(false);
            // Plays once without looping and frees itself when playback ends.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mMediaPlayer.start();

            // Start vibrating
            if (mVibrator.hasVibrator()) {
                // Pattern with repeat -1 runs once: wait 500 ms, vibrate 1000 ms, pause 500 ms,
                // vibrate 1000 ms.
                mVibrator.vibrate(new long[]{500, 1000, 500, 1000}, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 接到电话后挂电话
     * (需要权限：android.permission.ANSWER_PHONE_CALLS)
     */
    private void breakOfPhone() {
        try {
            // Android 9 (API 28) and later end the call through TelecomManager. Older versions go
            // through the PhoneUtils helpers.
            if (Build.VERSION.SDK_INT >= 28) {
                // Without ANSWER_PHONE_CALLS granted the request is silently ignored.
                if (!AndPermission.hasPermissions(MyApp.getContext(), Manifest.permission.ANSWER_PHONE_CALLS)) {
                    return;
                }
                // 通过TelecomManager挂断电话
                TelecomManager telecomManager = (TelecomManager) MyApp.getInstance().getApplicationContext().getSystemService(Context.TELECOM_SERVICE);
                if (telecomManager != null) {
                    telecomManager.endCall();
                }
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) MyApp.getContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                PhoneUtils.endPhone(MyApp.getContext(), telephonyManager);
                PhoneUtils.dPhone();
                PhoneUtils.endCall(MyApp.getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError error) {
            error.printStackTrace();
        }
    }

    private void setBroadAction(String actionString, String dataString) {
        Intent intent = new Intent();
        intent.setAction(actionString);
        // Every call in this class passes an empty string, so receivers always find an empty
        // broadcast_params extra.
        intent.putExtra("broadcast_params", dataString);
        MyApp.getInstance().sendBroadcast(intent);
    }


}
