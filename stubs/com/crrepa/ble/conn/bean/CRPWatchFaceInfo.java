// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn.bean;

public class CRPWatchFaceInfo {
    private int id;
    private String preview;
    private String file;

    public CRPWatchFaceInfo() {
    }

    public CRPWatchFaceInfo(int id, String preview, String file) {
        this.id = id;
        this.preview = preview;
        this.file = file;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
