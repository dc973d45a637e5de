/*
 * Blocks the calling thread; an interrupt ends the wait early and sets the interrupt flag again
 * for the caller.
 */
package com.sdk.bluetooth.utils;

public class CommonUtil {

    /** Sleeps the calling thread for the given milliseconds. */
    public static void threadDelayTime(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
