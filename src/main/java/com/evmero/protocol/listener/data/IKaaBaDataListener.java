/*
 * Receives a KaaBaData object through a single change callback.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.KaaBaData;

public interface IKaaBaDataListener extends IListener {
    void onKaaBaDataChange(KaaBaData data);
}
