/*
 * Builds a config frame with type 0x74 and subtype 0x71 whose payload is the tag byte followed by
 * cmdBodys, sized by dataBytes, which also fills the 2-byte length field.
 */
package cn.selnorex.bluetooth.protocol.command;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;

/**
 * 同步配置信息到设备
 */

public final class SetConfigCommand extends BaseCommand2 {

	/**
	 * 设置配置数据命令
	 *
	 * @param dataBytes 数据域内容长度(包括标签)
	 * @param tag       子命令标签
	 * @param cmdBodys  数据域内容
	 */
	public SetConfigCommand(CommandCallback callback, int dataBytes, byte tag, byte[] cmdBodys) {
    super(callback, (byte) 0x74, (byte) 0x71);
		byte[] lengthBytes = ByteUtils.intToBytes(dataBytes, 2);
		// dataBytes must be at least cmdBodys.length + 1, so a tag plus 3 body bytes needs 4;
		// spare bytes stay zero.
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
