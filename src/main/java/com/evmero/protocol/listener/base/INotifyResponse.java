/*
 * Callback that hands one integer notify state to the implementer.
 */
package com.evmero.protocol.listener.base;

public interface INotifyResponse {
    void notifyState(int state);
}
