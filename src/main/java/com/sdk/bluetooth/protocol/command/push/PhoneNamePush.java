/*
 * Builds the set-action caller name push command. Its content is a call state byte (incoming 0,
 * hung up 1, missed 2) followed by the name bytes, with a two-byte length field ahead of it.
 * parse80BytesArray returns 0 for any input.
 */
package com.sdk.bluetooth.protocol.command.push;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/** 来电姓名
 * @ClassName: PhoneNamePush
 */
public class PhoneNamePush extends BaseCommand {
	
	public final static byte Incoming_Call_type = 0;
	
	public final static byte HangUp_Call_type = 1;
	
	public final static byte Mis_Call_type = 2;
	
	private byte msgType = HangUp_Call_type;

	public PhoneNamePush(CommandResultCallback onCallBackListener, byte msgType, byte[] msgContent) {
		super(onCallBackListener, CommandConstant.COMMANDCODE_PHONE_NAME_PUSH, CommandConstant.ACTION_SET);
		
		// One extra byte for the state tag, so a 12-byte name gives a 13-byte content. A null name
		// array throws here.
		final int length = msgContent.length + 1;
		
		final byte[] contents = new byte[length];
		
		contents[0] = msgType;
		this.msgType = msgType;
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
