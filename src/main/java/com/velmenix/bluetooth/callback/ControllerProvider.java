/*
 * Declares one access point that hands out the dial, scanner, connection, firmware-update and
 * command controllers, together with link and adapter state queries and a teardown call.
 */
package com.velmenix.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.velmenix.bluetooth.command.ICommandController;
import com.velmenix.bluetooth.connect.IConnectController;
import com.velmenix.bluetooth.dfu.IDfuController;
import com.velmenix.bluetooth.dial.IDialController;
import com.velmenix.bluetooth.scanner.IScannerController;

public interface ControllerProvider {

    BluetoothDevice getConnectBluetoothDevice(); // 连接设备的 BluetoothDevice

    IDialController getDialController();

    IScannerController getScannerController();

    IConnectController getConnectController();

    IDfuController getDfuController();

    ICommandController getCommandController();  //获取发送命令的接口

    void onDestroy();

    /**
     * Link state is queried on its own, apart from getConnectBluetoothDevice.
     */
    boolean isConnected();

    boolean isBluetoothEnable();

}
