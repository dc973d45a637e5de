/*
 * Starts and stops one process-wide BLE scan through static state, with the single BleScanCallback
 * instance used for both start and stop so the system can match them. startScan and stopScan each
 * call initBluetooth first and return false when there is no adapter or Bluetooth is off. The
 * scanning flag keeps repeated starts or stops from reaching the scanner twice.
 */
package cn.selnorex.bluetooth.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;

import cn.selnorex.bluetooth.interfaces.BluetoothScanCallBack;

public class BleScanner {
    private static BluetoothManager manager;
    private static BluetoothAdapter adapter;
    private static BluetoothLeScanner scanner;
    private static boolean scanning;
    private static ScanCallback scanCallback = new BleScanCallback();
    /**
     * Read by BleScanCallback on each result; replaced on every successful startScan, even while a
     * scan is already running.
     */
    static BluetoothScanCallBack listener;
    static String filterName;
    static final Class logTag = BleScanner.class;

    private static boolean initBluetooth() {
        if (manager == null) {
            manager = (BluetoothManager) BluetoothSDK.context.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        if (manager != null) {
            adapter = manager.getAdapter();
        }
        if (adapter == null) {
            return false;
        }
        // Fetched again on each call, so start and stop use the scanner of the adapter as it is
        // now.
        scanner = adapter.getBluetoothLeScanner();
        if (!adapter.isEnabled()) {
            // With Bluetooth off the system has already ended any scan.
            scanning = false;
            return false;
        }
        return true;
    }

    static boolean startScan(BluetoothScanCallBack listener, String filterName) {
        if (initBluetooth()) {
            BleScanner.listener = listener;
            BleScanner.filterName = filterName;
            if (!scanning) {
                setScanning(true);
            }
            return true;
        }
        return false;
    }

    static boolean stopScan() {
        if (initBluetooth()) {
            if (scanning) {
                setScanning(false);
            }
            return true;
        }
        return false;
    }

    private static void setScanning(boolean flag) {
        if (flag) {
            logTag.getSimpleName();
            scanner.startScan(scanCallback);
        } else {
            logTag.getSimpleName();
            scanner.stopScan(scanCallback);
        }
        scanning = flag;
    }
}
