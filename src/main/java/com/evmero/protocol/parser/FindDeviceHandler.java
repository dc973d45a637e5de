/*
 * Sends find-device open, close and read commands and turns the device's reply into an
 * EFindDeviceStatus for a listener. onDataReceived saves the listener and always hands the bytes
 * to handler. handler wraps the result of parseFindStatus in a FindDeviceData and notifies the
 * listener.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseDataHandler;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IFindDeviceDatalistener;
import com.evmero.protocol.model.datas.FindDeviceData;
import com.evmero.protocol.model.enums.EFindDeviceStatus;

public class FindDeviceHandler extends BaseDataHandler {

    IFindDeviceDatalistener findDeviceListener;

    public EFindDeviceStatus parseFindStatus(byte[] data) {
        // Only bytes 1 and 2 are read, yet a reply must be at least 4 bytes long; shorter replies
        // give UNKONW.
        if (data.length < 4) {
            return EFindDeviceStatus.UNKONW;
        }
        byte resultstatus = data[1];
        byte readandset = data[2];
        // Byte 2 picks the operation: 0x01 is open, 0x00 is close and any other value is a read.
        // Byte 1 equal to 0x01 means success and any other value means failure. For example, bytes
        // 1 and 2 of 0x01 and 0x00 give CLOSE_SUCCESS, while 0x00 and 0x02 give READ_FAIL.
        if (readandset == (byte) 0x01) {//设置
            if (resultstatus == (byte) 0x01) {
                return EFindDeviceStatus.OPEN_SUCCESS;
            } else {
                return EFindDeviceStatus.OPEN_FAIL;
            }
        } else if (readandset == (byte) 0x00) {
            if (resultstatus == (byte) 0x01) {
                return EFindDeviceStatus.CLOSE_SUCCESS;
            } else {
                return EFindDeviceStatus.CLOSE_FAIL;
            }
        } else {//读取
            if (resultstatus == (byte) 0x01) {
                return EFindDeviceStatus.READ_SUCCESS;
            } else {
                return EFindDeviceStatus.READ_FAIL;
            }
        }
    }

    @Override
    public void onDataReceived(byte[] data, IListener listener) {
        findDeviceListener = (IFindDeviceDatalistener) listener;
        handler(data);
    }


    @Override
    public void settingFindDevice(BluetoothClient client, String mac, BleWriteResponse response, boolean on) {
        super.settingFindDevice(client, mac, response, on);
        // After the base method runs, true sends FIND_DEVICE_OPEN and false sends
        // FIND_DEVICE_CLOSE.
        if (on) {
            super.send(com.evmero.protocol.command.BleCommands.FIND_DEVICE_OPEN, client, mac, response);
        } else {
            super.send(com.evmero.protocol.command.BleCommands.FIND_DEVICE_CLOSE, client, mac, response);

        }
    }

    @Override
    public void handler(byte[] data) {
        super.handler(data);
        FindDeviceData findDeviceData = new FindDeviceData();
        findDeviceData.setStatus(parseFindStatus(data));
        // The listener saved by onDataReceived must already be set when this line runs.
        findDeviceListener.onFindDevice(findDeviceData);
    }

    @Override
    public void readFindDevice(BluetoothClient client, String mac, BleWriteResponse response) {
        super.readFindDevice(client, mac, response);
        super.send(com.evmero.protocol.command.BleCommands.FIND_DEVICE_READ, client, mac, response);
    }
}
