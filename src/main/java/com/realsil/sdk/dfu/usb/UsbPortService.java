/*
 * Opens a USB device by name, claims a HID interface whose endpoints match two given addresses,
 * and then streams data both ways over it. The constructor registers a permission receiver.
 * connect() starts a ConnectThread that looks up the device, asks for permission when needed,
 * claims the interface and hands the open connection to onConnected(). onConnected() starts a
 * ConnectedThread, which polls the IN endpoint and passes each packet to the callback.
 * sendControl() and sendBulk() write through that thread only while the state is 0x300. All paths
 * share the state field and the connectThread and connectedThread references, guarded by the
 * service's monitor; stop() closes both threads and unregisters the receiver.
 */
package com.realsil.sdk.dfu.usb;

import sdk.core.common.base.logger.Logger2;
import sdk.core.common.base.utility.HexUtil;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

public class UsbPortService {

    /**
     * Fires for the broadcast from the PendingIntent built in ConnectThread.run. A grant that
     * carries a device restarts connect(), which can then open the device through the device field
     * stored before the request. A denial calls stop(). The lock here is the receiver object
     * itself, not the service; connect() and stop() take the service lock on their own.
     */
    public final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.android.example.USB_PERMISSION".equals(action)) {
                synchronized (this) {
                    boolean granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);

