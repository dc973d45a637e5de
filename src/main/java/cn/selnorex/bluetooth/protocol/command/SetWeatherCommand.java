/*
 * Builds a frame with type 0x73 and subtype 0x71: the tag byte, then cmdBody, in a dataLength-byte
 * payload whose size also goes into the length field.
 */
package cn.selnorex.bluetooth.protocol.command;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;

public final class SetWeatherCommand extends BaseCommand2 {

	/**
	 * 设置天气/城市的命令
	 *
	 * @param dataLength 数据域内容长度(包括标签)
	 * @param tag        子命令标签
	 * @param cmdBody    数据域内容
	 */
	public SetWeatherCommand(CommandCallback callback, int dataLength, byte tag, byte[] cmdBody) {
    super(callback, (byte) 0x73, (byte) 0x71);
		byte[] length = ByteUtils.intToBytes(dataLength, 2);
		// The tag and body must fit, so a 5-byte cmdBody needs a dataLength of at least 6.
		byte[] payload = new byte[dataLength];
		payload[0] = tag;
		System.arraycopy(cmdBody, 0, payload, 1, cmdBody.length);
    super.setLengthBytes(length);
    super.setPayload(payload);
	}

	@Override public final int parseResponse(int length, byte[] payload) { return 0; }

}
