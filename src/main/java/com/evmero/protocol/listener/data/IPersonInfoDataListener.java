/*
 * Receives only the EOprateStauts outcome of a person-info operation, with no other data.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.EOprateStauts;

public interface IPersonInfoDataListener extends IListener {
    void OnPersoninfoDataChange(EOprateStauts status);
}
