/*
 * GATT profile for a device service with read, write, notify and write-without-response
 * characteristics. setupCharacteristics looks them up and returns the setup operations the host
 * runs: notifications on the read and notify characteristics, and preparation of both write
 * characteristics. sendData queues payloads for the write characteristic and releases them one at
 * a time, each onCharacteristicWrite callback sending the next. sendDirect passes writes on the
 * no-response characteristic straight to the host. reset drops the characteristics and pending
 * data so the next setup starts empty.
 */
package com.velmenix.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.Deque;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

public class GattConstants extends BaseProfile {

    public final static String ACTION_DATA_RECEIVED = "HPlusProfile.BROADCAST_DATA_RECEIVED";
    public final static String EXTRA_DATA = "HPlusProfile.EXTRA_DATA";

    /**
     * Chunk size for splitting payloads when a characteristic lacks PROPERTY_WRITE. For example,
     * 45 bytes become chunks of 20, 20 and 5, and 40 bytes become exactly two chunks of 20.
     */
    private final static int PACKET_SIZE = 20;

    private static final UUID SERVICE_UUID;

    private static final UUID WRITE_UUID;
    private static final UUID READ_UUID;

    private static final UUID WRITE_NO_RESPONSE_UUID;
    public static final UUID NOTIFY_UUID;
    public static final UUID DIAL_NOTIFY_UUID;

    /**
     * Standard Client Characteristic Configuration descriptor UUID defined by the Bluetooth
     * specification.
     */
    private static final UUID CLIENT_CONFIG_UUID;

    public boolean writeReady;

    static {
        SERVICE_UUID = UUID.fromString("14701820-620a-3973-7c78-9cfff0876abd");

        WRITE_UUID = UUID.fromString("14702856-620a-3973-7c78-9cfff0876abd");
        READ_UUID = UUID.fromString("14702853-620a-3973-7c78-9cfff0876abd");

        WRITE_NO_RESPONSE_UUID = UUID.fromString("14701831-620a-3973-7c78-9cfff0876abd");
        NOTIFY_UUID = UUID.fromString("14701830-620a-3973-7c78-9cfff0876abd");
        // Dial acknowledgements and the 0xF5/0xF6 streams come on the notify characteristic.
        DIAL_NOTIFY_UUID = NOTIFY_UUID;
        CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    }

    private BluetoothGattCharacteristic readCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic writeNoResponseCharacteristic;

    /**
     * Pending payloads for the write characteristic. writing is true while a payload sent by
     * flushQueue awaits its onCharacteristicWrite callback.
     */
    private Queue<byte[]> writeQueue;
    private boolean writing;

    /**
     * Only the service with its read and write characteristics is required. The notify and
     * write-without-response characteristics are optional and are null-checked during setup.
     */
    public static boolean isSupported(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        if (service == null || service.getCharacteristic(READ_UUID) == null || service
                .getCharacteristic(WRITE_UUID) == null) {
            return false;
        }
        return true;
    }

    {
        // A new profile starts with an empty queue and nothing in flight.
        writeQueue = new LinkedList<>();
        writing = false;
        writeReady = false;
    }

