/*
 * Builds the set-action command with code -22 whose four-byte content is the channel, the auto
 * state and the two step bytes, in argument order, with a two-byte length field ahead of it.
 */
package com.sdk.bluetooth.protocol.command.expands;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**   自动校准的设置
 * @ClassName: PointSetting
 */
public class PointSetting extends BaseCommand {
	
	public PointSetting(CommandResultCallback onCallBackListener, byte channel,
			byte autoState, byte stepsByte, byte stepbyte) {
		super(onCallBackListener, (byte) -22,
				CommandConstant.ACTION_SET);
		byte[] temp = new byte[4];
		temp[0] = channel;
		temp[1] = autoState;
		temp[2] = stepsByte;
		temp[3] = stepbyte;
		byte[] datas = BaseUtil.intToByteArray(temp.length, 2);
		setContentLen(datas);
		setContent(temp);
	}

	@Override
	public int parse80BytesArray(int commandIndex, byte[] datas) {
		// Returns 0 for any command index and any data.
		return 0;
	}
}
