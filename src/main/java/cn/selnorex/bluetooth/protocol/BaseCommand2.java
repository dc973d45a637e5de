/*
 * Base for outgoing device commands. A subclass fixes the command type and subtype, then supplies
 * the length bytes and payload. send frames these as header, type, subtype, two length bytes,
 * payload and tail, then hands the frame and the response flag to the service. markResponsePending
 * affects only sends made after it.
 */
package cn.selnorex.bluetooth.protocol;

import cn.selnorex.bluetooth.connection.BluetoothConnectionManager;
import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.connection.LogUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.service.BluetoothLeServiceNew;

/**
 * 命令父类
 */

public abstract class BaseCommand2 {

	private byte header = (byte) 0x6F; //协议头

	private byte[] lengthBytes = new byte[2];

	private byte commandType;

	private byte subType;

	private byte[] payload;

	private byte tail = (byte) 0x8F; //协议尾

	private byte[] packet;

	private CommandCallback callback;

  private int responseFlag;

  public final Class logTag = BluetoothConnectionManager.class;

  public BaseCommand2(CommandCallback callback, byte commandType, byte subType) {
    this.callback = callback;
    this.commandType = commandType;
    this.subType = subType;
    this.responseFlag = 0;
  }

	/**
	 * Requires setPayload first; with a null service nothing is built or sent.
	 */
	public final void send(BluetoothLeServiceNew bluetoothLeService) {
		if (bluetoothLeService != null) {
			buildPacket();
      new StringBuilder("发送的命令 : ").append(ByteUtils.bytesToString(packet));
      LogUtils.log(logTag);
			bluetoothLeService.sendCommand(packet, responseFlag);
		}
	}

	/**
	 * 解析数据
	 *
	 * @param length  数据域长度
	 * @param payload 数据域内容
	 * @return int
	 */
	public abstract int parseResponse(int length, byte[] payload);

	/**
	 * 组包
	 */
	private void buildPacket() {
		// Framing adds 6 bytes, so a 2-byte payload gives an 8-byte packet with the tail at index
		// 7; the length field comes from setLengthBytes, not payload.length.
		packet = new byte[6 + payload.length];
		packet[0] = header;
		packet[1] = commandType;
		packet[2] = subType;
		packet[packet.length - 1] = tail;
		System.arraycopy(lengthBytes, 0, packet, 3, 2);
		System.arraycopy(payload, 0, packet, 5, payload.length);
	}

	public final void markResponsePending() {
		responseFlag = 1;
  }

	public final byte getCommandType() {
    return commandType;
  }

	public final void setLengthBytes(byte[] lengthBytes) {
    this.lengthBytes = lengthBytes;
  }

	public final void setPayload(byte[] payload) {
    this.payload = payload;
  }

	public final CommandCallback getCallback() {
    return callback;
  }

	@Override
	public String toString() {
		// The packet is rebuilt here too, so the text matches the current payload.
		buildPacket();
		return ByteUtils.bytesToString(packet.length > 0 ? packet : null);
	}
}
