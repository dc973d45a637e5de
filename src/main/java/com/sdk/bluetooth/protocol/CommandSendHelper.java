/*
 * Sends commands and raw bytes to a BLE device through one BluetoothGatt handed to init, and
 * switches on the notifications the device sends back. sendCommand and sendByeContent split their
 * payload into chunks of at most 20 bytes and write each chunk to characteristic 1 of the custom
 * service, with a delay after each write. isSendEnd stays false while a multi-chunk send is under
 * way. Characteristic 2 takes the 0x03 confirmation and is the one whose notifications are
 * enabled, and a separate method enables the standard Heart Rate Measurement notification. destory
 * disconnects and closes the connection and drops the singleton, so init must be called on the
 * next instance before any write.
 */
package com.sdk.bluetooth.protocol;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.utils.BaseUtil;
import com.sdk.bluetooth.utils.BluetoothLogger;
import com.sdk.bluetooth.utils.CommonUtil;

import java.util.UUID;

public class CommandSendHelper {
    /**
     * Reset to null by destory, so getInstance then builds a new helper.
     */
    private static CommandSendHelper commandSendHelper = null;
    private static final String TAG = CommandSendHelper.class.getSimpleName();
    /**
     * Null until init and again after destory; every write method checks it and only logs when it
     * is null.
     */
    private BluetoothGatt mBluetoothGatt = null;
    /**
     * Largest value written in one call, and the chunk size used when splitting.
     */
    private final static int PACKET_CONTENT_MAX_SIZE = 20;// send data max contens size
    public final static UUID UUID_CHARACTERISTIC_1 = UUID.fromString("00008001-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_CHARACTERISTIC_2 = UUID.fromString("00008002-0000-1000-8000-00805f9b34fb");
    /**
     * Standard Client Characteristic Configuration descriptor; notifications are switched on by
     * writing to it.
     */
    public final static UUID UUID_CHARACTERISTIC_2_CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_SERVICE = UUID.fromString("00006006-0000-1000-8000-00805f9b34fb");
    public static UUID BLOOD_OXYGEN_CHARACTERISTIC_NOTIFY = UUID.fromString("00002a5f-0000-1000-8000-00805f9b34fb");
    public static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
    /**
     * Standard Heart Rate Measurement characteristic, looked up under the Heart Rate service
     * 0x180D further down.
     */
    public static final UUID UUID_HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    /**
     * Equal to Integer.MAX_VALUE, the largest int.
     */
    private static final int PACKET_MAX_NUM = 2147483647;
    /**
     * volatile so a thread polling isSendEnd() sees changes made by the sending thread; true when
     * idle or once the final chunk is reached.
     */
    private volatile boolean isSendEnd = true;


    public static CommandSendHelper getInstance() {
        if (commandSendHelper == null) {
            synchronized (CommandSendHelper.class) {
                if (commandSendHelper == null) {
                    commandSendHelper = new CommandSendHelper();
                }
            }
        }
        return commandSendHelper;
    }

    public void setUUID() {
    }

    /**
     * Must run before any send; it also marks sending as finished.
     */
    public void init(BluetoothGatt gatt) {
        mBluetoothGatt = gatt;
        isSendEnd = true;
    }

    /**
     * release all data and connection
     */
    public void destory() {
        // disconnect comes before close, and a closed BluetoothGatt can't be reused, so the field
        // is nulled. Any exception is swallowed, and the singleton is released even when there was
        // no connection.
        try {
            if (mBluetoothGatt != null) {
                mBluetoothGatt.disconnect();
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            }
            commandSendHelper = null;
        } catch (Exception e) {
        }
    }

    /**
     * Runs the whole chunk loop on the caller's thread, including the delay after each chunk; a
     * null payload is logged and nothing is sent.
     */
    public void sendCommand(BaseCommand baseCommand) {
        byte[] content = baseCommand.buildCommand();
        BluetoothLogger.i(TAG, "发送---->>>>" + BaseUtil.bytesToHexString(content));
        if (content == null) {
            BluetoothLogger.d(TAG, "--->content=null");
            return;
        }
        // Payloads of 20 bytes or fewer go out as a single write, with isSendEnd already true.
        if (content.length <= PACKET_CONTENT_MAX_SIZE) {
            isSendEnd = true;
            System.out.println("--->sendCommand(): content.length <= MAX_CONTENT_SIZE");
            writeDataToCharateristic1(content);
        } else {
            isSendEnd = false;
            // The chunk count is the ceiling of length/20: 45 bytes gives 2 full chunks plus a
            // remainder of 5, so three chunks of 20, 20 and 5; 40 bytes gives exactly 2.
            int pakNum = content.length / PACKET_CONTENT_MAX_SIZE;
            int leftRight = content.length % PACKET_CONTENT_MAX_SIZE;
            if (0 != leftRight)
                pakNum = pakNum + 1;
            BluetoothLogger.d(TAG, "--->pakNum=" + pakNum);
            if (pakNum <= PACKET_MAX_NUM) {
                byte[] reveice = null;
                for (int i = 0; i <= pakNum - 1; i++) {
                    // Every chunk but the last is a full 20 bytes; the last holds the remainder,
                    // or 20 when the length divides evenly.
                    if (i < pakNum - 1) {
                        reveice = new byte[20];
                    } else if (i == pakNum - 1) {
                        if (0 == leftRight)
                            reveice = new byte[PACKET_CONTENT_MAX_SIZE];
                        else {
                            reveice = new byte[leftRight];
                        }
                        // isSendEnd turns true before the final chunk is written, not after.
                        isSendEnd = true;
                    }
                    // Offset i*20 selects the chunk; copying reveice.length bytes never reads past
                    // content because the last chunk is sized to the remainder.
                    System.arraycopy(content, i * PACKET_CONTENT_MAX_SIZE, reveice, 0, reveice.length);
                    writeDataToCharateristic1(reveice);
                    CommonUtil.threadDelayTime(100);//for device receive the packet in the next 100 ms
                }
            } else {
                BluetoothLogger.d(TAG, "--->pakNum>PACKET_MAX_NUM");
                return;
            }
        }
    }

    /**
     * Same chunking and pacing as sendCommand, but for caller-supplied bytes, with no command
     * building and no hex log of the whole payload first.
     */
    public void sendByeContent(byte[] content) {
        if (content == null) {
            BluetoothLogger.d(TAG, "--->content=null");
            return;
        }
        if (content.length <= PACKET_CONTENT_MAX_SIZE) {
            isSendEnd = true;
            System.out.println("--->sendCommand(): content.length <= MAX_CONTENT_SIZE");
            writeDataToCharateristic1(content);
        } else {
            isSendEnd = false;

            int pakNum = content.length / PACKET_CONTENT_MAX_SIZE;
            int leftRight = content.length % PACKET_CONTENT_MAX_SIZE;
            if (0 != leftRight)
                pakNum = pakNum + 1;
            System.out.println("--->pakNum=" + pakNum);
            if (pakNum <= PACKET_MAX_NUM) {
                byte[] reveice = null;
                for (int i = 0; i <= pakNum - 1; i++) {
                    if (i < pakNum - 1) {
                        reveice = new byte[20];
                    } else if (i == pakNum - 1) {
                        if (0 == leftRight)
                            reveice = new byte[PACKET_CONTENT_MAX_SIZE];
                        else {
                            reveice = new byte[leftRight];
                        }
                        isSendEnd = true;
                    }
                    System.arraycopy(content, i * PACKET_CONTENT_MAX_SIZE, reveice, 0, reveice.length);
                    writeDataToCharateristic1(reveice);
                    CommonUtil.threadDelayTime(100);//for device receive the packet in the next 100 ms
                }
            } else {
                BluetoothLogger.d(TAG, "--->pakNum>PACKET_MAX_NUM");
                return;
            }
        }
    }

    /**
     * write data to charateristic
     *
     * @param revice data
     */
    public void writeDataToCharateristic1(byte[] revice) {
        // Writes one value without splitting it, so callers keep it within 20 bytes; a missing
        // service or characteristic raises a NullPointerException that is caught and printed.
        if (revice == null) {
            return;
        }
        if (mBluetoothGatt != null) {
            try {
                BluetoothLogger.d(TAG, "send: " + BaseUtil.bytesToHexString(revice));
                BluetoothLogger.d(TAG, ">>>> write data to characteristic1...");
                BluetoothGattCharacteristic characteristic = mBluetoothGatt.getService(UUID_SERVICE).getCharacteristic(UUID_CHARACTERISTIC_1);
                characteristic.setValue(revice);
                mBluetoothGatt.writeCharacteristic(characteristic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            BluetoothLogger.d(TAG, ">>>> write data to characteristic1 fail,mBluetoothGatt == null");
        }
    }

    /**
     * write confirm data to charateristic
     */
    public void writeConfirmByWriting0x03ToCharacteristic2() {
        // Writes the single byte 0x03 to characteristic 2; failure is reported only by a log line
        // or a stack trace.
        BluetoothLogger.d(TAG, ">>>> write data to characteristic2 confirm...");
        if (mBluetoothGatt != null) {
            try {
                BluetoothGattCharacteristic characteristic = mBluetoothGatt.getService(UUID_SERVICE).getCharacteristic(UUID_CHARACTERISTIC_2);
                byte[] data = {0x03};
                characteristic.setValue(data);
                mBluetoothGatt.writeCharacteristic(characteristic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            BluetoothLogger.d(TAG, ">>>> write data to characteristic2 fail,mBluetoothGatt == null");
        }
    }

    /**
     * enabel characteristic notify function
     */
    public void writeEnableNotificationForCharacteristic2() {
        BluetoothLogger.d(TAG, ">>>> write data to enableNotificationForCharacteristic2 confirm...");
        if (mBluetoothGatt != null) {
            try {
                // Notification takes both steps: setCharacteristicNotification turns on local
                // delivery, and writing ENABLE_NOTIFICATION_VALUE to the 0x2902 descriptor asks
                // the device to start sending.
                BluetoothGattCharacteristic characteristic = mBluetoothGatt.getService(UUID_SERVICE).getCharacteristic(UUID_CHARACTERISTIC_2);
                mBluetoothGatt.setCharacteristicNotification(characteristic, true);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID_CHARACTERISTIC_2_CONFIG_DESCRIPTOR);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                mBluetoothGatt.writeDescriptor(descriptor);
                // Logged once writeDescriptor has been called, whatever that call returned.
                BluetoothLogger.d(TAG, "enableNotificationForCharacteristic2 ok");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            BluetoothLogger.d(TAG, ">>>> write data to enableNotificationForCharacteristic2 fail,mBluetoothGatt == null");
        }
    }

    /**
     * enabel HeartRate Characteristic notify function
     */
    public void writeEnableNotificationForHeartRateAndBloodOxygenCharacteristic() {
        BluetoothLogger.d(TAG, "go in enableNotificationForHeartRateAndBloodOxygenCharacteristic()");
        if (mBluetoothGatt != null) {
            try {
                // Uses the standard Heart Rate service 0x180D; only Heart Rate Measurement
                // notifications are enabled here, and a failure is logged without the exception.
                BluetoothGattCharacteristic characteristic = mBluetoothGatt.getService(UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb")).getCharacteristic(UUID_HEART_RATE_MEASUREMENT);
                mBluetoothGatt.setCharacteristicNotification(characteristic, true);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(CLIENT_CHARACTERISTIC_CONFIG));
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                mBluetoothGatt.writeDescriptor(descriptor);
                BluetoothLogger.d(TAG, "==>>enableNotificationForHeartRateAndBloodOxygenCharacteristic heartRate OK!");
            } catch (Exception e) {
                Log.e(TAG, "==>>enableNotificationForHeartRateAndBloodOxygenCharacteristic failed");
            }
        } else {
            Log.e(TAG, ">>>> write data to enableNotificationForHeartRateAndBloodOxygenCharacteristic fail,mBluetoothGatt == null");
        }
    }

    /**
     * True when idle, or once the last chunk of a split send has begun.
     */
    public boolean isSendEnd() {
        return isSendEnd;
    }
}
