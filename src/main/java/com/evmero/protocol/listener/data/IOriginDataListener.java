/*
 * Adds two callbacks to the progress callbacks: one per five-minute OriginData record and one per
 * half-hour summary.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginHalfHourData;

public interface IOriginDataListener extends IOriginProgressListener {
    void onOringinFiveMinuteDataChange(OriginData originData);
    void onOringinHalfHourDataChange(OriginHalfHourData originHalfHourData);
}
