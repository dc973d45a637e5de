/*
 * Asks for the version under command byte 2 with 112 and a zero payload byte. The reply is decoded
 * as US-ASCII and stored in ProtocolConstants.version.
 */
package cn.selnorex.bluetooth.protocol.query;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.protocol.BaseCommand2;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

import java.util.Arrays;

public final class VersionQuery extends BaseCommand2 {

    public VersionQuery(CommandCallback paramCommandCallback) {
        super(paramCommandCallback,
                (byte) 2,
                (byte) 112);

        byte[] arrayOfByte1 = ByteUtils.toBytes(1, 2);
        super.setLengthBytes(arrayOfByte1);

        arrayOfByte1 = ByteUtils.toBytes(0, 1);
        super.setPayload(arrayOfByte1);
    }

    @Override
    public final int parseResponse(int paramInt, byte[] paramArrayOfByte) {
        int i = -1;
        // Returns 0 after storing, 1 for a length of 0 or below, and -1 if decoding throws.
        if (paramInt > 0) {
            try {
                // If paramInt exceeds the array length, copyOfRange pads the copy with zero bytes,
                // which become NUL characters in the text instead of raising an error.
                ProtocolConstants.version = new String(Arrays.copyOfRange(paramArrayOfByte, 0, paramInt), "US-ASCII");
                this.logTag.getSimpleName();
                i = 0;
            } catch (Exception e) {
              return i;
            }

        } else {
            i = 1;
        }
        return i;
    }
}
