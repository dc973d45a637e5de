/*
 * Callback contract for three link events; ConnectorNotifier calls these on every listener in its
 * list.
 */
package com.melrenia.zhbraceletsdk.linstener;

/**
 * The bracelet link: ready (notifications on), lost, or could not be made.
 */
public interface ConnectorListener {

    void onConnect();

    void onDisconnect();

    void onConnectFailed();
}
