/*
 * Builds the set-action social message push command in two forms. The three-argument constructor
 * sends a part type byte (name, content or date) followed by the caller's bytes and records that
 * type. The two-argument one sends PLATFORM_TYPE followed by a platform code from 1 to 8. Each
 * writes a two-byte length field ahead of the content, and parse80BytesArray returns 0 for any
 * input.
 */
package com.sdk.bluetooth.protocol.command.push;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**   社交消息
 * @ClassName: SocialPush
 */
public class SocialPush extends BaseCommand {
	
	public final static byte NAME_TYPE = 0;
	
	public final static byte CONTENT_TYPE = 1;
	
	public final static byte DATE_TYPE = 2;
	
	public final static byte PLATFORM_TYPE = 3;
	
	/**
	 * Platform codes that the two-argument constructor sends after PLATFORM_TYPE.
	 */
	public final static byte FACEBOOK = 1;
	
	public final static byte TWITTER = 2;
	
	public final static byte INSTAGRAM = 3;
	
	public final static byte QQ = 4;
	
	public final static byte WECHAT = 5;
	
	public final static byte WHATSAPP = 6;
	
	public final static byte LINE = 7;
	
	public final static byte SKYPE = 8;
	
	private byte pushType = NAME_TYPE;

	public SocialPush(CommandResultCallback onCallBackListener, byte pushType, byte[] pushContent) {
		super(onCallBackListener, CommandConstant.COMMANDCODE_SOCIAL_PUSH, CommandConstant.ACTION_SET);
		
		final int length = pushContent.length + 1;
		
		final byte[] contents = new byte[length];
		
		contents[0] = pushType;
		this.pushType = pushType;
		System.arraycopy(pushContent, 0, contents, 1, pushContent.length);
		
		final byte[] datas = BaseUtil.intToByteArray(contents.length, 2);
		setContentLen(datas);
		setContent(contents);
	}
	
	/**
	 * pushType is not assigned here, so getPushType still returns NAME_TYPE even though the
	 * content starts with PLATFORM_TYPE.
	 */
	public SocialPush(CommandResultCallback onCallBackListener, byte pushCode) {
		super(onCallBackListener, CommandConstant.COMMANDCODE_SOCIAL_PUSH, CommandConstant.ACTION_SET);
		
		final byte[] contents = new byte[2];
		
		contents[0] = PLATFORM_TYPE;
		contents[1] = pushCode;
		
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
	public int parse80BytesArray(int commandIndex, byte[] bs) {
		return 0;
	}

}
