/*
 * Declares only public static final String constants naming stored settings and has no methods, so
 * it defines keys but never reads or writes values. In nearly every case a value is its constant's
 * name in lower case; IS_OPEN_NIGHT_TRUN_WRIST and IS_HAVE_FUNCTION_SPOH2_NIGHT_MONITOR are the
 * exceptions, the latter sharing its string with IS_HAVE_FUNCTION_SPO2H. Many keys pair up by
 * suffix, an IS_HAVE_FUNCTION_ or IS_MSG_SUPPORT_ key with an IS_OPEN_ or IS_MSG_OPEN_ key. A
 * stored value is found again only by the identical string, so editing a value, not a name, parts
 * it from anything saved under the old one.
 */
package com.evmero.protocol.shareprence;

public class SputilVari {
    /**
     * Nothing here fixes the type stored under a key; whichever SpUtil save method writes a key
     * decides which get method can read it without a ClassCastException.
     */
    public static final String INFO_APP_NAME = "info_app_name";
    public static final String INFO_APP_PACKAGE_NAME = "info_app_package_name";
    public static final String INFO_APP_VERSION = "info_app_version";
    public static final String INFO_PHONE_VERSION = "info_phone_version";
    public static final String INFO_PHONE_MODEL = "info_phone_model";
    public static final String INFO_PHONE_GOOGLE_API_LEVEL = "info_phone_google_api_level";

    /**
     * These INFO_DEVICE_ keys and INFO_DEVICE_CPU further down share one prefix, so a search for
     * the prefix finds all seven.
     */
    public static final String INFO_DEVICE_NUMBER = "info_device_number";
    public static final String INFO_DEVICE_VERSION_RELEASE = "info_device_version_release";
    public static final String INFO_DEVICE_VERSION_TEST = "info_device_version_test";
    public static final String INFO_DEVICE_PWD = "info_device_pwd";
    public static final String INFO_DEVICE_NAME = "info_device_name";
    public static final String INFO_DEVICE_MAC = "info_device_mac";

    /**
     * INFO_SDK_PROTOCOL_VERSION and COUNT_ORIGIN_PROTOCOL_VERSION below are different strings, so
     * they name two separate entries.
     */
    public static final String INFO_SDK_PROTOCOL_VERSION = "info_sdk_protocol_version";

    /**
     * The name COUNT_SPORT_MODEl_DAY ends MODEl with a lowercase l, yet its value is all lower
     * case like the others, so code using the value string is unaffected.
     */
    public static final String COUNT_DATA_DAY = "count_data_day";
    public static final String COUNT_SPORT_MODEl_DAY = "count_sport_model_day";

    public static final String COUNT_NICKNAME_POST_NUMBER = "count_nickname_post_number";
    public static final String COUNT_MESSAGE_POST_NUMBER = "count_message_post_number";

    public static final String COUNT_ORIGIN_PROTOCOL_VERSION = "count_origin_protocol_version";

    /**
     * Names and values keep the spelling TEMPTURE, while other keys use TEMPERATURE, so a search
     * for one spelling misses the other.
     */
    public static final String COUNT_PERSON_HEIGHT = "count_person_height";
    public static final String COUNT_TEMPTURE_STYLE_TYPE = "count_tempture_style_type";
    public static final String COUNT_WEATHER_STYLE_TYPE = "count_weather_style_type";
    public static final String COUNT_SCREEN_STYLE_TYPE = "count_screen_style_type";
    public static final String COUNT_MUSIC_STYLE_TYPE = "count_music_style_type";
    public static final String COUNT_SKIN_LEVEL = "count_skin_level";
    /**
     * COUNT_WATCHUI_COUSTOM and COUNT_WATCHUI_SERVER are separate strings, so each keeps its own
     * stored entry.
     */
    public static final String COUNT_WATCHUI_COUSTOM = "count_watchui_coustom";
    public static final String COUNT_WATCHUI_SERVER = "count_watchui_server";

    public static final String COUNT_BIGDATA_TRAN_TYPE = "count_bigdata_tran_type";


    /**
     * DEVICE_MTU_VALUE carries none of the INFO_, COUNT_ or IS_ prefixes, so prefix-based searches
     * miss it.
     */
    public static final String DEVICE_MTU_VALUE = "device_mtu_value";

    //测不测心率
    public static final String IS_DETECTING_RATE = "is_detecting_rate";
    //测不测血压
    public static final String IS_DETECTING_BP = "is_detecting_bp";
    //测不测呼吸
    public static final String IS_DETECTING_BEATH = "is_detecting_beath";
    //测不测氧
    public static final String IS_DETECTING_SPO2H = "is_detecting_spo2h";
    //测不测情绪疲劳度
    public static final String IS_DETECTING_FTG = "is_detecting_ftg";

