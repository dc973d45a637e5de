/*
 * Bound service that owns the single BluetoothGatt link to the watch. connect opens the link, and
 * the callback chain then runs through connection, service discovery and enabling notifications
 * before the ready broadcast; only then can sendCommand write. Packets are split into 20-byte
 * pieces held in one queue, with one characteristic write outstanding at a time, and each write
 * completion pulls the next piece. Every event is sent as a broadcast limited to this app's
 * package. close resets the queue and the link when the link drops or the client unbinds.
 */
package cn.selnorex.bluetooth.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.UUID;

/**
 * GATT client of the SDK: connects to the watch, writes command packets in 20-byte pieces, and
 * broadcasts the link changes and what the watch notifies.
 */
public class BluetoothLeServiceNew extends Service {
  public static final String ACTION_GATT_CONNECTED = "cn.selnorex.bluetooth.le.ACTION_GATT_CONNECTED";
  public static final String ACTION_GATT_DISCONNECTED = "cn.selnorex.bluetooth.le.ACTION_GATT_DISCONNECTED";
  /** Services found and notifications on: commands may be sent. */
  public static final String ACTION_GATT_READY = "cn.selnorex.bluetooth.le.ACTION_GATT_READY";
  public static final String ACTION_DATA_AVAILABLE = "cn.selnorex.bluetooth.le.ACTION_DATA_AVAILABLE";
  public static final String EXTRA_DATA = "cn.selnorex.bluetooth.le.EXTRA_DATA";

  /**
   * The watch's service and its two characteristics: replies arrive as notifications on
   * NOTIFY_UUID, and commands are written to WRITE_UUID.
   */
  public static final UUID SERVICE_UUID = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
  public static final UUID NOTIFY_UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
  public static final UUID WRITE_UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
  /**
   * The descriptor written with ENABLE_NOTIFICATION_VALUE so that the watch's notifications reach
   * onCharacteristicChanged.
   */
  static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

  /** 0 while no scan runs. */
  public static int scanStatus = 0;

  private final IBinder binder = new LocalBinder();
  /**
   * Pieces of packets not yet written, oldest first; changed only under this object's lock,
   * together with writing.
   */
  private final LinkedList<byte[]> pieces = new LinkedList<>();
  private BluetoothGatt gatt;
  private BluetoothGattCharacteristic writeCharacteristic;
  /**
   * True while a characteristic write is outstanding; sendCommand then only queues, and
   * onCharacteristicWrite drives the rest.
   */
  private boolean writing;

  public class LocalBinder extends Binder {
    public BluetoothLeServiceNew getService() {
      return BluetoothLeServiceNew.this;
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public boolean onUnbind(Intent intent) {
    // Unbinding tears the link down, so a client must bind again before calling connect.
    close();
    return super.onUnbind(intent);
  }

  /**
   * Covers only the four actions this service sends; adapter state changes need their own filter
   * entry to reach the receiver's STATE_OFF branch.
   */
  public static IntentFilter createIntentFilter() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(ACTION_GATT_CONNECTED);
    filter.addAction(ACTION_GATT_DISCONNECTED);
    filter.addAction(ACTION_GATT_READY);
    filter.addAction(ACTION_DATA_AVAILABLE);
    return filter;
  }

