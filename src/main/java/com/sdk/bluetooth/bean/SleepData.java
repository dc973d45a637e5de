/*
 * Plain record: an id, two time stamps and a one-byte sleep type.
 */
package com.sdk.bluetooth.bean;

import java.io.Serializable;

/** One sleep record read from the watch by index. */
public class SleepData implements Serializable {
    public int sleep_id;
    public long sleep_time_stamp;
    public long sleep_local_time_stamp;
    public byte sleep_type;
}
