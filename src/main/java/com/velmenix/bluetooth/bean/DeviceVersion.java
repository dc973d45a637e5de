/*
 * Holds a device's model name, subcode, version number, object type and MD5 string as plain fields
 * with getters and setters, with no parsing or JSON output of its own.
 */
package com.velmenix.bluetooth.bean;

public class DeviceVersion {
    private String model;
    private int subcode;
    private int ver;
    private int objectType;
    private String md5;


    public String getModel() {
        return model;
    }

    public void setSubcode(int subcode) {
        this.subcode = subcode;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getSubcode() {
        return subcode;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getVer() {
        return ver;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public int getObjectType() {
        return objectType;
    }

    public String getMd5() {
        return md5;
    }

    @Override
    public String toString() {
        // The text labels the class as DeviceVersionBean and the objectType field as object, so
        // log output shows those names rather than the field names.
        return "DeviceVersionBean{" +
                "model='" + model + '\'' +
                ", subcode=" + subcode +
                ", ver=" + ver +
                ", object=" + objectType +
                ", md5='" + md5 + '\'' +
                '}';
    }
}
