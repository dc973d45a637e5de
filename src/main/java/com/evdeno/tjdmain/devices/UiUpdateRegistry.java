/*
 * Keeps one listener per page name in insertion order and delivers events to them on the main
 * thread. All map access is synchronized on the class, but the callbacks run later through
 * mainHandler, so UpdateUiDo never runs under the lock and may call back into the registry.
 * dispatchToListener ignores typeCode; only dispatchToAllListeners filters by it.
 */
package com.evdeno.tjdmain.devices;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Page name to UI listener map. Events are delivered on the main looper. A listener with a type
 * code takes only events of that code from dispatchToAllListeners; one without takes all.
 */
public class UiUpdateRegistry {

    public static abstract class UiListener {
        /** 0: every event; else only events of this code. */
        public int typeCode = 0;

        public abstract void UpdateUiDo(int whatIdCode, String StrPrg);
    }

    private static final Map<String, UiListener> listeners = new LinkedHashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized void addListener(String page, UiListener listener) {
        // A new listener under an existing page replaces the old one but keeps that page's place
        // in the iteration order.
        listeners.put(page, listener);
    }

    public static synchronized void addListenerWithType(String page, UiListener listener, int typeCode) {
        listener.typeCode = typeCode;
        listeners.put(page, listener);
    }

    public static synchronized void setListenerActive(UiListener listener, int typeCode) {
        // Changes the filter on the listener object itself, whether or not it is registered.
        listener.typeCode = typeCode;
    }

    public static synchronized void dispatchToListener(String page, int what, String text) {
        // An unknown page gives null, which post skips, so nothing is delivered.
        post(listeners.get(page), what, text);
    }

    public static synchronized void dispatchToAllListeners(int what, String text) {
        for (UiListener l : listeners.values()) {
            if (l.typeCode == 0 || l.typeCode == what) {
                post(l, what, text);
            }
        }
    }

    private static void post(final UiListener l, final int what, final String text) {
        if (l != null) {
            mainHandler.post(() -> l.UpdateUiDo(what, text));
        }
    }
}
