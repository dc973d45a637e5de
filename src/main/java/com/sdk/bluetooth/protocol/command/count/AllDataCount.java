/*
 * Queries the watch for how many records it holds, sending either a single zero byte or a query
 * type byte followed by a timestamp. A reply of at least eight bytes is split into four two-byte
 * counts for sport, sleep, heart and blood records. These counts are written into the
 * GlobalVarManager singleton for later data fetches, and shorter replies return -1. Both
 * constructors use the heart-count command code.
 */
package com.sdk.bluetooth.protocol.command.count;

import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;
import com.sdk.bluetooth.utils.BluetoothLogger;

/**
 * 手机 -- 表 查询所有数据条数
 * 表 -- 手机
 */
public class AllDataCount extends BaseCommand {

    //内容
    private byte queryType;
    private long countTotal = 0; //总数

    /**
     * 手机 --   表   获取所有数据
     *
     * @param resultCallback 获取结果
     */
    public AllDataCount(CommandResultCallback resultCallback) {
        super(resultCallback, CommandConstant.COMMANDCODE_TOTAL_HEART_COUNT, CommandConstant.ACTION_CHECK);
        byte[] data = new byte[]{0};
        super.setContentLen(BaseUtil.intToByteArray(data.length, 2));
        super.setContent(data);
    }

    public AllDataCount(CommandResultCallback resultCallback, byte queryType, long time_stamp) {
        super(resultCallback, CommandConstant.COMMANDCODE_TOTAL_HEART_COUNT, CommandConstant.ACTION_CHECK);
        byte[] valueBytes = BaseUtil.longToByte(time_stamp);
        byte[] data = new byte[1 + valueBytes.length];
        data[0] = queryType;
        // The timestamp bytes follow the type byte at offset 1, so the content is one byte longer
        // than the encoded timestamp.
        System.arraycopy(valueBytes, 0, data, 1, valueBytes.length);
        super.setContentLen(BaseUtil.intToByteArray(data.length, 2));
        super.setContent(data);
        this.queryType = queryType;
    }

    @Override
    public int parse80BytesArray(int len, byte[] data) {
        int error = 0;
        if (len >= 8) {
            BluetoothLogger.d(TAG, "所有数据条数=" + BaseUtil.bytesToHexString(data));

            // Each count is read from an inclusive byte range: bytes 0-1 hold sport, 2-3 sleep,
            // 4-5 heart and 6-7 blood. Bytes past index 7 are ignored here, though the hex log
            // above shows them.
            long sportCount = BaseUtil.bytesToLong(data, 0, 1);
            long sleepCount = BaseUtil.bytesToLong(data, 2, 3);
            long heartCount = BaseUtil.bytesToLong(data, 4, 5);
            long bloodCount = BaseUtil.bytesToLong(data, 6, 7);

            GlobalVarManager.getInstance().setSportCount(sportCount);
            GlobalVarManager.getInstance().setSleepCount(sleepCount);
            GlobalVarManager.getInstance().setHeartRateCount(heartCount);
            GlobalVarManager.getInstance().setBloodCount(bloodCount);

        } else {
            error = -1;
        }
        return error;
    }
}
