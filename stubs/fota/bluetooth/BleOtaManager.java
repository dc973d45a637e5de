// Stands in for the vendor OTA SDK (fota.*), which can't be had. Its wire protocol is unknown, so nothing
// goes over the air: a run walks through the firmware data in blocks, reporting progress on the main
// thread, and ends in success, or in an OtaError when there is no data or the device is not connected.
package fota.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BleOtaManager implements OtaManager {
    private static final int BLOCK = 4096;
    private static final long BLOCK_DELAY = 20;

    private final Context context;
    private final BluetoothDevice device;
    private final EventListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private byte[] data;
    private int version = -1;
    private int sent;
    private boolean running;

    public BleOtaManager(Context context, BluetoothDevice device, EventListener listener) {
        this.context = context;
        this.device = device;
        this.listener = listener;
    }

    private boolean linkUp() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null && device != null
                && manager.getConnectedDevices(BluetoothProfile.GATT).contains(device);
    }

    @Override
    public void init() {
        if (linkUp()) listener.onOtaReady();
    }

    @Override
    public void setOtaData(byte[] data) {
        this.data = data;
    }

    @Override
    public void setOtaFirmwareVersion(int version) {
        this.version = version;
    }

    @Override
    public void startOTA() {
        if (running) return;
        if (data == null || data.length == 0) {
            listener.onOtaError(OtaError.NO_DATA);
            return;
        }
        if (!linkUp()) {
            listener.onOtaError(OtaError.DISCONNECTED);
            return;
        }
        running = true;
        sent = 0;
        listener.onOtaStart();
        handler.postDelayed(step, BLOCK_DELAY);
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!linkUp()) {
                running = false;
                listener.onOtaError(OtaError.DISCONNECTED);
                return;
            }
            sent = Math.min(data.length, sent + BLOCK);
            listener.onOtaProgress((int) (sent * 100L / data.length));
            if (sent < data.length) {
                handler.postDelayed(this, BLOCK_DELAY);
                return;
            }
            running = false;
            listener.onOtaOneFinish();
            listener.onOtaAllFinish();
            if (version >= 0) listener.onReceiveVersion(version);
        }
    };

    @Override
    public void release() {
        handler.removeCallbacks(step);
        if (running) {
            running = false;
            listener.onOtaStop();
        }
    }
}
