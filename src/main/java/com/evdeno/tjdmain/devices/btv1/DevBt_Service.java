/*
 * Owns the Android BLE GATT connection and talks to the rest of the app only through broadcasts.
 * Connection progress goes out as tjdsmart.ACT_MSG status strings and incoming notification data
 * as tjdsmart.BT_InDATA; DevBt_Mgr consumes both. Outgoing data arrives as tjdsmart.BT_SendDATA
 * string arrays, which sendReceiver writes to the main characteristic one at a time. The device
 * protocol is chosen at service discovery: type 0 exchanges text frames ending in '#', and type 1
 * exchanges hex-encoded bytes. All link fields live in one GattState, which close resets so the
 * next connect starts fresh.
 */
package com.evdeno.tjdmain.devices.btv1;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.evdeno.comm.utils.ByteUtils;
import com.evdeno.comm.utils.Logger2;
import com.evdeno.tjdmain.devices.BtDevStore;
import com.evdeno.tjdmain.devices.GattUuids;

import java.util.UUID;

public class DevBt_Service extends Service {
    /**
     * instance is published in start3. running is true from start3 until stop.
     */
    private static DevBt_Service instance;
    private static boolean running = false;

    private static final String logTag = DevBt_Service.class.getSimpleName();
    private ServiceBinder binder = new ServiceBinder();
    private GattState gattState = new GattState();

    /**
     * Mutable link state. connectState holds BluetoothProfile constants and doubles as connect's
     * busy flag. serviceType is fixed by getMainCharacteristic. receivedData holds a partial
     * type-0 text frame between notifications.
     */
    private class GattState {
        int connectState = 0;
        int serviceType = 0;

        BluetoothManager bluetoothManager;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothGatt bluetoothGatt;
        String lastAddress = null;
        BluetoothGattService gattService;

        BluetoothGattCharacteristic mainCharacteristic;
        BluetoothGattCharacteristic secondaryCharacteristic;

        String receivedData = "";

        /**
         * Fetches BluetoothManager once and refreshes the adapter from it. Returns false when
         * either is unavailable.
         */
        public boolean initialize() {
            if (bluetoothManager == null) {
                bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                if (bluetoothManager == null) {
                    Logger2.d(logTag, "Unable to initialize BluetoothManager.");
                    return false;
                }
            }

            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                Logger2.d(logTag, "Unable to obtain a BluetoothAdapter.");
                return false;
            }
            return true;
        }

