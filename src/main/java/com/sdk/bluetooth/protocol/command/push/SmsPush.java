/*
 * Builds the set-action SMS push command. Its content is a part type byte (name 0, content 1, date
 * 2) followed by the caller's bytes for that part, with a two-byte length field ahead of it.
 * parse80BytesArray returns 0 for any input.
 */
package com.sdk.bluetooth.protocol.command.push;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**    短信消息内容
 * @ClassName: SmsPush
 */
public class SmsPush extends BaseCommand {
	
	public final static byte SMS_NAME_TYPE = 0;
	
	public final static byte SMS_CONTENT_TYPE = 1;
	
	public final static byte SMS_DATE_TYPE = 2;
	
	private byte msgType = SMS_DATE_TYPE;

	public SmsPush(CommandResultCallback onCallBackListener, byte msgType, byte[] msgContent) {
		super(onCallBackListener, CommandConstant.COMMANDCODE_SMS_PUSH, CommandConstant.ACTION_SET);
		
		final int length = msgContent.length + 1;
		
		final byte[] contents = new byte[length];
		
		contents[0] = msgType;
		this.msgType = msgType;
		// The payload lands at offset 1, right after the type tag, and is copied in full.
		System.arraycopy(msgContent, 0, contents, 1, msgContent.length);
		
		final byte[] datas = BaseUtil.intToByteArray(contents.length, 2);
		setContentLen(datas);
		setContent(contents);
	}

	public byte getMsgType() {
		return msgType;
	}

	public void setMsgType(byte msgType) {
		this.msgType = msgType;
	}

	@Override
	public int parse80BytesArray(int commandIndex, byte[] content) {
		return 0;
	}

}
