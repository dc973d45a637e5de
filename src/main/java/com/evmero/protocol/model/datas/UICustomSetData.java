/*
 * Describes a custom watch-face layout: whether the default UI is used, where the time sits, which
 * element types show above and below it, and a colour held in one int. The class only stores these
 * values; nothing ties the element types to the position or checks the colour value.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;

public class UICustomSetData {
    /**
     * The flag keeps the spelling defalutUI, which also shapes the accessor names isDefalutUI and
     * setDefalutUI.
     */
    private boolean defalutUI;
    private EWatchUIElementPosition timePosition;
    private EWatchUIElementType upTimeType;
    private EWatchUIElementType downTimeType;
    /**
     * Stored and printed as a plain decimal int, so toString shows a value like 16711680 rather
     * than any hex form.
     */
    private int color888;

    public UICustomSetData() {
    }

    /**
     * Arguments go to fields in order. upTimeType and downTimeType share a type, so swapping them
     * compiles without complaint.
     */
    public UICustomSetData(boolean defalutUI, EWatchUIElementPosition timePosition, EWatchUIElementType upTimeType, EWatchUIElementType downTimeType, int color888) {
        this.defalutUI = defalutUI;
        this.timePosition = timePosition;
        this.upTimeType = upTimeType;
        this.downTimeType = downTimeType;
        this.color888 = color888;
    }

    public boolean isDefalutUI() {
        return defalutUI;
    }

    public void setDefalutUI(boolean defalutUI) {
        this.defalutUI = defalutUI;
    }

    public EWatchUIElementPosition getTimePosition() {
        return timePosition;
    }

    public void setTimePosition(EWatchUIElementPosition timePosition) {
        this.timePosition = timePosition;
    }

    public EWatchUIElementType getUpTimeType() {
        return upTimeType;
    }

    public void setUpTimeType(EWatchUIElementType upTimeType) {
        this.upTimeType = upTimeType;
    }

    public EWatchUIElementType getDownTimeType() {
        return downTimeType;
    }

    public void setDownTimeType(EWatchUIElementType downTimeType) {
        this.downTimeType = downTimeType;
    }

    public int getColor888() {
        return color888;
    }

    public void setColor888(int color888) {
        this.color888 = color888;
    }

    @Override
    public String toString() {
        return "UICustomSetData{" + "defalutUI=" + defalutUI + ", " + "timePosition=" + timePosition + ", " + "upTimeType=" + upTimeType + ", " + "downTimeType=" + downTimeType + ", " + "color888=" + color888 + "}";
    }
}