        /**
         * Releases the GATT handle and clears both cached characteristics, so the next link looks
         * them up again. Resetting connectState to 0 (STATE_DISCONNECTED) is what lets connect run
         * again. Without a GATT handle it returns early and leaves connectState unchanged.
         */
        public void close() {
            if (bluetoothAdapter == null || bluetoothGatt == null) {
                Logger2.c(logTag, "BluetoothAdapter not initialized");
                return;
            }
            bluetoothGatt.close();
            bluetoothGatt.disconnect();
            bluetoothGatt = null;
            mainCharacteristic = null;
            secondaryCharacteristic = null;
            connectState = 0;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTING) {
                sendActMessage(null, "Connecting");
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                Logger2.b(logTag, "Connected to GATT server.");
                // Attempts to discover services after successful connection.
                Logger2.b(logTag, "Attempting to start service discovery:" + gattState.bluetoothGatt.discoverServices());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Logger2.b(logTag, "Disconnected from GATT server.");
                // The manager's manual flag picks the event. DevBt_Mgr retries after Disconn but
                // not after ManualDisconn.
                if (DevBt_Mgr.getInstance().isManualDisconnect()) {
                    sendActMessage(null, "ManualDisconn");
                } else {
                    sendActMessage(null, "Disconn");
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                sendActMessage(null, "disconnecting");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger2.c(logTag, "onServicesDiscovered received: " + status);
                // getMainCharacteristic also decides serviceType. If neither known service has the
                // characteristic, this returns before BLE_Gatt_OnOk, so the manager stays at its
                // connecting step until its timer retries.
                if (getMainCharacteristic() == null) return;
                // Type 0 subscribes to the main characteristic; type 1 subscribes to the secondary
                // characteristic of the second service.
                if (gattState.serviceType == 0)
                    setNotification(getMainCharacteristic(), true);
                else
                    setNotification(getSecondaryCharacteristic(), true);

                sendActMessage(null, "BLE_Gatt_OnOk");

            } else {
                Logger2.c(logTag, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Reads are forwarded at once as a hex string, not through the text framing used
                // for type-0 notifications.
                gattState.receivedData = ByteUtils.toHexString(characteristic.getValue());
                Logger2.c(logTag, "onCharacteristicRead received<<" + status + " UUID: " + characteristic.getUuid().toString() + " Data: " + gattState.receivedData);
                sendInData(null, gattState.receivedData);
                gattState.receivedData = "";
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] data = characteristic.getValue();
            // A completed write is only logged: as text for type 0 and as hex for type 1.
            if (gattState.serviceType == 0) {
                String str = new String(data);
                Logger2.c(logTag, "onCharacteristicWrite >>" + status + "  Data: " + str);
            } else {
                Logger2.c(logTag, "onCharacteristicWrite >>" + status + "  Data: " + ByteUtils.toHexString(data));
            }
        }

        //当蓝牙设备的Characteristic有数据返回时触发
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] data = characteristic.getValue();
            if (data == null) return;
            // Type-0 text framing: chunks accumulate in receivedData until a '#' arrives. Example:
            // in "AB#CD" the '#' is at 2 with data after it, so "AB#" is forwarded and "CD" is
            // kept. "AB#" or "#CD" is forwarded whole and the buffer cleared. Only the first '#'
            // is split per notification, so a second frame in the remainder waits for the next
            // notification.
            if (gattState.serviceType == 0) {
                String str = new String(data);
                Logger2.c(logTag, "onCharacteristicChanged <<" + str);
                gattState.receivedData += str;
                if (gattState.receivedData.contains("#")) {
                    int pos = gattState.receivedData.indexOf("#");
                    if (pos > 0 && (pos + 1 < gattState.receivedData.length())) {
                        String dat = gattState.receivedData.substring(0, pos + 1);
                        Logger2.e("", "onCharacteristicChanged data 11>>:" + dat);
                        sendInData(null, dat);
                        gattState.receivedData = gattState.receivedData.substring(pos + 1);
                    } else {
                        Logger2.e("", "onCharacteristicChanged data 22>>:" + gattState.receivedData);
                        sendInData(null, gattState.receivedData);
                        gattState.receivedData = "";
                    }
                } else if (gattState.receivedData.equals("NULL")) {
                    gattState.receivedData = "";
                } else if (gattState.receivedData.equals("$LHBT TJD_Dev TJD_AP")) {
                    if (BtLinkController.linkState != 129) {
                        BtLinkController.linkState = 128;
                    }
                    gattState.receivedData = "";
                }
            } else {
                // Type-1 notifications are forwarded immediately as hex, with no buffering.
                gattState.receivedData = ByteUtils.toHexString(characteristic.getValue());
                Logger2.e("", "onCharacteristicChanged data <<" + gattState.receivedData);
                sendInData(null, gattState.receivedData);
                gattState.receivedData = "";
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.a(logTag, "onCreate------");
        // Registers the send receiver as soon as the service exists; onDestroy's stop undoes this.
        start3();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.a(logTag, "onStartCommand------");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stop();
        Logger2.a(logTag, "onDestroy------");
    }

    /**
     * Local binder that hands DevBt_Mgr this service object directly, so its methods are called
     * in-process.
     */
    public class ServiceBinder extends Binder {
        public DevBt_Service getService() {
            return DevBt_Service.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.a(logTag, "onBind------");
        return binder;
    }