    /**
     * IS_OAD_MODEL has no IS_HAVE_FUNCTION_ or IS_OPEN_ partner with the same suffix.
     */
    public static final String IS_OAD_MODEL = "is_oad_model";

    //是否打开抬腕亮屏
    public static final String IS_OPEN_NIGHT_TRUN_WRIST = "is_night_trun_wrist";
    /**
     * IS_STATE_HOUR_FORMAT_24 and IS_METRICSYSTEM have no IS_OPEN_ partner.
     */
    public static final String IS_STATE_HOUR_FORMAT_24 = "is_state_hour_format_24";
    public static final String IS_METRICSYSTEM = "is_metricsystem";

    /**
     * Three distinct keys; INFO_UPDATEUSE_SDKINFO is its own entry, separate from the two before
     * it.
     */
    public static final String INFO_UPDATE_DATEINFO = "info_update_dateinfo";
    public static final String INFO_USE_DATEINFO = "info_use_dateinfo";
    public static final String INFO_UPDATEUSE_SDKINFO = "info_updateuse_sdkinfo";


    public static final String INFO_DEVICE_CPU = "info_device_cpu";

    /**
     * The bare IS_SUPPORT_ prefix appears only on these two keys, so code listing keys by
     * IS_HAVE_FUNCTION_ skips them.
     */
    public static final String IS_SUPPORT_SETTING_TEMPERATURE_UNIT = "is_support_setting_temperature_unit";
    public static final String IS_SUPPORT_READ_TEMPTUREDATA = "is_support_read_tempturedata";
    //支持App触发测温功能
    public static final String IS_HAVE_TEMPTURE_DETECT_BY_APP = "is_have_tempture_detect_by_app";
    //有记录 饮水的数据
    public static final String IS_HAVE_DRINK_DATA = "is_have_drink_data";
    /**
     * TEMPERATURE_UNIT carries no IS_ prefix and shares its suffix with
     * IS_SUPPORT_SETTING_TEMPERATURE_UNIT above.
     */
    public static final String TEMPERATURE_UNIT = "temperature_unit";


    //新的计算步数的值
    public static final String IS_HAVE_FUNCTION_CALC_STEP_NEW = "is_have_function_calc_step_new";
    public static final String IS_HAVE_FUNCTION_ECG = "is_have_function_ecg";

    /**
     * None of the HRV, RATE, FTG, SKIN, COUNTDOWN and WOMEN_SETTING suffixes has an IS_OPEN_ key
     * of its own.
     */
    public static final String IS_HAVE_FUNCTION_HRV = "is_have_function_hrv";
    public static final String IS_HAVE_FUNCTION_RATE = "is_have_function_rate";
    public static final String IS_HAVE_FUNCTION_FTG = "is_have_function_ftg";
    public static final String IS_HAVE_FUNCTION_SKIN = "is_have_function_skin";
    public static final String IS_HAVE_FUNCTION_COUNTDOWN = "is_have_function_countdown";
    public static final String IS_HAVE_FUNCTION_WOMEN_SETTING = "is_have_function_women_setting";
    public static final String IS_HAVE_FUNCTION_TEMPERATURE_DETECT = "is_have_function_temperature_detect";
    /**
     * Near partner of IS_HAVE_FUNCTION_TEMPERATURE_DETECT, but its suffix adds AUTO_, so the pair
     * can't be matched by swapping prefixes.
     */
    public static final String IS_OPEN_AUTO_TEMPERATURE_DETECT = "is_open_auto_temperature_detect";

    public static final String IS_HAVE_FUNCTION_CAMERA = "is_have_function_camera";

    //久坐检测
    public static final String IS_HAVE_FUNCTION_LONGSEAT = "is_have_function_longseat";
    //喝水/喝酒提醒
    public static final String IS_HAVE_FUNCTION_DRINK = "is_have_function_drink";
    //屏幕亮度设置功能
    public static final String IS_HAVE_FUNCTION_SCREENLIGHT = "is_have_function_screenlight";

    /**
     * The suffixes AGSP, MULTI_ALARM and, below, TEXT_ALARM each occur on one IS_HAVE_FUNCTION_
     * key only.
     */
    public static final String IS_HAVE_FUNCTION_AGSP = "is_have_function_agsp";
    public static final String IS_HAVE_FUNCTION_MULTI_ALARM = "is_have_function_multi_alarm";

    public static final String IS_HAVE_FUNCTION_TEXT_ALARM = "is_have_function_text_alarm";

