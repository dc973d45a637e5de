/*
 * Receives CheckWearData with its ECheckWear status and whether wear detection is open.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.CheckWearData;

public interface ICheckWearDataListener extends IListener {
    void onCheckWearDataChange(CheckWearData checkWearData);
}
