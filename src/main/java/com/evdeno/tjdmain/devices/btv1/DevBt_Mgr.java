/*
 * Coordinates a single BLE link from the app side: DevBt_Mgr binds DevBt_Service, turns the
 * service's status broadcasts into the shared BtState values, and retries failed links. Status
 * strings arrive through MyLocalReceiver as tjdsmart.ACT_MSG and go to handleEvent, while payloads
 * arriving as tjdsmart.BT_InDATA go straight to BtLinkController. A TickThread, started once,
 * polls BtState every second: it calls retryConnect when a connect attempt stalls and drives
 * BtLinkController.tick while linked. BtState is static and shared by the tick thread, the
 * receiver and the hooks that the constructor installs so BtLinkController can query readiness and
 * pending data and request resets.
 */
package com.evdeno.tjdmain.devices.btv1;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.evdeno.comm.utils.Logger2;
import com.evdeno.tjdmain.devices.BtDevStore;
import com.evdeno.tjdmain.icentre.AppContext;
import com.evdeno.tjdmain.icentre.BroadcastSender;

import java.util.List;

public class DevBt_Mgr {
    /**
     * Created lazily by getInstance. The constructor installs the BtLinkController hooks, so they
     * exist as soon as any caller has asked for the instance.
     */
    public static DevBt_Mgr instance;
    /**
     * Set when the bound service connects and cleared when it disconnects. Every use checks it for
     * null; connect binds a new service when it is null.
     */
    public DevBt_Service service;
    private static final String logTag = DevBt_Mgr.class.getSimpleName();

    BluetoothAdapter adapter;

    /**
     * Guards startTicker, because a Java Thread may be started only once and a second start throws
     * IllegalThreadStateException.
     */
    public static boolean tickerStarted = false;
    BluetoothHeadset headset;

    /**
     * DevBt_Service reads this when the GATT link drops, to choose between a ManualDisconn and a
     * Disconn event. It is cleared again on BLE_Gatt_OnOk.
     */
    public static boolean manualDisconnect = false;

    DevBt_Mgr() {
        initHooks();
    }

    public static DevBt_Mgr getInstance() {
        if (instance == null)
            instance = new DevBt_Mgr();
        return instance;
    }

