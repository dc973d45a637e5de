/*
 * Reads or writes a seven-slot ordering under command byte 6. The read form sends 112 with one
 * zero byte, and the write form sends 113 with a payload and length supplied by the caller.
 * parseResponse rebuilds ProtocolConstants.arrItems so that slot v-1 holds the 1-based position at
 * which the value v appeared in the reply.
 */
package cn.selnorex.bluetooth.protocol.query;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

public final class WeekRepeatQuery extends BaseCommand2 {

    public WeekRepeatQuery(CommandCallback paramCommandCallback) {
        super(paramCommandCallback,
                (byte) 6,
                (byte) 112);

        byte[] arrayOfByte1 = ByteUtils.toBytes(1, 2);
        super.setLengthBytes(arrayOfByte1);

        arrayOfByte1 = ByteUtils.toBytes(0, 1);
        super.setPayload(arrayOfByte1);

    }

    public WeekRepeatQuery(CommandCallback paramCommandCallback, int paramInt, byte[] paramArrayOfByte) {
        super(paramCommandCallback,
                (byte) 6,
                (byte) 113);
        // The length field takes paramInt as given rather than paramArrayOfByte.length, so the
        // caller has to keep the two consistent.
        byte[] arrayOfByte = ByteUtils.toBytes(paramInt, 2);
        super.setLengthBytes(arrayOfByte);
        super.setPayload(paramArrayOfByte);
    }

    @Override
    public final int parseResponse(int paramInt, byte[] paramArrayOfByte) {
        int i = -1;
        // Any length up to 7 passes, including 0 and negative values, and the loop then runs over
        // the whole array regardless of paramInt.
        if (paramInt <= 7) {
            // Each accepted reply replaces arrItems with a new zeroed array. Code still holding
            // the previous array keeps the old values, and slots for values absent from the reply
            // stay 0.
            ProtocolConstants.arrItems = new int[]{0, 0, 0, 0, 0, 0, 0};
            // Each byte value (1..7) records its 1-based position in the response
            for (int k = 0; k < paramArrayOfByte.length; k++) {
                // For a reply {3, 1}, arrItems[2] becomes 1, arrItems[0] becomes 2, and the rest
                // stay 0. A repeated value keeps its last position, and values outside 1 to 7 are
                // ignored.
                switch ((paramArrayOfByte[k])) {
                    case 1:
                        ProtocolConstants.arrItems[0] = (1 + k);
                        break;
                    case 2:
                        ProtocolConstants.arrItems[1] = (1 + k);
                        break;
                    case 3:
                        ProtocolConstants.arrItems[2] = (1 + k);
                        break;
                    case 4:
                        ProtocolConstants.arrItems[3] = (1 + k);
                        break;
                    case 5:
                        ProtocolConstants.arrItems[4] = (1 + k);
                        break;
                    case 6:
                        ProtocolConstants.arrItems[5] = (1 + k);
                        break;
                    case 7:
                        ProtocolConstants.arrItems[6] = (1 + k);
                        break;
                }
            }

            new StringBuilder("GlobalVar.arrItems : ").append(ProtocolConstants.arrItems.toString());
            this.logTag.getSimpleName();
            i = 0;
        }
        return i;
    }
}
