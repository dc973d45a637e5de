/*
 * Builds the strings shown on a today page from locally stored records and sends a step goal to
 * the device. GetHealth_Data loads the device's latest step, sleep, heart-rate, blood-pressure and
 * sport-parameter records into the static fields of ModelHolder. It then turns them into display
 * strings and fills in defaults where a record is missing. The other methods also leave their
 * lookups in ModelHolder, so TargetSett1 depends on what an earlier TargetSett0 stored there.
 * TargetMsgs formats the goal together with the default profile into one V1 text command and sends
 * it.
 */
package com.melroRen.tjdmain.contr;

import android.text.TextUtils;

import com.evdeno.comm.utils.StatsDataUtils;
import com.evdeno.comm.utils.TimeUtils;
import com.evdeno.tjdmain.database.BloodPressureDao;
import com.evdeno.tjdmain.database.DeviceListDao;
import com.evdeno.tjdmain.database.HeartRateDao;
import com.evdeno.tjdmain.database.PedoDailyDao;
import com.evdeno.tjdmain.database.SleepDailyDao;
import com.evdeno.tjdmain.database.SportParaDao;
import com.evdeno.tjdmain.database.UserInfoDao;
import com.evdeno.tjdmain.devices.btv2.BTManager;
import com.evdeno.tjdmain.icentre.ModelHolder;
import com.evdeno.tjdmain.icentre.UserInfo2;
import com.melroRen.tjdmain.BaseContents;
import com.melroRen.tjdmain.ctrls.DisEnergy;

import java.text.DecimalFormat;

public class Health_TodayPedo {
    private static final String TAG = "Health_TodayPedo";
    /**
     * Created eagerly; every member is static, so the instance holds no state.
     */
    private static Health_TodayPedo intance = new Health_TodayPedo();

    private Health_TodayPedo() {
    }

    public static Health_TodayPedo getIntance() {
        return intance;
    }

    /*
     * 全局使用对象
     */

    public static DeviceListDao mDevListInfoDO = new DeviceListDao();
    /**
     * These shared DAO instances are used by every static method here.
     */
    public static PedoDailyDao mAE_PedoDDO = new PedoDailyDao();
    public static SleepDailyDao mAE_SlpDDO = new SleepDailyDao();
    public static HeartRateDao mAE_HrtDDO = new HeartRateDao();
    public static BloodPressureDao mAE_BldPrsDDO = new BloodPressureDao();

    public static SportParaDao mUsrSportParaDO = new SportParaDao();
    public static UserInfoDao mUsrListInfoDO = new UserInfoDao();


    public static class StepDiz {
        public String mTime;
        public String mStep;
        public String mDistance;
        public String mCalorie;
    }

    public static class TodayStepPageData {
        public String step;
        public String distance;
        public String distanceUnit;
        public String energy;
        public String sleep;
        public String day;
        public String heart;
        public String bloodPrs;
        public StepDiz[] stepDIZ;
    }


