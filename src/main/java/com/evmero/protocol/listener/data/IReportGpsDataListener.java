/*
 * Receives ReportGpsLatLongData. Its method name matches IAppReportGpsDataListener's, which takes
 * ReportGpsData instead.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.ReportGpsLatLongData;

public interface IReportGpsDataListener extends IListener {
    void onReportGpsDataDataChange(ReportGpsLatLongData data);
}
