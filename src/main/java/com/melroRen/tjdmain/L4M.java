/*
 * Exposes a static facade over the Bluetooth link, the local database and user-profile storage.
 * Its methods mostly forward to the BTManager singleton, UserInfo2, SessionState, TrackRecorder or
 * AppIC storage. InitData must run first: it stores the application context, attaches and binds
 * BTManager, opens the database helper and resets the session. Watch replies arrive as hex strings
 * in BTResultListenr.Pro, which turns them into a result name, an OK/Data/ERROR marker and an
 * optional parsed object. The static mBTResultToDBListenr, set by SetResultToDBListener, is shared
 * with Pro so that heart-history rows can also be handed to the database listener.
 */
package com.melroRen.tjdmain;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evdeno.comm.utils.ByteUtils;
import com.evdeno.tjdmain.DebugConfig;
import com.evdeno.tjdmain.database.DatabaseHelper;
import com.evdeno.tjdmain.devices.btv1.BtV1Protocol;
import com.evdeno.tjdmain.devices.btv2.BTManager;
import com.evdeno.tjdmain.devices.btv2.LeAeDevice;
import com.evdeno.tjdmain.icentre.AppContext;
import com.evdeno.tjdmain.icentre.ModelHolder;
import com.evdeno.tjdmain.icentre.SessionState;
import com.evdeno.tjdmain.icentre.TrackRecorder;
import com.evdeno.tjdmain.icentre.UserInfo2;
import com.melroRen.tjdmain.contr.AlarmClock;
import com.melroRen.tjdmain.contr.BracltBatLevel;
import com.melroRen.tjdmain.contr.BractletDrinkSet;
import com.melroRen.tjdmain.contr.BractletFuncSet;
import com.melroRen.tjdmain.contr.BractletSedentarySet;
import com.melroRen.tjdmain.contr.BractletUISet;
import com.melroRen.tjdmain.contr.BrltUserParaSet;
import com.melroRen.tjdmain.ctrls.BtPPEx_Ctr;

import java.text.DecimalFormat;

/**
 * Every member is static or a nested type, so callers never create an instance; state lives in the
 * singletons the methods forward to and in the one static listener field.
 */
public class L4M {
    public static final String TAG = "L4M";

    /**
     * These result names are passed as the first argument of BTResultListenr.On_Result, so a
     * caller can switch on them to tell which request a reply belongs to.
     */
    public static final String RemoteCapOn = "RemoteCapOn";
    public static final String RemoteCapOFF = "RemoteCapOFF";
    public static final String RemoteCapTakeCap = "RemoteCapTakeCap";
    //查找设置
    public static final String FindDev = "FindDev";
    //电池
    public static final String GetBatLevel = "GetBatLevel";
    //功能开关
    public static final String SetFunc = "SetFunc";
    /**
     * Set and Get names come in pairs: the Set name reports an acknowledgement with OK, while the
     * Get name carries a parsed object with the Data marker.
     */
    public static final String GetFunc = "GetFunc";
    //闹钟
    public static final String SetAlarmClock = "SetAlarmClock";
    public static final String GetAlarmClock = "GetAlarmClock";
    //语言
    public static final String SetLANG = "SetLANG";
    public static final String GetLANG = "GetLANG";
    //用户信息
    public static final String SetUserPara = "SetUserPara";
    public static final String GetUserPara = "GetUserPara";
    //制定步数
    public static final String SetStepCoun = "SetStepCoun";
    //显示方式
    public static final String SetUI = "SetUI";
    public static final String GetUI = "GetUI";
    //喝水提醒
    public static final String SetDrink = "SetDrink";
    public static final String GetDrink = "GetDrink";
    //久坐提醒setSedentary
    public static final String SetSedentary = "SetSedentary";
    public static final String GetSedentary = "GetSedentary";
    //定时心率
    public static final String SetTimingHrt = "SetTimingHrt";
    public static final String GetTimingHrt = "GetTimingHrt";

