/*
 * Reads or writes a block of single-byte parameters under command byte 5. The read form sends 112
 * with one zero byte. The write form sends 113 with eight caller bytes in argument order.
 * parseResponse spreads a five- or eight-byte reply across ProtocolConstants.paramValue0 to
 * paramValue7, each read as unsigned.
 */
package cn.selnorex.bluetooth.protocol.query;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

public final class ParamsQuery extends BaseCommand2 {

    public ParamsQuery(CommandCallback paramCommandCallback) {
        super(paramCommandCallback,
                (byte) 5,
                (byte) 112);

        byte[] arrayOfByte1 = ByteUtils.toBytes(1, 2);
        super.setLengthBytes(arrayOfByte1);
        arrayOfByte1 = ByteUtils.toBytes(0, 1);
        super.setPayload(arrayOfByte1);
    }

    public ParamsQuery(CommandCallback paramCommandCallback, byte paramByte1, byte paramByte2, byte paramByte3, byte paramByte4, byte paramByte5, byte paramByte6, byte paramByte7, byte paramByte8) {
        super(paramCommandCallback,
                (byte) 5,
                (byte) 113);

        // Length 8 matches the eight payload bytes filled below. paramByte1 lands at index 0 and
        // paramByte8 at index 7.
        byte[] arrayOfByte1 = ByteUtils.toBytes(8, 2);
        byte[] arrayOfByte2 = new byte[8];
        arrayOfByte2[0] = paramByte1;
        arrayOfByte2[1] = paramByte2;
        arrayOfByte2[2] = paramByte3;
        arrayOfByte2[3] = paramByte4;
        arrayOfByte2[4] = paramByte5;
        arrayOfByte2[5] = paramByte6;
        arrayOfByte2[6] = paramByte7;
        arrayOfByte2[7] = paramByte8;
        super.setLengthBytes(arrayOfByte1);
        super.setPayload(arrayOfByte2);

    }

    @Override
    public final int parseResponse(int paramInt, byte[] paramArrayOfByte) {
        // This stays -1 for any other length, including 0, and then no field is written.
        int i = -1;
        // Responses carry either 5 or 8 parameter bytes
        if ((paramInt != 5) && (paramInt != 8)) {
        } else {
            // The first five fields are set for both accepted lengths, each masked to 0 to 255, so
            // 0xFF is stored as 255.
            ProtocolConstants.paramValue0 = (0xFF & paramArrayOfByte[0]);
            ProtocolConstants.paramValue1 = (0xFF & paramArrayOfByte[1]);
            ProtocolConstants.paramValue2 = (0xFF & paramArrayOfByte[2]);
            ProtocolConstants.paramValue3 = (0xFF & paramArrayOfByte[3]);
            ProtocolConstants.paramValue4 = (0xFF & paramArrayOfByte[4]);
            // A five-byte reply leaves paramValue5 to paramValue7 holding whatever an earlier
            // reply or their initialisation put there.
            if (paramInt == 8) {
                ProtocolConstants.paramValue5 = (0xFF & paramArrayOfByte[5]);
                ProtocolConstants.paramValue6 =  (0xFF & paramArrayOfByte[6]);
                ProtocolConstants.paramValue7 =  (0xFF & paramArrayOfByte[7]);
            }
            i = 0;
        }
        return i;
    }
}
