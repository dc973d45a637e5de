/*
 * Queries the device language with a single zero byte, or sets it with the caller's byte. A
 * one-byte reply is stored unsigned in GlobalVarManager. Any other reply length returns -1 and
 * leaves the stored language unchanged.
 */
package com.sdk.bluetooth.protocol.command.device;

import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

public class Language extends BaseCommand {


    /**
     * 查询 语言
     *
     * @param commandResultCallback
     */
    public Language(CommandResultCallback commandResultCallback) {
        super(commandResultCallback,
                CommandConstant.COMMANDCODE_LANGUAGE,
                CommandConstant.ACTION_CHECK);
        int length = 1;
        byte[] content = {0x00};
        byte[] contentLen = BaseUtil.intToByteArray(length, 2);
        super.setContentLen(contentLen);
        super.setContent(content);
    }

    /**
     * 设置 语言
     *
     * @param commandResultCallback
     */
    public Language(CommandResultCallback commandResultCallback, byte unit) {
        super(commandResultCallback,
                CommandConstant.COMMANDCODE_LANGUAGE,
                CommandConstant.ACTION_SET);
        int length = 1;
        // The byte passed as unit is sent unchanged as the only body byte of the language set
        // command.
        byte[] content = {unit};
        byte[] contentLen = BaseUtil.intToByteArray(length, 2);
        super.setContentLen(contentLen);
        super.setContent(content);
    }

    @Override
    public int parse80BytesArray(int contentLen, byte[] content) {
        int errorCode = 0;
        if (contentLen == 1) {

            // Unsigned read: a raw byte 0x80 gives 128, not -128.
            int language = (int)content[0] & 0xFF ;

            GlobalVarManager.getInstance().setLanguage(language);
        } else {
            errorCode = -1;
        }
        return errorCode;
    }


}
