/*
 * Delegates to Crc16Util, giving the same value as Alarm2Util for the same bytes.
 */
package com.evmero.protocol.util;

public class CrcUtil {

    public static int getAlarmCrc16(byte[] data) {
        return Crc16Util.getAlarmCrc16(data);
    }
}
