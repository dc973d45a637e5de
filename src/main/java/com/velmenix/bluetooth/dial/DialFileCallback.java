/*
 * Progress, completion and loading events of a dial or firmware file transfer.
 */
package com.velmenix.bluetooth.dial;

public interface DialFileCallback {

    void pushDialProgress(int progress);

    void pushDialSuccess();

    void pushDialLoading();
}
