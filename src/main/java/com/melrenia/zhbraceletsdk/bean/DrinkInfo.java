/*
 * Mutable holder that starts empty and is filled through setters, each of which stores its value
 * unchecked; times and period that were never set read as 0.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * Drink reminder: from start to end time every period minutes; a reminder the app sets is on.
 */
public class DrinkInfo {
    private int drinkStartHour;
    private int drinkStartMin;
    private int drinkEndHour;
    private int drinkEndMin;
    /**
     * For example, 8:00 to 22:00 every 60 minutes is setDrinkStartHour(8), setDrinkStartMin(0),
     * setDrinkEndHour(22), setDrinkEndMin(0), setDrinkPeriod(60).
     */
    private int drinkPeriod;
    /**
     * Starts true and has no setter, so every instance reports enabled through getDrinkEnable.
     */
    private boolean drinkEnable = true;

    public int getDrinkStartHour() {
        return drinkStartHour;
    }

    public void setDrinkStartHour(int drinkStartHour) {
        this.drinkStartHour = drinkStartHour;
    }

    public int getDrinkStartMin() {
        return drinkStartMin;
    }

    public void setDrinkStartMin(int drinkStartMin) {
        this.drinkStartMin = drinkStartMin;
    }

    public int getDrinkEndHour() {
        return drinkEndHour;
    }

    public void setDrinkEndHour(int drinkEndHour) {
        this.drinkEndHour = drinkEndHour;
    }

    public int getDrinkEndMin() {
        return drinkEndMin;
    }

    public void setDrinkEndMin(int drinkEndMin) {
        this.drinkEndMin = drinkEndMin;
    }

    public int getDrinkPeriod() {
        return drinkPeriod;
    }

    public void setDrinkPeriod(int drinkPeriod) {
        this.drinkPeriod = drinkPeriod;
    }

    public boolean getDrinkEnable() {
        return drinkEnable;
    }
}
