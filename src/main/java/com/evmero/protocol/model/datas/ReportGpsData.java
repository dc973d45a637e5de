/*
 * Holds one flag that is false until set by the one-argument constructor or setOpen, read back
 * through isOpen.
 */
package com.evmero.protocol.model.datas;

public class ReportGpsData {
    private boolean isOpen;

    public ReportGpsData() {
    }

    public ReportGpsData(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public String toString() {
        return "ReportGpsData{" + "isOpen=" + isOpen + "}";
    }
}
