/*
 * Requests device information under command byte 3 and files each text reply in a
 * ProtocolConstants field chosen by the reply's first byte. The request payload is toBytes(1, 1),
 * whereas the plain queries in this package send toBytes(0, 1). Each parse overwrites only the
 * field that its first byte names.
 */
package cn.selnorex.bluetooth.protocol.query;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

import java.util.Arrays;

public final class DeviceInfoQuery extends BaseCommand2 {

    public DeviceInfoQuery(CommandCallback paramCommandCallback) {
        super(paramCommandCallback, (byte) 3, (byte) 112);

        byte[] arrayOfByte1 = ByteUtils.toBytes(1, 2);
        super.setLengthBytes(arrayOfByte1);
        arrayOfByte1 = ByteUtils.toBytes(1, 1);
        super.setPayload(arrayOfByte1);
    }

    @Override
    public final int parseResponse(int paramInt, byte[] paramArrayOfByte) {
        // Returns 0 once a field is stored, 1 for a length of 0 or below, and -1 when decoding
        // throws.
        int i = 0;
        if (paramInt > 0) {
            try {
                // First byte selects the info item, the rest is its ASCII text
                String paramResp = new String(Arrays.copyOfRange(paramArrayOfByte, 1, paramInt), "US-ASCII");
                int itemIndex = (paramArrayOfByte[0] & 0xFF);

                // For paramInt 3 and bytes {2, 'A', 'B'}, the text is "AB" and goes to
                // deviceInfoType2. A length of 1 gives an empty text.
                switch (itemIndex) {
                    case 0:
                        ProtocolConstants.deviceInfoType0 = paramResp;
                        break;
                    case 1:
                        ProtocolConstants.deviceInfoType1 = paramResp;
                        break;
                    case 2:
                        ProtocolConstants.deviceInfoType2 = paramResp;
                        break;
                    case 3:
                        ProtocolConstants.deviceInfoType3 = paramResp;
                        break;
                    case 4:
                        ProtocolConstants.deviceInfoType4 = paramResp;
                        break;
                    // Every item number above 4 shares deviceInfoOther, so only the last such
                    // reply is kept.
                    default:
                        ProtocolConstants.deviceInfoOther = paramResp;
                        break;
                }
            } catch (Exception e) {
                // An empty array with a positive length makes copyOfRange throw, because its start
                // index of 1 is past the end, and that case lands here.
                i = -1;
                return i;
            }
            try {
                this.logTag.getSimpleName();
            } catch (Exception e) {
            }
        } else {
            i = 1;
        }

        return i;
    }
}
