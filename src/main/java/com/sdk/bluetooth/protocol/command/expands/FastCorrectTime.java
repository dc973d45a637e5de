/*
 * Builds the set-action command with code -24 whose content is one status byte chosen by the
 * caller, with a two-byte length field ahead of it.
 */
package com.sdk.bluetooth.protocol.command.expands;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**
 * 自动转动指针快速校准指令
 *
 */
public class FastCorrectTime extends BaseCommand {

	public FastCorrectTime(CommandResultCallback onCallBackListener, byte status) {
		super(onCallBackListener, (byte) -24,
				CommandConstant.ACTION_SET);
		byte[] temp = new byte[1];
		
		/**
		 * 	00 表示进入配置状态   
		 *  01 表示 表键暂时生效（电机进行走针）  
		 *  02表示 表键程序恢复生效 
		 */
		temp[0] = status;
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
