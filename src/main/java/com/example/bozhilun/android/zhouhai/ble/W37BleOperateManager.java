/*
 * connBleDeviceByMac registers a status listener, connects with retries, and, once connected,
 * turns on notifications of the YAK notify characteristic. Only the answer to that notification
 * setup reports the link as up. Both write methods go through write, which records the target
 * listener before sending. connMac is the one target every write uses, and disBleDeviceByMac
 * clears it.
 */
package com.example.bozhilun.android.zhouhai.ble;

import android.content.Context;
import android.content.Intent;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.l890.YakConstantEnum;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;

import java.util.UUID;

/**
 * The BluetoothKit link to the watches that talk in frames over one write and one notify
 * characteristic (the YAK service of {@link YakConstantEnum}). Each frame the watch notifies goes to
 * the listener of the last write, so a command that is answered in several frames reaches the same
 * listener until the next command is written; the watch's shutter press (DE 03 03) is also broadcast
 * as "yak_take_photo".
 */
public class W37BleOperateManager {

    /** Told when a link comes up with its notifications on, or goes down. */
    public interface ConnStateListener {
        void onConnState(String mac, boolean connected);
    }

    private final BluetoothClient bluetoothClient;
    /**
     * Set as soon as a connect begins, not when it succeeds; write checks only that it is not
     * null.
     */
    private String connMac;
    /**
     * Replaced on every write and never cleared, so incoming frames keep going to the most recent
     * listener even after its command has finished.
     */
    private WriteBackDataListener writeBackDataListener;

    public W37BleOperateManager(Context context) {
        bluetoothClient = new BluetoothClient(context);
    }

    /** Connects, opens the watch's notifications and reports the state from then on. */
    public void connBleDeviceByMac(final String mac, final ConnStateListener connStateListener) {
        connMac = mac;
        // Only disconnections are reported from here; "connected" comes from the notification
        // setup, so listeners never hear it before notifications work.
        bluetoothClient.registerConnectStatusListener(mac, new BleConnectStatusListener() {
            @Override
            public void onConnectStatusChanged(String m, int status) {
                if (status == Constants.STATUS_DISCONNECTED && connStateListener != null)
                    connStateListener.onConnState(m, false);
            }
        });
        // With these options, a connect is tried up to 3 more times with a 30000 ms timeout each,
        // and service discovery up to 3 more times with 20000 ms each.
        BleConnectOptions options = new BleConnectOptions.Builder().setConnectRetry(3).setConnectTimeout(30000)
                .setServiceDiscoverRetry(3).setServiceDiscoverTimeout(20000).build();
        bluetoothClient.connect(mac, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                // A failed connect is reported as a disconnection of the requested MAC, and
                // notifications are not opened.
                if (code != Constants.REQUEST_SUCCESS) {
                    if (connStateListener != null) connStateListener.onConnState(mac, false);
                    return;
                }
                bluetoothClient.notify(mac, YakConstantEnum.YAK_SERVICE_UUID, YakConstantEnum.YAK_NOTIFY_UUID, new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {
                        // the watch's shutter comes unasked: to the camera, as the L890's MessageManager sends it
                        if (value.length > 2 && value[0] == (byte) 0xDE && value[1] == 0x03 && value[2] == 0x03)
                            MyApp.getInstance().sendBroadcast(new Intent("com.example.bozhilun.android.yak_take_photo"));
                        // The shutter frame still reaches the write listener after the broadcast.
                        // The field is copied first, so a write replacing it on another thread
                        // cannot null it between the check and the call.
                        WriteBackDataListener listener = writeBackDataListener;
                        if (listener != null) listener.backWriteData(value);
                    }

                    @Override
                    public void onResponse(int code) {
                        // Success of the notification setup counts as connected; its failure is
                        // reported as disconnected even though the GATT link is up.
                        if (connStateListener != null)
                            connStateListener.onConnState(mac, code == Constants.REQUEST_SUCCESS);
                    }
                });
            }
        });
    }

    /** Writes a command frame (with response); the watch's answers go to the listener. */
    public void writeB11BleDataToDevice(byte[] data, WriteBackDataListener listener) {
        write(data, listener, false);
    }

    /** Writes a message frame without response; the watch's answers go to the listener. */
    public void writeYakMsg(byte[] data, WriteBackDataListener listener) {
        write(data, listener, true);
    }

    private void write(byte[] data, WriteBackDataListener listener, boolean noRsp) {
        // With no target device, the frame is dropped and the listener is not stored.
        if (connMac == null) return;
        writeBackDataListener = listener;
        // The write result is ignored, so callers learn of a failed write only by never getting an
        // answer frame.
        BleWriteResponse response = new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
            }
        };
        if (noRsp)
            bluetoothClient.writeNoRsp(connMac, YakConstantEnum.YAK_SERVICE_UUID, YakConstantEnum.YAK_WRITE_UUID, data, response);
        else
            bluetoothClient.write(connMac, YakConstantEnum.YAK_SERVICE_UUID, YakConstantEnum.YAK_WRITE_UUID, data, response);
    }

    public void disBleDeviceByMac(String mac) {
        if (mac == null) return;
        bluetoothClient.disconnect(mac);
        // connMac is cleared only when the current device is the one disconnected; disconnecting
        // another MAC leaves writes aimed at the current one.
        if (mac.equals(connMac)) connMac = null;
    }

    public void stopScan() {
        bluetoothClient.stopSearch();
    }
}
