/*
 * Reports a sport-model origin read: float progress, completion, one head record and lists of item
 * records. Unlike IOriginProgressListener, it has no per-package detail callback.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.SportModelOriginHeadData;
import com.evmero.protocol.model.datas.SportModelOriginItemData;
import java.util.List;

public interface ISportModelOriginListener extends IListener {
    void onReadOriginProgress(float progress);
    void onReadOriginComplete();
    void onHeadChangeListListener(SportModelOriginHeadData head);
    void onItemChangeListListener(List<SportModelOriginItemData> items);
}
