/*
 * LitePal entity that keeps one alarm: its time, repeat settings, ringtone, volume and vibration,
 * snooze behaviour, and whether it is switched on. Every field is a plain bean property with no
 * checks, so ranges such as hour 0 to 23 are up to the callers. The id field is the one LitePal
 * uses for the row, which ties each object to a stored record.
 */
package com.example.bozhilun.android.event;

import org.litepal.crud.LitePalSupport;

/**
 * A phone alarm stored by AlarmClockOperate; id is the row id.
 */
public class AlarmClock extends LitePalSupport {
    /**
     * LitePal maps a field named id to the table's id column, so this value identifies the stored
     * row.
     */
    private long id;
    /**
     * Set independently of minute, with no validation, so values outside a clock's range are
     * stored as given.
     */
    private int hour;
    private int minute;
    /**
     * The repeat code and the weeks string are separate columns, and nothing here keeps them
     * consistent.
     */
    private int repeat;
    private String weeks;
    private String tag;
    /**
     * The name is for display and the url locates the sound; both are stored as given.
     */
    private String ringName;
    private String ringUrl;
    private int ringPager;
    private int volume;
    private boolean vibrate;
    private boolean nap;
    /**
     * Meaningful only when nap is true; they stay stored while snooze is off.
     */
    private int napInterval;
    private int napTimes;
    private boolean weaPrompt;
    /**
     * Switching an alarm off through this flag keeps its row and all its other settings.
     */
    private boolean onOff;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRingName() {
        return ringName;
    }

    public void setRingName(String ringName) {
        this.ringName = ringName;
    }

    public String getRingUrl() {
        return ringUrl;
    }

    public void setRingUrl(String ringUrl) {
        this.ringUrl = ringUrl;
    }

    public int getRingPager() {
        return ringPager;
    }

    public void setRingPager(int ringPager) {
        this.ringPager = ringPager;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isNap() {
        return nap;
    }

    public void setNap(boolean nap) {
        this.nap = nap;
    }

    public int getNapInterval() {
        return napInterval;
    }

    public void setNapInterval(int napInterval) {
        this.napInterval = napInterval;
    }

    public int getNapTimes() {
        return napTimes;
    }

    public void setNapTimes(int napTimes) {
        this.napTimes = napTimes;
    }

    public boolean isWeaPrompt() {
        return weaPrompt;
    }

    public void setWeaPrompt(boolean weaPrompt) {
        this.weaPrompt = weaPrompt;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }
}
