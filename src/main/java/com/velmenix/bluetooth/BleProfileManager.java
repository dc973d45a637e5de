/*
 * Process-wide holder that creates, caches and hands out the scanner, command, connect, DFU and
 * dial controllers around one shared BluetoothConnection. Builder.build takes the singleton,
 * stores its options and calls initControllers. That call fetches the Bluetooth adapter and, when
 * nothing exists yet, wires the connection to the connect controller's callback, the command
 * controller to the connection, and the DFU and dial controllers on top. Otherwise each getter
 * creates a missing controller on demand from whatever connection and adapter are held at that
 * moment. onDestroy releases and nulls them so a later build can start over.
 */
package com.velmenix.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import com.velmenix.bluetooth.callback.ControllerProvider;
import com.velmenix.bluetooth.command.DeviceCommand;
import com.velmenix.bluetooth.command.ICommandController;
import com.velmenix.bluetooth.connect.BluetoothConnectController;
import com.velmenix.bluetooth.connect.IConnectController;
import com.velmenix.bluetooth.dfu.DfuControllerImpl;
import com.velmenix.bluetooth.dfu.IDfuController;
import com.velmenix.bluetooth.dial.DialControllerImpl;
import com.velmenix.bluetooth.dial.IDialController;
import com.velmenix.bluetooth.scanner.IScannerController;
import com.velmenix.bluetooth.scanner.ScannerController;

public class BleProfileManager implements ControllerProvider {
    private static final String TAG = BleProfileManager.class.getName();

    private static BleProfileManager instance;

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothDevice bluetoothDevice;
    private BluetoothConnection gatt;
    private Context context;

    private IScannerController scannerController;
    private ICommandController commandController;
    private IConnectController connectController;
    private IDfuController dfuController;
    /**
     * Copied from the Builder and handed to a connect controller only when initControllers creates
     * one.
     */
    private boolean reconnect;

    private int scanTime;

    /**
     * Result of the latest initBluetooth call; false until it first runs.
     */
    private boolean bluetoothEnabled;

    private IDialController dialController;

