/*
 * Generic callback that receives one integer state code.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IResponseListener extends IListener {
    void response(int state);
}
