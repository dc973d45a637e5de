/*
 * Pairs two status enums with two int values in a plain bean that only stores and prints them.
 * Both enum fields start null and both ints start at 0 until set, and no method checks one field
 * against another.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.EFatigueStatus;

public class FatigueData {
    private EFatigueStatus fatigueState;
    private EDeviceStatus deviceState;
    private int progress;
    private int value;

    public EFatigueStatus getFatigueState() {
        return fatigueState;
    }

    public void setFatigueState(EFatigueStatus fatigueState) {
        this.fatigueState = fatigueState;
    }

    public EDeviceStatus getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(EDeviceStatus deviceState) {
        this.deviceState = deviceState;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Enum fields appear through their own toString, or as null when never set.
        return "FatigueData{" + "fatigueState=" + fatigueState + ", " + "deviceState=" + deviceState + ", " + "progress=" + progress + ", " + "value=" + value + "}";
    }
}
