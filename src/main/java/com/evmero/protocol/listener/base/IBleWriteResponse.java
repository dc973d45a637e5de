/*
 * Callback that receives a single integer code for a write request.
 */
package com.evmero.protocol.listener.base;

public interface IBleWriteResponse {
    void onResponse(int code);
}
