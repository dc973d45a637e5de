// Stands in for the vendor DFU library (goodix libfastdfu), which can't be had. Its wire protocol is
// unknown, so nothing goes over the air: the firmware is read from the stream at once, then walked
// through in blocks with progress on the main thread; it ends in completion, or in an error when the
// firmware can't be read or is empty, or the device is not connected.
package com.goodix.ble.gr.toolbox.app.libfastdfu;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EasyDfu2 {
    private static final int BLOCK = 4096;
    private static final long BLOCK_DELAY = 20;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DfuProgressCallback listener;

    public void setListener(DfuProgressCallback listener) {
        this.listener = listener;
    }

    private static boolean linkUp(Context context, BluetoothDevice device) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null && manager.getConnectedDevices(BluetoothProfile.GATT).contains(device);
    }

    /** copyAddress is where the watch would stage the image before copying it; it is not used here. */
    public void startDfuInCopyMode(final Context context, final BluetoothDevice device, InputStream firmware, int copyAddress) {
        final byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = firmware.read(buf)) > 0; ) out.write(buf, 0, n);
            data = out.toByteArray();
        } catch (IOException e) {
            listener.onDfuError("firmware read failed", new Error(e));
            return;
        }
        if (data.length == 0) {
            listener.onDfuError("firmware is empty", new Error("empty firmware"));
            return;
        }
        if (!linkUp(context, device)) {
            listener.onDfuError("device not connected", new Error("device not connected"));
            return;
        }
        listener.onDfuStart();
        handler.postDelayed(new Runnable() {
            int sent;

            @Override
            public void run() {
                if (!linkUp(context, device)) {
                    listener.onDfuError("device disconnected", new Error("device disconnected"));
                    return;
                }
                // Progress counts 4096-byte blocks and sends none of them. For a 10000-byte image
                // it reports 40, 81 and then 100, about 20 ms apart, and then completes.
                sent = Math.min(data.length, sent + BLOCK);
                listener.onDfuProgress((int) (sent * 100L / data.length));
                if (sent < data.length) handler.postDelayed(this, BLOCK_DELAY);
                else listener.onDfuComplete();
            }
        }, BLOCK_DELAY);
    }
}