    public static final String CMD_Brlt_HrtTimingGet = "1A@00";
    public static final String CMD_Brlt_HrtTimingSet = "1A@01";
    public static final String CMD_Brlt_Language1Set = "21@01";
    /**
     * Of these codes only CMD_Brlt_StepCounSet is compared against a reply code in Pro. There it
     * selects the SetStepCoun result.
     */
    public static final String CMD_Brlt_StepCounSet = "20@00";

    /**
     * OK is the second On_Result argument for plain acknowledgements. SetLanguage is the first
     * argument when Pro sees the response code "21@01".
     */
    public static final String OK = "OK";
    public static final String SetLanguage = "Language1";

    //测试 无视
    public static void LLog_ENABLE(boolean enable) {
        DebugConfig.setDebugEnabled(enable);
    }

    /**
     * Sets the V1 mode and option on the BTManager singleton without any other initialisation. The
     * three-argument InitData does the same before attachApp.
     */
    public static void Init_Config(int V1M, int V1O) {
        BTManager.getInstance().setV1Mode(V1M);
        BTManager.getInstance().setV1Option(V1O);
    }

    //平台初始必要项
    public static void InitData(Application application) {
        // Debug logging is switched off on every call, so a LLog_ENABLE(true) made earlier is
        // overridden.
        LLog_ENABLE(false);

        //app 上下文
        AppContext.setApplication(application);
        // The application context is stored before any BTManager, DatabaseHelper or UserInfo2
        // call. The later steps all receive the application, and this keeps the order fixed.
        AppContext.setAppContext(application);
        //蓝牙中心交互
        BTManager.getInstance().attachApp(application);//数据接口的获取
        BTManager.getInstance().bindLookService();//服务绑定
        DatabaseHelper.getInstance(application);//数据库开启

        // The return value is discarded; the call only makes sure the BtPPEx_Ctr singleton exists
        // before the session is reset.
        BtPPEx_Ctr.getInstance();

        SessionState.resetState();
        //设置用户的初始信息
        UserInfo2.initDefaultInfo(application);

        ModelHolder.initialize(application);
    }

    /**
     * Same sequence as the one-argument InitData, except that the V1 mode and option are applied
     * before attachApp rather than left at their current values.
     */
    public static void InitData(Application application, int V1M, int V1O) {
        LLog_ENABLE(false);
        //app 上下文
        AppContext.setApplication(application);
        AppContext.setAppContext(application);

        //优先配置参数
        BTManager.getInstance().setV1Mode(V1M);
        BTManager.getInstance().setV1Option(V1O);

        //蓝牙中心交互
        BTManager.getInstance().attachApp(application);//数据接口的获取  优先
        BTManager.getInstance().bindLookService();//服务绑定
        DatabaseHelper.getInstance(application);//数据库开启

        BtPPEx_Ctr.getInstance();

        SessionState.resetState();
        //设置用户的初始信息
        UserInfo2.initDefaultInfo(application);

        ModelHolder.initialize(application);
    }

    /**
     * Returns BTManager.connectWithActivity's int unchanged; the Activity, target class and btopen
     * flag are passed straight through.
     */
    public static int LookIn(Activity context, Class<?> mainv, int btopen) {
        return BTManager.getInstance().connectWithActivity(context, mainv, btopen);
    }

    //断线重连
    public static int Connection_Recovery() {
        return BTManager.getInstance().reconnect();
    }

    //断开连接 手动操作
    public static void close_force() {
        BTManager.getInstance().disconnect();
    }

    //数据监听
    public static void SetResultListener(BTResultListenr bt) {
        //监听返回结果
        BTManager.getInstance().setV1DataListener(bt);
    }

    //数据裸流入库使用
    static BTResultToDBListenr mBTResultToDBListenr;

    /**
     * The same object is stored in the static field and registered as the V1 event handler. It
     * therefore receives DoData and ProgressData from BTManager and heart-history rows from Pro.
     * Passing null stops the heart-history forwarding in Pro.
     */
    public static void SetResultToDBListener(BTResultToDBListenr bt) {
        //监听返回结果
        mBTResultToDBListenr = bt;
        BTManager.getInstance().setV1EventHandler(bt);
    }

