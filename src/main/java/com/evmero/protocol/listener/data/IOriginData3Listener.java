/*
 * Extends the origin progress callbacks with four list-based deliveries: five-minute OriginData3
 * lists, half-hour summaries, HRV origin lists and SpO2 origin lists. Unlike IOriginDataListener,
 * five-minute data arrives here as a List rather than one record per call.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.model.datas.OriginData3;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.Spo2hOriginData;
import java.util.List;

public interface IOriginData3Listener extends IOriginProgressListener {
    void onOriginFiveMinuteListDataChange(List<OriginData3> originData3List);
    void onOriginHalfHourDataChange(OriginHalfHourData originHalfHourData);
    void onOriginHRVOriginListDataChange(List<HRVOriginData> hrvOriginDataList);
    void onOriginSpo2OriginListDataChange(List<Spo2hOriginData> spo2hOriginDataList);
}
