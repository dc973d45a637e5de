/*
 * Builds a notify frame, type 0x71 and subtype 0x71, carrying the tag byte and then cmdBodys in a
 * payload of dataBytes length, the same value written to the length field.
 */
package cn.selnorex.bluetooth.protocol.command;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;

/**
 *  设置提醒命令
 */

public final class SetNotifyCommand extends BaseCommand2 {

	/**
	 * @param dataBytes 数据域内容长度(包括标签)
	 * @param tag       子命令标签
	 * @param cmdBodys  数据域内容
	 */
	public SetNotifyCommand(CommandCallback callback, int dataBytes, byte tag, byte[] cmdBodys) {
    super(callback, (byte) 0x71, (byte) 0x71);
		byte[] lengthBytes = ByteUtils.intToBytes(dataBytes, 2);
		// A dataBytes below cmdBodys.length + 1 makes arraycopy throw IndexOutOfBoundsException; a
		// larger one leaves trailing zeros.
		byte[] payload = new byte[dataBytes];
		payload[0] = tag;
		System.arraycopy(cmdBodys, 0, payload, 1, cmdBodys.length);
    super.setLengthBytes(lengthBytes);
    super.setPayload(payload);
	}

	@Override public final int parseResponse(int length, byte[] payload) {
		return 0;
	}

}
