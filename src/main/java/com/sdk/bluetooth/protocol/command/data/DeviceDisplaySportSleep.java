/*
 * Asks the watch for the sport and sleep totals it is currently showing, sending one zero byte
 * under the check action. The reply must hold at least 14 bytes. It is read as four-byte step,
 * calorie and distance values plus a two-byte sleep time, and each value is logged and stored in
 * GlobalVarManager. Empty or shorter replies return -1 and store nothing.
 */
package com.sdk.bluetooth.protocol.command.data;

import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;
import com.sdk.bluetooth.utils.BluetoothLogger;

/**
 * 手机-- 表  设备显示的运动和睡眠数据
 * 表-- 手机
 */
public class DeviceDisplaySportSleep extends BaseCommand {

    public DeviceDisplaySportSleep(CommandResultCallback resultCallback) {
        super(resultCallback, CommandConstant.COMMANDCODE_DEVICE_DISPLAY_SPORT_SLEEP, CommandConstant.ACTION_CHECK);
        byte[] content = {0};//扩展内容
        super.setContentLen(BaseUtil.intToByteArray(content.length, 2));
        super.setContent(content);
    }

    @Override
    public int parse80BytesArray(int len, byte[] data) {
        int error = 0;
        if (len > 0) {
            if (len >= 14) {
                // The inclusive ranges 0-3, 4-7, 8-11 and 12-13 cover exactly the first 14 bytes.
                // The cast to int keeps only the low 32 bits of each decoded long.
                int step = (int) BaseUtil.bytesToLong(data, 0, 3);
                int calorie = (int) BaseUtil.bytesToLong(data, 4, 7);
                int dist = (int) BaseUtil.bytesToLong(data, 8, 11);
                int sleepTime = (int) BaseUtil.bytesToLong(data, 12, 13);
                BluetoothLogger.i(TAG, "步数=" + step);
                GlobalVarManager.getInstance().setDeviceDisplayStep(step);
                BluetoothLogger.i(TAG, "卡路里=" + calorie);
                GlobalVarManager.getInstance().setDeviceDisplayCalorie(calorie);
                BluetoothLogger.i(TAG, "距离=" + dist);
                GlobalVarManager.getInstance().setDeviceDisplayDistance(dist);
                BluetoothLogger.i(TAG, "睡眠时间=" + sleepTime);
                GlobalVarManager.getInstance().setDeviceDisplaySleep(sleepTime);
            } else {
                error = -1;
            }
        } else {
            error = -1;
        }
        return error;
    }
}
