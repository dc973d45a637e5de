/*
 * Built once and then only read: the constructor derives the date and total from its arguments,
 * and there are no setters.
 */
package com.evmero.protocol.model.datas;

/**
 * One night the watch kept: dated on its wake day, its line one digit per five minutes from
 * sleepDown (0 light, 1 deep, 2 awake, 3 insomnia), its sleep time the light and deep minutes.
 */
public class SleepData {
    private String date;
    private int allSleepTime;
    private String sleepLine;
    private TimeData sleepDown;
    private TimeData sleepUp;

    public SleepData(TimeData sleepDown, TimeData sleepUp, String sleepLine) {
        // getDateForDb is called first, so a null sleepUp throws NullPointerException before any
        // field is set; a null sleepLine throws in the loop below.
        this.date = sleepUp.getDateForDb();
        this.sleepDown = sleepDown;
        this.sleepUp = sleepUp;
        this.sleepLine = sleepLine;
        // Each '0' or '1' adds 5 and every other character adds nothing: "00112" gives 20 minutes,
        // and an empty line gives 0.
        for (char c : sleepLine.toCharArray()) {
            if (c == '0' || c == '1') allSleepTime += 5;
        }
    }

    public String getDate() {
        return date;
    }

    public int getAllSleepTime() {
        return allSleepTime;
    }

    public String getSleepLine() {
        return sleepLine;
    }

    public TimeData getSleepDown() {
        return sleepDown;
    }

    public TimeData getSleepUp() {
        return sleepUp;
    }
}
