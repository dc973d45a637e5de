/*
 * Holds one home-screen tile: a category enum, the integer item type that the adapter uses as its
 * view type, an empty flag, and either a display string or a float value. The string constructor
 * leaves the float at 0. The float constructor leaves the string at "", and the adapter's sport
 * tile uses that empty string to choose which one to display.
 */
package com.example.bozhilun.android.b31.model;

public class NewUIBean {
    /**
     * 类别
     */
    private EnumItemBean enumItemBean;
    /**
     * 类型
     */
    private int itemType;

    /**
     * Has a getter but no setter, so it can only be set through the float constructor.
     */
    private float value;

    public float getValue() {
        return value;
    }

    /**
     * 值
     */
    private String beanValue = "";
    /**
     * 是否为空
     */
    private boolean isEmpty;


    /**
     * beanValue is stored as passed, so a null here replaces the "" default.
     */
    public NewUIBean(EnumItemBean enumItemBean , int itemType , String beanValue , boolean isEmpty){
        this.enumItemBean = enumItemBean;
        this.itemType = itemType;
        this.beanValue = beanValue;
        this.isEmpty = isEmpty;
    }

    public NewUIBean(EnumItemBean enumItemBean , int itemType , float value , boolean isEmpty){
        this.enumItemBean = enumItemBean;
        this.itemType = itemType;
        this.value = value;
        this.isEmpty = isEmpty;
    }

    /**
     * The enum order does not match the item type numbers; the type is always passed separately
     * and never derived from the enum.
     */
    public enum EnumItemBean {
        ITEM_BLOOD,
        ITEM_HEART,
        ITEM_SLEEP,
        ITEM_SPO2,
        ITEM_HRV,
        ITEM_SPORT,
        ITEM_WOMEN,
        ITEM_TEMP,
        ITEM_WATER,//水分
        ITEM_FAT,//脂肪
        ITEM_UV//紫外线
    }

    public EnumItemBean getEnumItemBean() {
        return enumItemBean;
    }

    public void setEnumItemBean(EnumItemBean enumItemBean) {
        this.enumItemBean = enumItemBean;
    }

    public String getBeanValue() {
        return beanValue;
    }

    public void setBeanValue(String beanValue) {
        this.beanValue = beanValue;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The float value is not included in this output.
     */
    @Override
    public String toString() {
        return "NewUIBean{" +
                "enumItemBean=" + enumItemBean +
                ", itemType=" + itemType +
                ", beanValue='" + beanValue + '\'' +
                ", isEmpty=" + isEmpty +
                '}';
    }


}
