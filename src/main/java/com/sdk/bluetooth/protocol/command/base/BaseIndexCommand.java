/*
 * Builds query commands that ask the device for indexed records, and keeps how many results the
 * caller expects in resultCount. Each constructor fills in the content and a 2-byte length field
 * through the base class setters, so buildCommand produces a complete frame. One form sends two
 * zero bytes; two forms set the indexed-data type and pack a 2-byte start index with an optional
 * leading byte parameter and a long parameter. Response parsing is not specialised here.
 */
package com.sdk.bluetooth.protocol.command.base;

import com.sdk.bluetooth.utils.BaseUtil;
import com.sdk.bluetooth.utils.BluetoothLogger;

public class BaseIndexCommand extends BaseCommand {
    /**
     * Resolves to the same runtime class name as the inherited TAG, because both use getClass().
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Expected number of result records, stored for subclasses; the constructors only log it.
     */
    protected int resultCount;

    public BaseIndexCommand(CommandResultCallback resultCallback, byte commandCode, int resultCount) {
        super(resultCallback, commandCode, CommandConstant.ACTION_CHECK);
        //查询条目和查询常规的唯一不同在于后面这条数据的不同
        byte[] data = {0x00, 0x00};
        // The length field always says 2 here, matching the two zero bytes of content.
        byte[] dataLen = BaseUtil.intToByteArray(2, 2);
        this.resultCount = resultCount;
        super.setContentLen(dataLen);
        super.setContent(data);
    }

    public BaseIndexCommand(CommandResultCallback resultCallback, byte commandCode, byte action) {
        super(resultCallback, commandCode, action);
    }

    /**
     * @param resultCallback
     * @param commandCode    命令
     * @param resultCount    查询结果条目
     */
    public BaseIndexCommand(CommandResultCallback resultCallback, byte commandCode, int startIndex, byte param1, long param2, int resultCount) {
        super(resultCallback, commandCode, CommandConstant.ACTION_CHECK);
        super.setType(CommandConstant.COMMANDCODE_GET_INDEX_DATA_TYPE);

        byte[] startIndexByte = BaseUtil.intToByteArray(startIndex, 2);
        byte[] param2Byte = BaseUtil.longToByte(param2);
        // The total is taken from the actual array lengths, so the length field follows whatever
        // size longToByte returns; content is param1, then the start index, then param2.
        int sumLen = (startIndexByte.length + 1 + param2Byte.length);
        byte[] data = new byte[sumLen];
        data[0] = param1;
        System.arraycopy(startIndexByte, 0, data, 1, startIndexByte.length);
        System.arraycopy(param2Byte, 0, data, (1 + startIndexByte.length), param2Byte.length);

        byte[] dataLen = BaseUtil.intToByteArray(sumLen, 2);
        this.resultCount = resultCount;
        super.setContentLen(dataLen);
        super.setContent(data);
        BluetoothLogger.i(TAG, "查询 : 共" + resultCount + "条数据,准备获取...");
    }

    /**
     * 内容为: 开始索引(2bytes) + param
     *
     * @param resultCallback
     * @param commandCode
     * @param startIndex
     * @param param
     * @param resultCount
     */
    public BaseIndexCommand(CommandResultCallback resultCallback, byte commandCode, int startIndex, long param, int resultCount) {
        super(resultCallback, commandCode, CommandConstant.ACTION_CHECK);
        super.setType(CommandConstant.COMMANDCODE_GET_INDEX_DATA_TYPE);

        byte[] startIndexByte = BaseUtil.intToByteArray(startIndex, 2);
        byte[] param2Byte = BaseUtil.longToByte(param);
        // Same layout without the leading byte: the start index at offset 0 and the long parameter
        // right after it.
        int sumLen = (startIndexByte.length + param2Byte.length);
        byte[] data = new byte[sumLen];
        System.arraycopy(startIndexByte, 0, data, 0, startIndexByte.length);
        System.arraycopy(param2Byte, 0, data, (startIndexByte.length), param2Byte.length);

        byte[] dataLen = BaseUtil.intToByteArray(sumLen, 2);
        this.resultCount = resultCount;
        super.setContentLen(dataLen);
        super.setContent(data);
        BluetoothLogger.i(TAG, "查询 : 共" + resultCount + "条数据,准备获取...");
    }

    @Override
    public int parse80BytesArray(int rate, byte[] bytes) {
        // A fixed 0 that ignores both rate and bytes; subclasses that need real parsing override
        // it.
        return 0;
    }

}
