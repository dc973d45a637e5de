/*
 * Sends a single zero byte with length field 1 and treats every reply as success, because
 * parseResponse always returns 0.
 */
package cn.selnorex.bluetooth.protocol.request;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;

/**
 * Follow-up request with no argument: command type 0x79, subtype 0x71, one zero byte.
 */
public final class CallbackCommand extends BaseCommand2 {

  public CallbackCommand(CommandCallback callback) {
    super(callback, (byte) 0x79, (byte) 0x71);
    super.setLengthBytes(ByteUtils.intToBytes(1, 2));
    super.setPayload(new byte[1]);
  }

  @Override public final int parseResponse(int length, byte[] payload) {
    return 0;
  }
}
