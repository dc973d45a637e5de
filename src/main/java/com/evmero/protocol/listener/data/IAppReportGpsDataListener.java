/*
 * Receives ReportGpsData through one callback whose name it shares with IReportGpsDataListener.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.ReportGpsData;

public interface IAppReportGpsDataListener extends IListener {
    void onReportGpsDataDataChange(ReportGpsData data);
}
