/*
 * Receives the id list as an int array when reading ids finishes.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IECGReadIdListener extends IListener {
    void readIdFinish(int[] idList);
}
