/*
 * Holds what one device can do as a plain mutable bean: an integer device type plus boolean flags
 * for data kinds, settings, monitoring switches, alarm switches, one-off measurements, controls
 * and extra features, as the field comments group them. Nothing is computed; each getter returns
 * what its setter last stored. Only the implicit default constructor exists, so deviceType starts
 * at 0 and every flag at false, which makes an unset flag read the same as an unsupported feature.
 * toString prints every field for logging.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * Every field stands alone: no method keeps a switch, data flag or measurement flag consistent
 * with another, so a caller that sets one must set the related ones itself.
 */
public class YakFunSupportBean {

    //###########################################功能控制标识位##########################################
    private int deviceType;//设备类型

    /**
     * Data-kind flags; a true value marks that record type as available. Each is separate from the
     * all-day switch and single-measure flag on the same subject further down, so all three must
     * be filled in separately.
     */
    private boolean supportStepsData;//计步数据
    private boolean supportSleepData;//睡眠数据
    private boolean supportHeartData;//心率数据
    private boolean supportOxygenData;//血氧数据
    private boolean supportBloodData;//血压数据
    private boolean supportTempData;//实时温度数据
    private boolean supportSugarData;//血糖数据
    private boolean supportWaterData;//含水量数据
    private boolean supportBodyFatData;//体脂数据
    private boolean supportUVData;//紫外线数据


    /**
     * Setting-support flags; the three after the blank line below are of the same kind and are
     * split only by layout, and toString prints all eleven in a row.
     */
    private boolean languageSet;//语言设置
    private boolean themeSet;//主题设置
    private boolean alarmSet;//闹钟设置
    private boolean sedentarySet;//久坐设置
    private boolean noDisturbSet;//勿扰设置
    private boolean msgAlertSet;//信息提醒设置
    private boolean brightTimeSet;//亮屏时间设置
    private boolean brightnessSet;//亮度设置

    private boolean sportGoalSet;//运动目标设置
    private boolean femaleSet;//女性设置
    private boolean weatherSet;//天气设置


    /**
     * Eleven monitoring switches. The seven all-day ones pair by subject with the data flags above
     * (heart, blood, temp, sugar, water, body fat, UV), but oxygen has a night switch instead of
     * an all-day one, and steps has no switch at all.
     */
    private boolean quickViewSwitch;//快速查看功能
    private boolean shakeSwitch;//翻腕亮屏功能
    private boolean periodSleepSwitch;//周期性睡眠检测开关
    private boolean allDayHeartSwitch;//全天24小时心率检测开关
    private boolean nightOxygenSwitch;//夜间血氧检测开关
    private boolean allDayBloodSwitch;//全天24小时血压检测
    private boolean allDayTempSwitch;//全天24小时体温检测
    private boolean allDaySugarSwitch;//全天24小时血糖检测
    private boolean allDayWaterSwitch;//全天24小时含水量检测
    private boolean allDayBodyFatSwitch;//全天24小时体脂检测
    private boolean allDayUVSwitch;//全天24小时紫外线检测

    /**
     * Only the heart and blood alarm switches sit here; the body fat, water and UV warning
     * switches are declared last, so code that needs every alarm flag must check both groups.
     */
    private boolean heartWarnSwitch;//心率报警功能
    private boolean bloodWarnSwitch;//血压报警功能


    /**
     * Single-measure flags are split: heart, oxygen, blood and temperature here, and UV, body fat,
     * water and sugar after the control flags; steps and sleep have no single-measure flag.
     */
    private boolean singleMeasureHeart;//单次心率测量
    private boolean singleMeasureOxygen;//单次血氧测量
    private boolean singleMeasureBlood;//单次血压测量
    private boolean singleMeasureTemp;//单次温度测量

    private boolean sportControl;//运动控制功能
    private boolean musicControl;//音乐控制功能
    private boolean findWatchControl;//寻找手表功能

    private boolean singleMeasureUV;//单次紫外线测量
    private boolean singleMeasureBodyFat;//单次体脂测量
    private boolean singleMeasureWater;//单次含水量测量
    private boolean singleMeasureSugar;//单次血糖测量
    private boolean takePhoto;//拍照功能
    private boolean findPhone;//查找手机功能
    private boolean telephone;//电话
    private boolean contact;//联系人

