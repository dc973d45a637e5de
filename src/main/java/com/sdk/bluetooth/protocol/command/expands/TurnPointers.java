/*
 * Builds the set-action command with code -9 that carries one status byte chosen by the caller,
 * with a two-byte length field ahead of it. Responses go to the base class first and are then
 * logged as hex. parse80BytesArray accepts command indexes of 1 or more.
 */
package com.sdk.bluetooth.protocol.command.expands;

import android.util.Log;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**  通过按钮触发转动指针并且关闭指针任务指令   指针默认是12点钟方向，这个会引起显示错误。  按键触发是从小到大的顺序走的。 
 * @ClassName: TurnPointers
 */
public class TurnPointers extends BaseCommand {

	public TurnPointers(CommandResultCallback onCallBackListener, byte status) {
		super(onCallBackListener, (byte) -9,
				CommandConstant.ACTION_SET);
		byte[] temp = new byte[1];
		/**
		 * 0 表示小，表键按方向但是不关闭任务图标显示  1表示大，表键按方向但是关闭任务图标显示(回到起始位
		    置) /关闭任务图标显示指令  02 表示 禁用小表键按方向但是不关闭任务图标显示 功能
		 */
		temp[0] = status;
		byte[] datas = BaseUtil.intToByteArray(temp.length, 2);
		setContentLen(datas);
		setContent(temp);
		
	}
	
	
	@Override
	public void praseResponseContent(byte[] content) {
		super.praseResponseContent(content);
		
		Log.d(TAG, "TurnPointers-----" + BaseUtil.bytesToHexString(content));
	}


	@Override
	public int parse80BytesArray(int commandIndex, byte[] datas) {
		return commandIndex >=1 ? 0 : -1;
	}
}
