/*
 * Reads or writes vibration settings under command byte 10. The read form sends 112 with one zero
 * byte, and the write form sends 113 with two caller bytes under a length of 2. parseResponse maps
 * each reply byte by its position onto ten ProtocolConstants fields, from antiLostVibration at
 * index 0 to lowBatteryVibration at index 9. Those shared fields are where the rest of the program
 * finds the values.
 */
package cn.selnorex.bluetooth.protocol.query;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

public final class VibrationRemindQuery extends BaseCommand2 {

    public VibrationRemindQuery(CommandCallback paramCommandCallback) {
        super(paramCommandCallback,
                (byte) 10,
                (byte) 112);

        byte[] arrayOfByte = ByteUtils.toBytes(1, 2);
        super.setLengthBytes(arrayOfByte);

        arrayOfByte = ByteUtils.toBytes(0, 1);
        super.setPayload(arrayOfByte);
    }

    public VibrationRemindQuery(CommandCallback paramCommandCallback, byte paramByte1, byte paramByte2) {
        super(paramCommandCallback,
                (byte) 10,
                (byte) 113);
        // Length 2 matches the two payload bytes, and paramByte1 is sent first.
        byte[] arrayOfByte1 = ByteUtils.toBytes(2, 2);
        byte[] arrayOfByte2 = new byte[2];
        arrayOfByte2[0] = paramByte1;
        arrayOfByte2[1] = paramByte2;
        super.setLengthBytes(arrayOfByte1);
        super.setPayload(arrayOfByte2);
    }

    @Override
    public final int parseResponse(int paramInt, byte[] paramArrayOfByte) {
        int i = -1;
        // paramInt only decides whether parsing happens. Any positive value lets the loop walk the
        // whole array, not just the first paramInt bytes.
        if (paramInt > 0) {
            for (int k = 0; k < paramArrayOfByte.length; k++) {
                // Values are stored as signed bytes, without the 0xFF mask the other queries
                // apply, so 0x80 is kept as -128.
                byte value = paramArrayOfByte[k];

                // Positions past 9 match no case and are skipped. A reply shorter than ten bytes
                // leaves the remaining fields at their earlier values. For {1, 0, 1},
                // antiLostVibration becomes 1, alarmVibration 0 and callVibration 1.
                switch (k) {
                    case 0:
                        ProtocolConstants.antiLostVibration = value;
                        break;
                    case 1:
                        ProtocolConstants.alarmVibration = value;
                        break;
                    case 2:
                        ProtocolConstants.callVibration = value;
                        break;
                    case 3:
                        ProtocolConstants.missedCallVibration = value;
                        break;
                    case 4:
                        ProtocolConstants.smsVibration = value;
                        break;
                    case 5:
                        ProtocolConstants.socialVibration = value;
                        break;
                    case 6:
                        ProtocolConstants.emailVibration = value;
                        break;
                    case 7:
                        ProtocolConstants.calendarVibration = value;
                        break;
                    case 8:
                        ProtocolConstants.sedentaryVibration = value;
                        break;
                    case 9:
                        ProtocolConstants.lowBatteryVibration = value;
                        break;
                }
            }

            new StringBuilder("防丢震动(").append(ProtocolConstants.antiLostVibration).append(") 闹钟震动(")
                    .append(ProtocolConstants.alarmVibration).append(") 来电震动(").append(ProtocolConstants.callVibration).append(") 未接来电震动(")
                    .append(ProtocolConstants.missedCallVibration).append(") 短信震动(").append(ProtocolConstants.smsVibration).append(") 社交震动(")
                    .append(ProtocolConstants.socialVibration).append(") 邮件震动(").append(ProtocolConstants.emailVibration).append(") 日历震动(")
                    .append(ProtocolConstants.calendarVibration).append(") 久坐震动(").append(ProtocolConstants.sedentaryVibration).append(") 低电震动(")
                    .append(ProtocolConstants.lowBatteryVibration).append(")");
            this.logTag.getSimpleName();
            // The result becomes 0 once the loop has run. A length of 0 or below keeps -1 and
            // changes no field.
            i = 0;
        }
        return i;
    }
}
