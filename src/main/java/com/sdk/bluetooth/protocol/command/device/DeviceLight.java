/*
 * Builds the screen-brightness command in one of two forms: a query with one placeholder byte, or
 * a set with the brightness as one byte. It parses a one-byte reply into both this instance's
 * screenLight and the GlobalVarManager singleton. parse80BytesArray returns 0 on success and -1
 * when the reply length is not exactly 1.
 */
package com.sdk.bluetooth.protocol.command.device;

import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;
import com.sdk.bluetooth.utils.BluetoothLogger;

/**
 * 设置/获取 屏幕亮度
 */
public class DeviceLight extends BaseCommand {
    /**
     * Last brightness parsed from a reply; stays 0 until parse80BytesArray accepts a one-byte
     * reply.
     */
    private int screenLight = 0x00;
    /**
     * 查询 屏幕亮度
     *
     * @param commandResultCallback
     */
    public DeviceLight(CommandResultCallback commandResultCallback) {
        super(commandResultCallback,
                CommandConstant.COMMANDCODE_SCREEN_BRIGHTNESS_SETTING,
                CommandConstant.ACTION_CHECK);
        // The query body is a single zero byte, with a declared length of 1 to match.
        byte[] content = {0x00};
        int length = 1;
        byte[] contentLen = BaseUtil.intToByteArray(length, 2);
        super.setContentLen(contentLen);
        super.setContent(content);
    }

    /**
     * 设置 屏幕亮度
     *
     * @param commandResultCallback
     */
    public DeviceLight(CommandResultCallback commandResultCallback, int Light) {
        super(commandResultCallback,
                CommandConstant.COMMANDCODE_SCREEN_BRIGHTNESS_SETTING,
                CommandConstant.ACTION_SET);
        // Light is packed into one byte, so content.length is 1 and the length field matches the
        // query form.
        byte[] content = BaseUtil.intToByteArray(Light, 1);
        byte[] contentLen = BaseUtil.intToByteArray(content.length, 2);
        super.setContentLen(contentLen);
        super.setContent(content);
    }

    @Override
    public int parse80BytesArray(int contentLen, byte[] content) {
        int errorCode = 0;
        if (contentLen == 1) {
            // Masking with 0xFF reads the byte unsigned, so a raw byte of 0xC8 becomes 200 rather
            // than -56.
            int LightValue = (int)content[0] & 0xFF ;
            screenLight = LightValue;
            GlobalVarManager.getInstance().setScreenLight(LightValue);
            BluetoothLogger.i(TAG,"查询返回 : 屏幕亮度值是" + LightValue);
        } else {
            errorCode = -1;
        }
        return errorCode;
    }

    public int getScreenLight() {
        return screenLight;
    }


}
