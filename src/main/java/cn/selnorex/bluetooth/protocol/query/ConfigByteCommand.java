/*
 * Reads or writes one byte under command byte 11. The single-argument constructor sends 112 with a
 * zero payload byte, and the two-argument constructor sends 113 with the caller's byte.
 * parseResponse stores the first reply byte, masked to 0 to 255, in
 * ProtocolConstants.configByteValue.
 */
package cn.selnorex.bluetooth.protocol.query;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

public final class ConfigByteCommand extends BaseCommand2 {

    public ConfigByteCommand(CommandCallback paramCommandCallback) {
        super(paramCommandCallback,
                (byte) 11,
                (byte) 112);

        byte[] arrayOfByte1 = ByteUtils.toBytes(1, 2);
        super.setLengthBytes(arrayOfByte1);

        arrayOfByte1 = ByteUtils.toBytes(0, 1);
        super.setPayload(arrayOfByte1);

    }

    public ConfigByteCommand(CommandCallback paramCommandCallback, byte paramByte) {
        super(paramCommandCallback,
                (byte) 11,
                (byte) 113);

        // The length is 1 because the payload is just paramByte.
        byte[] arrayOfByte1 = ByteUtils.toBytes(1, 2);
        byte[] arrayOfByte2 = new byte[1];
        arrayOfByte2[0] = paramByte;
        super.setLengthBytes(arrayOfByte1);
        super.setPayload(arrayOfByte2);

    }

    @Override
    public final int parseResponse(int paramInt, byte[] paramArrayOfByte) {
        // Only a one-byte reply is kept. Any other length gives -1 and leaves configByteValue as
        // before.
        if (paramInt == 1) {
            ProtocolConstants.configByteValue = (0xFF & paramArrayOfByte[0]);
            return 0;
        } else {
            return -1;
        }
    }
}
