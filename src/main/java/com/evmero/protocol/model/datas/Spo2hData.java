/*
 * Holds a live reading as two status enums, an int value, a checking flag with progress, and a
 * rate value. All are null, 0 or false after the default constructor until setters fill them.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.ESPO2HStatus;

public class Spo2hData {
    private ESPO2HStatus spState;
    private EDeviceStatus deviceState;
    private int value;
    /**
     * checking and checkingProgress are separate fields and nothing here ties them together, so a
     * reader may see progress while checking is false.
     */
    private boolean checking;
    private int checkingProgress;
    /**
     * rateValue is an int independent of value; neither is range-checked.
     */
    private int rateValue;

    public ESPO2HStatus getSpState() {
        return spState;
    }

    public void setSpState(ESPO2HStatus spState) {
        this.spState = spState;
    }

    public EDeviceStatus getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(EDeviceStatus deviceState) {
        this.deviceState = deviceState;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isChecking() {
        return checking;
    }

    public void setChecking(boolean checking) {
        this.checking = checking;
    }

    public int getCheckingProgress() {
        return checkingProgress;
    }

    public void setCheckingProgress(int checkingProgress) {
        this.checkingProgress = checkingProgress;
    }

    public int getRateValue() {
        return rateValue;
    }

    public void setRateValue(int rateValue) {
        this.rateValue = rateValue;
    }

    @Override
    public String toString() {
        return "Spo2hData{" + "spState=" + spState + ", " + "deviceState=" + deviceState + ", " + "value=" + value + ", " + "checking=" + checking + ", " + "checkingProgress=" + checkingProgress + ", " + "rateValue=" + rateValue + "}";
    }
}