    /**
     * Here the IS_OPEN_ key is declared before its IS_HAVE_FUNCTION_ partner; declaration order
     * has no effect on the values.
     */
    public static final String IS_OPEN_AUTOINCALL = "is_open_autoincall";
    public static final String IS_HAVE_FUNCTION_AUTOINCALL = "is_have_function_autoincall";

    public static final String IS_HAVE_FUNCTION_HEARTWARING = "is_have_function_heartwaring";

    /**
     * Shares the METRICSYSTEM suffix with IS_METRICSYSTEM, which lacks the HAVE_FUNCTION_ part.
     */
    public static final String IS_HAVE_FUNCTION_METRICSYSTEM = "is_have_function_metricsystem";

    //七彩灯，夜间护眼色等设置
    public static final String IS_HAVE_FUNCTION_NIGHTTURN_SETTING = "is_have_function_nightturn_setting";
    /**
     * Pairs by suffix with IS_HAVE_FUNCTION_NIGHTTURN_SETTING just above; IS_OPEN_NIGHT_TRUN_WRIST
     * is a different string.
     */
    public static final String IS_OPEN_NIGHTTURN_SETTING = "is_open_nightturn_setting";

    public static final String IS_HAVE_FUNCTION_MUSIC_CONTROL = "is_have_function_music_control";
    public static final String IS_OPEN_MUSIC_CONTROL = "is_open_music_control";

    public static final String IS_HAVE_FUNCTION_VOICE_BP_HEART = "is_have_function_voice_bp_heart";
    public static final String IS_OPEN_VOICE_BP_HEART = "is_open_voice_bp_heart";

    /**
     * Again the IS_OPEN_ key precedes its IS_HAVE_FUNCTION_ partner.
     */
    public static final String IS_OPEN_SPORT_OVER_REMAIN = "is_open_sport_over_remain";
    public static final String IS_HAVE_FUNCTION_SPORT_OVER_REMAIN = "is_have_function_sport_over_remain";

    //ppg 的功能
    public static final String IS_HAVE_FUNCTION_PPG = "is_have_function_ppg";
    public static final String IS_OPEN_PPG = "is_open_ppg";

    public static final String IS_HAVE_FUNCTION_SECONDS_WATCH = "is_have_function_seconds_watch";
    public static final String IS_OPEN_SECONDS_WATCH = "is_open_seconds_watch";

    /**
     * IS_HAVE_FUNCTION_PRECISE_SLEEP has no IS_OPEN_ partner.
     */
    public static final String IS_HAVE_FUNCTION_PRECISE_SLEEP = "is_have_function_precise_sleep";

    /**
     * Message keys mostly come as an IS_MSG_SUPPORT_ and an IS_MSG_OPEN_ key per app, each its own
     * entry.
     */
    public static final String IS_MSG_SUPPORT_WHATSAPP = "is_msg_support_whatsapp";
    public static final String IS_MSG_OPEN_WHATSAPP = "is_msg_open_whatsapp";

    /**
     * IS_MSG_KAKAO_TALK drops SUPPORT_, so code that builds support keys as IS_MSG_SUPPORT_ plus a
     * suffix won't reach it; IS_MSG_SHIELD_POLICE, IS_MSG_CONNECTED2_ME, IS_MSG_TELEGRAM and
     * IS_MSG_TIKTOK have the same form.
     */
    public static final String IS_MSG_KAKAO_TALK = "is_msg_kakao_talk";
    public static final String IS_MSG_OPEN_KAKAO_TALK = "is_msg_open_kakao_talk";
    //外国用的skype
    public static final String IS_MSG_SUPPORT_SKYPE = "is_msg_support_skype";
    public static final String IS_MSG_OPEN_SKYPE = "is_msg_open_skype";

