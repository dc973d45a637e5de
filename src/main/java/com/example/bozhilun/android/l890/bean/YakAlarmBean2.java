/*
 * Holds one L890 alarm that cannot be changed after construction: id, alarm count, on/off flag,
 * type, hour, minute and a flag for each weekday. StringHelper.setAlarmAnalysis reads the weekday
 * getters to build the repeat-day bit string.
 */
package com.example.bozhilun.android.l890.bean;

/**
 * One alarm as the L890 watch keeps it: id, count, on/off, type, time and the repeat days, given
 * from Sunday back to Monday.
 */
public class YakAlarmBean2 {
    private final int id;
    private final int alarmCount;
    private final boolean open;
    private final int type;
    private final int hour;
    private final int minute;
    /**
     * The day fields follow the constructor's order and are read only through their own getters.
     */
    private final boolean openSunday;
    private final boolean openSaturday;
    private final boolean openFriday;
    private final boolean openThursday;
    private final boolean openWednesday;
    private final boolean openTuesday;
    private final boolean openMonday;

    /**
     * The seven day flags are positional and run Sunday, Saturday, Friday, Thursday, Wednesday,
     * Tuesday, Monday, backward from the usual week. A caller that lists them starting with Monday
     * turns on the wrong days. Hour and minute are stored without range checks.
     */
    public YakAlarmBean2(int id, int alarmCount, boolean open, int type, int hour, int minute,
                         boolean openSunday, boolean openSaturday, boolean openFriday, boolean openThursday,
                         boolean openWednesday, boolean openTuesday, boolean openMonday) {
        this.id = id;
        this.alarmCount = alarmCount;
        this.open = open;
        this.type = type;
        this.hour = hour;
        this.minute = minute;
        this.openSunday = openSunday;
        this.openSaturday = openSaturday;
        this.openFriday = openFriday;
        this.openThursday = openThursday;
        this.openWednesday = openWednesday;
        this.openTuesday = openTuesday;
        this.openMonday = openMonday;
    }

    public int getId() {
        return id;
    }

    public int getAlarmCount() {
        return alarmCount;
    }

    public boolean isOpen() {
        return open;
    }

    public int getType() {
        return type;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public boolean isOpenSunday() {
        return openSunday;
    }

    public boolean isOpenSaturday() {
        return openSaturday;
    }

    public boolean isOpenFriday() {
        return openFriday;
    }

    public boolean isOpenThursday() {
        return openThursday;
    }

    public boolean isOpenWednesday() {
        return openWednesday;
    }

    public boolean isOpenTuesday() {
        return openTuesday;
    }

    public boolean isOpenMonday() {
        return openMonday;
    }
}
