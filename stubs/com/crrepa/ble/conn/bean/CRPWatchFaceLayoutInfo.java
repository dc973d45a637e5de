// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn.bean;

public class CRPWatchFaceLayoutInfo {

    /** How a background image is packed before it is sent. */
    public enum CompressionType {
        ORIGINAL, LZO
    }
}