    /**
     * With nowAddr null the per-device queries are skipped, and the step, heart-rate and
     * blood-pressure fields come from whatever ModelHolder already holds.
     */
    public static TodayStepPageData GetHealth_Data(String nowAddr, String todayDate) {

        TodayStepPageData mTmpPD = new TodayStepPageData();

        String startDate = TimeUtils.formatDate(todayDate);
        // Sleep is looked up on endDate, the day before startDate, with the 22:00:00 and 08:00:00
        // bounds passed to getSleepData.
        String endDate = TimeUtils.formatDate(TimeUtils.offsetDate(todayDate, "yyyy-M-d", -1)); //获取昨天
        BaseContents.dataStr_Today = startDate;

        if (nowAddr != null) {
            ModelHolder.settingsRecord = mDevListInfoDO
                    .findDeviceByAddr(nowAddr);   //get device parameter
            ModelHolder.stepRecord = mAE_PedoDDO.queryLatestDailyByDate(nowAddr,
                    startDate);
            ModelHolder.sleepRecord = mAE_SlpDDO.findLatestDailyByDate(
                    nowAddr, startDate);
            ModelHolder.heartRateRecord = mAE_HrtDDO
                    .getLatestRecordOnDate(nowAddr, startDate);
            ModelHolder.bloodPressureRecord = mAE_BldPrsDDO
                    .getLatestRecordOnDate(nowAddr, startDate);

            ModelHolder.versionRecord = mUsrSportParaDO.querySportPara(nowAddr);

            ModelHolder.StepRecord[] sportRecords = StatsDataUtils.getHourlySportData(nowAddr, startDate);

            StepDiz[] stepDIZ = null;
            if (sportRecords != null && sportRecords.length > 0) {
                stepDIZ = new StepDiz[sportRecords.length];
                for (int i = 0; i < sportRecords.length; i++) {
                    StepDiz stepDiz = new StepDiz();

                    String time = sportRecords[i].mTime;
                    String step = sportRecords[i].mStep;
                    String distance = sportRecords[i].mDistance;
                    String calorie = sportRecords[i].mCalorie;

                    stepDiz.mTime = time;
                    stepDiz.mStep = step;
                    stepDiz.mDistance = distance;
                    stepDiz.mCalorie = calorie;
                    stepDIZ[i] = stepDiz;
                }
            }
            mTmpPD.stepDIZ = stepDIZ;
        }

        {
            // Drops the sleep record loaded above, so sleep comes only from the night record
            // computed here or, failing that, the stored daily record of endDate.
            ModelHolder.sleepRecord = null;

            ModelHolder.SleepRecord sleepRecordNight = StatsDataUtils.getSleepData(nowAddr, endDate, "22:00:00", "08:00:00");
            if(sleepRecordNight!=null){
                ModelHolder.sleepRecord = sleepRecordNight;
                mAE_SlpDDO.saveDaily(ModelHolder.sleepRecord);
            }
            // This is read after the save above, so it can return the record that was just saved.
            ModelHolder.SleepRecord Sleep_AllTotalMin = mAE_SlpDDO.findLatestDailyByDate(
                    nowAddr, endDate);

            if (Sleep_AllTotalMin != null && !TextUtils.isEmpty(Sleep_AllTotalMin.mAllTimLen)) {
                int sleepTotal = Integer.valueOf(Sleep_AllTotalMin.mAllTimLen);
                // Values over 36000 (ten hours, given the division by 3600 below) discard the
                // fallback record; "36001" is dropped. The primary record is not checked this way.
                if (sleepTotal > 36000) {
                    Sleep_AllTotalMin = null;
                }
            }

            String unitLen = UserInfo2.getUnit();
            if (ModelHolder.stepRecord != null) {
                if (!TextUtils.isEmpty(ModelHolder.stepRecord.mStep)) {
                    mTmpPD.step = ModelHolder.stepRecord.mStep;
                    DisEnergy.Calculate_Distance_energy(ModelHolder.stepRecord.mStep);
                    mTmpPD.distance = DisEnergy.Calc_Distance_change();
                    mTmpPD.distanceUnit = DisEnergy.get_Distance_change_unitStr();
                    mTmpPD.energy = DisEnergy.get_Calc_energy_kcal();
                } else {
                    // With an empty step count the step field shows the goal, when a sport
                    // parameter record exists.
                    if (ModelHolder.versionRecord != null
                            && !TextUtils.isEmpty(ModelHolder.versionRecord.goalStep)) {
                        mTmpPD.step = ModelHolder.versionRecord.goalStep;
                    }
                }
            } else {
                // With no step record the fields show zeros. The distance unit is "3" for "IN LB"
                // and "1" for any other unit.
                if (unitLen.equals("IN LB")) {
                    mTmpPD.step = "00000";
                    mTmpPD.distance = "0.00";
                    mTmpPD.distanceUnit = "3";
                    mTmpPD.energy = "0000";
                } else {
                    mTmpPD.step = "00000";
                    mTmpPD.distance = "0.00";
                    mTmpPD.distanceUnit = "1";
                    mTmpPD.energy = "0000";
                }
            }

            DecimalFormat df = new DecimalFormat("0.00");
            if (ModelHolder.sleepRecord != null) {
                if (!TextUtils.isEmpty(ModelHolder.sleepRecord.mAllTimLen)) {
                    // mAllTimLen is divided by 3600 and shown with two decimals, so "27000"
                    // becomes "7.50". day is "0" when sleep was found and "1" when none was. A
                    // record with an empty length leaves both fields null.
                    mTmpPD.sleep = df
                            .format(((float) Integer.valueOf(ModelHolder.sleepRecord.mAllTimLen))/3600.0);
                    mTmpPD.day = "0";
                }
            } else if (Sleep_AllTotalMin != null) {
                if (!TextUtils.isEmpty(Sleep_AllTotalMin.mAllTimLen)) {
                    mTmpPD.sleep = df
                            .format(((float) Integer.valueOf(Sleep_AllTotalMin.mAllTimLen))/3600.0);
                    mTmpPD.day = "0";
                }
            } else {
                mTmpPD.sleep = "0.00";
                mTmpPD.day = "1";
            }


            if (ModelHolder.heartRateRecord != null) {
                // A record whose mHrtRate is empty leaves heart null rather than "0".
                if (!TextUtils.isEmpty(ModelHolder.heartRateRecord.mHrtRate)) {
                    mTmpPD.heart = ModelHolder.heartRateRecord.mHrtRate;
                }
            } else {
                mTmpPD.heart = "0";
            }

            if (ModelHolder.bloodPressureRecord != null) {
                if (!TextUtils.isEmpty(ModelHolder.bloodPressureRecord.mHPress)) {
                    // For example, "120" and "80" give "120/80"; an empty mHPress leaves bloodPrs
                    // null.
                    mTmpPD.bloodPrs = ModelHolder.bloodPressureRecord.mHPress
                            + "/" + ModelHolder.bloodPressureRecord.mLPress;
                }
            } else {
                mTmpPD.bloodPrs = "000/00";
            }
        }

        return mTmpPD;
    }