    /**
     * Data marks On_Result calls whose third argument holds a parsed object. ERROR is paired with
     * TIMEOUT when a message contains "TimerOut".
     */
    public static final String Data = "Data";
    public static final String ERROR = "ERROR";
    public static final String TIMEOUT = "TIMEOUT";
    public static final String RETGoal = "RETGoal";
    public static final String WEATHER = "WEATHER";
    public static final String HealthData = "HealthData";

    /**
     * Pro classifies each progress message in a fixed order. First, substring checks for
     * health-sync commands, weather, the RET goal notice and timeouts run for any res. After that,
     * only res 3 is decoded by its response code.
     */
    public static abstract class BTResultListenr implements BtV1Protocol.ProgressListener {
        /**
         * A single reply can raise two callbacks: the "21@01" language check runs independently of
         * the if/else chain that follows it.
         */
        @Override
        public void Pro(int res, int regH, String regL) {
            //中间过程 统一简化
            if (regL.contains(BtV1Protocol.getDataCommand)
                    || regL.contains(BtV1Protocol.getPedoCommand)
                    || regL.contains(BtV1Protocol.getSleepCommand)
                    || regL.contains(BtV1Protocol.getHeartRateCommand)
            ) {
                On_Result(HealthData, OK, null);
                return;
            }
            // Matching uses contains, not equals, so the tags may appear anywhere in regL. A
            // message matching an earlier check never reaches the later ones.
            if (regL.contains("X0,WEATHER")) {
                On_Result(WEATHER, OK, null);
                return;
            }
            //特殊提醒
            if (regL.contains("X0,PS,RET")) {
                On_Result(RETGoal, OK, null);
                return;
            }
            if (regL.contains("TimerOut")) {
                On_Result(ERROR, TIMEOUT, null);
                return;
            }
            // Only the watch's replies (mode 3) are decoded below; sync progress and link events are not.
            if (res != 3) return;
            //其他如果不是返回的主动通知 去分析返回数据可能性
            String pool = BtV1Protocol.parseResponseCode(1, "", regL);
            // pool and cd are two different codes from the same reply. Only the language check
            // uses pool; all remaining branches compare cd.
            String cd = BtV1Protocol.getCurrentCode("", regL);
            if (pool.equals("21@01")) {
                //语言设置
                On_Result(SetLanguage, OK, null);
            }
            // Any health history or daily record code reports HealthData with OK. Heart history
            // additionally builds a database row, but only when a BTResultToDBListenr has been
            // set.
            if (cd.equals(BtV1Protocol.cmdPedoDay)
                    || cd.equals(BtV1Protocol.cmdPedoTimeHistory)
                    || cd.equals(BtV1Protocol.cmdSleepDay)
                    || cd.equals(BtV1Protocol.cmdHealthHistory)
                    || cd.equals(BtV1Protocol.cmdHeartHistory)
                    || cd.equals(BtV1Protocol.cmdBloodPressHistory)) {
                On_Result(HealthData, OK, null);

                //此处数据库持久化处理：记录下位机返回的数据（每个时间点的心率数据）
                if (cd.equals(BtV1Protocol.cmdHeartHistory) && mBTResultToDBListenr != null) {
                    // The "00" pattern pads to two digits, so month 3 becomes "03".
                    DecimalFormat df46 = new DecimalFormat("00");
                    // Bytes are read as hex pairs from character 12 on: year, month, day, hour,
                    // minute, second, then heart rate at 24..26. For example, "18" gives 24, and
                    // the year becomes "2024" after the "20" prefix.
                    int year = Integer.parseInt(regL.substring(12, 14), 16);
                    int month = Integer.parseInt(regL.substring(14, 16), 16);
                    int day = Integer.parseInt(regL.substring(16, 18), 16);
                    int hour = Integer.parseInt(regL.substring(18, 20), 16);
                    int minute = Integer.parseInt(regL.substring(20, 22), 16);
                    int second = Integer.parseInt(regL.substring(22, 24), 16);
                    int heartRate = Integer.parseInt(regL.substring(24, 26), 16);

                    // Produces "20YY-MM-DD hh:mm:ss,rate", for example "2024-03-05 14:30:00,72".
                    // The year is appended without padding.
                    String str411 = "20" + year + "-" + df46.format(month) + "-" + df46.format(day) + " " + df46.format(hour) + ":" + df46.format(minute) + ":" + df46.format(second) + "," + heartRate;

                    // Wraps the row as "[key,date,rate]", the same bracketed shape that
                    // BTResultToDBListenr.ProgressData builds for its rows.
                    str411 = "[" + BTManager.getSavedKey() + "," + str411 + "]";

                    // Characters 8..10 and 10..12 hold the low bytes of the max and min interval
                    // values.
                    int parHighH = 0x08;
                    int parHighL = 0x0a;
                    int maxInterval;
                    int minInterval;

                    // A reply of 30 or more characters carries high bytes at 26..28 and 28..30.
                    // For example, low "2C" (44) plus high "01" gives 44 + 256 = 300. Shorter
                    // replies keep values in 0..255.
                    if (regL.length() >= 30) {
                        //多了4个字节的高位信息
                        String tmp = regL.substring(26, 28);
                        String tmp1 = regL.substring(28, 30);
                        maxInterval = Integer.parseInt(regL.substring(parHighH, parHighH + 2), 16);
                        // The high byte string is parsed as hex and then scaled by
                        // 256.
                        maxInterval += Integer.parseInt(tmp, 16) * 256;
                        minInterval = Integer.parseInt(regL.substring(parHighL, parHighL + 2), 16);
                        minInterval += Integer.parseInt(tmp1, 16) * 256;

                        // The tag "HEART_HISTORY_111" differs from "HEART_HISTORY", which
                        // ProgressData drops. Heart rows therefore reach On_ProgressResult through
                        // this path.
                        mBTResultToDBListenr.On_ProgressResult("HEART_HISTORY_111", maxInterval, minInterval, str411, null);
                    } else {
                        maxInterval = Integer.parseInt(regL.substring(parHighH, parHighH + 2), 16);
                        minInterval = Integer.parseInt(regL.substring(parHighL, parHighL + 2), 16);

                        mBTResultToDBListenr.On_ProgressResult("HEART_HISTORY_111", maxInterval, minInterval, str411, null);
                    }
                }

            } else if (cd.equals(BtV1Protocol.ack08Alt)) {
                On_Result(SetFunc, OK, null);
            } else if (cd.equals(BtV1Protocol.ack08)) {
                // Four hex characters are parsed, but the byte cast keeps only the low 8 bits.
                // "0125" is therefore treated as 0x25. Bits 0 to 3 and bit 5 become the switch
                // flags.
                String MM = regL.substring(8, 12);
                int data = Integer.parseInt(MM, 16);
                BractletFuncSet.FuncSetData functionSwitchData = new BractletFuncSet.FuncSetData();
                functionSwitchData.bits0 = ByteUtils.toBitArray((byte) data);
                functionSwitchData.mSW_manage = functionSwitchData.bits0[0] == 1;//0为关,1为开
                functionSwitchData.mSW_sed = functionSwitchData.bits0[1] == 1;
                functionSwitchData.mSW_drink = functionSwitchData.bits0[2] == 1;
                functionSwitchData.mSW_camera = functionSwitchData.bits0[3] == 1;
                functionSwitchData.mSW_antilost = functionSwitchData.bits0[5] == 1;//防丢失模式
                On_Result(GetFunc, Data, functionSwitchData);
            } else if (cd.equals(BtV1Protocol.ack05Alt)) {
                On_Result(SetAlarmClock, OK, null);
            } else if (cd.equals(BtV1Protocol.ack05)) {
                //返回时钟参数
                String clockIdS = regL.substring(8, 10);
                // A reply whose clock id byte is "F7" produces no callback at all. The value of
                // the 12..14 pair is read and discarded.
                if (clockIdS.equals("F7")) return;
                String clock_switchS = regL.substring(10, 12);
                regL.substring(12, 14);
                String intervalS = regL.substring(14, 16);
                String weekS = regL.substring(16, 18);
                String hoursS = regL.substring(18, 20);
                String minutesS = regL.substring(20, 22);
                // Each field is a single hex byte, so "0E" for hours gives 14. The switch,
                // interval and week values are passed on raw.
                int clockId_int = Integer.parseInt(clockIdS, 16);
                int clock_switch = Integer.parseInt(clock_switchS, 16);
                int interval = Integer.parseInt(intervalS, 16);
                int week = Integer.parseInt(weekS, 16);
                int hours = Integer.parseInt(hoursS, 16);
                int minutes = Integer.parseInt(minutesS, 16);

                AlarmClock.AlarmClockData alarmClockData = new AlarmClock.AlarmClockData();
                alarmClockData.clockId_int = clockId_int;
                alarmClockData.clock_switch = clock_switch;
                alarmClockData.interval = interval;
                alarmClockData.week = week;
                alarmClockData.hours = hours;
                alarmClockData.minutes = minutes;
                On_Result(GetAlarmClock, Data, alarmClockData);
            } else if (cd.equals(BtV1Protocol.ack09)) {
                On_Result(FindDev, OK, null);
            } else if (cd.equals(BtV1Protocol.ack03)) {
                // The battery level is read from 6..8, an earlier offset than the other replies
                // use. For example, "64" gives 100.
                String MM = regL.substring(6, 8);
                int data = Integer.parseInt(MM, 16);
                BracltBatLevel.BatLevel batLevel = new BracltBatLevel.BatLevel();
                batLevel.batlevel = data;
                On_Result(GetBatLevel, Data, batLevel);
            } else if (cd.equals(BtV1Protocol.ack06Alt)) {
                On_Result(SetUserPara, OK, null);
            } else if (cd.equals(BtV1Protocol.ack06)) {
                // Gender, height, weight and age are one byte each, so every value lies in 0..255
                // and is passed on without conversion.
                String MM = regL.substring(8, 10);//性别
                String MM1 = regL.substring(10, 12);//身高
                String MM2 = regL.substring(12, 14);//体重
                String MM3 = regL.substring(14, 16);//年龄
                int data = Integer.parseInt(MM, 16);
                int data1 = Integer.parseInt(MM1, 16);
                int data2 = Integer.parseInt(MM2, 16);
                int data3 = Integer.parseInt(MM3, 16);
                BrltUserParaSet.UserParaSetData userParaSetData = new BrltUserParaSet.UserParaSetData();
                userParaSetData.mGender = data;
                userParaSetData.mHeight = data1;
                userParaSetData.mWeight = data2;
                userParaSetData.mAge = data3;
                On_Result(GetUserPara, Data, userParaSetData);
            } else if (cd.equals(CMD_Brlt_StepCounSet)) {
                On_Result(SetStepCoun, OK, null);
            } else if (cd.equals(BtV1Protocol.ack07Alt)) {
                On_Result(SetUI, OK, null);
            } else if (cd.equals(BtV1Protocol.ack07)) {
                // Same low-byte handling as the function switches, but all eight bits map to
                // display flags, from step at bit 0 to shut at bit 7.
                String MM = regL.substring(8, 12);
                int data = Integer.parseInt(MM, 16);
                BractletUISet.UISetData uiSetData = new BractletUISet.UISetData();
                uiSetData.bits0 = ByteUtils.toBitArray((byte) data);
                uiSetData.mSW_step = uiSetData.bits0[0] == 1;//0为关,1为开
                uiSetData.mSW_dis = uiSetData.bits0[1] == 1;
                uiSetData.mSW_kal = uiSetData.bits0[2] == 1;
                uiSetData.mSW_hear = uiSetData.bits0[3] == 1;
                uiSetData.mSW_pree = uiSetData.bits0[4] == 1;
                uiSetData.mSW_find = uiSetData.bits0[5] == 1;
                uiSetData.mSW_mac = uiSetData.bits0[6] == 1;
                uiSetData.mSW_shut = uiSetData.bits0[7] == 1;
                On_Result(GetUI, Data, uiSetData);
            } else if (cd.equals(BtV1Protocol.cmdDrinkRemindOff)) {
                // Result names are chosen by comparing cd against the BtV1Protocol constants as
                // they stand. These three codes produce the remote-capture results, the sit-remind
                // codes below produce drink results, and the remind codes produce sedentary
                // results.
                On_Result(RemoteCapOn, OK, null);
            } else if (cd.equals(BtV1Protocol.cmdDrinkRemind)) {
                On_Result(RemoteCapOFF, OK, null);
            } else if (cd.equals(BtV1Protocol.cmdRawData)) {
                On_Result(RemoteCapTakeCap, OK, null);
            } else if (cd.equals(BtV1Protocol.cmdSitRemindOff)) {
                On_Result(SetDrink, OK, null);
            } else if (cd.equals(BtV1Protocol.cmdSitRemind)) {
                // The interval is one byte of minutes, capped at 255, and is split into hours and
                // minutes. For example, 90 gives hour 1 and minute 30.
                String MM4 = regL.substring(8, 10);
                int data3 = Integer.parseInt(MM4, 16);
                BractletDrinkSet.DrinkSetData drinkSetData = new BractletDrinkSet.DrinkSetData();
                drinkSetData.allminutes = data3;
                drinkSetData.hour = drinkSetData.allminutes / 60;
                drinkSetData.minute = drinkSetData.allminutes % 60;
                On_Result(GetDrink, Data, drinkSetData);
            } else if (cd.equals(BtV1Protocol.ack02Alt)) {
                On_Result(SetLANG, OK, null);
            } else if (cd.equals(BtV1Protocol.ack02)) {
                On_Result(GetLANG, OK, null);
            } else if (cd.equals(BtV1Protocol.cmdRemindOff)) {
                On_Result(SetSedentary, OK, null);
            } else if (cd.equals(BtV1Protocol.cmdRemindOn)) {
                // Same single-byte minutes split as the drink reply: 255 gives hour 4 and minute
                // 15.
                String MM4 = regL.substring(8, 10);
                int data3 = Integer.parseInt(MM4, 16);
                BractletSedentarySet.SedentarySetData sedentarySetData = new BractletSedentarySet.SedentarySetData();
                sedentarySetData.allminutes = data3;
                sedentarySetData.hour = sedentarySetData.allminutes / 60;
                sedentarySetData.minute = sedentarySetData.allminutes % 60;
                On_Result(GetSedentary, Data, sedentarySetData);
            } else {
                // An unrecognised code is reported with an empty result name and the raw reply as
                // the second argument, so callers can still inspect it.
                On_Result("", regL, null);
            }
        }

