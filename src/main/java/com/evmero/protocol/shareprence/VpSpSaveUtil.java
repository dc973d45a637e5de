/*
 * Persists a connected watch's identity, firmware details, feature-support flags, user switch
 * states and live measurement flags as key/value pairs through SpUtil. Callers get the single
 * shared instance from getVpSpVariInstance, which must run before any save because every write
 * uses the application context it captures. The public save methods unpack protocol data objects
 * into fixed keys. Feature values pass through saveFunctionStatusPair, which splits one
 * EFunctionStatus into a "device has it" flag and an optional "user turned it on" flag. All writes
 * end in the three private typed savers, which skip empty keys.
 */
package com.evmero.protocol.shareprence;

import android.content.Context;
import android.text.TextUtils;

import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.datas.PwdData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.settings.CustomSettingData;
import com.evmero.protocol.util.TimeUtil;

public class VpSpSaveUtil {
    /**
     * Lazily created singleton; volatile so the double-checked lock in getVpSpVariInstance never
     * hands out a half-built instance.
     */
    private volatile static VpSpSaveUtil instance = null;
    /**
     * Set once, on the first successful getVpSpVariInstance call, and used by every read-free
     * write in this class.
     */
    private static Context mContext = null;

    private VpSpSaveUtil() {
    }

    /**
     * Only the first call's context is kept; contexts passed later are ignored. A null context on
     * that first call throws a NullPointerException before any instance exists.
     */
    public static VpSpSaveUtil getVpSpVariInstance(Context context) {

        if (instance == null) {
            synchronized (VpSpSaveUtil.class) {
                if (instance == null) {
                    // Holding the application context rather than the caller's context avoids
                    // pinning an Activity in a static field.
                    mContext = context.getApplicationContext();
                    instance = new VpSpSaveUtil();
                }
            }
        }

        return instance;
    }

    //清空sp
    public void clearAll() {
        // Removes every stored value, including device info and feature flags, not just the
        // measurement flags.
        SpUtil.clear(mContext);
    }


    /**
     * Unlike clearAll, this only sets the five "detecting" flags back to false and leaves device
     * and feature data in place.
     */
    public void clearSomeSp() {
        //清除测量标识串
        resetDetectingFlags();
    }

    //save information
    public void saveDeviceBaseInfo(String address, String deviceName, boolean isOadModel, String cpuId) {
        saveBoolean(isOadModel, "is_oad_model");
        saveString(address, "info_device_mac");
        saveString(deviceName, "info_device_name");
        saveString(cpuId, "info_device_cpu");
    }

    public void saveDevicePwd(String pwd) {
        saveString(pwd, "info_device_pwd");
    }

    public void saveUpdateInfo(String deviceCode, String updateFileInfo) {
        // The device code becomes part of the key, so each device keeps its own update record,
        // e.g. deviceCode "X1" writes "info_update_dateinfo_X1".
        saveString(updateFileInfo, "info_update_dateinfo_" + deviceCode);
    }

    public void saveSdkVersionInfo(String sdkVersionInfo) {
        saveStringValue(sdkVersionInfo, "info_sdk_protocol_version");
    }

    public void saveSdkUpateInfo(String sdkUseInfo) {
        saveString(sdkUseInfo, "info_updateuse_sdkinfo");
    }

    public void saveUseDateInfo() {
        // Records the date of this call, as formatted by TimeUtil.getCurrentDate, not a value
        // supplied by the caller.
        saveString(TimeUtil.getCurrentDate(), "info_use_dateinfo");
    }


    public void savePhoneInfo(String model, String phoneVersionName, String androidVersion) {
        saveStringValue(model, "info_phone_model");
        saveStringValue(phoneVersionName, "info_phone_version");
        saveStringValue(androidVersion, "info_phone_google_api_level");
    }

    public void saveAppInfo(String appPackage, String appName, String appVersionName) {
        saveStringValue(appPackage, "info_app_package_name");
        saveStringValue(appName, "info_app_name");
        saveStringValue(appVersionName, "info_app_version");
    }

