/*
 * Sends arg as two little-endian bytes, so values above 65535 lose their high bytes, and accepts
 * only a two-byte reply, returning -1 for any other length.
 */
package cn.selnorex.bluetooth.protocol.command;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

/**
 * Follow-up read with a 2-byte argument: command type 0x77, subtype 0x70; the reply's 2-byte value
 * goes to reply47Value.
 */
public final class IntArgCommand extends BaseCommand2 {

  public IntArgCommand(CommandCallback callback, int arg) {
    super(callback, (byte) 0x77, (byte) 0x70);
    super.setLengthBytes(ByteUtils.intToBytes(2, 2));
    super.setPayload(ByteUtils.intToBytes(arg, 2));
  }

  @Override public final int parseResponse(int length, byte[] payload) {
    if (length != 2) {
      return -1;
    }
    // toInt reads the two bytes little-endian and unsigned, so 0x10, 0x27 gives 10000.
    ProtocolConstants.reply47Value = ByteUtils.toInt(payload);
    return 0;
  }
}
