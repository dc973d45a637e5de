/*
 * Carries a sport-mode state as two enum values and an int sportModeType. It has no constructor
 * besides Java's default one, so it is filled only through setters; both enums start null and
 * sportModeType starts at 0.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ECheckWear;
import com.evmero.protocol.model.enums.ESportModelStateStauts;

public class SportModelStateData {
    private ECheckWear oprateStauts;
    private ESportModelStateStauts deviceStauts;
    private int sportModeType;

    public ECheckWear getOprateStauts() {
        return oprateStauts;
    }

    public void setOprateStauts(ECheckWear oprateStauts) {
        this.oprateStauts = oprateStauts;
    }

    public ESportModelStateStauts getDeviceStauts() {
        return deviceStauts;
    }

    public void setDeviceStauts(ESportModelStateStauts deviceStauts) {
        this.deviceStauts = deviceStauts;
    }

    public int getSportModeType() {
        return sportModeType;
    }

    public void setSportModeType(int sportModeType) {
        this.sportModeType = sportModeType;
    }

    @Override
    public String toString() {
        // Each enum prints through its own toString, so an unset one shows as null.
        return "SportModelStateData{" + "oprateStauts=" + oprateStauts + ", " + "deviceStauts=" + deviceStauts + ", " + "sportModeType=" + sportModeType + "}";
    }
}
