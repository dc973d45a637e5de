/*
 * Queues an IndexedFlagCommand holding an index byte and a 0 or 1 flag, and reports its outcome
 * under a code picked by that index.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.connection.BluetoothConnectionManager;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.extra.IndexedFlagCommand;

final class CommandSender {
  static void sendCommand(ResultCallBack resultCallBack, int appId, boolean enabled) {
    // Result code for the index; indices outside the table fall back to 109.
    int code = 109;
    try {
      // For example appId 3 gives 96. appId 16 or -1 throws here, keeps 109, and is still sent,
      // cast to a byte.
      code = (new int[] {93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108})[appId];
    } catch (Exception e) {}
    BluetoothConnectionManager.getInstance()
        .addCommand(new IndexedFlagCommand(
            new CodedResultNotifier(resultCallBack, code),
            (byte) appId, enabled ? (byte) 1 : (byte) 0));
  }
}
