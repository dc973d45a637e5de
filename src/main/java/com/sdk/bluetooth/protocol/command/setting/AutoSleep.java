/*
 * Builds the auto-sleep command in two forms, a one-byte query or a five-byte setting of
 * sleep-entry time, sleep-exit time and reminder cycle. It also decodes a five-byte content back
 * into the shared GlobalVarManager fields. Both constructors store the content length as a
 * two-byte field next to the content.
 */
package com.sdk.bluetooth.protocol.command.setting;

import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**
 * 自动睡眠端指令
 */
public class AutoSleep extends BaseCommand {

	public AutoSleep(CommandResultCallback callback) {
		super(callback, CommandConstant.COMMANDCODE_AUTO_SLEEP,
				CommandConstant.ACTION_CHECK);

		// The query carries one zero byte, so its length field encodes 1.
		byte[] content = new byte[1];

		content[0] = 0x00;

		this.setContentLen(BaseUtil.intToByteArray(content.length, 2));
		this.setContent(content);
	}
	
	public AutoSleep(CommandResultCallback callback, byte enterSleepHour,byte enterSleepMin, byte quitSleepHour,byte quitSleepMin, byte remindSleepCycle) {
		super(callback, CommandConstant.COMMANDCODE_AUTO_SLEEP,
				CommandConstant.ACTION_SET);

		// Bytes are in the same order that parse80BytesArray reads them back: entry hour, entry
		// minute, exit hour, exit minute, cycle.
		byte[] content = new byte[5];
		content[0] = enterSleepHour;
		content[1] = enterSleepMin;
		content[2] = quitSleepHour;
		content[3] = quitSleepMin;
		content[4] = remindSleepCycle;

		this.setContentLen(BaseUtil.intToByteArray(content.length, 2));
		this.setContent(content);
	}

	@Override
	public int parse80BytesArray(int contentLen,
			byte[] content) {
		// Content that is not exactly five bytes returns -1 and leaves the stored values
		// unchanged. The & 0xff masks keep bytes above 127 positive, so 0xC8 is stored as 200
		// rather than -56.
		if(contentLen == 5){
			GlobalVarManager.getInstance().setEnterSleepHour(content[0] & 0xff);
			GlobalVarManager.getInstance().setEnterSleepMin(content[1] & 0xff);
			GlobalVarManager.getInstance().setQuitSleepHour(content[2] & 0xff);
			GlobalVarManager.getInstance().setQuitSleepMin(content[3] & 0xff);
			GlobalVarManager.getInstance().setRemindSleepCycle(content[4] & 0xff);
		}
		else {
			return -1;
		}
		
		return 0;
	}
	
}
