/*
 * Receives TemptureDetectData through onDataChange, the same method name that several other
 * listeners use.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.TemptureDetectData;

public interface ITemptureDetectDataListener extends IListener {
    void onDataChange(TemptureDetectData temptureDetectData);
}
