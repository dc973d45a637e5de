/*
 * Builds the set-action message count push command with a two-byte content: a message type
 * constant from 0 to 6, then a count. The constructor also stores the type, which getMsgType
 * returns. parse80BytesArray returns 0 for any input.
 */
package com.sdk.bluetooth.protocol.command.push;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**   消息计数
 * @ClassName: MsgCountPush
 */
public class MsgCountPush extends BaseCommand {
	
	public final static byte MIS_CALL_TYPE = 0;
	
	public final static byte SMS_MSG_TYPE = 1;
	
	public final static byte SOCIAL_MSG_TYPE = 2;
	
	public final static byte EMAIL_TYPE = 3;
	
	public final static byte SCHEDULE_TYPE = 4;
	
	public final static byte ICOMING_CALL_TYPE = 5;
	
	public final static byte HANGUP_CALL_TYPE = 6;
	
	private byte msgType = HANGUP_CALL_TYPE;

	public MsgCountPush(CommandResultCallback onCallBackListener, byte msgType, byte num) {
		super(onCallBackListener, CommandConstant.COMMANDCODE_MSG_COUNT_PUSH, CommandConstant.ACTION_SET);
		
		final byte[] contents = new byte[2];
		
		this.msgType = msgType;
		
		contents[0] = msgType;
		// The count travels as one byte, so a caller that casts an int such as 300 sends 44.
		contents[1] = num;
		
		final byte[] datas = BaseUtil.intToByteArray(contents.length, 2);
		setContentLen(datas);
		setContent(contents);
	}

	public byte getMsgType() {
		return msgType;
	}

	/**
	 * Only the field changes. The content already built still carries the type given to the
	 * constructor.
	 */
	public void setMsgType(byte msgType) {
		this.msgType = msgType;
	}

	@Override
	public int parse80BytesArray(int commandIndex, byte[] bs) {
		return 0;
	}


}
