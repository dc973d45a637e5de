/*
 * Queries the watch ID with a one-zero-byte body and stores the whole reply, decoded as ASCII, in
 * GlobalVarManager. Returns 0 on success, 1 for an empty reply and -1 if copying or decoding
 * fails.
 */
package com.sdk.bluetooth.protocol.command.device;

import android.util.Log;

import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

import java.util.Arrays;

public class WatchID extends BaseCommand {

    /**
     * 查询 WatchID
     *
     * @param commandResultCallback
     */
    public WatchID(CommandResultCallback commandResultCallback) {
        super(commandResultCallback,
                CommandConstant.COMMANDCODE_WATCHID,
                CommandConstant.ACTION_CHECK);
        byte[] content = {0x00};
        byte[] contentLen = BaseUtil.intToByteArray(1, 2);
        super.setContentLen(contentLen);
        super.setContent(content);
    }

    @Override
    public int parse80BytesArray(int contentLen, byte[] content) {
        int errorCode = 0;
        if (contentLen > 0) {
            try {
                byte[] data;
                // Unlike DeviceVersion, copying starts at index 0, so every reply byte belongs to
                // the ID; a 6-byte reply becomes a 6-character string. If contentLen exceeds
                // content.length, the tail is padded with zero bytes.
                data = Arrays.copyOfRange(content, 0, contentLen);
                String WatchIDStr = new String(data, "US-ASCII");
                GlobalVarManager.getInstance().setWatchID(WatchIDStr);
                Log.i(TAG, "watchID=" + WatchIDStr);
            } catch (Exception e) {
                errorCode = -1;
            }
        } else {
            errorCode = 1;
        }

        return errorCode;
    }


}
