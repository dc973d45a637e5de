/*
 * Plain record holding an id, two time stamps and the heart-rate value.
 */
package com.sdk.bluetooth.bean;

import java.io.Serializable;

/** One heart-rate record read from the watch by index. */
public class HeartData implements Serializable {
    public int id;
    public long time_stamp;
    public long local_time_stamp;
    public int heartRate_value;
}
