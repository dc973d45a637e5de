/*
 * Queries or sets the device's on/off switches, which travel as bit flags in three or four content
 * bytes. One setting constructor takes three raw switch bytes. The other takes an alarm-clock byte
 * plus three switch bytes written as comma-separated binary strings that are parsed into bytes.
 * The decoder reads a three-byte reply bit by bit, starting with the least significant bit, and
 * stores each switch in GlobalVarManager.
 */
package com.sdk.bluetooth.protocol.command.setting;

import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;
import com.sdk.bluetooth.utils.BluetoothLogger;

public class SwitchSetting extends BaseCommand {

    public SwitchSetting(CommandResultCallback callback) {

        super(callback, CommandConstant.COMMANDCODE_SWITCH_SETTING, CommandConstant.ACTION_CHECK);

        // The query carries one zero byte, giving a length field of 1.
        byte[] content = new byte[1];
        content[0] = (byte) 0x00;

        this.setContentLen(BaseUtil.intToByteArray(content.length, 2));
        this.setContent(content);
    }

    /**
     * @param length 内容长度，为3时才写入开关字节
     * @param byte0 第一个开关字节
     * @param byte1 第二个开关字节
     * @param byte2 第三个开关字节
     */
    public SwitchSetting(CommandResultCallback callback, int length, byte byte0, byte byte1, byte byte2) {
        super(callback, CommandConstant.COMMANDCODE_SWITCH_SETTING, CommandConstant.ACTION_SET);

        // The declared length comes from the caller rather than from the array, so it is written
        // even when it differs from the three bytes sent.
        byte[] _length = BaseUtil.intToByteArray(length, 2);
        byte[] content = new byte[3];
        // Only a length of 3 copies the switch bytes; any other value leaves all three content
        // bytes zero.
        if (length == 3) {
            content[0] = byte0;
            content[1] = byte1;
            content[2] = byte2;
        }

        this.setContentLen(_length);
        this.setContent(content);
    }

    /**
     * @param length 内容长度，为4时才写入内容
     * @param alarmClockSwitch 闹钟开关
     * @param targetMode 以逗号分隔的三个二进制字符串
     * @param reserve 保留
     */
    public SwitchSetting(CommandResultCallback callback, int length, byte alarmClockSwitch,
                         String targetMode, byte reserve) {
        super(callback, CommandConstant.COMMANDCODE_SWITCH_SETTING, CommandConstant.ACTION_SET);

        // The length field again holds the caller's value, and the content array always has four
        // bytes.
        byte[] _length = BaseUtil.intToByteArray(length, 2);
        byte[] content = new byte[4];
        if (length == 4) {
            content = new byte[4];

            // A targetMode such as "00000101,00000000,10000000" splits into three strings. Each is
            // parsed as base 2 and cast to a byte, which keeps only its low eight bits.
            String[] temp = targetMode.split(",");
            int len = temp.length;
            byte[] tempArray = new byte[len];
            for (int i = 0; i < len; i++) {
                tempArray[i] = (byte) parse(temp[i]);
            }
            // 闹钟开关
            content[0] = alarmClockSwitch;

            // The switch bytes are copied only when exactly three strings were given. Otherwise
            // bytes 1-3 stay zero while byte 0 still holds the alarm-clock switch.
            if (len == 3) {
                content[1] = tempArray[0];
                content[2] = tempArray[1];
                content[3] = tempArray[2];
            }
            // Logs the parsed switch bytes in hex, which is 05 00 80 for the example above.
            BluetoothLogger.i(TAG, "--->>" + BaseUtil.bytesToHexString(tempArray));
        }

        this.setContentLen(_length);
        this.setContent(content);
    }


    /**
     * Strings shorter than 32 characters are read as plain binary, so "101" gives 5 and "11111111"
     * gives 255, which the caller's cast turns into byte -1. A 32-character string with a leading
     * 1 has its first character dropped and the rest parsed as negative. Adding MAX_VALUE+1 and
     * negating then gives the two's-complement value, so "1" followed by thirty zeros and a 1
     * gives -2147483647. A character other than 0 or 1 makes parseInt throw NumberFormatException.
     */
    private static int parse(String str) {
        int res = 0;
        if (32 == str.length()) {// 负数
            res = -(Integer.parseInt("-" + str.substring(1),
                    2) + Integer.MAX_VALUE + 1);
        } else {// 正数
            res = Integer.parseInt(str, 2);
        }
        return res;
    }

