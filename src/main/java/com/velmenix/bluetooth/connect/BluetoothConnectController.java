/*
 * Manages one Bluetooth LE device connection and two paced file transfers to it. Device events
 * arrive through DeviceEventCallback and are passed to registered ConnectListeners by posts on a
 * main-looper handler. The last device to become ready is saved in preferences, and reconnection
 * either connects to it directly or scans for it. Each transfer write records a 16-bit byte-sum
 * key, and the next write waits for a DIAL_NOTIFY_UUID notification that echoes that key with
 * status 1. initialize must run first, because it sets the connection, adapter, listener list and
 * scanner that every other method uses.
 */
package com.velmenix.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.velmenix.bluetooth.BluetoothConnection;
import com.velmenix.bluetooth.GattConstants;
import com.velmenix.bluetooth.callback.DeviceEventCallback;
import com.velmenix.bluetooth.command.CommandReceiver;
import com.velmenix.bluetooth.command.DeviceCommand;
import com.velmenix.bluetooth.dial.DialFileCallback;
import com.velmenix.bluetooth.scanner.LeScanner;
import com.velmenix.bluetooth.util.ByteUtils;
import com.velmenix.bluetooth.util.PreferenceHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothConnectController implements DeviceEventCallback, IConnectController {

    private static final String TAG = "IConnectController";
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothConnection connection;
    private BluetoothDevice connectedDevice;
    private DeviceCommand deviceCommand;
    private CommandReceiver commandSender;
    private PacketWriter writer;
    private LeScanner scanner;
    private List<ConnectListener> listeners;
    private boolean connected, reconnecting, scanning;
    private boolean shouldReconnect;

    // what 1: let the writer continue; what 2: a device found by the reconnect scan
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main thread, so the writer signal and the reconnect decision never race with
        // the handler's posted listener calls.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (writer != null) {
                        writer.signalNext();
                    }
                    break;
                case 2:
                    // A found device is ignored once a connection exists; in that case the scan is
                    // stopped instead.
                    BluetoothDevice device = (BluetoothDevice) msg.obj;
                    Log.d(TAG, "reconnect = " + reconnectAddress + " ; find device = " + device.getAddress());
                    if (connected) {
                        scanning = false;
                        bluetoothAdapter.stopLeScan(scanner);
                        break;
                    }

                    // Both address and name must equal the values onReset copied from preferences,
                    // so another device seen by the scan never triggers a connect.
                    if (device.getAddress().equals(reconnectAddress) && device.getName().equals(reconnectName)) {
                        bluetoothAdapter.stopLeScan(scanner);
                        connection.connect(device);
                        scanning = false;
                        reconnecting = true;
                        // If onDeviceReady does not cancel this within 15 seconds,
                        // reconnectTimeout closes the attempt and runs setReconnectEnabled again
                        // with the current flag.
                        handler.postDelayed(reconnectTimeout, 15 * 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Each worker is created only when null, so a repeated ready event does not start a second
     * thread.
     */
    private void startWorkers() {
        if (writer == null) {
            writer = new PacketWriter((GattConstants) this.connection.getGattCallback());
            writer.start();
        }

        if (commandSender == null) {
            commandSender = new CommandReceiver(this.connection, deviceCommand, handler);
            commandSender.start();
        }
    }

    /**
     * Nulling after quit lets the next startWorkers build fresh threads.
     */
    private void stopWorkers() {
        if (writer != null) {
            writer.quit();
            writer = null;
        }
        if (commandSender != null) {
            commandSender.quit();
            commandSender = null;
        }
    }

    /**
     * Chunk mode: a flat list sent one element per acknowledgement, with pendingChunkKey holding
     * the sum key of the chunk awaiting its ack.
     */
    private List<byte[]> chunks;
    private int chunkIndex;
    /**
     * sentCount and totalChunks are shared by both modes and turn acknowledgements into a
     * percentage.
     */
    private int sentCount;
    private int totalChunks;
    private String pendingChunkKey;
    private DialFileCallback dialCallback;
    /**
     * Group mode: groupIndex and itemIndex locate the next packet, and pendingKey holds the sum
     * key of the packet awaiting its ack.
     */
    private List<List<byte[]>> packetGroups;
    private int groupIndex;
    private int itemIndex;
    private int groupCount;
    private String pendingKey;


    /**
     * Writes one packet per call and is called again by each status-1 ack. For groups [[a,b],[c]]
     * it sends a, then b, sets groupIndex 1 and itemIndex -1, and the ack's increment makes
     * itemIndex 0 so c is sent. groupIndex then reaches 2, which equals groupCount, and control
     * passes to sendNextChunk.
     */
    private void sendPacketGroup() {
        // With no groups left, the list and cursor are reset and nothing is written.
        if (packetGroups == null || packetGroups.size() <= 0 || groupIndex > packetGroups.size() - 1) {
            if (packetGroups != null) {
                packetGroups.clear();
            }
            groupIndex = 0;
            itemIndex = 0;
            groupCount = 0;
            pendingKey = "";
            return;
        }

        groupCount = packetGroups.size();
        List<byte[]> groupBytesList = packetGroups.get(groupIndex);
        if (groupBytesList == null || groupBytesList.size() <= 0 || itemIndex > groupBytesList.size() - 1) {
            if (groupCount == groupIndex) {
                sendNextChunk();
            }
            return;
        }
        byte[] bytes = groupBytesList.get(itemIndex);
        int sum = 0;
        for (int count = 0; count < bytes.length; count++) {
            sum += (bytes[count] & 0xFF);
        }
        // The key is the low 16 bits of the unsigned byte sum. For example, bytes 0x10, 0x20 and
        // 0xF0 add up to 288 = 0x0120, giving the two bytes 0x01 and 0x20.
        pendingKey = ByteUtils.toHexString(new byte[]{(byte) (sum >> 8), (byte) sum});
        if (writer != null) {
            writer.write(bytes, 1);
        }
        if (itemIndex == groupBytesList.size() - 1) {
            groupIndex++;
            // Set to -1 so that the next ack's itemIndex++ lands on 0 of the following group.
            itemIndex = -1;
        }
        if (groupCount == groupIndex) {
            sendNextChunk();
        }
    }

    /**
     * Sends chunks[chunkIndex] if it is in range. chunkIndex is advanced only by the 0xF1
     * acknowledgement handler, never here.
     */
    private void sendNextChunk() {
        if (chunks != null && chunks.size() > 0 && chunkIndex <= chunks.size() - 1) {
            byte[] b = chunks.get(chunkIndex);
            int sum = 0;
            for (int count = 0; count < b.length; count++) {
                sum += (b[count] & 0xFF);
            }
            pendingChunkKey = ByteUtils.toHexString(new byte[]{(byte) (sum >> 8), (byte) sum});
            if (writer != null) {
                writer.write(b, 1);
            }
        }
        // Success is reported as soon as the last chunk is written, before its acknowledgement.
        // The callback is then dropped so it fires once.
        if (chunkIndex == chunks.size() - 1) {
            if (dialCallback != null) {
                dialCallback.pushDialProgress(100);
                dialCallback.pushDialSuccess();
                dialCallback = null;
            }
            sentCount = 0;
            totalChunks = 0;
        }
    }

    /**
     * Clears the group cursor and the progress counters. The chunk list and chunkIndex are kept.
     */
    private void resetProgress() {
        groupIndex = 0;
        itemIndex = 0;
        groupCount = 0;
        pendingKey = "";
        sentCount = 0;
        totalChunks = 0;

        groupIndex = 0;
        itemIndex = 0;
        groupCount = 0;
        pendingKey = "";
    }

    /**
     * reconnectTimeout and connectTimeout are separate objects so removeCallbacks can cancel each
     * one on its own; onDeviceReady cancels both.
     */
    private Runnable reconnectTimeout = new Runnable() {
        @Override
        public void run() {
            if (connection != null) {
                connection.disconnect();
                connection.close();
            }
            setReconnectEnabled(shouldReconnect);
        }
    };

    private String reconnectAddress, reconnectName;
    private Runnable connectTimeout = new Runnable() {
        @Override
        public void run() {
            if (connection != null) {
                connection.disconnect();
                connection.close();
            }
            setReconnectEnabled(shouldReconnect);
        }
    };

    @Override
    public void onDeviceConnected(final BluetoothDevice device) {
        // Listener calls are posted to the main looper. The CopyOnWriteArrayList lets listeners be
        // added or removed while this loop runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners != null && listeners.size() > 0) {
                    for (ConnectListener listener : listeners) {
                        listener.onConnecting(device);
                    }
                }
            }
        });
    }

    @Override
    public void onDeviceTimeout(BluetoothDevice device) {

    }

    @Override
    public void onDeviceRemoved(final BluetoothDevice device) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners != null && listeners.size() > 0) {
                    for (ConnectListener connectListener : listeners) {
                        connectListener.onDeviceNoSupport(device);
                    }
                }
            }
        });
    }

    @Override
    public void onDeviceScanned(BluetoothDevice device, String address, int deviceType) {
    }

    @Override
    public void onConnectionFailed(final BluetoothDevice device, final int errorCode) {
        // The disconnect happens right away on the calling thread; only the listener notification
        // is posted.
        connection.disconnect();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners != null && listeners.size() > 0) {
                    for (ConnectListener connectListener : listeners) {
                        connectListener.connectFail(device, errorCode);
                    }
                }
            }
        });
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device) {

    }

    @Override
    public void onDeviceReady(final BluetoothDevice device) {
        Log.d(TAG, "onServicesDiscovered = " + device.getAddress());
        // connected is only set true here. onReset and the scan handler rely on it to stop
        // reconnect attempts.
        connected = true;

        if (handler != null) {
            handler.removeCallbacks(reconnectTimeout);
        }
        if (handler != null) {
            handler.removeCallbacks(connectTimeout);
        }

        startWorkers();

        // Clearing pre_disconnect allows automatic reconnection again. The saved address and name
        // are what setReconnectEnabled and onReset later use.
        PreferenceHelper.getInstance(connection.getContext()).put("pre_disconnect", false);
        PreferenceHelper.getInstance(connection.getContext()).put("pre_device_address", device.getAddress());
        PreferenceHelper.getInstance(connection.getContext()).put("pre_device_name", device.getName());

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners != null && listeners.size() > 0) {
                    for (ConnectListener connectListener : listeners) {
                        connectListener.onConnectSuccess(device);
                    }
                }
            }
        });

        // After 500 ms the device is sent the phone type and asked for its version, then date,
        // time and language are sent, in that order.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                deviceCommand.setPhoneType(true);
                deviceCommand.getDeviceVersionCommand();
                deviceCommand.sendDateCommand();
                deviceCommand.sendTimeCommand();
                deviceCommand.sendLanguageCommand();
            }
        }, 500);

    }

    /**
     * Clears every connection flag and the stored device, stops the workers and resets group
     * progress. After one second it re-runs the reconnect logic with the current setting.
     */
    @Override
    public void onBondNone(final BluetoothDevice device) {
        Log.d(TAG, "onDeviceDisconnected = " + device.getAddress());
        reconnecting = false;
        scanning = false;
        connected = false;
        connectedDevice = null;

        stopWorkers();
        resetProgress();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.removeCallbacks(reconnectTimeout);
                }
                setReconnectEnabled(shouldReconnect);
            }
        }, 1000);

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners != null && listeners.size() > 0) {
                    for (ConnectListener connectListener : listeners) {
                        connectListener.disConnect(device);
                    }
                }
            }
        });
    }


    @Override
    public void onBondBonded(BluetoothDevice device) {

    }

    @Override
    public void onDeviceDisconnected(final BluetoothDevice device) {
        Log.d(TAG, "onDeviceConnected = " + device.getAddress());
        // The device given here becomes the one getConnectDevice returns. A pending reconnect
        // timeout is cancelled.
        connectedDevice = device;
        if (handler != null) {
            handler.removeCallbacks(reconnectTimeout);
        }

    }

    /**
     * Same teardown as onBondNone, except that connectedDevice and the transfer progress are kept.
     */
    @Override
    public void onPairingRequest(final BluetoothDevice device) {
        Log.d(TAG, "connection lost = " + device.getAddress());
        reconnecting = false;
        scanning = false;
        connected = false;

        stopWorkers();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.removeCallbacks(reconnectTimeout);
                }
                setReconnectEnabled(shouldReconnect);
            }
        }, 1000);


        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners != null && listeners.size() > 0) {
                    for (ConnectListener connectListener : listeners) {
                        connectListener.disConnect(device);
                    }
                }
            }
        });
    }

    @Override
    public boolean shouldAutoConnect(BluetoothDevice device) {
        return false;
    }

    @Override
    public void onDataReceived(BluetoothDevice device) {

    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications on the dial UUID are split by first byte: 0xF1 acknowledges a chunk, 0xF5
        // or 0xF6 goes to the command receiver, and any other value acknowledges a group packet.
        if (characteristic.getUuid().equals(GattConstants.DIAL_NOTIFY_UUID)) {
            byte[] value = characteristic.getValue();
            if (value != null && value.length > 0) {

                int values = value[0] & 0xFF;
                if (values == 0xf1) {
                    // An acknowledgement is laid out as head, size, two key bytes, status, so
                    // anything shorter than five bytes is dropped.
                    if (value.length < 5) {
                        return;
                    }
                    int chunkSize = value[1];
                    String chunkKey = ByteUtils.toHexString(new byte[]{value[2], value[3]});
                    int status = value[4];

                    switch (status) {
                        case 1:
                            // An ack whose key differs from the last chunk written is ignored, so
                            // a stale or repeated ack does not advance the transfer.
                            if (!chunkKey.equals(pendingChunkKey)) {
                                return;
                            }
                            chunkIndex++;
                            pendingKey = "";
                            sentCount++;
                            // For example, 3 acks out of totalChunks 12 gives 25 percent.
                            float sent = sentCount * 1.0f / totalChunks * 100;
                            int progress = (int) sent;
                            if (dialCallback != null) {
                                dialCallback.pushDialProgress(progress);
                            }
                            sendNextChunk();
                            break;
                        case 3:
                            // Status 3 restarts the chunk list from its first element.
                            chunkIndex = 0;
                            pendingKey = "";
                            sendNextChunk();
                            break;
                        default:
                            // Any other status returns before the writer is signalled, so the
                            // writer is not released.
                            return;
                    }
                    // The writer is released only after a recognised ack, which paces writes to
                    // one per acknowledgement.
                    if (writer != null) {
                        writer.signalNext();
                    }

                } else if (values == 0xf5 || values == 0xf6) {
                    // The receiver is created on demand, in case these messages arrive before
                    // onDeviceReady has started the workers.
                    if (commandSender == null) {
                        commandSender = new CommandReceiver(this.connection, deviceCommand, handler);
                        commandSender.start();
                    }
                    commandSender.receive(value);
                } else {
                    if (value.length < 5) {
                        return;
                    }
                    int commandHead = value[0] & 0xFF;
                    int commandKey = value[1] & 0xFF;
                    String keys = ByteUtils.toHexString(new byte[]{value[2], value[3]});
                    int status = value[4] & 0xFF;
                    switch (status) {
                        case 1:
                            // Only an ack carrying the key of the last packet written moves
                            // itemIndex forward. sendPacketGroup then writes the next packet.
                            if (!keys.equals(pendingKey)) {
                                return;
                            }
                            itemIndex++;
                            sentCount++;
                            float sent = sentCount * 1.0f / totalChunks * 100;
                            int progress = (int) sent;
                            if (dialCallback != null) {
                                dialCallback.pushDialProgress(progress);
                            }
                            pendingKey = "";
                            sendPacketGroup();
                            break;
                        case 3:
                            // Status 3 resends the current group from its first packet.
                            itemIndex = 0;
                            pendingKey = "";
                            sendPacketGroup();
                            break;
                        default:
                            return;
                    }
                    if (writer != null) {
                        writer.signalNext();
                    }
                }
            }
        } else {
            // Data from any other characteristic goes to the command receiver, or is dropped if
            // none is running.
            if (commandSender != null) {
                commandSender.receive(characteristic.getValue());
            }
        }
    }

    public DeviceEventCallback getCallback() {
        return this;
    }

    /**
     * Must run before any other call. The scanner is built around the same handler whose what 2
     * case handles found devices.
     */
    public void initialize(BluetoothConnection connection, DeviceCommand deviceCommand, BluetoothAdapter bluetoothAdapter) {
        this.connection = connection;
        this.bluetoothAdapter = bluetoothAdapter;
        this.deviceCommand = deviceCommand;
        this.listeners = new CopyOnWriteArrayList<>();
        this.scanner = new LeScanner(handler);

    }

    /**
     * Only stores state and writes nothing. The first chunk goes out when sendNextChunk is next
     * reached, either at the end of the group sequence or from a 0xF1 status-3 notification.
     */
    public void startChunkTransfer(List<byte[]> chunks, DialFileCallback dialCallback) {
        this.dialCallback = dialCallback;
        this.chunks = chunks;
        this.chunkIndex = 0;
        this.pendingChunkKey = "";
        this.totalChunks = chunks.size();
    }

    /**
     * The flag is always stored. An attempt is made only when not connected, not already
     * reconnecting or scanning, not user-disconnected, the adapter is on, the link is not
     * connecting, and an address and name were saved.
     */
    public void setReconnectEnabled(boolean enabled) {
        shouldReconnect = enabled;
        if (enabled && connection.getConnectionState() != BluetoothProfile.STATE_CONNECTED) {
            boolean disconnect = (boolean) PreferenceHelper.getInstance(connection.getContext()).get("pre_disconnect", false);
            Log.d(TAG, "reconnect begin");
            if (reconnecting) {
                Log.d(TAG, "the bluetooth is reconnecting...");
                return;
            }

            if (scanning) {
                Log.d(TAG, "the bluetooth is reScanConnecting...");
                return;
            }
            if (disconnect) {
                return;
            }
            String address = (String) PreferenceHelper.getInstance(connection.getContext()).get("pre_device_address", "");
            String name = (String) PreferenceHelper.getInstance(connection.getContext()).get("pre_device_name", "");
            try {
                if (!bluetoothAdapter.isEnabled()) {
                    Log.d(TAG, "the bluetooth adapter is not enable");
                    return;
                }
                if (connection.getConnectionState() == BluetoothProfile.STATE_CONNECTING) {
                    Log.d(TAG, "the bluetooth is connecting");
                    return;
                }
                if (connection.getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
                    Log.d(TAG, "the bluetooth is connected");
                    return;
                }

                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(name)) {
                    BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
                    // If the adapter knows no name for the saved address, it falls back to the
                    // scan in onReset; otherwise it connects directly with a 15-second timeout.
                    if (TextUtils.isEmpty(device.getName())) {
                        onReset();
                    } else {
                        this.connection.connect(device);
                        handler.postDelayed(reconnectTimeout, 15 * 1000);
                        reconnecting = true;
                    }
                }
            } catch (Exception e) {
                // Any exception ends the attempt and is only printed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReset() {

        // Proceeds only if reconnection is enabled, no connection exists and the user has not
        // disconnected.
        if (!shouldReconnect) {
            Log.d(TAG, "it should not reconnect");
            return;
        }

        if (connected) {
            Log.d(TAG, "the bluetooth is connected");
            return;
        }

        boolean disconnect = (boolean) PreferenceHelper.getInstance(connection.getContext()).get("pre_disconnect", false);
        if (disconnect) {
            Log.d(TAG, "it not reconnect");
            return;
        }

        reconnectAddress = (String) PreferenceHelper.getInstance(connection.getContext()).get("pre_device_address", "");
        reconnectName = (String) PreferenceHelper.getInstance(connection.getContext()).get("pre_device_name", "");

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetoothAdapter.startLeScan(scanner);
            }
        }, 1000);
        // scanning is set before the delayed scan starts, so setReconnectEnabled returns early
        // during that second.
        scanning = true;
    }

    public void onBondBonding(BluetoothDevice device) {

    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void connectDevice(BluetoothDevice bluetoothDevice) {
        // A disabled adapter is only logged; the connect attempt still goes ahead.
        if (!bluetoothAdapter.isEnabled()) {
            Log.d(TAG, "the bluetooth adapter is not enable");
        }
        // A device is accepted only with a non-empty address and name.
        if (bluetoothDevice == null || TextUtils.isEmpty(bluetoothDevice.getAddress()) || TextUtils.isEmpty(bluetoothDevice.getName())) {
            return;
        }

        if (this.connection != null) {
            this.connection.connect(bluetoothDevice);
            handler.postDelayed(connectTimeout, 15 * 1000);
        }
    }

    @Override
    public BluetoothDevice getConnectDevice() {
        return connectedDevice;
    }

    @Override
    public void addConnectListener(ConnectListener listener) {
        // Duplicate registrations are skipped, so each listener is called once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeConnectListener(ConnectListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void disConnectDevice() {
        if (connection != null) {
            connection.disconnect();
            connection.close();
        }
        // Setting pre_disconnect and clearing the saved device stops automatic reconnection until
        // the next onDeviceReady.
        PreferenceHelper.getInstance(connection.getContext()).put("pre_disconnect", true);
        PreferenceHelper.getInstance(connection.getContext()).put("pre_device_address", "");
        PreferenceHelper.getInstance(connection.getContext()).put("pre_device_name", "");
    }

    public void release() {
        // Drops every pending post, including both timeouts. listeners is left null, so initialize
        // must run again before listeners are added or removed.
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        listeners = null;
    }

    public void startPacketTransfer(List<List<byte[]>> packetGroups, DialFileCallback dialCallback) {
        this.dialCallback = dialCallback;
        this.packetGroups = packetGroups;
        this.groupIndex = 0;
        this.itemIndex = 0;
        this.groupCount = 0;
        this.pendingKey = "";
        for (List<byte[]> group : packetGroups) {
            // Group sizes are added to the current totalChunks. For example, after
            // startChunkTransfer with 10 chunks, groups of 3 and 2 make the total 15, so one
            // percentage covers both transfers.
            totalChunks += group.size();
        }
        // The first packet is written at once; the rest follow acknowledgements.
        sendPacketGroup();
        if (dialCallback != null) {
            dialCallback.pushDialLoading();
        }
    }
}
