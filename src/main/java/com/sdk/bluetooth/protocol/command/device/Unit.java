/*
 * Queries or sets the unit system with a one-byte body, and stores a one-byte reply in
 * GlobalVarManager. The class also holds conversion factors between imperial and metric measures
 * for callers to use. parse80BytesArray returns -1 for any reply length other than 1.
 */
package com.sdk.bluetooth.protocol.command.device;

import android.util.Log;

import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

public class Unit extends BaseCommand {
    /**
     * 英制
     */
    public static final byte UNIT_EN = 0x00;
    /**
     * 公制
     */
    public static final byte UNIT_S = 0x01;

    /**
     * 英制 转公制 距离
     */
    public static final double UNIT_EN_S_NUM = 1.609344;
    /**
     * 英制 转公制 kg
     */
    public static final double UNIT_EN_S_WIGHT = 0.4536;
    /**
     * 英制 转公制 cm
     */
    public static final double UNIT_EN_S_HEIGHT = 2.54;

    /**
     * 公制 转英制 mi
     */
    public static final double UNIT_S_EN_NUM = 0.6214;
    /**
     * 公制 转英制 lb
     */
    public static final double UNIT_S_EN_WIGHT = 2.2065;
    /**
     * 公制 转英制 in
     */
    public static final double UNIT_S_EN_HEIGHT = 0.3937;


    /**
     * 查询 英制/公制
     *
     * @param commandResultCallback
     */
    public Unit(CommandResultCallback commandResultCallback) {
        super(commandResultCallback,
                CommandConstant.COMMANDCODE_UNIT,
                CommandConstant.ACTION_CHECK);
        byte[] content = {0x00};
        byte[] contentLen = BaseUtil.intToByteArray(1, 2);
        Log.i(TAG, "查询 : 准备获取单位...");
        super.setContentLen(contentLen);
        super.setContent(content);
    }

    /**
     * 设置 英制/公制
     *
     * @param commandResultCallback
     * @param unit                      设置 公制/英制
     */
    public Unit(CommandResultCallback commandResultCallback, byte unit) {
        super(commandResultCallback,
                CommandConstant.COMMANDCODE_UNIT,
                CommandConstant.ACTION_SET);
        byte[] content = {unit};
        byte[] contentLen = BaseUtil.intToByteArray(1, 2);
        Log.i(TAG, "设置 : 准备设置单位...");
        super.setContentLen(contentLen);
        super.setContent(content);
    }

    @Override
    public int parse80BytesArray(int contentLen, byte[] content) {
        int errorCode = 0;
        if (contentLen == 1) {
            // The signed byte is stored unmasked; the values 0x00 and 0x01 read the same either
            // way.
            GlobalVarManager.getInstance().setUnit(content[0]);
            Log.d(TAG, "Unit=" + content[0]);
        } else {
            errorCode = -1;
        }
        return errorCode;
    }


    @Override
    public void praseResponseContent(byte[] content) {
        super.praseResponseContent(content);
    }
}
