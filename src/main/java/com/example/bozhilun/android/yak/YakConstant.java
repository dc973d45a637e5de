/*
 * Turns each watch action into the bytes to send. Most public methods call frame with a type, a
 * command and an optional payload. Some do it directly, others through onOff for one on/off byte,
 * warn for a switch with two limits, or withText for leading bytes followed by UTF-8 text. A few
 * methods return what MessageHelper builds instead. Each call makes a fresh array and the class
 * keeps no state, so calls may come in any order.
 */
package com.example.bozhilun.android.yak;

import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.l890.MessageHelper;
import com.example.bozhilun.android.yak.bean.AppAlertStatusBean;
import com.example.bozhilun.android.yak.bean.YakAlarmBean;
import com.example.bozhilun.android.yak.bean.YakLongSitBean;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Builds the command frames of the YAK watch: 0xBE, type, command, length (two bytes, high first),
 * payload, 0x0E 0x0D. The watch answers with 0xDE, the same type (0x03 for an acknowledgement) and
 * command, the length, the payload and two closing bytes; a multi-packet answer carries length 0x0D
 * ("more") in each packet and ends with length 0x00 ("done"). A read sends no payload, a write sends
 * the values, and a switch is read with the command that sets it.
 * Types: 0x01 settings and device information, 0x02 data and measurements, 0x03 controls.
 * Where the first commit gives no byte (the commands marked "chosen" below), the choice is written
 * here once.
 */
public class YakConstant {

    /** Message type of a WeChat alert in the 0x12 message frame (bit 3 of the alert switches). */
    public static final int YAK_MSG_WECHAT = 3;

    /**
     * The type byte, second in every frame built here.
     */
    private static final int SETTING = 0x01, DATA = 0x02, CONTROL = 0x03;

    // type 0x01, known from the replies the manager checks
    private static final int CMD_VERSION = 0x05, CMD_WRIST = 0x06, CMD_ALARM = 0x07, CMD_LONG_SIT = 0x08,
            CMD_ALL_HEART = 0x09, CMD_DISTURB = 0x10, CMD_SUGAR_RANGE = 0x17, CMD_NIGHT_BLOOD = 0x18,
            CMD_WARN_BLOOD = 0x29;
    // type 0x01, chosen
    private static final int CMD_PHONE_TYPE = 0x02, CMD_USER_INFO = 0x03, CMD_LANGUAGE = 0x0A,
            CMD_TIME_FORMAT = 0x0B, CMD_SPORT_GOAL = 0x0C, CMD_WATCH_FACE = 0x0D, CMD_MTU = 0x0E,
            CMD_APP_ALERT = 0x11, CMD_CONTACT_CLEAR = 0x13, CMD_CONTACT_NAME = 0x14,
            CMD_CONTACT_PHONE = 0x15, CMD_WEATHER = 0x16, CMD_AUTO_BLOOD = 0x19, CMD_AUTO_TEMP = 0x1A,
            CMD_AUTO_UV = 0x1B, CMD_AUTO_FAT = 0x1C, CMD_AUTO_WATER = 0x1D,
            CMD_WARN_UV = 0x30, CMD_WARN_FAT = 0x31, CMD_WARN_WATER = 0x32, CMD_WARN_HEART = 0x33;
    // type 0x02, known from the replies the manager checks
    private static final int CMD_HOME_UI = 0x01, CMD_SAVE_DATE = 0x02, CMD_DETAIL_STEP = 0x04,
            CMD_DETAIL_HEART = 0x05, CMD_DETAIL_BLOOD = 0x06, CMD_MEASURE_HEART = 0x07,
            CMD_MEASURE_BLOOD = 0x08, CMD_SLEEP = 0x10, CMD_SUGAR_TEMP = 0x18, CMD_SPO2 = 0x19,
            CMD_MEASURE_OXYGEN = 0x38, CMD_UV = 0x40, CMD_FAT = 0x41, CMD_WATER = 0x42, CMD_SLEEP_RESULT = 0x48;
    // type 0x02, chosen
    private static final int CMD_MEASURE_TEMP = 0x39, CMD_MEASURE_UV = 0x3A, CMD_MEASURE_FAT = 0x3B,
            CMD_MEASURE_WATER = 0x3C;
    // type 0x03, chosen
    private static final int CMD_FIND_WATCH = 0x01, CMD_TAKE_PHOTO = 0x02, CMD_CANCEL_PHONE = 0x03;
    /** Device type code of the P9 watch, from its firmware name (chosen). */
    private static final int DEVICE_TYPE_P9 = 101;

