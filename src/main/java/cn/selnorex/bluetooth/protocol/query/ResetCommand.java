/*
 * Builds a command with bytes 13 and 113 that carries a single zero payload byte under a length of
 * 1. parseResponse returns 0 for every reply, whatever its length or content, so the caller never
 * gets a failure code from this command.
 */
package cn.selnorex.bluetooth.protocol.query;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;

public final class ResetCommand extends BaseCommand2 {

    public ResetCommand(CommandCallback paramCommandCallback) {
        super(paramCommandCallback,
                (byte) 13,
                (byte) 113);

        byte[] arrayOfByte1 = ByteUtils.toBytes(1, 2);
        byte[] arrayOfByte2 = new byte[1];
        arrayOfByte2[0] = 0;
        super.setLengthBytes(arrayOfByte1);
        super.setPayload(arrayOfByte2);

    }

    @Override
    public final int parseResponse(int paramInt, byte[] paramArrayOfByte) {
        return 0;
    }
}