    /**
     * Fetches the system BluetoothManager only when none is held, then takes its adapter.
     * bluetoothEnabled ends true only when an adapter was obtained, so a device without Bluetooth
     * reports false.
     */
    private void initBluetooth() {
        //获取蓝牙适配器
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context
                    .BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                bluetoothEnabled = false;
            }
        }
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        if (bluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            bluetoothEnabled = false;
        } else {
            bluetoothEnabled = true;
        }
    }

    private void setScanTime2(int scanTime) {
        this.scanTime = scanTime;
    }

    /**
     * Refreshes the context and Bluetooth state on every build, but creates controllers only when
     * none of the checked ones exists. If any is present, for example from a lazy getter, it
     * returns without building the rest.
     */
    private void initControllers(Context context) {
        this.context = context;
        initBluetooth();
        //所有控制器都未创建时，才初始化全部控制器
        if (scannerController != null ||
                gatt != null ||
                commandController != null ||
                connectController != null ||
                dfuController != null) {
            return;
        }
        ScannerController scannerController = new ScannerController();
        scannerController.setBluetoothAdapter(bluetoothAdapter);
        this.scannerController = scannerController;

        BluetoothConnectController connectController = new BluetoothConnectController();
        // The connection reports its events to the connect controller's callback, so the connect
        // controller must exist before the connection.
        gatt = new BluetoothConnection(this.context, connectController.getCallback());

        DeviceCommand commandController = new DeviceCommand();
        commandController.setConnection(gatt);
        this.commandController = commandController;

        // Runs after the command controller is bound to the connection, so both share the same
        // BluetoothConnection. The reconnect flag is applied once initialization is done.
        connectController.initialize(gatt, commandController, bluetoothAdapter);
        this.connectController = connectController;
        connectController.setReconnectEnabled(reconnect);

        this.dfuController = new DfuControllerImpl(this, this.context);

        // The dial controller is built on the connect controller created just above.
        this.dialController = new DialControllerImpl(connectController, this.context);
    }

    private void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }

    private BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /**
     * Double-checked creation under the class lock. The object is a BleProfileManager even though
     * callers see a ControllerProvider, which Builder.build relies on when it casts.
     */
    public static ControllerProvider getInstance() {
        if (instance == null) {
            synchronized (BleProfileManager.class) {
                if (instance == null) {
                    instance = new BleProfileManager();
                }
            }
        }
        return instance;
    }

    @Override
    public ICommandController getCommandController() {
        if (commandController != null) {
            return commandController;
        }
        // Created lazily and bound to whatever connection is held now, which stays null until
        // initControllers has run.
        DeviceCommand commandController = new DeviceCommand();
        commandController.setConnection(gatt);
        this.commandController = commandController;
        return commandController;
    }

    @Override
    public BluetoothDevice getConnectBluetoothDevice() {
        // Builds a connect controller the same way getConnectController does when none exists,
        // then asks it for its connected device.
        if (connectController == null) {
            BluetoothConnectController connectController = new BluetoothConnectController();
            if (commandController == null) {
                DeviceCommand commandController = new DeviceCommand();
                commandController.setConnection(gatt);
                this.commandController = commandController;
            }
            connectController.initialize(gatt, (DeviceCommand) this.commandController, bluetoothAdapter);
            this.connectController = connectController;
        }
        return connectController.getConnectDevice();
    }

    /**
     * A connect controller created here is initialized with the current command controller, which
     * is created along with it when missing.
     */
    @Override
    public IConnectController getConnectController() {
        if (connectController == null) {
            BluetoothConnectController connectController = new BluetoothConnectController();
            if (commandController == null) {
                DeviceCommand commandController = new DeviceCommand();
                commandController.setConnection(gatt);
                this.commandController = commandController;
            }
            // The cast holds because every command controller this class stores is a
            // DeviceCommand.
            connectController.initialize(gatt, (DeviceCommand) this.commandController, bluetoothAdapter);
            this.connectController = connectController;
        }
        return connectController;
    }

    @Override
    public IDfuController getDfuController() {
        // Uses the context stored by the last build, which is null if build has not run.
        if (dfuController == null) {
            this.dfuController = new DfuControllerImpl(this, context);
        }
        return dfuController;
    }

    @Override
    public IDialController getDialController() {
        if (dialController == null) {
            // A dial controller needs a connect controller, so one is created first when missing,
            // along with a command controller.
            if (connectController == null) {
                BluetoothConnectController connectController = new BluetoothConnectController();
                if (commandController == null) {
                    DeviceCommand commandController = new DeviceCommand();
                    commandController.setConnection(gatt);
                    this.commandController = commandController;
                }
                connectController.initialize(gatt, (DeviceCommand) this.commandController, bluetoothAdapter);
                this.connectController = connectController;
            }
            // The cast holds because only BluetoothConnectController instances are stored in
            // connectController.
            dialController = new DialControllerImpl((BluetoothConnectController) this
                    .connectController, context);
        }
        return dialController;
    }

    @Override
    public IScannerController getScannerController() {
        if (scannerController != null) {
            return scannerController;
        }
        ScannerController scannerController = new ScannerController();
        // initBluetooth reads the context stored by build to obtain an adapter when none is held
        // yet.
        if (bluetoothAdapter == null) {
            initBluetooth();
        }
        scannerController.setBluetoothAdapter(bluetoothAdapter);
        this.scannerController = scannerController;
        return scannerController;
    }

    @Override
    public boolean isBluetoothEnable() {
        // Reflects the last initBluetooth result, not the live adapter state.
        return bluetoothEnabled;
    }

    @Override
    public boolean isConnected() {
        return connectController.isConnected();
    }

    /**
     * Releases the scanner, connect and command controllers and closes the connection. The DFU
     * controller is cleared but not released; the dial controller is neither released nor cleared.
     */
    @Override
    public void onDestroy() {
        if (scannerController != null) {
            ((ScannerController) scannerController).release();
        }
        scannerController = null;
        if (connectController != null) {
            ((BluetoothConnectController) connectController).release();
        }
        connectController = null;
        if (commandController != null) {
            ((DeviceCommand) commandController).release();
        }
        commandController = null;
        if (gatt != null) {
            gatt.close();
        }
        // With the scanner, connect, command, connection and DFU fields all null, the next build
        // passes the guard in initControllers and recreates the whole set on the same singleton.
        gatt = null;
        dfuController = null;
        bluetoothDevice = null;

    }

    /**
     * Applies options to the shared singleton. build always returns that one instance, so each
     * build overwrites the options of the previous one.
     */
    public static class Builder {

        private boolean reconnect;

        private int scanTime;

        public Builder setReConnect(boolean reconnect) {
            this.reconnect = reconnect;
            return this;
        }

        public Builder setScanTime(int scanTime) {
            this.scanTime = scanTime;
            return this;
        }

        /**
         * Options are stored before initControllers so that a connect controller created there
         * receives the reconnect flag. A connect controller that already exists does not get the
         * new flag.
         */
        public BleProfileManager build(Context context) {
            BleProfileManager controllerProvider = (BleProfileManager) getInstance();
            controllerProvider.setReconnect(reconnect);
            controllerProvider.setScanTime2(scanTime);
            controllerProvider.initControllers(context);
            return controllerProvider;
        }
    }
}
