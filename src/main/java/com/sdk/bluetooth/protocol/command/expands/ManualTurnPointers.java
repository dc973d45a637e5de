/*
 * Builds a set-action command whose command code the caller supplies. The content is two bytes,
 * the number byte and the step count. parse80BytesArray accepts any command index of 1 or more.
 */
package com.sdk.bluetooth.protocol.command.expands;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**   手动转动指定指针指针指令，若干次
 * @ClassName: ManualTurnPointers
 */
public class ManualTurnPointers extends BaseCommand {
	
	/**
	 * @param commandCode  指令码
	 * @param number    1 代表计步，2 代表心跳 , 3代表血压
	 * @param steps  转动步数（只发送低 8 位）
	 */
	public ManualTurnPointers(CommandResultCallback onCallBackListener, byte commandCode, byte number, int steps) {
		super(onCallBackListener, commandCode,
				CommandConstant.ACTION_SET);
		byte[] temp = new byte[2];
		
		temp[0] = number;
		// The cast keeps only the low eight bits, so 300 steps are sent as 44.
		temp[1] = (byte) steps;
		setContentLen(BaseUtil.intToByteArray(temp.length, 2));
		setContent(temp);
	}

	@Override
	public int parse80BytesArray(int commandIndex, byte[] datas) {
		return commandIndex >=1 ? 0 : -1;
	}

}
