/*
 * Pairs one EMultiAlarmOprate value with a list of TextAlarm2Setting entries, and those two fields
 * are the whole content of this holder.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EMultiAlarmOprate;
import com.evmero.protocol.model.settings.TextAlarm2Setting;
import java.util.List;

public class TextAlarmData {
    private EMultiAlarmOprate oprate;
    /**
     * The list is stored and returned by reference, with no copy or null check. A caller that adds
     * to the returned list changes this object, and the field is null after the no-argument
     * constructor.
     */
    private List<TextAlarm2Setting> textAlarm2SettingList;

    public TextAlarmData() {
    }

    public TextAlarmData(EMultiAlarmOprate oprate, List<TextAlarm2Setting> textAlarm2SettingList) {
        this.oprate = oprate;
        this.textAlarm2SettingList = textAlarm2SettingList;
    }

    public EMultiAlarmOprate getOprate() {
        return oprate;
    }

    public void setOprate(EMultiAlarmOprate oprate) {
        this.oprate = oprate;
    }

    public List<TextAlarm2Setting> getTextAlarm2SettingList() {
        return textAlarm2SettingList;
    }

    public void setTextAlarm2SettingList(List<TextAlarm2Setting> textAlarm2SettingList) {
        this.textAlarm2SettingList = textAlarm2SettingList;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, which in turn calls each entry's toString.
        return "TextAlarmData{" + "oprate=" + oprate + ", " + "textAlarm2SettingList=" + textAlarm2SettingList + "}";
    }
}
