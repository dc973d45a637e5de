/*
 * Runs the GATT side of the watch link as a bound service. connect opens a link and starts a
 * timeout. On connection the service discovers services, hands the GATT to CommandSendHelper, and
 * enables notifications one descriptor at a time. Only after the last descriptor write does
 * enableCmd turn true and the ready broadcast go out. Every result reaches listeners as a local
 * broadcast through BroadcastManager, using the action names defined here, and
 * makeGattIntentFilter gathers them for one receiver. A main-looper Handler owns the scan and
 * connect timers, which connect, disconnect and close cancel as they go.
 */
package com.sdk.bluetooth.manage;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sdk.bluetooth.bean.BluetoothScanDevice;
import com.sdk.bluetooth.config.BluetoothConfig;
import com.sdk.bluetooth.protocol.CommandSendHelper;
import com.sdk.bluetooth.utils.BluetoothLogger;

import java.util.UUID;

/**
 * The GATT client of the command layer, bound by AppsBluetoothManager. It scans, connects,
 * enables the notifications that CommandSendHelper names and reports each step to the manager
 * as a local broadcast.
 */
public class BluetoothService extends Service {
    private static final String TAG = BluetoothService.class.getSimpleName();
    private static final String PREFIX = "cn.selnorex.bluetooth.manage.";
    public static final String ACTION_FIND_DEVICE = PREFIX + "ACTION_FIND_DEVICE";
    public static final String ACTION_NOT_FIND_DEVICE = PREFIX + "ACTION_NOT_FIND_DEVICE";
    public static final String ACTION_GATT_CONNECTED = PREFIX + "ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = PREFIX + "ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_GATT_GET_READY_TO_SEND = PREFIX + "ACTION_GATT_GET_READY_TO_SEND";
    public static final String ACTION_DATA_AVAILABLE = PREFIX + "ACTION_DATA_AVAILABLE";
    public static final String ACTION_HEART_DATA_AVAILABLE = PREFIX + "ACTION_HEART_DATA_AVAILABLE";
    public static final String ACTION_BLOOD_OXYGEN_DATA_AVAILABLE = PREFIX + "ACTION_BLOOD_OXYGEN_DATA_AVAILABLE";
    public static final String ACTION_GATT_DISCONNECTED = PREFIX + "ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_TIMEOUT = PREFIX + "ACTION_GATT_TIMEOUT";
    public static final String ACTION_BLUETOOTH_PRI_NOT_GRANT = PREFIX + "ACTION_BLUETOOTH_PRI_NOT_GRANT";
    /**
     * Added to both filters so that pairing prompts reach the manager as local broadcasts
     * alongside bond changes.
     */
    private static final String ACTION_PAIRING_REQUEST = "android.bluetooth.device.action.PAIRING_REQUEST";
    /**
     * Standard Bluetooth Heart Rate service; whether the watch has it decides if a second
     * descriptor write follows.
     */
    private static final UUID UUID_HEART_RATE_SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    /**
     * Ten seconds of scanning before scanEnd stops the scan and reports ACTION_NOT_FIND_DEVICE.
     */
    private static final long SCAN_TIME = 10 * 1000;
    /**
     * Twenty seconds from connect to the ready state before ACTION_GATT_TIMEOUT is sent.
     */
    private static final long CONNECT_TIMEOUT = 20 * 1000;

    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    /**
     * Main-looper handler, so the timer runnables run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    /**
     * volatile because GATT callbacks and callers read and write these on different threads.
     */
    private volatile int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    private volatile boolean enableCmd;
    /**
     * Tells cancelDiscovery whether stopScan is needed.
     */
    private boolean scanning;
    /**
     * Guards against registering or unregistering bondReceiver twice.
     */
    private boolean bondReceiverRegistered;

