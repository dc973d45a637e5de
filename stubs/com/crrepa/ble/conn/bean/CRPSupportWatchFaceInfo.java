// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn.bean;

import java.util.List;

public class CRPSupportWatchFaceInfo {
    private int displayWatchFace;
    private List<Integer> supportWatchFaceList;

    public CRPSupportWatchFaceInfo() {
    }

    public CRPSupportWatchFaceInfo(int displayWatchFace, List<Integer> supportWatchFaceList) {
        this.displayWatchFace = displayWatchFace;
        this.supportWatchFaceList = supportWatchFaceList;
    }

    public int getDisplayWatchFace() {
        return displayWatchFace;
    }

    public void setDisplayWatchFace(int displayWatchFace) {
        this.displayWatchFace = displayWatchFace;
    }

    public List<Integer> getSupportWatchFaceList() {
        return supportWatchFaceList;
    }

    public void setSupportWatchFaceList(List<Integer> supportWatchFaceList) {
        this.supportWatchFaceList = supportWatchFaceList;
    }
}
