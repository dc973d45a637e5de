/*
 * Two callbacks without data, which report whether a G15 message send succeeded or failed.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IG15MessageListener extends IListener {
    void onG15MessageSendSuccess();
    void onG15MessageSendFailed();
}
