/*
 * Models one row in a contact list shown through the BaseRecyclerViewAdapterHelper multi-type
 * adapter. A row is either a contact with an id, photo, name and number, or an index header built
 * from just a first letter and a type. getItemType returns the stored type, and the adapter uses
 * that value to pick the layout. hasChoose carries the row's selected state between redraws.
 */
package com.example.bozhilun.android.yak.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ContactUIBean implements MultiItemEntity {

    private long contactId;
    private String photoUri;
    /**
     * The name, number and first letter start as empty strings rather than null, so rows made by
     * the shorter constructors can be concatenated or compared without a null check.
     */
    private String name = "";
    private String phoneNum = "";
    private String firstWord = "";
    /**
     * Expected to hold one of the constants below, since getItemType hands it to the adapter as
     * the view type.
     */
    private int type;

    /**
     * Starts false on every constructor and is changed only through setHasChoose.
     */
    private boolean hasChoose;

    /**
     * These five values act as adapter view types, so each must stay distinct from the others.
     */
    public static final int PARENT_NO_CHILD = 1;
    public static final int PARENT_HAS_CHILD = 2;
    public static final int CHILD_FINAL = 3;
    public static final int CHILD_NOT_FINAL = 4;
    public static final int INDEX = 5;

    public ContactUIBean() {
    }

    /**
     * Builds a header or index row; contactId stays 0, photoUri stays null and name stays empty.
     */
    public ContactUIBean(String firstWord, int type) {
        this.firstWord = firstWord;
        this.type = type;
    }

    /**
     * Leaves type at 0 and phoneNum and firstWord empty until the setters are called.
     */
    public ContactUIBean(long contactId, String photoUri, String name) {
        this.contactId = contactId;
        this.photoUri = photoUri;
        this.name = name;
    }

    public ContactUIBean(long contactId, String photoUri, String name, String phoneNum, String firstWord, int type) {
        this.contactId = contactId;
        this.photoUri = photoUri;
        this.name = name;
        this.phoneNum = phoneNum;
        this.firstWord = firstWord;
        this.type = type;

    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getFirstWord() {
        return firstWord;
    }

    public void setFirstWord(String firstWord) {
        this.firstWord = firstWord;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHasChoose() {
        return hasChoose;
    }

    public void setHasChoose(boolean hasChoose) {
        this.hasChoose = hasChoose;
    }

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public String toString() {
        return "ContactUIBean{" +
                "contactId=" + contactId +
                ", photoUri='" + photoUri + '\'' +
                ", name='" + name + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", firstWord='" + firstWord + '\'' +
                ", type=" + type +
                ", hasChoose=" + hasChoose +
                '}';
    }
}