        /**
         * poll is the result name, M is OK, Data, TIMEOUT or a raw reply, and B is the parsed
         * object or null.
         */
        public abstract void On_Result(String poll, String M, Object B);

    }

    /**
     * Adapts BtV1Protocol.DataCallback, prefixing each payload with the saved device key before it
     * reaches the subclass.
     */
    public static abstract class BTResultToDBListenr implements BtV1Protocol.DataCallback {
        @Override
        public void DoData(int res, String regL, String reg) {
            // String concatenation turns a null saved key into the text "null" rather than
            // throwing. The result looks like "[key,reg]" and is passed with regL as the result
            // name.
            String iidr = "" + BTManager.getSavedKey() + ",";
            String str411 = "[" + iidr + reg + "]";
            On_Result(regL, str411, null);
        }

        @Override
        public void ProgressData(int res, int regH, int regL, String cmd, String reg) {
            String str411 = "[" + BTManager.getSavedKey() + "," + reg + "]";

            // Rows tagged "HEART_HISTORY" are dropped here. Heart history reaches
            // On_ProgressResult only through Pro's "HEART_HISTORY_111" path.
            if (cmd.equals("HEART_HISTORY")) {
                return;
            }
            On_ProgressResult(cmd, regH, regL, str411, null);
        }

        public abstract void On_Result(String poll, String res, Object B);

