/*
 * Callback for a reset request; MessageManager always passes true, once per request.
 */
package com.example.bozhilun.android.l890.listener;

public interface ResetWatchListener {
    void onResult(boolean isSuccess);
}
