/*
 * Reports a UI update's lifecycle: start, block progress with a percent, and success or failure
 * with an EUiUpdateError. Separate callbacks cover the start, progress and finish of cache
 * clearing.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.EUiUpdateError;

public interface IUiUpdateListener extends IListener {
    void onUiUpdateStart();
    void onUiUpdateProgress(int currentBlock, int allBlock, int progress);
    void onUiUpdateSuccess();
    void onUiUpdateFail(EUiUpdateError error);
    void onStartClearCache(int total);
    void onClearCacheProgress(int progress, int total, int percent);
    void onFinishClearCache();
}
