/*
 * Mutable bean carrying one status sample: fourteen int readings plus an EDeviceStatus, each with
 * a getter and setter and no derived logic. It can be built empty and filled through setters, or
 * filled in one step through the all-field constructor; both paths reach the same state because
 * the constructor only assigns. No range or null check runs anywhere, so any int the producer
 * sets, including negative values or zero, is kept as given.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EDeviceStatus;

public class EcgDetectState {
    private int stateSign;
    private int progress;
    private int time;
    /**
     * The only reference field; it may be null, which toString prints as null.
     */
    private EDeviceStatus deviceState;
    private int ppgX;
    private int ppgY;
    private int ppgZ;
    private int orgX;
    private int orgY;
    private int orgZ;
    /**
     * signValue, powerValue, redWave and redWaveInt are independent fields; nothing here links or
     * converts one into another.
     */
    private int signValue;
    private int powerValue;
    private int redWave;
    private int redWaveInt;
    private int greenWave;

    /**
     * Leaves every int at 0 and deviceState null, so a reader cannot tell an unset field from a
     * received zero.
     */
    public EcgDetectState() {
    }

    /**
     * Arguments are positional and mostly int, so swapping two of them, such as ppgX and orgX,
     * still compiles; every caller must pass them in exactly this order.
     */
    public EcgDetectState(int stateSign, int progress, int time, EDeviceStatus deviceState, int ppgX, int ppgY, int ppgZ, int orgX, int orgY, int orgZ, int signValue, int powerValue, int redWave, int redWaveInt, int greenWave) {
        this.stateSign = stateSign;
        this.progress = progress;
        this.time = time;
        this.deviceState = deviceState;
        this.ppgX = ppgX;
        this.ppgY = ppgY;
        this.ppgZ = ppgZ;
        this.orgX = orgX;
        this.orgY = orgY;
        this.orgZ = orgZ;
        this.signValue = signValue;
        this.powerValue = powerValue;
        this.redWave = redWave;
        this.redWaveInt = redWaveInt;
        this.greenWave = greenWave;
    }

    public int getStateSign() {
        return stateSign;
    }

    public void setStateSign(int stateSign) {
        this.stateSign = stateSign;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public EDeviceStatus getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(EDeviceStatus deviceState) {
        this.deviceState = deviceState;
    }

    public int getPpgX() {
        return ppgX;
    }

    public void setPpgX(int ppgX) {
        this.ppgX = ppgX;
    }

    public int getPpgY() {
        return ppgY;
    }

    public void setPpgY(int ppgY) {
        this.ppgY = ppgY;
    }

    public int getPpgZ() {
        return ppgZ;
    }

    public void setPpgZ(int ppgZ) {
        this.ppgZ = ppgZ;
    }

    public int getOrgX() {
        return orgX;
    }

    public void setOrgX(int orgX) {
        this.orgX = orgX;
    }

    public int getOrgY() {
        return orgY;
    }

    public void setOrgY(int orgY) {
        this.orgY = orgY;
    }

    public int getOrgZ() {
        return orgZ;
    }

    public void setOrgZ(int orgZ) {
        this.orgZ = orgZ;
    }

    public int getSignValue() {
        return signValue;
    }

    public void setSignValue(int signValue) {
        this.signValue = signValue;
    }

    public int getPowerValue() {
        return powerValue;
    }

    public void setPowerValue(int powerValue) {
        this.powerValue = powerValue;
    }

    public int getRedWave() {
        return redWave;
    }

    public void setRedWave(int redWave) {
        this.redWave = redWave;
    }

    public int getRedWaveInt() {
        return redWaveInt;
    }

    public void setRedWaveInt(int redWaveInt) {
        this.redWaveInt = redWaveInt;
    }

    public int getGreenWave() {
        return greenWave;
    }

    public void setGreenWave(int greenWave) {
        this.greenWave = greenWave;
    }

    @Override
    public String toString() {
        // Prints all fifteen fields in declaration order; there are no arrays or nested beans, so
        // each value appears as its plain int or enum text.
        return "EcgDetectState{" + "stateSign=" + stateSign + ", " + "progress=" + progress + ", " + "time=" + time + ", " + "deviceState=" + deviceState + ", " + "ppgX=" + ppgX + ", " + "ppgY=" + ppgY + ", " + "ppgZ=" + ppgZ + ", " + "orgX=" + orgX + ", " + "orgY=" + orgY + ", " + "orgZ=" + orgZ + ", " + "signValue=" + signValue + ", " + "powerValue=" + powerValue + ", " + "redWave=" + redWave + ", " + "redWaveInt=" + redWaveInt + ", " + "greenWave=" + greenWave + "}";
    }
}
