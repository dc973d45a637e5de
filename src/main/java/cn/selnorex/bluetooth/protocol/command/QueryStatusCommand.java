/*
 * Builds a status query frame with type 0x72 and subtype 0x71 whose 2-byte payload is the state
 * byte then the version byte, with the length field set to 2; responses parse to 0.
 */
package cn.selnorex.bluetooth.protocol.command;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;

/**
 *  查询设备当前状态
 */

public final class QueryStatusCommand extends BaseCommand2 {

  public QueryStatusCommand(CommandCallback callback, byte state, byte version) {
    super(callback, (byte) 0x72, (byte) 0x71);
    byte[] lengthBytes = ByteUtils.intToBytes(2, 2);
    byte[] payload = {state, version};
    super.setLengthBytes(lengthBytes);
    super.setPayload(payload);
  }

  @Override public final int parseResponse(int length, byte[] payload) {
    return 0;
  }

}
