/*
 * Pairs an EAalarmStatus with the AlarmSetting list it applies to. Both are plain fields that
 * start as null and are filled through setters.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EAalarmStatus;
import com.evmero.protocol.model.settings.AlarmSetting;
import java.util.List;

public class AlarmData {
    private EAalarmStatus status;
    private List<AlarmSetting> alarmSettingList;

    public EAalarmStatus getStatus() {
        return status;
    }

    public void setStatus(EAalarmStatus status) {
        this.status = status;
    }

    public List<AlarmSetting> getAlarmSettingList() {
        return alarmSettingList;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through this
     * object.
     */
    public void setAlarmSettingList(List<AlarmSetting> alarmSettingList) {
        this.alarmSettingList = alarmSettingList;
    }

    @Override
    public String toString() {
        return "AlarmData{" + "status=" + status + ", " + "alarmSettingList=" + alarmSettingList + "}";
    }
}