    public static final String IS_MSG_SUPPORT_TWITTER = "is_msg_support_twitter";
    public static final String IS_MSG_OPEN_TWITTER = "is_msg_open_twitter";
    public static final String IS_MSG_SUPPORT_FACEBOOK = "is_msg_support_facebook";
    public static final String IS_MSG_OPEN_FACEBOOK = "is_msg_open_facebook";
    public static final String IS_MSG_SUPPORT_SNAPCHAT = "is_msg_support_snapchat";
    public static final String IS_MSG_OPEN_SNAPCHAT = "is_msg_open_snapchat";
    public static final String IS_MSG_SUPPORT_LINKEDIN = "is_msg_support_linkedin";
    public static final String IS_MSG_OPEN_LINKEDIN = "is_msg_open_linkedin";
    public static final String IS_MSG_SUPPORT_INSTAGRAM = "is_msg_support_instagram";
    public static final String IS_MSG_OPEN_INSTAGRAM = "is_msg_open_instagram";
    public static final String IS_MSG_SUPPORT_LINE = "is_msg_support_line";
    public static final String IS_MSG_OPEN_LINE = "is_msg_open_line";
    public static final String IS_MSG_SUPPORT_FLICKR = "is_msg_support_flickr";
    public static final String IS_MSG_OPEN_FLICKR = "is_msg_open_flickr";
    public static final String IS_MSG_SUPPORT_GMAIL = "is_msg_support_gmail";
    public static final String IS_MSG_OPEN_GMAIL = "is_msg_open_gmail";
    public static final String IS_MSG_SUPPORT_OTHER = "is_msg_support_other";
    public static final String IS_MSG_OPEN_OTHER = "is_msg_open_other";
    /**
     * PHONECALL and PHONENOTE have only IS_MSG_OPEN_ keys, with no support key of any form.
     */
    public static final String IS_MSG_OPEN_PHONECALL = "is_msg_open_phonecall";
    public static final String IS_MSG_OPEN_PHONENOTE = "is_msg_open_phonenote";
    public static final String IS_MSG_SHIELD_POLICE = "is_msg_shield_police";
    public static final String IS_MSG_OPEN_SHIELD_POLICE = "is_msg_open_shield_police";
    ///国内用的qq 微信 新浪
    public static final String IS_MSG_SUPPORT_QQ = "is_msg_support_qq";
    /**
     * Here the three support keys come first and the three open keys after, unlike the interleaved
     * pairs above.
     */
    public static final String IS_MSG_SUPPORT_WECHAT = "is_msg_support_wechat";
    public static final String IS_MSG_SUPPORT_SINA = "is_msg_support_sina";
    public static final String IS_MSG_OPEN_QQ = "is_msg_open_qq";
    public static final String IS_MSG_OPEN_WECHAT = "is_msg_open_wechat";
    public static final String IS_MSG_OPEN_SINA = "is_msg_open_sina";


    /**
     * Pairs with IS_OPEN_DISCONNECT_REMIND, declared further down among the SOS keys.
     */
    public static final String IS_HAVE_FUNCTION_DISCONNECT_REMIND = "is_have_function_disconnect_remind";
    //是否支持APP寻找手环
    public static final String IS_HAVE_FUNCTION_FIND_DEVICE_BY_PHONE = "is_have_function_find_device_by_phone";
    //手机找设备的界面，是不是需要APP自己写
    public static final String IS_HAVE_FUNCTION_FIND_PHONE_UI = "is_have_function_find_phone_ui";
    /**
     * IS_HAVE_FUNCTION_FIND_DEVICE and IS_HAVE_FUNCTION_FIND_DEVICE_BY_PHONE are distinct strings;
     * only the first has the IS_OPEN_FIND_DEVICE partner below.
     */
    public static final String IS_HAVE_FUNCTION_FIND_DEVICE = "is_have_function_find_device";
    public static final String IS_HAVE_FUNCTION_ANGIO_ADJUSTER = "is_have_function_angio_adjuster";
    //是否支持微信运动
    public static final String IS_HAVE_FUNCTION_WECHAT_SPORT = "is_have_function_wechat_sport";
    //是否支持呼吸训练
    public static final String IS_HAVE_FUNCTION_BREATH = "is_have_function_breath";
    //是否支持多运动模式功能
    public static final String IS_HAVE_FUNCTION_MULTSPORTMODEL = "is_have_function_multsportmodel";
    /**
     * Name and value spell FIVEMIUTE, while IS_OPEN_FIVEMINUTE_BP spells FIVEMINUTE, so the BP
     * pair can't be matched by swapping prefixes; the HEART pair shares the FIVEMIUTE spelling.
     */
    public static final String IS_HAVE_FUNCTION_FIVEMIUTE_BP = "is_have_function_fivemiute_bp";
    public static final String IS_HAVE_FUNCTION_FIVEMIUTE_HEART = "is_have_function_fivemiute_heart";

    /**
     * IS_OPEN_FIND_PHONE_UI pairs by suffix with IS_HAVE_FUNCTION_FIND_PHONE_UI above.
     */
    public static final String IS_OPEN_FIND_DEVICE = "is_open_find_device";
    public static final String IS_OPEN_FIND_PHONE_UI = "is_open_find_phone_ui";

