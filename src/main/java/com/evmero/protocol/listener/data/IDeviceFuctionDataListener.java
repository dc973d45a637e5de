/*
 * Single callback that hands the implementer one FunctionDeviceSupportData object when it changes.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;

public interface IDeviceFuctionDataListener extends IListener {
    void onFunctionSupportDataChange(FunctionDeviceSupportData functionSupport);
}