    public static String DevName(String devAddr) {
        // As a side effect this replaces ModelHolder.settingsRecord with the looked-up record.
        ModelHolder.settingsRecord = mDevListInfoDO.findDeviceByAddr(devAddr);

        String devName = ModelHolder.settingsRecord.devName;
        return devName;
    }

    public static ModelHolder.SettingsRecord mAE_DevInfo(String devAddr) {
        ModelHolder.SettingsRecord testSettingsRecord = mDevListInfoDO.findDeviceByAddr(devAddr);//查找数据
        return testSettingsRecord;
    }

    public static ModelHolder.VersionRecord mUsrSportPara(String devAddrCore) {
        ModelHolder.VersionRecord tVreRd = mUsrSportParaDO.querySportPara(devAddrCore);
        return tVreRd;
    }

    public static class Health_PageGet {
        public String DevType;
    }

    /**
     * Without nowAddr this reuses the settingsRecord that an earlier call left behind.
     */
    public static Health_PageGet GetData(String nowAddr) {
        Health_PageGet mTmpPD = new Health_PageGet();

        if (nowAddr != null) {
            ModelHolder.settingsRecord = mDevListInfoDO.findDeviceByAddr(nowAddr); //传入nowaddr
        }
        // With nowAddr null this reads whatever settingsRecord an earlier call left, and leaves
        // DevType null if there is none.
        if (ModelHolder.settingsRecord != null && ModelHolder.settingsRecord.devType != null) {
            mTmpPD.DevType = ModelHolder.settingsRecord.devType;
        }
        return mTmpPD;
    }

    public static String DevInfoDoTarget(String nowAddr) {
        // This also replaces ModelHolder.versionRecord, which TargetSett1 then writes to.
        ModelHolder.versionRecord = mUsrSportParaDO.querySportPara(nowAddr);
        return ModelHolder.versionRecord.goalStep;
    }


    /**
     * Loads the settings and version records into ModelHolder; call it before TargetSett1, which
     * reads both.
     */
    public static void TargetSett0(String nowAddr) {
        if (nowAddr != null) {
            ModelHolder.settingsRecord = mDevListInfoDO
                    .findDeviceByAddr(nowAddr); //传入nowaddr
            ModelHolder.versionRecord = mUsrSportParaDO.querySportPara(nowAddr);

        }
    }

    /**
     * Saves only when a settings record exists. It copies that record's device address into the
     * loaded version record before storing the new goal.
     */
    public static void TargetSett1(String TargtNew) {
        if (ModelHolder.settingsRecord != null) {
            ModelHolder.versionRecord.devAddress = ModelHolder.settingsRecord.devAddress;
            ModelHolder.versionRecord.goalStep = TargtNew + "";
            mUsrSportParaDO.save(ModelHolder.versionRecord);
        }
    }

    /**
     * Returns 0 without sending when no profile is available and the message is empty; otherwise
     * it returns the batch send result.
     */
    public static int TargetMsgs(String target) {

        int nResult = 0;
        String[] postMsgs = new String[1];

        postMsgs[0] = getDeviceInfoStr(target);


        if (!postMsgs[0].equals("")) {

            nResult = BTManager.getInstance().sendV1Batch(0, "",
                    postMsgs, 3000);
        }
        return nResult;
    }

    /**
     * Without a saved address the profileRecord from an earlier call is reused. With target "8000"
     * the message ends ",SET,8000|" followed by the phone, "|", the avatar and "#".
     */
    public static String getDeviceInfoStr(String target) {

        String PKG_Active = null;
        String currentDev = BTManager.getSavedAddress();
        if(currentDev != null) {
            ModelHolder.settingsRecord = mDevListInfoDO.findDeviceByAddr(currentDev);
            ModelHolder.profileRecord =mUsrListInfoDO.queryByUserName("defualt");
        }

        if (ModelHolder.profileRecord != null) {
            PKG_Active = "$LHBT TJD_APP TJD_Dev 0 23 X0,PS,SET," + target
                    + "|" + ModelHolder.profileRecord.phone
                    + "|" + ModelHolder.profileRecord.avatar
                    + "#";
        } else {
            PKG_Active = "";
        }

        return PKG_Active;
    }

}
