/*
 * Keeps at most one UsbPortService: connectDevice replaces it, disconnect drops it, and the write
 * calls return false while there is none. The callback is stored here and also pushed into the
 * current port, so setting it before or after connecting reaches the port either way.
 */
package com.realsil.sdk.dfu.usb;

import android.content.Context;

import java.util.Arrays;

/**
 * The DFU link over USB: commands go as vendor control transfers, data as bulk transfers on the
 * port's endpoints, and what the device sends comes back to the callback.
 */
public class GattClient {
    public static final int ENDPOINT_IN = 0x81;
    public static final int ENDPOINT_OUT = 0x01;

    private final Context context;
    private UsbDataCallback callback;
    private UsbPortService port;

    private GattClient(Context context) {
        this.context = context;
    }

    public static GattClient create(Context context) {
        return new GattClient(context);
    }

    public void setCallback(UsbDataCallback callback) {
        this.callback = callback;
        if (port != null) {
            port.callback = callback;
        }
    }

    /** Opens the named USB device; 1 when it is already connected, else 0 and the callback follows. */
    public int connectDevice(String deviceName, int timeout, int retries) {
        // State 0x300 counts as connected only for the same device name; any other name stops and
        // restarts the port.
        if (port != null && port.getState() == 0x300 && deviceName != null && deviceName.equals(port.deviceName)) {
            return 1;
        }
        if (port != null) {
            port.stop();
        }
        port = new UsbPortService(context, deviceName, ENDPOINT_IN, ENDPOINT_OUT, callback);
        port.connect();
        return 0;
    }

    public boolean writeCommand(int command, byte[] value) {
        return port != null && port.sendControl(command, value);
    }

    public boolean writeData(byte[] data, int size) {
        // Sends only the first size bytes of data; a size past the array's end pads with zeros.
        return port != null && port.sendBulk(Arrays.copyOf(data, size));
    }

    public void disconnect() {
        if (port != null) {
            port.stop();
            port = null;
        }
    }
}