    /**
     * Further feature flags, each read and written only through its own is/set pair.
     */
    private boolean wearType;//真假穿戴
    private boolean obstetrics;//孕产功能
    private boolean otaFunction;//ota功能
    private boolean lowPowerMode;//低功耗模式
    private boolean ppgData;//ppg数据

    /**
     * Warning switches for body fat, water and UV, counterparts of heartWarnSwitch and
     * bloodWarnSwitch; toString prints these three last.
     */
    private boolean bodyFatWarnSwitch;//体脂预警开关
    private boolean waterWarnSwitch;//含水率预警开关
    private boolean uvWarnSwitch;//紫外线预警开关


    /**
     * Reads 0 until setDeviceType is called, because the field has no initializer and no
     * constructor sets it.
     */
    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Stores any int, negative values included; nothing here maps the number to a model, so
     * callers decide what each value means.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Boolean getters use the is prefix and setters the set prefix on the capitalized field name,
     * the JavaBeans pattern, so reflection-based tools would see a property named
     * supportStepsData. Renaming only one of the two methods would split that property in two.
     */
    public boolean isSupportStepsData() {
        return supportStepsData;
    }

    /**
     * Setters only assign. For example, setSupportHeartData(true) on a fresh instance leaves
     * allDayHeartSwitch and singleMeasureHeart false.
     */
    public void setSupportStepsData(boolean supportStepsData) {
        this.supportStepsData = supportStepsData;
    }

    public boolean isSupportSleepData() {
        return supportSleepData;
    }

    public void setSupportSleepData(boolean supportSleepData) {
        this.supportSleepData = supportSleepData;
    }

    public boolean isSupportHeartData() {
        return supportHeartData;
    }

    public void setSupportHeartData(boolean supportHeartData) {
        this.supportHeartData = supportHeartData;
    }

    public boolean isSupportOxygenData() {
        return supportOxygenData;
    }

    public void setSupportOxygenData(boolean supportOxygenData) {
        this.supportOxygenData = supportOxygenData;
    }

    public boolean isSupportBloodData() {
        return supportBloodData;
    }

    public void setSupportBloodData(boolean supportBloodData) {
        this.supportBloodData = supportBloodData;
    }

    public boolean isSupportTempData() {
        return supportTempData;
    }

    public void setSupportTempData(boolean supportTempData) {
        this.supportTempData = supportTempData;
    }

    public boolean isSupportSugarData() {
        return supportSugarData;
    }

    public void setSupportSugarData(boolean supportSugarData) {
        this.supportSugarData = supportSugarData;
    }

    public boolean isSupportWaterData() {
        return supportWaterData;
    }

    public void setSupportWaterData(boolean supportWaterData) {
        this.supportWaterData = supportWaterData;
    }

    public boolean isSupportBodyFatData() {
        return supportBodyFatData;
    }

    public void setSupportBodyFatData(boolean supportBodyFatData) {
        this.supportBodyFatData = supportBodyFatData;
    }

    /**
     * Under JavaBeans rules, isSupportUVData maps to the property supportUVData, because the name
     * after "is" starts with an upper-case letter followed by a lower-case one and is simply
     * decapitalized, which matches the field.
     */
    public boolean isSupportUVData() {
        return supportUVData;
    }

    public void setSupportUVData(boolean supportUVData) {
        this.supportUVData = supportUVData;
    }

    public boolean isLanguageSet() {
        return languageSet;
    }

    public void setLanguageSet(boolean languageSet) {
        this.languageSet = languageSet;
    }

    public boolean isThemeSet() {
        return themeSet;
    }

    public void setThemeSet(boolean themeSet) {
        this.themeSet = themeSet;
    }

    public boolean isAlarmSet() {
        return alarmSet;
    }

    public void setAlarmSet(boolean alarmSet) {
        this.alarmSet = alarmSet;
    }

    public boolean isSedentarySet() {
        return sedentarySet;
    }

    public void setSedentarySet(boolean sedentarySet) {
        this.sedentarySet = sedentarySet;
    }

    public boolean isNoDisturbSet() {
        return noDisturbSet;
    }

    public void setNoDisturbSet(boolean noDisturbSet) {
        this.noDisturbSet = noDisturbSet;
    }

