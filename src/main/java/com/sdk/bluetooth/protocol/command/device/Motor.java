/*
 * Queries or sets the COMMANDCODE_MOTOR_SHOCK value with a one-byte body, and stores a one-byte
 * reply in GlobalVarManager. Both constructors declare a fixed length of 1. parse80BytesArray
 * returns 0 on success and -1 otherwise.
 */
package com.sdk.bluetooth.protocol.command.device;

import android.util.Log;

import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

public class Motor extends BaseCommand {

    /**
     * 查询 震动强度
     *
     * @param commandResultCallback
     */
    public Motor(CommandResultCallback commandResultCallback) {
        super(commandResultCallback,
                CommandConstant.COMMANDCODE_MOTOR_SHOCK,
                CommandConstant.ACTION_CHECK);
        byte[] content = {0x00};
        byte[] contentLen = BaseUtil.intToByteArray(1, 2);
        Log.i(TAG, "查询 : 马达强度...");
        super.setContentLen(contentLen);
        super.setContent(content);
    }

    /**
     * 设置 震动强度
     *
     * @param commandResultCallback
     * @param motor                      震动强度
     */
    public Motor(CommandResultCallback commandResultCallback, byte motor) {
        super(commandResultCallback,
                CommandConstant.COMMANDCODE_MOTOR_SHOCK,
                CommandConstant.ACTION_SET);
        // The strength byte is sent as is; no range check is made here.
        byte[] content = {motor};
        byte[] contentLen = BaseUtil.intToByteArray(1, 2);
        Log.i(TAG, "设置 : 准备马达强度...");
        super.setContentLen(contentLen);
        super.setContent(content);
    }

    @Override
    public int parse80BytesArray(int contentLen, byte[] content) {
        int errorCode = 0;
        if (contentLen == 1) {
            // Unlike DeviceLight and Language, the byte is passed and logged unmasked, so a reply
            // of 0xC8 appears as -56.
            GlobalVarManager.getInstance().setMotor(content[0]);
            Log.d(TAG, "Motor=" + content[0]);
        } else {
            // Any reply length other than 1 returns -1 without touching the stored value.
            errorCode = -1;
        }
        return errorCode;
    }


}
