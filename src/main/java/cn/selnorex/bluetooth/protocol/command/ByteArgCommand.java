/*
 * Builds a five-byte command: the code byte, then arg as four little-endian bytes, so code 1 with
 * arg 300 gives 01 2C 01 00 00. Any reply completes it, because parseResponse always returns 0.
 */
package cn.selnorex.bluetooth.protocol.command;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;

/**
 * Byte command: command type 0x76, subtype 0x71, payload code then the argument (4 bytes).
 */
public final class ByteArgCommand extends BaseCommand2 {

  public ByteArgCommand(CommandCallback callback, byte code, int arg) {
    super(callback, (byte) 0x76, (byte) 0x71);
    byte[] payload = new byte[5];
    payload[0] = code;
    System.arraycopy(ByteUtils.intToBytes(arg, 4), 0, payload, 1, 4);
    super.setLengthBytes(ByteUtils.intToBytes(5, 2));
    super.setPayload(payload);
  }

  @Override public final int parseResponse(int length, byte[] payload) {
    return 0;
  }
}
