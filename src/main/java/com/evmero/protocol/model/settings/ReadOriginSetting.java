/*
 * Carries the parameters of one stored-data read as values fixed at construction, with no setters.
 * Each longer constructor chains to the shorter one and sets one more field, so any argument left
 * out keeps its default: position 1, readOneDay false, watchday 3.
 */
package com.evmero.protocol.model.settings;

/** Which stored day to read (0 = today), from which package, whether only that day, of how many days. */
public class ReadOriginSetting {
    private int day;
    private int position = 1;
    private boolean readOneDay;
    /**
     * The default of 3 holds for every constructor except the four-argument one.
     */
    private int watchday = 3;

    public ReadOriginSetting(int day) {
        this.day = day;
    }

    public ReadOriginSetting(int day, int position) {
        this(day);
        this.position = position;
    }

    public ReadOriginSetting(int day, int position, boolean readOneDay) {
        this(day, position);
        this.readOneDay = readOneDay;
    }

    public ReadOriginSetting(int day, int position, boolean readOneDay, int watchday) {
        this(day, position, readOneDay);
        this.watchday = watchday;
    }

    public int getDay() {
        return day;
    }

    public int getPosition() {
        return position;
    }

    public boolean isReadOneDay() {
        return readOneDay;
    }

    public int getWatchday() {
        return watchday;
    }
}