    public static IntentFilter makeGattIntentFilter() {
        IntentFilter filter = new IntentFilter();
        // Includes the system bond and pairing actions, which bondReceiver re-sends locally, so
        // one local receiver sees both kinds.
        String[] actions = {ACTION_FIND_DEVICE, ACTION_NOT_FIND_DEVICE, ACTION_GATT_CONNECTED, ACTION_GATT_SERVICES_DISCOVERED,
                ACTION_GATT_GET_READY_TO_SEND, ACTION_DATA_AVAILABLE, ACTION_HEART_DATA_AVAILABLE, ACTION_BLOOD_OXYGEN_DATA_AVAILABLE,
                ACTION_GATT_DISCONNECTED, ACTION_GATT_TIMEOUT, ACTION_BLUETOOTH_PRI_NOT_GRANT,
                BluetoothDevice.ACTION_BOND_STATE_CHANGED, ACTION_PAIRING_REQUEST};
        for (String action : actions) {
            filter.addAction(action);
        }
        return filter;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Finds the adapter and starts passing bond changes on to the manager. */
    public boolean init() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        // Registers once even if init is called again; the flag is cleared only in close.
        if (adapter != null && !bondReceiverRegistered) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            filter.addAction(ACTION_PAIRING_REQUEST);
            registerReceiver(bondReceiver, filter);
            bondReceiverRegistered = true;
        }
        // Returns false when the device has no Bluetooth adapter; connect, startDiscovery and
        // unPairDevice then do nothing.
        return adapter != null;
    }

    private boolean granted(String permission) {
        // Runtime Bluetooth permissions exist only from API 31, so below that this always passes.
        // A missing permission is also reported as ACTION_BLUETOOTH_PRI_NOT_GRANT.
        if (Build.VERSION.SDK_INT >= 31 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            BroadcastManager.broadcastUpdate(this, ACTION_BLUETOOTH_PRI_NOT_GRANT);
            return false;
        }
        return true;
    }

    /** Opens a new GATT link to the address, which becomes the default for reconnects. */
    public boolean connect(String address) {
        // Rejects a missing adapter, a malformed address such as lowercase hex, or a missing
        // BLUETOOTH_CONNECT permission.
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)
                || !granted(Manifest.permission.BLUETOOTH_CONNECT)) {
            return false;
        }
        if (gatt != null) {
            // Closes any previous link first, so only one GATT client is open; its later callbacks
            // are ignored because they no longer match gatt.
            gatt.close();
        }
        // Cleared before connecting, so isEnableCmd stays false until this link's notifications
        // are on.
        enableCmd = false;
        // Saved before the link succeeds, so even a failed attempt becomes the reconnect address.
        BluetoothConfig.setDefaultMac(this, address);
        connectionState = BluetoothProfile.STATE_CONNECTING;
        // autoConnect is false, so this is a direct attempt to this address.
        gatt = adapter.getRemoteDevice(address).connectGatt(this, false, gattCallback);
        handler.removeCallbacks(connectTimeout);
        // Restarts the timer, so only this attempt's timeout fires.
        handler.postDelayed(connectTimeout, CONNECT_TIMEOUT);
        return gatt != null;
    }

    public void disconnect() {
        enableCmd = false;
        handler.removeCallbacks(connectTimeout);
        if (gatt != null) {
            // Only requests the disconnect. The state change and its broadcast come in
            // onConnectionStateChange, and the GATT stays open until close or the next connect.
            gatt.disconnect();
        }
    }

    public void close() {
        cancelDiscovery();
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        // Set here because the closed GATT's callbacks no longer match gatt and are ignored.
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
        if (bondReceiverRegistered) {
            // After close, init must run again before bond changes are passed on.
            unregisterReceiver(bondReceiver);
            bondReceiverRegistered = false;
        }
    }

    /** True once the watch's notifications are on and commands can go out. */
    public boolean isEnableCmd() {
        // Both must hold: the flag without a live connection still reports false.
        return enableCmd && connectionState == BluetoothProfile.STATE_CONNECTED;
    }

    public int getConnectionState() {
        return connectionState;
    }

    /** Scans for SCAN_TIME, reporting each watch found and then the end of the scan. */
    public void startDiscovery() {
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null || !granted(Manifest.permission.BLUETOOTH_SCAN)) {
            return;
        }
        // Starts with no filters, so every advertising device is reported, not only watches.
        scanner.startScan(scanCallback);
        scanning = true;
        // scanEnd stops the scan after SCAN_TIME even if nothing was found.
        handler.postDelayed(scanEnd, SCAN_TIME);
    }

    public void cancelDiscovery() {
        handler.removeCallbacks(scanEnd);
        // stopScan runs only when a scan was started here.
        if (scanning && adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        scanning = false;
    }

    public void unPairDevice(String address) {
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return;
        }
        try {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            // removeBond is hidden from the public API, so it is called by reflection; any failure
            // is logged and otherwise ignored.
            device.getClass().getMethod("removeBond").invoke(device);
        } catch (Exception e) {
            BluetoothLogger.d(TAG, "removeBond failed: " + e);
        }
    }

    public boolean makeBlePair(BluetoothDevice device) {
        // createBond starts pairing and returns at once; bond results arrive as system broadcasts
        // that bondReceiver passes on.
        return device != null && device.createBond();
    }

    @Override
    public void onDestroy() {
        // close stops scanning, closes the GATT and unregisters bondReceiver before the service
        // goes.
        close();
        super.onDestroy();
    }

    private final Runnable scanEnd = new Runnable() {
        @Override
        public void run() {
            cancelDiscovery();
            // Sent when the scan time runs out, whether or not any devices were found.
            BroadcastManager.broadcastUpdate(BluetoothService.this, ACTION_NOT_FIND_DEVICE);
        }
    };

    private final Runnable connectTimeout = new Runnable() {
        @Override
        public void run() {
            // No timeout is reported once commands are enabled; the runnable is also removed at
            // that point.
            if (!enableCmd) {
                BroadcastManager.broadcastUpdate(BluetoothService.this, ACTION_GATT_TIMEOUT);
            }
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // A new bean for each result, so the same device can be reported many times during one
            // scan.
            BluetoothScanDevice device = new BluetoothScanDevice();
            // The name may be null for devices that advertise none.
            device.name = result.getDevice().getName();
            device.address = result.getDevice().getAddress();
            device.rssi = result.getRssi();
            BroadcastManager.broadcastUpdate(BluetoothService.this, ACTION_FIND_DEVICE, device);
        }
    };

    /** System bond broadcasts, passed on locally where the manager listens. */
    private final BroadcastReceiver bondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Copies the system intent, with its action and extras, unchanged onto the app-local
            // bus.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(intent));
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Drops callbacks from a GATT that connect or close has replaced.
            if (g != gatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectionState = BluetoothProfile.STATE_CONNECTED;
                BroadcastManager.broadcastUpdate(BluetoothService.this, ACTION_GATT_CONNECTED);
                // Service discovery is the next step; its result arrives in onServicesDiscovered.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connectionState = BluetoothProfile.STATE_DISCONNECTED;
                // Any disconnect, including a failed connect, clears readiness and cancels the
                // timeout, so the listener gets ACTION_GATT_DISCONNECTED rather than a timeout.
                enableCmd = false;
                handler.removeCallbacks(connectTimeout);
                BroadcastManager.broadcastUpdate(BluetoothService.this, ACTION_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // Without the command service nothing more happens on this link, and the connect timer
            // later reports ACTION_GATT_TIMEOUT unless the link drops first.
            if (status != BluetoothGatt.GATT_SUCCESS || g.getService(CommandSendHelper.UUID_SERVICE) == null) {
                BluetoothLogger.d(TAG, "command service not found, status=" + status);
                return;
            }
            // CommandSendHelper must hold this GATT before the descriptor write below.
            CommandSendHelper.getInstance().init(g);
            BroadcastManager.broadcastUpdate(BluetoothService.this, ACTION_GATT_SERVICES_DISCOVERED, g.getDevice());
            CommandSendHelper.getInstance().writeEnableNotificationForCharacteristic2();
        }

        /** Descriptor writes go one at a time: the command channel first, then heart rate. */
        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            UUID uuid = descriptor.getCharacteristic().getUuid();
            // After the command channel's descriptor, heart rate is enabled only if the watch has
            // the Heart Rate service; any other write, or the lack of that service, ends setup.
            if (CommandSendHelper.UUID_CHARACTERISTIC_2.equals(uuid) && g.getService(UUID_HEART_RATE_SERVICE) != null) {
                CommandSendHelper.getInstance().writeEnableNotificationForHeartRateAndBloodOxygenCharacteristic();
            } else {
                // Commands open up only here, after the last descriptor write.
                enableCmd = true;
                handler.removeCallbacks(connectTimeout);
                BroadcastManager.broadcastUpdate(BluetoothService.this, ACTION_GATT_GET_READY_TO_SEND, g.getDevice());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            UUID uuid = characteristic.getUuid();
            if (CommandSendHelper.UUID_CHARACTERISTIC_2.equals(uuid)) {
                // Command replies go out with the whole characteristic, heart-rate values are
                // decoded first, and other UUIDs are dropped.
                BroadcastManager.broadcastUpdate(BluetoothService.this, ACTION_DATA_AVAILABLE, characteristic);
            } else if (CommandSendHelper.UUID_HEART_RATE_MEASUREMENT.equals(uuid)) {
                broadcastHeartRate(characteristic.getValue());
            } else if (CommandSendHelper.BLOOD_OXYGEN_CHARACTERISTIC_NOTIFY.equals(uuid)) {
                BroadcastManager.broadcastUpdate(BluetoothService.this, ACTION_BLOOD_OXYGEN_DATA_AVAILABLE, characteristic);
            }
        }
    };

    /**
     * Heart Rate Measurement: a flags byte, then the rate (16 bits when flag bit 0 is set). A byte
     * after the rate goes along as the second value, which the manager reads as a blood or status
     * value.
     */
    private void broadcastHeartRate(byte[] value) {
        // Fewer than two bytes hold no rate, so the packet is dropped.
        if (value == null || value.length < 2) {
            return;
        }
        // Flag bit 0 set means a 16-bit rate.
        boolean wide = (value[0] & 1) != 0;
        // Example: 01 48 00 5A gives rate 72 and second 90, and 00 48 5A gives the same. A wide
        // flag in a two-byte packet falls back to one byte.
        int rate = wide && value.length > 2 ? (value[1] & 0xFF) | ((value[2] & 0xFF) << 8) : value[1] & 0xFF;
        int next = wide ? 3 : 2;
        // Second is 0 when no byte follows the rate.
        int second = value.length > next ? value[next] & 0xFF : 0;
        BroadcastManager.broadcastUpdate(this, ACTION_HEART_DATA_AVAILABLE, rate, second);
    }
}
