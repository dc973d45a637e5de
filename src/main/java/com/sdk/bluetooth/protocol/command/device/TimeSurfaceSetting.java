/*
 * Queries or sets the five display-format bytes held in a DeviceTimeFormat. The set form sends the
 * date, time, battery, lunar and screen formats in that fixed order. parse80BytesArray reads a
 * five-byte reply back in the same order into a fresh DeviceTimeFormat, which replaces the one in
 * GlobalVarManager.
 */
package com.sdk.bluetooth.protocol.command.device;

import com.sdk.bluetooth.bean.DeviceTimeFormat;
import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

public class TimeSurfaceSetting extends BaseCommand {


    /**
     * 查询 表盘信息
     *
     * @param commandResultCallback
     */
    public TimeSurfaceSetting(CommandResultCallback commandResultCallback) {
        super(commandResultCallback, CommandConstant.COMMANDCODE_TIME_SURFACE_SETTING, CommandConstant.ACTION_CHECK);
        byte[] content = {0};
        int length = 1;
        byte[] contentLen = BaseUtil.intToByteArray(length, 2);
        super.setContentLen(contentLen);
        super.setContent(content);
    }


    /**
     * 设置 表盘信息
     *
     * @param commandResultCallback
     */
    public TimeSurfaceSetting(CommandResultCallback commandResultCallback, DeviceTimeFormat deviceTimeFormat) {
        super(commandResultCallback, CommandConstant.COMMANDCODE_TIME_SURFACE_SETTING, CommandConstant.ACTION_SET);
        // The declared length 5 is hard-coded and must stay equal to the number of bytes in
        // content below; adding a field means changing both.
        byte[] contentLen = BaseUtil.intToByteArray(5, 2);

        // This byte order is the wire layout and must match the indices 0 to 4 read in
        // parse80BytesArray.
        byte[] content = {
                deviceTimeFormat.getDateFormat(),
                deviceTimeFormat.getTimeFormat(),
                deviceTimeFormat.getBatteryFormat(),
                deviceTimeFormat.getLunarFormat(),
                deviceTimeFormat.getScreenFormat()
        };

        super.setContentLen(contentLen);
        super.setContent(content);
    }


    @Override
    public int parse80BytesArray(int contentLen, byte[] content) {
        int errorCode = 0;
        // Only an exact five-byte reply is accepted; anything else returns -1 and keeps the
        // previous global format.
        if (contentLen == 5) {

            // A new object is built on each reply instead of editing the stored one, so the global
            // value is replaced whole.
            DeviceTimeFormat deviceTimeFormat = new DeviceTimeFormat();
            deviceTimeFormat.setDateFormat(content[0]);
            deviceTimeFormat.setTimeFormat(content[1]);
            deviceTimeFormat.setBatteryFormat(content[2]);
            deviceTimeFormat.setLunarFormat(content[3]);
            deviceTimeFormat.setScreenFormat(content[4]);

            GlobalVarManager.getInstance().setDeviceTimeFormat(deviceTimeFormat);
        } else {
            errorCode = -1;
        }

        return errorCode;
    }


}
