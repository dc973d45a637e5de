/*
 * Subclasses override onData and onStatus; the port-facing methods forward to them, and the
 * defaults do nothing.
 */
package com.realsil.sdk.dfu.usb;

/**
 * Told what the USB port does: UsbPortService reports state changes and data received, which
 * reach a DFU controller as onStatus and onData.
 */
public abstract class UsbDataCallback {

    public void onData(byte[] data) {
    }

    public void onStatus(int status) {
    }

    public void onStateChanged(int state) {
        onStatus(state);
    }

    public void onDataReceived(byte[] data) {
        onData(data);
    }
}