    public boolean isMsgAlertSet() {
        return msgAlertSet;
    }

    public void setMsgAlertSet(boolean msgAlertSet) {
        this.msgAlertSet = msgAlertSet;
    }

    public boolean isBrightTimeSet() {
        return brightTimeSet;
    }

    public void setBrightTimeSet(boolean brightTimeSet) {
        this.brightTimeSet = brightTimeSet;
    }

    public boolean isBrightnessSet() {
        return brightnessSet;
    }

    public void setBrightnessSet(boolean brightnessSet) {
        this.brightnessSet = brightnessSet;
    }

    public boolean isSportGoalSet() {
        return sportGoalSet;
    }

    public void setSportGoalSet(boolean sportGoalSet) {
        this.sportGoalSet = sportGoalSet;
    }

    public boolean isFemaleSet() {
        return femaleSet;
    }

    public void setFemaleSet(boolean femaleSet) {
        this.femaleSet = femaleSet;
    }

    public boolean isWeatherSet() {
        return weatherSet;
    }

    public void setWeatherSet(boolean weatherSet) {
        this.weatherSet = weatherSet;
    }

    public boolean isQuickViewSwitch() {
        return quickViewSwitch;
    }

    public void setQuickViewSwitch(boolean quickViewSwitch) {
        this.quickViewSwitch = quickViewSwitch;
    }

    public boolean isShakeSwitch() {
        return shakeSwitch;
    }

    public void setShakeSwitch(boolean shakeSwitch) {
        this.shakeSwitch = shakeSwitch;
    }

    public boolean isPeriodSleepSwitch() {
        return periodSleepSwitch;
    }

    public void setPeriodSleepSwitch(boolean periodSleepSwitch) {
        this.periodSleepSwitch = periodSleepSwitch;
    }

    /**
     * Not checked against supportHeartData: a true switch next to a false data flag is stored as
     * is.
     */
    public boolean isAllDayHeartSwitch() {
        return allDayHeartSwitch;
    }

    public void setAllDayHeartSwitch(boolean allDayHeartSwitch) {
        this.allDayHeartSwitch = allDayHeartSwitch;
    }

    /**
     * Oxygen has only this night-time switch; no all-day oxygen field exists.
     */
    public boolean isNightOxygenSwitch() {
        return nightOxygenSwitch;
    }

    public void setNightOxygenSwitch(boolean nightOxygenSwitch) {
        this.nightOxygenSwitch = nightOxygenSwitch;
    }

    public boolean isAllDayBloodSwitch() {
        return allDayBloodSwitch;
    }

    public void setAllDayBloodSwitch(boolean allDayBloodSwitch) {
        this.allDayBloodSwitch = allDayBloodSwitch;
    }

    public boolean isAllDayTempSwitch() {
        return allDayTempSwitch;
    }

    public void setAllDayTempSwitch(boolean allDayTempSwitch) {
        this.allDayTempSwitch = allDayTempSwitch;
    }

    public boolean isAllDaySugarSwitch() {
        return allDaySugarSwitch;
    }

    public void setAllDaySugarSwitch(boolean allDaySugarSwitch) {
        this.allDaySugarSwitch = allDaySugarSwitch;
    }

    public boolean isAllDayWaterSwitch() {
        return allDayWaterSwitch;
    }

    public void setAllDayWaterSwitch(boolean allDayWaterSwitch) {
        this.allDayWaterSwitch = allDayWaterSwitch;
    }

    public boolean isAllDayBodyFatSwitch() {
        return allDayBodyFatSwitch;
    }

    public void setAllDayBodyFatSwitch(boolean allDayBodyFatSwitch) {
        this.allDayBodyFatSwitch = allDayBodyFatSwitch;
    }

    public boolean isAllDayUVSwitch() {
        return allDayUVSwitch;
    }

    public void setAllDayUVSwitch(boolean allDayUVSwitch) {
        this.allDayUVSwitch = allDayUVSwitch;
    }

    public boolean isHeartWarnSwitch() {
        return heartWarnSwitch;
    }

    public void setHeartWarnSwitch(boolean heartWarnSwitch) {
        this.heartWarnSwitch = heartWarnSwitch;
    }

    public boolean isBloodWarnSwitch() {
        return bloodWarnSwitch;
    }

