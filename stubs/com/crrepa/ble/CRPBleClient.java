// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had; its wire protocol is unknown,
// so it is not rebuilt. Scanning reports what android.bluetooth finds; a connection is a GATT link to
// the device, and the watch's data and settings live in WatchState.
package com.crrepa.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.crrepa.ble.conn.CRPBleDevice;
import com.crrepa.ble.scan.bean.CRPScanDevice;
import com.crrepa.ble.scan.callback.CRPScanCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CRPBleClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, CRPBleDevice> devices = new HashMap<>();
    private BluetoothLeScanner scanner;
    private ScanCallback scanCallback;
    private Runnable scanEnd;

    public CRPBleClient(Context context) {
        this.context = context;
    }

    /** Scans for LE devices for timeout ms; each result goes to onScanning, the distinct ones to onScanComplete. */
    public boolean scanDevice(final CRPScanCallback callback, int timeout) {
        cancelScan();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) return false;
        final Map<String, CRPScanDevice> found = new LinkedHashMap<>();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        byte[] record = result.getScanRecord() == null ? new byte[0] : result.getScanRecord().getBytes();
                        CRPScanDevice device = new CRPScanDevice(result.getDevice(), result.getRssi(), record);
                        found.put(result.getDevice().getAddress(), device);
                        callback.onScanning(device);
                    }
                });
            }
        };
        scanEnd = new Runnable() {
            @Override
            public void run() {
                stopScanner();
                callback.onScanComplete(new ArrayList<>(found.values()));
            }
        };
        scanner.startScan(scanCallback);
        handler.postDelayed(scanEnd, timeout);
        return true;
    }

    /** Ends a running scan; its callback still gets the devices found so far. */
    public void cancelScan() {
        if (scanEnd == null) return;
        handler.removeCallbacks(scanEnd);
        scanEnd.run();
    }

    private void stopScanner() {
        try {
            scanner.stopScan(scanCallback);
        } catch (IllegalStateException ignored) {
            // the adapter was turned off meanwhile: the scan has ended already
        }
        scanEnd = null;
        scanCallback = null;
    }

    /** The device at this address, the same object on each call; null for an invalid address. */
    public CRPBleDevice getBleDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) return null;
        CRPBleDevice device = devices.get(mac);
        if (device == null) devices.put(mac, device = new CRPBleDevice(context, adapter.getRemoteDevice(mac)));
        return device;
    }
}