    //有运动的模式
    public static final String IS_HAVE_FUNCTION_SPORT_MODEL = "is_have_function_sport_model";
    /**
     * IS_OPEN_AUTO_HRV pairs with this key, not with IS_HAVE_FUNCTION_HRV.
     */
    public static final String IS_HAVE_FUNCTION_AUTO_HRV = "is_have_function_auto_hrv";
    public static final String IS_OPEN_AUTO_HRV = "is_open_auto_hrv";
    //检查佩戴的功能
    public static final String IS_HAVE_FUNCTION_CHECK_WEAR = "is_have_function_check_wear";
    public static final String IS_OPEN_CHECK_WEAR = "is_open_check_wear";

    /**
     * IS_HAVE_FUNCTION_SCREEN_STYLE and the SCREEN_TIME key after it have no IS_OPEN_ partners.
     */
    public static final String IS_HAVE_FUNCTION_SCREEN_STYLE = "is_have_function_screen_style";
    //是否有屏幕时间的界面设置
    public static final String IS_HAVE_FUNCTION_SCREEN_TIME = "is_have_function_screen_time";

    //是否包含血氧的功能
    public static final String IS_HAVE_FUNCTION_SPO2H = "is_have_function_spo2h";
    /**
     * Both SPO2H keys put the 2 before the H, while the later SPOH2 keys put the H first.
     */
    public static final String IS_HAVE_FUNCTION_SPO2H_ADJUSTER = "is_have_function_spo2h_adjuster";
    public static final String IS_HAVE_FUNCTION_SPO2H_BREATHER_BREAK = "is_have_function_spo2h_breather_break";
    /**
     * Its value equals that of IS_HAVE_FUNCTION_SPO2H, so writing through either constant
     * overwrites the one entry both read.
     */
    public static final String IS_HAVE_FUNCTION_SPOH2_NIGHT_MONITOR = "is_have_function_spo2h";
    public static final String IS_HAVE_FUNCTION_SPOH2_LOW_REMAIN = "is_have_function_spoh2_low_remain";
    /**
     * IS_OPEN_SPOH2_LOW_REMAIN matches the SPOH2 spelling of its capability key.
     */
    public static final String IS_OPEN_SPOH2_LOW_REMAIN = "is_open_spoh2_low_remain";

    /**
     * IS_HAVE_FUNCTION_BP has no IS_OPEN_BP key; the nearest switch, IS_OPEN_FIVEMINUTE_BP, has a
     * longer suffix.
     */
    public static final String IS_HAVE_FUNCTION_BP = "is_have_function_bp";
    public static final String IS_OPEN_FIVEMINUTE_BP = "is_open_fiveminute_bp";
    public static final String IS_OPEN_FIVEMIUTE_HEART = "is_open_fivemiute_heart";


    /**
     * IS_HAVE_FUNCTION_HID has no IS_OPEN_ partner.
     */
    public static final String IS_HAVE_FUNCTION_HID = "is_have_function_hid";

    //是否有sos功能
    public static final String IS_HAVE_FUNCTION_SOS = "is_have_function_sos";
    /**
     * Declared between the SOS capability key and IS_OPEN_SOS, but it pairs with
     * IS_HAVE_FUNCTION_DISCONNECT_REMIND.
     */
    public static final String IS_OPEN_DISCONNECT_REMIND = "is_open_disconnect_remind";
    //低电功能
    public static final String IS_HAVE_FUNCTION_LOW_POWER = "is_have_function_low_power";
    /**
     * Pairs with IS_HAVE_FUNCTION_SOS above; the low power key in between has no IS_OPEN_ partner.
     */
    public static final String IS_OPEN_SOS = "is_open_sos";
    //消息提醒类型
    public static final String IS_MSG_CONNECTED2_ME = "is_msg_connected2_me";
    /**
     * Uses IS_MSG_OPEN_ for the switch while its partner lacks SUPPORT_, the same form as the
     * KAKAO_TALK pair.
     */
    public static final String IS_MSG_OPEN_CONNECTED2_ME = "is_msg_open_connected2_me";
    //除支持普通的消息提醒外，需要支持以下二项消息提醒
    public static final String IS_MSG_TELEGRAM = "is_msg_telegram";
    public static final String IS_MSG_OPEN_TELEGRAM = "is_msg_open_telegram";
    public static final String IS_MSG_TIKTOK = "is_msg_tiktok";
    public static final String IS_MSG_OPEN_TIKTOK = "is_msg_open_tiktok";

    /**
     * IS_HAVE_FUNCTION_WEATHER has no IS_OPEN_ partner; COUNT_WEATHER_STYLE_TYPE is the other key
     * with WEATHER in it.
     */
    public static final String IS_HAVE_FUNCTION_WEATHER = "is_have_function_weather";
}
