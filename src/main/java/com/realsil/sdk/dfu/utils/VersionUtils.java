/*
 * Maps a code, a pair of versions, or a vendor and product pair to a format number; none of the
 * methods keep state.
 */
package com.realsil.sdk.dfu.utils;

/** Picks the version format (see FirmwareVersion.formatVersion) that a version value is read in. */
public class VersionUtils {

    /** Format codes 1, 2, 3, 5 and 6 are known formats; any other code means the default, 0. */
    public static int getFormatFromCode(int code) {
        switch (code) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
                return code;
            default:
                return 0;
        }
    }

    /**
     * Two versions that both fit in 16 bits are read as revision.build (format 6); otherwise as
     * four bytes, most significant first (format 2).
     */
    public static int getFormatFromVersions(int currentVersion, int compareVersion) {
        // OR-ing the two versions tests both at once: 0x0102 and 0x0304 give 6, while 0x01020304
        // with anything gives 2.
        if (((currentVersion | compareVersion) & 0xFFFF0000) == 0) {
            return 6;
        }
        return 2;
    }

    /** No vendor and product pair is known to need its own format: the default, 0. */
    public static int getFormatFromPair(int vendorId, int productId) {
        return 0;
    }
}
