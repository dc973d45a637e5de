/*
 * Builds the byte commands sent to the watch and parses the byte frames it returns, as static
 * helpers with no instance. Commands come in two shapes: frames starting 0x9d whose byte 1 varies
 * per command, and frames starting 0xbe that end with 0x0e 0x0d. Every builder returns a new
 * array, and sendAppAlertData returns several packets that must be sent in array order. The only
 * shared state is alarmList, which parseAlarmData fills frame by frame across calls and hands back
 * once a closing frame arrives.
 */
package com.example.bozhilun.android.l890;

import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.l890.bean.DeviceBasicInfoBean;
import com.example.bozhilun.android.l890.bean.DeviceBatteryBean;
import com.example.bozhilun.android.l890.bean.TotalSportDataBean;
import com.example.bozhilun.android.l890.bean.YakAlarmBean2;
import com.example.bozhilun.android.yak.bean.AppAlertStatusBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MessageHelper {

    /**
     * 以下为解析的手环发送信息
     **/
    public static final int TYPE_DEVICE_RESPONSE = -1;
    /**
     * 数据返回
     */
    static final int COMMAND_TYPE_RESPONSE = 3;
    /**
     * 发送命令
     */
    static final int COMMAND_TYPE_SETTING = 1;
    /**
     * 返回上传的测量数据
     */
    static final int UPLOAD_MEASURE_DATA = 3;
    /**
     * 返回设备电量信息
     */
    static final int DEVICE_BATTERY_INFO = 2;
    /***
     * 设备基本信息返回数据
     */
    static final int DEVICE_BASIC_INFO = 1;

    /**
     * Shared across parseAlarmData calls: entries accumulate frame by frame and are cleared only
     * when a frame with alarm id 0 arrives; callers receive this same list object, so later frames
     * change what they already hold.
     */
    static List<YakAlarmBean2> alarmList = new ArrayList<>();

    /**
     * 解析总步数与总距离与总卡路里
     **/
    static TotalSportDataBean parseTotalSportData(byte[] data) {
        // Steps come from bytes 5 to 7 with a zero leading byte, distance from bytes 8 to 9 and
        // calories from bytes 10 to 11; the bean takes them as step, distance, calories, not in
        // wire order. data needs at least 12 bytes.
        int step = StringHelper.getIntFromBytes((byte) 0, data[5], data[6], data[7]);
        int cal = StringHelper.getIntFromBytes((byte) 0, (byte) 0, data[10], data[11]);
        int distance = StringHelper.getIntFromBytes((byte) 0, (byte) 0, data[8], data[9]);
        return new TotalSportDataBean(step, distance, cal);
    }

    /**
     * 解析闹钟
     **/
    static List<YakAlarmBean2> parseAlarmData(byte[] data) {
        // Checked before the header: any frame whose bytes 6 to 9 are all zero yields a new empty
        // list and leaves alarmList untouched.
        if (data[6] == 0 && data[7] == 0 && data[8] == 0 && data[9] == 0) {
            return new ArrayList<>();
        }

        // Only frames starting 0xde 0x01 0x07 with a non-zero byte 4 add an alarm; other frames
        // only reach the return check below.
        if (data[0] == (byte) 0xde && data[1] == 0x01 && data[2] == 0x07) {
            if (data[4] != 0) {
                // Alarm id 0 starts a new listing, so alarms from an earlier read are dropped.
                if (data[5] == 0) {
                    alarmList.clear();
                }

                /*id*/
                int id = data[5] & 0xff;
                /*次数*/
                int count = data[6] & 0xff;

                boolean isOpen = (data[7] & 0xff) == 1;
                int hour = data[8] & 0xff;//时
                int minute = data[9] & 0xff; //分


                // Weekday bits: 1 Sunday, 2 Monday, 4 Tuesday, 8 Thursday, 16 Friday, 32 Saturday,
                // 64 Wednesday. For example 0x43 sets Sunday, Monday and Wednesday.
                byte dataBit = data[10];
                boolean isWedRepeat = (dataBit & 64) == 64;
                boolean isSunRepeat = (dataBit & 1) == 1;
                boolean isSatRepeat = (dataBit & 32) == 32;
                boolean isFriRepeat = (dataBit & 16) == 16;
                boolean isThuRepeat = (dataBit & 8) == 8;
                boolean isTueRepeat = (dataBit & 4) == 4;
                boolean isMonRepeat = (dataBit & 2) == 2;

                // A raw type of 14 is stored as 0; any other value is read unsigned.
                int type = data[11] == 14 ? 0 : data[11] & 0xff;
                YakAlarmBean2 alarmBean = new YakAlarmBean2(id, count, isOpen, type, hour, minute, isWedRepeat, isSunRepeat, isSatRepeat, isFriRepeat, isThuRepeat, isTueRepeat, isMonRepeat);
                alarmList.add(alarmBean);
            }
        }

        // The list is returned only for a frame whose bytes 3 and 4 are both zero. Since an alarm
        // is added only when byte 4 is non-zero, every frame that adds an alarm returns null, and
        // callers must wait for the closing frame.
        if (data[3] == 0 && data[4] == 0) {
            return alarmList;
        }
        return null;
    }


    /**
     * 解析设备基本信息
     **/
    static DeviceBasicInfoBean parseDeviceInfo(byte[] data) {
        DeviceBasicInfoBean bean = new DeviceBasicInfoBean();
        // Bytes 5 to 9 are decoded with the platform default charset into the version string; data
        // needs at least 10 bytes.
        String version = new String(new byte[]{data[5], data[6], data[7], data[8], data[9]});
        bean.setVersion(version);
        return bean;
    }

    /**
     * 解析电量信息
     **/
    static DeviceBatteryBean parseDeviceBattery(byte[] data) {
        // Byte 5 is handed over as a signed Java byte.
        DeviceBatteryBean bean = new DeviceBatteryBean(data[5]);
        return bean;
    }

    /**
     * 读取设备基本信息
     **/
    static byte[] getDeviceBasicInfoCommand() {
        // Fixed frame; a new array on each call, so a caller may alter it without affecting later
        // commands.
        byte[] buffer = new byte[7];
        buffer[0] = (byte) 0xbe;
        buffer[1] = (byte) 0x01;
        buffer[2] = (byte) 0x01;
        buffer[3] = (byte) 0x00;
        buffer[4] = (byte) 0x00;
        buffer[5] = (byte) 0x0e;
        buffer[6] = (byte) 0x0d;
        return buffer;
    }


    // 获取设备电量信息命令
    static byte[] getDeviceBatteryCommand() {
        byte[] buffer = new byte[6];
        buffer[0] = (byte) 0x9d;
        buffer[1] = (byte) 0x31;
        buffer[2] = (byte) 0x0A;
        buffer[3] = (byte) 0x27;
        buffer[4] = (byte) 0x00;
        buffer[5] = (byte) 0x00;
        return buffer;
    }

    /*获取电量*/
    public static byte[] yakGetBattery() {
        byte[] buffer = new byte[6];
        buffer[0] = (byte) 0xbe;
        buffer[1] = (byte) 0x01;
        buffer[2] = (byte) 0x04;
        buffer[3] = (byte) 0x01;
        buffer[4] = (byte) 0x0e;
        buffer[5] = (byte) 0x0d;
        return buffer;
    }

    /**
     * 同步时间
     *
     */
    static byte[] setTime(int year, int month, int day, int hour, int minute, int second) {
        // Year is split low byte first and stored at bytes 6 and 7; for example 2024 = 0x07E8
        // gives year_l 0xE8 and year_h 0x07.
        byte year_l = (byte) (year & 0xff);
        byte year_h = (byte) (year >> 8);
        byte month_ = (byte) (month & 0xff);
        byte day_ = (byte) (day & 0xff);
        byte hour_ = (byte) (hour & 0xff);
        byte minute_ = (byte) (minute & 0xff);
        byte second_ = (byte) (second & 0xff);
        byte buffer[] = new byte[13];
        buffer[0] = (byte) 0x9d;
        // Because + binds tighter than &, the whole sum is masked to 8 bits. 0x0B equals bytes 2
        // to 4 (0x02+0x02+0x07), so byte 1 is the low byte of the sum of bytes 2 to 12. Signed
        // bytes leave that low byte unchanged: for 2024-01-02 03:04:05, -24+11+7+1+2+3+4+5 = 9,
        // the same as 265 & 0xff.
        buffer[1] = (byte) (year_l + 0x0B + year_h + month_ + day_ + hour_ + minute_ + second_ & 0xff);
        buffer[2] = (byte) 0x02;
        buffer[3] = (byte) 0x02;
        buffer[4] = (byte) 0x07;
        buffer[5] = (byte) 0x00;
        buffer[6] = year_l;
        buffer[7] = year_h;
        buffer[8] = month_;
        buffer[9] = day_;
        buffer[10] = hour_;
        buffer[11] = minute_;
        buffer[12] = second_;
        return buffer;
    }

    /*同步时间，使用当前系统时间*/
    public static byte[] yakSetTime(int year, int month, int day, int hour, int minute, int second) {
        // Every field comes from Calendar.getInstance at the time of the call.
        Calendar instance = Calendar.getInstance();
        int y = instance.get(Calendar.YEAR);
        // Year is big-endian here, high byte at 9 and low byte at 10, the opposite order to
        // setTime.
        byte year_h = (byte) ((y >>> 8) & 0xff);
        byte year_l = (byte) (y & 0xff);

        // Calendar.MONTH is zero-based, hence +1: March gives 3.
        byte month_ = (byte) ((instance.get(Calendar.MONTH) + 1) & 0xff);
        byte day_ = (byte) ((instance.get(Calendar.DATE)) & 0xff);
        // h holds the day of week as Calendar numbers it, 1 for Sunday to 7 for Saturday; minute_,
        // second_ and end_second hold hour of day, minute and second, written to bytes 14 to 16.
        byte h = (byte) ((instance.get(Calendar.DAY_OF_WEEK)) & 0xff);
        byte minute_ = (byte) ((instance.get(Calendar.HOUR_OF_DAY)) & 0xff);
        byte second_ = (byte) ((instance.get(Calendar.MINUTE)) & 0xff);
        byte end_second = (byte) ((instance.get(Calendar.SECOND)) & 0xff);

        byte buffer[] = new byte[19];
        buffer[0] = (byte) 0xbe;
        buffer[1] = (byte) 0x01;
        buffer[2] = (byte) 0x01;//type
        buffer[3] = 0;//总包
        buffer[4] = 0x0C;//总大小
        buffer[5] = 0x01;//当前包
        buffer[6] = 0x01;//当前包长度
        buffer[7] = 0x00;//总包校验和
        buffer[8] = (byte) 0x00;//当前包校验和
        buffer[9] = year_h;//年高
        buffer[10] = year_l;//年低
        buffer[11] = month_;
        buffer[12] = day_;
        buffer[13] = h;
        buffer[14] = minute_;
        buffer[15] = second_;
        buffer[16] = end_second;
        buffer[17] = 0x0e;
        buffer[18] = 0x0d;
        return buffer;
    }


    /*同步数据*/
    static byte[] syncData() {
        byte cmd[] = new byte[7];
        cmd[0] = (byte) 0x9d;
        cmd[1] = (byte) 0x33;
        cmd[2] = (byte) 0x0A;
        cmd[3] = (byte) 0x29;
        cmd[4] = (byte) 0x01;
        cmd[5] = (byte) 0x00;
        cmd[6] = (byte) 0xFC;
        return cmd;
    }

    /**
     * 读取时间制
     **/
    static byte[] getTimeFormat() {
        byte cmd[] = new byte[6];
        cmd[0] = (byte) 0x9d;
        cmd[1] = (byte) 0x1F;
        cmd[2] = (byte) 0x0A;
        cmd[3] = (byte) 0x15;
        cmd[4] = (byte) 0x00;
        cmd[5] = (byte) 0x00;
        return cmd;
    }

    /**
     * 查找手表
     **/
    static byte[] findWatch() {
        byte cmd[] = new byte[6];
        cmd[0] = (byte) 0x9d;
        cmd[1] = (byte) 0x8B;
        cmd[2] = (byte) 0x0A;
        cmd[3] = (byte) 0x80;
        cmd[4] = (byte) 0x01;
        cmd[5] = (byte) 0x00;
        return cmd;
    }

    /**
     * 恢复出厂设置
     **/
    static byte[] resetWatch() {
        byte cmd[] = new byte[6];
        cmd[0] = (byte) 0x9d;
        cmd[1] = (byte) 0x14;
        cmd[2] = (byte) 0x0A;
        cmd[3] = (byte) 0x09;
        cmd[4] = (byte) 0x01;
        cmd[5] = (byte) 0x00;
        return cmd;
    }


    /*恢复出厂设置*/
    public static byte[] recyclerYakDevice() {
        byte cmd[] = new byte[8];
        cmd[0] = (byte) 0xbe;
        cmd[1] = (byte) 0x03;
        cmd[2] = (byte) 0x04;
        cmd[3] = (byte) 0x00;
        cmd[4] = (byte) 0x01;
        cmd[5] = (byte) 0x00;
        cmd[6] = (byte) 0x0e;
        cmd[7] = (byte) 0x0d;
        return cmd;
    }

    /**
     * 读取闹钟
     **/
    public static byte[] yakReadAlarm() {
        byte[] cmd = new byte[7];
        cmd[0] = (byte) 0xbe;
        cmd[1] = (byte) 0x01;
        cmd[2] = (byte) 0x07;
        cmd[3] = (byte) 0x00;
        cmd[4] = (byte) 0x00;
        cmd[5] = (byte) 0x0e;
        cmd[6] = (byte) 0x0d;
        return cmd;
    }

    /***添加闹钟*/
    static byte[] yakAddAlarm(YakAlarmBean2 b) {
        // Alarm fields sit at the same positions parseAlarmData reads: id 5, count 6, on/off 7,
        // hour 8, minute 9, weekday byte 10, type 11. Each is cut to its low 8 bits without range
        // checks, so an id of 256 is sent as 0.
        byte[] cmd = new byte[14];
        cmd[0] = (byte) 0xbe;
        cmd[1] = (byte) 0x01;
        cmd[2] = (byte) 0x07;
        cmd[3] = (byte) 0x00;
        cmd[4] = (byte) 0x06;
        cmd[5] = (byte) (b.getId() & 0xff);
        cmd[6] = (byte) (b.getAlarmCount() & 0xff);
        cmd[7] = (byte) (b.isOpen() ? 1 : 0);
        cmd[8] = (byte) (b.getHour() & 0xff);
        cmd[9] = (byte) (b.getMinute() & 0xff);
        // The weekday byte is built from the bean by StringHelper.setAlarmAnalysis and bitToByte.
        cmd[10] = StringHelper.bitToByte(StringHelper.setAlarmAnalysis(b));
        cmd[11] = (byte) (b.getType() & 0xff);
        cmd[12] = 0x0e;
        cmd[13] = 0x0d;
        return cmd;
    }

    /***更新闹钟*/
    static byte[] yakUpdateAlarm(YakAlarmBean2 b) {
        // Byte for byte the same as yakAddAlarm for the same bean, so a change to the alarm layout
        // has to be made in both.
        byte[] cmd = new byte[14];
        cmd[0] = (byte) 0xbe;
        cmd[1] = (byte) 0x01;
        cmd[2] = (byte) 0x07;
        cmd[3] = (byte) 0x00;
        cmd[4] = (byte) 0x06;
        cmd[5] = (byte) (b.getId() & 0xff);
        cmd[6] = (byte) (b.getAlarmCount() & 0xff);
        cmd[7] = (byte) (b.isOpen() ? 1 : 0);
        cmd[8] = (byte) (b.getHour() & 0xff);
        cmd[9] = (byte) (b.getMinute() & 0xff);
        cmd[10] = StringHelper.bitToByte(StringHelper.setAlarmAnalysis(b));
        cmd[11] = (byte) (b.getType() & 0xff);
        cmd[12] = 0x0e;
        cmd[13] = 0x0d;
        return cmd;
    }

    /***
     * 删除闹钟
     ***/
    static byte[] deleteAlarm(YakAlarmBean2 b) {
        byte[] cmd = new byte[14];
        cmd[0] = (byte) 0xbe;
        cmd[1] = (byte) 0x01;
        cmd[2] = (byte) 0x07;
        cmd[3] = (byte) 0x00;
        cmd[4] = (byte) 0x06;
        cmd[5] = (byte) (b.getId() & 0xff);
        cmd[6] = (byte) (b.getAlarmCount() & 0xff);
        // The only difference from yakAddAlarm: byte 7 is fixed at 2 instead of the 0/1 on-off
        // flag.
        cmd[7] = (byte) 2;
        cmd[8] = (byte) (b.getHour() & 0xff);
        cmd[9] = (byte) (b.getMinute() & 0xff);
        cmd[10] = StringHelper.bitToByte(StringHelper.setAlarmAnalysis(b));
        cmd[11] = (byte) (b.getType() & 0xff);
        cmd[12] = 0x0e;
        cmd[13] = 0x0d;
        return cmd;
    }

    /*实时步数*/
    public static byte[] yakGetCountSteps() {
        byte cmd[] = new byte[7];
        cmd[0] = (byte) 0xbe;
        cmd[1] = (byte) 0x02;
        cmd[2] = (byte) 0x03;
        cmd[3] = (byte) 0x00;
        cmd[4] = (byte) 0x07;
        cmd[5] = (byte) 0x0e;
        cmd[6] = (byte) 0x0d;
        return cmd;
    }


    /***
     * 社交信息推送开关
     */
    public static byte[] setAppAlertStatus(AppAlertStatusBean statusBean) {
        // Builds a 32-character bit string: eight app flags, four fixed 1s, four flags, six 1s,
        // three flags, seven 1s. Each fixed run holds the later flags in place, so adding or
        // removing a flag shifts every bit after it.
        StringBuffer baseString = new StringBuffer();
        baseString = baseString.append(statusBean.isInstagramStatus() ? "1" : "0")
                .append(statusBean.isWhatsAppStatus() ? "1" : "0")
                .append(statusBean.isTwitterStatus() ? "1" : "0")
                .append(statusBean.isFacebookStatus() ? "1" : "0")
                .append(statusBean.isWeChatStatus() ? "1" : "0")
                .append(statusBean.isQqStatus() ? "1" : "0")
                .append(statusBean.isSmsStatus() ? "1" : "0")
                .append(statusBean.isPhoneStatus() ? "1" : "0")
                .append("1111")
                .append(statusBean.isLineStatus() ? "1" : "0")
                .append(statusBean.isSkypeStatus() ? "1" : "0")
                .append(statusBean.isMessengerStatus() ? "1" : "0")
                .append(statusBean.isLinkedInStatus() ? "1" : "0")
                .append("111111")
                .append(statusBean.isGmailStatus() ? "1" : "0")
                .append(statusBean.isSnapchatStatus() ? "1" : "0")
                .append(statusBean.isOtherStatus() ? "1" : "0")
                .append("1111111");
        String value_str = baseString.toString();
        // The code then reads the result back as the four bytes used below.
        byte[] strByte = WatchUtils.bits2Bytes(value_str);


        byte cmd[] = new byte[10];
        cmd[0] = (byte) 0x9d;
        // 0x4e equals bytes 2 to 5 (0x0A+0x40+0x04+0x00), so byte 1 is the low byte of the sum of
        // bytes 2 to 9; adding signed Java bytes does not change that low byte.
        cmd[1] = (byte) (0x4e + strByte[0] + strByte[1] + strByte[2] + strByte[3] & 0xff);
        cmd[2] = (byte) 0x0A;
        cmd[3] = (byte) 0x40;
        cmd[4] = (byte) 0x04;
        cmd[5] = (byte) 0x00;
        cmd[6] = strByte[0];
        cmd[7] = strByte[1];
        cmd[8] = strByte[2];
        cmd[9] = strByte[3];

        return cmd;
    }

    /**
     * 发送消息推送的具体信息
     *
     */
    static byte[][] sendAppAlertData(int code, String msg) {
        String dataMsg = "";
        // The cut is by characters before encoding, so text with multi-byte characters can still
        // exceed 100 bytes.
        if (msg.length() > 100) {
            dataMsg = msg.substring(0, 100);
        } else {
            dataMsg = msg;
        }
        // Encoded with the platform default charset.
        byte[] currByte = dataMsg.getBytes();
        // A short payload becomes 13 bytes: the encoded text written over a run of spaces, so 5
        // encoded bytes end in 8 spaces.
        if (currByte.length < 12) {
            //不足12个，用空格补齐
            byte allByte[] = {32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32};
            System.arraycopy(currByte, 0, allByte, 0, currByte.length);
            currByte = allByte;
        }
        // Only the first two bytes of each intToBytes result go into the header; the total length
        // is the payload length plus 3.
        byte[] currLenByte = WatchUtils.intToBytes(currByte.length);
        byte[] totalLenByte = WatchUtils.intToBytes(currByte.length + 3);
        byte[] totalHead = new byte[]{(byte) 0x9d,
                (byte) 0x21,
                (byte) 0x06,
                (byte) 0x41,
                totalLenByte[0],
                totalLenByte[1],
                (byte) code,
                currLenByte[0],
                currLenByte[1]
        };

        // 首包为包头加11字节内容，其后每包20字节
        int newDataLen = currByte.length - 11;
        // Worked case, 40-byte payload: newDataLen 29, rest 9, dataLen 3. Packet 0 holds the 9
        // header bytes plus payload bytes 0 to 10, packet 1 bytes 11 to 30, packet 2 the last 9.
        // With rest 0, for example 31 bytes, dataLen is 2 and no short tail packet is made.
        int rest = newDataLen % 20;
        int dataLen = rest == 0 ? newDataLen / 20 + 1 : newDataLen / 20 + 2;

        byte[][] totalByte = new byte[dataLen][];

        for (int i = 0; i < dataLen; i++) {
            int bodyLen = 0;
            if (i == 0) {
                bodyLen = totalHead.length + 11;
            } else {
                // A full 20-byte packet fits while i*20 is at most newDataLen; otherwise this is
                // the tail packet of rest bytes.
                if (newDataLen >= (i * 20)) {
                    bodyLen = 20;
                } else {
                    bodyLen = rest;
                }
            }
            byte[] body = new byte[bodyLen];
            int from1 = 0;
            // Packet i after the first starts at payload offset 11 + 20(i-1), past the 11 payload
            // bytes carried by packet 0.
            if (i != 0) from1 += 11 + 20 * (i - 1);
            if (i == 0) {
                System.arraycopy(totalHead, 0, body, 0, totalHead.length);
            }
            System.arraycopy(currByte, from1, body, i == 0 ? totalHead.length : 0,
                    bodyLen - (i == 0 ? totalHead.length : 0));

            totalByte[i] = body;
        }

        return totalByte;

    }

    /***
     * 设置心率
     *  @param isAll 全天候          true:开启连续心率
     */
    static byte[] setAllDayHeart(boolean isAll) {
        byte cmd[] = new byte[8];
        cmd[0] = (byte) 0x9d;
        cmd[1] = (byte) 0x17;
        cmd[2] = (byte) 0x0A;
        cmd[3] = (byte) 0x0B;
        cmd[4] = (byte) 0x02;
        cmd[5] = (byte) 0x00;
        // 1 turns all-day heart rate on and 0 off; all other bytes are fixed.
        cmd[6] = (byte) (isAll ? 1 : 0);
        cmd[7] = (byte) 0x60;
        return cmd;
    }

    /**
     * 设置语言
     *
     */
    static byte[] setLanguage(boolean isZh) {
        byte cmd[] = new byte[7];
        cmd[0] = (byte) 0x9d;
        cmd[1] = (byte) 0x21;
        cmd[2] = (byte) 0x0A;
        cmd[3] = (byte) 0x16;
        cmd[4] = (byte) 0x01;
        cmd[5] = (byte) 0x00;
        // 0 is sent for Chinese, 1 for any other language.
        cmd[6] = (byte) (isZh ? 0 : 1);
        return cmd;
    }

    /**
     * 设置勿扰
     *
     */
    static byte[] setNoDisturb(boolean isOpen) {
        byte cmd[] = new byte[11];
        cmd[0] = (byte) 0x9d;
        byte status = (byte) (isOpen ? 0x01 : 0x00);
        // Yields 0x10 when off and 0x18 when on: 55 or 56 masked with 0x158.
        cmd[1] = (byte) ((20 + 0x23 + status) & 0x158 & 0xff);
        cmd[2] = (byte) 0x0A;
        cmd[3] = (byte) 0x05;
        cmd[4] = (byte) 0x05;
        cmd[5] = (byte) 0x00;
        cmd[6] = status;
        cmd[7] = (byte) 0x00;
        cmd[8] = (byte) 0x00;
        cmd[9] = (byte) 0x17;
        cmd[10] = (byte) 0x3B;
        return cmd;
    }

    /*设置调光*/
    static byte[] setSwitchLight(boolean isLong) {
        byte cmd[] = new byte[7];
        cmd[0] = (byte) 0x9d;
        cmd[1] = (byte) 0x13;//校验和
        cmd[2] = (byte) 0x0A;
        cmd[3] = (byte) 0x08;
        cmd[4] = (byte) 0x01;
        cmd[5] = (byte) 0x00;
        // 0x03 when isLong is true, 0x00 otherwise; the other bytes do not change.
        cmd[6] = (byte) (isLong ? 0x03 : 0x00);
        return cmd;

    }

    /**
     * 设置时间制
     *
     */
    static byte[] setTimeFormat(boolean isIs24Hour) {
        byte cmd[] = new byte[7];
        cmd[0] = (byte) 0x9d;
        cmd[1] = (byte) 0x20;
        cmd[2] = (byte) 0x0A;
        cmd[3] = (byte) 0x15;
        cmd[4] = (byte) 0x01;
        cmd[5] = (byte) 0x00;
        // 1 selects 12-hour display, 0 the 24-hour one.
        cmd[6] = (byte) (!isIs24Hour ? 0x01 : 0x00);
        return cmd;
    }

    /**
     * 摇一摇相机
     *
     */
    static byte[] shakeToTakePhoto(byte switchCode) {
        byte cmd[] = new byte[7];
        cmd[0] = (byte) 0x9d;
        // Byte 1 is 0x8c plus switchCode, for example 0x8d for 1; 0x8c equals bytes 2 to 5
        // (0x0A+0x81+0x01+0x00), so it is the low byte of the sum of bytes 2 to 6.
        cmd[1] = (byte) (0x8c + switchCode & 0xff);
        cmd[2] = (byte) 0x0A;
        cmd[3] = (byte) 0x81;
        cmd[4] = (byte) 0x01;
        cmd[5] = (byte) 0x00;
        cmd[6] = (switchCode);
        return cmd;
    }

    /*开启/关闭抬腕亮*/
    public static byte[] yakSetWrist(boolean isOpen, int currTime) {
        byte cmd[] = new byte[9];
        cmd[0] = (byte) 0xbe;
        cmd[1] = (byte) 0x01;
        cmd[2] = (byte) 0x06;
        cmd[3] = (byte) 0x00;
        cmd[4] = (byte) 0x01;
        // 1 turns it on and 0 off; currTime keeps only its low 8 bits, so 300 is sent as 44.
        cmd[5] = (byte) (!isOpen ? 0x00 : 0x01);
        cmd[6] = (byte) (currTime & 0xff);
        cmd[7] = 0x0e;
        cmd[8] = 0x0d;
        return cmd;
    }

}