        public abstract void On_ProgressResult(String poll, int regH, int regL, String M, Object B);

    }

    public static String GetConnectedMAC() {
        return BTManager.getSavedAddress();
    }

    public static String GetConnecteddName() {
        return BTManager.getSavedName();
    }

    /**
     * Returns BTManager.loadSavedInfo's int as is. GetRemoteType likewise returns the connection
     * state value.
     */
    public static int GetRemoteVer() {
        return BTManager.getInstance().loadSavedInfo();
    }

    public static int GetRemoteType() {
        return BTManager.getInstance().getConnectionState();
    }


    public static int Get_Connect_flag() {
        return BTManager.getInstance().getConnectFlag();
    }

    /**
     * Only calls resetV1 on BTManager; no data is requested here directly.
     */
    public static void SysnALLData() {
        BTManager.getInstance().resetV1();
    }

    /////////////////基本普通蓝牙返回数据////////////////////////////////////////////////
    public static final String CMDRLT_OK = "OK";
    /**
     * These strings are the return values of ChangeSendResult.
     */
    public static final String CMDRLT_NULL = "NULL";
    public static final String CMDRLT_CNTUnnor = "ConnectionUnnormal";
    public static final String CMDRLT_TryAgain = "TryAgainLater";
    public static final String CMDRLT_AreSync = "AreSynchronized";