    /**
     * Takes the head of the queue under its lock and hands it to the host as a write operation,
     * setting writing so that sendData does not start another. An empty queue sends nothing and
     * leaves writing unchanged.
     */
    private void flushQueue() {
        synchronized (writeQueue) {
            byte[] data = writeQueue.peek();
            if (data != null) {
                byte[] current = writeQueue.poll();
                writeReady = false;
                writeCharacteristic.setWriteType(BluetoothGattCharacteristic
                        .WRITE_TYPE_DEFAULT);
                writeCharacteristic.setValue(current);
                writing = true;
                getHost().enqueue(ProfileHost.GattOperation.write
                        (writeCharacteristic, current));
                try {
                    Thread.sleep(1);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected Deque<ProfileHost.GattOperation> setupCharacteristics(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        readCharacteristic = service.getCharacteristic(READ_UUID);
        writeCharacteristic = service.getCharacteristic(WRITE_UUID);
        notifyCharacteristic = service.getCharacteristic(NOTIFY_UUID);
        writeNoResponseCharacteristic = service.getCharacteristic
                (WRITE_NO_RESPONSE_UUID);
        // Write types are set only on characteristics whose properties include PROPERTY_WRITE. The
        // no-response characteristic is checked for null first because it is optional.
        boolean writeAvailable = (writeCharacteristic.getProperties() &
                BluetoothGattCharacteristic.PROPERTY_WRITE) > 0;
        boolean writeNoResponseAvailable = writeNoResponseCharacteristic != null &&
                (writeNoResponseCharacteristic.getProperties() &
                        BluetoothGattCharacteristic.PROPERTY_WRITE) > 0;
        if (writeAvailable) {
            writeCharacteristic.setWriteType(BluetoothGattCharacteristic
                    .WRITE_TYPE_DEFAULT);
        }
        if (writeNoResponseAvailable) {
            writeNoResponseCharacteristic.setWriteType(BluetoothGattCharacteristic
                    .WRITE_TYPE_NO_RESPONSE);
        }
        // The host runs these in order: notifications on the read characteristic, write
        // preparation, then the optional notify and write-without-response characteristics when
        // present.
        final Deque<ProfileHost.GattOperation> queue = new LinkedList<>();
        queue.add(ProfileHost.GattOperation.enableNotification(readCharacteristic));
        queue.add(ProfileHost.GattOperation.prepareWrite(writeCharacteristic));
        if (notifyCharacteristic != null) {
            queue.add(ProfileHost.GattOperation.enableNotification(notifyCharacteristic));
        }
        if (writeNoResponseCharacteristic != null) {
            queue.add(ProfileHost.GattOperation.prepareWrite(writeNoResponseCharacteristic));
        }
        return queue;
    }

    @Override
    public synchronized void sendData(byte[] data) {
        // Payloads join the queue, and only a call made with nothing in flight starts sending;
        // later payloads wait for onCharacteristicWrite to drain the queue one write at a time. A
        // null payload, or no write characteristic yet, sends nothing.
        BluetoothGattCharacteristic targetCharacteristic = writeCharacteristic;
        if (targetCharacteristic == null) return;
        if (data != null) {
            boolean canWrite = (targetCharacteristic.getProperties() &
                    BluetoothGattCharacteristic.PROPERTY_WRITE) > 0;
            // 不支持带响应写入时按 PACKET_SIZE 分包
            if (!canWrite) {
                // A payload shorter than PACKET_SIZE goes in whole. Otherwise the full chunks are
                // copied first and any remainder last; for example, 45 bytes give sub 2 and left
                // 5.
                if (data.length >= PACKET_SIZE) {
                    int sub = data.length / PACKET_SIZE;
                    int left = data.length % PACKET_SIZE;
                    int i = 0;
                    for (; i < sub; i++) {
                        byte[] subData = new byte[PACKET_SIZE];
                        System.arraycopy(data, i * PACKET_SIZE, subData, 0, PACKET_SIZE);
                        writeQueue.add(subData);

                    }
                    if (left != 0) {
                        byte[] leftData = new byte[left];
                        System.arraycopy(data, i * PACKET_SIZE, leftData, 0, left);
                        writeQueue.add(leftData);
                    }
                } else {
                    writeQueue.add(data);
                }
            } else {
                writeQueue.add(data);
            }
            if (writing == false) {
                flushQueue();
            }
        }
    }

    @Override
    protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic
            characteristic) {
        // Any write completion, whichever characteristic it names, clears the in-flight flag and
        // sends the next queued payload.
        writing = false;
        flushQueue();
    }

    @Override
    public void sendDirect(byte[] data) {
        // Bypasses the local queue: each chunk, or the whole payload, goes straight to the host's
        // operation queue on the write-without-response characteristic. Nothing is sent if that
        // optional characteristic is absent.
        BluetoothGattCharacteristic targetCharacteristic = writeNoResponseCharacteristic;
        if (targetCharacteristic == null) return;
        if (data != null) {
            boolean canWrite = (targetCharacteristic.getProperties() &
                    BluetoothGattCharacteristic.PROPERTY_WRITE) > 0;
            // Splits only when the characteristic lacks PROPERTY_WRITE and the payload is at least
            // PACKET_SIZE bytes. Otherwise the whole payload is written as the range from 0 to its
            // length.
            if (!canWrite && data.length >= PACKET_SIZE) {
                int sub = data.length / PACKET_SIZE;
                int left = data.length % PACKET_SIZE;
                int i = 0;
                for (; i < sub; i++) {
                    byte[] subData = new byte[PACKET_SIZE];
                    System.arraycopy(data, i * PACKET_SIZE, subData, 0, PACKET_SIZE);
                    getHost().enqueue(ProfileHost.GattOperation.write
                            (writeNoResponseCharacteristic, subData));
                }
                if (left != 0) {
                    byte[] leftData = new byte[left];
                    System.arraycopy(data, i * PACKET_SIZE, leftData, 0, left);
                    getHost().enqueue(ProfileHost.GattOperation.write
                            (writeNoResponseCharacteristic, leftData));
                }
            } else {
                writeNoResponseCharacteristic.setValue(data);
                getHost().enqueue(ProfileHost.GattOperation.writeRange
                        (writeNoResponseCharacteristic, data, 0, data.length));
            }
        }
    }

    @Override
    protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    @Override
    protected void reset() {
        // Clearing the queue keeps chunks left over from a previous connection from being sent
        // after setupCharacteristics binds new characteristics.
        readCharacteristic = null;
        writeCharacteristic = null;
        notifyCharacteristic = null;
        writeNoResponseCharacteristic = null;
        writeQueue.clear();
        writing = false;
    }
}