    /**
     * Adds seven bytes of framing around the payload; with no payload the result is BE, type, cmd,
     * 00, 00, 0E, 0D.
     */
    private static byte[] frame(int type, int cmd, byte... payload) {
        byte[] f = new byte[payload.length + 7];
        f[0] = (byte) 0xBE;
        f[1] = (byte) type;
        f[2] = (byte) cmd;
        // The length goes high byte first, so a 300-byte payload writes 01 2C; above 65535 the
        // high bits are lost.
        f[3] = (byte) (payload.length >> 8);
        f[4] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 5, payload.length);
        // The payload is copied from index 5, so the two closing bytes always land at the end
        // whatever the payload length.
        f[f.length - 2] = 0x0E;
        f[f.length - 1] = 0x0D;
        return f;
    }

    /**
     * One payload byte, 1 for on and 0 for off; yakSetTimeType passes its flag inverted.
     */
    private static byte[] onOff(int type, int cmd, boolean open) {
        return frame(type, cmd, (byte) (open ? 1 : 0));
    }

    /** The given bytes, then the text in UTF-8. */
    private static byte[] withText(int cmd, String text, byte... head) {
        // A null text adds nothing and leaves just the head bytes; setContactPhone(1, "12") gives
        // the payload 01 31 32.
        byte[] t = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        byte[] p = Arrays.copyOf(head, head.length + t.length);
        System.arraycopy(t, 0, p, head.length, t.length);
        // Text frames always use the settings type.
        return frame(SETTING, cmd, p);
    }

    public byte[] yakSyncTime() {
        Calendar c = Calendar.getInstance();
        // Calendar counts months from 0, hence the plus one; all fields come from the phone's
        // default time zone.
        return MessageHelper.yakSetTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    /**
     * Built by MessageHelper, not by frame, like the other MessageHelper calls in this class.
     */
    public byte[] yakGetBattery() {
        return MessageHelper.yakGetBattery();
    }

    public byte[] yakGetCountSteps() {
        return MessageHelper.yakGetCountSteps();
    }

    public byte[] yakDeviceRecycler() {
        return MessageHelper.recyclerYakDevice();
    }

    public byte[] getDeviceVersion() {
        // A read: no payload, seven bytes in all, the same shape as every read below.
        return frame(SETTING, CMD_VERSION);
    }

    public byte[] getHomeUIData() {
        return frame(DATA, CMD_HOME_UI);
    }

    public byte[] yakGetSaveDate() {
        return frame(DATA, CMD_SAVE_DATE);
    }

    public byte[] yakGetDetailSteps() {
        return frame(DATA, CMD_DETAIL_STEP);
    }

    public byte[] yakGetDetailHeart() {
        return frame(DATA, CMD_DETAIL_HEART);
    }

    public byte[] yakGetDetailBlood() {
        return frame(DATA, CMD_DETAIL_BLOOD);
    }

    public byte[] yakGetSleepData() {
        return frame(DATA, CMD_SLEEP);
    }

    public byte[] yakW23sleepResult() {
        return frame(DATA, CMD_SLEEP_RESULT);
    }

    public byte[] yakReadBloodSugar() {
        // Blood sugar and temperature share command 0x18, so this method and yakReadTemper send
        // the same seven bytes.
        return frame(DATA, CMD_SUGAR_TEMP);
    }

    public byte[] yakReadTemper() {
        return frame(DATA, CMD_SUGAR_TEMP);
    }

    public byte[] yakReadSpo2() {
        return frame(DATA, CMD_SPO2);
    }

    public byte[] yakReadUVData() {
        return frame(DATA, CMD_UV);
    }

    public byte[] yakReadFatData() {
        return frame(DATA, CMD_FAT);
    }

    public byte[] yakReadWaterData() {
        return frame(DATA, CMD_WATER);
    }

    /** The device type that the firmware name tells (101 for the P9), 0 for the others. */
    public int transDeviceType(String firmwareName) {
        // A null name also gives 0.
        return firmwareName != null && firmwareName.contains("P9") ? DEVICE_TYPE_P9 : 0;
    }

    /** 0 tells the watch that the phone is an Android phone. */
    public byte[] yakSetDeviceType(int deviceType) {
        // The code is cast to one byte, so 101 goes as 0x65.
        return frame(SETTING, CMD_PHONE_TYPE, (byte) deviceType);
    }

    /** Goal (four bytes), birth year (two bytes), month, day, sex, weight (kg), height (cm). */
    public byte[] syncYakUserInfo(int step, int year, int month, int day, int sex, int weight, int height) {
        byte[] g = WatchUtils.intToByteArray(step);
        // The year takes two bytes, high first, so 1990 gives 07 C6; month, day, sex, weight and
        // height take one byte each.
        return frame(SETTING, CMD_USER_INFO, g[0], g[1], g[2], g[3], (byte) (year >> 8), (byte) year,
                (byte) month, (byte) day, (byte) sex, (byte) weight, (byte) height);
    }

    /** Language codes of {@link com.example.bozhilun.android.l890.YakConstantEnum}. */
    public byte[] yakSetDeviceLanguage(int languageType) {
        return frame(SETTING, CMD_LANGUAGE, (byte) languageType);
    }

    public byte[] yakReadDeviceLanguage() {
        return frame(SETTING, CMD_LANGUAGE);
    }

    /** 0 for 24 h, 1 for 12 h. */
    public byte[] yakSetTimeType(boolean isTimeSystem24) {
        // Inverting the flag lets onOff write 1 for the 12-hour format.
        return onOff(SETTING, CMD_TIME_FORMAT, !isTimeSystem24);
    }

    public byte[] yakSetSportGoal(int goal) {
        // The whole array from intToByteArray becomes the payload.
        return frame(SETTING, CMD_SPORT_GOAL, WatchUtils.intToByteArray(goal));
    }

    public byte[] yakSetMtu(int packetSize, boolean isNeedACK) {
        // Packet size in two bytes, high first (244 gives 00 F4), then 1 if every packet is to be
        // acknowledged.
        return frame(SETTING, CMD_MTU, (byte) (packetSize >> 8), (byte) packetSize, (byte) (isNeedACK ? 1 : 0));
    }

    public byte[] yakReadWatchTheme() {
        return frame(SETTING, CMD_WATCH_FACE);
    }

    public byte[] yakSetWatchTheme(int countNumber, int watchFace) {
        // A three-face watch set to face 1 gets the payload 03 01.
        return frame(SETTING, CMD_WATCH_FACE, (byte) countNumber, (byte) watchFace);
    }

    /** As the l890 link writes it for these watches: on/off and a bright time of 5 s. */
    public byte[] yakSetWrist(boolean open) {
        return MessageHelper.yakSetWrist(open, 5);
    }

    public byte[] yakReadWrist() {
        return frame(SETTING, CMD_WRIST);
    }

    public byte[] yakAllHeart(boolean open) {
        return onOff(SETTING, CMD_ALL_HEART, open);
    }

    public byte[] yakReadAllHeart() {
        return frame(SETTING, CMD_ALL_HEART);
    }

    public byte[] yakDisturb(boolean open) {
        return onOff(SETTING, CMD_DISTURB, open);
    }

    public byte[] yakReadDisturb() {
        return frame(SETTING, CMD_DISTURB);
    }

    public byte[] yakSetNightBlood(boolean open) {
        return onOff(SETTING, CMD_NIGHT_BLOOD, open);
    }

    public byte[] yakReadNightBlood() {
        return frame(SETTING, CMD_NIGHT_BLOOD);
    }

    public byte[] yakSetAutoBlood(boolean open) {
        return onOff(SETTING, CMD_AUTO_BLOOD, open);
    }

    public byte[] readAutoBlood() {
        return frame(SETTING, CMD_AUTO_BLOOD);
    }

    public byte[] yakSetAutoTemp(boolean open) {
        return onOff(SETTING, CMD_AUTO_TEMP, open);
    }

    public byte[] readAutoTemp() {
        return frame(SETTING, CMD_AUTO_TEMP);
    }

    public byte[] yakSetAutoUV(boolean open) {
        return onOff(SETTING, CMD_AUTO_UV, open);
    }

    public byte[] readAutoUV() {
        return frame(SETTING, CMD_AUTO_UV);
    }

    public byte[] yakSetAutoFat(boolean open) {
        return onOff(SETTING, CMD_AUTO_FAT, open);
    }

    public byte[] readAutoFat() {
        return frame(SETTING, CMD_AUTO_FAT);
    }

    public byte[] yakSetAutoWater(boolean open) {
        return onOff(SETTING, CMD_AUTO_WATER, open);
    }

    public byte[] readAutoWater() {
        return frame(SETTING, CMD_AUTO_WATER);
    }

    /** On/off, then the systolic high and low and the diastolic high and low limits. */
    public byte[] setBloodWarnStatus(boolean open, int highSbp, int lowSbp, int highDbp, int lowDbp) {
        // Each limit takes one byte, so a value above 255 keeps only its low eight bits: 300 goes
        // as 44.
        return frame(SETTING, CMD_WARN_BLOOD, (byte) (open ? 1 : 0), (byte) highSbp, (byte) lowSbp, (byte) highDbp, (byte) lowDbp);
    }

    public byte[] readBloodWarnStatus() {
        return frame(SETTING, CMD_WARN_BLOOD);
    }

    private static byte[] warn(int cmd, boolean open, int high, int low) {
        // Shared by the UV, body fat, water and heart warnings; the payload is on/off, high, low.
        return frame(SETTING, cmd, (byte) (open ? 1 : 0), (byte) high, (byte) low);
    }

    public byte[] setUVWarnStatus(boolean open, int high, int low) {
        return warn(CMD_WARN_UV, open, high, low);
    }

    public byte[] readUVWarnStatus() {
        return frame(SETTING, CMD_WARN_UV);
    }

    public byte[] setBodyFatWarnStatus(boolean open, int high, int low) {
        return warn(CMD_WARN_FAT, open, high, low);
    }

    public byte[] readBodyFatWarnStatus() {
        return frame(SETTING, CMD_WARN_FAT);
    }

    public byte[] setWaterWarnStatus(boolean open, int high, int low) {
        return warn(CMD_WARN_WATER, open, high, low);
    }

    public byte[] readWaterWarnStatus() {
        return frame(SETTING, CMD_WARN_WATER);
    }

    public byte[] setHeartWarnStatus(boolean open, int high, int low) {
        return warn(CMD_WARN_HEART, open, high, low);
    }

    public byte[] readHeartWarnStatus() {
        return frame(SETTING, CMD_WARN_HEART);
    }

    public byte[] yakSetBloodSugarMaxAndMin(int highSBP, int lowSBP, int highBD, int lowBD) {
        // Four single bytes in argument order, with no range check.
        return frame(SETTING, CMD_SUGAR_RANGE, (byte) highSBP, (byte) lowSBP, (byte) highBD, (byte) lowBD);
    }

    public byte[] yakReadBloodSugarMaxAndMin() {
        return frame(SETTING, CMD_SUGAR_RANGE);
    }

    public byte[] readYakLongSit() {
        return frame(SETTING, CMD_LONG_SIT);
    }

    /** The layout that the long-sit reply has: on/off, start, end, all-week, interval (two bytes). */
    public byte[] setYakLongSitData(YakLongSitBean b) {
        // The interval is the only two-byte field, high first, so 90 goes as 00 5A.
        return frame(SETTING, CMD_LONG_SIT, (byte) (b.isOpen() ? 1 : 0), (byte) b.getStartHour(), (byte) b.getStartMinute(),
                (byte) b.getEndHour(), (byte) b.getEndMinute(), (byte) (b.isAllWeek() ? 1 : 0),
                (byte) (b.getInterval() >> 8), (byte) b.getInterval());
    }

    public byte[] yakReadAlarm() {
        return MessageHelper.yakReadAlarm();
    }

    /** The layout that the alarm reply has; state 2 deletes the alarm. */
    private static byte[] alarm(YakAlarmBean b, int state) {
        // One bit per day with Saturday lowest; Monday and Friday on gives 0x02 | 0x20 = 0x22, and
        // bit 7 is never set.
        int days = (b.isOpenSunday() ? 0x40 : 0) | (b.isOpenFriday() ? 0x20 : 0) | (b.isOpenThursday() ? 0x10 : 0)
                | (b.isOpenWednesday() ? 0x08 : 0) | (b.isOpenTuesday() ? 0x04 : 0) | (b.isOpenMonday() ? 0x02 : 0)
                | (b.isOpenSaturday() ? 0x01 : 0);
        // The payload is id, type, state, hour, minute, day bits and interval, one byte each.
        return frame(SETTING, CMD_ALARM, (byte) b.getId(), (byte) b.getAlarmType(), (byte) state, (byte) b.getHour(),
                (byte) b.getMinute(), (byte) days, (byte) b.getInterval());
    }

    public byte[] yakAddOnceAlarm(YakAlarmBean b) {
        // State 1 for an open alarm and 0 for a closed one; deleteAlarm sends 2 in the same
        // layout.
        return alarm(b, b.isOpen() ? 1 : 0);
    }

    public byte[] deleteAlarm(YakAlarmBean b) {
        return alarm(b, 2);
    }

    public byte[] getAppAlertStatus() {
        return frame(SETTING, CMD_APP_ALERT);
    }

    /** The four switch bytes as the l890 link packs them (bit 0 phone ... bit 31 other). */
    public byte[] setAppAlertStatus(AppAlertStatusBean bean) {
        // Takes indices 6 to 9 of the array MessageHelper builds; if that array is shorter than 10
        // bytes, copyOfRange fills the missing positions with zeros.
        return frame(SETTING, CMD_APP_ALERT, Arrays.copyOfRange(MessageHelper.setAppAlertStatus(bean), 6, 10));
    }

    public byte[] clearContact() {
        return frame(SETTING, CMD_CONTACT_CLEAR);
    }

    public byte[] setContactName(int position, String name) {
        // The position byte comes first, then the name in UTF-8.
        return withText(CMD_CONTACT_NAME, name, (byte) position);
    }

    public byte[] setContactPhone(int position, String phone) {
        return withText(CMD_CONTACT_PHONE, phone, (byte) position);
    }

    /** The four values in the order given, then the place name (UTF-8). */
    public byte[] setWeather(int maxTemp, int minTemp, int currentTemp, int airQuality, String localName) {
        // Each temperature is one signed byte, so -5 goes as FB. The place name has no length of
        // its own and ends where the frame length says.
        return withText(CMD_WEATHER, localName, (byte) maxTemp, (byte) minTemp, (byte) currentTemp, (byte) airQuality);
    }

    public byte[] yakFindWatch() {
        return frame(CONTROL, CMD_FIND_WATCH);
    }

    public byte[] yakSetTakePhotoStatus(boolean open) {
        return onOff(CONTROL, CMD_TAKE_PHOTO, open);
    }

    public byte[] yakCancelPhoneStatus(int state) {
        // The state is written as given, as one byte.
        return frame(CONTROL, CMD_CANCEL_PHONE, (byte) state);
    }

    /** Heart rate and blood pressure at once; the watch reports 0x07 (heart) and 0x08 (pressure). */
    public byte[] yakOnceMeasureStatus(boolean status) {
        // Sends the same frame as yakSetMeasureBlood: command 0x08 with one on/off byte.
        return onOff(DATA, CMD_MEASURE_BLOOD, status);
    }

    public byte[] yakSetMeasureHeart(boolean open) {
        return onOff(DATA, CMD_MEASURE_HEART, open);
    }

    public byte[] yakSetMeasureHeart1(boolean open) {
        // Delegates, so both names send the same frame; the Oxygen1 and Blood1 variants work the
        // same way.
        return yakSetMeasureHeart(open);
    }

    public byte[] yakSetMeasureOxygen(boolean open) {
        return onOff(DATA, CMD_MEASURE_OXYGEN, open);
    }

    public byte[] yakSetMeasureOxygen1(boolean open) {
        return yakSetMeasureOxygen(open);
    }

    public byte[] yakSetMeasureBlood(boolean open) {
        return onOff(DATA, CMD_MEASURE_BLOOD, open);
    }

    public byte[] yakSetMeasureBlood1(boolean open) {
        return yakSetMeasureBlood(open);
    }

    public byte[] yakSetMeasureTemp(boolean open) {
        // Temperature, UV, fat and water measuring use the chosen commands 0x39 to 0x3C, each with
        // one on/off byte.
        return onOff(DATA, CMD_MEASURE_TEMP, open);
    }

    public byte[] yakSetMeasureUV(boolean open) {
        return onOff(DATA, CMD_MEASURE_UV, open);
    }

    public byte[] yakSetMeasureFat(boolean open) {
        return onOff(DATA, CMD_MEASURE_FAT, open);
    }

    public byte[] yakSetMeasureWater(boolean open) {
        return onOff(DATA, CMD_MEASURE_WATER, open);
    }
}
