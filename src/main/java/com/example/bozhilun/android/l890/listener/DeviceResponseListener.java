/*
 * Acknowledgement callback; MessageManager passes true only when the reply's status byte equals 1.
 */
package com.example.bozhilun.android.l890.listener;

public interface DeviceResponseListener {
    void onResponse(boolean isResponse);
}
