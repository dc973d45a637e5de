/*
 * Reads device capability flags, limits, info strings and detection states from stored preferences
 * behind one lazily created shared instance. Almost every public method passes a fixed key and
 * default to one of three private readers, which forward to SpUtil with the application context
 * saved when the instance was first built. A few methods combine values: the sport-model check
 * also accepts certain protocol versions, the CPU type depends on the OAD flag, and the HRV, SpO2H
 * and women-setting checks are first gated by a bit of a constant mask. The traversal method
 * builds a text dump of every key named by SputilVari's public fields.
 */
package com.evmero.protocol.shareprence;

import android.content.Context;
import android.content.pm.PackageManager;

import com.evmero.protocol.model.enums.ECpuType;
import com.evmero.protocol.model.enums.ETemperatureUnit;
import com.evmero.protocol.util.VPLogger;

import java.lang.reflect.Field;

public class VpSpGetUtil {
    /**
     * Volatile so that the double-checked locking below never lets another thread see a partly
     * built instance.
     */
    private static volatile VpSpGetUtil instance = null;
    /**
     * Static and set once under the lock, so every reader uses the context given on the first
     * call, and later context arguments are ignored.
     */
    private static Context mContext;

    /**
     * Left at 0, so isBitSet tests bit 0 of the mask for the women-setting check.
     */
    private static int womenSettingFlag;
    private static int spo2hFlag = 1;
    private static int hrvFlag = 2;

    /**
     * A null context on the first call fails at getApplicationContext before any instance is
     * stored, so a later call can still succeed.
     */
    public static VpSpGetUtil getVpSpVariInstance(Context context) {
        if (instance == null) {
            synchronized (VpSpGetUtil.class) {
                if (instance == null) {
                    // The application context is kept rather than the caller's context, so an
                    // Activity or Service passed in is not retained by this static field.
                    mContext = context.getApplicationContext();
                    instance = new VpSpGetUtil();
                }
            }
        }
        return instance;
    }

    /**
     * If SpUtil throws, the key is printed and "none-null" is returned instead of def, so callers
     * cannot tell a failed read from a stored value by looking for def.
     */
    private String getString(String key, String def) {
        String str = "none-null";
        try {
            str = SpUtil.getString(mContext, key, def);
        } catch (Exception e) {
            System.out.println("sp string->" + key);
            e.printStackTrace();
        }

        return str;
    }

    /**
     * On an exception this returns false whatever def is, which matches every call in this class
     * since each passes false.
     */
    private boolean getBoolean(String key, boolean def) {
        boolean bullean = false;
        try {
            bullean = SpUtil.getBoolean(mContext, key, def);
        } catch (Exception e) {
            System.out.println("sp boolean->" + key);
            e.printStackTrace();
        }
        return bullean;
    }

