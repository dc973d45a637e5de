/*
 * Drives a YAK-family wristband over BLE through the shared W37 operate manager. Each public
 * method builds a command with YakConstant, writes it, and parses the reply bytes in a callback
 * into beans for listeners. After a connection, setConnAfterOperate starts a chain on a
 * main-looper Handler, where each reply posts the next message number: time, device type, user
 * info, language, battery, home-UI features, save date, version, total steps, then step, heart,
 * blood pressure, SpO2, temperature, sleep, water, body fat and UV details, each saved as JSON in
 * a B30HalfHourDB row. The feature bean from the home-UI reply decides which optional steps run,
 * and a "yak_data_sync_complete" broadcast marks the end of the chain. Multi-packet reads gather
 * packets in closure lists or in shared fields and arrays, so only one read of each kind should
 * run at a time.
 */
package com.example.bozhilun.android.yak;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.b30.bean.B30HalfHourDB;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.bean.UserInfoBean;
import com.example.bozhilun.android.bleutil.Customdata;
import com.example.bozhilun.android.commdbserver.CommDBManager;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.l890.StringHelper;
import com.example.bozhilun.android.moyoung.bean.W35SleepBean;
import com.example.bozhilun.android.util.SpHelper;
import com.example.bozhilun.android.util.VerifyUtil;
import com.example.bozhilun.android.yak.bean.AppAlertStatusBean;
import com.example.bozhilun.android.yak.bean.SingleMeasureResult;
import com.example.bozhilun.android.yak.bean.YakAlarmBean;
import com.example.bozhilun.android.yak.bean.YakBloodBean;
import com.example.bozhilun.android.yak.bean.YakBloodSugarBean;
import com.example.bozhilun.android.yak.bean.YakBpSugarMaxAndMinBean;
import com.example.bozhilun.android.yak.bean.YakDetailFatBean;
import com.example.bozhilun.android.yak.bean.YakDetailHeartBean;
import com.example.bozhilun.android.yak.bean.YakDetailStepBean;
import com.example.bozhilun.android.yak.bean.YakDetailUVBean;
import com.example.bozhilun.android.yak.bean.YakDetailWaterBean;
import com.example.bozhilun.android.yak.bean.YakFunSupportBean;
import com.example.bozhilun.android.yak.bean.YakHeartBean;
import com.example.bozhilun.android.yak.bean.YakLongSitBean;
import com.example.bozhilun.android.yak.bean.YakMeasureData;
import com.example.bozhilun.android.yak.bean.YakMsgEvent;
import com.example.bozhilun.android.yak.bean.YakSpo2Bean;
import com.example.bozhilun.android.yak.bean.YakStepNumberBean;
import com.example.bozhilun.android.yak.bean.YakTemperatureBean;
import com.example.bozhilun.android.yak.interfaces.OnLongSitListener;
import com.example.bozhilun.android.yak.interfaces.OnYakAlarmReadListener;
import com.example.bozhilun.android.yak.interfaces.OnYakBloodListener;
import com.example.bozhilun.android.yak.interfaces.OnYakBloodSugarListener;
import com.example.bozhilun.android.yak.interfaces.OnYakCountStepListener;
import com.example.bozhilun.android.yak.interfaces.OnYakCurrStepListener;
import com.example.bozhilun.android.yak.interfaces.OnYakDetailHeartListener;
import com.example.bozhilun.android.yak.interfaces.OnYakDetailStepListener;
import com.example.bozhilun.android.yak.interfaces.OnYakFatListener;
import com.example.bozhilun.android.yak.interfaces.OnYakIsSuccessListener;
import com.example.bozhilun.android.yak.interfaces.OnYakMaxAndMinBpSugarListener;
import com.example.bozhilun.android.yak.interfaces.OnYakMeasureDataListener;
import com.example.bozhilun.android.yak.interfaces.OnYakSpo2DetailListener;
import com.example.bozhilun.android.yak.interfaces.OnYakSupportFunListener;
import com.example.bozhilun.android.yak.interfaces.OnYakTemperatureListener;
import com.example.bozhilun.android.yak.interfaces.OnYakUVListener;
import com.example.bozhilun.android.yak.interfaces.OnYakVersionListener;
import com.example.bozhilun.android.yak.interfaces.OnYakWatchThemeListener;
import com.example.bozhilun.android.yak.interfaces.OnYakWaterListener;
import com.example.bozhilun.android.yak.interfaces.SingleMeasureListener;
import com.example.bozhilun.android.yak.interfaces.YakAlarmCheckListener;
import com.example.bozhilun.android.yak.interfaces.YakAppAlertStatusListener;
import com.example.bozhilun.android.zhouhai.ble.W37BleOperateManager;
import com.example.bozhilun.android.zhouhai.ble.WriteBackDataListener;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.hl.hllog.HlLog;

/**
 * @ClassName: YakBleOperateManager
 * @Description: YAK 手环蓝牙操作管理类
 */
public class YakBleOperateManager {

    private static final String TAG = "YakBleOperateManager";
    /**
     * Lazily created single instance; getInstance is the only place that assigns it.
     */
    private static YakBleOperateManager yakBleOperateManager;
    /**
     * Builds every command byte array this class writes; the per-command layouts live there, not
     * here.
     */
    private YakConstant yakConstant = new YakConstant();
    /**
     * Taken from the application once, when the singleton is built; every write, YakMsg write and
     * disconnect in this class goes through it.
     */
    private final W37BleOperateManager w37BleOperateManager = MyApp.getInstance().getW37BleOperateManager();
    /**
     * Feature flags parsed from the home-UI reply (readYakHomeUIData) or from saved bytes
     * (parseSupportFunction). It stays null until one of them runs, and each null check below then
     * takes a fallback path: the support queries return false and the sync steps pick a default
     * next step.
     */
    private YakFunSupportBean mYakFunSupportBean;

    /**
     * Receives the total-step bean during the count-step step of the sync chain, before that bean
     * is saved to the database.
     */
    private OnYakCurrStepListener onYakCurrStepListener;

    public void setOnYakCurrStepListener(OnYakCurrStepListener onYakCurrStepListener) {
        this.onYakCurrStepListener = onYakCurrStepListener;
    }

    private YakAlarmBean yakAlarmBean;

    public YakAlarmBean getYakAlarmBean() {
        return yakAlarmBean;
    }

    public void setYakAlarmBean(YakAlarmBean yakAlarmBean) {
        this.yakAlarmBean = yakAlarmBean;
    }

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private YakBleOperateManager() {
    }

    /**
     * Double-checked lazy creation: the outer test skips the lock once the instance exists, and
     * the inner test stops two threads that both passed the outer test from each building one.
     */
    public static YakBleOperateManager getInstance() {
        if (yakBleOperateManager == null) {
            synchronized (YakBleOperateManager.class) {
                if (yakBleOperateManager == null) {
                    yakBleOperateManager = new YakBleOperateManager();
                }
            }
        }
        return yakBleOperateManager;
    }

