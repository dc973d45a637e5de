/*
 * Builds the set-action command with code -12 whose content is the single byte 0x01.
 * parse80BytesArray accepts command indexes of 1 or more.
 */
package com.sdk.bluetooth.protocol.command.expands;

import android.util.Log;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**   手表亮屏 开启，但是关闭所有的任务
 * @ClassName: ShinyLight
 */
public class ShinyLight extends BaseCommand {

	public ShinyLight(CommandResultCallback onCallBackListener) {
		super(onCallBackListener, (byte) -12,
				CommandConstant.ACTION_SET);
		byte[] temp = new byte[1];
		temp[0] = (byte)0X01;
		byte[] datas = BaseUtil.intToByteArray(temp.length, 2);
		setContentLen(datas);
		setContent(temp);
	}
	
	@Override
	public void praseResponseContent(byte[] content) {
		// The base class handles the response first, and the hex dump goes to the debug log only
		// after it returns.
		super.praseResponseContent(content);
		
		Log.d(TAG, "ShinyLight-----" + BaseUtil.bytesToHexString(content));
	}

	@Override
	public int parse80BytesArray(int commandIndex, byte[] datas) {
		return commandIndex >=1 ? 0 : -1;
	}

}