    /**
     * Registers BtLinkController pages and supplies callbacks it can invoke. Each callback goes
     * through getInstance rather than this, so it reads the current service at call time.
     */
    public void initHooks() {
        BtLinkController.registerPages();
        BtLinkController.setStatusSource(new BtLinkController.LinkStatusSource() {
            @Override
            public boolean isReady() {
                return BtState.connectStep >= 2;
            }

            @Override
            public int getLinkCount() {
                // Reports the length of the service's partly received text buffer, or 0 when no
                // service is bound.
                return (DevBt_Mgr.getInstance().service != null) ? DevBt_Mgr.getInstance().service.getReceivedLength() : 0;
            }

            @Override
            public boolean requestReset(String btDevName) {
                // Only the exact name "Reset RemoteDev" is honoured. Setting connectState to 0
                // lets the service's next connect call pass its disconnected-state guard. Returns
                // false when the name differs or no service is bound.
                if (btDevName.equals("Reset RemoteDev")) {
                    if (DevBt_Mgr.getInstance().service != null) {
                        DevBt_Mgr.getInstance().service.setConnectState(0);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Static connection status shared across threads. handleEvent sets connectStep to 0 after a
     * manual disconnect, 1 while connecting, 2 once GATT services are ready, 0xfe after a drop and
     * 0xff after a failed connect.
     */
    public static class BtState {
        public static int connectStep = 0;
        public static int ready = 0;
        public static int linkState = 0;
        public static int deviceType = 0;
        public static int stepCounter = 0;

        /**
         * retryCount caps retryConnect at four attempts and is reset to 0 on a successful link.
         * tick cycles through 0 to 5, once per TickThread pass.
         */
        public static int retryCount = 0;
        public static int reconnectCount = 0;
        public static int tick = 0;
    }

    static public String getAddress() {
        return BtDevStore.getConnectedBleAddress();
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder is the service's local ServiceBinder, so the service object is taken
            // directly. It is then initialized and asked to connect with a null address, which
            // makes it use the stored BLE address.
            service = ((DevBt_Service.ServiceBinder) binder).getService();
            service.initialize();
            service.connect(null);
        }
    };

    // Headset profile listener; lists connected headset devices and closes the proxy
    private BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
                BluetoothHeadset headsetProxy = (BluetoothHeadset) proxy;
                List<BluetoothDevice> connectedDevices = headsetProxy.getConnectedDevices();
                connectedDevices.size();
                for (BluetoothDevice device : connectedDevices) {
                }
                adapter.closeProfileProxy(0, headsetProxy);
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.HEADSET) {
                headset = null;
            }
        }
    };

    /**
     * Does nothing unless a stored BLE address exists. With a bound service, it first tears down
     * the current GATT link, because close puts connectState back to 0 when a GATT handle exists,
     * and connect requires that state. Otherwise it binds the service with BIND_AUTO_CREATE
     * through the serviceConnection field, whose callback starts the link. Always returns 0.
     */
    public int connect(ServiceConnection serviceConnection) {
        String deviceAddress = DevBt_Mgr.getAddress();
        if (!TextUtils.isEmpty(deviceAddress)) {
            if (service != null) {
                service.disconnect();
                service.connect(null);
            } else {
                Intent intent = new Intent(AppContext.getApplication(), DevBt_Service.class);
                AppContext.getApplication().bindService(intent, this.serviceConnection, AppContext.getAppContext().BIND_AUTO_CREATE);
            }
        }
        return 0;
    }

    /**
     * Allows four reconnect attempts: calls with retryCount 0 to 3 increment it and reconnect. The
     * fifth call sees 4, moves it to 5 and clears reconnectCount. After that the "less than 4"
     * test fails, and further calls do nothing until BLE_Gatt_OnOk sets retryCount back to 0.
     */
    public void retryConnect() {
        if (DevBt_Mgr.BtState.retryCount == 4) {
            DevBt_Mgr.BtState.retryCount++;
            DevBt_Mgr.BtState.reconnectCount = 0;
        }
        if (DevBt_Mgr.BtState.retryCount < 4) {
            DevBt_Mgr.BtState.retryCount++;
            if (service != null) {
                service.disconnect();
                service.connect(null);
            } else {
                connect(null);
            }
            // Clears BtLinkController's link counter so the new attempt starts counting from zero.
            BtLinkController.linkCount = 0;
        }
    }

    /**
     * Loops forever once started. An InterruptedException during the sleep is printed and the loop
     * carries on.
     */
    private class TickThread extends Thread {
        public TickThread() {
        }

        public void run() {
            Logger2.e("", "BT_TICK_RUN On");
            while (true) {
                //every second
                DevBt_Mgr.BtState.tick++;
                if (DevBt_Mgr.BtState.tick > 5) DevBt_Mgr.BtState.tick = 0;
                try {
                    sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                Logger2.a(logTag, "Connect_Step=" + BtState.connectStep);

                // Only the not-linked steps are timed. stepCounter counts passes spent in the same
                // step and restarts at 0 whenever connectStep changes. Example: on entering step 1
                // the counter becomes 0; about 31 seconds later it exceeds 30 and retryConnect
                // runs. At step 0 the counter just restarts after 21 passes, with no retry.
                if (BtState.connectStep == 0 || BtState.connectStep == 1 || BtState.connectStep == 0xfe || BtState.connectStep == 0xff) {
                    BtState.stepCounter++;
                    if (lastStep != BtState.connectStep) {
                        lastStep = BtState.connectStep;
                        BtState.stepCounter = 0;
                    }
                    if (BtState.stepCounter > 20 && BtState.connectStep == 0) {
                        BtState.stepCounter = 0;
                    } else if (BtState.stepCounter > 30 && BtState.connectStep == 1) {
                        BtState.stepCounter = 0;
                        retryConnect();
                    }
                }

                // While connectStep is 2, BtLinkController gets a tick each pass, but only when it
                // reports itself linked.
                if (BtState.connectStep == 2) {
                    if (BtLinkController.isLinked())
                        BtLinkController.tick();
                }
            }
        }
    }

    public void setManualDisconnect(boolean mDisconnect) {
        manualDisconnect = mDisconnect;
    }

    public boolean isManualDisconnect() {
        return manualDisconnect;
    }

    /**
     * Starts tickThread at most once. In this code it is called when a link becomes ready.
     */
    public void startTicker() {
        if (!tickerStarted) {
            tickThread.start();
            tickerStarted = true;
        }
    }

    /**
     * Maps service status strings onto BtState and UI broadcasts using contains, so order matters:
     * ManualDisconn is tested before Disconn because it also contains "Disconn". The service's
     * "disconnecting" string matches no branch, because the match is case-sensitive. ConnFail and
     * Disconn set their error steps and call retryConnect at once. Always returns null.
     */
    public String   handleEvent(String eventInfo) {
        if (eventInfo.contains("start_Connect")) {
            BtState.connectStep = 1;
            BtState.linkState = 1;
            BroadcastSender.sendToUi("Connecting");
        } else if (eventInfo.contains("Connecting")) {
            BtState.connectStep = 1;
            BtState.linkState = 1;
            BroadcastSender.sendToUi("Connecting");
        } else if (eventInfo.contains("ConnFail")) {
            BroadcastSender.sendToUi("ConnFail");
            BtState.connectStep = 0xff;
            BtState.linkState = 0;
            retryConnect();
        } else if(eventInfo.contains("ManualDisconn")) {
            BtState.connectStep = 0;
            BtState.linkState = 0;
            BroadcastSender.sendToUi("close");
        } else if (eventInfo.contains("Disconn")) {
            BroadcastSender.sendToUi("Disconn");
            BtState.connectStep = 0xfe;
            BtState.linkState = 0;

            retryConnect();
        } else if (eventInfo.contains("close")) {
            BtState.linkState = 0;
            BroadcastSender.sendToUi("close");
        } else if (eventInfo.contains("BLE_Gatt_OnOk")) {
            setManualDisconnect(false);
            BtState.retryCount = 0;
            BtState.connectStep = 2;
            BtState.linkState = 2;

            BroadcastSender.sendToUi("BT_BLE_Connected");

            BtLinkController.resetPending = 0;
            BtLinkController.linkCount = 0;
            if (service != null) {
                BtState.deviceType = service.getServiceType();
                startTicker();
                BtLinkController.setMode(BtState.deviceType, "");
            }

            DevBt_Mgr.BtState.reconnectCount = 0;
        }

        // ready is raised here once linkState reaches 2; this method does not lower it.
        if (BtState.linkState == 2) {
            BtState.ready = 1;
        }
        return null;
    }

    public TickThread tickThread = new TickThread();
    /**
     * Last connectStep seen by TickThread, used to restart stepCounter when the step changes.
     */
    private int lastStep = 0;

    /**
     * Routes broadcasts from DevBt_Service. Status strings go to handleEvent. Incoming payloads go
     * to BtLinkController as replies when deviceType is 0 and as unsolicited data otherwise. All
     * exceptions are caught and printed, so a bad payload does not escape onReceive.
     */
    public class MyLocalReceiver extends BroadcastReceiver {
        DevBt_Mgr mgr;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            try {
                if ("tjdsmart.ACT_MSG".equals(action)) {
                    String strData = intent.getStringExtra("Act_MsgSeg0");
                    mgr.handleEvent(strData);
                } else if ("tjdsmart.BT_InDATA".equals(action)) {
                    String strData = intent.getStringExtra("BtIndat_d0");
                    if (BtState.deviceType == 0) {
                        BtLinkController.onReceived(strData);
                    } else {
                        BtLinkController.onUnsolicited(strData);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
