/*
 * Delegates to Crc16Util, so it returns the same CRC for the same bytes.
 */
package com.evmero.protocol.util;

public class Alarm2Util {

    public static int getAlarmCrc16(byte[] data) {
        return Crc16Util.getAlarmCrc16(data);
    }
}