    @Override
    public int parse80BytesArray(int contentLen,
                                 byte[] content) {
        // Only a three-byte reply is decoded; any other length returns -1 with nothing stored.
        if (contentLen == 3) {
            // Byte 0 bit 0 is anti-lost and bit 7 is social, so 0x05 turns on only anti-lost and
            // sleep.
            boolean antiLost = (content[0] & 1) != 0;
            boolean autoSync = (content[0] & (1 << 1)) != 0;
            boolean sleepSwitch = (content[0] & (1 << 2)) != 0;
            boolean sleepStateSwitch = (content[0] & (1 << 3)) != 0;
            boolean incomingCall = (content[0] & (1 << 4)) != 0;
            boolean missCall = (content[0] & (1 << 5)) != 0;
            boolean sms = (content[0] & (1 << 6)) != 0;
            boolean social = (content[0] & (1 << 7)) != 0;

            // Byte 1 continues in the same bit order, from mail at bit 0 to twitter at bit 7.
            boolean mail = (content[1] & (1)) != 0;
            boolean calendar = (content[1] & (1 << 1)) != 0;
            boolean sedentary = (content[1] & (1 << 2)) != 0;
            boolean lowPower = (content[1] & (1 << 3)) != 0;
            boolean secedRemind = (content[1] & (1 << 4)) != 0;
            boolean hRremind = (content[1] & (1 << 5)) != 0;
            boolean facebook = (content[1] & (1 << 6)) != 0;
            boolean twitter = (content[1] & (1 << 7)) != 0;

            // Byte 2 uses only bits 0-5, and bits 6 and 7 are ignored.
            boolean instagam = (content[2] & (1)) != 0;
            boolean QQ = (content[2] & (1 << 1)) != 0;
            boolean wechat = (content[2] & (1 << 2)) != 0;
            boolean whatsapp = (content[2] & (1 << 3)) != 0;
            boolean line = (content[2] & (1 << 4)) != 0;
            boolean kakao = (content[2] & (1 << 5)) != 0;

            // All 22 decoded switches are written, so a reply overwrites every stored switch,
            // including the ones that are off.
            GlobalVarManager.getInstance().setAntiLostSwitch(antiLost);
            GlobalVarManager.getInstance().setAutoSyncSwitch(autoSync);
            GlobalVarManager.getInstance().setSleepSwitch(sleepSwitch);
            GlobalVarManager.getInstance().setSleepStateSwitch(sleepStateSwitch);
            GlobalVarManager.getInstance().setIncomePhoneSwitch(incomingCall);
            GlobalVarManager.getInstance().setMissPhoneSwitch(missCall);
            GlobalVarManager.getInstance().setSmsSwitch(sms);
            GlobalVarManager.getInstance().setSocialSwitch(social);

            GlobalVarManager.getInstance().setMailSwitch(mail);
            GlobalVarManager.getInstance().setCalendarSwitch(calendar);
            GlobalVarManager.getInstance().setSedentarySwitch(sedentary);
            GlobalVarManager.getInstance().setLowPowerSwitch(lowPower);
            GlobalVarManager.getInstance().setSecondRemindSwitch(secedRemind);
            GlobalVarManager.getInstance().setSportHRSwitch(hRremind);
            GlobalVarManager.getInstance().setFacebookSwitch(facebook);
            GlobalVarManager.getInstance().setTwitterSwitch(twitter);

            GlobalVarManager.getInstance().setInstagamSwitch(instagam);
            GlobalVarManager.getInstance().setQqSwitch(QQ);
            GlobalVarManager.getInstance().setWechatSwitch(wechat);
            GlobalVarManager.getInstance().setWhatsappSwitch(whatsapp);
            GlobalVarManager.getInstance().setLineSwitch(line);
            GlobalVarManager.getInstance().setKakaoSwitch(kakao);
        } else {
            return -1;
        }

        return 0;
    }

}
