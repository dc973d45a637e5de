package cn.selnorex.bluetooth.protocol.command;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;

/**
 *     协议头 	1 byte 0x6F
 *     命令类型 	1 byte 0x70
 *     子命令		1 byte 0x71
 *     命令长度 	2 bytes
 *     子命令内容 	子命令标签 1 byte
 *  				子命令内容 n bytes
 */

public final class SetSettingCommand extends BaseCommand2 {

	/**
	 * 设置基础数据命令
	 *
	 * @param dataBytes 数据域内容长度(包括标签)
	 * @param tag       子命令标签
	 * @param cmdBodys  数据域内容
	 */
	public SetSettingCommand(CommandCallback callback, int dataBytes, byte tag, byte[] cmdBodys) {
    // Command type 0x70, subtype 0x71, as in the header layout above.
    super(callback, (byte) 0x70, (byte) 0x71);
		byte[] lengthBytes = ByteUtils.intToBytes(dataBytes, 2);
		// The payload is the tag plus the body, sized by dataBytes. It must be at least
		// cmdBodys.length + 1 or arraycopy throws; any excess stays zero.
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
