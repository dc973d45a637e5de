/*
 * Holds the OadSetting values: device address, version, test version, device number, an isOadModel
 * flag, plus isDebug and hostUrl. The five-argument constructor fills the first five, so isDebug
 * and hostUrl stay false and null until their setters run.
 */
package com.evmero.protocol.model.settings;

public class OadSetting {
    /**
     * The string fields default to null and are stored without any format check.
     */
    private String deviceAddress;
    private String deviceVersion;
    private String deviceTestVersion;
    /**
     * deviceNumber is an int, kept apart from the version strings.
     */
    private int deviceNumber;
    private boolean isOadModel;
    private boolean isDebug;
    private String hostUrl;

    public OadSetting() {
    }

    /**
     * Argument order is address, version, test version, number, flag; the three Strings can be
     * swapped without a compile error.
     */
    public OadSetting(String deviceAddress, String deviceVersion, String deviceTestVersion, int deviceNumber, boolean isOadModel) {
        this.deviceAddress = deviceAddress;
        this.deviceVersion = deviceVersion;
        this.deviceTestVersion = deviceTestVersion;
        this.deviceNumber = deviceNumber;
        this.isOadModel = isOadModel;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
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

    public boolean isOadModel() {
        return isOadModel;
    }

    public void setOadModel(boolean isOadModel) {
        this.isOadModel = isOadModel;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    @Override
    public String toString() {
        // Prints every field, including hostUrl; null strings print as null.
        return "OadSetting{" + "deviceAddress=" + deviceAddress + ", " + "deviceVersion=" + deviceVersion + ", " + "deviceTestVersion=" + deviceTestVersion + ", " + "deviceNumber=" + deviceNumber + ", " + "isOadModel=" + isOadModel + ", " + "isDebug=" + isDebug + ", " + "hostUrl=" + hostUrl + "}";
    }
}
