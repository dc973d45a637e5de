/*
 * Read-only snapshot of one device report: all six values are set once through the constructor and
 * exposed only by getters, so a new report needs a new object.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * Device information the watch reports (command 8).
 */
public class DeviceInfo {
    /**
     * No range is enforced on the battery value.
     */
    private int deviceBattery;
    private int deviceType;
    /**
     * The version arrives twice, as a number and as a display name, and both are kept exactly as
     * the constructor receives them.
     */
    private int deviceVersionNumber;
    private String deviceVersionName;
    private int devicePlatformType;
    private boolean supportDonotDisturb;

    public DeviceInfo(int deviceBattery, int deviceType, int deviceVersionNumber, String deviceVersionName, int devicePlatformType, boolean supportDonotDisturb) {
        this.deviceBattery = deviceBattery;
        this.deviceType = deviceType;
        this.deviceVersionNumber = deviceVersionNumber;
        this.deviceVersionName = deviceVersionName;
        this.devicePlatformType = devicePlatformType;
        this.supportDonotDisturb = supportDonotDisturb;
    }

    public int getDeviceBattery() {
        return deviceBattery;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getDeviceVersionNumber() {
        return deviceVersionNumber;
    }

    public String getDeviceVersionName() {
        return deviceVersionName;
    }

    public int getDevicePlatformType() {
        return devicePlatformType;
    }

    public boolean isSupportDonotDisturb() {
        return supportDonotDisturb;
    }
}
