/*
 * Holds drink data: a start time and a wakeup time as TimeData, an int level and an allergy flag.
 * All fields start null, zero or false and are set only through setters, with no checks.
 */
package com.evmero.protocol.model.datas;

public class DrinkData {
    private TimeData drinkStartTime;
    private TimeData drinkWakeupTime;
    private int drinkLevel;
    private boolean drinkAllergy;

    public TimeData getDrinkStartTime() {
        return drinkStartTime;
    }

    /**
     * Keeps the TimeData reference it is given, so changes made to a shared object elsewhere show
     * through here.
     */
    public void setDrinkStartTime(TimeData drinkStartTime) {
        this.drinkStartTime = drinkStartTime;
    }

    public TimeData getDrinkWakeupTime() {
        return drinkWakeupTime;
    }

    public void setDrinkWakeupTime(TimeData drinkWakeupTime) {
        this.drinkWakeupTime = drinkWakeupTime;
    }

    public int getDrinkLevel() {
        return drinkLevel;
    }

    public void setDrinkLevel(int drinkLevel) {
        this.drinkLevel = drinkLevel;
    }

    public boolean isDrinkAllergy() {
        return drinkAllergy;
    }

    public void setDrinkAllergy(boolean drinkAllergy) {
        this.drinkAllergy = drinkAllergy;
    }

    @Override
    public String toString() {
        return "DrinkData{" + "drinkStartTime=" + drinkStartTime + ", " + "drinkWakeupTime=" + drinkWakeupTime + ", " + "drinkLevel=" + drinkLevel + ", " + "drinkAllergy=" + drinkAllergy + "}";
    }
}
