/*
 * Builds the byte frames sent to the bracelet and parses the byte arrays it sends back. Most
 * builders fill a zeroed array with 0xAB at index 0, a command code at index 10 and a payload
 * length at index 12, then pack the payload bitwise from index 13. Parsers read fixed offsets of a
 * reply, rely on BleDataUtils for packet checks, bit flags, date text and derived numbers, and
 * return bean objects, or null for unusable input. The shared state is the static code table and
 * the SettingsStore that parseDeviceInfo writes and some builders read; time-based builders read
 * the system clock at call time.
 */
package com.melrenia.zhbraceletsdk.service;

import android.graphics.Color;

import com.melrenia.zhbraceletsdk.bean.AlarmInfo;
import com.melrenia.zhbraceletsdk.bean.DeviceInfo;
import com.melrenia.zhbraceletsdk.bean.DrinkInfo;
import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.bean.MedicalInfo;
import com.melrenia.zhbraceletsdk.bean.MeetingInfo;
import com.melrenia.zhbraceletsdk.bean.MesureInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.MusicInfo;
import com.melrenia.zhbraceletsdk.bean.OffBpInfo;
import com.melrenia.zhbraceletsdk.bean.ScreensaverInfo;
import com.melrenia.zhbraceletsdk.bean.SitInfo;
import com.melrenia.zhbraceletsdk.bean.SleepData;
import com.melrenia.zhbraceletsdk.bean.SleepInfo;
import com.melrenia.zhbraceletsdk.bean.SwitchInfo;
import com.melrenia.zhbraceletsdk.bean.UserCalibration;
import com.melrenia.zhbraceletsdk.bean.UserInfo;
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class BraceletPacketBuilder {
    /**
     * Command codes that indexOfCommand searches in array order; the array is static and not
     * final, so any change to it changes every lookup.
     */
    static int[] validCommandCodes = new int[]{
            2, 3, 4, 7, 8, 9, 10, 21, 22, 23, 26, 27, 30, 31, 32, 41, 49, 50, 60
    };

    /**
     * Returns the position of c in the hex alphabet, which for '0' to '9' is the digit's value
     * ('7' gives 7); any other character, lowercase letters included, gives -1 cast to a byte.
     */
    private static byte hexCharToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Linear search that returns the position of code in validCommandCodes, for example 26 gives
     * 10 and 2 gives 0, or -1 when the code is absent.
     */
    static int indexOfCommand(int code) {
        for (int i = 0; i < validCommandCodes.length; i++) {
            if (code == validCommandCodes[i]) return i;
        }
        return -1;
    }

    /**
     * Reads fixed offsets up to index 25, so a shorter array throws
     * ArrayIndexOutOfBoundsException; besides returning DeviceInfo it writes the theme
     * transmission flag and version into settings.
     */
    static DeviceInfo parseDeviceInfo(SettingsStore settings, byte[] data) {
        int deviceType = data[13] & 0xff;
        // Device number starts as a 16-bit value with data[7] as the high byte and data[14] as the
        // low byte, for example 0x01 and 0x2C give 300.
        int deviceNo = (data[7] & 0xff) << 8 | data[14] & 0xff;
        int deviceVersion = data[15] & 0xff;
        int deviceFunction = 0;
        boolean deviceUnit = false;
        int[] flags4 = BleDataUtils.toBitFlags(data[20]);
        int[] flags5 = BleDataUtils.toBitFlags(data[21]);
        String deviceSn = BleDataUtils.formatDeviceId(deviceNo, deviceVersion);
        // Flag positions 5, 6, 7 of data[20] select the function: the pattern 0,0,1 gives 1, the
        // pattern 0,1,0 gives 2, and every other pattern leaves 0.
        if (flags4[5] != 0 || flags4[6] != 0 || flags4[7] != 0) {
            if (flags4[5] == 0 && flags4[6] == 0 && flags4[7] == 1) {
                deviceFunction = 1;
            } else if (flags4[5] == 0 && flags4[6] == 1 && flags4[7] == 0) {
                deviceFunction = 2;
            }
        }
        // The unit flag is true whenever position 3 of data[21]'s flags is anything other than 1.
        if (flags5[3] != 1) {
            deviceUnit = true;
        }
        int[] flags2 = BleDataUtils.toBitFlags(data[20]);
        // Positions 1, 2, 3 of the flags map to theme transmission: 0,0,1 sets the flag true with
        // version 1, 0,1,0 gives version 2, 0,1,1 gives version 3, and all other patterns,
        // including all zero, store false with version 0.
        if (flags2[1] != 0 || flags2[2] != 0 || flags2[3] != 0) {
            if (flags2[1] == 0 && flags2[2] == 0 && flags2[3] == 1) {
                settings.setDeviceIsThemeTransmission(true);
                settings.setDeviceThemeTransmissionVersion(1);
            } else if (flags2[1] == 0 && flags2[2] == 1 && flags2[3] == 0) {
                settings.setDeviceIsThemeTransmission(false);
                settings.setDeviceThemeTransmissionVersion(2);
            } else if (flags2[1] == 0 && flags2[2] == 1 && flags2[3] == 1) {
                settings.setDeviceIsThemeTransmission(false);
                settings.setDeviceThemeTransmissionVersion(3);
            } else {
                settings.setDeviceIsThemeTransmission(false);
                settings.setDeviceThemeTransmissionVersion(0);
            }
        } else {
            settings.setDeviceIsThemeTransmission(false);
            settings.setDeviceThemeTransmissionVersion(0);
        }
        int[] flags3 = BleDataUtils.toBitFlags(data[22]);
        // When position 5 of data[22]'s flags is 1, the number is rebuilt from four bytes and the
        // serial text is formatted again from the new number.
        if (flags3[5] == 1) {
            // The four bytes are combined big-endian, so 0x01, 0x02, 0x03, 0x04 gives 0x01020304.
            deviceNo = (data[25] & 0xff) << 24 | (data[24] & 0xff) << 16 | (data[23] & 0xff) << 8 | data[14] & 0xff;
            deviceSn = BleDataUtils.formatDeviceId(deviceNo, deviceVersion);
        }
        return new DeviceInfo(deviceType, deviceNo, deviceVersion, deviceSn, deviceFunction, deviceUnit);
    }

    /**
     * Takes the unsigned value at data[13] and derives the high and low figures from it with age
     * and height through BleDataUtils.
     */
    static HeartInfo parseHeartInfo(byte[] data, int age, int heightCm, int weightKg) {
        int hrv = data[13] & 0xff;
        int high = BleDataUtils.calcHeartHigh(hrv, age, heightCm);
        int low = BleDataUtils.calcHeartLow(hrv, age, heightCm);
        return new HeartInfo(hrv, high, low);
    }

    /**
     * Returns null when BleDataUtils rejects the packet; otherwise sums 16-bit readings into a
     * total that drives the calorie and distance figures.
     */
    static MotionInfo parseMotionInfo(byte[] data, float heightFactor, float weightFactor) {
        if (!BleDataUtils.isValidPacket(data)) return null;
        String date = BleDataUtils.toDateText(data);
        // Only the low five bits hold the reading count, so the count is 0 to 31; 0x23 gives 3.
        int valueCount = data[16] & 0x1f;
        int index = 17;
        List<Integer> motionListInfo = new ArrayList<>();
        int motionTotal = 0;
        // Each reading is big-endian from index 17 on, so bytes 0x01 0x02 add 258; the loop also
        // stops before running past a truncated array.
        for (int i = 0; i < valueCount && index + 1 < data.length; i++) {
            int value = (data[index] & 0xff) << 8 | data[index + 1] & 0xff;
            motionListInfo.add(value);
            motionTotal += value;
            index += 2;
        }
        float calorie = BleDataUtils.calcMotionScore(heightFactor, weightFactor, motionTotal);
        float distance = BleDataUtils.calcMotionRate(heightFactor, motionTotal);
        return new MotionInfo(date, calorie, distance, motionTotal, motionListInfo);
    }

    /**
     * Returns null for a rejected packet or one shorter than 18 bytes; otherwise walks two-byte
     * records from index 16, each with a start time and a state, and totals shallow and deep
     * minutes plus a duration.
     */
    static SleepInfo parseSleepInfo(byte[] data) {
        if (!BleDataUtils.isValidPacket(data)) return null;
        if (data.length < 18) return null;
        // The record count is the smaller of data[15] and the whole pairs present; data[15] is
        // read signed, so a value above 127 is negative and no records are walked.
        int dataLength = Math.min(data[15], (data.length - 16) / 2);
        int awakeCount = 0;
        int sleepstTotal = 0, deepTotal = 0, shallowTotal = 0;
        int sleepEndHour = 0, sleepEndMinute = 0;
        int sleepLastEndHour = 0, sleepLastEndMinute = 0;
        int sleepDuration = 0;
        List<SleepData> sleepDataList = new ArrayList<>();
        String date = BleDataUtils.toDateText(data);
        date = BleDataUtils.normalizeDate(date);
        // A record packs the hour in the top five bits of its first byte and the minute in the
        // next six bits; bytes 0xB8 0x43 give hour 23, minute 2, and state 3 from the low nibble
        // of the second byte.
        int startHour = (data[16] & 0xf8) >> 3;
        int startMin = (data[16] & 0x07) << 3 | (data[17] & 0xe0) >> 5;
        // A start hour from 8 to 22 counts as the daytime window; any other start adds a state "0"
        // marker at 23:00 and counts minutes from 23:00 to the start time.
        if (startHour < 23 && startHour >= 8) {
            sleepstTotal = 0;
        } else {
            // Sleep started outside the daytime window: count from 23:00
            SleepData sleepData = new SleepData("0", "23:00");
            String startMinute = startMin < 10 ? "0" + startMin : "" + startMin;
            String startHourStr = startHour < 10 ? "0" + startHour : "" + startHour;
            sleepDataList.add(sleepData);
            sleepstTotal = BleDataUtils.minutesBetween("23:00", startHourStr + ":" + startMinute);
        }
        // Records are taken in order, and each record lasts until the next record's start time.
        for (int i = 0; i < dataLength; i++) {
            int startState = data[16 + i * 2] & 0xff;
            int endState = data[16 + i * 2 + 1] & 0xff;
            int timeStartHour = (data[16 + i * 2] & 0xf8) >> 3;
            int timeStartMin = (data[16 + i * 2] & 0x7) << 3 | (data[16 + i * 2 + 1] & 0xe0) >> 5;
            int timeEndHour = timeStartHour;
            int timeEndMin = timeStartMin;
            // The last record has no successor, so its end equals its start and it adds zero
            // minutes.
            if (i < dataLength - 1) {
                timeEndHour = (data[16 + (i + 1) * 2] & 0xf8) >> 3;
                timeEndMin = (data[16 + (i + 1) * 2] & 0x07) << 3 | (data[16 + (i + 1) * 2 + 1] & 0xe0) >> 5;
            }
            String timeStartMinuteStr = timeStartMin < 10 ? "0" + timeStartMin : timeStartMin + "";
            String timeStartHourStr = timeStartHour < 10 ? "0" + timeStartHour : timeStartHour + "";
            String timeEndMinuteStr = timeEndMin < 10 ? "0" + timeEndMin : timeEndMin + "";
            String timeEndHourStr = timeEndHour < 10 ? "0" + timeEndHour : timeEndHour + "";
            // State 1 marks the time duration is counted from, 2 adds shallow minutes, 3 adds deep
            // minutes, 4 counts an awake event and 5 marks the end used for the duration.
            int state = data[16 + i * 2 + 1] & 0xf;
            SleepData sleepData = new SleepData(String.valueOf(state), timeStartHourStr + ":" + timeStartMinuteStr);
            sleepDataList.add(sleepData);
            if (state == 1) {
                sleepEndHour = timeStartHour;
                sleepEndMinute = timeStartMin;
            } else if (state == 2) {
                shallowTotal += BleDataUtils.minutesBetween(timeStartHourStr + ":" + timeStartMinuteStr, timeEndHourStr + ":" + timeEndMinuteStr);
            } else if (state == 3) {
                deepTotal += BleDataUtils.minutesBetween(timeStartHourStr + ":" + timeStartMinuteStr, timeEndHourStr + ":" + timeEndMinuteStr);
            } else if (state == 4) {
                awakeCount += 1;
            } else if (state == 5) {
                sleepLastEndHour = timeStartHour;
                sleepLastEndMinute = timeStartMin;
                // For a daytime-window start the duration runs from the state 1 time to the state
                // 5 time, adding 24 hours when the end hour is smaller; 22:30 to 06:15 gives (30 -
                // 22) * 60 - 15 = 465 minutes.
                if (startHour < 23 && startHour >= 8) {
                    int emTotal = sleepLastEndHour - sleepEndHour;
                    if (emTotal >= 0) {
                        sleepDuration = emTotal * 60 + (sleepLastEndMinute - sleepEndMinute);
                    } else {
                        sleepDuration = ((sleepLastEndHour + 24) - sleepEndHour) * 60 + (sleepLastEndMinute - sleepEndMinute);
                    }
                } else {
                    // For other starts the duration is minutes since 23:00 of the previous
                    // evening, so an end at 06:15 gives (6 + 1) * 60 + 15 = 435.
                    sleepDuration = (sleepLastEndHour + 1) * 60 + sleepLastEndMinute;
                }
            }
        }
        int sleepTotal = deepTotal + shallowTotal;
        return new SleepInfo(date, sleepTotal, deepTotal, shallowTotal, sleepstTotal, awakeCount, sleepDataList, sleepDuration);
    }

    /**
     * Command code 1 with a four-byte payload holding the current local time, read when the method
     * runs.
     */
    static byte[] buildTimeSetCommand() {
        byte[] bytes = new byte[17];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 9;
        bytes[8] = 1;
        bytes[10] = 1;
        bytes[12] = 4;
        SimpleDateFormat yyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
        Date currentDate = new Date(System.currentTimeMillis());
        String now = yyyyMMddHHmmss.format(currentDate);
        char[] cNow = now.toCharArray();
        // The two-digit year and every other field come from the decimal digits of the formatted
        // text, each digit turned into its value by hexCharToByte.
        int year = hexCharToByte(cNow[2]) * 10 + hexCharToByte(cNow[3]);
        int month = hexCharToByte(cNow[4]) * 10 + hexCharToByte(cNow[5]);
        int day = hexCharToByte(cNow[6]) * 10 + hexCharToByte(cNow[7]);
        int hour = hexCharToByte(cNow[8]) * 10 + hexCharToByte(cNow[9]);
        int minute = hexCharToByte(cNow[10]) * 10 + hexCharToByte(cNow[11]);
        int second = hexCharToByte(cNow[12]) * 10 + hexCharToByte(cNow[13]);
        // The 32 payload bits hold year 6, month 4, day 5, hour 5, minute 6 and second 6 bits;
        // 13:45:30 puts 0xDB at index 15 and 0x5E at index 16.
        bytes[13] = (byte) (year << 2 | month >> 2);
        bytes[14] = (byte) ((month & 0x3) << 6 | day << 1 | hour >> 4);
        bytes[15] = (byte) ((hour & 0xf) << 4 | minute >> 2);
        bytes[16] = (byte) ((minute & 0x3) << 6 | second);
        return bytes;
    }

    /**
     * Eleven bytes: three zeros, type as a big-endian 32-bit value, cmdType in one byte, len as a
     * big-endian 16-bit value, then a closing 1; len 300 writes 0x01 0x2C.
     */
    public static byte[] buildAddressedFrame(int type, int cmdType, int len) {
        byte[] bArr = new byte[11];
        bArr[0] = (byte) 0;
        bArr[1] = (byte) 0;
        bArr[2] = (byte) 0;
        bArr[3] = (byte) ((type >> 24) & 255);
        bArr[4] = (byte) ((type >> 16) & 255);
        bArr[5] = (byte) ((type >> 8) & 255);
        bArr[6] = (byte) (type & 255);
        bArr[7] = (byte) cmdType;
        bArr[8] = (byte) ((len >> 8) & 255);
        bArr[9] = (byte) (len & 255);
        bArr[10] = (byte) 1;
        return bArr;
    }

    /**
     * Prepends the low 16 bits of len, big-endian, to a copy of data; len is written as given and
     * need not equal data.length, for example 0x1234 gives 0x12 0x34.
     */
    public static byte[] buildPrefixedPayload(int len, byte[] data) {
        byte[] bArr = new byte[(data.length + 2)];
        bArr[0] = (byte) ((len >> 8) & 255);
        bArr[1] = (byte) (len & 255);
        for (int i = 0; i < data.length; i++) {
            bArr[i + 2] = data[i];
        }
        return bArr;
    }

    /**
     * Command code 22 packs enable, period and a start and end time into four bytes; the same
     * layout is used by buildSitCommand.
     */
    static byte[] buildDrinkCommand(DrinkInfo drinkInfo) {
        int hourStart = drinkInfo.getDrinkStartHour();
        int minuteStart = drinkInfo.getDrinkStartMin();
        int hourEnd = drinkInfo.getDrinkEndHour();
        int minuteEnd = drinkInfo.getDrinkEndMin();
        int minuteCount = drinkInfo.getDrinkPeriod();
        int switchState = drinkInfo.getDrinkEnable() ? 1 : 0;
        byte[] bytes = new byte[17];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 9;
        bytes[8] = 1;
        bytes[10] = 22;
        bytes[12] = 4;
        // Enable goes in bit 7, the period from bit 4 up, and the start hour's upper four bits in
        // bits 0 to 3; only periods 0 to 7 stay clear of bit 7. Start 8:30, period 2, enabled
        // gives 0xA4.
        bytes[13] = (byte) (switchState << 7 | ((minuteCount - 1) + 1) << 4 | hourStart >> 1);
        // The start hour's low bit goes in bit 7, the start minute in bits 1 to 6 and the end
        // hour's top bit in bit 0; for 8:30 with end hour 22 this is 0x3D, then 22:45 puts 0x6B
        // and 0x40 in the next two bytes.
        bytes[14] = (byte) ((hourStart & 1) << 7 | minuteStart << 1 | hourEnd >> 4);
        bytes[15] = (byte) ((hourEnd & 0xF) << 4 | minuteEnd >> 2);
        bytes[16] = (byte) ((minuteEnd & 0x3) << 6);
        return bytes;
    }

    /**
     * Command code 21 uses the time layout of buildDrinkCommand, but the period moves from the
     * first payload byte to the low six bits of the last one, allowing values 0 to 63.
     */
    static byte[] buildMedicalCommand(MedicalInfo medicalInfo) {
        int hourStart = medicalInfo.getMedicalStartHour();
        int minuteStart = medicalInfo.getMedicalStartMin();
        int hourEnd = medicalInfo.getMedicalEndHour();
        int minuteEnd = medicalInfo.getMedicalEndMin();
        int minuteCount = medicalInfo.getMedicalPeriod();
        int switchState = medicalInfo.getMedicalEnable() ? 1 : 0;
        byte[] bytes = new byte[17];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 9;
        bytes[8] = 1;
        bytes[10] = 21;
        bytes[12] = 4;
        bytes[13] = (byte) (switchState << 7 | hourStart >> 1);
        bytes[14] = (byte) ((hourStart & 1) << 7 | minuteStart << 1 | hourEnd >> 4);
        bytes[15] = (byte) ((hourEnd & 0xF) << 4 | minuteEnd >> 2);
        // The end minute's low two bits take bits 6 and 7, leaving bits 0 to 5 for the period.
        bytes[16] = (byte) ((minuteEnd & 0x3) << 6 | minuteCount);
        return bytes;
    }

    /**
     * Command code 23 with a five-byte payload: the date and time packed like buildTimeSetCommand
     * without seconds, then the enable flag in bit 7 of the final byte. The year must fit six
     * bits, so a two-digit value is expected.
     */
    static byte[] buildMeetingCommand(MeetingInfo meetingInfo) {
        int meetingYear = meetingInfo.getMeetingYear();
        int meetingMonth = meetingInfo.getMeetingMonth();
        int meetingDay = meetingInfo.getMeetingDay();
        int meetingHour = meetingInfo.getMeetingHour();
        int meetingMinute = meetingInfo.getMeetingMin();
        int meetingTime = meetingInfo.getMeetingEnable() ? 1 : 0;
        byte[] bytes = new byte[18];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 10;
        bytes[8] = 1;
        bytes[10] = 23;
        bytes[12] = 5;
        bytes[13] = (byte) (meetingYear << 2 | meetingMonth >> 2);
        bytes[14] = (byte) ((meetingMonth & 0x3) << 6 | meetingDay << 1 | meetingHour >> 4);
        bytes[15] = (byte) ((meetingHour & 0xf) << 4 | meetingMinute >> 2);
        bytes[16] = (byte) ((meetingMinute & 0x3) << 6);
        bytes[17] = (byte) (meetingTime << 7);
        return bytes;
    }

    /**
     * Command code 26 sends the three values as single bytes, each keeping only its low eight
     * bits.
     */
    static byte[] buildMeasureCommand(MesureInfo mesureInfo) {
        int mesureTimeHr = mesureInfo.getMesureInfoHR();
        int mesureTimeSbp = mesureInfo.getMesureInfoSBP();
        int mesureTimeDbp = mesureInfo.getMesureInfoDBP();
        byte[] bytes = new byte[16];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 8;
        bytes[8] = 1;
        bytes[10] = 26;
        bytes[11] = 0;
        bytes[12] = 3;
        bytes[13] = (byte) mesureTimeHr;
        bytes[14] = (byte) mesureTimeSbp;
        bytes[15] = (byte) mesureTimeDbp;
        return bytes;
    }

    /**
     * Command code 85 carries a 16-bit volume, a play state, a 255 marker and the name's bytes in
     * the platform default charset.
     */
    static byte[] buildMusicCommand(MusicInfo musicInfo) {
        String musicName = musicInfo.getMusicName();
        // A null name becomes empty, giving a 17-byte frame with no name bytes.
        if (musicName == null || musicName.equals("")) {
            musicName = "";
        }
        byte[] musicNames = musicName.getBytes();
        byte[] bytes = new byte[(17 + musicNames.length)];
        bytes[0] = (byte) 0xAB;
        // Both length fields are single bytes, so they keep only the low eight bits of a long
        // name's length; index 3 is always five more than index 12.
        bytes[3] = (byte) (5 + musicNames.length + 4);
        bytes[8] = 1;
        bytes[10] = 85;
        bytes[12] = (byte) (musicNames.length + 4);
        // Volume from 0 to 10000 is sent big-endian, 5000 as 0x13 0x88; anything outside that
        // range sends 0xFF 0xFF, and a play state other than 0 or 1 sends 0xFF.
        if (musicInfo.getVolumeLevel() < 0 || musicInfo.getVolumeLevel() > 10000) {
            bytes[13] = (byte) 0xFF;
            bytes[14] = (byte) 0xFF;
        } else {
            bytes[13] = (byte) ((musicInfo.getVolumeLevel() & 0xFF00) >> 8);
            bytes[14] = (byte) ((musicInfo.getVolumeLevel()) & 0xFF);
        }
        if (musicInfo.getPlayState() < 0 || musicInfo.getPlayState() > 1) {
            bytes[15] = (byte) 0xFF;
        } else {
            bytes[15] = (byte) (musicInfo.getPlayState() & 0xFF);
        }
        // A 255 marker at index 16, then the name copied from index 17.
        bytes[16] = (byte) 255;
        for (int i = 0; i < musicNames.length; i++) {
            bytes[i + 17] = musicNames[i];
        }
        return bytes;
    }

    /**
     * Command code 7 uses the same four-byte enable, period and time packing as buildDrinkCommand.
     */
    static byte[] buildSitCommand(SitInfo sitInfo) {
        int hourStart = sitInfo.getSitStartHour();
        int minuteStart = sitInfo.getSitStartMin();
        int hourEnd = sitInfo.getSitEndHour();
        int minuteEnd = sitInfo.getSitEndMin();
        int minuteCount = sitInfo.getSitPeriod();
        int switchState = sitInfo.getSitEnable() ? 1 : 0;
        byte[] bytes = new byte[17];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 9;
        bytes[8] = 1;
        bytes[10] = 7;
        bytes[12] = 4;
        bytes[13] = (byte) (switchState << 7 | ((minuteCount - 1) + 1) << 4 | hourStart >> 1);
        bytes[14] = (byte) ((hourStart & 1) << 7 | minuteStart << 1 | hourEnd >> 4);
        bytes[15] = (byte) ((hourEnd & 0xF) << 4 | minuteEnd >> 2);
        bytes[16] = (byte) ((minuteEnd & 0x3) << 6);
        return bytes;
    }

    /**
     * Command code 30 with a single byte of flags; bits 4, 1 and 0 are never set.
     */
    static byte[] buildSwitchCommand(SwitchInfo switchInfo) {
        boolean statusTimeformat = switchInfo.getTimeFormat();
        boolean statusUnit = switchInfo.getUnitProduction();
        boolean statusUotw = switchInfo.getLiftTheWrist();
        boolean statusContinuousHr = switchInfo.getContinuousHR();
        boolean statusDistrub = switchInfo.getDontDisturb();
        byte[] bytes = new byte[14];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 5;
        bytes[8] = 1;
        bytes[10] = 30;
        bytes[12] = 1;
        int setting6State = 0;
        // Time format sets 0x80, unit 0x40, lift the wrist 0x20, continuous heart rate 0x08 and do
        // not disturb 0x04, so time format with do not disturb gives 0x84.
        if (statusTimeformat) setting6State = 0x80;
        if (statusUnit) setting6State |= 64;
        if (statusUotw) setting6State |= 32;
        if (statusContinuousHr) setting6State |= 8;
        if (statusDistrub) setting6State |= 4;
        bytes[13] = (byte) setting6State;
        return bytes;
    }

    /**
     * Command code 31 with two one-byte values, each clamped to 0 through 250 so it fits a byte.
     */
    static byte[] buildCalibrationCommand(UserCalibration userCalibration) {
        int sbp = userCalibration.getUserCalibrationSBP();
        int dbp = userCalibration.getUserCalibrationHR();
        // Values above 250 become 250 and values at or below zero become 0, so 300 sends 250 and
        // -5 sends 0.
        if (sbp > 250) {
            sbp = 250;
        } else if (sbp <= 0) {
            sbp = 0;
        }
        if (dbp > 250) {
            dbp = 250;
        } else if (dbp <= 0) {
            dbp = 0;
        }
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 5;
        bytes[8] = 1;
        bytes[10] = 31;
        bytes[12] = 2;
        bytes[13] = (byte) sbp;
        bytes[14] = (byte) dbp;
        return bytes;
    }

    /**
     * Command code 4 sends age, height and weight one byte each; height and weight keep only their
     * low eight bits, so 200 goes out as 0xC8.
     */
    static byte[] buildUserInfoCommand(UserInfo userInfo) {
        int age = userInfo.getAge();
        int heightCm = userInfo.getUserHeight();
        int weightKg = userInfo.getUserWeight();
        byte[] bytes = new byte[16];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 8;
        bytes[8] = 1;
        bytes[10] = 4;
        bytes[12] = 4;
        // Bit 7 is always set alongside the age, so age must fit the lower seven bits to stay
        // apart from it.
        bytes[13] = (byte) (1 << 7 | age);
        bytes[14] = (byte) heightCm;
        bytes[15] = (byte) weightKg;
        return bytes;
    }

    /**
     * Command code 50 with a seven-byte payload read from settings; the time and date display
     * values are only logged and never reach the frame.
     */
    static byte[] buildScreensaverCommand(SettingsStore settings) {
        int isUserImages = settings.getScreensaverIsUserImager();
        int fontColor = settings.getScreensaverColor();
        int offsetX = settings.getScreensaverXTime();
        int offsetY = settings.getScreensaverYTime();
        int hour24 = 1;
        int isDate = 1;
        boolean isOpen = settings.isDeviceScreensaver();
        LogUtil.log("BleCommManager", "屏保 发送数据 = X坐标 " + offsetX);
        LogUtil.log("BleCommManager", "屏保 发送数据 = Y坐标 " + offsetY);
        LogUtil.log("BleCommManager", "屏保 发送数据 = 显示时间 " + hour24);
        LogUtil.log("BleCommManager", "屏保 发送数据 = 显示日期 " + isDate);
        LogUtil.log("BleCommManager", "屏保 发送数据 = 用户图片？ " + isUserImages);
        LogUtil.log("BleCommManager", "屏保 发送数据 = 开关 " + isOpen);
        // The font colour is split into red, green and blue and passed to toRgbBytes; only the
        // first two returned bytes are placed at indices 13 and 14.
        byte[] rgb = BleDataUtils.toRgbBytes((byte) Color.red(fontColor), (byte) Color.green(fontColor), (byte) Color.blue(fontColor));
        byte[] vb = new byte[20];
        vb[0] = (byte) 0xAB;
        vb[3] = 12;
        vb[8] = 1;
        vb[10] = 50;
        vb[12] = 7;
        vb[13] = rgb[0];
        vb[14] = rgb[1];
        vb[15] = 0;
        vb[16] = (byte) offsetX;
        vb[17] = 0;
        vb[18] = (byte) offsetY;
        // The last byte is 0xC0 when the screensaver is off and 0xE0 when it is on; user images
        // add 0x10, so on with user images gives 0xF0.
        int x6 = 3 << 6;
        if (isOpen) x6 = 7 << 5;
        if (isUserImages == 1) x6 |= 16;
        vb[19] = (byte) x6;
        return vb;
    }

    /**
     * Sends text under the caller's type code at index 10 with 2 at index 8; the encoded text's
     * bytes in the default charset follow a one-byte length at index 13.
     */
    static byte[] buildMessageCommand(String text, int type) {
        String messageData = BleDataUtils.encodeText(text);
        byte[] messageBytes = messageData.getBytes();
        byte[] bytes = new byte[14 + messageBytes.length];
        bytes[0] = (byte) 0xAB;
        // Both length fields are single bytes, with index 3 five more than index 12 and index 12
        // one more than the text length.
        bytes[3] = (byte) (5 + messageBytes.length + 1);
        bytes[8] = 2;
        bytes[10] = (byte) type;
        bytes[12] = (byte) (1 + messageBytes.length);
        bytes[13] = (byte) messageBytes.length;
        for (int i = 0; i < messageBytes.length; i++) {
            bytes[i + 14] = messageBytes[i];
        }
        // Builds lowercase hex text of the frame, two characters per byte: a negative byte such as
        // 0xAB prints as ffffffab and is cut to ab, while 5 is padded to 05.
        String verify = "";
        for (int j = 0; j < bytes.length; j++) {
            String s = Integer.toHexString(bytes[j]);
            if (s.length() > 2) {
                s = s.substring(s.length() - 2);
            } else if (s.length() < 2) {
                s = "0" + s;
            }
            verify += s;
        }
        return bytes;
    }

    /**
     * Command code 2 with five payload bytes per alarm starting at index 13; an empty list gives a
     * 13-byte frame with payload length 0. The single length bytes keep only the low eight bits of
     * the total.
     */
    static byte[] buildAlarmCommand(List<AlarmInfo> alarms) {
        byte[] vb = new byte[13 + 5 * alarms.size()];
        vb[0] = (byte) 0xAB;
        vb[3] = (byte) (5 + 5 * alarms.size());
        vb[8] = 1;
        vb[10] = 2;
        vb[12] = (byte) (5 * alarms.size());
        for (int i = 0; i < alarms.size(); i++) {
            int alarmHour = alarms.get(i).getAlarmtHour();
            int alarmMinuter = alarms.get(i).getAlarmtMin();
            int type = alarms.get(i).getAlarmId();
            int days = alarms.get(i).getAlarmtData();
            boolean isNextDay = alarms.get(i).isRepeat();
            // For repeating alarms the date is today, or tomorrow when the alarm time is strictly
            // earlier than the current minute, and the last byte is the day value as given.
            if (isNextDay) {
                SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
                String current = sdfTime.format(new Date(System.currentTimeMillis()));
                String currentHour = current.split(":")[0];
                String currentMin = current.split(":")[1];
                int currentHour_INT = Integer.parseInt(currentHour);
                int currentMin_INT = Integer.parseInt(currentMin);
                SimpleDateFormat yyyyMMddHHmmss = new SimpleDateFormat("yyyyMMdd");
                Date currentDate_Min = new Date(System.currentTimeMillis());
                current = yyyyMMddHHmmss.format(currentDate_Min);
                // At 14:20 a repeating alarm set for 14:20 stays on today, while one set for 14:19
                // or 13:59 moves to tomorrow by adding 86,400,000 milliseconds.
                if ((alarmHour == currentHour_INT && alarmMinuter < currentMin_INT) || alarmHour < currentHour_INT) {
                    currentDate_Min = new Date(System.currentTimeMillis() + 1 * 24 * 60 * 60 * 1000);
                    current = yyyyMMddHHmmss.format(currentDate_Min);
                }
                char[] cData0 = current.toCharArray();
                // This branch writes the two-digit year less one, then month, day, hour and minute
                // in the same bit layout as buildTimeSetCommand, with the alarm id in bits 3 to 5
                // of the fourth byte.
                int year = hexCharToByte(cData0[2]) * 10 + hexCharToByte(cData0[3]) - 1;
                int month = hexCharToByte(cData0[4]) * 10 + hexCharToByte(cData0[5]);
                int day = hexCharToByte(cData0[6]) * 10 + hexCharToByte(cData0[7]);
                vb[13 + i * 5] = (byte) (year << 2 | month >> 2);
                vb[14 + i * 5] = (byte) ((month & 0x3) << 6 | day << 1 | alarmHour >> 4);
                vb[15 + i * 5] = (byte) ((alarmHour & 0xf) << 4 | alarmMinuter >> 2);
                vb[16 + i * 5] = (byte) ((alarmMinuter & 0x3) << 6 | type << 3);
                vb[17 + i * 5] = (byte) days;
            } else {
                // Non-repeating alarms send only bit 0x80 of the day value in the last byte.
                int switchState = days & 0x80;
                SimpleDateFormat df_Current = new SimpleDateFormat("HH:mm");
                String current = df_Current.format(new Date(System.currentTimeMillis()));
                String[] currentList = current.split(":");
                String currentHour = currentList[0];
                String currentMin = currentList[1];
                int currentHour_INT = Integer.parseInt(currentHour);
                int currentMin_INT = Integer.parseInt(currentMin);
                SimpleDateFormat yyyyMMddHHmmss = new SimpleDateFormat("yyyyMMdd");
                Date currentDate_Min = new Date(System.currentTimeMillis());
                // Here an alarm at or before the current minute moves to tomorrow, so at 14:20 an
                // alarm for 14:20 is set for the next day.
                if ((alarmHour == currentHour_INT && alarmMinuter <= currentMin_INT) || alarmHour < currentHour_INT) {
                    currentDate_Min = new Date(System.currentTimeMillis() + 1 * 24 * 60 * 60 * 1000);
                }
                char[] cData0 = yyyyMMddHHmmss.format(currentDate_Min).toCharArray();
                int year = hexCharToByte(cData0[2]) * 10 + hexCharToByte(cData0[3]);
                int month = hexCharToByte(cData0[4]) * 10 + hexCharToByte(cData0[5]);
                int day = hexCharToByte(cData0[6]) * 10 + hexCharToByte(cData0[7]);
                vb[13 + i * 5] = (byte) (year << 2 | month >> 2);
                vb[14 + i * 5] = (byte) ((month & 0x3) << 6 | day << 1 | alarmHour >> 4);
                vb[15 + i * 5] = (byte) ((alarmHour & 0xf) << 4 | alarmMinuter >> 2);
                vb[16 + i * 5] = (byte) ((alarmMinuter & 0x3) << 6 | type << 3);
                // The year here is the plain two-digit year, and the fourth byte packs the
                // minute's low bits with the id the same way as the repeat branch.
                vb[17 + i * 5] = (byte) switchState;
            }
        }
        return vb;
    }

    /**
     * Command code 8 with one payload byte, 1 for on and 0 for off.
     */
    static byte[] buildToggleCommand8(boolean on) {
        byte[] bytes = new byte[14];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 5;
        bytes[8] = 1;
        bytes[10] = 8;
        bytes[12] = 1;
        bytes[13] = (byte) (on ? 1 : 0);
        return bytes;
    }

    /**
     * Returns null for a rejected packet; otherwise reads up to 288 unsigned readings from index
     * 17, treats zeros as empty, and reports max, min and average for the first 96 readings and
     * for all readings.
     */
    static WoHeartInfo parseWoHeartInfo(byte[] data) {
        if (!BleDataUtils.isValidPacket(data)) return null;
        String date = BleDataUtils.toDateText(data);
        List<Integer> woHeartList = new ArrayList<>();
        List<Integer> todayList = new ArrayList<>();
        List<Integer> positiveList = new ArrayList<>();
        int maxToday = 0;
        int minToday = 0;
        int maxBefore = 0;
        int minBefore = 0;
        int averageToday = 0;
        int averageBefore = 0;
        int lastValue = 0;
        // Seeds each minimum with a nonzero reading so the later search does not stay at the
        // initial zero; lastValue ends as the last nonzero reading.
        for (int i = 0; i < 288 && 17 + i < data.length; i++) {
            int woHeartInfo = data[17 + i] & 0xff;
            woHeartList.add(woHeartInfo);
            if (woHeartInfo != 0) {
                if (i < 96) {
                    minToday = woHeartInfo;
                }
                minBefore = woHeartInfo;
                lastValue = woHeartInfo;
            }
        }
        // Only positive readings join the statistics, while woHeartList keeps every reading
        // including zeros; readings 0, 70, 65 give today max 70 and min 65. With all zeros every
        // figure stays 0.
        for (int i = 0; i < woHeartList.size(); i++) {
            int woHeartInfo = Integer.valueOf(woHeartList.get(i));
            if (woHeartInfo > 0) {
                if (i < 96) {
                    todayList.add(woHeartInfo);
                    if (woHeartInfo > maxToday) {
                        maxToday = woHeartInfo;
                    }
                    if (woHeartInfo < minToday) {
                        minToday = woHeartInfo;
                    }
                }
                if (woHeartInfo > maxBefore) {
                    maxBefore = woHeartInfo;
                }
                if (woHeartInfo < minBefore) {
                    minBefore = woHeartInfo;
                }
                positiveList.add(woHeartInfo);
            }
        }
        // Averages come from BleDataUtils over the positive readings of the whole range and of the
        // first 96.
        averageBefore += BleDataUtils.calcAverage(positiveList);
        averageToday += BleDataUtils.calcAverage(todayList);
        return new WoHeartInfo(date, maxToday, minToday, averageToday, maxBefore, minBefore, averageBefore, lastValue, woHeartList);
    }

    /**
     * A 13-byte frame carrying only command code 24 and no payload.
     */
    static byte[] buildQueryCommand24() {
        byte[] bytes = new byte[13];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 5;
        bytes[8] = 1;
        bytes[10] = 24;
        return bytes;
    }

    /**
     * Command code 3 sends value as a big-endian 32-bit number at indices 13 to 16, so 0x12345678
     * gives 0x12 0x34 0x56 0x78; indices 17 to 19 stay zero.
     */
    static byte[] buildIntValueCommand(int value) {
        byte[] bytes = new byte[20];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 8;
        bytes[8] = 1;
        bytes[10] = 3;
        bytes[12] = 4;
        bytes[13] = (byte) (value >> 24);
        bytes[14] = (byte) ((value & 0xFF0000) >> 16);
        bytes[15] = (byte) ((value & 0xFF00) >> 8);
        bytes[16] = (byte) (value & 0xFF);
        return bytes;
    }

    /**
     * Command code 61 packs a start date and an on/off bit into two bytes, followed by four
     * one-byte cycle values from settings, each kept to its low eight bits.
     */
    static byte[] buildDateInfoCommand(SettingsStore settings) {
        int cycleJingqi = settings.getDeviceCycleJingqi();
        int cycleAnqunqiyi = settings.getDeviceCycleAnqunqiyi();
        int cycleWeixianqi = settings.getDeviceCycleWeixianqi();
        int cycleAnquanqier = settings.getDeviceCycleAnquanqier();
        int cycleSwitch = settings.isCycleDeviceSwitch() ? 1 : 0;
        int startYear = 0;
        int startMonth = 1;
        int startDay = 1;
        String nvStartDate = settings.getNvStartDate();
        // Without a stored start date the date becomes year 0, month 1, day 1, and the switch bit
        // is forced off whatever the setting says.
        if (nvStartDate == null || nvStartDate.equals("")) {
            startYear = 0;
            startMonth = 1;
            startDay = 1;
            cycleSwitch = 0;
        } else {
            String[] nvStartDateArray = nvStartDate.split("-");
            // The stored text is split on "-" into year, month and day with the year reduced by
            // 2000; a non-numeric part throws NumberFormatException and fewer than three parts
            // throw ArrayIndexOutOfBoundsException.
            startYear = Integer.valueOf(nvStartDateArray[0]) - 2000;
            startMonth = Integer.valueOf(nvStartDateArray[1]);
            startDay = Integer.valueOf(nvStartDateArray[2]);
        }
        byte[] bytes = new byte[19];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 11;
        bytes[8] = 1;
        bytes[10] = 61;
        bytes[12] = 6;
        bytes[13] = (byte) (startYear << 2 | startMonth >> 2);
        // Month's low two bits take bits 6 and 7, the day bits 1 to 5 and the switch bit 0.
        bytes[14] = (byte) ((startMonth & 0x3) << 6 | startDay << 1 | cycleSwitch & 0x1);
        bytes[15] = (byte) (cycleJingqi & 0xFF);
        bytes[16] = (byte) (cycleAnqunqiyi & 0xFF);
        bytes[17] = (byte) (cycleWeixianqi & 0xFF);
        bytes[18] = (byte) (cycleAnquanqier & 0xFF);
        return bytes;
    }

    /**
     * Command code 9 with one payload byte, 1 for on and 0 for off.
     */
    static byte[] buildToggleCommand9(boolean on) {
        byte[] bytes = new byte[14];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 5;
        bytes[8] = 1;
        bytes[10] = 9;
        bytes[12] = 1;
        bytes[13] = (byte) (on ? 1 : 0);
        return bytes;
    }

    /**
     * Reads positions at indices 14 and 16, font size at 17 and 18, and a compress type from flag
     * positions 0 to 2 of data[19].
     */
    static ScreensaverInfo parseScreensaverInfo(byte[] data) {
        int offPositionX = data[14] & 0xff;
        int offPositionY = data[16] & 0xff;
        int fontWidth = data[17] & 0xff;
        int fontHeight = data[18] & 0xff;
        int[] scFunctionMap = BleDataUtils.toBitFlags(data[19]);
        int compressType = 2;
        // The pattern 0,0,1 gives type 1 and 0,1,0 gives type 2; any other pattern, including all
        // zero, gives 0, so the initial 2 never survives.
        if (scFunctionMap[0] != 0 || scFunctionMap[1] != 0 || scFunctionMap[2] != 0) {
            if (scFunctionMap[0] == 0 && scFunctionMap[1] == 0 && scFunctionMap[2] == 1) {
                compressType = 1;
            } else if (scFunctionMap[0] == 0 && scFunctionMap[1] == 1 && scFunctionMap[2] == 0) {
                compressType = 2;
            } else {
                compressType = 0;
            }
        } else {
            compressType = 0;
        }
        return new ScreensaverInfo(offPositionX, offPositionY, fontWidth, fontHeight, compressType);
    }

    /**
     * A 13-byte frame carrying only command code 48.
     */
    static byte[] buildQueryCommand48() {
        byte[] bytes = new byte[13];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 5;
        bytes[8] = 1;
        bytes[10] = 48;
        return bytes;
    }

    /**
     * Command code 27 declares two payload bytes but writes only value's low eight bits at index
     * 14, leaving index 13 zero.
     */
    static byte[] buildValueCommand27(int value) {
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 7;
        bytes[8] = 1;
        bytes[10] = 27;
        bytes[12] = 2;
        bytes[14] = (byte) value;
        return bytes;
    }

    /**
     * Command code 41 with one payload byte, 1 for on and 0 for off.
     */
    static byte[] buildToggleCommand41(boolean on) {
        byte[] bytes = new byte[14];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 5;
        bytes[8] = 1;
        bytes[10] = 41;
        bytes[12] = 1;
        bytes[13] = (byte) (on ? 1 : 0);
        return bytes;
    }

    /**
     * Returns null for a rejected packet, one shorter than 16 bytes, or a zero count; otherwise
     * returns a list that can be empty when every record is filtered out, so callers must handle
     * null and empty apart.
     */
    static List<OffBpInfo> parseOffBpInfoList(byte[] data) {
        List<OffBpInfo> offBpInfoList = null;
        if (!BleDataUtils.isValidPacket(data)) return null;
        offBpInfoList = new ArrayList<>();
        if (data.length >= 16) {
            // Records are seven bytes from index 16; the count is the smaller of unsigned data[15]
            // and the whole records present.
            int dataCount = Math.min(data[15] & 0xff, (data.length - 16) / 7);
            LogUtil.log("BleProtocol.class", "count = " + dataCount);
            if (dataCount != 0) {
                for (int i = 0; i < dataCount; i++) {
                    byte[] bodyData = new byte[7];
                    for (int j = 0; j < 7; j++) {
                        bodyData[j] = data[j + 16 + i * 7];
                    }
                    // The first four record bytes hold the packed timestamp; the next three are
                    // heart rate, systolic and diastolic, each unsigned.
                    String time = decodeDateTime(bodyData);
                    int offBpInfoHr = bodyData[4] & 0xff;
                    int offBpInfoSbp = bodyData[5] & 0xff;
                    int offBpInfoDbp = bodyData[6] & 0xff;
                    LogUtil.log("BleProtocol.class", "measure_heart = " + offBpInfoHr);
                    LogUtil.log("BleProtocol.class", "systolic = " + offBpInfoSbp);
                    LogUtil.log("BleProtocol.class", "diastolic = " + offBpInfoDbp);
                    OffBpInfo offBpInfo = new OffBpInfo(time, offBpInfoHr, offBpInfoSbp, offBpInfoDbp);
                    // A record is kept only with nonempty time text, a positive heart rate, a
                    // positive diastolic value and a time BleDataUtils accepts.
                    if (!offBpInfo.getOffBpInfoTime().equals("") && offBpInfo.getOffBpInfoHR() > 0 && offBpInfo.getOffBpInfooDBP() > 0 && offBpInfo.getOffBpInfooDBP() > 0 && BleDataUtils.isValidTime(offBpInfo.getOffBpInfoTime())) {
                        offBpInfoList.add(offBpInfo);
                    }
                }
                return offBpInfoList;
            }
        }
        return null;
    }

    /**
     * A 13-byte frame carrying only command code 88.
     */
    static byte[] buildQueryCommand88() {
        byte[] bytes = new byte[13];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 5;
        bytes[8] = 1;
        bytes[10] = 88;
        return bytes;
    }

    /**
     * Command code 10 with one payload byte, 1 for on and 0 for off.
     */
    static byte[] buildToggleCommand10(boolean on) {
        byte[] bytes = new byte[14];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 5;
        bytes[8] = 1;
        bytes[10] = 10;
        bytes[12] = 1;
        bytes[13] = (byte) (on ? 1 : 0);
        return bytes;
    }

    /**
     * Unpacks the same 6/4/5/5/6/6 bit layout that buildTimeSetCommand writes, from the first four
     * bytes, into "20yy-MM-dd HH:mm:ss" text; 0xDB and 0x5E in the last two bytes with data[1]'s
     * low bit clear give 13:45:30.
     */
    static String decodeDateTime(byte[] data) {
        int year = (data[0] & 0xfc) >> 2;
        int month = (data[0] & 0x03) << 2 | (data[1] & 0xc0) >> 6;
        int day = (data[1] & 0x3e) >> 1;
        int hour = (data[1] & 0x01) << 4 | (data[2] & 0xf0) >> 4;
        int minutes = (data[2] & 0x0f) << 2 | (data[3] & 0xc0) >> 6;
        int second = (data[3] & 0x3f);
        String dataText = "";
        if (day < 10) {
            dataText += "0" + String.valueOf(day);
        } else {
            dataText += String.valueOf(day);
        }
        if (month < 10) {
            dataText = "0" + String.valueOf(month) + "-" + dataText;
        } else {
            dataText = String.valueOf(month) + "-" + dataText;
        }
        // Month and day are already zero-padded, so prefixing "20" and the year completes the date
        // before the time is appended.
        dataText = "20" + year + "-" + dataText + " ";
        if (hour < 10) {
            dataText += "0" + String.valueOf(hour);
        } else {
            dataText += String.valueOf(hour);
        }
        if (minutes < 10) {
            dataText += ":0" + String.valueOf(minutes);
        } else {
            dataText += ":" + String.valueOf(minutes);
        }
        if (second < 10) {
            dataText += ":0" + String.valueOf(second);
        } else {
            dataText += ":" + String.valueOf(second);
        }
        return dataText;
    }

    /**
     * A 13-byte frame carrying only command code 49.
     */
    static byte[] buildQueryCommand49() {
        byte[] bytes = new byte[13];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 5;
        bytes[8] = 1;
        bytes[10] = 49;
        return bytes;
    }

    /**
     * Command code 32 with one payload byte, 1 for on and 0 for off.
     */
    static byte[] buildToggleCommand32(boolean on) {
        byte[] bytes = new byte[14];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 5;
        bytes[8] = 1;
        bytes[10] = 32;
        bytes[12] = 1;
        bytes[13] = (byte) (on ? 1 : 0);
        return bytes;
    }

    /**
     * A 13-byte frame carrying only command code 87.
     */
    static byte[] buildQueryCommand87() {
        byte[] bytes = new byte[13];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 5;
        bytes[8] = 1;
        bytes[10] = 87;
        return bytes;
    }

    /**
     * Command code 25 with payload byte 1; index 3 is 6 here and in buildDisableCommand25.
     */
    static byte[] buildEnableCommand25() {
        byte[] bytes = new byte[14];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 6;
        bytes[8] = 1;
        bytes[10] = 25;
        bytes[12] = 1;
        bytes[13] = 1;
        return bytes;
    }

    /**
     * Same frame as buildEnableCommand25 but with payload byte 0.
     */
    static byte[] buildDisableCommand25() {
        byte[] bytes = new byte[14];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 6;
        bytes[8] = 1;
        bytes[10] = 25;
        bytes[12] = 1;
        bytes[13] = 0;
        return bytes;
    }

    /**
     * A 13-byte frame with command code 6 and an explicit payload length of 0.
     */
    static byte[] buildQueryCommand6() {
        byte[] bytes = new byte[13];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 5;
        bytes[8] = 1;
        bytes[10] = 6;
        bytes[12] = 0;
        return bytes;
    }

    /**
     * A 13-byte frame with command code 12 and an explicit payload length of 0.
     */
    static byte[] buildQueryCommand12() {
        byte[] bytes = new byte[13];
        bytes[0] = (byte) 0xAB;
        bytes[3] = 5;
        bytes[8] = 1;
        bytes[10] = 12;
        bytes[12] = 0;
        return bytes;
    }

    /**
     * Unlike the other query builders this returns just three bytes, two zeros and 23, with no
     * 0xAB frame around them.
     */
    public static byte[] buildQueryCommand23() {
        return new byte[]{(byte)0, (byte)0, (byte)23};
    }

}
