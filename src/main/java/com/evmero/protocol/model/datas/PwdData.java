/*
 * Collects device details in one bean: an operation status, two version strings, a device number,
 * a drink-data flag and the states of three functions. Only the default constructor exists, so
 * every field starts null, 0 or false and is filled one at a time through setters.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.EOprateStauts;

public class PwdData {
    private EOprateStauts status;
    private String deviceVersion;
    private String deviceTestVersion;
    private int deviceNumber;
    private boolean haveDrinkData;
    /**
     * The three function states are EFunctionStatus values rather than booleans, so each can also
     * be null when never set, beyond whatever constants the enum defines.
     */
    private EFunctionStatus openNightTurnWriste;
    private EFunctionStatus findPhoneFunction;
    private EFunctionStatus wearDetectFunction;

    public EOprateStauts getStatus() {
        return status;
    }

    public void setStatus(EOprateStauts status) {
        this.status = status;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getDeviceTestVersion() {
        return deviceTestVersion;
    }

    public void setDeviceTestVersion(String deviceTestVersion) {
        this.deviceTestVersion = deviceTestVersion;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    /**
     * haveDrinkData is a plain boolean, so false means either reported absent or never set.
     */
    public boolean isHaveDrinkData() {
        return haveDrinkData;
    }

    public void setHaveDrinkData(boolean haveDrinkData) {
        this.haveDrinkData = haveDrinkData;
    }

    /**
     * Despite the is prefix, this returns the EFunctionStatus value, not a boolean. java.beans
     * introspection recognises an isX read method only when it returns boolean, so it will not
     * pair this with setOpenNightTurnWriste.
     */
    public EFunctionStatus isOpenNightTurnWriste() {
        return openNightTurnWriste;
    }

    public void setOpenNightTurnWriste(EFunctionStatus openNightTurnWriste) {
        this.openNightTurnWriste = openNightTurnWriste;
    }

    public EFunctionStatus getFindPhoneFunction() {
        return findPhoneFunction;
    }

    public void setFindPhoneFunction(EFunctionStatus findPhoneFunction) {
        this.findPhoneFunction = findPhoneFunction;
    }

    public EFunctionStatus getWearDetectFunction() {
        return wearDetectFunction;
    }

    public void setWearDetectFunction(EFunctionStatus wearDetectFunction) {
        this.wearDetectFunction = wearDetectFunction;
    }

    @Override
    public String toString() {
        return "PwdData{" + "status=" + status + ", " + "deviceVersion=" + deviceVersion + ", " + "deviceTestVersion=" + deviceTestVersion + ", " + "deviceNumber=" + deviceNumber + ", " + "haveDrinkData=" + haveDrinkData + ", " + "openNightTurnWriste=" + openNightTurnWriste + ", " + "findPhoneFunction=" + findPhoneFunction + ", " + "wearDetectFunction=" + wearDetectFunction + "}";
    }
}