    public boolean initialize() {
        return gattState.initialize();
    }

    /**
     * Marks the service running, publishes it as instance and starts listening for send requests.
     * stop reverses these and also closes any GATT link.
     */
    public void start3() {
        running = true;
        instance = this;

        registerSendReceiver();
    }

    public void stop() {
        disconnect();

        unregisterSendReceiver();
        running = false;
    }

    public void setConnectState(int state) {
        gattState.connectState = state;
    }

    public int getServiceType() {
        return gattState.serviceType;
    }

    /**
     * connectState is the busy guard: only STATE_DISCONNECTED proceeds, and it is set to
     * STATE_CONNECTING before any other check, so overlapping calls return false. A null address
     * falls back to the stored BLE address. Returns true once a connection attempt has been
     * started, and false when refused or when nothing can be started.
     */
    public boolean connect(String address) {
        if (gattState.connectState != BluetoothProfile.STATE_DISCONNECTED)
            return false;
        gattState.connectState = BluetoothProfile.STATE_CONNECTING;

        if (address == null) address = BtDevStore.getConnectedBleAddress();
        Logger2.a(logTag, "Address=" + address);

        if (gattState.bluetoothAdapter == null || address == null || TextUtils.isEmpty(address)) {
            Logger2.c(logTag, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        sendActMessage(null, "start_Connect");

        // Previously connected device.  Try to reconnect.
        if (gattState.lastAddress != null && address.equals(gattState.lastAddress) && gattState.bluetoothGatt != null) {
            Logger2.a(logTag, "Trying to use an existing mBluetoothGatt for connection.");
            if (gattState.bluetoothGatt.connect()) {
                sendActMessage(null, "Connecting");
                return true;
            } else {
                return false;
            }
        }
        BluetoothDevice device = gattState.bluetoothAdapter.getRemoteDevice(address);
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        if (device == null) {
            Logger2.c(logTag, "Device not found.  Unable to connect.");
            return false;
        }

        // lastAddress is recorded only after a new handle is created, which enables the reuse
        // branch next time for the same device.
        gattState.bluetoothGatt = device.connectGatt(this, false, gattCallback);
        gattState.lastAddress = address;
        return true;
    }

    public void disconnect() {
        gattState.close();
        // The "close" status lets DevBt_Mgr mark the link down. It is sent even when close
        // returned early.
        sendActMessage(null, "close");
    }

    public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (gattState.bluetoothAdapter == null || gattState.bluetoothGatt == null) {
            Logger2.c(logTag, "BluetoothAdapter not initialized");
            return;
        }
        gattState.bluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * Enables local notifications, then writes the notification-enable value to the client
     * configuration descriptor when the characteristic has one. Under BLE the peer sends
     * notifications only after that descriptor is written.
     */
    public void setNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (gattState.bluetoothAdapter == null || gattState.bluetoothGatt == null) {
            Logger2.c(logTag, "BluetoothAdapter not initialized");
            return;
        }

        gattState.bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString(GattUuids.clientConfigUuid));
        Logger2.c(logTag, "set Characteristic：" + characteristic.getUuid() +" Notification");
        if (clientConfig != null) {
            clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gattState.bluetoothGatt.writeDescriptor(clientConfig);
        }
    }

    /**
     * Looks up and caches the main characteristic, deciding serviceType along the way. If the
     * first service UUID is present, the link is type 0; otherwise it is type 1 and the lookup
     * uses the second service. Returns null without a GATT handle or when the lookup finds
     * nothing. A null result leaves the cache empty, so the next call searches again.
     */
    public BluetoothGattCharacteristic getMainCharacteristic() {
        if (gattState.bluetoothGatt == null) {
            return null;
        }
        if (gattState.mainCharacteristic == null) {
            gattState.gattService = gattState.bluetoothGatt.getService(UUID.fromString("000018B0-0000-1000-8000-00805f9b34fb"));
            if (gattState.gattService != null) {
                gattState.serviceType = 0;
                gattState.mainCharacteristic = gattState.gattService.getCharacteristic(UUID.fromString("00002b01-0000-1000-8000-00805f9b34fb"));
            } else {
                gattState.serviceType = 1;
                gattState.gattService = gattState.bluetoothGatt.getService(UUID.fromString("000018D0-0000-1000-8000-00805f9b34fb"));
                if (gattState.gattService != null)
                    gattState.mainCharacteristic = gattState.gattService.getCharacteristic(UUID.fromString("00002D01-0000-1000-8000-00805f9b34fb"));
            }
        }
        return gattState.mainCharacteristic;
    }

