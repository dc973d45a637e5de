/*
 * Receives AlarmData, which pairs an EAalarmStatus with its list of alarm settings.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.AlarmData;

public interface IAlarmDataListener extends IListener {
    void onAlarmDataChangeListener(AlarmData alarmData);
}
