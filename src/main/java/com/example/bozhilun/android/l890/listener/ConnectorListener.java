/*
 * Callback for connection outcomes: connected, disconnected, or failed with an integer error code.
 */
package com.example.bozhilun.android.l890.listener;

public interface ConnectorListener {

    void onConnect();

    void onDisconnect();

    void onConnectFailed(int errorCode);
}
