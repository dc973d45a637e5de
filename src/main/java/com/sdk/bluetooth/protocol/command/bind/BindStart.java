/*
 * Builds the bind-start command, either as a query holding one zero byte or as a set whose content
 * is the bind type byte followed by the encoded user UID. The reply handler decodes the payload
 * into a UID and writes it to the GlobalVarManager singleton, so later readers of the user UID see
 * the watch's value. An empty reply returns -1.
 */
package com.sdk.bluetooth.protocol.command.bind;

import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

public class BindStart extends BaseCommand {
    public BindStart(CommandResultCallback resultCallback) {
        super(resultCallback, CommandConstant.COMMANDCODE_BIND_START, CommandConstant.ACTION_CHECK);
        byte[] data = new byte[]{0};
        setContentLen(BaseUtil.intToByteArray(data.length, 2));
        setContent(data);
    }

    /**
     * 手机  --  表   开始绑定
     *
     * @param resultCallback 返回结果
     * @param bindType       绑定类型
     * @param userUID        用户唯一标识符
     */
    public BindStart(CommandResultCallback resultCallback, byte bindType, long userUID) {
        super(resultCallback, CommandConstant.COMMANDCODE_BIND_START, CommandConstant.ACTION_SET);
        byte[] uidBytes = BaseUtil.longToByte(userUID, 64);
        // One extra leading byte holds the bind type, so the UID bytes are copied starting at
        // offset 1.
        byte[] data = new byte[1 + uidBytes.length];
        data[0] = bindType;
        System.arraycopy(uidBytes, 0, data, 1, uidBytes.length);
        setContentLen(BaseUtil.intToByteArray(data.length, 2));
        setContent(data);
    }

    @Override
    public int parse80BytesArray(int len, byte[] data) {
        int error = 0;
        if (len >= 1) {
            // The decoded range spans the whole data array, from index 0 to its last index, and is
            // not bounded by len.
            long userUID = BaseUtil.bytesToLong(data, 0, data.length - 1);
            GlobalVarManager.getInstance().setUserUID(userUID);
        } else {
            error = -1;
        }
        return error;
    }
}