    //第一步
    public static void registerBTStReceiver(Activity context, BTStReceiver receiver) {
        // Registers only for the "tjdsmart.ToUi" action. Each registration must be matched by
        // unregisterBTStReceiver on the same Activity before it is destroyed.
        IntentFilter filter = new IntentFilter();
        filter.addAction("tjdsmart.ToUi");
        context.registerReceiver(receiver, filter);
    }

    //第三步-退出销毁
    public static void unregisterBTStReceiver(Activity context, BTStReceiver receiver) {
        // Unregistering a receiver that is not registered throws, for example
        // IllegalArgumentException. It is swallowed so that teardown can call this
        // unconditionally.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    //第二步
    public static abstract class BTStReceiver extends BroadcastReceiver {
        //核心接收
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the "ToUi_d0" extra and ignores intents without it. poll is always "".
            // Exceptions from OnRec are printed, not rethrown, so onReceive itself does not throw.
            try {
                String form = "";
                String str = intent.getStringExtra("ToUi_d0");
                if (str == null) return;
                OnRec(form, str);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public abstract void OnRec(String poll, String M);
    }

    //状态
    public static class TLOG extends BTManager.ConnStats {
    }

    /**
     * Adds no members; it lets callers subclass TrackRecorder through this facade.
     */
    public static abstract class BTIcc_Sport extends TrackRecorder {
    }

    /**
     * Returns the id of the track currently being recorded, as TrackRecorder reports it.
     */
    public static String InTrack() {
        return TrackRecorder.GetTrackID_now();
    }

    public static void BTSetLockPage(String page) {
        // The lock page is kept as SessionState's last message, so BTClearLockPage clears the same
        // value.
        SessionState.setLastMessage(page);
    }

    public static void BTClearLockPage() {
        SessionState.clearLastMessage();
    }

    //用户资料
    public static String GetUserID() {
        // The profile getters return UserInfo2's strings unchanged. Height and weight come back as
        // text, not numbers.
        return UserInfo2.getUserId();
    }

    public static String GetUserName() {
        return UserInfo2.getName();
    }

    public static String GetUser_Gender() {
        return UserInfo2.getGender();
    }

    public static String GetUser_Unit() {
        return UserInfo2.getUnit();
    }

    public static String GetUser_TimeMode() {
        return UserInfo2.getTime();
    }

    public static String GetUser_Birthday() {
        return UserInfo2.getBirthday();
    }

    public static String GetUser_Height() {
        return UserInfo2.getHeight();
    }

    public static String GetUser_Weight() {
        return UserInfo2.getWeight();
    }

    //用户数据更改
    public static void SaveUser_Unit(String unit) {
        // The profile setters write to UserInfo2. The AppIC-backed values below are kept
        // separately.
        UserInfo2.setUnit(unit);
    }

    public static void SaveUser_Height(String height) {
        UserInfo2.setHeight(height);
    }

    public static void SaveUser_Weight(String weight) {
        UserInfo2.setWeight(weight);
    }

    public static void SaveUser_TimeMode(String weight) {
        UserInfo2.setTime(weight);
    }

    public static void SaveUser_Birthday(String weight) {
        UserInfo2.setBirthday(weight);
    }

    public static void SaveUserName(String date) {
        UserInfo2.setName(date);
    }

    public static void SaveUser_Gender(String gender) {
        UserInfo2.setGender(gender);
    }

    //本地信息 独立
    public static void SaveUser_Skin(String weight) {
        // Skin, plan, birthday and screen are stored under "myInfo_" keys in AppIC storage.
        // SaveUserBirthday writes "myInfo_Birthday" there, apart from SaveUser_Birthday, which
        // writes to UserInfo2.
        AppIC.SData().setStringData("myInfo_skin", weight);
    }

    public static String GetUser_Skin() {
        return AppIC.SData().getStringData("myInfo_skin");
    }

    public static void SaveUser_Plan(int weight) {
        AppIC.SData().setIntData("myInfo_Plan", weight);
    }

    public static int GetUser_Plan() {
        return AppIC.SData().getIntData("myInfo_Plan");
    }

    public static void SaveUserBirthday(String date) {
        AppIC.SData().setStringData("myInfo_Birthday", date);
    }

    public static String GetUserBirthday() {
        return AppIC.SData().getStringData("myInfo_Birthday");
    }

    public static void SaveScreen(String date) {
        AppIC.SData().setStringData("myInfo_Screen", date);
    }

    public static String GetScreen() {
        return AppIC.SData().getStringData("myInfo_Screen");
    }

    //监听
    public static abstract class BTMGattCallback implements BTManager.BTMGattCallback {

        @Override
        public void onConnectSuccess(LeAeDevice device, BluetoothGatt bluetoothGatt, int status) {
            // Drops the LeAeDevice argument, so subclasses see only the GATT object or the
            // self-disconnect flag and the status.
            onConnectOK(bluetoothGatt, status);
        }

        @Override
        public void onDisConnected(boolean bSelf, LeAeDevice device, int status) {
            onDisConnect(bSelf, status);
        }


        public abstract void onConnectOK(BluetoothGatt gatt, int status);

        public abstract void onDisConnect(boolean bSelf, int status);

    }

    public static void SetOnBTMGattCallback(BTMGattCallback callb) {
        BTManager.getInstance().setGattCallback(callb);
    }

    public interface BTM_RSISICallsback extends BTManager.BTM_RSISICallsback {
    }

    public static void SetOnRSISICallsback(BTM_RSISICallsback callb) {
        // Registers the RSSI callback with 0 and null as the first two arguments; only the
        // callback comes from the caller.
        BTManager.getInstance().setRssiCallback(0, null, callb);
    }

    //转化共用
    public static String ChangeSendResult(int r) {
        // Maps send codes: -4 and -3 give ConnectionUnnormal, -2 gives TryAgainLater, -1 gives
        // AreSynchronized and 0 gives OK. Every other value, for example 1 or -5, gives NULL.
        switch (r) {
            case -4:
            case -3:
                //连接异常
                return CMDRLT_CNTUnnor;
            case -2:
                return CMDRLT_TryAgain;
            case -1:
                return CMDRLT_AreSync;
            case 0:
                return CMDRLT_OK;
            default:
                //避免出错
                return CMDRLT_NULL;
        }
    }
}