    /**
     * A null PwdData writes nothing, so values from an earlier save stay as they were.
     */
    public void saveDeviceFuctionA1(PwdData pd) {
        if (pd == null)
            return;

        saveStringValue(pd.getDeviceTestVersion(), "info_device_version_test");
        saveStringValue(pd.getDeviceVersion(), "info_device_version_release");
        // The device number is stored as text by string concatenation, not as an int.
        saveStringValue("" + pd.getDeviceNumber(), "info_device_number");
        saveBoolean(pd.isHaveDrinkData(), "is_have_drink_data");
        saveFunctionStatusPair(pd.isOpenNightTurnWriste(), "is_night_trun_wrist", "is_open_nightturn_setting");
        saveFunctionStatusPair(pd.getFindPhoneFunction(), "is_have_function_find_device", "is_open_find_device");
        saveFunctionStatusPair(pd.getWearDetectFunction(), "is_have_function_check_wear", "is_open_check_wear");
    }

    /**
     * Writes one support flag or count per field of the device-support data; null input leaves all
     * stored values untouched.
     */
    public void saveDeviceFuctionA7(FunctionDeviceSupportData fd) {
        if (fd == null) return;
        saveFunctionStatus(fd.getBp(), "is_have_function_bp");
        saveFunctionStatus(fd.getDrink(), "is_have_function_drink");
        saveFunctionStatus(fd.getLongseat(), "is_have_function_longseat");
        saveFunctionStatus(fd.getWeChatSport(), "is_have_function_wechat_sport");
        saveFunctionStatus(fd.getCamera(), "is_have_function_camera");
        saveFunctionStatus(fd.getFatigue(), "is_have_function_ftg");
        saveFunctionStatus(fd.getSpo2H(), "is_have_function_spo2h");
        saveFunctionStatus(fd.getSpo2HAdjuster(), "is_have_function_spo2h_adjuster");
        saveFunctionStatus(fd.getSpo2HBreathBreak(), "is_have_function_spo2h_breather_break");
        saveInt(fd.getAllMsgLength(), "count_message_post_number");
        saveFunctionStatus(fd.getHeartWaring(), "is_have_function_heartwaring");
        saveFunctionStatus(fd.getNightTurnSetting(), "is_have_function_nightturn_setting");
        saveFunctionStatus(fd.getWomen(), "is_have_function_women_setting");
        saveFunctionStatus(fd.getScreenLight(), "is_have_function_screenlight");
        saveFunctionStatus(fd.getNewCalcSport(), "is_have_function_calc_step_new");
        saveFunctionStatus(fd.getAngioAdjuster(), "is_have_function_angio_adjuster");
        saveFunctionStatus(fd.getAlarm2(), "is_have_function_multi_alarm");
        saveFunctionStatus(fd.getTextAlarm(), "is_have_function_text_alarm");
        saveFunctionStatus(fd.getHeartDetect(), "is_have_function_rate");
        saveFunctionStatus(fd.getCountDown(), "is_have_function_countdown");
        saveInt(fd.getWathcDay(), "count_data_day");
        saveInt(fd.getContactMsgLength(), "count_nickname_post_number");
        saveFunctionStatus(fd.getHidFuction(), "is_have_function_hid");
        saveFunctionStatus(fd.getSportModel(), "is_have_function_sport_model");
        saveInt(fd.getSportmodelday(), "count_sport_model_day");
        saveFunctionStatus(fd.getScreenStyleFunction(), "is_have_function_screen_style");
        saveInt(fd.getScreenstyle(), "count_screen_style_type");
        saveInt(fd.getOriginProtcolVersion(), "count_origin_protocol_version");
        saveFunctionStatus(fd.getBeathFunction(), "is_have_function_breath");
        saveFunctionStatus(fd.getHrvFunction(), "is_have_function_hrv");
        saveFunctionStatus(fd.getWeatherFunction(), "is_have_function_weather");
        saveInt(fd.getWeatherStyle(), "count_weather_style_type");
        saveFunctionStatus(fd.getScreenLightTime(), "is_have_function_screen_time");
        saveFunctionStatus(fd.getPrecisionSleep(), "is_have_function_precise_sleep");
        saveFunctionStatus(fd.getEcg(), "is_have_function_ecg");
        saveFunctionStatus(fd.getMultSportModel(), "is_have_function_multsportmodel");
        saveFunctionStatus(fd.getLowPower(), "is_have_function_low_power");
        saveInt(fd.getBigDataTranType(), "count_bigdata_tran_type");
        saveInt(fd.getWatchUiCoustomCount(), "count_watchui_coustom");
        saveInt(fd.getWatchUiServerCount(), "count_watchui_server");
        saveInt(fd.getMusicStyle(), "count_music_style_type");
        // The temperature type drives three extra derived flags below besides being stored as a
        // count.
        int temptureType = fd.getTemptureType();
        saveInt(temptureType, "count_tempture_style_type");
        // Type 2 or 3 marks both app-triggered temperature detection and temperature-data reading
        // as supported; e.g. type 1 sets both false.
        if (temptureType == 2 || temptureType == 3) {
            saveFunctionStatus(EFunctionStatus.SUPPORT, "is_have_tempture_detect_by_app");
            saveFunctionStatus(EFunctionStatus.SUPPORT, "is_support_read_tempturedata");
        } else {
            saveFunctionStatus(EFunctionStatus.UNSUPPORT, "is_have_tempture_detect_by_app");
            saveFunctionStatus(EFunctionStatus.UNSUPPORT, "is_support_read_tempturedata");
        }
        // Any non-zero type allows setting the temperature unit, so type 1 gives unit=true with
        // detection/read=false, and type 0 sets all three false.
        if (temptureType != 0) {
            saveFunctionStatus(EFunctionStatus.SUPPORT, "is_support_setting_temperature_unit");
        } else {
            saveFunctionStatus(EFunctionStatus.UNSUPPORT, "is_support_setting_temperature_unit");
        }

        saveFunctionStatus(fd.getFindDeviceByPhone(), "is_have_function_find_device_by_phone");
        saveFunctionStatus(fd.getAgps(), "is_have_function_agsp");
    }

