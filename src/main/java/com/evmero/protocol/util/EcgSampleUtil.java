/*
 * Decodes 24-bit little-endian samples. A packet must have at least 17 bytes, or extractSamples
 * throws ArrayIndexOutOfBoundsException.
 */
package com.evmero.protocol.util;

/** ECG wave packets: bytes 2..16 hold five 24-bit little-endian samples, byte 17 the gain. */
public class EcgSampleUtil {

    public static int[] extractSamples(byte[] packet) {
        int[] samples = new int[5];
        for (int i = 0; i < 5; i++) {
            int o = 2 + i * 3;
            int raw = (packet[o] & 0xFF) | (packet[o + 1] & 0xFF) << 8 | (packet[o + 2] & 0xFF) << 16;
            samples[i] = convertOriginSign(raw);
        }
        return samples;
    }

    /** A 24-bit two's-complement value as a signed int. */
    public static int convertOriginSign(int value) {
        // When the sign bit is set the top byte is filled: 0x800001 gives -8388607, while 0x7FFFFF
        // stays 8388607.
        return (value & 0x800000) != 0 ? value | 0xFF000000 : value & 0xFFFFFF;
    }
}
