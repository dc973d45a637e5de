/*
 * Keeps one shared, mutable snapshot of watch state in a lazily created singleton. Code that
 * parses replies writes it through the setters, and other code reads it back through the getters.
 * Every setter stores its argument as given, with no range check or conversion. Every field starts
 * at Java's default of 0, false or null until some setter runs. Creation and reset take the same
 * class lock, while the accessors take none. After onDestory, the next getInstance hands out a
 * fresh object, and the old one keeps its values.
 */
package com.sdk.bluetooth.manage;

import com.sdk.bluetooth.bean.DeviceTimeFormat;

/**
 * Process-wide values that the watch's replies set: goals, switches, counts, display values,
 * versions and device settings. onDestory drops them all.
 */
public class GlobalVarManager {
    /**
     * The only reference this class keeps to its object: null before the first getInstance and
     * again after onDestory. It is written only while holding the GlobalVarManager.class monitor,
     * which both the static synchronized getInstance and the block in onDestory lock.
     */
    private static GlobalVarManager instance;

    /**
     * Each goal is a value and a flag held in separate ints, and each setter writes only its own
     * field, so a reply carrying both must call both setters. For example, setStepGoalsValue(8000)
     * alone leaves stepGoalsFlag at whatever it was, which is 0 if it was never set.
     */
    private int stepGoalsValue;
    private int stepGoalsFlag;
    private int calorieGoalsValue;
    private int calorieGoalsFlag;
    private int distanceGoalsValue;
    private int distanceGoalsFlag;
    private int sleepGoalsValue;
    private int sleepGoalsFlag;
    private int activeTimeGoalsValue;
    private int activeTimeGoalsFlag;
    /**
     * All switches start false and are false again in the fresh object after onDestory, so a false
     * read can't tell a switch the watch reported off from one that no reply has set yet.
     */
    private boolean antiLostSwitch;
    private boolean autoSyncSwitch;
    private boolean sleepSwitch;
    private boolean sleepStateSwitch;
    private boolean incomePhoneSwitch;
    private boolean missPhoneSwitch;
    private boolean smsSwitch;
    private boolean socialSwitch;
    private boolean mailSwitch;
    private boolean calendarSwitch;
    private boolean sedentarySwitch;
    private boolean lowPowerSwitch;
    private boolean secondRemindSwitch;
    private boolean sportHRSwitch;
    private boolean facebookSwitch;
    private boolean twitterSwitch;
    private boolean instagamSwitch;
    private boolean qqSwitch;
    private boolean wechatSwitch;
    private boolean whatsappSwitch;
    private boolean lineSwitch;
    private boolean kakaoSwitch;
    /**
     * The limits are stored independently with no ordering check: calling setLowHeartLimit(120)
     * and then setHighHeartLimit(40) keeps 120 and 40 as given. autoHeart and autoHeartValue are
     * also separate fields, one a boolean and one an int.
     */
    private boolean heartAlarm;
    private boolean autoHeart;
    private int highHeartLimit;
    private int lowHeartLimit;
    private int autoHeartValue;
    /**
     * A time is split into hour and minute fields with no range check, so 22:30 takes
     * setEnterSleepHour(22) and setEnterSleepMin(30), and an out-of-range value such as 61 minutes
     * is kept as is.
     */
    private int enterSleepHour;
    private int enterSleepMin;
    private int quitSleepHour;
    private int quitSleepMin;
    private int remindSleepCycle;
    /**
     * Counts and userUID are longs, so an unsigned 32-bit value such as 4294967295, which
     * BaseUtil.bytesToLong can return for four bytes, keeps its size here; in an int the same bits
     * would read as -1.
     */
    private long sportCount;
    private long sleepCount;
    private long heartRateCount;
    private long bloodCount;
    private long userUID;
    private int batteryPower;
    private int sportSleepMode;
    /**
     * Display values are plain ints that stay 0 until set; nothing here checks them against the
     * goal values above.
     */
    private int deviceDisplayStep;
    private int deviceDisplayCalorie;
    private int deviceDisplayDistance;
    private int deviceDisplaySleep;
    private int deviceDisplaySport;
    private int deviceDisplayHeartRate;
    private int deviceDisplayMood;
    private int deviceDisplayTired;
    /**
     * These strings are null until their setter runs, and null again in the fresh object after
     * onDestory, so code that formats or compares them must handle null first.
     */
    private String deviceType;
    private String softVersion;
    private String hardwareVersion;
    private String commPprotocol;
    private String functionVersion;
    private String otherVersion;
    private String watchID;
    /**
     * Stored as raw int codes; this class neither maps them to meanings nor checks them.
     */
    private int screenLight;
    private int language;
    private int motor;
    private int unit;
    /**
     * Held by reference: setDeviceTimeFormat keeps the very object passed in and the getter
     * returns that same object, so later changes made to it are seen by every reader.
     */
    private DeviceTimeFormat deviceTimeFormat;

