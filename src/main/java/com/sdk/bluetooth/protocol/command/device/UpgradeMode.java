/*
 * Sends a set command carrying the mode byte (for example Upgrade_OTA or Upgrade_PC) as the whole
 * one-byte body. The reply is ignored, and parse80BytesArray returns 0 whatever it contains.
 */
package com.sdk.bluetooth.protocol.command.device;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

public class UpgradeMode extends BaseCommand {
    /**
     * OTA 升级模式
     */
    public static final byte Upgrade_OTA = 0x00;
    /**
     * PC 升级模式
     */
    public static final byte Upgrade_PC = 0x01;

    /**
     * 设置 升级模式
     *
     * @param commandResultCallback
     */
    public UpgradeMode(CommandResultCallback commandResultCallback, byte mode) {
        super(commandResultCallback,
                CommandConstant.COMMANDCODE_UPGRADE_MODE,
                CommandConstant.ACTION_SET);

        // Any byte value is sent as is; only the two constants above are defined here.
        byte[] content = {mode};
        byte[] contentLen = BaseUtil.intToByteArray(1, 2);
        super.setContentLen(contentLen);
        super.setContent(content);
    }

    @Override
    public int parse80BytesArray(int contentLen, byte[] content) {
        int errorCode = 0;
        return errorCode;
    }


}