    /**
     * Each pair writes the support flag and the current on/off state reported by the device's
     * custom settings.
     */
    public void saveDeviceFuctionB8(CustomSettingData pd) {
        if (pd == null) return;
        saveFunctionStatusPair(pd.getMetricSystem(), "is_have_function_metricsystem", "is_metricsystem");
        saveBoolean(pd.is24Hour(), "is_state_hour_format_24");
        saveFunctionStatusPair(pd.getAutoHeartDetect(), "is_have_function_fivemiute_heart", "is_open_fivemiute_heart");
        saveFunctionStatusPair(pd.getAutoBpDetect(), "is_have_function_fivemiute_bp", "is_open_fiveminute_bp");
        saveFunctionStatusPair(pd.getSportOverRemain(), "is_have_function_sport_over_remain", "is_open_sport_over_remain");
        saveFunctionStatusPair(pd.getVoiceBpHeart(), "is_have_function_voice_bp_heart", "is_open_voice_bp_heart");
        saveFunctionStatusPair(pd.getFindPhoneUi(), "is_have_function_find_phone_ui", "is_open_find_phone_ui");
        saveFunctionStatusPair(pd.getSecondsWatch(), "is_have_function_seconds_watch", "is_open_seconds_watch");
        saveFunctionStatusPair(pd.getLowSpo2hRemain(), "is_have_function_spoh2_low_remain", "is_open_spoh2_low_remain");
        saveFunctionStatus(pd.getSkin(), "is_have_function_skin");
        saveIntValue(pd.getSkinLevel(), "count_skin_level");
        saveFunctionStatusPair(pd.getAutoHrv(), "is_have_function_auto_hrv", "is_open_auto_hrv");
        saveFunctionStatusPair(pd.getAutoIncall(), "is_have_function_autoincall", "is_open_autoincall");
        saveFunctionStatusPair(pd.getDisconnectRemind(), "is_have_function_disconnect_remind", "is_open_disconnect_remind");
        saveFunctionStatusPair(pd.getSOS(), "is_have_function_sos", "is_open_sos");
        saveFunctionStatusPair(pd.getPpg(), "is_have_function_ppg", "is_open_ppg");
        saveFunctionStatusPair(pd.getMusicControl(), "is_have_function_music_control", "is_open_music_control");
        saveFunctionStatusPair(pd.getAutoTemperatureDetect(), "is_have_function_temperature_detect", "is_open_auto_temperature_detect");
        // The temperature unit is stored as its integer value rather than as the enum itself.
        saveIntValue(pd.getTemperatureUnit().getValue(), "temperature_unit");
    }

