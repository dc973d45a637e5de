/*
 * Filters legacy BLE scan results before handing them to the scan callback stored in
 * LeScanManager. Devices with an empty name or address are dropped, and when a filter name is set
 * only names containing it pass.
 */
package cn.selnorex.bluetooth.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

final class LeScanCallbackForwarder implements BluetoothAdapter.LeScanCallback {
	@Override
	public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		Class selfClass = LeScanManager.selfClass;
		new StringBuilder("扫描:").append(device.getName()).append(" ").append(device.getAddress());
		selfClass.getSimpleName();
		if (TextUtils.isEmpty(device.getName()) || TextUtils.isEmpty(device.getAddress())) {
			return;
		}
		if (!TextUtils.isEmpty(LeScanManager.filterName)) {
			if (!device.getName().contains(LeScanManager.filterName)) {
				return;
			}
		}

		if (LeScanManager.scanCallBack != null) {
			LeScanManager.scanCallBack.onLeScan(device, rssi);
		}
	}
}
