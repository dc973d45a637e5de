/*
 * Sends the command that clears heart-rate data under the set action, with one zero content byte
 * and a two-byte length field. The handler treats every reply as success: it never reads the
 * payload and returns 0.
 */
package com.sdk.bluetooth.protocol.command.clear;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

public class ClearHeartData extends BaseCommand {
    public ClearHeartData(CommandResultCallback resultCallback) {
        super(resultCallback, CommandConstant.COMMANDCODE_CLEAR_HEART_DATA, CommandConstant.ACTION_SET);
        byte[] content = {0};//扩展内容
        super.setContentLen(BaseUtil.intToByteArray(content.length, 2));
        super.setContent(content);
    }

    @Override
    public int parse80BytesArray(int len, byte[] data) {
        int error = 0;
        return error;
    }
}
