/*
 * Wraps raw bytes in a frame with command bytes -48 and -128 and no callback. The payload is the
 * type byte followed by the data, and parseResponse returns 0 for every reply.
 */
package cn.selnorex.bluetooth.protocol.send;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.protocol.BaseCommand2;

public final class RawDataCommand extends BaseCommand2 {

    public RawDataCommand(int paramInt, byte paramByte, byte[] paramArrayOfByte) {
        super(null,
                (byte) -48,
                (byte) -128);
        // The length field is paramInt as given and is not derived from the payload, whose size is
        // the data length plus one.
        byte[] arrayOfByte1 = ByteUtils.toBytes(paramInt, 2);
        // An empty array still yields a one-byte payload holding just paramByte, while a null
        // array throws when its length is read.
        byte[] arrayOfByte2 = new byte[(paramArrayOfByte.length > 0 ? paramArrayOfByte.length : 0) + 1];
        arrayOfByte2[0] = paramByte;
        if (paramArrayOfByte.length > 0) {
            System.arraycopy(paramArrayOfByte, 0, arrayOfByte2, 1, paramArrayOfByte.length);
        }
        super.markResponsePending();
        super.setLengthBytes(arrayOfByte1);
        super.setPayload(arrayOfByte2);
    }

    @Override
    public final int parseResponse(int paramInt, byte[] paramArrayOfByte) {
        return 0;
    }
}
