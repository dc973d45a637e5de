/*
 * Entry point for sending one dial file, reporting through its callback.
 */
package com.velmenix.bluetooth.dial;

public interface IDialController {

    void pushDialFile(byte[] file, DialFileCallback callback);
}
