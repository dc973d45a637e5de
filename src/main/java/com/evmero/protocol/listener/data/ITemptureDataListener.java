/*
 * Carries its own copy of the origin progress callbacks and delivers temperature records as a List
 * of TemptureData in one call.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.TemptureData;
import java.util.List;

public interface ITemptureDataListener extends IListener {
    void onReadOriginProgressDetail(int day, String date, int allPackage, int currentPackage);
    void onReadOriginProgress(float progress);
    void onReadOriginComplete();
    void onTemptureDataListDataChange(List<TemptureData> temptureDataList);
}
