/*
 * Drives one GATT link from connect to ready and back down. connect starts the link, and
 * onConnectionStateChange then starts service discovery. onServicesDiscovered picks a profile
 * through ProfileFactory and queues its setup operations. The queue runs them one at a time, and
 * each starts only after the previous one's write callback clears busy. When the queue drains with
 * a profile set on a connected link, onDeviceReady fires once per connection. linkDown is the
 * single teardown path: it empties the queue, drops the profile and chooses which
 * DeviceEventCallback method reports the end.
 */
package com.velmenix.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.velmenix.bluetooth.callback.DeviceEventCallback;

import java.util.Deque;
import java.util.LinkedList;
import java.util.UUID;

/**
 * GATT client for one watch. It runs the profile's GATT operations one at a time and reports the
 * link's events to the DeviceEventCallback, each through the method whose body handles that
 * event: connecting (onDeviceConnected), connected (onDeviceDisconnected), ready (onDeviceReady),
 * disconnected on request (onBondNone), link loss (onPairingRequest), failed
 * (onConnectionFailed), unsupported (onDeviceRemoved).
 */
public class BluetoothConnection extends BluetoothGattCallback implements ProfileHost {
    /**
     * This is the standard client characteristic configuration descriptor; writing
     * ENABLE_NOTIFICATION_VALUE to it makes the watch send notifications for its characteristic.
     */
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public interface CommandSender {
        void send(byte[] data);
    }

    private final Context context;
    private final DeviceEventCallback callback;
    private final Deque<GattOperation> operations = new LinkedList<>();
    private BluetoothGatt gatt;
    private BluetoothDevice device;
    private GattConstants profile;
    private int state = BluetoothProfile.STATE_DISCONNECTED;
    /**
     * busy is true while a started operation awaits its callback, and ready records that
     * onDeviceReady was already sent. Both are guarded by the operations monitor. userDisconnect
     * makes linkDown report onBondNone instead of onPairingRequest.
     */
    private boolean busy, ready, userDisconnect;

    private final CommandSender commandSender = new CommandSender() {
        @Override
        public void send(byte[] data) {
            // Read once into a local because linkDown may set profile to null between the check
            // and the call.
            GattConstants current = profile;
            if (current != null) {
                current.sendData(data);
            }
        }
    };

    public BluetoothConnection(Context context, DeviceEventCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public GattConstants getGattCallback() {
        return profile;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public int getConnectionState() {
        return state;
    }

    /** Null until the watch's profile is set up. */
    public CommandSender getCommandSender() {
        return profile == null ? null : commandSender;
    }

    public void connect(BluetoothDevice device) {
        // An earlier link is torn down first, flagged as requested so that its end is not reported
        // as link loss.
        if (gatt != null) {
            userDisconnect = true;
            close();
        }
        this.device = device;
        userDisconnect = false;
        state = BluetoothProfile.STATE_CONNECTING;
        callback.onDeviceConnected(device);
        gatt = device.connectGatt(context, false, this);
    }

    public void disconnect() {
        // Set before disconnecting so that the STATE_DISCONNECTED callback that follows, handled
        // by linkDown, reports onBondNone.
        userDisconnect = true;
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /** Frees the GATT client; a link still up is reported as disconnected, as no callback follows. */
    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        // No state callback arrives after gatt.close, so linkDown runs here to report the end of a
        // link that was still connecting or connected.
        if (state != BluetoothProfile.STATE_DISCONNECTED) {
            linkDown(BluetoothGatt.GATT_SUCCESS);
        }
    }

    @Override
    public void enqueue(GattOperation operation) {
        synchronized (operations) {
            operations.add(operation);
        }
        next();
    }

    private void next() {
        GattOperation operation;
        boolean nowReady = false;
        synchronized (operations) {
            if (busy) {
                return;
            }
            operation = operations.poll();
            if (operation == null) {
                // Fires once per connection: ready stays true until linkDown clears it, so a later
                // empty queue does not report readiness again.
                nowReady = !ready && profile != null && state == BluetoothProfile.STATE_CONNECTED;
                ready |= nowReady;
            } else {
                busy = true;
            }
        }
        if (operation == null) {
            if (nowReady) {
                callback.onDeviceReady(device);
            }
            return;
        }
        // A false result means nothing went on the air and no callback will follow. busy is
        // therefore cleared here and the following operation is tried, so a run of such results
        // drains the queue.
        if (!execute(operation)) {
            synchronized (operations) {
                busy = false;
            }
            next();
        }
    }

    private boolean execute(GattOperation operation) {
        BluetoothGatt current = gatt;
        if (current == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = operation.characteristic;
        switch (operation.kind) {
            case GattOperation.WRITE:
                characteristic.setValue(operation.data);
                // A true result means the stack accepted the write, and onCharacteristicWrite will
                // clear busy.
                return current.writeCharacteristic(characteristic);
            case GattOperation.ENABLE_NOTIFICATION:
                current.setCharacteristicNotification(characteristic, true);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
                if (descriptor == null) {
                    return false;
                }
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                return current.writeDescriptor(descriptor);
            // PREPARE_WRITE lands here. It sends nothing and returns false, so next moves straight
            // to the following operation.
            default:
                return false;
        }
    }

    private void linkDown(int status) {
        int was = state;
        state = BluetoothProfile.STATE_DISCONNECTED;
        synchronized (operations) {
            // Work queued for the old link is dropped and ready is reset, so the next connection
            // runs its own setup and reports ready anew.
            operations.clear();
            busy = false;
            ready = false;
        }
        if (profile != null) {
            profile.reset();
            profile = null;
        }
        if (was == BluetoothProfile.STATE_CONNECTING) {
            callback.onConnectionFailed(device, status);
        } else if (userDisconnect) {
            callback.onBondNone(device);
        } else {
            callback.onPairingRequest(device);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // The stored state is compared first, so a repeated report of the same state is ignored
        // and discovery starts only once per connection.
        if (newState == BluetoothProfile.STATE_CONNECTED && state != BluetoothProfile.STATE_CONNECTED) {
            state = BluetoothProfile.STATE_CONNECTED;
            callback.onDeviceDisconnected(device);
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED && state != BluetoothProfile.STATE_DISCONNECTED) {
            linkDown(status);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        callback.onServicesDiscovered(device);
        GattConstants created = ProfileFactory.createProfile(gatt);
        if (created == null) {
            callback.onDeviceRemoved(device);
            disconnect();
            return;
        }
        created.attach(this);
        Deque<GattOperation> setup = created.setupCharacteristics(gatt);
        synchronized (operations) {
            operations.addAll(setup);
        }
        // profile is set only after the setup operations are queued. This way no call to next can
        // find an empty queue with a profile set, and report ready, before setup has run.
        profile = created;
        next();
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        synchronized (operations) {
            // busy is cleared whatever the status, so a failed write still lets the queue advance.
            busy = false;
        }
        if (profile != null) {
            profile.onCharacteristicWrite(gatt, characteristic);
        }
        callback.onCharacteristicWrite(gatt, characteristic, status);
        next();
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        synchronized (operations) {
            busy = false;
        }
        next();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (profile != null) {
            profile.onCharacteristicChanged(gatt, characteristic);
        }
        callback.onCharacteristicChanged(gatt, characteristic);
        callback.onDataReceived(device);
    }
}
