/*
 * Builds a two-byte command from the app index and the flag as given, with a length field of 2.
 * parseResponse returns 0 for every reply, so any answer completes it.
 */
package cn.selnorex.bluetooth.protocol.extra;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;

/**
 * Per-app notification flag: command type 0x78, subtype 0x71, payload app index then on (1) / off (0).
 */
public final class IndexedFlagCommand extends BaseCommand2 {

  public IndexedFlagCommand(CommandCallback callback, byte index, byte flag) {
    super(callback, (byte) 0x78, (byte) 0x71);
    super.setLengthBytes(ByteUtils.intToBytes(2, 2));
    super.setPayload(new byte[] {index, flag});
  }

  @Override public final int parseResponse(int length, byte[] payload) {
    return 0;
  }
}
