/*
 * Plain record: an id, a time stamp, and the two pressure values, bigValue and minValue.
 */
package com.sdk.bluetooth.bean;

import java.io.Serializable;

/** One blood-pressure record read from the watch by index. */
public class BloodData implements Serializable {
    public int id;
    public long time_stamp;
    public int bigValue;
    public int minValue;
}
