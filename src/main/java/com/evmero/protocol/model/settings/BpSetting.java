/*
 * Holds high and low int values plus two boolean flags, openPrivateModel and angioCheck, as a
 * mutable bean.
 */
package com.evmero.protocol.model.settings;

public class BpSetting {
    private int high;
    private int low;
    private boolean openPrivateModel;
    private boolean angioCheck;

    public BpSetting() {
    }

    /**
     * Sets only high and low; both flags stay false until their setters run.
     */
    public BpSetting(int high, int low) {
        this.high = high;
        this.low = low;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getLow() {
        return low;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public boolean isOpenPrivateModel() {
        return openPrivateModel;
    }

    public void setOpenPrivateModel(boolean openPrivateModel) {
        this.openPrivateModel = openPrivateModel;
    }

    /**
     * Reads angioCheck; callers must use this exact lowercase name.
     */
    public boolean isangiocheck() {
        return angioCheck;
    }

    public void setAngioCheck(boolean angioCheck) {
        this.angioCheck = angioCheck;
    }

    @Override
    public String toString() {
        // Prints all four fields; a default instance shows 0 and false.
        return "BpSetting{" + "high=" + high + ", " + "low=" + low + ", " + "openPrivateModel=" + openPrivateModel + ", " + "angioCheck=" + angioCheck + "}";
    }
}
