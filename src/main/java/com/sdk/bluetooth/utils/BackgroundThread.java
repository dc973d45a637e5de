/*
 * Posts tasks to one lazily started HandlerThread, which runs them one at a time in order; a dead
 * thread is replaced on the next call.
 */
package com.sdk.bluetooth.utils;

import android.os.Handler;
import android.os.HandlerThread;

/** One background thread on which queued commands wait for the link and are sent. */
public class BackgroundThread {
    private static HandlerThread thread;
    private static Handler handler;

    private static synchronized Handler handler() {
        if (thread == null || !thread.isAlive()) {
            thread = new HandlerThread("BluetoothBackground");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void post(Runnable task) {
        handler().post(task);
    }

    /** Drops the task if it has not started yet. */
    public static void removeTask(Runnable task) {
        // removeCallbacks drops every pending post of this same Runnable object.
        handler().removeCallbacks(task);
    }
}
