/*
 * Builds the set-action command with code -20 whose one-byte content is the given hand number,
 * with a two-byte length field ahead of it. parse80BytesArray returns 0 for any input.
 */
package com.sdk.bluetooth.protocol.command.expands;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**  时钟自动校准零点位置（指针回到表盘某个位置指令）
 * @ClassName: Point2Zero
 */
public class Point2Zero extends BaseCommand {

	public Point2Zero(CommandResultCallback onCallBackListener, byte pointNumber) {
		super(onCallBackListener, (byte) -20,
				CommandConstant.ACTION_SET);
		byte[] temp = new byte[1];
		temp[0] = pointNumber;
		byte[] datas = BaseUtil.intToByteArray(temp.length, 2);
		setContentLen(datas);
		setContent(temp);
	}

	@Override
	public int parse80BytesArray(int commandIndex, byte[] datas) {
		return 0;
	}
}