                    if (granted) {
                        UsbDevice d = null;
                        try {
                            // If reading the extra throws, d stays null and the grant is ignored,
                            // with no reconnect and no stop.
                            d = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        } catch (Exception e) {
                            Logger2.error(e.toString());
                        }

                        if (d != null) {
                            Logger2.info("permission granted for device" + d);
                            connect();
                        }
                    } else {
                        Logger2.warn("usb permission denied");
                        // stop() also unregisters this receiver, so this instance gets no later
                        // permission results.
                        stop();
                    }
                }
            }
        }
    };

    public UsbManager usbManager;

    /**
     * Compared with UsbEndpoint.getAddress() for each endpoint of a HID interface to pick the read
     * endpoint; outEndpointAddress picks the write endpoint the same way.
     */
    public int inEndpointAddress;

    public int outEndpointAddress;

    /**
     * Holds the last device ConnectThread found. It is reused when a later lookup by name finds
     * nothing, such as the reconnect after a permission grant.
     */
    public UsbDevice device;

    public UsbDataCallback callback;

    /**
     * Values used here are 0 for idle or disconnected, 0x200 for connecting and 0x300 for
     * connected. Only 0x300 lets sendControl and sendBulk write.
     */
    public int state;

    public ConnectThread connectThread = null;

    public ConnectedThread connectedThread = null;

    public Context context = null;

    /**
     * Shared with ConnectedThread: close() sets it and the read loop checks it before every
     * transfer; run() clears it at start.
     */
    public boolean closing;

    public String deviceName;

    /**
     * Registering the receiver here means each instance should be ended with stop(), which
     * unregisters it.
     */
    public UsbPortService(Context context, String deviceName, int inEndPoint, int outEndPoint, UsbDataCallback callback) {
        this.context = context;
        this.deviceName = deviceName;
        this.inEndpointAddress = inEndPoint;
        this.outEndpointAddress = outEndPoint;
        this.callback = callback;
        this.state = 0;

        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        IntentFilter permissionFilter = new IntentFilter("com.android.example.USB_PERMISSION");
        this.context.registerReceiver(permissionReceiver, permissionFilter);

    }

    /**
     * As written this returns false, so with an empty device name no device is chosen and no
     * permission is requested. A subclass can override it to pick a device and allow the request.
     */
    public boolean shouldRequestDevice(UsbDevice device) {
        return false;
    }

    /**
     * Any earlier attempt or live link is closed before the state becomes 0x200, so at most one of
     * each thread is held.
     */
    public synchronized void connect() {
        Logger2.debug("connect to usb device : " + deviceName);

        // Cancel any thread attempting to make a connection
        if (connectThread != null) {
            connectThread.close();
            connectThread = null;
        }

        // Cancel any thread currently running a connection
        if (connectedThread != null) {
            connectedThread.close();
            connectedThread = null;
        }

        // connecting
        setState(0x200);

        // Start the thread to connect with the given device
        connectThread = new ConnectThread(deviceName);
        connectThread.start();
    }

    /**
     * The callback hears only real changes; setting the same value again just logs. For example,
     * stop() after onConnectionFailed() leaves 0 as it is and sends no second notice.
     */
    public synchronized void setState(int state) {
        String info = "STATE NOT CHANGE";
        if (this.state != state) {
            Logger2.info(String.format(Locale.US, "state: %04X -> %04X", this.state, state));

            this.state = state;

            if (callback != null) {
                callback.onStateChanged(state);
                return;
            } else
                info = "no callback registed";
        }

        Logger2.info(info);
    }

    /**
     * Called from ConnectThread.run. That thread has already cleared connectThread, so the first
     * block does not close the connection being handed over here.
     */
    public synchronized void onConnected(UsbDeviceConnection connection, UsbInterface usbInterface, UsbEndpoint endpointIn,
            UsbEndpoint endpointOut) {
        Logger2.debug("connected");

        // Cancel the thread that completed the connection
        if (connectThread != null) {
            connectThread.close();
            connectThread = null;
        }

        // Cancel any thread currently running a connection
        if (connectedThread != null) {
            connectedThread.close();
            connectedThread = null;
        }

        // Start the thread to manage the connection and perform transmissions
        connectedThread = new ConnectedThread(connection, usbInterface, endpointIn, endpointOut);
        connectedThread.start();

        // connected
        setState(0x300);
    }

    /**
     * The thread reference is read under the service lock. The transfer runs outside it, so a
     * write that can wait up to 150 s does not block connect() or stop(). Returns false when not
     * connected or when no ConnectedThread exists.
     */
    public boolean sendControl(int request, byte[] value) {
        ConnectedThread r;
        // Synchronize a copy of the ConnectedThread
        synchronized (this) {
            if (state != 0x300)
                return false;
            r = connectedThread;
        }
        // Perform the write unsynchronized
        if (r != null) {
            return r.controlWrite(request, value);
        }

        return false;
    }

    /**
     * Same snapshot pattern as sendControl; the result comes from ConnectedThread.bulkWrite.
     */
    public boolean sendBulk(byte[] value) {
        ConnectedThread r;
        // Synchronize a copy of the ConnectedThread
        synchronized (this) {
            if (state != 0x300)
                return false;
            r = connectedThread;
        }
        // Perform the write unsynchronized
        if (r != null) {
            return r.bulkWrite(value);
        }

        return false;
    }

    /**
     * Only moves the state to 0. ConnectThread closes its own connection before calling this, and
     * stop() follows.
     */
    public void onConnectionFailed() {
        Logger2.info("connectionToFailed");
        setState(0);
    }

    /**
     * Only moves the state to 0; threads and connection are left to the caller.
     */
    public void onConnectionLost() {
        Logger2.info("connectionLost ");
        setState(0);
    }

    public int getState() {
        return state;
    }

    /**
     * Stop all threads
     */
    public synchronized void stop() {
        // The state goes to 0 first, so the callback hears of the disconnect before the threads
        // are closed. A second stop() fails to unregister the receiver; that exception is caught
        // and logged.
        Logger2.info("stop usbport");

        setState(0);

        try {
            if (connectThread != null) {
                connectThread.close();
                connectThread = null;
            }

            if (connectedThread != null) {
                connectedThread.close();
                connectedThread = null;
            }

        } catch (Exception e) {
            Logger2.error(e.toString());
        }

        try {
            context.unregisterReceiver(permissionReceiver);
        } catch (Exception e) {
            Logger2.error(e.toString());
        }
    }

    /**
     * Worker that resolves the device and sets up the connection. It ends by handing off to
     * onConnected(), by returning while permission is pending, or by calling stop().
     */
    public class ConnectThread extends Thread {
        public UsbDevice device = null;
        public String deviceName = null;

        public UsbDeviceConnection connection = null;
        public UsbInterface usbInterface;
        public UsbEndpoint endpointIn = null;
        public UsbEndpoint endpointOut = null;

        public ConnectThread(String deviceName) {
            this.deviceName = deviceName;

            device = null;
            connection = null;
            usbInterface = null;
        }

        /**
         * Releases the interface only when one was chosen, then closes the connection. Repeated
         * calls are harmless because connection is set to null.
         */
        public void close() {
            try {
                if (connection != null) {
                    if (usbInterface != null) {
                        connection.releaseInterface(usbInterface);
                    }
                    connection.close();
                    connection = null;
                }
            } catch (Exception e) {
                Logger2.error(e.toString());
            }
        }

        @Override
        public void run() {
            Logger2.verbose(" BEGIN mConnectThread");
            setName("ConnectThread");
            device = null;

            // The map from getDeviceList is keyed by device name, so a non-empty deviceName is
            // looked up directly.
            HashMap<String, UsbDevice> deviceMap = usbManager.getDeviceList();
            if (TextUtils.isEmpty(deviceName)) {
                Logger2.info("UsbDeviceName is empty. Trying to find Gp device...");

                for (String key : deviceMap.keySet()) {
                    UsbDevice d = deviceMap.get(key);
                    if (shouldRequestDevice(d)) {
                        device = d;
                        break;
                    }
                }
            } else {
                Logger2.info("UsbDeviceName not empty. Trying to open it..." + deviceName);
                device = deviceMap.get(deviceName);
            }

            if (device == null && UsbPortService.this.device != null) {
                Logger2.info("use previousUsbDevice instead, " + UsbPortService.this.device.getDeviceName());
                device = UsbPortService.this.device;
            }

            if (device != null) {
                Logger2.info(device.toString());

                // Saved before the permission check so that the reconnect after a grant can fall
                // back to this device.
                UsbPortService.this.device = device;

                // Without permission the thread returns and the state stays 0x200. The receiver
                // then calls connect() on a grant or stop() on a denial. The request is sent only
                // if shouldRequestDevice accepts the device.
                if (!usbManager.hasPermission(device)) {
                    Logger2.warn("no permission, start to request permission");
                    UsbDevice dev = device;
                    device = null;
                    PendingIntent mPermissionIntent = PendingIntent.getBroadcast(context, 0,
                            new Intent("com.android.example.USB_PERMISSION"), 0);
                    if (shouldRequestDevice(dev))
                        usbManager.requestPermission(dev, mPermissionIntent);
                    return;
                }

                connection = usbManager.openDevice(device);

                if (connection != null) {
                    synchronized (UsbPortService.this) {
                        // Cleared before onConnected() runs so that it does not close this
                        // thread's connection, which is passed on to ConnectedThread.
                        connectThread = null;
                    }

                    int interfaceCount = device.getInterfaceCount();
                    // Only HID-class interfaces are considered, and each is claimed with force set
                    // to true. Endpoints are matched purely by address. For example, with in 0x81
                    // and out 0x02, an interface holding both stops the scan and becomes
                    // usbInterface.
                    for (int i = 0; i < interfaceCount; i++) {
                        UsbInterface intf = device.getInterface(i);
                        if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_HID) {
                            Logger2.info(">> " + intf.toString());
                            if (connection.claimInterface(intf, true)) {
                                for (int j = 0; j < intf.getEndpointCount(); j++) {
                                    UsbEndpoint epnt = intf.getEndpoint(j);
                                    if (epnt.getAddress() == outEndpointAddress) {
                                        Logger2.info(String.format(Locale.US, "address=0x%02X, type=%d, direction=%d",
                                                epnt.getAddress(), epnt.getType(), epnt.getDirection()));
                                        endpointOut = epnt;

                                    } else if (epnt.getAddress() == inEndpointAddress) {
                                        Logger2.info(String.format(Locale.US, "address=0x%02X, type=%d, direction=%d",
                                                epnt.getAddress(), epnt.getType(), epnt.getDirection()));
                                        endpointIn = epnt;
                                    } else {
                                        Logger2.debug(String.format(Locale.US, "address=0x%02X, type=%d, direction=%d",
                                                epnt.getAddress(), epnt.getType(), epnt.getDirection()));
                                    }
                                }
                            }
                            if (endpointIn != null && endpointOut != null) {
                                this.usbInterface = intf;
                                break;
                            }
                        } else {
                            Logger2.debug(intf.toString());
                        }
                    }

                    // On success the thread returns here and skips stop(), so the receiver stays
                    // registered while connected.
                    if (usbInterface != null) {
                        onConnected(connection, usbInterface, endpointIn, endpointOut);
                        return;
                    } else {
                        Logger2.warn("no found special interface");
                    }
                }
                // Reached when openDevice returns null or no matching interface was found. The
                // connection is released and the state reset before stop().
                close();
                onConnectionFailed();
            } else {
                Logger2.warn("Cannot find usb device");
            }

            // Also reached when no device was found; stop() resets the state to 0 and unregisters
            // the receiver.
            stop();
        }
    }

    /**
     * Owns the open connection. It reads the IN endpoint in a loop and serves writes to the OUT
     * endpoint.
     */
    public class ConnectedThread extends Thread {
        public UsbDeviceConnection connection;

        public UsbInterface usbInterface;

        public UsbEndpoint endpointIn = null;

        public UsbEndpoint endpointOut = null;

        public ConnectedThread(UsbDeviceConnection connection, UsbInterface usbInterface, UsbEndpoint endpointIn,
                UsbEndpoint endpointOut) {
            Logger2.info("UsbPortService, create ConnectedThread");
            this.connection = connection;
            this.usbInterface = usbInterface;
            this.endpointIn = endpointIn;
            this.endpointOut = endpointOut;
        }

        /**
         * Setting closing makes the read loop exit at its next check. connection is set to null so
         * later writes return false.
         */
        public void close() {
            try {
                closing = true;
                if (connection != null) {
                    connection.releaseInterface(usbInterface);
                    connection.close();
                    connection = null;
                }
            } catch (Exception e) {
                Logger2.error(e.toString());
            }
        }

        /**
         * Synchronized on the thread object, so control and bulk writes never run at the same
         * time. Request type 0x41 is 0b01000001: host to device, vendor type, interface recipient,
         * with value 0 and index 0x04. A null value sends a zero-length data stage. A non-negative
         * return from controlTransfer counts as success.
         */
        public synchronized boolean controlWrite(int request, byte[] value) {
            if (connection == null) {
                Logger2.warn("mmConnection == null");
                return false;
            }

            try {
                Logger2.debug(String.format(Locale.US, "<<(0x%08X)%s", request, HexUtil.toHexString(value)));
                // vendor request to the interface, host to device
                int w = connection.controlTransfer(0x41, request, 0,
                        0x04, value, value != null ? value.length : 0, 150000);
                Logger2.debug("controlTransfer : " + w);
                return w >= 0;
            } catch (Exception e) {
                Logger2.error("controlTransfer : " + e.toString());
                return false;
            }
        }

        /**
         * A null or empty buffer returns false with no transfer. Otherwise the whole buffer goes
         * out in one bulk transfer to endpointOut with a 150 s timeout.
         */
        public synchronized boolean bulkWrite(byte[] buffer) {
            if (buffer != null && buffer.length > 0) {
                if (connection == null) {
                    Logger2.warn("mmConnection == null");
                    return false;
                }

                try {
                    Logger2.debug(String.format(Locale.US, "<< (%d)%s", buffer.length, HexUtil.toHexString(buffer)));
                    int w = connection.bulkTransfer(endpointOut, buffer, buffer.length, 150000);
                    Logger2.debug("bulkTransfer : " + w);
                    return w >= 0;
                } catch (Exception e) {
                    Logger2.error("bulkTransfer : " + e.toString());
                }
            }

            return false;
        }

        @Override
        public void run() {
            // Both endpoints are required. Without them the service is stopped and the state reset
            // before the loop starts.
            if (endpointOut == null || endpointIn == null) {

                Logger2.warn("this.mmEndOut == null || this.mmEndIn == null");

                stop();
                onConnectionLost();
                return;
            }
            Logger2.info("endpoint out: " + endpointOut + "\nendpoint in: " + endpointIn);

            // Cleared here so that a flag set by an earlier thread's close() does not end this
            // loop at once.
            closing = false;
            while (true) {
                if (closing || connection == null) {
                    break;
                }

                try {
                    // A new 1024-byte buffer is used for each read, and only the received bytes
                    // are copied. A 64-byte packet, for example, reaches the callback as its own
                    // 64-element array.
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // A local copy lets a concurrent close() set connection to null without this
                    // read dereferencing null.
                    UsbDeviceConnection conn = connection;
                    if (conn != null) {
                        len = conn.bulkTransfer(endpointIn, buffer, buffer.length, 150000);
                    }
                    // A timeout or error (len <= 0) is skipped and the loop keeps reading; only
                    // closing, a closed connection or an interrupt ends it.
                    if (len > 0) {
                        byte[] tmpBuffer = new byte[len];
                        System.arraycopy(buffer, 0, tmpBuffer, 0, len);
                        Logger2.debug(String.format(Locale.US, ">>: (%d) %s", len, HexUtil.toHexString(tmpBuffer)));
                        if (callback != null) {
                            callback.onDataReceived(tmpBuffer);
                        } else {
                            Logger2.info("no callback registed");
                        }
                    }
                    // delay 30ms
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    onConnectionLost();
                    break;
                }
            }
            Logger2.info("Closing Usb work");
        }
    }
}
