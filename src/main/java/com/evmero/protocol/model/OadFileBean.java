/*
 * Plain bean for one OAD file entry: device number, version, MD5, download URL, size and
 * description, all held as strings. The setters accept any value, including null, without checking
 * it.
 */
package com.evmero.protocol.model;

public class OadFileBean {
    private String deviceNumber;
    private String deviceVersion;
    /**
     * Holds the checksum text as given; nothing in this class computes or compares it.
     */
    private String md5;
    private String downUrl;
    /**
     * Size is stored as a String, so callers must parse it before doing arithmetic; no parsing
     * happens in this class.
     */
    private String size;
    private String des;

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    @Override
    public String toString() {
        // String concatenation prints any null field as the text null.
        return "OadFileBean{" + "deviceNumber=" + deviceNumber + ", " + "deviceVersion=" + deviceVersion + ", " + "md5=" + md5 + ", " + "downUrl=" + downUrl + ", " + "size=" + size + ", " + "des=" + des + "}";
    }
}
