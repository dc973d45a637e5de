// Stands in for the vendor SDK's sdk.core.common.base utility, which can't be had: bytes as hex text.
package sdk.core.common.base.utility;

public final class HexUtil {
    private HexUtil() {
    }

    /** Two upper-case hex digits a byte, no separator; "" for null. */
    public static String toHexString(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }
}