    /**
     * On an exception this returns -2, not def; for example getTemperatureUnit then gets -2 and
     * maps it to NONE.
     */
    private int getInt(String key, int def) {
        int data = -2;
        try {
            data = SpUtil.getInt(mContext, key, def);

        } catch (Exception e) {
            System.out.println("sp int->" + key);
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Each public field of SputilVari holds a preference key, and the field name picks how it is
     * read: "IS" as boolean, then "COUNT" as int, then "INFO" as string, tested in that order so a
     * name containing both "IS" and "COUNT" is read as boolean.
     */
    public String traversalShareperence() throws IllegalAccessException {
        StringBuffer sbf = new StringBuffer();
        SputilVari sv = new SputilVari();
        Class spClass = sv.getClass();
        // getFields gives public fields in no guaranteed order, so the line order of the dump can
        // differ between runs or platforms.
        Field[] fields = spClass.getFields();
        for (Field filed : fields) {
            String type = filed.getName();
            // The field value, not its name, becomes the key passed to the readers; the argument
            // to get is ignored when the field is static.
            String key = String.valueOf(filed.get(type));
            String value ;
            if (type.contains("IS")) {
                value = key + "-->" + getBoolean(key, false);
            } else if (type.contains("COUNT")) {
                value = key + "-->" + getInt(key, -1);
            } else if (type.contains("INFO")) {
                value = key + "-->" + getString(key, "null");
            } else {
                // A field matching none of the three patterns is reported by its name alone, with
                // no read done.
                value = type + "--> invailt name";
            }
            // The SDK-info entry is read like the others but left out of the dump.
            if (!type.equals("INFO_UPDATEUSE_SDKINFO")) {
                sbf.append(value);
                sbf.append("\n");
            }
        }
        return sbf.toString();
    }


    //DEVICE_INFO
    public String getSdkInfo() {
        return getString("info_updateuse_sdkinfo", "");
    }

    public String getUseDateInfo() {
        return getString("info_use_dateinfo", "");
    }

    /**
     * Dates are stored per device, so the MAC is appended to the key; an empty MAC reads the key
     * ending in the bare underscore.
     */
    public String getUpdateInfo(String mac) {
        return getString("info_update_dateinfo_" + mac, "");
    }

    /**
     * True when the stored sport-model flag is set or the origin protocol version is 4 or 5; for
     * example flag false and version 4 gives true, flag false and version 3 gives false.
     */
    public boolean isParseSportModel() {
        boolean isHaveFunction = isSupportSportModel();
        int originProtocolVersion = getOriginProtocolVersion();
        if (isHaveFunction) {
            return true;
        }
        if (originProtocolVersion == 4 || originProtocolVersion == 5) {
            return true;
        }
        return false;
    }

    public boolean isSupportTextAlarm() {
        return getBoolean("is_have_function_text_alarm", false);
    }

    public boolean isSupoortAGPS() {
        return getBoolean("is_have_function_agsp", false);
    }

    public boolean isSupportDrink(){
        return  getBoolean("is_have_function_drink",false);
    }
    public boolean isSupportFtg(){
        return  getBoolean("is_have_function_ftg",false);
    }
   public boolean isSupportFivemiuteBp(){
        return  getBoolean("is_have_function_fivemiute_bp",false);
    }
    public boolean isSupportFivemiuteHeart(){
        return  getBoolean("is_have_function_fivemiute_heart",false);
    }
    public boolean isSupportCalcStepNew(){
        return  getBoolean("is_have_function_calc_step_new",false);
    }
    public boolean isSupportHid(){
        return  getBoolean("is_have_function_hid",false);
    }
    public boolean isSupportRate() {
        return getBoolean("is_have_function_rate", false);
    }

    public boolean isSupportScreenlight() {
        return getBoolean("is_have_function_screenlight", false);
    }

    public boolean isSupportScreenlightTime() {
        return getBoolean("is_have_function_screen_time", false);
    }

    public boolean isSupportCountdown() {
        return getBoolean("is_have_function_countdown", false);
    }

    public boolean isSupportMetricsystem() {
        return getBoolean("is_have_function_metricsystem", false);
    }

    public boolean isSupportBp() {
        return getBoolean("is_have_function_bp", false);
    }

    public boolean isSupportMultiAlarm() {
        return getBoolean("is_have_function_multi_alarm", false);
    }

    public boolean isSupportMultSportModel() {
        return getBoolean("is_have_function_multsportmodel", false);
    }

   public boolean isSupportWechatSport() {
        return getBoolean("is_have_function_wechat_sport", false);
    }
   public boolean isSupportAngioAdjuster() {
        return getBoolean("is_have_function_angio_adjuster", false);
    }
   public boolean isSupportPreciseSleep() {
        return getBoolean("is_have_function_precise_sleep", false);
    }

    public boolean isSupportScreenStyle() {
        return getBoolean("is_have_function_screen_style", false);
    }

    public boolean isSupportHeartwaring() {
        return getBoolean("is_have_function_heartwaring", false);
    }

    /**
     * The stored flag is only consulted when bit hrvFlag (2) of the mask is set; with mask 0x0f it
     * is, so the stored value decides.
     */
    public boolean isSupportHRV() {
        if(isBitSet(hrvFlag)){
            return getBoolean("is_have_function_hrv", false);
        }else{
            return false;
        }
    }

    public boolean isSupportWomenSetting() {
        if(isBitSet(womenSettingFlag)){
            return getBoolean("is_have_function_women_setting", false);
        }else{
            return false;
        }
    }



    public boolean isSupportFindDevice() {
        return getBoolean("is_have_function_find_device", false);
    }

    public boolean isSupportFindPhoneUi() {
        return getBoolean("is_have_function_find_phone_ui", false);
    }

    public boolean isSupportLongseat() {
        return getBoolean("is_have_function_longseat", false);
    }

    public boolean isSupportCamera() {
        return getBoolean("is_have_function_camera", false);
    }

    public boolean isSupportSkin() {
        return getBoolean("is_have_function_skin", false);
    }

    public boolean isSupportFindDeviceByPhone() {
        return getBoolean("is_have_function_find_device_by_phone", false);
    }

    public boolean isSupportVoiceBpHeart() {
        return getBoolean("is_have_function_voice_bp_heart", false);
    }

    /**
     * With spo2hFlag at 1, bit 1 of 0x0f is set, so this returns the stored SpO2H flag.
     */
    public boolean isSupportSpo2h() {
        if(isBitSet(spo2hFlag)){
            return getBoolean("is_have_function_spo2h", false);
        }else{
            return false;
        }
    }

    public boolean isSupportBreath() {
        return getBoolean("is_have_function_breath", false);
    }

    public boolean isSupportSpoh2LowRemain() {
        return getBoolean("is_have_function_spoh2_low_remain", false);
    }

    /**
     * Reads the same key as isSupportSpo2h but skips the mask check.
     */
    public boolean isSupportSpoh2NightMonitor() {
        return getBoolean("is_have_function_spo2h", false);
    }

    public boolean isSupportSBBR() {
        return getBoolean("is_have_function_spo2h_breather_break", false);
    }

    public boolean isSupportSettingsTemperatureUnit() {
        return getBoolean("is_support_setting_temperature_unit", false);
    }

    public boolean isSupportReadTempture() {
        return getBoolean("is_support_read_tempturedata", false);
    }

    public boolean isSupportNightturnSetting() {
        return getBoolean("is_have_function_nightturn_setting", false);
    }

    public boolean isSupportAutoIncall() {
        return getBoolean("is_have_function_autoincall", false);
    }

    /**
     * Reads the same key as isSupportScreenStyle, so both always return the same value.
     */
    public boolean isSupportScreenStyle_type() {
        return getBoolean("is_have_function_screen_style", false);
    }

    public boolean isSupportWeather() {
        return getBoolean("is_have_function_weather", false);
    }

    /**
     * When nothing is stored the device is taken to keep 3 days of sport-model data.
     */
    public int getSportModelDay() {
        return getInt("count_sport_model_day", 3);
    }

    public boolean isSupportSportModel() {
        return getBoolean("is_have_function_sport_model", false);
    }

    public boolean isSupportSportOverRemain() {
        return getBoolean("is_have_function_sport_over_remain", false);
    }

    public boolean isSupportSecondsWatch() {
        return getBoolean("is_have_function_seconds_watch", false);
    }

    public int getMtuValue() {
        return getInt("device_mtu_value", -1);
    }

    public int getNickNameLength() {
        return getInt("count_nickname_post_number", 0);
    }

    public int getWatchuiCoustom() {
        return getInt("count_watchui_coustom", 0);
    } //可自定义表盘的个数

    public int getMusicType() {
        return getInt("count_music_style_type", 0);
    }

    public int getOriginProtocolVersion() {
        return getInt("count_origin_protocol_version", 0);
    }

    public int getWeatherType() {
        return getInt("count_weather_style_type", 0);
    }

    public int getWatchuiServer() {
        return getInt("count_watchui_server", 0);
    }

    public int getAllLength() {
        // Defaults to 4 when the device has not reported a message length.
        return getInt("count_message_post_number", 4);
    }

    public int getPersonHeight() {
        return getInt("count_person_height", 175);
    }

    public String getDeviceNumber() {
        return getString("info_device_number", "");
    }

    /** The firmware version and test version from the password reply. */
    public String getDeviceVersion() {
        return getString("info_device_version_release", "");
    }

    public String getDeviceTestVersion() {
        return getString("info_device_version_test", "");
    }


    /**
     * 1 maps to Celsius and 2 to Fahrenheit; the default 0, the read-failure value -2 and any
     * other number give NONE.
     */
    public ETemperatureUnit getTemperatureUnit() {
        int value = getInt("temperature_unit", 0);
        if (value == 1) {
            return ETemperatureUnit.CELSIUS;
        } else if (value == 2) {
            return  ETemperatureUnit.FAHRENHEIT;
        } else {
            return ETemperatureUnit.NONE;
        }
    }

    public int getBigTranType() {
        return getInt("count_bigdata_tran_type", 0);
    }

    public boolean isDetectingFtg() {
        return getBoolean("is_detecting_ftg", false);
    }

    public boolean isDetectingSpo2h() {
        return getBoolean("is_detecting_spo2h", false);
    }

    public boolean isDetectingHeart() {
        return getBoolean("is_detecting_rate", false);
    }

    public boolean isDetectingBeath() {
        return getBoolean("is_detecting_beath", false);
    }

    public boolean isDetectingBp() {
        return getBoolean("is_detecting_bp", false);
    }

    /**
     * Returns the host app's own version name from PackageManager, not the device firmware; an
     * unknown package leaves it as the empty string, and the result is logged either way.
     */
    public String getVersion(){
        String versionName="";
        try {
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        VPLogger.i("getVersion:"+versionName);
        return versionName;
    }
    public ECpuType  getCpuType(){
        // The CPU string is read before the OAD check but is only mapped when the device is in OAD
        // model; otherwise UNKONW is returned without using it.
        String cpu=getString("info_device_cpu", "");
        if(isOadModel()){
            ECpuType cputype= ECpuType.getECpuType(cpu);
            return cputype;
        }
       return ECpuType.UNKONW;
    }

    public boolean isOadModel() {
        return getBoolean("is_oad_model", false);
    }

    public boolean isOpenAutoIncall() {
        return getBoolean("is_open_autoincall", false);
    }

    public boolean isOpenTemperatureDetectByApp() {
        return getBoolean("is_open_auto_temperature_detect", false);
    }

    public boolean isSupportCheckTemptureByApp() {
        return getBoolean("is_have_tempture_detect_by_app", false);
    }

    public boolean isOpenDisconnectRemind() {
        return getBoolean("is_open_disconnect_remind", false);
    }

    public boolean isSupportDisconnectRemind() {
        return getBoolean("is_have_function_disconnect_remind", false);
    }

    public boolean isSupportECG(){
        return getBoolean("is_have_function_ecg",false);
    }
   public boolean isSupportCheckWear(){
        return getBoolean("is_have_function_check_wear",false);
    }
   public boolean isSupportLowPower(){
        return getBoolean("is_have_function_low_power",false);
    }

    // Tests bit y of the fixed feature mask 0x0f
    boolean isBitSet(int y) {
        // 0x0f is binary 1111, so bits 0 to 3 are set; for y = 2, 0x0f >> 2 is 3 and 3 & 1 is 1,
        // giving true, while y = 4 gives 0 and false.
        int a=0x0f;
        a=a>>y;
        return (a & 1) != 0;
    }

}
