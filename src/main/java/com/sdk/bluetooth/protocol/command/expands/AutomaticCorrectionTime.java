/*
 * Builds the set-action command with code -17 whose content is the single byte 0x01, with a
 * two-byte length field ahead of it. parse80BytesArray returns 0 for command index 1 and -1 for
 * every other index, whatever the data bytes hold.
 */
package com.sdk.bluetooth.protocol.command.expands;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**   自动对时
 * @ClassName: AutomaticCorrectionTime
 */
public class AutomaticCorrectionTime extends BaseCommand {

	public AutomaticCorrectionTime(CommandResultCallback onCallBackListener) {
		super(onCallBackListener, (byte) -17,
				CommandConstant.ACTION_SET);
		byte[] temp = new byte[1];
		temp[0] = (byte) 0X01;
		byte[] datas = BaseUtil.intToByteArray(temp.length, 2);
		setContentLen(datas);
		setContent(temp);
	}

	@Override
	public int parse80BytesArray(int commandIndex, byte[] datas) {
		return (commandIndex == 1) ? 0 : -1;
	}

}
