/*
 * Routes the GATT service's broadcasts into the manager's shared fields. Incoming bytes go to
 * RemoteControlHandler when they form a watch-initiated packet and no reply is being reassembled.
 * Otherwise they go to the manager's reassembly, after sendFlag is cleared if they complete the
 * reply frame. The ready broadcast marks the link usable, notifies both callbacks and restarts the
 * queue; a disconnect, or the adapter turning off, resets all link and receive state.
 */
package cn.selnorex.bluetooth.connection;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.selnorex.bluetooth.protocol.RemoteControlHandler;
import cn.selnorex.bluetooth.service.BluetoothLeServiceNew;

/**
 * Hands the service's broadcasts to the manager: reply bytes to its reassembly, packets the watch
 * starts (0xD0-0xD2 with subtype 0x70/0x71) to RemoteControlHandler, and link changes to its state.
 * Link codes: onSuccess(1, {mac}) when ready, onFail(0) when the link is lost.
 */
final class BluetoothStateReceiver extends BroadcastReceiver {
  final BluetoothConnectionManager owner;

  BluetoothStateReceiver(BluetoothConnectionManager manager) {
    owner = manager;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (BluetoothLeServiceNew.ACTION_DATA_AVAILABLE.equals(action)) {
      onData(intent.getByteArrayExtra(BluetoothLeServiceNew.EXTRA_DATA));
    } else if (BluetoothLeServiceNew.ACTION_GATT_READY.equals(action)) {
      owner.ready = true;
      owner.connected = true;
      // Cleared so that a command left waiting from an earlier link does not hold back the queue.
      owner.sendFlag = false;
      if (owner.connectCallBack != null) {
        owner.connectCallBack.onSuccess(1, new Object[] {owner.macAddress});
      }
      if (owner.stateCallBack != null) {
        owner.stateCallBack.onSuccess(1, new Object[] {owner.macAddress});
      }
      // Commands queued before the link was ready are sent starting from here.
      owner.sendNextCommand();
    } else if (BluetoothLeServiceNew.ACTION_GATT_DISCONNECTED.equals(action)
        || BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)
        && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
      onLinkLost();
    }
  }

  private void onData(byte[] data) {
    if (data == null || data.length == 0) {
      return;
    }
    // The second byte read unsigned; a one-byte packet gives 0, so the range check below fails.
    int type = data.length > 1 ? data[1] & 0xFF : 0;
    // A watch request is recognised only between replies; while a frame is being reassembled, even
    // matching bytes count as its continuation.
    if (!owner.receiving && data.length >= 6 && data[0] == 0x6F && type >= 0xD0 && type <= 0xD2
        && (data[2] == 0x70 || data[2] == 0x71)) {
      RemoteControlHandler.INSTANCE.dispatch(data);
      return;
    }
    // The command in flight is answered once its frame is complete: the next one may go.
    boolean frameEnds = owner.receiving ? owner.receivedLength + data.length >= owner.totalLength
        : data.length >= 5 && (data[3] & 0xFF) + ((data[4] & 0xFF) << 8) + 6 == data.length;
    if (frameEnds) {
      owner.sendFlag = false;
    }
    BluetoothConnectionManager.handleReceivedData(owner, data);
  }

  private void onLinkLost() {
    // The state before the loss decides which callback hears of it.
    boolean wasConnected = owner.connected;
    owner.connected = false;
    owner.ready = false;
    owner.sendFlag = false;
    owner.receiving = false;
    owner.receiveBuffer = null;
    // Losing an established link goes to stateCallBack, and a failure before ready goes to
    // connectCallBack, both with code 0.
    if (wasConnected && owner.stateCallBack != null) {
      owner.stateCallBack.onFail(0);
    } else if (!wasConnected && owner.connectCallBack != null) {
      owner.connectCallBack.onFail(0);
    }
    // When a reconnect is pending it starts right after the reset, so connectDevice sees the
    // cleared state.
    if (owner.reconnectPending) {
      owner.connectDevice();
    }
  }
}
