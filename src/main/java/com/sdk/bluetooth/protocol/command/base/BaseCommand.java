/*
 * Base for protocol commands: holds the command code, action, a 2-byte length field and content,
 * and serialises them into a frame of start flag, code, action, length, content and end flag. A
 * raw mode sends the content unchanged, with no framing. Subclasses implement parse80BytesArray
 * and may override praseResponseContent, while a caller reports the outcome through onSuccess or
 * onFail, which forward to the optional callback. getCommandSign returns the XOR checksum of the
 * built frame as two uppercase hex characters. The type field defaults to the plain data type and
 * is changed by indexed subclasses.
 */
package com.sdk.bluetooth.protocol.command.base;

import com.sdk.bluetooth.utils.BaseUtil;
import com.sdk.bluetooth.utils.BluetoothLogger;

public abstract class BaseCommand {
    /** 子类 TAG */
    protected final String TAG = this.getClass().getSimpleName();
    /** 是否需要调整时间 */
    protected static boolean isNeedChangeTime = true;
    /** 包头 */
    private byte startFlag = CommandConstant.FLAG_START;
    /** 命令 */
    private byte commandCode;
    /** 动作 */
    private byte action;
    /** 内容长度 */
    private byte[] contentLen = new byte[2];
    /** 内容 */
    private byte[] content;
    /** 包尾 */
    private byte endFlag = CommandConstant.FLAG_END;
    /** 类型 */
    private int type = CommandConstant.COMMANDCODE_GET_DATA_TYPE;

    /** 命令执行结果回调 */
    private CommandResultCallback resultCallback;
    /** 设备响应内容 */
    private byte[] respContent;
    /** 直接发送内容,不组包 */
    private boolean oneByte = false;

    /**
     * Static, so a single flag is shared by every command instance.
     */
    public static void setNeedChangeTime(boolean isNeedChangeTime) {
        BaseCommand.isNeedChangeTime = isNeedChangeTime;
    }

    public interface CommandResultCallback {
        public void onFail(BaseCommand baseCommand);

        public void onSuccess(BaseCommand baseCommand);
    }

    public void setRespContent(byte[] respContent) {
        this.respContent = respContent;
    }

    public BaseCommand(CommandResultCallback resultCallback, byte commandCode, byte action) {
        this.resultCallback = resultCallback;
        this.commandCode = commandCode;
        this.action = action;
    }

    public BaseCommand(CommandResultCallback resultCallback, byte commandCode, byte action, byte[] contentLen, byte[] content) {
        this.resultCallback = resultCallback;
        this.commandCode = commandCode;
        this.action = action;
        this.contentLen = contentLen;
        this.content = content;
    }

    /**
     * Raw mode: buildCommand later returns this content exactly as given, and code and action stay
     * zero.
     */
    public BaseCommand(CommandResultCallback resultCallback, byte[] content, boolean oneByte) {
        this.resultCallback = resultCallback;
        this.content = content;
        this.oneByte = oneByte;
    }

    /**
     * 构建请求命令
     *
     * @return
     */
    public byte[] buildCommand() {
        // In raw mode the content array itself is returned, not a copy.
        if (oneByte) {
            return content;
        }
        byte[] command = null;
        int len = content.length;
        // The 6 extra bytes are the start flag, code, action, two length bytes and end flag, so
        // content must be set before building; for example, 3 content bytes give a 9-byte frame.
        command = new byte[6 + len];
        command[0] = startFlag;
        command[1] = commandCode;
        command[2] = action;
        // The length field goes at offsets 3 and 4 and the content starts at offset 5, the same
        // offsets PackRecevieHelper reads back when it parses a frame.
        System.arraycopy(contentLen, 0, command, 3, contentLen.length);
        System.arraycopy(content, 0, command, 5, content.length);
        // The end flag takes the last byte, right after the content.
        command[command.length - 1] = endFlag;
        return command;
    }

    /**
     * 命令的所有字节取异或
     *
     * @return
     */
    public String getCommandSign() {
        // The frame is rebuilt on each call, so the sign follows any setter changes made since the
        // last build.
        return getBCC(this.buildCommand());
    }

    private static String getBCC(byte[] buffer) {
        byte[] bytes = new byte[1];
        for (int j = 0; j < buffer.length; j++) {
            // A running XOR of every byte, for example 0x01, 0x02 and 0x04 give 0x07.
            bytes[0] ^= buffer[j];
        }
        // The mask avoids a sign-extended value, and a single digit is zero-padded, so 0x07
        // becomes "07".
        String s = Integer.toHexString(bytes[0] & 0xFF);
        return new StringBuilder().append((s.length() == 1) ? ("0" + s) : s)
                .toString().toUpperCase();
    }

    /**
     * 命令执行失败
     */
    public void onFail() {
        if (resultCallback != null) {
            resultCallback.onFail(this);
        }
    }

    /**
     * 命令执行成功
     */
    public void onSuccess() {
        if (resultCallback != null) {
            resultCallback.onSuccess(this);
        }
    }

    /**
     * 修改参数的返回
     *
     * @param action
     */
    public int parse81BytesArray(byte action) {
        // Result codes 0, 1 and 2 are returned unchanged, for success, failure and protocol parse
        // error, and any other byte gives -1.
        int state = -1;
        switch (action) {
            case 0:
                state = 0;
                BluetoothLogger.d(TAG, "修改返回 : 命令执行成功!!!");
                break;
            case 1:
                state = 1;
                BluetoothLogger.d(TAG, "修改返回 : 命令执行失败!!!");
                break;
            case 2:
                state = 2;
                BluetoothLogger.d(TAG, "修改返回 : 命令出错:协议解析错误!!!");
                break;
            default:
                break;
        }
        return state;
    }

    /**
     * Each subclass decides how to interpret a response's bytes and what integer to return.
     */
    public abstract int parse80BytesArray(int rate, byte[] bytes);

    /**
     * 解析具体返回内容
     *
     * @param resp
     */
    public void praseResponseContent(byte[] resp) {
        BluetoothLogger.d(TAG, "准备解析返回内容=" + BaseUtil.bytesToHexString(resp));
    }

    public byte getCommandCode() {
        return commandCode;
    }

    public byte getAction() {
        return action;
    }

    public byte[] getRespContent() {
        return respContent;
    }

    public int getType() {
        return type;
    }

    public CommandResultCallback getResultCallback() {
        return resultCallback;
    }

    public void setCommandCode(byte commandCode) {
        this.commandCode = commandCode;
    }

    public void setAction(byte action) {
        this.action = action;
    }

    public void setContentLen(byte[] contentLen) {
        this.contentLen = contentLen;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public byte[] getContentLen() {
        return contentLen;
    }

    public byte[] getContent() {
        return content;
    }
}
