/*
 * Carries one alarm between the watch, the alarm screens and the L890 link. All fields are
 * primitives and the class is Serializable, so the bean can travel in an Intent extra. No
 * serialVersionUID is declared, so adding or removing fields changes its computed serial identity.
 * Besides getters and setters, it renders its repeat days through KeptAlarm and rebuilds itself as
 * a YakAlarmBean2.
 */
package com.example.bozhilun.android.yak.bean;

import android.content.Context;

import com.example.bozhilun.android.l890.bean.YakAlarmBean2;
import com.example.bozhilun.android.util.KeptAlarm;

import java.io.Serializable;

/**
 * One alarm of a YAK watch: id, type, time, on/off and the repeat days.
 */
public class YakAlarmBean implements Serializable {
    private int id;
    private int alarmType;
    private int hour;
    private int minute;
    /**
     * Master on/off switch, separate from the repeat days.
     */
    private boolean open;
    private boolean openMonday;
    private boolean openTuesday;
    private boolean openWednesday;
    private boolean openThursday;
    private boolean openFriday;
    private boolean openSaturday;
    private boolean openSunday;
    /**
     * Set only by the watch-order constructor: it has a getter but no setter, so an alarm built
     * empty keeps 0.
     */
    private int interval;

    /**
     * All fields start at 0 or false: hour 0, minute 0, switched off, no repeat days.
     */
    public YakAlarmBean() {
    }

    /** As the watch reports an alarm: the repeat days from Sunday back to Monday, then the interval byte. */
    public YakAlarmBean(int id, int alarmType, boolean open, int hour, int minute, boolean openSunday,
                        boolean openSaturday, boolean openFriday, boolean openThursday, boolean openWednesday,
                        boolean openTuesday, boolean openMonday, int interval) {
        this.id = id;
        this.alarmType = alarmType;
        this.open = open;
        this.hour = hour;
        this.minute = minute;
        this.openSunday = openSunday;
        this.openSaturday = openSaturday;
        this.openFriday = openFriday;
        this.openThursday = openThursday;
        this.openWednesday = openWednesday;
        this.openTuesday = openTuesday;
        this.openMonday = openMonday;
        this.interval = interval;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isOpenMonday() {
        return openMonday;
    }

    public void setOpenMonday(boolean openMonday) {
        this.openMonday = openMonday;
    }

    public boolean isOpenTuesday() {
        return openTuesday;
    }

    public void setOpenTuesday(boolean openTuesday) {
        this.openTuesday = openTuesday;
    }

    public boolean isOpenWednesday() {
        return openWednesday;
    }

    public void setOpenWednesday(boolean openWednesday) {
        this.openWednesday = openWednesday;
    }

    public boolean isOpenThursday() {
        return openThursday;
    }

    public void setOpenThursday(boolean openThursday) {
        this.openThursday = openThursday;
    }

    public boolean isOpenFriday() {
        return openFriday;
    }

    public void setOpenFriday(boolean openFriday) {
        this.openFriday = openFriday;
    }

    public boolean isOpenSaturday() {
        return openSaturday;
    }

    public void setOpenSaturday(boolean openSaturday) {
        this.openSaturday = openSaturday;
    }

    public boolean isOpenSunday() {
        return openSunday;
    }

    public void setOpenSunday(boolean openSunday) {
        this.openSunday = openSunday;
    }

    public int getInterval() {
        return interval;
    }

    /** The repeat days as the alarm lists show them ("Mon Wed"), or "Once". */
    public String showAlarmWeeks(Context context) {
        // KeptAlarm takes the days Monday first, the reverse of the watch-order constructor; the
        // time and on/off are passed too.
        return new KeptAlarm(hour, minute, open, new boolean[]{openMonday, openTuesday, openWednesday,
                openThursday, openFriday, openSaturday, openSunday}).dayText(context);
    }

    /** The same alarm as the L890 link writes it, as the alarm list hands it on. */
    public YakAlarmBean2 toL890() {
        // Arguments follow the watch order, Sunday back to Monday, with a fixed 0 in the fourth
        // place; interval is not passed on. Example: an alarm set for Monday only ends with
        // openMonday last, as true.
        return new YakAlarmBean2(id, alarmType, open, 0, hour, minute, openSunday, openSaturday, openFriday,
                openThursday, openWednesday, openTuesday, openMonday);
    }
}