    public void setBloodWarnSwitch(boolean bloodWarnSwitch) {
        this.bloodWarnSwitch = bloodWarnSwitch;
    }

    public boolean isSingleMeasureHeart() {
        return singleMeasureHeart;
    }

    public void setSingleMeasureHeart(boolean singleMeasureHeart) {
        this.singleMeasureHeart = singleMeasureHeart;
    }

    public boolean isSingleMeasureOxygen() {
        return singleMeasureOxygen;
    }

    public void setSingleMeasureOxygen(boolean singleMeasureOxygen) {
        this.singleMeasureOxygen = singleMeasureOxygen;
    }

    public boolean isSingleMeasureBlood() {
        return singleMeasureBlood;
    }

    public void setSingleMeasureBlood(boolean singleMeasureBlood) {
        this.singleMeasureBlood = singleMeasureBlood;
    }

    public boolean isSingleMeasureTemp() {
        return singleMeasureTemp;
    }

    public void setSingleMeasureTemp(boolean singleMeasureTemp) {
        this.singleMeasureTemp = singleMeasureTemp;
    }

    public boolean isSportControl() {
        return sportControl;
    }

    public void setSportControl(boolean sportControl) {
        this.sportControl = sportControl;
    }

    public boolean isMusicControl() {
        return musicControl;
    }

    public void setMusicControl(boolean musicControl) {
        this.musicControl = musicControl;
    }

    public boolean isFindWatchControl() {
        return findWatchControl;
    }

    public void setFindWatchControl(boolean findWatchControl) {
        this.findWatchControl = findWatchControl;
    }

    public boolean isSingleMeasureUV() {
        return singleMeasureUV;
    }

    public void setSingleMeasureUV(boolean singleMeasureUV) {
        this.singleMeasureUV = singleMeasureUV;
    }

    public boolean isSingleMeasureBodyFat() {
        return singleMeasureBodyFat;
    }

    public void setSingleMeasureBodyFat(boolean singleMeasureBodyFat) {
        this.singleMeasureBodyFat = singleMeasureBodyFat;
    }

    public boolean isSingleMeasureWater() {
        return singleMeasureWater;
    }

    public void setSingleMeasureWater(boolean singleMeasureWater) {
        this.singleMeasureWater = singleMeasureWater;
    }

    public boolean isSingleMeasureSugar() {
        return singleMeasureSugar;
    }

    public void setSingleMeasureSugar(boolean singleMeasureSugar) {
        this.singleMeasureSugar = singleMeasureSugar;
    }

    public boolean isTakePhoto() {
        return takePhoto;
    }

    public void setTakePhoto(boolean takePhoto) {
        this.takePhoto = takePhoto;
    }

    public boolean isFindPhone() {
        return findPhone;
    }

    public void setFindPhone(boolean findPhone) {
        this.findPhone = findPhone;
    }

    public boolean isTelephone() {
        return telephone;
    }

    public void setTelephone(boolean telephone) {
        this.telephone = telephone;
    }

    public boolean isContact() {
        return contact;
    }

    public void setContact(boolean contact) {
        this.contact = contact;
    }

    public boolean isWearType() {
        return wearType;
    }

    public void setWearType(boolean wearType) {
        this.wearType = wearType;
    }

    public boolean isObstetrics() {
        return obstetrics;
    }

    public void setObstetrics(boolean obstetrics) {
        this.obstetrics = obstetrics;
    }

    public boolean isOtaFunction() {
        return otaFunction;
    }

    public void setOtaFunction(boolean otaFunction) {
        this.otaFunction = otaFunction;
    }

    public boolean isLowPowerMode() {
        return lowPowerMode;
    }

    public void setLowPowerMode(boolean lowPowerMode) {
        this.lowPowerMode = lowPowerMode;
    }

    /**
     * Only a boolean flag; the bean holds no PPG samples.
     */
    public boolean isPpgData() {
        return ppgData;
    }

    public void setPpgData(boolean ppgData) {
        this.ppgData = ppgData;
    }

    public boolean isBodyFatWarnSwitch() {
        return bodyFatWarnSwitch;
    }

    public void setBodyFatWarnSwitch(boolean bodyFatWarnSwitch) {
        this.bodyFatWarnSwitch = bodyFatWarnSwitch;
    }

