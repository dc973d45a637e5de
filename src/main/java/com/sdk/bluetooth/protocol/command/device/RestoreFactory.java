/*
 * Sends the factory-reset set command with a single zero byte as body. The reply is not examined,
 * and parse80BytesArray returns 0 whatever its length or bytes.
 */
package com.sdk.bluetooth.protocol.command.device;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**
 * 设置：恢复出厂设置
 */
public class RestoreFactory extends BaseCommand {

    /**
     * 设置 恢复出厂设置
     *
     * @param commandResultCallback
     */
    public RestoreFactory(CommandResultCallback commandResultCallback) {
        super(commandResultCallback,
                CommandConstant.COMMANDCODE_RESTORE_FACTORY,
                CommandConstant.ACTION_SET);
        byte[] content = {0};
        // The length field is derived from content.length, here 1.
        byte[] contentLen = BaseUtil.intToByteArray(content.length, 2);
        super.setContentLen(contentLen);
        super.setContent(content);
    }


    @Override
    public int parse80BytesArray(int contentLen, byte[] content) {
        int errorCode = 0;
        return errorCode;
    }


}
