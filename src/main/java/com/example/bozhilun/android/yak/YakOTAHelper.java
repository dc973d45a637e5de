/*
 * Starts a firmware update on a Bluetooth device through the EasyDfu2 library. It opens the
 * firmware file from a content Uri, passes the library's progress, completion and error callbacks
 * on to the given DfuProgressListener, and starts the update in copy mode for the device at the
 * given address. Failures to find or open the file are only logged, and no callback is made for
 * them.
 */
package com.example.bozhilun.android.yak;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.example.bozhilun.android.yak.interfaces.DfuProgressListener;
import com.goodix.ble.gr.toolbox.app.libfastdfu.DfuProgressCallback;
import com.goodix.ble.gr.toolbox.app.libfastdfu.EasyDfu2;

import java.io.IOException;
import java.io.InputStream;

public class YakOTAHelper {
    private static final String TAG = "OTAHelper";

    /**
     * The listener may be null, in which case the update still runs without any reports.
     * deviceAddress must be a valid Bluetooth address, because getRemoteDevice rejects malformed
     * ones.
     */
    public static void updateDeviceSystem(Uri firmwareUri, final DfuProgressListener listener, Context context, String deviceAddress) {

        if (firmwareUri == null) {
            Log.e(TAG, "升级文件的uri为null");
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();
        InputStream inputStream = null;
        try {
            // Any failure to open the Uri ends the method after logging.
            inputStream = contentResolver.openInputStream(firmwareUri);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "升级文件not found");
            return;
        }

        // openInputStream can return null, for example when the provider has no data; in that case
        // nothing is started.
        if (inputStream != null) {
            final EasyDfu2 easyDfu = new EasyDfu2();
            easyDfu.setListener(new DfuProgressCallback() {
                @Override
                public void onDfuStart() {
                    if (listener != null) {
                        listener.onDfuStart();
                    }
                }

                @Override
                public void onDfuProgress(int i) {
                    if (listener != null) {
                        listener.onDfuProgress(i);
                    }
                }

                @Override
                public void onDfuComplete() {
                    if (listener != null) {
                        listener.onDfuComplete();
                    }
                }

                @Override
                public void onDfuError(String s, Error error) {
                    if (listener != null) {
                        listener.onDfuError(s, error);
                    }
                }
            });
            BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);

            // The hex string is parsed as base 16 into the int that startDfuInCopyMode takes as
            // its last argument.
            easyDfu.startDfuInCopyMode(context, bluetoothDevice, inputStream, Integer.valueOf("01080000", 16));

            try {
                // The stream is closed right after startDfuInCopyMode returns; a failure to close
                // is only logged.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "inputStream close failed");
            }

        }


    }
}