    public void saveDeviceFunctionAD1(FunctionSocailMsgData fi) {
        if (fi == null) return;
        // Phone calls and SMS get only a single flag each, with no separate support key.
        saveFunctionStatus(fi.getPhone(), "is_msg_open_phonecall");
        saveFunctionStatus(fi.getMsg(), "is_msg_open_phonenote");
        saveFunctionStatusPair(fi.getWechat(), "is_msg_support_wechat", "is_msg_open_wechat");
        saveFunctionStatusPair(fi.getQq(), "is_msg_support_qq", "is_msg_open_qq");
        saveFunctionStatusPair(fi.getSina(), "is_msg_support_sina", "is_msg_open_sina");
        saveFunctionStatusPair(fi.getFacebook(), "is_msg_support_facebook", "is_msg_open_facebook");
        saveFunctionStatusPair(fi.getTwitter(), "is_msg_support_twitter", "is_msg_open_twitter");
        saveFunctionStatusPair(fi.getFlickr(), "is_msg_support_flickr", "is_msg_open_flickr");
        saveFunctionStatusPair(fi.getLinkin(), "is_msg_support_linkedin", "is_msg_open_linkedin");
        saveFunctionStatusPair(fi.getWhats(), "is_msg_support_whatsapp", "is_msg_open_whatsapp");
        saveFunctionStatusPair(fi.getLine(), "is_msg_support_line", "is_msg_open_line");
        saveFunctionStatusPair(fi.getInstagram(), "is_msg_support_instagram", "is_msg_open_instagram");
        saveFunctionStatusPair(fi.getSnapchat(), "is_msg_support_snapchat", "is_msg_open_snapchat");
        saveFunctionStatusPair(fi.getSkype(), "is_msg_support_skype", "is_msg_open_skype");
        saveFunctionStatusPair(fi.getGmail(), "is_msg_support_gmail", "is_msg_open_gmail");
        saveFunctionStatusPair(fi.getOther(), "is_msg_support_other", "is_msg_open_other");
    }

    /**
     * Second batch of social-message switches; these support keys have no "support" word in them,
     * so readers must use these exact names.
     */
    public void saveDeviceFunctionAD2(FunctionSocailMsgData fi) {
        if (fi == null) return;
        saveFunctionStatusPair(fi.getTikTok(), "is_msg_tiktok", "is_msg_open_tiktok");
        saveFunctionStatusPair(fi.getTelegram(), "is_msg_telegram", "is_msg_open_telegram");
        saveFunctionStatusPair(fi.getConnected2_me(), "is_msg_connected2_me", "is_msg_open_connected2_me");
        saveFunctionStatusPair(fi.getKakaoTalk(), "is_msg_kakao_talk", "is_msg_open_kakao_talk");
        saveFunctionStatusPair(fi.getShieldPolice(), "is_msg_shield_police", "is_msg_open_shield_police");
    }


    public void saveMTUValue(int mtu) {
        // Clamps the MTU into 20..512 before storing, e.g. 600 is stored as 512 and 10 as 20.
        if (mtu > 512) {
            mtu = 512;
        }
        if (mtu < 20) {
            mtu = 20;
        }
        saveInt(mtu, "device_mtu_value");
    }


