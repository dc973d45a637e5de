/*
 * Receives the new MTU length, in bytes, after it changes.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IMtuChangeListener extends IListener {
    void onChangeMtuLength(int mtuLength);
}
