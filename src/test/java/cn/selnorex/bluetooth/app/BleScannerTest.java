/*
 * Drives the SDK's scan through Robolectric's shadow LE scanner. It grabs the callback the SDK
 * registered and feeds it named results to check the name filter.
 */
package cn.selnorex.bluetooth.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BleScannerTest {

  static ScanResult result(String mac, String name) {
    BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    ShadowBluetoothDevice shadow = shadowOf(device);
    shadow.setName(name);
    // No scan record, RSSI -60 and timestamp 0; the test's listener prints the RSSI, hence the -60
    // expected below.
    return new ScanResult(device, null, -60, 0);
  }

  @Test public void scanPassesOnlyNamesContainingTheFilter() {
    BluetoothSDK.init(RuntimeEnvironment.getApplication());
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    final List<String> found = new ArrayList<>();
    assertTrue(BluetoothSDK.startScan((device, rssi) -> found.add(device.getName() + " " + rssi), "W3"));
    ScanCallback callback = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
        .getScanCallbacks().iterator().next();
    callback.onScanResult(1, result("00:11:22:33:44:01", "Band 5"));
    // Band 5 lacks W3 and is dropped, while W35 Pro contains it and reaches the listener as name
    // plus RSSI.
    callback.onScanResult(1, result("00:11:22:33:44:02", "W35 Pro"));
    assertEquals(1, found.size());
    assertEquals("W35 Pro -60", found.get(0));
  }
}