    /**
     * Looks up and caches the secondary characteristic of the second service, which is used for
     * type-1 notifications.
     */
    public BluetoothGattCharacteristic getSecondaryCharacteristic() {
        if (gattState.bluetoothGatt == null)
            return null;
        if (gattState.secondaryCharacteristic == null)
        {
            gattState.gattService = gattState.bluetoothGatt.getService(UUID.fromString("000018D0-0000-1000-8000-00805f9b34fb"));
            gattState.secondaryCharacteristic = gattState.gattService.getCharacteristic(UUID.fromString("00002D00-0000-1000-8000-00805f9b34fb"));
        }
        return gattState.secondaryCharacteristic;
    }

    private void sendActMessage(String toPackage, String cmd) {
        // The status string for DevBt_Mgr.handleEvent travels in the extra Act_MsgSeg0.
        Intent intent = new Intent("tjdsmart.ACT_MSG");
        intent.putExtra("Act_MsgSeg0", cmd);
        sendBroadcast(intent);
    }

    private void sendInData(String toPackage, String cmd) {
        Intent intent = new Intent("tjdsmart.BT_InDATA");
        // Incoming data is limited to this app's package and carried in the extra BtIndat_d0.
        intent.setPackage(getPackageName());
        intent.putExtra("BtIndat_d0", cmd);
        sendBroadcast(intent);
    }

    /**
     * Length of the partly received type-0 frame. It is 0 right after a frame is forwarded, and
     * after each type-1 notification.
     */
    public int getReceivedLength() {
        return gattState.receivedData.length();
    }

    /**
     * Type 0 sends the string through setValue(String); type 1 first turns its characters into
     * bytes with ByteUtils.charsToBytes. The write is skipped while the main characteristic is
     * unresolved. NullPointerException and other runtime exceptions are printed, not passed to the
     * caller.
     */
    public void sendData(String data) {
        try {
            Logger2.e("", "Send: " + data);
            if (gattState.serviceType == 0) {
                if (gattState.mainCharacteristic != null)
                    gattState.mainCharacteristic.setValue(data);
            } else {
                gattState.mainCharacteristic.setValue(ByteUtils.charsToBytes(data.toCharArray()));
            }
            if (gattState.mainCharacteristic != null)
                writeCharacteristic(gattState.mainCharacteristic);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver sendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Sending runs on a new thread because it sleeps 2 seconds between items, which must
            // not block onReceive on the main thread. Example: three strings are written with two
            // pauses, about 4 seconds in all; no pause follows the last item.
            new Thread(new Runnable() {
                public void run() {
                    String[] strData = intent.getStringArrayExtra("BtSendDat_d0");
                    for (int i = 0; i < strData.length; i++) {
                        sendData(strData[i]);
                        if (strData.length > 1 && i < (strData.length - 1)) {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }).start();
        }
    };

    private void registerSendReceiver() {
        IntentFilter intentFilter = new IntentFilter("tjdsmart.BT_SendDATA");
        // On Android 13 and later the receiver is registered as not exported, so only broadcasts
        // from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(sendReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(sendReceiver, intentFilter);
        }
    }

    private void unregisterSendReceiver() {
        try {
            unregisterReceiver(sendReceiver);
        } catch (Exception e) {
            // receiver may not be registered
        }
    }
}
