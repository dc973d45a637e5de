/*
 * Builds the set-action calendar push command. One constructor sends the fixed content 0x00, 0x01.
 * The other sends a type byte followed by the caller's payload and records that type. Each writes
 * a two-byte length field ahead of the content, and parse80BytesArray returns 0 for any input.
 */
package com.sdk.bluetooth.protocol.command.push;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**   日历提醒
 * @ClassName: CalanderPush
 */
public class CalanderPush extends BaseCommand {
	
	public final static byte CONTENT_TYPE = 1;
	
	public final static byte DATE_TYPE = 2;
	
	/**
	 * Stays DATE_TYPE when the constructor without a payload is used.
	 */
	private byte pushType = DATE_TYPE;

	public CalanderPush(CommandResultCallback onCallBackListener) {
		super(onCallBackListener, CommandConstant.COMMANDCODE_CALANDER_PUSH, CommandConstant.ACTION_SET);
		
		final byte[] contents = new byte[2];
		
		contents[0] = (byte) 0X00;
		contents[1] = (byte) 0X01;
		
		final byte[] datas = BaseUtil.intToByteArray(contents.length, 2);
		setContentLen(datas);
		setContent(contents);
	}
	
	public CalanderPush(CommandResultCallback onCallBackListener, byte pushType, byte[] pushContent) {
		super(onCallBackListener, CommandConstant.COMMANDCODE_CALANDER_PUSH, CommandConstant.ACTION_SET);
		
		// One extra byte for the type tag, so a 10-byte payload gives an 11-byte content. A null
		// payload throws here.
		final int length = pushContent.length + 1;
		
		final byte[] contents = new byte[length];
		
		contents[0] = pushType;
		this.pushType = pushType;
		System.arraycopy(pushContent, 0, contents, 1, pushContent.length);
		
		final byte[] datas = BaseUtil.intToByteArray(contents.length, 2);
		setContentLen(datas);
		setContent(contents);
	}

	public byte getPushType() {
		return pushType;
	}

	/**
	 * Changes only the stored field. The content built in the constructor keeps its original first
	 * byte.
	 */
	public void setPushType(byte pushType) {
		this.pushType = pushType;
	}

	@Override
	public int parse80BytesArray(int commandIndex, byte[] bs) {
		return 0;
	}


}