    public boolean isWaterWarnSwitch() {
        return waterWarnSwitch;
    }

    public void setWaterWarnSwitch(boolean waterWarnSwitch) {
        this.waterWarnSwitch = waterWarnSwitch;
    }

    /**
     * Derives the property uvWarnSwitch from isUvWarnSwitch, matching the field, while the all-day
     * and data flags spell UV in capitals; search for both spellings when looking for UV flags.
     */
    public boolean isUvWarnSwitch() {
        return uvWarnSwitch;
    }

    public void setUvWarnSwitch(boolean uvWarnSwitch) {
        this.uvWarnSwitch = uvWarnSwitch;
    }

    /**
     * Builds one line of name=value pairs in declaration order, with booleans shown as true or
     * false. A fresh instance prints YakFunSupportBean{deviceType=0, supportStepsData=false, ...},
     * with every flag false.
     */
    @Override
    public String toString() {
        return "YakFunSupportBean{" +
                "deviceType=" + deviceType +
                ", supportStepsData=" + supportStepsData +
                ", supportSleepData=" + supportSleepData +
                ", supportHeartData=" + supportHeartData +
                ", supportOxygenData=" + supportOxygenData +
                ", supportBloodData=" + supportBloodData +
                ", supportTempData=" + supportTempData +
                ", supportSugarData=" + supportSugarData +
                ", supportWaterData=" + supportWaterData +
                ", supportBodyFatData=" + supportBodyFatData +
                ", supportUVData=" + supportUVData +
                ", languageSet=" + languageSet +
                ", themeSet=" + themeSet +
                ", alarmSet=" + alarmSet +
                ", sedentarySet=" + sedentarySet +
                ", noDisturbSet=" + noDisturbSet +
                ", msgAlertSet=" + msgAlertSet +
                ", brightTimeSet=" + brightTimeSet +
                ", brightnessSet=" + brightnessSet +
                ", sportGoalSet=" + sportGoalSet +
                ", femaleSet=" + femaleSet +
                ", weatherSet=" + weatherSet +
                ", quickViewSwitch=" + quickViewSwitch +
                ", shakeSwitch=" + shakeSwitch +
                ", periodSleepSwitch=" + periodSleepSwitch +
                ", allDayHeartSwitch=" + allDayHeartSwitch +
                ", nightOxygenSwitch=" + nightOxygenSwitch +
                ", allDayBloodSwitch=" + allDayBloodSwitch +
                ", allDayTempSwitch=" + allDayTempSwitch +
                ", allDaySugarSwitch=" + allDaySugarSwitch +
                ", allDayWaterSwitch=" + allDayWaterSwitch +
                ", allDayBodyFatSwitch=" + allDayBodyFatSwitch +
                ", allDayUVSwitch=" + allDayUVSwitch +
                ", heartWarnSwitch=" + heartWarnSwitch +
                ", bloodWarnSwitch=" + bloodWarnSwitch +
                ", singleMeasureHeart=" + singleMeasureHeart +
                ", singleMeasureOxygen=" + singleMeasureOxygen +
                ", singleMeasureBlood=" + singleMeasureBlood +
                ", singleMeasureTemp=" + singleMeasureTemp +
                ", sportControl=" + sportControl +
                ", musicControl=" + musicControl +
                ", findWatchControl=" + findWatchControl +
                ", singleMeasureUV=" + singleMeasureUV +
                ", singleMeasureBodyFat=" + singleMeasureBodyFat +
                ", singleMeasureWater=" + singleMeasureWater +
                ", singleMeasureSugar=" + singleMeasureSugar +
                ", takePhoto=" + takePhoto +
                ", findPhone=" + findPhone +
                ", telephone=" + telephone +
                ", contact=" + contact +
                ", wearType=" + wearType +
                ", obstetrics=" + obstetrics +
                ", otaFunction=" + otaFunction +
                ", lowPowerMode=" + lowPowerMode +
                ", ppgData=" + ppgData +
                ", bodyFatWarnSwitch=" + bodyFatWarnSwitch +
                ", waterFatWarnSwitch=" + waterWarnSwitch +
                ", uvWarnSwitch=" + uvWarnSwitch +
                '}';
    }
}
