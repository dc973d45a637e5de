/*
 * Transfer source constants, each carrying a one-byte code from 1 to 7.
 */
package com.evmero.protocol.model.enums;

/** Source of a watch-face or image transfer; code is byte 2 of the 0x50 frames. */
public enum EUIFromType {
    SERVER((byte) 1), CUSTOM((byte) 2), A_GPS((byte) 3), G15_IMG_QR_CODE_APP_DOWNLOAD((byte) 4),
    G15_IMG_PROFILE((byte) 5), G15_IMG_THEME_1((byte) 6), G15_IMG_THEME_2((byte) 7);

    /**
     * Public final field read directly; no getter exists.
     */
    public final byte code;

    EUIFromType(byte code) {
        this.code = code;
    }
}
