/*
 * Repeats the origin progress callbacks instead of extending IOriginProgressListener. It delivers
 * SpO2 origin data one Spo2hOriginData record at a time.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.Spo2hOriginData;

public interface ISpo2hOriginDataListener extends IListener {
    void onReadOriginProgressDetail(int day, String date, int allPackage, int currentPackage);
    void onReadOriginProgress(float progress);
    void onReadOriginComplete();
    void onSpo2hOriginListener(Spo2hOriginData spo2hOriginData);
}
