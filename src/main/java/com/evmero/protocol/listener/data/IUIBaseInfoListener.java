/*
 * Untyped base UI info callback; implementers must cast the Object themselves.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IUIBaseInfoListener extends IListener {
    void onBaseUiInfo(Object uiData);
}
