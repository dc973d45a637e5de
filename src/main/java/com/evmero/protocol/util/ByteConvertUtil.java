/*
 * Forwards both calls unchanged to VpBleByteUtil, so the results match it exactly; the second call
 * takes the high byte first.
 */
package com.evmero.protocol.util;

/** Same byte helpers under the name some parsers use; VpBleByteUtil does the work. */
public class ByteConvertUtil {

    public static int[] byte2HexToIntArr(byte[] data) {
        return VpBleByteUtil.byte2HexToIntArr(data);
    }

    public static int twoByteToUnsignedInt(byte high, byte low) {
        return VpBleByteUtil.twoByteToUnsignedInt(high, low);
    }
}
