/*
 * Receives BLE scan results from the scan BleScanner starts and hands qualifying devices to the
 * listener held in BleScanner's static fields. A device passes only if it has a name and an
 * address and, when a filter name is set, its name contains that filter.
 */
package cn.selnorex.bluetooth.app;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.text.TextUtils;

import java.util.List;

final class BleScanCallback extends ScanCallback {
    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        BluetoothDevice device = result.getDevice();
        Class logTag = BleScanner.logTag;
        new StringBuilder("扫描:").append(device.getName()).append(" ").append(device.getAddress()).append(" 信号:").append(result.getRssi());
        logTag.getSimpleName();
        // Nameless or addressless devices are dropped first, so the contains call below never sees
        // an empty name.
        if (TextUtils.isEmpty(device.getName()) || TextUtils.isEmpty(device.getAddress())) {
            return;
        }
        if (TextUtils.isEmpty(BleScanner.filterName) || device.getName().contains(BleScanner.filterName)) {
            if (BleScanner.listener != null) {
                BleScanner.listener.onLeScan(device, result.getRssi());
            }
        }
    }

    @Override
    public final void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
    }

    @Override
    public final void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
    }
}
