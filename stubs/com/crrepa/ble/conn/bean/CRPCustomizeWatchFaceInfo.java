// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn.bean;

import java.io.File;

public class CRPCustomizeWatchFaceInfo {
    private int index;
    private File file;

    public CRPCustomizeWatchFaceInfo() {
    }

    public CRPCustomizeWatchFaceInfo(int index, File file) {
        this.index = index;
        this.file = file;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
