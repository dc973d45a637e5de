/*
 * Adds an onDataReceived entry that drops the frame unless a subclass overrides it.
 */
package com.evmero.protocol;

import com.evmero.protocol.listener.base.IListener;

/** Parsers of live state replies. */
public class BaseDataHandler extends BaseProtocol {

    public void onDataReceived(byte[] data, IListener listener) {
    }
}
