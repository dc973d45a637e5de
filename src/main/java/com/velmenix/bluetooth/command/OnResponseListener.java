/*
 * Declares a single callback that reports a response identified by a String key.
 */
package com.velmenix.bluetooth.command;

public interface OnResponseListener {
    void onResponse(final String key);
}
