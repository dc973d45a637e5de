/*
 * Builds the set-action email push command one part at a time. The content is a type byte (the
 * name, content or date constant) followed by the caller's payload bytes, with a two-byte length
 * field ahead of it. parse80BytesArray returns 0 for any input.
 */
package com.sdk.bluetooth.protocol.command.push;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/** 邮件内容
 * @ClassName: EmailPush
 */
public class EmailPush extends BaseCommand {
	
	public final static byte NAME_TYPE = 0;
	
	public final static byte CONTENT_TYPE = 1;
	
	public final static byte DATE_TYPE = 2;
	
	private byte pushType = DATE_TYPE;
	
	public EmailPush(CommandResultCallback onCallBackListener, byte pushType, byte[] pushContent) {
		super(onCallBackListener, CommandConstant.COMMANDCODE_EMAIL_PUSH, CommandConstant.ACTION_SET);
		
		// Payload length plus one for the type byte, so an empty payload still sends the one-byte
		// tag.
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

	public void setPushType(byte pushType) {
		this.pushType = pushType;
	}

	@Override
	public int parse80BytesArray(int commandIndex, byte[] content) {
		return 0;
	}

}
