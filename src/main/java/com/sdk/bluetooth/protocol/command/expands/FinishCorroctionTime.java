/*
 * Builds the set-action command with code -23 whose seven-byte content is year, month, day, hour,
 * minute and second, in that order.
 */
package com.sdk.bluetooth.protocol.command.expands;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**    设置结束的时分秒。
 * @ClassName: FinishCorroctionTime
 */
public class FinishCorroctionTime extends BaseCommand {

	public FinishCorroctionTime(CommandResultCallback onCallBackListener,
			byte[] year, byte month, byte day, byte hours, byte minute, byte second) {
		super(onCallBackListener, (byte) -23,
				CommandConstant.ACTION_SET);
		byte[] one = new byte[2];
		byte[] temp = new byte[7];
		
		// 年份两个字节交换顺序
		one[1] = year[0];
		one[0] = year[1];
		
		temp[0] = one[0];
		temp[1] = one[1];
		temp[2] = month;
		temp[3] = day;
		temp[4] = hours;
		temp[5] = minute;
		temp[6] = second;
 

		byte[] datas = BaseUtil.intToByteArray(temp.length, 7);
		setContentLen(datas);
		setContent(temp);
	}

	@Override
	public int parse80BytesArray(int commandIndex, byte[] datas) {
		return 0;
	}
}
