/*
 * Builds the battery-level request and keeps the device's one-byte reply in the shared static
 * field ProtocolConstants.batteryLevel, where other code can read it. The constructor fills in the
 * frame through the BaseCommand2 setters, and parseResponse runs later on the reply.
 */
package cn.selnorex.bluetooth.protocol.query;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

public final class BatteryQuery extends BaseCommand2 {

    public BatteryQuery(CommandCallback paramCommandCallback) {
        super(paramCommandCallback,
                (byte) 8,
                (byte) 112);

        this.logTag.getSimpleName();
        // The length bytes come from toBytes(1, 2), which matches the single zero payload byte set
        // below.
        byte[] arrayOfByte = ByteUtils.toBytes(1, 2);
        super.setLengthBytes(arrayOfByte);

        arrayOfByte = ByteUtils.toBytes(0, 1);
        super.setPayload(arrayOfByte);

    }

    @Override
    public final int parseResponse(int paramInt, byte[] paramArrayOfByte) {
        // Only a one-byte reply is accepted. Any other length returns -1 and leaves the stored
        // level as it was.
        int i = -1;
        if (paramInt == 1) {
            // The 0xFF mask reads the byte as unsigned, so 0xC8 is stored as 200 rather than -56.
            ProtocolConstants.batteryLevel = (0xFF & paramArrayOfByte[0]);
            new StringBuilder("查询返回 : 电量值是").append(ProtocolConstants.batteryLevel);
            this.logTag.getSimpleName();
            i = 0;
        }
        return i;
    }
}
