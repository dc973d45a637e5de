/*
 * Reads or sets the device clock under command byte 4. The read form sends 112 with one zero byte.
 * The set form sends 113 with a seven-byte payload that packs the date and time fields at fixed
 * offsets. parseResponse unpacks a seven-byte reply with the same offsets into the text held in
 * ProtocolConstants.deviceTime.
 */
package cn.selnorex.bluetooth.protocol.query;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

import java.util.Arrays;
import java.util.Locale;

public final class DeviceTimeQuery extends BaseCommand2 {

    public DeviceTimeQuery(CommandCallback paramCommandCallback) {
        super(paramCommandCallback,
                (byte) 4,
                (byte) 112);
        this.logTag.getSimpleName();
        byte[] arrayOfByte1 = ByteUtils.toBytes(1, 2);
        super.setLengthBytes(arrayOfByte1);
        arrayOfByte1 = ByteUtils.toBytes(0, 1);
        super.setPayload(arrayOfByte1);

    }

    public DeviceTimeQuery(CommandCallback paramCommandCallback, int year, int month, int day, int hour, int minute, int second) {
        super(paramCommandCallback,
                (byte) 4,
                (byte) 113);
        // The length field is 7, the payload size: two bytes for the year plus one byte each for
        // month, day, hour, minute and second.
        byte[] arrayOfByte2 = ByteUtils.toBytes(7, 2);
        byte[] arrayOfByte1 = new byte[7];      //7byte

        // Each field is converted separately and copied to its offset: the year at 0 and 1, then
        // month at 2, day at 3, hour at 4, minute at 5 and second at 6. parseResponse reads these
        // same positions back, so both sides must change together.
        byte[] byteYear = ByteUtils.toBytes(year, 2);
        byte[] byteMonth = ByteUtils.toBytes(month, 1);
        byte[] byteDay = ByteUtils.toBytes(day, 1);
        byte[] byteHour = ByteUtils.toBytes(hour, 1);
        byte[] byteMinute = ByteUtils.toBytes(minute, 1);
        byte[] byteSeconds = ByteUtils.toBytes(second, 1);
        System.arraycopy(byteYear,0,arrayOfByte1,0,2);
        System.arraycopy(byteMonth,0,arrayOfByte1,2,1);
        System.arraycopy(byteDay,0,arrayOfByte1,3,1);
        System.arraycopy(byteHour,0,arrayOfByte1,4,1);
        System.arraycopy(byteMinute,0,arrayOfByte1,5,1);
        System.arraycopy(byteSeconds,0,arrayOfByte1,6,1);

        this.logTag.getSimpleName();
        super.setLengthBytes(arrayOfByte2);
        super.setPayload(arrayOfByte1);
    }

    @Override
    public final int parseResponse(int paramInt, byte[] paramArrayOfByte) {
        int i = -1;
        // Any reply length other than 7 returns -1 and leaves deviceTime unchanged. The year is
        // rebuilt with ByteUtils.toInt from the first two bytes, so it depends on toInt reversing
        // what toBytes(year, 2) produces in the setter.
        if (paramInt == 7) {
            // The reply has the setter's layout: the year in two bytes, then month, day, hour,
            // minute and second; it is kept as "yyyy-MM-dd HH:mm:ss".
            ProtocolConstants.deviceTime = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d",
                    ByteUtils.toInt(Arrays.copyOf(paramArrayOfByte, 2)), paramArrayOfByte[2], paramArrayOfByte[3],
                    paramArrayOfByte[4], paramArrayOfByte[5], paramArrayOfByte[6]);
            new StringBuilder("查询返回 : 设备的时间是:").append( ProtocolConstants.deviceTime);
            this.logTag.getSimpleName();
            i = 0;
        }
        return i;
    }
}
