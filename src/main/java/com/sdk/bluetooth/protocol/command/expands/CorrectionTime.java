/*
 * Builds the set-action command with code -21 that tells the watch how far to step two hands,
 * packing a hand number and a doubled step count for each of two channels. The constructor fills
 * the content and its two-byte length field, and parse80BytesArray accepts only command index 1.
 */
package com.sdk.bluetooth.protocol.command.expands;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**
 * 指针校表：发送该指令开始校准指针，指定两个通道的指针号及校准步数
 * @ClassName: CorrectionTime
 */
public class CorrectionTime extends BaseCommand {
 
	/**
	 * @param channel1  用于指定转动的时钟指针的 指针号
	 * @param channel1Steps  本次指针校准中，指定转动多少步数（发送时乘以 2）
	 * @param channel2  用于指定转动的时钟指针的 指针号
	 * @param channel2Steps  本次指针校准中，指定转动多少步数（发送时乘以 2）
	 */
	public CorrectionTime(CommandResultCallback onCallBackListener, int channel1, int channel1Steps, int channel2, int channel2Steps) {
		super(onCallBackListener, (byte) -21,
				CommandConstant.ACTION_SET);

		// The layout is hand one (1 byte), steps one (2 bytes), hand two (1 byte), steps two (2
		// bytes), six bytes in all, matching the arraycopy offsets 0, 1, 3 and 4 below.
		byte[] temp = new byte[1 + 2 + 1 + 2];
	 
		byte[] PIndex = BaseUtil.intToByteArray(channel1, 1);
		// The step count is doubled before encoding, so 30 steps go out as 60.
		byte[] PIndexStepLenth = BaseUtil.intToByteArray(channel1Steps * 2, 2);
		
		byte[] PIndex1 = BaseUtil.intToByteArray(channel2, 1);
		byte[] PIndexStepLenth1 = BaseUtil.intToByteArray(channel2Steps * 2, 2);

		System.arraycopy(PIndex, 0, temp, 0,   1);
		System.arraycopy(PIndexStepLenth, 0, temp, 1, 2);

		System.arraycopy(PIndex1, 0, temp, 3,  1);
		System.arraycopy(PIndexStepLenth1, 0, temp, 4, 2);

		
		byte[] datas = BaseUtil.intToByteArray(temp.length, 2);
		setContentLen(datas);
		setContent(temp);
	}

	@Override
	public int parse80BytesArray(int commandIndex, byte[] datas) {
		return (commandIndex == 1) ? 0 : -1;
	}

}
