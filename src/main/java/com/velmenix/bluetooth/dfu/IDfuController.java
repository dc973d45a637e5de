/*
 * Lets the app choose which activity a firmware update's notification opens, then start an update
 * with a progress callback.
 */
package com.velmenix.bluetooth.dfu;

import com.velmenix.bluetooth.dial.DialFileCallback;

public interface IDfuController {

    /** The activity that the update's notification opens. */
    void setNotificationTarget(Class<? extends DfuNotificationActivity> target);

    /** Returns false when no watch is connected. */
    boolean startDfu(byte[] firmware, DialFileCallback callback);
}
