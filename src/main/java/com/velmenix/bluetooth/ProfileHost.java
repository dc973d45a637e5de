/*
 * Declares what a profile gets from its connection and the operation objects it queues. A profile
 * builds GattOperation values through the static factories and passes them to enqueue.
 * BluetoothConnection runs them in order with one in flight at a time, and only WRITE and
 * ENABLE_NOTIFICATION make it send anything.
 */
package com.velmenix.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

/**
 * What a profile needs from its connection: the context and a queue that runs its GATT
 * operations one at a time.
 */
public interface ProfileHost {

    Context getContext();

    void enqueue(GattOperation operation);

    class GattOperation {
        static final int WRITE = 0;
        static final int ENABLE_NOTIFICATION = 1;
        static final int PREPARE_WRITE = 2;

        final int kind;
        final BluetoothGattCharacteristic characteristic;
        final byte[] data;

        /**
         * Private, so operations come only from the factories below, which fix which kinds carry
         * data.
         */
        private GattOperation(int kind, BluetoothGattCharacteristic characteristic, byte[] data) {
            this.kind = kind;
            this.characteristic = characteristic;
            this.data = data;
        }

        public static GattOperation write(BluetoothGattCharacteristic characteristic, byte[] data) {
            return new GattOperation(WRITE, characteristic, data);
        }

        public static GattOperation writeRange(BluetoothGattCharacteristic characteristic, byte[] data, int start, int length) {
            byte[] range = new byte[length];
            // Copies the slice, so later changes to data do not alter the queued bytes. For
            // example, start 20 and length 20 take bytes 20 to 39. System.arraycopy throws if
            // start plus length exceeds data.length.
            System.arraycopy(data, start, range, 0, length);
            return new GattOperation(WRITE, characteristic, range);
        }

        public static GattOperation enableNotification(BluetoothGattCharacteristic characteristic) {
            // Carries no data, since the connection writes the enable value to the
            // characteristic's configuration descriptor itself.
            return new GattOperation(ENABLE_NOTIFICATION, characteristic, null);
        }

        /** The write type is already set on the characteristic: nothing goes on air. */
        public static GattOperation prepareWrite(BluetoothGattCharacteristic characteristic) {
            return new GattOperation(PREPARE_WRITE, characteristic, null);
        }
    }
}
