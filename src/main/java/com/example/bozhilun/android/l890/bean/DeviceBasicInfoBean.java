/*
 * Holds the watch's firmware version as a mutable string, which is null until setVersion is
 * called.
 */
package com.example.bozhilun.android.l890.bean;

/**
 * The watch's basic information: its firmware version.
 */
public class DeviceBasicInfoBean {
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