    /**
     * Sync step used only for YAK23A devices (handler message 5). It sets the packet size to 185
     * without ACK, and whatever reply comes back starts the 720-byte sleep read.
     */
    private void setMtuValue() {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetMtu(185, false), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] responseData) {
                Log.i(TAG, "set mtu response backWriteData: ");
                getYakW23SleepDetailData();
            }
        });
    }

    /**
     * Reads sleep for YAK23A devices in two phases. Packets from the first command fill a 720-byte
     * buffer, and the end marker sends a second command whose reply carries the summary. Unlike
     * getYakSleepDetailData, this path ends the sync chain itself with the completion broadcast
     * instead of moving on to message 6.
     */
    private void getYakW23SleepDetailData() {
        Log.i(TAG, "getYakW23SleepDetailData: ");
        // Holds 12 packets of 60 bytes. Packets are placed by their index, so arrival order does
        // not matter, and slots of packets that never arrive stay zero. The buffer is captured by
        // the callbacks, so each call fills its own.
        byte[] sleepData = new byte[720];
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetSleepData(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] backData) {
                if (backData[4] == 0x3D && backData[1] == 0x02 && backData[2] == 0x10)//每个睡眠数据包
                {
                    // The packet index comes from byte 5. The bounds test keeps indexes 0..11 and
                    // needs 60 payload bytes after the 6-byte header; for example, index 3 fills
                    // bytes 180..239. A negative byte, a larger index or a short packet is
                    // dropped.
                    int packetIndex = backData[5];
                    if (packetIndex >= 0 && (packetIndex + 1) * 60 <= sleepData.length && backData.length >= 6 + 60)
                        System.arraycopy(backData, 6, sleepData, packetIndex * 60, 60);
                }
                // End of the packet stream. The summary command is sent only now, so the buffer is
                // complete when it is saved with the summary.
                if (backData[1] == 0x02 && backData[2] == 0x10 && backData[4] == 0x00)//数据发送结束
                {

                    w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakW23sleepResult(), new WriteBackDataListener() {
                        @Override
                        public void backWriteData(byte[] data) {
                            Log.i(TAG, "read sleep response: " + Arrays.toString(data) + "\n" + WatchUtils.bytesToHex(data));
                            // Only a reply whose bytes 1 and 2 are 2 and 72 is used. Each duration
                            // and time is built from a two-byte pair by WatchUtils.bytesToInt1.
                            if (data[1] == 2 && data[2] == 72) {
                                W35SleepBean sleepBean = new W35SleepBean();
                                sleepBean.setStartSleepTime(WatchUtils.bytesToInt1(new byte[]{data[5], data[6]}));
                                sleepBean.setEndSleepTime(WatchUtils.bytesToInt1(new byte[]{data[7], data[8]}));
                                sleepBean.setTotalTime(WatchUtils.bytesToInt1(new byte[]{data[9], data[10]}));
                                sleepBean.setSoberTime(WatchUtils.bytesToInt1(new byte[]{data[11], data[12]}));
                                sleepBean.setRestfulTime(WatchUtils.bytesToInt1(new byte[]{data[13], data[14]}));
                                sleepBean.setLightTime(WatchUtils.bytesToInt1(new byte[]{data[15], data[16]}));

                                // The labels are paired with the 720-byte buffer; there is one
                                // more label than there are bytes.
                                List<String> strings = getSleepTime();//创建时间数组
                                sleepBean.setSleepTimeList(strings);
                                List<Integer> sleepList = new ArrayList<>();
                                // Bytes are stored unsigned, so 0xFF is saved as 255, not -1.
                                for (byte b : sleepData) {
                                    int abc = Byte.toUnsignedInt(b);
                                    sleepList.add(abc);
                                }
                                sleepBean.setBodyMoveData(sleepList);
                                // Left empty: this path records the summary and the raw buffer,
                                // not stage segments.
                                List<W35SleepBean.DetailsBean> sleepDetails = new ArrayList<>();
                                sleepBean.setDetails(sleepDetails);

                                B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
                                // From 22:00 on, the night is filed under tomorrow's date. A read
                                // at 22:30 lands on the next day, while one at 21:59 has hour 21
                                // and stays on today.
                                int mHour = new Date().getHours();
                                if (mHour > 21)
                                    b30HalfHourDB.setDate(WatchUtils.getNextDate());
                                else
                                    b30HalfHourDB.setDate(WatchUtils.getCurrentDate());
                                b30HalfHourDB.setAddress(MyApp.getInstance().getMacAddress());
                                b30HalfHourDB.setType("w35_detail_sleep");
                                b30HalfHourDB.setOriginData(new Gson().toJson(sleepBean));
                                // Saved under type w35_detail_sleep, the same type and bean class
                                // the 144-slot path writes.
                                B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0);//保存

                                // Goes to the class's no-op listener field, not to any caller.
                                writeBackDataListener.backWriteData(sleepData);

                                // Closes the sync chain for YAK23A devices.
                                sendBroadCast("com.example.bozhilun.android.yak_data_sync_complete", "");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds 721 "HH:mm" labels one minute apart, starting at 22:00. The hour wraps from 23 to 00,
     * so the last label, 720 minutes later, is 10:00.
     */
    private List<String> getSleepTime() {
        List<String> sleepTimeList = new ArrayList<>();
        int v1 = 22;
        int v2 = 0;
        for (int i = 0; i <= 720; i++) {
            if (i > 0) {
                v2 = v2 + 1;
                // Rolling minute: when it reaches 60 the hour goes up and the minute resets, for
                // example 22:59 to 23:00.
                if (v2 % 60 == 0) {
                    v1 = v1 + 1;
                    v2 = 0;
                }
                if (v1 >= 24) {
                    v1 = v1 - 24;
                }
            }
            String s2 = v2 < 10 ? "0" + v2 : String.valueOf(v2);
            String s1 = v1 < 10 ? "0" + v1 : String.valueOf(v1);
            sleepTimeList.add(s1 + ":" + s2);
        }
        return sleepTimeList;
    }

    /**
     * Passes the address to the connection service with the "yak" tag. It does nothing when the
     * service is absent, and it catches and only prints any exception from the attempt.
     */
    public void connYakDevice(String macAddress) {
        try {
            if (MyApp.getInstance().getW37ConnStatusService() != null)
                MyApp.getInstance().getW37ConnStatusService().connBleForSearch(macAddress, "yak");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the sync chain on the main thread. Each case starts one read, and that read's callback
     * posts the next number. The normal order is 10 device type, 18 user info, 11 language, 12
     * battery, 13 home UI, 14 save date, 15 version, 17 total steps, 0 steps, 1 heart, 2 blood
     * pressure, 3 SpO2, 4 temperature, 5 sleep, 6 water, 7 body fat and 8 UV.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 136 carries a string. The other messages here are empty, so obj is null
            // and the cast gives null.
            String str = (String) msg.obj;
            switch (msg.what) {
                case 8:
                    getUVData();//获取UV数据
                    break;
                case 7:
                    getBodyFatData();//获取体脂数据
                    break;
                case 6:
                    getWaterData();//获取补水数据
                    break;
                // YAK23A devices take the MTU and 720-byte sleep path, which ends the chain. Other
                // devices use the 144-slot path, which goes on to water (6).
                case 5:
                    if (WatchUtils.isYAK23A(MyApp.getInstance().getConnectedDeviceName())) {
                        setMtuValue();
                    } else {
                        getYakSleepDetailData((WriteBackDataListener) null);//获取睡眠数据
                    }
                    break;
                case 4:
                    getTemp();//获取体温
                    break;
                case 3:
                    getSop2();//获取血氧
                    break;
                case 2:
                    getDtBp();//获取血压
                    break;
                case 1:
                    getDetailHeart();//获取心率
                    break;
                case 0:
                    getDetailStep();//获取详细步数
                    break;
                case 10://连接成功
                    setYakDeviceType(0);
                    break;
                case 11:
                    // For YAK23Pro the language is written instead of read: 1 for Chinese and 0
                    // otherwise, flipped by XOR before sending. So Chinese goes out as 0 and any
                    // other language as 1. Both branches then go on to the battery read.
                    if (WatchUtils.isYAK23Pro(MyApp.getInstance().getConnectedDeviceName())) {
                        int languageType = VerifyUtil.isZh(MyApp.getInstance().getApplicationContext()) ? 1 : 0;
                        setYakLanguageType(languageType ^ 1);//手环语言类型 需要取反
                    } else {
                        readYakLanguageType();//读取语言
                    }
                    break;
                case 13:
                    readYakHomeUIData((OnYakSupportFunListener) null, true);//读取主页UI
                    break;
                case 12:
                    getYakDeviceBattery();//获取电池
                    break;
                case 14:
                    getSportData();//获取最近一次数据保存日期
                    break;
                case 15:
                    getYakDeviceVersionData((OnYakVersionListener) null, true);//获取版本
                    break;
                case 17:
                    getCountStep();//计步
                    break;
                // Reads the saved user JSON. Every outcome goes on to message 11 after 50 ms: a
                // sent profile, a missing or empty record, a null parse, or an exception such as a
                // number-format failure inside syncYakUserInfoData. So bad profile data does not
                // stop the chain.
                case 18:
                    try {
                        String userStr = (String) SharedPreferencesUtils.readObject(MyApp.getInstance(), "saveuserinfodata");
                        Log.e(TAG, "userStr===" + userStr);
                        if (!WatchUtils.isEmpty(userStr)) {
                            UserInfoBean userInfoBean = new Gson().fromJson(userStr, UserInfoBean.class);
                            if (userInfoBean != null) {
                                // The language step waits for the user-info reply, so the two
                                // writes are not sent back to back.
                                syncYakUserInfoData(userInfoBean, new WriteBackDataListener() {
                                    @Override
                                    public void backWriteData(byte[] data) {
                                        handler.sendEmptyMessageDelayed(11, 50);//读取设备语言
                                    }
                                });
                            } else {
                                handler.sendEmptyMessageDelayed(11, 50);//读取设备语言
                            }
                        } else {
                            handler.sendEmptyMessageDelayed(11, 50);//读取设备语言
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, e.toString());
                        handler.sendEmptyMessageDelayed(11, 50);//读取设备语言
                    }
                    break;
                // Saves the address carried in obj as the current device address and announces the
                // connection by broadcast.
                case 136://设备地址
                    MyApp.getInstance().setMacAddress(str);
                    sendBroadCast("com.example.bozhilun.android.yak.connected", "");//连接成功
                    break;
            }
        }
    };

    /**
     * Shared no-op callback, used where a write needs a listener but the reply is ignored.
     */
    private final WriteBackDataListener writeBackDataListener = new WriteBackDataListener() {
        @Override
        public void backWriteData(byte[] data) {

        }
    };

    /**
     * False until the feature bean has been loaded.
     */
    public boolean supportNightBlood() {
        return mYakFunSupportBean != null && mYakFunSupportBean.isNightOxygenSwitch();
    }

    /**
     * Compares the bean's device type with 101. getYakDeviceVersionData overwrites that type from
     * the version name, but only when the bean already exists; false while the bean is null.
     */
    public boolean isP9Device() {
        return mYakFunSupportBean != null && mYakFunSupportBean.getDeviceType() == 101;
    }

    /**
     * 连接成功后同步时间，然后依次同步设置和数据
     */
    public void setConnAfterOperate() {
        // Entry point of the sync chain. Once the time write replies, device-type message 10
        // follows 50 ms later.
        syncYakTime(new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                handler.sendEmptyMessageDelayed(10, 50);
            }
        });
    }

    /**
     * Message 14. A save date of 0, which includes a reply shorter than 5 bytes, ends the sync
     * with the completion broadcast. Any other value goes on to the version read one second later.
     */
    private void getSportData() {
        getDeviceSaveDate((saveDate, isCheck) -> {
            if (saveDate == 0) {
                sendBroadCast("com.example.bozhilun.android.yak_data_sync_complete", "");
            } else {
                handler.sendEmptyMessageDelayed(15, 1000);
            }
        });
    }

    /**
     * Message 17. Passes the total-step bean to the registered listener and saves it as
     * detail_step for today. It goes on to message 0 only if the save reports success, so a failed
     * save stops the chain here.
     */
    private void getCountStep() {
        getYakCountStep(new OnYakCountStepListener() {
            @Override
            public void countStepDetail(YakStepNumberBean yakStepNumberBean) {
                B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
                b30HalfHourDB.setAddress(MyApp.getInstance().getMacAddress());
                b30HalfHourDB.setDate(WatchUtils.getCurrentDate());
                b30HalfHourDB.setType("detail_step");
                b30HalfHourDB.setOriginData(new Gson().toJson(yakStepNumberBean));
                if (onYakCurrStepListener != null)
                    onYakCurrStepListener.onCurrStepAdBattery(yakStepNumberBean);
                // saveOriginData's boolean result decides whether the chain continues.
                if (B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0))
                    handler.sendEmptyMessageDelayed(0, 500);
            }
        });
    }

    /**
     * Message 0. Saves the 48 step values as type sport and, as with total steps, continues to
     * message 1 only on a successful save.
     */
    private void getDetailStep() {
        getYakDetailStep(new OnYakDetailStepListener() {
            @Override
            public void onDetailStepData(YakDetailStepBean yakDetailStepBean) {
                B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
                b30HalfHourDB.setDate(WatchUtils.getCurrentDate());
                b30HalfHourDB.setAddress(MyApp.getInstance().getMacAddress());
                b30HalfHourDB.setType("sport");
                b30HalfHourDB.setOriginData(new Gson().toJson(yakDetailStepBean));
                if (B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0))
                    handler.sendEmptyMessageDelayed(1, 500);
            }
        });
    }

    /**
     * Message 1. A null bean skips saving but still moves on. Otherwise the bean is saved, and its
     * max, min and average also go to the common heart table under the YAK tag.
     */
    private void getDetailHeart() {
        getYakDetailHeart(new OnYakDetailHeartListener() {
            @Override
            public void yakDetailHeartData(YakDetailHeartBean yakDetailHeartBean) {
                if (yakDetailHeartBean == null) {
                    handler.sendEmptyMessageDelayed(2, 500);
                    return;
                }
                B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
                b30HalfHourDB.setDate(WatchUtils.getCurrentDate());
                b30HalfHourDB.setAddress(MyApp.getInstance().getMacAddress());
                b30HalfHourDB.setType("rate");
                b30HalfHourDB.setOriginData(new Gson().toJson(yakDetailHeartBean));
                B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0);//保存
                // The common table gets only the three summary values, keyed by device tag,
                // address and today's date.
                CommDBManager.getCommDBManager().saveCommHeartData("YAK", MyApp.getInstance().getMacAddress(),
                        WatchUtils.getCurrentDate(), yakDetailHeartBean.getMaxHeartValue(),
                        yakDetailHeartBean.getMinHeartValue(), yakDetailHeartBean.getAvgHeartValue());
                handler.sendEmptyMessageDelayed(2, 500);
            }
        });
    }

    /**
     * Message 2. A null list ends the whole sync with the completion broadcast. Otherwise SpO2 (3)
     * comes next, unless the feature bean exists, lacks oxygen data and has temperature data; in
     * that case it jumps to temperature (4).
     */
    private void getDtBp() {
        getYakBloodDetail(bloodList -> {
            if (bloodList == null) {
                sendBroadCast("com.example.bozhilun.android.yak_data_sync_complete", "");
                return;
            }
            B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
            b30HalfHourDB.setDate(WatchUtils.getCurrentDate());
            b30HalfHourDB.setAddress(MyApp.getInstance().getMacAddress());
            b30HalfHourDB.setType("yak_detail_blood");
            b30HalfHourDB.setOriginData(new Gson().toJson(bloodList));
            B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0);//保存
            if (mYakFunSupportBean == null) {
                handler.sendEmptyMessageDelayed(3, 500);
            } else if (mYakFunSupportBean.isSupportOxygenData()) {
                handler.sendEmptyMessageDelayed(3, 500);
            } else if (mYakFunSupportBean.isSupportTempData()) {
                handler.sendEmptyMessageDelayed(4, 500);
            } else {
                handler.sendEmptyMessageDelayed(3, 500);
            }
        });
    }

    /**
     * Start time of the last SpO2 read, used by the 600 ms guard in getSop2.
     */
    private long time = 0;

    /**
     * Synchronized and guarded, so two triggers close together start only one read. For example, a
     * second call 400 ms after the first returns at once, and the chain continues from the first
     * read's callback.
     */
    private synchronized void getSop2() {
        Log.i(TAG, "getSop2: " + (System.currentTimeMillis() - time));
        //600毫秒内不重复读取血氧
        if (System.currentTimeMillis() - time < 600)
            return;
        time = System.currentTimeMillis();
        readYakSpo2(new OnYakSpo2DetailListener() {
            @Override
            public void yakSpo2DetailData(YakSpo2Bean yakSpo2Bean) {
                B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
                b30HalfHourDB.setDate(WatchUtils.getCurrentDate());
                b30HalfHourDB.setAddress(MyApp.getInstance().getMacAddress());
                b30HalfHourDB.setType("yak_detail_spo2");
                b30HalfHourDB.setOriginData(new Gson().toJson(yakSpo2Bean));
                B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0);//保存
                // Temperature (4) comes next when it is supported or when the features are
                // unknown; otherwise the chain jumps to sleep (5).
                if (mYakFunSupportBean == null) {
                    handler.sendEmptyMessageDelayed(4, 500);
                } else if (mYakFunSupportBean.isSupportTempData()) {
                    handler.sendEmptyMessageDelayed(4, 500);
                } else {
                    handler.sendEmptyMessageDelayed(5, 500);
                }
            }
        });
    }

    /**
     * Message 4. Saves the temperature bean and always goes on to sleep (5).
     */
    private void getTemp() {
        readYakTemperature(new OnYakTemperatureListener() {
            @Override
            public void yakTemperatureData(YakTemperatureBean yakTemperatureBean) {
                B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
                b30HalfHourDB.setDate(WatchUtils.getCurrentDate());
                b30HalfHourDB.setAddress(MyApp.getInstance().getMacAddress());
                b30HalfHourDB.setType("yak_detail_tem");
                b30HalfHourDB.setOriginData(new Gson().toJson(yakTemperatureBean));
                B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0);//保存
                handler.sendEmptyMessageDelayed(5, 500);
            }
        });
    }

    public void disConnectBle(String mac) {
        w37BleOperateManager.disBleDeviceByMac(mac);
    }

    /**
     * 同步时间
     */
    public void syncYakTime(WriteBackDataListener writeBackDataListener, int messageId) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSyncTime(), writeBackDataListener);
    }

    public void syncYakTime(WriteBackDataListener writeBackDataListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSyncTime(), writeBackDataListener);
    }

    /**
     * 同步用戶信息
     */
    public void syncYakUserInfoData(UserInfoBean userInfoBean, WriteBackDataListener writeBackDataListener) {
        // The defaults, including a step goal of 8000 when no b30Goal is saved, go out unchanged
        // when the birthday is empty. Sex, weight and height are only read inside that branch.
        int step = (int) SharedPreferencesUtils.getParam(MyApp.getInstance(), "b30Goal", 8000);
        int month = 1;
        int day = 11;
        int sex = 1;
        int birY = 2000;
        int weight = 60;
        int height = 170;
        if (!WatchUtils.isEmpty(userInfoBean.getBirthday())) {
            // Expects year-month-day: "1990-05-20" gives 1990, 5, 20. Any other number of parts
            // keeps the default date but still reads sex, weight and height.
            String[] birdStr = userInfoBean.getBirthday().split("-");
            if (birdStr.length == 3) {
                birY = Integer.parseInt(birdStr[0]);
                month = Integer.parseInt(birdStr[1]);
                day = Integer.parseInt(birdStr[2]);
            }
            // The device's sex flag is the inverse of the one computed here. "F" gives 1 and goes
            // out as 0; anything else goes out as 1.
            int sex2 = "F".equals(userInfoBean.getSex()) ? 1 : 0;//注意：设备是性别 是反的
            sex = (sex2 ^ 1);
            // Strips spaces and the unit, so "65 kg" becomes 65. A null value, or a decimal such
            // as "65.5", throws out of this method; the case-18 handler catches that.
            String weiStr = userInfoBean.getWeight().trim().replace(" ", "").replace("kg", "").replace("lb", "");
            weight = Integer.parseInt(weiStr);
            String heightStr = userInfoBean.getHeight().trim().replace(" ", "").replace("cm", "").replace("in", "");
            height = Integer.parseInt(heightStr);
        }
        // A null listener falls back to the no-op field, so the write always has a callback.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.syncYakUserInfo(step, birY, month, day, sex, weight, height),
                writeBackDataListener != null ? writeBackDataListener : this.writeBackDataListener);
    }

    /**
     * 设置设备类型
     */
    public void setYakDeviceType(int deviceType) {
        // Chain step 10. The reply, whatever its content, triggers the user-info step (18) 50 ms
        // later.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetDeviceType(deviceType), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                //同步用户信息
                handler.sendEmptyMessageDelayed(18, 50);
            }
        });
    }

    public void setYakDeviceType(int deviceType, WriteBackDataListener writeBackDataListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetDeviceType(deviceType), writeBackDataListener);
    }

    /**
     * 获取版本号
     */
    public void getYakDeviceVersionData(final OnYakVersionListener onYakVersionListener) {
        // Public form that never advances the sync chain.
        getYakDeviceVersionData(onYakVersionListener, false);
    }

    /**
     * Replies shorter than 10 bytes are ignored. A matching reply carries two 5-byte fields, at
     * bytes 5..9 and 10..14. Each is written out as hex and decoded back to text, giving the two
     * version names passed to the listener.
     */
    private void getYakDeviceVersionData(final OnYakVersionListener onYakVersionListener, final boolean isSyncData) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.getDeviceVersion(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data.length < 10)
                    return;
                if (data[0] == (byte) 0xDE
                        && data[1] == (byte) 0x01
                        && data[2] == (byte) 0x05
                        && data[4] == 10) {
                    StringBuilder bleFirmware = new StringBuilder();
                    for (int i = 5; i < 10; i++)
                        bleFirmware.append(Customdata.byteToHex(data[i]));
                    String bleVersionName = WatchUtils.convertHexToString(bleFirmware.toString());
                    StringBuilder f37_firmware = new StringBuilder();
                    for (int i = 10; i < 15; i++)
                        f37_firmware.append(Customdata.byteToHex(data[i]));
                    String f37_version = WatchUtils.convertHexToString(f37_firmware.toString());
                    // The device type is derived from the first version name only when the feature
                    // bean already exists. A call made before any home-UI read leaves isP9Device
                    // false.
                    if (mYakFunSupportBean != null) {
                        int deviceType = yakConstant.transDeviceType(bleVersionName);
                        mYakFunSupportBean.setDeviceType(deviceType);
                    }
                    if (onYakVersionListener != null)
                        onYakVersionListener.onVersionNameAdCode(bleVersionName, f37_version);
                    // In the sync chain the next step is the total-step read (17).
                    if (isSyncData)
                        handler.sendEmptyMessageDelayed(17, 50);
                }
            }
        });
    }

    /**
     * 获取app主页UI
     */
    public void getYakHomeUIData(final OnYakSupportFunListener onYakSupportFunListener) {
        // Public form that refreshes the features without continuing the sync chain.
        readYakHomeUIData(onYakSupportFunListener, false);
    }

    private void readYakHomeUIData(final OnYakSupportFunListener onYakSupportFunListener, final boolean isSyncData) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.getHomeUIData(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                // Replaces the shared feature bean on every reply, whoever called. Every later
                // feature check, including which sync steps run, uses the latest read.
                mYakFunSupportBean = YakParseUtils.analysisSupportFunData(data);
                Log.e("zdw", mYakFunSupportBean.toString());
                if (onYakSupportFunListener != null)
                    onYakSupportFunListener.yakHomeSupportFun(mYakFunSupportBean);
                if (isSyncData)//设置成功后同步数据
                    handler.sendEmptyMessageDelayed(14, 50);

                /**
                 * 保存yak 设备的 支持的功能
                 */
                SpHelper.putSupportFunction(data);
                // Posted after the raw bytes are saved through SpHelper.
                EventBus.getDefault().post(new YakMsgEvent(1));

            }
        });
    }

    /**
     * Fills the feature bean from saved bytes only when no live reply has set it, so a fresh
     * home-UI read always takes precedence.
     */
    public void parseSupportFunction(byte[] data) {
        if (mYakFunSupportBean == null)
            mYakFunSupportBean = YakParseUtils.analysisSupportFunData(data);
    }

    public YakFunSupportBean getYakSupport() {
        return mYakFunSupportBean;
    }

    /**
     * 设置设备系统语言
     */
    public void setYakLanguageType(int languageType) {
        // Step 11 for YAK23Pro. The reply triggers the battery read (12).
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetDeviceLanguage(languageType), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                handler.sendEmptyMessageDelayed(12, 50);
            }
        });
    }

    /**
     * Sends the same language command without advancing the chain.
     */
    public void setYakLanguageNoBack(final int languageType) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetDeviceLanguage(languageType), writeBackDataListener);
    }

    /**
     * 读取设备系统语言
     */
    public void readYakLanguageType() {
        // Step 11 for other devices. The reply is not parsed; it only triggers the battery read
        // (12).
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadDeviceLanguage(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                handler.sendEmptyMessageDelayed(12, 50);
            }
        });
    }


    public void readYakLanguageType(WriteBackDataListener writeBackDataListener) {
        Log.e("zdw", "读取语言");
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadDeviceLanguage(), writeBackDataListener);
    }

    /**
     * 设置时间格式
     */
    public void setYakTimeFormat(boolean isTimeSystem24) {
        Log.e("zdw", "设置时间===24小时？=" + isTimeSystem24);
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetTimeType(isTimeSystem24), writeBackDataListener);
    }


    /**
     * Write-only toggle: the reply goes to the no-op listener, so the caller learns nothing about
     * success.
     */
    public void setSwitchLight(boolean open) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetWrist(open), writeBackDataListener);
    }

    /**
     * The read-backs below share one shape. Each sends a read command and hands the listener the
     * flag that a YakParseUtils method parses from the reply; with a null listener the result is
     * dropped.
     */
    public void readSwitchLightStatus(final OnYakIsSuccessListener onYakIsSuccessListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadWrist(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(YakParseUtils.isOpenSwitchLight(data));
            }
        });
    }

    public void setAllHeartStatus(boolean open) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakAllHeart(open), writeBackDataListener);
    }

    public void readAllHeartStatus(final OnYakIsSuccessListener onYakIsSuccessListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadAllHeart(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(YakParseUtils.isOpenHeart(data));
            }
        });
    }

    /**
     * 设置DNT
     *
     * @param open 是否开启
     */
    public void setNotDisturb(boolean open) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakDisturb(open), writeBackDataListener);
    }

    public void readNotDisturb(final OnYakIsSuccessListener onYakIsSuccessListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadDisturb(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(YakParseUtils.isOpenDNT(data));
            }
        });
    }

    /**
     * 设置夜间血压开关
     *
     * @param open 是否开启
     */
    public void setNightBlood(boolean open) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetNightBlood(open), writeBackDataListener);
    }

    /**
     * 读取夜间血压开关状态
     */
    public void readNightBlood(final OnYakIsSuccessListener onYakIsSuccessListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadNightBlood(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(YakParseUtils.isOpenNightBlood(data));
            }
        });
    }

    /**
     * 设置MTU 修改包的大小
     *
     * @param packetSize
     */
    public void setMtu(int packetSize, boolean isNeedACK) {
        // Unlike setMtuValue, the caller chooses the size and the ACK flag, and the reply is
        // ignored.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetMtu(packetSize, isNeedACK), writeBackDataListener);
    }

    /**
     * 设置自动血压开关
     */
    public void setAutoBlood(boolean open) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetAutoBlood(open), writeBackDataListener);
    }

    /**
     * The five auto-measurement read-backs all use parseAutoSwitch, so they depend on the same
     * reply layout.
     */
    public void readAutoBlood(final OnYakIsSuccessListener onYakIsSuccessListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.readAutoBlood(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(YakParseUtils.parseAutoSwitch(data));
            }
        });
    }

    /**
     * 设置自动体温开关
     */
    public void setAutoTemp(boolean open) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetAutoTemp(open), writeBackDataListener);
    }

    public void readAutoTemp(final OnYakIsSuccessListener onYakIsSuccessListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.readAutoTemp(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(YakParseUtils.parseAutoSwitch(data));
            }
        });
    }

    /**
     * 设置自动UV开关
     */
    public void setAutoUV(boolean open) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetAutoUV(open), writeBackDataListener);
    }

    public void readAutoUV(final OnYakIsSuccessListener onYakIsSuccessListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.readAutoUV(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(YakParseUtils.parseAutoSwitch(data));
            }
        });
    }

    /**
     * 设置自动体脂开关
     */
    public void setAutoFat(boolean open) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetAutoFat(open), writeBackDataListener);
    }

    public void readAutoFat(final OnYakIsSuccessListener onYakIsSuccessListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.readAutoFat(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(YakParseUtils.parseAutoSwitch(data));
            }
        });
    }

    /**
     * 设置自动补水开关
     */
    public void setAutoWater(boolean open) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetAutoWater(open), writeBackDataListener);
    }

    public void readAutoWater(final OnYakIsSuccessListener onYakIsSuccessListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.readAutoWater(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(YakParseUtils.parseAutoSwitch(data));
            }
        });
    }

    /**
     * 设置血压异常预警
     */

    public void setWarnBlood(boolean open) {
        // The thresholds are fixed at 100, 70, 120 and 60; only the switch comes from the caller.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.setBloodWarnStatus(open, 100, 70, 120, 60), writeBackDataListener);
    }

    /**
     * The five warning read-backs all use parseWarnStatus.
     */
    public void readWarnBlood(final OnYakIsSuccessListener onYakIsSuccessListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.readBloodWarnStatus(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(YakParseUtils.parseWarnStatus(data));
            }
        });
    }

    /**
     * 设置紫外线异常预警
     */

    public void setWarnUV(boolean open) {
        // The thresholds are fixed at 100 and 60.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.setUVWarnStatus(open, 100, 60), writeBackDataListener);
    }

    public void readWarnUV(final OnYakIsSuccessListener onYakIsSuccessListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.readUVWarnStatus(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(YakParseUtils.parseWarnStatus(data));
            }
        });
    }

    /**
     * 设置体脂异常预警
     */

    public void setWarnFat(boolean open) {
        // The thresholds are fixed at 110 and 70, the same pair used for water and heart.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.setBodyFatWarnStatus(open, 110, 70), writeBackDataListener);
    }

    public void readWarnFat(final OnYakIsSuccessListener onYakIsSuccessListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.readBodyFatWarnStatus(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(YakParseUtils.parseWarnStatus(data));
            }
        });
    }

    /**
     * 设置补水异常预警
     */

    public void setWarnWater(boolean open) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.setWaterWarnStatus(open, 110, 70), writeBackDataListener);
    }

    public void readWarnWater(final OnYakIsSuccessListener onYakIsSuccessListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.readWaterWarnStatus(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(YakParseUtils.parseWarnStatus(data));
            }
        });
    }

    /**
     * 设置心率异常预警
     */

    public void setWarnHeart(boolean open) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.setHeartWarnStatus(open, 110, 70), writeBackDataListener);
    }

    public void readWarnHeart(final OnYakIsSuccessListener onYakIsSuccessListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.readHeartWarnStatus(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(YakParseUtils.parseWarnStatus(data));
            }
        });
    }


    public void setWeather(int maxTemp, int minTemp, int currentTemp, int airQuality, String localName) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.setWeather(maxTemp, minTemp, currentTemp, airQuality, localName), writeBackDataListener);
    }

    /**
     * 通知设备发出声音震动，方便查找到此设备；
     */
    public void setFindWatch() {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakFindWatch(), writeBackDataListener);
    }

    /**
     * 取消手机来电提醒状态
     */
    public void cancelPhoneMsg(int state) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakCancelPhoneStatus(state), writeBackDataListener);
    }

    /**
     * 手环回收，重新激活
     */
    public void recyclerYakDevice() {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakDeviceRecycler(), writeBackDataListener);
    }

    public void recyclerYakDevice(WriteBackDataListener writeBackDataListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakDeviceRecycler(), writeBackDataListener);
    }

    /**
     * 单相机控制
     */
    public void setYakTakePhotoStatus(boolean open, final OnYakIsSuccessListener onYakIsSuccessListener) {
        // Reports success only. A reply with bytes 0 and 1 matching and byte 5 equal to 1 calls
        // the listener with true; any other reply calls nothing, so callers never receive false.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetTakePhotoStatus(open), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data[0] == (byte) 0xDE && data[1] == (byte) 0x03 && data[5] == 1) {
                    if (onYakIsSuccessListener != null)
                        onYakIsSuccessListener.isOperateSuccess(true);
                }
            }
        });
    }

    /**
     * 设置运动目标
     */
    public void setSportGoal(int goal) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetSportGoal(goal), writeBackDataListener);
    }

    /**
     * 设置手环单次心率，血压检测
     */
    public void yakOnceMeasure(boolean status, final OnYakMeasureDataListener onYakMeasureDataListener) {
        // One bean per call, filled across two replies. The heart reply (byte 2 = 7) sets byte 8
        // as the heart rate. The blood-pressure reply (byte 2 = 8) sets bytes 8 and 9, and only
        // then is the listener called, so a heart value alone never reaches it.
        final YakMeasureData yakMeasureData = new YakMeasureData();
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakOnceMeasureStatus(status), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data.length == 0)
                    return;
                if (data[0] == (byte) 0xBE && data[1] == (byte) 0x02 && data[2] == 0x07) {
                    yakMeasureData.setHeartValue(data[8] & 0xFF);
                }
                if (data[0] == (byte) 0xBE && data[1] == (byte) 0x02 && data[2] == 0x08) {
                    yakMeasureData.setHeightBpValue(data[8] & 0xFF);
                    yakMeasureData.setLowBpValue(data[9] & 0xFF);
                    if (onYakMeasureDataListener != null)
                        onYakMeasureDataListener.onYakMeasureData(yakMeasureData);
                }
            }
        });
    }

    /**
     * 读取设备表盘主题
     */
    public void readYakWatch(final OnYakWatchThemeListener onYakWatchThemeListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadWatchTheme(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data.length == 0)
                    return;
                // Only the reply with byte 4 equal to 2 carries the watch-face fields; other
                // replies are ignored.
                if (data[0] == (byte) 0xDE && data[1] == (byte) 0x01 && data[4] == 0x02) {
                    int countByte = data[5] & 0xFF;//表盘总数
                    int currentWatch = data[6] & 0XFF;//当前表盘
                    if (onYakWatchThemeListener != null) {
                        onYakWatchThemeListener.onThemeCount(countByte, currentWatch);
                    }

                }
            }
        });
    }

    /**
     * 选择手表表盘
     */
    public void selectYakWatchFace(int countNumber, int watchFace) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetWatchTheme(countNumber, watchFace), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {


            }
        });
    }


    /**
     * 读取久坐数据
     */
    public void readYakLongSitData(final OnLongSitListener onLongSitListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.readYakLongSit(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                YakLongSitBean yakLongSitBean = YakParseUtils.analysisLongSitData(data);
                if (onLongSitListener != null)
                    onLongSitListener.longSitData(yakLongSitBean);
            }
        });
    }

    /**
     * 设置久坐数据
     */
    public void setYakLongSitData(boolean isSwitch, int startHour, int startMin,
                                  int endHour, int endMin, boolean isAllWeek, int interval,
                                  final OnYakIsSuccessListener onYakIsSuccessListener) {
        // Packs the arguments into one bean so YakConstant can build the command from it.
        YakLongSitBean yakLongSitBean = new YakLongSitBean(isSwitch, startHour, startMin, endHour, endMin, isAllWeek, interval);
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.setYakLongSitData(yakLongSitBean), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                // An empty reply reports false. A non-empty reply reports true only when bytes 0,
                // 1 and 5 match; otherwise nothing is called.
                if (data.length == 0) {
                    if (onYakIsSuccessListener != null)
                        onYakIsSuccessListener.isOperateSuccess(false);
                } else {
                    if (data[0] == (byte) 0xDE && data[1] == (byte) 0x03 && data[5] == 1) {
                        if (onYakIsSuccessListener != null)
                            onYakIsSuccessListener.isOperateSuccess(true);
                    }
                }

            }
        });
    }

    /**
     * 读取手环电量
     */
    public void getYakDeviceBattery() {
        // Chain step 12. When the header matches, battery byte 5 is read unsigned (0..255) and
        // saved under "batter". The home-UI step (13) follows whatever the reply was, except an
        // empty reply, which returns before it and stops the chain.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetBattery(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data.length == 0)
                    return;
                if (data[0] == (byte) 0xDE && data[2] == 0x04) {
                    int battery = data[5] & 0xFF;
                    SharedPreferencesUtils.setParam(MyApp.getContext().getApplicationContext(), "batter", battery);
                }
                handler.sendEmptyMessageDelayed(13, 50);
            }
        });
    }

    public void getYakDeviceBattery(WriteBackDataListener writeBackDataListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetBattery(), writeBackDataListener);
    }

    /**
     * 一次性读取闹钟数据
     */
    public void getYakAlarmData(final OnYakAlarmReadListener onYakAlarmReadListener) {
        // Collects alarms across reply packets into a list captured by the callback; each call
        // starts its own list.
        final List<YakAlarmBean> allAlarmList = new ArrayList<>();
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadAlarm(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data.length == 0) {
                    return;
                }
                // A packet with byte 4 equal to 0 delivers the list gathered so far.
                if (data[0] == (byte) 0xDE && data[1] == (byte) 0x01
                        && data[2] == 0x07 && data[4] == 0x00) {
                    if (onYakAlarmReadListener != null) {
                        onYakAlarmReadListener.readAllAlarmData(allAlarmList);
                    }
                }
                // Each alarm packet holds: byte 5 the index, byte 6 the count, byte 7 on/off,
                // bytes 8 and 9 the hour and minute, byte 10 a bit field and byte 11 the interval.
                // For example, byte 10 = 0x41 sets allDay and interest and clears the other four
                // flags.
                if (data[0] == (byte) 0xDE && data[1] == (byte) 0x01
                        && data[2] == 0x07 && data[6] > 0) {
                    int index = data[5] & 0xFF;
                    int countNumber = data[6] & 0xFF;
                    boolean status = (data[7] & 0xFF) == 1;//开关状态
                    int hours = data[8] & 0xff;
                    int minute = data[9] & 0xff;
                    byte b = data[10];
                    boolean allDay = (b & 0x40) == 0x40;
                    boolean interest = (b & 0x01) == 0x01;
                    boolean c30 = (b & 0x20) == 0x20;
                    boolean c45 = (b & 0x10) == 0x10;
                    boolean c1 = (b & 0x08) == 0x08;
                    boolean c2 = (b & 0x04) == 0x04;
                    boolean c3 = (b & 0x02) == 0x02;
                    byte timeInterval = data[11];
                    allAlarmList.add(new YakAlarmBean(index, countNumber, status, hours, minute, allDay, interest, c30, c45, c1, c2, c3, timeInterval));//手环闹钟
                }
                // A count of 0 is the other end signal. Such a packet adds no alarm, because the
                // branch above parses only when byte 6 is above 0.
                if (data[0] == (byte) 0xDE && data[1] == (byte) 0x01
                        && data[2] == 0x07 && data[6] == 0) {
                    if (onYakAlarmReadListener != null) {
                        onYakAlarmReadListener.readAllAlarmData(allAlarmList);
                    }
                }
            }
        });
    }

    /**
     * 删除闹钟
     */
    public void deleteYakAlarm(YakAlarmBean yakAlarmBean, final OnYakIsSuccessListener onYakAlarmReadListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.deleteAlarm(yakAlarmBean), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data.length == 0) {
                    return;
                }
                // Success-only confirmation, like the other write confirmations; an empty reply is
                // ignored.
                if (data[0] == (byte) 0xDE && data[1] == 0x03 && data[5] == 1) {
                    if (onYakAlarmReadListener != null)
                        onYakAlarmReadListener.isOperateSuccess(true);
                }
            }
        });
    }

    /**
     * 增加闹钟数据
     */
    public void yakAddAlarmData(YakAlarmBean yakAlarmBean, final OnYakIsSuccessListener onYakIsSuccessListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakAddOnceAlarm(yakAlarmBean), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                // Success needs header bytes 0, 1, 3 and 4 to match. Unlike deletion, a mismatch
                // is reported to the listener as false.
                boolean isSucc = (data[0] == (byte) 0xDE && data[1] == (byte) 0x03 && data[3] == (byte) 0x00 && data[4] == (byte) 0x03);
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(isSucc);
            }
        });
    }

    /**
     * 获取最近一次数据保存日期
     */
    public void getDeviceSaveDate(final YakAlarmCheckListener yakAlarmCheckListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetSaveDate(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                // A reply shorter than 5 bytes counts as date 0, which the sync chain treats as
                // nothing saved. The second argument is false in both callbacks.
                if (data.length < 5) {
                    if (yakAlarmCheckListener != null)
                        yakAlarmCheckListener.checkListener(0, false);
                    return;
                }
                if (data[0] == (byte) 0xDE
                        && data[2] == 0x02
                        && data[4] == 0x01) {
                    // Byte 5 is read unsigned. Replies with any other header call nothing.
                    int currentDate = data[5] & 0xFF;
                    if (yakAlarmCheckListener != null)
                        yakAlarmCheckListener.checkListener(currentDate, false);
                }
            }
        });
    }

    /**
     * 计步
     */

    public void getYakCountStep(final OnYakCountStepListener onYakCountStepListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetCountSteps(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                YakStepNumberBean yakStepNumberBean = YakParseUtils.analysisCountStepData(data);
                if (onYakCountStepListener != null)
                    onYakCountStepListener.countStepDetail(yakStepNumberBean);
            }
        });
    }

    /**
     * Raw-byte form: forwards the reply to the caller unparsed.
     */
    public void getYakCountStep(final WriteBackDataListener writeBackDataListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetCountSteps(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (writeBackDataListener != null)
                    writeBackDataListener.backWriteData(data);
            }
        });
    }

    /**
     * 获取详细步数
     */
    int position = 0;

    /**
     * Collects step packets into a 103-byte frame: bytes 0..4 are a fixed header and 101..102 a
     * trailer, both taken from headerArr, with 5..100 as payload. A packet with byte 4 = 0x0d
     * copies its 12 payload bytes to position*12+5, so eight packets fill the 96 payload bytes.
     * The shared position field is reset at each call and on the end packet, so two overlapping
     * reads would mix offsets.
     */
    public void getYakDetailStep(final OnYakDetailStepListener onYakDetailStepListener) {
        position = 0;
        final byte[] resultArr = new byte[101 + 2];
        byte[] headerArr = new byte[]{(byte) 0xDE, 0x02, 0x04, 0x00, 0x0d, 0x0e, (byte) 0xDE};
        System.arraycopy(headerArr, 0, resultArr, 0, 5);
        System.arraycopy(headerArr, 5, resultArr, 101, 2);
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetDetailSteps(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                // A ninth data packet would need bytes 101..112 of a 103-byte frame. arraycopy
                // then throws before copying, the exception is logged here, position stays at 8,
                // and the packet is dropped.
                try {
                    if (data.length == 0)
                        return;
                    if (data[0] == (byte) 0xDE && data[2] == 0x04 && data[4] == 0x0d) {
                        System.arraycopy(data, 6, resultArr, position * 12 + 5, 12);
                        position++;
                    }
                    // The end packet resets position before building the result, so the next read
                    // starts at payload offset 5.
                    if (data[0] == (byte) 0xDE && data[2] == 0x04 && data[4] == 0x00) {
                        position = 0;
                        byte[] arrResult = new byte[96];
                        System.arraycopy(resultArr, 5, arrResult, 0, arrResult.length);
                        List<Integer> list = new ArrayList<>();
                        // Joins the 96 bytes in pairs with getIntFromBytes, giving 48 values;
                        // payload bytes 0 and 1 form the first value.
                        for (int y = 0; y < arrResult.length; y += 2) {
                            if (y < arrResult.length - 1) {
                                list.add(WatchUtils.getIntFromBytes(arrResult[y], arrResult[y + 1]));
                            }
                        }
                        YakDetailStepBean stepBean = new YakDetailStepBean(WatchUtils.getCurrentDate(), list);
                        if (onYakDetailStepListener != null)
                            onYakDetailStepListener.onDetailStepData(stepBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("zdw", e.toString());
                }
            }
        });
    }

    /**
     * 获取详细心率
     */
    public void getYakDetailHeart(final OnYakDetailHeartListener yakDetailHeartListener) {
        // Packets are stored by their index, so arrival order does not matter. Index 0 clears all
        // three collections, so a new stream drops any earlier partial one.
        final Map<Integer, byte[]> detailHeartMap = new HashMap<>();
        final List<YakHeartBean> yakHeartBeanList = new ArrayList<>();
        final List<Integer> detailHeartList = new ArrayList<>();
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetDetailHeart(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data.length == 0)
                    return;
                if (data[0] == (byte) 0xDE && data[1] == (byte) 0x02 && data[2] == 0x05 && data[4] == 0x0d) {
                    if (data[5] == 0) {
                        detailHeartMap.clear();
                        yakHeartBeanList.clear();
                        detailHeartList.clear();
                    }
                    // Keeps only non-negative indexes with at least 12 payload bytes. A repeated
                    // index replaces the earlier packet.
                    if (data[5] >= 0 && data.length >= 6 + 12)
                        detailHeartMap.put((int) data[5], data);
                } else if (data[0] == (byte) 0xDE && data[1] == (byte) 0x02 && data[2] == 0x05 && data[3] == 0x00 && data[4] == 0x00) {
                    detailHeartList.clear();
                    yakHeartBeanList.clear();
                    // The length follows the number of distinct packets received. For example, 12
                    // packets give 144 values and a step of 1440/144 = 10 minutes per value.
                    int allLen = detailHeartMap.size() * 12;
                    byte[] resultByte = new byte[allLen];
                    for (Map.Entry<Integer, byte[]> entry : detailHeartMap.entrySet()) {
                        if (entry.getKey() == null || entry.getValue() == null) {
                            continue;
                        }
                        int offset = entry.getKey() * 12;
                        // A packet whose index lies beyond the received count is left out. For
                        // example, with indexes 0, 1 and 3 only 36 bytes exist: index 3 would need
                        // bytes 36..47 and is skipped, and bytes 24..35 stay zero.
                        if (offset < 0 || offset + 12 > allLen) {
                            continue;
                        }
                        System.arraycopy(entry.getValue(), 6, resultByte, offset, 12);
                    }
                    int heartMaxValue = 0, heartMinValue = 0, heartAvgValue = 0, currentHeartValue = 0;
                    // Integer division. With no packets it is 0 and the loops below do nothing, so
                    // the bean carries empty lists and zero summaries.
                    int cyc = allLen == 0 ? 0 : 24 * 60 / allLen;
                    for (int i = 0; i < allLen; i++) {
                        // Unsigned, so rates above 127 are not negative.
                        int valueInt = resultByte[i] & 0xFF;//注意：心率需要 转int类型
                        detailHeartList.add(valueInt);
                        yakHeartBeanList.add(new YakHeartBean(cyc * i, valueInt));
                    }
                    int sum = 0;
                    List<Integer> heartValueList = new ArrayList<>();
                    int curHeart = -1;
                    // Zeros count as no reading: they are left out of max, min and average, and
                    // the last nonzero value becomes the current rate (-1 if there is none). For
                    // example, 0, 70, 80, 0, 90 gives max 90, min 70, average 240/3 = 80 and
                    // current 90.
                    for (int i = 0; i < detailHeartList.size(); i++) {
                        Integer i1 = detailHeartList.get(i);
                        if (i1 != 0) {
                            sum += i1;
                            heartValueList.add(i1);
                            curHeart = i1;
                        }
                    }
                    //最大心率
                    heartMaxValue = sum == 0 ? 0 : ((Integer) Collections.max(heartValueList));
                    //最小心率
                    heartMinValue = sum == 0 ? 0 : ((Integer) Collections.min(heartValueList));
                    //平均心率
                    heartAvgValue = sum == 0 || heartValueList.size() == 0 ? 0 : sum / heartValueList.size();
                    //当时心率
                    currentHeartValue = curHeart;

                    YakDetailHeartBean detailHeartBean = new YakDetailHeartBean(WatchUtils.getCurrentDate(), heartMaxValue, heartMinValue, heartAvgValue, currentHeartValue,
                            detailHeartList, yakHeartBeanList);

                    if (yakDetailHeartListener != null)
                        yakDetailHeartListener.yakDetailHeartData(detailHeartBean);
                }

            }
        });
    }

    /**
     * 获取详细睡眠
     */
    public void getYakSleepDetailData(final WriteBackDataListener writeBackDataListener) {
        Log.i(TAG, "getYakSleepDetailData: ");
        // Holds 12 packets of 12 bytes, one byte per 5-minute slot from 22:00, so 144 slots cover
        // 12 hours. It is captured by the callback, so each call has its own buffer.
        byte[] sleepData = new byte[12 * 12];
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetSleepData(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                // Only 20-byte packets are read. Index byte 5 places the 12 payload bytes at
                // index*12, and indexes outside 0..11 are dropped.
                if (data.length != 20) {
                    return;
                }
                if (data[1] == 0x02 && data[2] == 0x10) {
                    if (data[5] < 0 || (data[5] + 1) * 12 > sleepData.length)
                        return;
                    System.arraycopy(data, 6, sleepData, data[5] * 12, 12);
                }
                // Packet 11 is taken as the last one. The stages are built at that point even if
                // earlier packets were missed, and those slots stay zero.
                if (data[1] == 0x02 && data[2] == 0x10 && data[5] == 11) {
                    //自己组装数据
                    W35SleepBean sleepBean = new W35SleepBean();
                    sleepBean.setStartSleepTime(-1);
                    sleepBean.setEndSleepTime(-1);
                    sleepBean.setDetails(new ArrayList<>());
                    //开始索引，结束索引
                    int startIndex = -1, endIndex = sleepData.length;
                    int startSleepIndex = 0, endSleepIndex = 0;
                    for (int i = 0; i < sleepData.length; i++) {
                        if (sleepData[i] > 2) {
                            if (startIndex == -1) startIndex = i;
                            endIndex = i;
                        }
                    }
                    if (startIndex == -1) startIndex = 0;
                    if (endIndex == sleepData.length) endIndex = sleepData.length;
                    else endIndex += 1;
                    startSleepIndex = startIndex;//细节睡眠开始索引
                    endSleepIndex = startIndex;//细节睡眠结束索引
                    for (int i = startIndex; i < endIndex; i++) {
                        if (sleepData[i] > 2) {
                            // Converts a slot to minutes of the day as i*5 + 1320, wrapped past
                            // 1440; slot 30 gives 1470 - 1440 = 30, that is 00:30. The start time
                            // is the first slot above 2 and the end time the last.
                            int startTime = i * 5 + 22 * 60;
                            if (startTime > 24 * 60) startTime -= 24 * 60;
                            sleepBean.setEndSleepTime(startTime);
                            if (sleepBean.getStartSleepTime() == -1) sleepBean.setStartSleepTime(startTime);
                        }
                        //详细睡眠
                        if (i > startIndex && (sleepData[i] != sleepData[i - 1])) {
                            sleepBean.getDetails().add(tranSleepDetailBean(startSleepIndex, i, sleepData));
                            if (sleepData[i] == 0 && sleepBean.getStartSleepTime() != -1)
                                sleepBean.setSoberNumber(sleepBean.getSoberNumber() + 1);
                            endSleepIndex = i;
                            startSleepIndex = endSleepIndex;
                        }
                        // The final slot closes the last open stage, so every slot in the span
                        // belongs to exactly one stage.
                        if (i == endIndex - 1) {
                            sleepBean.getDetails().add(tranSleepDetailBean(startSleepIndex, i + 1, sleepData));
                        }
                    }
                    // Sums stage lengths by type: 0 is sober, 1 light, 2 restful. Total sleep is
                    // light plus restful, so sober minutes are not counted in it.
                    for (int z = 0; z < sleepBean.getDetails().size(); z++) {
                        W35SleepBean.DetailsBean detailsBean = sleepBean.getDetails().get(z);
                        if (detailsBean.getType() == 0) {
                            sleepBean.setSoberTime(sleepBean.getSoberTime() + detailsBean.getTotalTime());
                        } else if (detailsBean.getType() == 1) {
                            sleepBean.setLightTime(sleepBean.getLightTime() + detailsBean.getTotalTime());
                        } else if (detailsBean.getType() == 2) {
                            sleepBean.setRestfulTime(sleepBean.getRestfulTime() + detailsBean.getTotalTime());
                        }
                    }
                    sleepBean.setTotalTime(sleepBean.getLightTime() + sleepBean.getRestfulTime());

                    // Adds one more wake count whenever the count is not -1.
                    if (sleepBean.getSoberNumber() != -1) //清醒次数加一
                        sleepBean.setSoberNumber(sleepBean.getSoberNumber() + 1);

                    B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
                    int mHour = new Date().getHours();
                    // Same date rule as the 720-byte path: from 22:00 on, the row goes under
                    // tomorrow.
                    if (mHour > 21) b30HalfHourDB.setDate(WatchUtils.getNextDate());
                    else b30HalfHourDB.setDate(WatchUtils.getCurrentDate());
                    b30HalfHourDB.setAddress(MyApp.getInstance().getMacAddress());
                    b30HalfHourDB.setType("w35_detail_sleep");
                    b30HalfHourDB.setOriginData(new Gson().toJson(sleepBean));

                    B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0);//保存

                    // The chain moves on to water (6) before the listener is called, so it also
                    // advances when a caller supplied the listener.
                    handler.sendEmptyMessageDelayed(6, 500);

                    // Without a listener, which is the sync-chain case, the saved step goal
                    // (default 8000) is written to the device afterwards.
                    if (writeBackDataListener != null)
                        writeBackDataListener.backWriteData(sleepData);
                    else
                        setSportGoal((Integer) SharedPreferencesUtils.getParam(MyApp.getInstance().getApplicationContext(), "b30Goal", 8000));

                }
            }
        });
    }

    /**
     * Turns a slot range into a stage, judged by its first slot: below 1 (including negative
     * bytes) is type 0, 1..5 is type 1, and 6 or more is type 2. Slots 10..16 start at 1370, end
     * at 1400 and last 30 minutes. A stage from 1430 whose end, 1450, wraps to 10 gives -1420, and
     * adding 1440 makes it 20.
     */
    private W35SleepBean.DetailsBean tranSleepDetailBean(int startIndex, int endIndex, byte[] sleepData) {
        W35SleepBean.DetailsBean detailsBean = new W35SleepBean.DetailsBean();
        detailsBean.setType((sleepData[startIndex] < 1) ? 0 : (sleepData[startIndex] < 6 ? 1 : 2));
        int startTime = startIndex * 5 + 22 * 60;
        if (startTime > 24 * 60) startTime -= 24 * 60;
        detailsBean.setStartTime(startTime);
        int endTime = detailsBean.getStartTime() + (endIndex - startIndex) * 5;
        if (endTime > 24 * 60) endTime -= 24 * 60;
        detailsBean.setEndTime(endTime);
        int totlaTime = detailsBean.getEndTime() - detailsBean.getStartTime();
        if (totlaTime < 0)
            totlaTime += 24 * 60;
        detailsBean.setTotalTime(totlaTime);
        return detailsBean;
    }

    /*
     *获取补水数据
     */
    private void getWaterData() {
        // Skipped, going straight to body fat (7), when the feature bean is missing or lacks water
        // data.
        if (mYakFunSupportBean == null || !mYakFunSupportBean.isSupportWaterData()) {
            handler.sendEmptyMessageDelayed(7, 50);
            return;
        }
        readYakWaterData(new OnYakWaterListener() {
            @Override
            public void yakWaterData(YakDetailWaterBean yakDetailWaterBean) {
                Log.e("zdw", "yakWaterData---" + yakDetailWaterBean);
                B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
                b30HalfHourDB.setDate(WatchUtils.getCurrentDate());
                b30HalfHourDB.setAddress(MyApp.getInstance().getMacAddress());
                b30HalfHourDB.setType("yak_detail_water");
                b30HalfHourDB.setOriginData(new Gson().toJson(yakDetailWaterBean));
                B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0);//保存
                // Continues to body fat 500 ms after the row is saved.
                handler.sendEmptyMessageDelayed(7, 500);
            }
        });

    }

    /*
     *获取体脂数据
     */
    private void getBodyFatData() {
        // Same skip rule for body fat, going on to UV (8).
        if (mYakFunSupportBean == null || !mYakFunSupportBean.isSupportBodyFatData()) {
            handler.sendEmptyMessageDelayed(8, 50);
            return;
        }
        readYakFatData(new OnYakFatListener() {
            @Override
            public void yakFatData(YakDetailFatBean yakDetailFatBean) {
                Log.e("zdw", "YakDetailFatBean---" + yakDetailFatBean);
                B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
                b30HalfHourDB.setDate(WatchUtils.getCurrentDate());
                b30HalfHourDB.setAddress(MyApp.getInstance().getMacAddress());
                b30HalfHourDB.setType("yak_detail_body_fat");
                b30HalfHourDB.setOriginData(new Gson().toJson(yakDetailFatBean));
                B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0);//保存
                handler.sendEmptyMessageDelayed(8, 500);
            }
        });
    }

    /*
     *获取UV数据
     */

    private void getUVData() {
        // UV is the last step. Without support the completion broadcast goes out at once;
        // otherwise it goes out after the UV row is saved.
        if (mYakFunSupportBean == null || !mYakFunSupportBean.isSupportUVData()) {
            sendBroadCast("com.example.bozhilun.android.yak_data_sync_complete", "");
            return;
        }
        readUVData(new OnYakUVListener() {
            @Override
            public void yakUVData(YakDetailUVBean yakDetailUVBean) {
                Log.e("zdw", "YakDetailUVBean---" + yakDetailUVBean);
                B30HalfHourDB b30HalfHourDB = new B30HalfHourDB();
                b30HalfHourDB.setDate(WatchUtils.getCurrentDate());
                b30HalfHourDB.setAddress(MyApp.getInstance().getMacAddress());
                b30HalfHourDB.setType("yak_detail_uv");
                b30HalfHourDB.setOriginData(new Gson().toJson(yakDetailUVBean));
                B30HalfHourDao.getInstance().saveOriginData(b30HalfHourDB, 0);//保存
                sendBroadCast("com.example.bozhilun.android.yak_data_sync_complete", "");
            }
        });
    }


    /**
     * 获取血压详情
     */
    int bpTimeValue = 0;

    /**
     * Walks value pairs from byte 6 up to length-3, which is six pairs in a 20-byte packet. The
     * shared bpTimeValue counts every pair, including zero pairs that are not stored, so each
     * stored reading keeps its slot time. For example, the third pair of the second packet is slot
     * 8, minute 40. The captured list, never null here, is delivered on the packet with byte 4 =
     * 0.
     */
    public void getYakBloodDetail(final OnYakBloodListener onYakBloodListener) {
        bpTimeValue = 0;
        final List<YakBloodBean> bloodList = new ArrayList<>();
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakGetDetailBlood(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data.length == 0)
                    return;
                if (data[0] == (byte) 0xDE && data[2] == (byte) 0x06 && data[4] == 0x0d) {
                    //每5分钟一个数据，2个一组
                    for (int i = 6; i < data.length - 2; i = i + 2) {
                        int hightBloodValue = data[i] & 0xff;
                        int lowBloodValue = data[i + 1] & 0xff;
                        if (hightBloodValue != 0 && lowBloodValue != 0) {
                            int bloodTime = (bpTimeValue * 5);//5分钟的数据
                            YakBloodBean yakBloodBean = new YakBloodBean(bloodTime, hightBloodValue, lowBloodValue);
                            bloodList.add(yakBloodBean);
                        }
                        bpTimeValue++;
                    }
                }
                // The end packet resets the shared slot counter, so a later read starts again at
                // minute 0.
                if (data[0] == (byte) 0xDE && data[2] == (byte) 0x06 && data[4] == 0x00) {
                    bpTimeValue = 0;
                    if (onYakBloodListener != null)
                        onYakBloodListener.yakBloodData(bloodList);
                }

            }
        });
    }

    /**
     * 读取血糖数据
     */
    int bpSugarPosition = 0;

    /**
     * Shared across calls and cleared at the start of each read.
     */
    private final List<YakBloodSugarBean.YakItemBloodSugar> bpSugarLis = new ArrayList<>();

    public void readDeviceBloodSugar(final OnYakBloodSugarListener onYakBloodSugarListener) {
        bpSugarLis.clear();
        bpSugarPosition = 0;
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadBloodSugar(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data[0] == (byte) 0xDE &&
                        data[1] == (byte) 0x02 &&
                        data[2] == (byte) 0x18 &&
                        data[4] == (byte) 0x0D) {
                    // Reads six pairs from bytes 6..17, whatever the packet length. Each pair gets
                    // the next hourly slot, time = position*60, so the first pair of the second
                    // packet (position 6) is minute 360. The values are passed on as signed bytes.
                    for (int i = 6; i < 18; i = i + 2) {
                        if (i + 1 < 18) {
                            byte highValue = data[i];
                            byte lowValue = data[i + 1];
                            int bloodTime = bpSugarPosition * 60;
                            YakBloodSugarBean.YakItemBloodSugar yakItemBloodSugar = new YakBloodSugarBean.YakItemBloodSugar(bloodTime, highValue, lowValue);
                            bpSugarLis.add(yakItemBloodSugar);
                            bpSugarPosition++;
                        }
                    }
                }
                if (data[0] == (byte) 0xDE &&
                        data[1] == (byte) 0x02 &&
                        data[2] == (byte) 0x18 &&
                        data[4] == (byte) 0x00) {
                    // Delivered on the packet with byte 4 = 0, with whatever pairs were collected
                    // since the read started.
                    YakBloodSugarBean yakBloodSugarBean = new YakBloodSugarBean(WatchUtils.getCurrentDate(), bpSugarLis);
                    if (onYakBloodSugarListener != null)
                        onYakBloodSugarListener.yakBloodSugarData(yakBloodSugarBean);
                }

            }
        });
    }

    /**
     * 设置血糖最大最小值
     */

    public void setYakBloodSugarMaxAndMin(final int highSBP, final int lowSBP, final int highBD, final int lowBD, final OnYakIsSuccessListener onYakIsSuccessListener) {
        // Reports true on any reply; the reply content is not checked.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakSetBloodSugarMaxAndMin(highSBP, lowSBP, highBD, lowBD), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (onYakIsSuccessListener != null)
                    onYakIsSuccessListener.isOperateSuccess(true);
            }
        });
    }

    /**
     * 读取血糖最大最小值
     */
    public void readYakBloodSugarMaxAndMin(final OnYakMaxAndMinBpSugarListener yakMaxAndMinBpSugarListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadBloodSugarMaxAndMin(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                YakBpSugarMaxAndMinBean yakBpSugarMaxAndMinBean = YakParseUtils.analysisBpSugarMaxAndMin(data);
                if (yakMaxAndMinBpSugarListener != null)
                    yakMaxAndMinBpSugarListener.bpSugarMaxAndMinData(yakBpSugarMaxAndMinBean);
            }
        });
    }

    /**
     * Shared list, cleared at the start of each read like the blood-sugar list.
     */
    private final List<YakTemperatureBean.YakItemTem> itemTemList = new ArrayList<>();

    /**
     * 读取体温
     */
    public void readYakTemperature(final OnYakTemperatureListener onYakTemperatureListener) {
        itemTemList.clear();
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadTemper(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data[0] == (byte) 0xDE && data[1] == (byte) 0x02 && data[2] == (byte) 0x18 && data[4] == (byte) 0x0D) {
                    // Each pair is a value and its compensation byte, both unsigned, with no time
                    // attached; the order in the list is the only sequence.
                    for (int i = 6; i < data.length - 2; i = i + 2) {
                        int temDelta = data[i] & 0xff;
                        int temDeViTe = data[i + 1] & 0xff;//体温补偿
                        YakTemperatureBean.YakItemTem yakTemperatureBean = new YakTemperatureBean.YakItemTem(temDelta, temDeViTe);
                        itemTemList.add(yakTemperatureBean);
                    }
                }
                if (data[0] == (byte) 0xDE && data[1] == (byte) 0x02 && data[2] == (byte) 0x18 && data[4] == (byte) 0x00) {
                    YakTemperatureBean yakTemperatureBean = new YakTemperatureBean(WatchUtils.getCurrentDate(), itemTemList);
                    if (onYakTemperatureListener != null)
                        onYakTemperatureListener.yakTemperatureData(yakTemperatureBean);
                }

            }
        });
    }

    /**
     * Filled in place by packet index 0..3, 12 bytes each. As a field it keeps bytes from an
     * earlier read in any slot the new read does not overwrite.
     */
    private final byte[] waterArr = new byte[4 * 12];

    /**
     * 读取补水数据
     */
    private void readYakWaterData(final OnYakWaterListener onYakWaterListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadWaterData(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                // Only index 3 triggers the result, so packets 0..2 are included only if they
                // arrive before it. The last value is the last nonzero byte, kept signed.
                if (data[1] == 0x02 && data[2] == 0x42 && data[4] == 0x0D) {
                    if (data[5] <= -1 || data[5] >= 4)
                        return;
                    System.arraycopy(data, 6, waterArr, data[5] * 12, 12);
                    if (data[5] == 3) {
                        YakDetailWaterBean yakDetailWaterBean = new YakDetailWaterBean();
                        yakDetailWaterBean.setDateStr(WatchUtils.getCurrentDate());
                        List<Integer> integerList = new ArrayList<>();
                        byte v = 0;
                        for (byte b : waterArr) {
                            if (b != 0)
                                v = b;
                            integerList.add((int) b);
                        }
                        yakDetailWaterBean.setValueList(integerList);
                        yakDetailWaterBean.setLastValue(v);
                        onYakWaterListener.yakWaterData(yakDetailWaterBean);
                    }
                }
            }
        });
    }

    /**
     * Same 4x12 layout and fill rule as the water array.
     */
    private final byte[] fatArr = new byte[4 * 12];

    /**
     * 读取脂肪数据
     */
    private void readYakFatData(final OnYakFatListener onYakFatListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadFatData(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data[1] == 0x02 && data[2] == 0x41 && data[4] == 0x0D) {
                    if (data[5] <= -1 || data[5] >= 4)
                        return;
                    System.arraycopy(data, 6, fatArr, data[5] * 12, 12);
                    if (data[5] == 3) {
                        YakDetailFatBean yakDetailFatBean = new YakDetailFatBean();
                        yakDetailFatBean.setDateStr(WatchUtils.getCurrentDate());
                        List<Integer> integerList = new ArrayList<>();
                        byte v = 0;
                        for (byte b : fatArr) {
                            if (b != 0)
                                v = b;
                            integerList.add((int) b);
                        }
                        yakDetailFatBean.setValueList(integerList);
                        yakDetailFatBean.setLastValue(v);
                        onYakFatListener.yakFatData(yakDetailFatBean);
                    }
                }
            }
        });
    }

    /**
     * Same layout. Unlike water and fat, UV values are read unsigned, so byte 0xC8 gives 200, not
     * -56.
     */
    private final byte[] uvArr = new byte[4 * 12];

    /**
     * 读取Uv数据
     */
    private void readUVData(final OnYakUVListener onYakUVListener) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadUVData(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data[1] == 0x02 && data[2] == 0x40 && data[4] == 0x0D) {
                    if (data[5] <= -1 || data[5] >= 4)
                        return;
                    System.arraycopy(data, 6, uvArr, data[5] * 12, 12);
                    if (data[5] == 3) {
                        YakDetailUVBean yakDetailUVBean = new YakDetailUVBean();
                        yakDetailUVBean.setDateStr(WatchUtils.getCurrentDate());
                        List<Integer> integerList = new ArrayList<>();
                        int v = 0;
                        for (byte b : uvArr) {
                            // The last value uses the same unsigned form as the list entries.
                            int b1 = b & 0xFF;
                            if (b != 0)
                                v = b1;
                            integerList.add(b1);
                        }
                        yakDetailUVBean.setValueList(integerList);
                        yakDetailUVBean.setLastValue(v);
                        onYakUVListener.yakUVData(yakDetailUVBean);
                    }
                }
            }
        });
    }

    /**
     * Shared across reads and cleared only when it holds exactly 24 values at the start of a read;
     * at any other size new readings are appended to the old ones.
     */
    private final List<Integer> spo2List = new ArrayList<>();

    /**
     * 读取血氧
     */
    public void readYakSpo2(final OnYakSpo2DetailListener onYakSpo2DetailListener) {
        if (spo2List.size() == 24)
            spo2List.clear();
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.yakReadSpo2(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                if (data[0] == (byte) 0xDE && data[1] == (byte) 0x02 && data[2] == (byte) 0x19 && data[4] == (byte) 0x0D) {
                    // Every byte from 6 to length-3 is one unsigned reading, which is 12 per
                    // 20-byte packet.
                    for (int i = 6; i < data.length - 2; i++) {
                        int value = data[i] & 0xff;
                        spo2List.add(value);
                    }
                }
                if (data[0] == (byte) 0xDE && data[1] == (byte) 0x02 && data[2] == (byte) 0x19 && data[4] == (byte) 0x00) {
                    int curSpo2 = 0;
                    if (!spo2List.isEmpty()) {
                        //从后往前寻找最近一个非0值
                        for (int y = spo2List.size() - 1; y < spo2List.size(); y--) {
                            if (y < 0)
                                break;
                            if (spo2List.get(y) > 0) {
                                curSpo2 = spo2List.get(y);
                                break;
                            }
                        }
                    }
                    YakSpo2Bean yakSpo2Bean = new YakSpo2Bean(WatchUtils.getCurrentDate(), spo2List, curSpo2);
                    if (onYakSpo2DetailListener != null)
                        onYakSpo2DetailListener.yakSpo2DetailData(yakSpo2Bean);
                }

            }
        });
    }

    /**
     * 发送来电/短信内容
     */
    public void sendAppAlertData(int alertStatus, String alertContent) {
        Log.e("zdw", "type===" + alertStatus + "------content===" + alertContent);
        // Truncates to 100 characters, then splits the encoded bytes into 10-byte chunks, one
        // 20-byte frame each: total count at byte 5, index at byte 6, alert type at byte 7 and
        // text at bytes 8..17. For example, 23 bytes give packetNum 3 and frames carrying 10, 10
        // and 3 bytes, the last one zero-padded.
        if (alertContent.length() > 100)
            alertContent = alertContent.substring(0, 100);
        // Uses the platform default charset, so multibyte characters can push the byte count past
        // 100.
        byte[] alertBytes = alertContent.getBytes();
        int alertLen = alertBytes.length;
        int yu = alertLen % 10;
        // Rounds up, so a partial last chunk gets its own packet.
        int packetNum = alertLen / 10 + (yu == 0 ? 0 : 1);
        int packetIndex = 0;
        int start = 0;

        // Sleeps 100 ms after each frame, about one second for 10 frames. That time blocks
        // whatever thread calls this.
        while (alertLen > 0) {
            if (alertLen < 10) {
                byte[] packet = new byte[20];
                packet[0] = (byte) 0xBE;
                packet[1] = 0x02;
                packet[2] = (byte) 0x12;
                packet[3] = 0x00;
                packet[4] = 0x0d;//长度
                packet[5] = (byte) packetNum;//总的packetNum
                packet[6] = (byte) packetIndex;//第packetIndex包序号
                packet[7] = (byte) alertStatus;
                packet[8] = 0;
                packet[9] = 0;
                packet[10] = 0;
                packet[11] = 0;
                packet[12] = 0;
                packet[13] = 0;
                packet[14] = 0;
                packet[15] = 0;
                packet[16] = 0;
                packet[17] = 0;
                packet[18] = 0x0e;
                packet[19] = 0x0d;
                // Only the remaining bytes are copied; the rest of bytes 8..17 stay zero.
                for (int x = 0; x < alertLen; x++) {
                    packet[x + 8] = alertBytes[x + start];
                }
                packet[6] = (byte) packetIndex;//第packetIndex包序号
                w37BleOperateManager.writeB11BleDataToDevice(packet, writeBackDataListener);
            } else {
                byte[] packet = new byte[20];
                packet[0] = (byte) 0xBE;
                packet[1] = 0x02;
                packet[2] = (byte) 0x12;
                packet[3] = 0x00;
                packet[4] = 0x0d;//长度
                packet[5] = (byte) packetNum;//总的packetNum
                packet[6] = (byte) packetIndex;//第packetIndex包序号
                packet[7] = (byte) alertStatus;
                packet[8] = 0;
                packet[9] = 0;
                packet[10] = 0;
                packet[11] = 0;
                packet[12] = 0;
                packet[13] = 0;
                packet[14] = 0;
                packet[15] = 0;
                packet[16] = 0;
                packet[17] = 0;
                packet[18] = 0x0e;
                packet[19] = 0x0d;
                for (int x = 0; x < 10; x++) {
                    packet[x + 8] = alertBytes[x + start];
                }
                packet[6] = (byte) packetIndex;//第packetIndex包序号
                w37BleOperateManager.writeB11BleDataToDevice(packet, writeBackDataListener);
            }
            start += 10;
            alertLen -= 10;
            packetIndex++;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same framing as the method above, but the caller's listener is passed with every frame.
     */
    public void sendAppAlertData(int alertStatus, String alertContent, WriteBackDataListener writeBackDataListener) {
        if (alertContent.length() > 100)
            alertContent = alertContent.substring(0, 100);
        byte[] alertBytes = alertContent.getBytes();
        int alertLen = alertBytes.length;
        int yu = alertLen % 10;
        int packetNum = alertLen / 10 + (yu == 0 ? 0 : 1);
        int packetIndex = 0;
        int start = 0;

        while (alertLen > 0) {
            if (alertLen < 10) {
                byte[] packet = new byte[20];
                packet[0] = (byte) 0xBE;
                packet[1] = 0x02;
                packet[2] = (byte) 0x12;
                packet[3] = 0x00;
                packet[4] = 0x0d;//长度
                packet[5] = (byte) packetNum;//总的packetNum
                packet[6] = (byte) packetIndex;//第packetIndex包序号
                packet[7] = (byte) alertStatus;
                packet[8] = 0;
                packet[9] = 0;
                packet[10] = 0;
                packet[11] = 0;
                packet[12] = 0;
                packet[13] = 0;
                packet[14] = 0;
                packet[15] = 0;
                packet[16] = 0;
                packet[17] = 0;
                packet[18] = 0x0e;
                packet[19] = 0x0d;
                for (int x = 0; x < alertLen; x++) {
                    packet[x + 8] = alertBytes[x + start];
                }
                packet[6] = (byte) packetIndex;//第packetIndex包序号
                w37BleOperateManager.writeB11BleDataToDevice(packet, writeBackDataListener);
            } else {
                byte[] packet = new byte[20];
                packet[0] = (byte) 0xBE;
                packet[1] = 0x02;
                packet[2] = (byte) 0x12;
                packet[3] = 0x00;
                packet[4] = 0x0d;//长度
                packet[5] = (byte) packetNum;//总的packetNum
                packet[6] = (byte) packetIndex;//第packetIndex包序号
                packet[7] = (byte) alertStatus;
                packet[8] = 0;
                packet[9] = 0;
                packet[10] = 0;
                packet[11] = 0;
                packet[12] = 0;
                packet[13] = 0;
                packet[14] = 0;
                packet[15] = 0;
                packet[16] = 0;
                packet[17] = 0;
                packet[18] = 0x0e;
                packet[19] = 0x0d;
                for (int x = 0; x < 10; x++) {
                    packet[x + 8] = alertBytes[x + start];
                }
                packet[6] = (byte) packetIndex;//第packetIndex包序号
                w37BleOperateManager.writeB11BleDataToDevice(packet, writeBackDataListener);
            }
            start += 10;
            alertLen -= 10;
            packetIndex++;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every broadcast carries its value under the YAK_PARAMS extra; all calls in this class pass
     * an empty string.
     */
    private void sendBroadCast(String action, String value) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("YAK_PARAMS", value);
        MyApp.getInstance().sendBroadcast(intent);
    }

    /**
     * 获取App提醒设置信息
     */
    public void getAppAlertStatus(YakAppAlertStatusListener yakAppAlertStatusListener) {
        // Takes bytes 5..8 as a 32-entry bit array from WatchUtils.bytes2Bits2 and maps fixed bit
        // positions to the app flags; positions 12..15 and 18..30 are not read.
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.getAppAlertStatus(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                byte[] alertArr = new byte[4];
                alertArr[0] = data[5];
                alertArr[1] = data[6];
                alertArr[2] = data[7];
                alertArr[3] = data[8];

                byte[] byteToBit = WatchUtils.bytes2Bits2(alertArr);

                AppAlertStatusBean appAlertStatusBean = new AppAlertStatusBean();
                appAlertStatusBean.setPhoneStatus(byteToBit[0] == 1);
                appAlertStatusBean.setSmsStatus(byteToBit[1] == 1);
                appAlertStatusBean.setQqStatus(byteToBit[2] == 1);
                appAlertStatusBean.setWeChatStatus(byteToBit[3] == 1);
                appAlertStatusBean.setFacebookStatus(byteToBit[4] == 1);
                appAlertStatusBean.setTwitterStatus(byteToBit[5] == 1);
                appAlertStatusBean.setWhatsAppStatus(byteToBit[6] == 1);
                appAlertStatusBean.setInstagramStatus(byteToBit[7] == 1);
                appAlertStatusBean.setLinkedInStatus(byteToBit[8] == 1);
                appAlertStatusBean.setMessengerStatus(byteToBit[9] == 1);
                appAlertStatusBean.setSkypeStatus(byteToBit[10] == 1);
                appAlertStatusBean.setLineStatus(byteToBit[11] == 1);
                appAlertStatusBean.setSnapchatStatus(byteToBit[16] == 1);
                appAlertStatusBean.setGmailStatus(byteToBit[17] == 1);
                appAlertStatusBean.setOtherStatus(byteToBit[31] == 1);
                if (yakAppAlertStatusListener != null)
                    yakAppAlertStatusListener.onResult(appAlertStatusBean);
            }
        });
    }

    /**
     * 设置App提醒设置信息
     */
    public void setAppAlertStatus(AppAlertStatusBean appAlertStatusBean) {
        w37BleOperateManager.writeB11BleDataToDevice(yakConstant.setAppAlertStatus(appAlertStatusBean), writeBackDataListener);
    }


    /**
     * 设置单次测量心率广播
     */
    public void setSingleMeasureHeart(boolean isOpen, SingleMeasureListener singleMeasureListener) {
        // The device name picks the command. W21 and unmatched names use the generic command and
        // parser. YW03 and W23-A use the alternate command with a heart parser that reads byte 8
        // when byte 2 is 7.
        if (SpHelper.getTruthBleName().contains("W21")) {
            setSingleMeasure(yakConstant.yakSetMeasureHeart(isOpen), singleMeasureListener);
        } else if (SpHelper.getTruthBleName().contains("YW03") || SpHelper.getTruthBleName().contains("W23-A")) {
            setSingleMeasureHeart(yakConstant.yakSetMeasureHeart1(isOpen), singleMeasureListener);
        } else {
            setSingleMeasure(yakConstant.yakSetMeasureHeart(isOpen), singleMeasureListener);
        }
    }

    public void setSingleMeasureOxygen(boolean isOpen, SingleMeasureListener singleMeasureListener) {
        // Same split for oxygen; YW03 and W23-A results come from byte 8 when byte 2 is 0x38.
        if (SpHelper.getTruthBleName().contains("W21")) {
            setSingleMeasure(yakConstant.yakSetMeasureOxygen(isOpen), singleMeasureListener);
        } else if (SpHelper.getTruthBleName().contains("YW03") || SpHelper.getTruthBleName().contains("W23-A")) {
            setSingleMeasureOx(yakConstant.yakSetMeasureOxygen1(isOpen), singleMeasureListener);
        } else {
            setSingleMeasure(yakConstant.yakSetMeasureOxygen(isOpen), singleMeasureListener);
        }
    }

    /**
     * Accepts only a 10-byte reply that echoes bytes 1 and 2 of the command and has byte 4 = 3.
     * Byte 5 is the status, and bytes 6 and 7 are the two pressures, read unsigned.
     */
    public void setSingleMeasureBlood(boolean isOpen, SingleMeasureListener singleMeasureListener) {
        byte[] writeArr = yakConstant.yakSetMeasureBlood(isOpen);
        w37BleOperateManager.writeYakMsg(writeArr, new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                HlLog.d("receiveMsg:\nhex---" + WatchUtils.bytesToHex(data) + "\nbyte---" + Arrays.toString(data));
                if (writeArr[1] == data[1] && writeArr[2] == data[2] && data.length == 10 && data[4] == 0x03 && singleMeasureListener != null) {
                    SingleMeasureResult result = new SingleMeasureResult();
                    result.setStatus(data[5]);
                    int highBpValue = (data[6] & 0xff);
                    int lowBpValue = (data[7] & 0xff);
                    result.setResult(highBpValue);
                    result.setResult2(lowBpValue);
                    singleMeasureListener.onResult(result);
                }
            }
        });
    }

    /**
     * W21 uses the same reply test as setSingleMeasureBlood. YW03 uses an alternate command whose
     * reply with byte 2 = 8 carries byte 9 as the first result and byte 8 as the second. Any other
     * device name sends nothing.
     */
    public void setSingleMeasureBlood1(boolean isOpen, SingleMeasureListener singleMeasureListener) {
        if (SpHelper.getTruthBleName().contains("W21")) {
            final byte[] sendArr = yakConstant.yakSetMeasureBlood(isOpen);
            w37BleOperateManager.writeYakMsg(sendArr, data -> {
                HlLog.d("receiveMsg:\nhex---" + WatchUtils.bytesToHex(data) + "\nbyte---" + Arrays.toString(data));
                if (sendArr[1] == data[1] && sendArr[2] == data[2] && data.length == 10 && data[4] == 0x03 && singleMeasureListener != null) {
                    SingleMeasureResult result = new SingleMeasureResult();
                    result.setStatus(data[5]);
                    result.setResult(Byte.toUnsignedInt(data[6]));
                    result.setResult2(Byte.toUnsignedInt(data[7]));
                    singleMeasureListener.onResult(result);
                }
            });
        } else if (SpHelper.getTruthBleName().contains("YW03")) {
            final byte[] sendArr = yakConstant.yakSetMeasureBlood1(isOpen);
            w37BleOperateManager.writeYakMsg(sendArr, data -> {
                HlLog.d("receiveMsg:\nhex---" + WatchUtils.bytesToHex(data) + "\nbyte---" + Arrays.toString(data));
                if (data.length > 0 && data[2] != -1) {
                    SingleMeasureResult r = new SingleMeasureResult();
                    if (data[2] == 8) {
                        r.setResult2(Byte.toUnsignedInt(data[8]));
                        r.setResult(Byte.toUnsignedInt(data[9]));
                        if (singleMeasureListener != null) singleMeasureListener.onResult(r);
                    }
                }
            });
        }
    }

    public void setSingleMeasureTemp(boolean isOpen, SingleMeasureListener singleMeasureListener) {
        byte[] writeArr = yakConstant.yakSetMeasureTemp(isOpen);
        w37BleOperateManager.writeYakMsg(writeArr, new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                HlLog.d("receiveMsg:\nhex---" + WatchUtils.bytesToHex(data) + "\nbyte---" + Arrays.toString(data));
                if (writeArr[1] == data[1] && writeArr[2] == data[2] && data.length == 10 && data[4] == 0x03 && singleMeasureListener != null) {
                    SingleMeasureResult result = new SingleMeasureResult();
                    result.setStatus(data[5]);
                    // Two bytes joined by bytesToInt3, then divided by 10 in integer arithmetic,
                    // so 365 becomes 36 and the tenths are lost.
                    int temValue = StringHelper.bytesToInt3(new byte[]{data[6], data[7]});
                    result.setResult(temValue / 10);
                    singleMeasureListener.onResult(result);
                }
            }
        });
    }

    public void setSingleMeasureUV(boolean isOpen, SingleMeasureListener singleMeasureListener) {
        setSingleMeasure(yakConstant.yakSetMeasureUV(isOpen), singleMeasureListener);
    }

    public void setSingleMeasureFat(boolean isOpen, SingleMeasureListener singleMeasureListener) {
        setSingleMeasure(yakConstant.yakSetMeasureFat(isOpen), singleMeasureListener);
    }

    public void setSingleMeasureWater(boolean isOpen, SingleMeasureListener singleMeasureListener) {
        setSingleMeasure(yakConstant.yakSetMeasureWater(isOpen), singleMeasureListener);
    }

    /**
     * Generic single-measure path. Only replies that echo bytes 1 and 2 of the command are parsed,
     * and parseSingleMeasureResult filters them further, so replies of any other shape call
     * nothing.
     */
    private void setSingleMeasure(final byte[] writeArr, final SingleMeasureListener singleMeasureListener) {
        w37BleOperateManager.writeYakMsg(writeArr, new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                HlLog.d("receiveMsg:\nhex---" + WatchUtils.bytesToHex(data) + "\nbyte---" + Arrays.toString(data));
                if (writeArr[1] == data[1] && writeArr[2] == data[2]) {
                    SingleMeasureResult result = parseSingleMeasureResult(data);
                    if (singleMeasureListener != null && result != null)
                        singleMeasureListener.onResult(result);
                }
            }
        });
    }

    private void setSingleMeasureHeart(final byte[] writeArr, final SingleMeasureListener singleMeasureListener) {
        w37BleOperateManager.writeYakMsg(writeArr, data -> {
            HlLog.d("receiveMsg:\nhex---" + WatchUtils.bytesToHex(data) + "\nbyte---" + Arrays.toString(data));
            // Skips empty replies and those with byte 2 equal to -1 (0xFF); only byte 2 = 7
            // produces a result.
            if (data.length > 0 && data[2] != -1) {
                SingleMeasureResult r = new SingleMeasureResult();
                if (data[2] == 7) {
                    r.setResult(Byte.toUnsignedInt(data[8]));
                    if (singleMeasureListener != null) singleMeasureListener.onResult(r);
                }
            }
        });
    }

    private void setSingleMeasureOx(final byte[] writeArr, final SingleMeasureListener singleMeasureListener) {
        w37BleOperateManager.writeYakMsg(writeArr, data -> {
            HlLog.d("receiveMsg:\nhex---" + WatchUtils.bytesToHex(data) + "\nbyte---" + Arrays.toString(data));
            // Same filter as the heart parser, keyed on byte 2 = 0x38.
            if (data.length > 0 && data[2] != -1) {
                SingleMeasureResult r = new SingleMeasureResult();
                if (data[2] == 0x38) {
                    r.setResult(Byte.toUnsignedInt(data[8]));
                    if (singleMeasureListener != null) singleMeasureListener.onResult(r);
                }
            }
        });
    }

    private SingleMeasureResult parseSingleMeasureResult(byte[] data) {
        SingleMeasureResult singleMeasureResult = null;
        // Needs a 9-byte reply with byte 4 = 2. The status set to 2 is overwritten at once by byte
        // 5, so the status is always byte 5; the result is byte 6, unsigned.
        if (data.length == 9 && data[4] == 0x02) {//开启单次测量 返回
            singleMeasureResult = new SingleMeasureResult();
            singleMeasureResult.setStatus(2);
            singleMeasureResult.setStatus(data[5]);
            singleMeasureResult.setResult(Byte.toUnsignedInt((data[6])));
        }
        return singleMeasureResult;
    }

    /**
     * Same test and fields as parseSingleMeasureResult.
     */
    private SingleMeasureResult parseSingleMeasureResult1(byte[] data) {
        SingleMeasureResult singleMeasureResult = null;
        if (data.length == 9 && data[4] == 0x02) {
            singleMeasureResult = new SingleMeasureResult();
            singleMeasureResult.setStatus(2);
            singleMeasureResult.setStatus(data[5]);
            singleMeasureResult.setResult(Byte.toUnsignedInt((data[6])));
        }
        return singleMeasureResult;
    }

    /**
     * Contact writes go through writeYakMsg, and their replies are only logged.
     */
    public void clearContact() {
        w37BleOperateManager.writeYakMsg(yakConstant.clearContact(), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                HlLog.d("receiveMsg:\nhex---" + WatchUtils.bytesToHex(data) + "\nbyte---" + Arrays.toString(data));
            }
        });
    }

    public void setContactName(int position, String name) {
        w37BleOperateManager.writeYakMsg(yakConstant.setContactName(position, name), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                HlLog.d("receiveMsg:\nhex---" + WatchUtils.bytesToHex(data) + "\nbyte---" + Arrays.toString(data));
            }
        });
    }

    public void setContactPhone(int position, String phone) {
        w37BleOperateManager.writeYakMsg(yakConstant.setContactPhone(position, phone), new WriteBackDataListener() {
            @Override
            public void backWriteData(byte[] data) {
                HlLog.d("receiveMsg:\nhex---" + WatchUtils.bytesToHex(data) + "\nbyte---" + Arrays.toString(data));
            }
        });
    }

}