  private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
      if (newState == BluetoothProfile.STATE_CONNECTED) {
        broadcast(new Intent(ACTION_GATT_CONNECTED));
        // Service discovery starts at once; the link is not usable until discovery and the
        // descriptor write have finished.
        g.discoverServices();
      } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
        // close releases the GATT and sends the disconnected broadcast.
        close();
      }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
      BluetoothGattService service = g.getService(SERVICE_UUID);
      // A failed discovery, or a watch lacking the service or either characteristic, ends the
      // link; the disconnect callback then calls close.
      if (status != BluetoothGatt.GATT_SUCCESS || service == null
          || service.getCharacteristic(WRITE_UUID) == null || service.getCharacteristic(NOTIFY_UUID) == null) {
        g.disconnect();
        return;
      }
      writeCharacteristic = service.getCharacteristic(WRITE_UUID);
      BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY_UUID);
      // Turns on local delivery of notifications; the descriptor write below is still needed for
      // the watch to send them.
      g.setCharacteristicNotification(notify, true);
      BluetoothGattDescriptor config = notify.getDescriptor(CLIENT_CONFIG_UUID);
      if (config != null) {
        config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // When the descriptor write starts, the ready broadcast waits for onDescriptorWrite; with
        // no descriptor, or a write that cannot start, ready is sent at once.
        if (g.writeDescriptor(config)) {
          return;
        }
      }
      broadcast(new Intent(ACTION_GATT_READY));
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
      if (CLIENT_CONFIG_UUID.equals(d.getUuid())) {
        // Sent whatever the status of the descriptor write.
        broadcast(new Intent(ACTION_GATT_READY));
      }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
      // Each finished write, successful or not, starts the next piece, which keeps the pieces in
      // order with one write in flight.
      writeNext();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
      if (NOTIFY_UUID.equals(c.getUuid()) && c.getValue() != null) {
        // Carries the bytes of one notification; the receiver reassembles frames that span several
        // notifications.
        broadcast(new Intent(ACTION_DATA_AVAILABLE).putExtra(EXTRA_DATA, c.getValue()));
      }
    }
  };

  private void broadcast(Intent intent) {
    // setPackage keeps each broadcast within this app.
    sendBroadcast(intent.setPackage(getPackageName()));
  }

  /** Opens a link to the watch at mac; the result comes as broadcasts. */
  public boolean connect(String mac) {
    BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
    BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
    // A missing adapter or a malformed address is rejected before the current link is touched.
    if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
      return false;
    }
    if (gatt != null) {
      // The previous link is closed directly rather than through close(), so no disconnected
      // broadcast is sent for it.
      gatt.close();
    }
    // With autoConnect false this is a direct connection attempt; its outcome arrives in
    // gattCallback.
    gatt = adapter.getRemoteDevice(mac).connectGatt(this, false, gattCallback);
    return gatt != null;
  }

  public void disconnect() {
    if (gatt != null) {
      gatt.disconnect();
    }
  }

  /** Releases the link and reports it as disconnected. */
  public synchronized void close() {
    // Pending pieces are dropped, so a later sendCommand starts a fresh queue.
    pieces.clear();
    writing = false;
    writeCharacteristic = null;
    if (gatt != null) {
      gatt.close();
      gatt = null;
      // Sent only when a link was open, so repeated close calls broadcast once.
      broadcast(new Intent(ACTION_GATT_DISCONNECTED));
    }
  }

  /**
   * Writes a packet; responseFlag 1 marks the phone's own answer to the watch, written without
   * waiting for a write response.
   */
  public synchronized void sendCommand(byte[] packet, int responseFlag) {
    if (gatt == null || writeCharacteristic == null) {
      return;
    }
    // The write type is set on the shared characteristic, so it applies to every piece written
    // after this, including pieces of earlier packets still queued.
    writeCharacteristic.setWriteType(responseFlag == 1
        ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    // A 45-byte packet becomes pieces of 20, 20 and 5 bytes, queued after the pieces of earlier
    // packets.
    for (int i = 0; i < packet.length; i += 20) {
      pieces.add(Arrays.copyOfRange(packet, i, Math.min(packet.length, i + 20)));
    }
    // While a write is outstanding, onCharacteristicWrite reaches these pieces in turn.
    if (!writing) {
      writeNext();
    }
  }

  private synchronized void writeNext() {
    byte[] piece = pieces.poll();
    // Stays false when the queue is empty or the link is gone, which lets the next sendCommand
    // start writing again.
    writing = piece != null && gatt != null && writeCharacteristic != null;
    if (writing) {
      writeCharacteristic.setValue(piece);
      // If the write cannot start, the rest of the queue is dropped, because no completion
      // callback would come to pull it.
      if (!gatt.writeCharacteristic(writeCharacteristic)) {
        writing = false;
        pieces.clear();
      }
    }
  }
}
