/*
 * Sends command byte 14 with 113 and one zero payload byte, then turns the device's reply into a 0
 * or 1 result.
 */
package cn.selnorex.bluetooth.protocol.query;

import cn.selnorex.bluetooth.connection.ByteUtils;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.BaseCommand2;

public final class UpgradeModeQuery extends BaseCommand2 {

    public UpgradeModeQuery(CommandCallback paramCommandCallback) {
        super(paramCommandCallback,
                (byte) 14,
                (byte) 113);

        byte[] arrayOfByte1 = ByteUtils.toBytes(1, 2);
        byte[] arrayOfByte2 = new byte[1];
        arrayOfByte2[0] = 0;
        super.setLengthBytes(arrayOfByte1);
        super.setPayload(arrayOfByte2);
    }

    @Override
    public final int parseResponse(int paramInt,  byte[] paramArrayOfByte) {
        this.logTag.getSimpleName();
        // A non-empty reply gives 1 when its first byte is nonzero and 0 when it is zero, so {0}
        // gives 0 and {5} gives 1. An empty reply also gives 1.
        if (paramInt > 0){
            new StringBuilder("解析升级模式的80:").append(paramArrayOfByte[0]);
            return paramArrayOfByte[0]!= 0? 1: 0;
        }else {
            return 1;
        }
    }
}