    /**
     * The null check and the creation run under one lock, so two threads making the first call at
     * once receive the same object, and a call can't interleave with the reset in onDestory.
     */
    public static synchronized GlobalVarManager getInstance() {
        if (instance == null) {
            instance = new GlobalVarManager();
        }
        return instance;
    }

    /**
     * Plain field accessors follow: a value set here is returned unchanged by the matching getter
     * until the next set, or until onDestory lets getInstance swap in a new object.
     */
    public int getStepGoalsValue() { return stepGoalsValue; }
    public void setStepGoalsValue(int stepGoalsValue) { this.stepGoalsValue = stepGoalsValue; }
    public int getStepGoalsFlag() { return stepGoalsFlag; }
    public void setStepGoalsFlag(int stepGoalsFlag) { this.stepGoalsFlag = stepGoalsFlag; }
    public int getCalorieGoalsValue() { return calorieGoalsValue; }
    public void setCalorieGoalsValue(int calorieGoalsValue) { this.calorieGoalsValue = calorieGoalsValue; }
    public int getCalorieGoalsFlag() { return calorieGoalsFlag; }
    public void setCalorieGoalsFlag(int calorieGoalsFlag) { this.calorieGoalsFlag = calorieGoalsFlag; }
    public int getDistanceGoalsValue() { return distanceGoalsValue; }
    public void setDistanceGoalsValue(int distanceGoalsValue) { this.distanceGoalsValue = distanceGoalsValue; }
    public int getDistanceGoalsFlag() { return distanceGoalsFlag; }
    public void setDistanceGoalsFlag(int distanceGoalsFlag) { this.distanceGoalsFlag = distanceGoalsFlag; }
    public int getSleepGoalsValue() { return sleepGoalsValue; }
    public void setSleepGoalsValue(int sleepGoalsValue) { this.sleepGoalsValue = sleepGoalsValue; }
    public int getSleepGoalsFlag() { return sleepGoalsFlag; }
    public void setSleepGoalsFlag(int sleepGoalsFlag) { this.sleepGoalsFlag = sleepGoalsFlag; }
    public int getActiveTimeGoalsValue() { return activeTimeGoalsValue; }
    public void setActiveTimeGoalsValue(int activeTimeGoalsValue) { this.activeTimeGoalsValue = activeTimeGoalsValue; }
    public int getActiveTimeGoalsFlag() { return activeTimeGoalsFlag; }
    public void setActiveTimeGoalsFlag(int activeTimeGoalsFlag) { this.activeTimeGoalsFlag = activeTimeGoalsFlag; }
    public boolean isAntiLostSwitch() { return antiLostSwitch; }
    public void setAntiLostSwitch(boolean antiLostSwitch) { this.antiLostSwitch = antiLostSwitch; }
    public boolean isAutoSyncSwitch() { return autoSyncSwitch; }
    public void setAutoSyncSwitch(boolean autoSyncSwitch) { this.autoSyncSwitch = autoSyncSwitch; }
    public boolean isSleepSwitch() { return sleepSwitch; }
    public void setSleepSwitch(boolean sleepSwitch) { this.sleepSwitch = sleepSwitch; }
    public boolean isSleepStateSwitch() { return sleepStateSwitch; }
    public void setSleepStateSwitch(boolean sleepStateSwitch) { this.sleepStateSwitch = sleepStateSwitch; }
    public boolean isIncomePhoneSwitch() { return incomePhoneSwitch; }
    public void setIncomePhoneSwitch(boolean incomePhoneSwitch) { this.incomePhoneSwitch = incomePhoneSwitch; }
    public boolean isMissPhoneSwitch() { return missPhoneSwitch; }
    public void setMissPhoneSwitch(boolean missPhoneSwitch) { this.missPhoneSwitch = missPhoneSwitch; }
    public boolean isSmsSwitch() { return smsSwitch; }
    public void setSmsSwitch(boolean smsSwitch) { this.smsSwitch = smsSwitch; }
    public boolean isSocialSwitch() { return socialSwitch; }
    public void setSocialSwitch(boolean socialSwitch) { this.socialSwitch = socialSwitch; }
    public boolean isMailSwitch() { return mailSwitch; }
    public void setMailSwitch(boolean mailSwitch) { this.mailSwitch = mailSwitch; }
    public boolean isCalendarSwitch() { return calendarSwitch; }
    public void setCalendarSwitch(boolean calendarSwitch) { this.calendarSwitch = calendarSwitch; }
    public boolean isSedentarySwitch() { return sedentarySwitch; }
    public void setSedentarySwitch(boolean sedentarySwitch) { this.sedentarySwitch = sedentarySwitch; }
    public boolean isLowPowerSwitch() { return lowPowerSwitch; }
    public void setLowPowerSwitch(boolean lowPowerSwitch) { this.lowPowerSwitch = lowPowerSwitch; }
    public boolean isSecondRemindSwitch() { return secondRemindSwitch; }
    public void setSecondRemindSwitch(boolean secondRemindSwitch) { this.secondRemindSwitch = secondRemindSwitch; }
    public boolean isSportHRSwitch() { return sportHRSwitch; }
    public void setSportHRSwitch(boolean sportHRSwitch) { this.sportHRSwitch = sportHRSwitch; }
    public boolean isFacebookSwitch() { return facebookSwitch; }
    public void setFacebookSwitch(boolean facebookSwitch) { this.facebookSwitch = facebookSwitch; }
    public boolean isTwitterSwitch() { return twitterSwitch; }
    public void setTwitterSwitch(boolean twitterSwitch) { this.twitterSwitch = twitterSwitch; }
    public boolean isInstagamSwitch() { return instagamSwitch; }
    public void setInstagamSwitch(boolean instagamSwitch) { this.instagamSwitch = instagamSwitch; }
    public boolean isQqSwitch() { return qqSwitch; }
    public void setQqSwitch(boolean qqSwitch) { this.qqSwitch = qqSwitch; }
    public boolean isWechatSwitch() { return wechatSwitch; }
    public void setWechatSwitch(boolean wechatSwitch) { this.wechatSwitch = wechatSwitch; }
    public boolean isWhatsappSwitch() { return whatsappSwitch; }
    public void setWhatsappSwitch(boolean whatsappSwitch) { this.whatsappSwitch = whatsappSwitch; }
    public boolean isLineSwitch() { return lineSwitch; }
    public void setLineSwitch(boolean lineSwitch) { this.lineSwitch = lineSwitch; }
    public boolean isKakaoSwitch() { return kakaoSwitch; }
    public void setKakaoSwitch(boolean kakaoSwitch) { this.kakaoSwitch = kakaoSwitch; }
    public boolean isHeartAlarm() { return heartAlarm; }
    public void setHeartAlarm(boolean heartAlarm) { this.heartAlarm = heartAlarm; }
    /** The automatic heart-rate switch is set by setAutoHeart(boolean), its value by setAutoHeart(int). */
    public boolean isAutoHeart() { return autoHeart; }
    public void setAutoHeart(boolean autoHeart) { this.autoHeart = autoHeart; }
    public int getHighHeartLimit() { return highHeartLimit; }
    public void setHighHeartLimit(int highHeartLimit) { this.highHeartLimit = highHeartLimit; }
    public int getLowHeartLimit() { return lowHeartLimit; }
    public void setLowHeartLimit(int lowHeartLimit) { this.lowHeartLimit = lowHeartLimit; }
    public int getAutoHeartValue() { return autoHeartValue; }
    /**
     * Java picks the overload from the argument's static type: setAutoHeart(1) writes
     * autoHeartValue and setAutoHeart(true) writes autoHeart, so the argument type alone decides
     * which field changes.
     */
    public void setAutoHeart(int autoHeartValue) { this.autoHeartValue = autoHeartValue; }
    public int getEnterSleepHour() { return enterSleepHour; }
    public void setEnterSleepHour(int enterSleepHour) { this.enterSleepHour = enterSleepHour; }
    public int getEnterSleepMin() { return enterSleepMin; }
    public void setEnterSleepMin(int enterSleepMin) { this.enterSleepMin = enterSleepMin; }
    public int getQuitSleepHour() { return quitSleepHour; }
    public void setQuitSleepHour(int quitSleepHour) { this.quitSleepHour = quitSleepHour; }
    public int getQuitSleepMin() { return quitSleepMin; }
    public void setQuitSleepMin(int quitSleepMin) { this.quitSleepMin = quitSleepMin; }
    public int getRemindSleepCycle() { return remindSleepCycle; }
    public void setRemindSleepCycle(int remindSleepCycle) { this.remindSleepCycle = remindSleepCycle; }
    public long getSportCount() { return sportCount; }
    public void setSportCount(long sportCount) { this.sportCount = sportCount; }
    public long getSleepCount() { return sleepCount; }
    public void setSleepCount(long sleepCount) { this.sleepCount = sleepCount; }
    public long getHeartRateCount() { return heartRateCount; }
    public void setHeartRateCount(long heartRateCount) { this.heartRateCount = heartRateCount; }
    public long getBloodCount() { return bloodCount; }
    public void setBloodCount(long bloodCount) { this.bloodCount = bloodCount; }
    public long getUserUID() { return userUID; }
    public void setUserUID(long userUID) { this.userUID = userUID; }
    /**
     * Stored as given, with no clamp or range check.
     */
    public int getBatteryPower() { return batteryPower; }
    public void setBatteryPower(int batteryPower) { this.batteryPower = batteryPower; }
    public int getSportSleepMode() { return sportSleepMode; }
    public void setSportSleepMode(int sportSleepMode) { this.sportSleepMode = sportSleepMode; }
    public int getDeviceDisplayStep() { return deviceDisplayStep; }
    public void setDeviceDisplayStep(int deviceDisplayStep) { this.deviceDisplayStep = deviceDisplayStep; }
    public int getDeviceDisplayCalorie() { return deviceDisplayCalorie; }
    public void setDeviceDisplayCalorie(int deviceDisplayCalorie) { this.deviceDisplayCalorie = deviceDisplayCalorie; }
    public int getDeviceDisplayDistance() { return deviceDisplayDistance; }
    public void setDeviceDisplayDistance(int deviceDisplayDistance) { this.deviceDisplayDistance = deviceDisplayDistance; }
    public int getDeviceDisplaySleep() { return deviceDisplaySleep; }
    public void setDeviceDisplaySleep(int deviceDisplaySleep) { this.deviceDisplaySleep = deviceDisplaySleep; }
    public int getDeviceDisplaySport() { return deviceDisplaySport; }
    public void setDeviceDisplaySport(int deviceDisplaySport) { this.deviceDisplaySport = deviceDisplaySport; }
    public int getDeviceDisplayHeartRate() { return deviceDisplayHeartRate; }
    public void setDeviceDisplayHeartRate(int deviceDisplayHeartRate) { this.deviceDisplayHeartRate = deviceDisplayHeartRate; }
    public int getDeviceDisplayMood() { return deviceDisplayMood; }
    public void setDeviceDisplayMood(int deviceDisplayMood) { this.deviceDisplayMood = deviceDisplayMood; }
    public int getDeviceDisplayTired() { return deviceDisplayTired; }
    public void setDeviceDisplayTired(int deviceDisplayTired) { this.deviceDisplayTired = deviceDisplayTired; }
    public String getDeviceType() { return deviceType; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public String getSoftVersion() { return softVersion; }
    public void setSoftVersion(String softVersion) { this.softVersion = softVersion; }
    public String getHardwareVersion() { return hardwareVersion; }
    public void setHardwareVersion(String hardwareVersion) { this.hardwareVersion = hardwareVersion; }
    public String getCommPprotocol() { return commPprotocol; }
    public void setCommPprotocol(String commPprotocol) { this.commPprotocol = commPprotocol; }
    public String getFunctionVersion() { return functionVersion; }
    public void setFunctionVersion(String functionVersion) { this.functionVersion = functionVersion; }
    public String getOtherVersion() { return otherVersion; }
    public void setOtherVersion(String otherVersion) { this.otherVersion = otherVersion; }
    public String getWatchID() { return watchID; }
    public void setWatchID(String watchID) { this.watchID = watchID; }
    public int getScreenLight() { return screenLight; }
    public void setScreenLight(int screenLight) { this.screenLight = screenLight; }
    public int getLanguage() { return language; }
    public void setLanguage(int language) { this.language = language; }
    public int getMotor() { return motor; }
    public void setMotor(int motor) { this.motor = motor; }
    public int getUnit() { return unit; }
    public void setUnit(int unit) { this.unit = unit; }
    /**
     * Returns null until setDeviceTimeFormat runs, and again from the fresh object after
     * onDestory.
     */
    public DeviceTimeFormat getDeviceTimeFormat() { return deviceTimeFormat; }
    public void setDeviceTimeFormat(DeviceTimeFormat deviceTimeFormat) { this.deviceTimeFormat = deviceTimeFormat; }

    /**
     * Clears only the static reference: the object it is called on, and every field in it, stays
     * as it was. Code still holding the old reference keeps reading and writing that object, while
     * the next getInstance builds a new one with 0, false and null everywhere, so the two no
     * longer share values.
     */
    public void onDestory() {
        synchronized (GlobalVarManager.class) {
            // Taking the same monitor that getInstance holds orders this reset against a
            // concurrent first call: either that call sees null afterwards and builds a new
            // object, or it finishes first and this line clears what it built.
            instance = null;
        }
    }
}
