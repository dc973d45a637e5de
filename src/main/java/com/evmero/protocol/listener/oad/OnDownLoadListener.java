/*
 * Download callbacks: float progress updates and one finish call.
 */
package com.evmero.protocol.listener.oad;

public interface OnDownLoadListener {
    void onFinish();
    void onProgress(float progress);
}
