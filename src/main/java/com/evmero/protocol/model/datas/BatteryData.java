/*
 * Holds one battery level, set through the constructor or the setter; the no-argument constructor
 * leaves it at 0.
 */
package com.evmero.protocol.model.datas;

public class BatteryData {
    private int batteryLevel;

    public BatteryData() {
    }

    public BatteryData(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * No range check is made, so any int value is kept.
     */
    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    @Override
    public String toString() {
        return "BatteryData{" + "batteryLevel=" + batteryLevel + "}";
    }
}
