/*
 * Static fan-out of the three link events to a listener list, walked in the list's order.
 */
package com.melrenia.zhbraceletsdk.service;

import com.melrenia.zhbraceletsdk.linstener.ConnectorListener;

import java.util.ArrayList;

/**
 * Tells every ConnectorListener about the link, in list order.
 */
class ConnectorNotifier {

    static void notifyConnected(ArrayList<ConnectorListener> listeners) {
        // The loop runs over a copy, so a listener that adds or removes listeners during its
        // callback does not cause a ConcurrentModificationException. An exception thrown by one
        // listener stops the calls to the rest.
        for (ConnectorListener l : new ArrayList<>(listeners)) {
            l.onConnect();
        }
    }

    static void notifyDisconnected(ArrayList<ConnectorListener> listeners) {
        for (ConnectorListener l : new ArrayList<>(listeners)) {
            l.onDisconnect();
        }
    }

    static void notifyConnectFailed(ArrayList<ConnectorListener> listeners) {
        for (ConnectorListener l : new ArrayList<>(listeners)) {
            l.onConnectFailed();
        }
    }
}
