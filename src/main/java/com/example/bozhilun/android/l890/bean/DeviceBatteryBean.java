/*
 * Holds a battery percentage that the constructor sets once and getBattery reads.
 */
package com.example.bozhilun.android.l890.bean;

/**
 * The watch's battery level in percent.
 */
public class DeviceBatteryBean {
    private final int battery;

    public DeviceBatteryBean(int battery) {
        this.battery = battery;
    }

    public int getBattery() {
        return battery;
    }
}
