/*
 * Plain holder for one contact's fields. It has an empty constructor for filling by setters or
 * from JSON, and a full one for building in code.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * A quick contact sent to the watch: its place in the list, photo, name, number and the watch
 * (MAC) it belongs to. Stored as JSON.
 */
public class QuickContactBean {

    private int orderId;
    private String photoUri;
    private String name;
    private String phoneNum;
    private String mac;

    public QuickContactBean() {
    }

    /**
     * Takes the fields in declaration order; nothing is checked or trimmed.
     */
    public QuickContactBean(int orderId, String photoUri, String name, String phoneNum, String mac) {
        this.orderId = orderId;
        this.photoUri = photoUri;
        this.name = name;
        this.phoneNum = phoneNum;
        this.mac = mac;
    }

    public int getOrderId() { return orderId; }
    public void setOrderId(int orderId) { this.orderId = orderId; }
    public String getPhotoUri() { return photoUri; }
    public void setPhotoUri(String photoUri) { this.photoUri = photoUri; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhoneNum() { return phoneNum; }
    public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }

    @Override
    public String toString() {
        // Name and number joined by a space; a null field prints as "null".
        return name + " " + phoneNum;
    }
}
