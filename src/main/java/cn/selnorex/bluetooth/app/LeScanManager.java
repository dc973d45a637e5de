/*
 * Starts and stops BLE scans. On API 21 and above both calls go straight to BleScanner; below that
 * they use the adapter's startLeScan and stopLeScan with one shared LeScanCallbackForwarder.
 * startScan stores the callback and name filter in static fields that the forwarder reads on each
 * result. The scanning flag keeps a repeated start or stop from reaching the adapter. The legacy
 * start and stop first call isBluetoothReady, which also refreshes the adapter that setScanning
 * relies on.
 */
package cn.selnorex.bluetooth.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

import cn.selnorex.bluetooth.interfaces.BluetoothScanCallBack;

/**
 * BLE扫描请求管理
 * API 21及以上交由BleScanner处理
 */
class LeScanManager {
    final static Class selfClass = LeScanManager.class;
    private static boolean scanning;
    /**
     * One forwarder instance is created in the static block, so stopLeScan receives the same
     * object that startLeScan registered.
     */
    private static BluetoothAdapter.LeScanCallback leScanCallback;
    static BluetoothScanCallBack scanCallBack;
    static String filterName;

    private static BluetoothManager bluetoothManager;
    private static BluetoothAdapter bluetoothAdapter;

    static {
        leScanCallback = new LeScanCallbackForwarder();
    }

    /**
     * Returns false when no manager or adapter is available or the adapter is off. The manager is
     * cached, but the adapter is looked up again on every call.
     */
    private static boolean isBluetoothReady() {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) BluetoothSDK.context.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        if (bluetoothAdapter == null) {
            return false;
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                return false;
            }
        }
        return true;
    }

    static boolean startScan(BluetoothScanCallBack toScanCallBack, String toScanName) {
        if (Build.VERSION.SDK_INT >= 21) {
            boolean issuccess = BleScanner.startScan(toScanCallBack, toScanName);
            return issuccess;
        } else {
            if (isBluetoothReady()) {
                scanCallBack = toScanCallBack;
                filterName = toScanName;
                if (!scanning) {
                    setScanning(true);
                }
                return true;
            } else {
                return false;
            }
        }

    }

    static boolean stopScan() {
        if (Build.VERSION.SDK_INT >= 21) {
            return BleScanner.stopScan();

        } else {
            if (isBluetoothReady()) {
                if (scanning) {
                    setScanning(false);
                }
                return true;
            }
        }

        return false;
    }

    private static void setScanning(boolean running) {
        if (running) {
            selfClass.getSimpleName();
            bluetoothAdapter.startLeScan(leScanCallback);
        } else {
            selfClass.getSimpleName();
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
        scanning = running;
    }


}
