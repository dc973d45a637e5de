/*
 * Holds one temperature reading with its packet position: allPackage and currentPackage, a
 * TimeData timestamp, a fromApp flag and two float readings. It is a plain holder with no check
 * tying currentPackage to allPackage or keeping the floats in any range.
 */
package com.evmero.protocol.model.datas;

public class TemptureData {
    private int allPackage;
    private int currentPackage;
    /**
     * The m prefix carries into the accessor names getmTime and setmTime. The TimeData is stored
     * by reference, so changes made through another holder of the same object show here too.
     */
    private TimeData mTime;
    private boolean fromApp;
    private float temptureBody;
    private float temptureEnvir;

    public TemptureData() {
    }

    /**
     * Assigns fields in parameter order. temptureBody and temptureEnvir are adjacent floats, so
     * swapping them compiles without complaint.
     */
    public TemptureData(int allPackage, int currentPackage, TimeData mTime, boolean fromApp, float temptureBody, float temptureEnvir) {
        this.allPackage = allPackage;
        this.currentPackage = currentPackage;
        this.mTime = mTime;
        this.fromApp = fromApp;
        this.temptureBody = temptureBody;
        this.temptureEnvir = temptureEnvir;
    }

    public int getAllPackage() {
        return allPackage;
    }

    public void setAllPackage(int allPackage) {
        this.allPackage = allPackage;
    }

    public int getCurrentPackage() {
        return currentPackage;
    }

    public void setCurrentPackage(int currentPackage) {
        this.currentPackage = currentPackage;
    }

    public TimeData getmTime() {
        return mTime;
    }

    public void setmTime(TimeData mTime) {
        this.mTime = mTime;
    }

    public boolean isFromApp() {
        return fromApp;
    }

    public void setFromApp(boolean fromApp) {
        this.fromApp = fromApp;
    }

    public float getTemptureBody() {
        return temptureBody;
    }

    public void setTemptureBody(float temptureBody) {
        this.temptureBody = temptureBody;
    }

    public float getTemptureEnvir() {
        return temptureEnvir;
    }

    public void setTemptureEnvir(float temptureEnvir) {
        this.temptureEnvir = temptureEnvir;
    }

    @Override
    public String toString() {
        // mTime prints as yyyy-MM-dd HH:mm:ss through TimeData.toString, or as null if unset.
        return "TemptureData{" + "allPackage=" + allPackage + ", " + "currentPackage=" + currentPackage + ", " + "mTime=" + mTime + ", " + "fromApp=" + fromApp + ", " + "temptureBody=" + temptureBody + ", " + "temptureEnvir=" + temptureEnvir + "}";
    }
}
