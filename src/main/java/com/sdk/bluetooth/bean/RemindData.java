/*
 * Plain record of a reminder: id, type, hour and minute, week bits, a set result and its text.
 */
package com.sdk.bluetooth.bean;

import java.io.Serializable;

/** One reminder read from the watch; remind_week holds seven day bits. */
public class RemindData implements Serializable {
    public int remind_id;
    public int remind_type;
    public int remind_time_hours;
    public int remind_time_minutes;
    public String remind_week;
    public int remind_set_ok;
    public String remind_text;
}