    public void savePersonInfo(int height) {
        // Zero or negative heights fall back to 175 so a usable height is always stored.
        if (height <= 0)

            height = 175;
        saveInt(height, "count_person_height");
    }

    /**
     * Passing an empty setting key makes every setting write a no-op in saveBoolean, so only the
     * support flag is written.
     */
    private void saveFunctionStatus(EFunctionStatus supported, String functionKey) {
        saveFunctionStatusPair(supported, functionKey, "");
    }

    /**
     * Maps one status onto two booleans: functionKey says whether the device has the feature,
     * setKey whether it is switched on.
     */
    private void saveFunctionStatusPair(EFunctionStatus supported, String functionKey, String setKey) {
        // Missing status counts as unsupported and switched off.
        if (supported == null) {
            saveBoolean(false, functionKey);

            saveBoolean(false, setKey);
            return;
        }
        switch (supported) {
            // Plain SUPPORT writes only the support flag; the stored on/off value keeps whatever
            // it was before.
            case SUPPORT:
                saveBoolean(true, functionKey);
                break;
            case SUPPORT_CLOSE:
                // Supported but switched off by the user.
                saveBoolean(true, functionKey);

                saveBoolean(false, setKey);
                break;
            case SUPPORT_OPEN:
                // Supported and switched on.
                saveBoolean(true, functionKey);

                saveBoolean(true, setKey);
                break;
            case UNSUPPORT:
                // Unsupported features are also forced off so a stale "on" value cannot linger.
                saveBoolean(false, functionKey);

                saveBoolean(false, setKey);
                break;
            default:
                // Any other status clears support but leaves the setting value as it was.
                saveBoolean(false, functionKey);
                break;
        }
    }



    /**
     * Same as saveInt; it adds nothing beyond delegation.
     */
    private void saveIntValue(int anInt, String sp) {
        saveInt(anInt, sp);
    }

    private void saveInt(int anInt, String sp) {
        // Empty or null keys are silently skipped, which saveFunctionStatus relies on to suppress
        // the setting write.
        if (TextUtils.isEmpty(sp)) return;
        SpUtil.saveInt(mContext, sp, anInt);
    }

    /**
     * Same as saveString; it adds nothing beyond delegation.
     */
    private void saveStringValue(String str, String sp) {
        saveString(str, sp);
    }

    private void saveString(String str, String sp) {
        if (TextUtils.isEmpty(sp)) return;
        // The stored string may itself be null or empty; only the key is checked.
        SpUtil.saveString(mContext, sp, str);
    }

    private void saveBoolean(boolean b, String sp) {
        if (TextUtils.isEmpty(sp)) return;
        SpUtil.saveBoolean(mContext, sp, b);
    }

    /**
     * The keys here must stay identical to those in the saveDetect* methods below, or a reset
     * would not clear the flag those methods set.
     */
    private void resetDetectingFlags() {
        saveBoolean(false, "is_detecting_rate");
        saveBoolean(false, "is_detecting_bp");
        saveBoolean(false, "is_detecting_spo2h");
        saveBoolean(false, "is_detecting_ftg");
        saveBoolean(false, "is_detecting_beath");
    }

    /**
     * Marks whether a heart-rate measurement is running; cleared again by clearSomeSp.
     */
    public void saveDetectHeart(boolean detect) {
        saveBoolean(detect, "is_detecting_rate");
    }

    public void saveDetectBp(boolean detect) {
        saveBoolean(detect, "is_detecting_bp");
    }

    public void saveDetectSpo2h(boolean detect) {
        saveBoolean(detect, "is_detecting_spo2h");
    }

    public void saveDetectFtg(boolean detect) {
        saveBoolean(detect, "is_detecting_ftg");
    }

    /**
     * Uses the "is_detecting_beath" spelling, the same key that resetDetectingFlags clears.
     */
    public void saveDetectBreath(boolean detect) {
        saveBoolean(detect, "is_detecting_beath");
    }


}
