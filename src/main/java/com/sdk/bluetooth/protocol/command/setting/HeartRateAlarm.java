/*
 * Queries or sets the heart-rate alarm, which is four settings of one byte each: an on/off flag,
 * upper and lower limits, and an automatic-heart-rate flag with its parameter. A five-byte reply
 * is decoded into GlobalVarManager, with the flags turned into booleans and the other bytes into
 * unsigned ints.
 */
package com.sdk.bluetooth.protocol.command.setting;

import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**
 * 心率报警
 */
public class HeartRateAlarm extends BaseCommand {
    /**
     * MAX and MIN are the initial values of alarmUp and alarmDown.
     */
    public static final int MAX = 180, MIN = 50;
    private boolean alarmSwitch = false;

    public boolean isAlarmSwitch() {
        return alarmSwitch;
    }

    public int getAlarmUp() {
        return alarmUp;
    }

    public int getAlarmDown() {
        return alarmDown;
    }

    private int alarmUp = MAX, alarmDown = MIN;

    public HeartRateAlarm(CommandResultCallback callback) {
        super(callback, CommandConstant.COMMANDCODE_HEART_RATE_ALARM,
                CommandConstant.ACTION_CHECK);

        // The query carries a single zero byte, giving a length field of 1.
        byte[] content = new byte[1];

        content[0] = (byte) 0x00;

        this.setContentLen(BaseUtil.intToByteArray(content.length, 2));
        this.setContent(content);
    }

    /**
     * @param alarmSwitch
     *            报警开关
     * @param alarmUp
     *            警报上限
     * @param alarmDown
     *            警报下限
     * @param autoHeart
     *            自动心率开关
     * @param autoHeartValue
     *            自动心率参数
     */
    public HeartRateAlarm(CommandResultCallback callback, boolean alarmSwitch, byte alarmUp, byte alarmDown,
                          boolean autoHeart, byte autoHeartValue) {
        super(callback, CommandConstant.COMMANDCODE_HEART_RATE_ALARM,
                CommandConstant.ACTION_SET);

        byte[] content = new byte[5];
        // Booleans are sent as 1 or 0 in bytes 0 and 3, while the limits and the parameter pass
        // through unchanged as raw bytes.
        if (alarmSwitch)
            content[0] = 1;
        else
            content[0] = 0;
        content[1] = alarmUp;
        content[2] = alarmDown;
        if (autoHeart)
            content[3] = 1;
        else
            content[3] = 0;
        content[4] = autoHeartValue;

        this.setContentLen(BaseUtil.intToByteArray(content.length, 2));
        this.setContent(content);
    }

    @Override
    public int parse80BytesArray(int contentLen, byte[] content) {
        // A flag reads as true only when its byte is exactly 1, so a 2 counts as off. Limits are
        // masked to 0-255, and any length other than five returns -1 without storing anything.
        if (contentLen == 5) {
            GlobalVarManager.getInstance().setHeartAlarm((content[0] & 0xff) == 1);
            GlobalVarManager.getInstance().setHighHeartLimit(content[1] & 0xff);
            GlobalVarManager.getInstance().setLowHeartLimit(content[2] & 0xff);
            GlobalVarManager.getInstance().setAutoHeart((content[3] & 0xff) == 1);
            // The fifth byte goes to the int overload of setAutoHeart, separate from the boolean
            // flag set on the line above.
            GlobalVarManager.getInstance().setAutoHeart(content[4] & 0xff);
        } else {
            return -1;
        }

        return 0;
    }
}
