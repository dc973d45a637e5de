/*
 * Processes each byte most significant bit first, with no final XOR; an empty array returns
 * 0xFFFF.
 */
package com.evmero.protocol.util;

/** CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) of alarm contents and transferred files. */
public class Crc16Util {

    public static int getAlarmCrc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // Bits shifted above bit 15 never feed back into the low 16 bits, so masking once at the
        // end is enough.
        return crc & 0xFFFF;
    }
}
