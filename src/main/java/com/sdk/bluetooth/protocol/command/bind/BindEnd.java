/*
 * Builds the bind-end command in one of two forms: a query carrying a single zero byte under the
 * check action, or a set carrying the caller's bind result byte. The reply handler accepts only a
 * one-byte payload, logging its value and returning 0. Any other length returns -1.
 */
package com.sdk.bluetooth.protocol.command.bind;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;
import com.sdk.bluetooth.utils.BluetoothLogger;

public class BindEnd extends BaseCommand {
    public BindEnd(CommandResultCallback resultCallback) {
        super(resultCallback, CommandConstant.COMMANDCODE_BIND_END, CommandConstant.ACTION_CHECK);
        byte[] data = new byte[]{0};
        setContentLen(BaseUtil.intToByteArray(data.length, 2));
        setContent(data);
    }

    public BindEnd(CommandResultCallback resultCallback, byte bindResult) {
        super(resultCallback, CommandConstant.COMMANDCODE_BIND_END, CommandConstant.ACTION_SET);
        byte[] data = new byte[]{bindResult};
        setContentLen(BaseUtil.intToByteArray(data.length, 2));
        setContent(data);
    }

    @Override
    public int parse80BytesArray(int len, byte[] data) {
        int error = 0;
        if (len == 1) {
            // Masking with 0xFF logs byte values above 127 as 128 to 255 rather than as negative
            // numbers.
            int bindEnd = data[0] & 0xFF;
            BluetoothLogger.d(TAG, "bindEnd=" + bindEnd);
        } else {
            error = -1;
        }
        return error;
    }
}
