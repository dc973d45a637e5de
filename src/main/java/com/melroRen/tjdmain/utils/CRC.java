/*
 * Computes the CRC bit by bit, most significant bit first, with no final XOR.
 */
package com.melroRen.tjdmain.utils;

/** CRC-8 (polynomial x^8 + x^2 + x + 1, initial value 0) over a whole buffer. */
public class CRC {

    public static byte getCrc8(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            // The mask stops negative bytes from sign-extending.
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        return (byte) crc;
    }
}
