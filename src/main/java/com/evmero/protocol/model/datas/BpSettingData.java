/*
 * Carries a blood-pressure setting: an EBPStatus, an EBPDetectModel, high and low pressures, and
 * two angio-adjuster fields. The four-argument constructor fills only status, model and the
 * pressures, so angioAdjusterProgress stays 0 and angioAdjuster stays false until their setters
 * run. No value is checked, so the low pressure may exceed the high one.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.EBPStatus;

public class BpSettingData {
    private EBPStatus status;
    private EBPDetectModel model;
    private int highPressure;
    private int lowPressure;
    private int angioAdjusterProgress;
    private boolean angioAdjuster;

    /**
     * Leaves both enums null and all numeric fields at zero.
     */
    public BpSettingData() {
    }

    /**
     * Example: new BpSettingData(s, m, 120, 80) gives highPressure 120, lowPressure 80, progress 0
     * and angioAdjuster false.
     */
    public BpSettingData(EBPStatus status, EBPDetectModel model, int highPressure, int lowPressure) {
        this.status = status;
        this.model = model;
        this.highPressure = highPressure;
        this.lowPressure = lowPressure;
    }

    public EBPStatus getStatus() {
        return status;
    }

    public void setStatus(EBPStatus status) {
        this.status = status;
    }

    public EBPDetectModel getModel() {
        return model;
    }

    public void setModel(EBPDetectModel model) {
        this.model = model;
    }

    public int getHighPressure() {
        return highPressure;
    }

    public void setHighPressure(int highPressure) {
        this.highPressure = highPressure;
    }

    public int getLowPressure() {
        return lowPressure;
    }

    public void setLowPressure(int lowPressure) {
        this.lowPressure = lowPressure;
    }

    /**
     * Stays at 0 after either constructor until its setter is called.
     */
    public int getAngioAdjusterProgress() {
        return angioAdjusterProgress;
    }

    public void setAngioAdjusterProgress(int angioAdjusterProgress) {
        this.angioAdjusterProgress = angioAdjusterProgress;
    }

    public boolean isAngioAdjuster() {
        return angioAdjuster;
    }

    /**
     * Independent of the progress value; setting one does not change the other.
     */
    public void setAngioAdjuster(boolean angioAdjuster) {
        this.angioAdjuster = angioAdjuster;
    }

    @Override
    public String toString() {
        return "BpSettingData{" + "status=" + status + ", " + "model=" + model + ", " + "highPressure=" + highPressure + ", " + "lowPressure=" + lowPressure + ", " + "angioAdjusterProgress=" + angioAdjusterProgress + ", " + "angioAdjuster=" + angioAdjuster + "}";
    }
}
