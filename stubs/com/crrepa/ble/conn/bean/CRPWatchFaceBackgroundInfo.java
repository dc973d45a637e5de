// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn.bean;

import android.graphics.Bitmap;

public class CRPWatchFaceBackgroundInfo {
    private Bitmap bitmap;
    private CRPWatchFaceLayoutInfo.CompressionType type;

    public CRPWatchFaceBackgroundInfo() {
    }

    public CRPWatchFaceBackgroundInfo(Bitmap bitmap, CRPWatchFaceLayoutInfo.CompressionType type) {
        this.bitmap = bitmap;
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public CRPWatchFaceLayoutInfo.CompressionType getType() {
        return type;
    }

    public void setType(CRPWatchFaceLayoutInfo.CompressionType type) {
        this.type = type;
    }
}
