/*
 * Builds the commands that start, stop and read a sport mode, and decodes the device's answers.
 * Each write method calls buildCommand with an operation code: start is 1, stop is 0 and the read
 * uses pauseValue, which is 2. Start also passes the sport type. The result is a 20-byte frame
 * headed by -43 (0xD5). Replies reach handler through handleData, which stores the listener first.
 * A 0xD5 reply is decoded into the operation result, the device state and the mode type. A 0xD3
 * reply whose byte 1 is 2 only signals that the sport stopped.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISportModelStateListener;
import com.evmero.protocol.model.datas.SportModelStateData;
import com.evmero.protocol.model.enums.ECheckWear;
import com.evmero.protocol.model.enums.ESportModelStateStauts;
import com.evmero.protocol.model.enums.ESportType;
import com.evmero.protocol.util.VpBleByteUtil;

public class SportModelStateHandler extends BaseProtocol {
    private ISportModelStateListener sportModelListener;
    /**
     * These codes go into byte 1 of the frame. toCheckWear reads byte 1 of a reply with the same
     * 0/1/2 meaning.
     */
    int start = 1;
    int stopValue = 0;
    int pauseValue = 2;


    /**
     * Pairs the operation code (0, 1 or 2) with a result flag (1 means success, 0 failure). For
     * example, bytes 2 and 0 give READ_FAIL. Any other pair gives UNKONW.
     */
    private ECheckWear toCheckWear(byte startType, byte checkType) {

        if (startType == 1 && checkType == 1) {
            return ECheckWear.OPEN_SUCCESS;
        } else if (startType == 1 && checkType == 0) {
            return ECheckWear.OPEN_FAIL;
        } else if (startType == 0 && checkType == 1) {
            return ECheckWear.CLOSE_SUCCESS;
        } else if (startType == 0 && checkType == 0) {
            return ECheckWear.CLOSE_FAIL;
        } else if (startType == 2 && checkType == 1) {
            return ECheckWear.READ_SUCCESS;
        } else if (startType == 2 && checkType == 0) {
            return ECheckWear.READ_FAIL;
        } else
            return ECheckWear.UNKONW;

    }


    private SportModelStateData parseSportModelState(byte[] value) {
        SportModelStateData sportModelStateData = new SportModelStateData();
        // The unsigned array is built before the length check. Only the mode type at index 4 is
        // taken from it; bytes 1 to 3 are passed on as signed bytes.
        int[] integer = VpBleByteUtil.byte2HexToIntArr(value);
        // A reply shorter than 20 bytes yields a SportModelStateData whose fields keep their
        // defaults, and it is still forwarded to the listener.
        if (value.length < 20) {
            return sportModelStateData;
        } else {
            sportModelStateData.setOprateStauts(toCheckWear(value[1], value[2]));
            sportModelStateData.setDeviceStauts(toDeviceState(value[3]));
            sportModelStateData.setSportModeType(integer[4]);
        }
        return sportModelStateData;
    }

    /**
     * Byte 3 of the reply: 0 is free, 1 is started before, 2 is busy. Any other value is UNKNOW.
     */
    private ESportModelStateStauts toDeviceState(byte deviceState) {
        if (deviceState == 0) {
            return ESportModelStateStauts.DEVICE_FREE;
        } else if (deviceState == 1) {
            return ESportModelStateStauts.DEVICE_HAD_START_BEFORE;
        } else if (deviceState == 2) {
            return ESportModelStateStauts.DEVICE_BUSY;
        } else {
            return ESportModelStateStauts.UNKNOW;
        }
    }


    @Override
    public void readSportModelState(BluetoothClient mClient, String mac, BleWriteResponse response) {
        super.readSportModelState(mClient, mac, response);
        byte[] command = buildCommand(pauseValue, 0);
        super.send(command, mClient, mac, response);
    }

    @Override
    public void stopSportModel(BluetoothClient mClient, String mac, BleWriteResponse response) {
        super.stopSportModel(mClient, mac, response);
        byte[] command = buildCommand(stopValue, 0);
        super.send(command, mClient, mac, response);

    }

    @Override
    public void startSportModel(BluetoothClient mClient, String mac, BleWriteResponse response, ESportType eSportType) {
        super.startSportModel(mClient, mac, response, eSportType);
        byte[] command = buildCommand(start, eSportType.getValue());
        super.send(command, mClient, mac, response);
    }

    @Override
    public void handleData(byte[] data, IListener listener) {
        this.sportModelListener = (ISportModelStateListener) listener;
        handler(data);
    }

    /**
     * loUint16 cuts each argument down to one byte. Bytes 3 to 19 stay zero.
     */
    public byte[] buildCommand(int operate, int sportModeType) {
        byte[] command = new byte[20];
        command[0] = -43;
        command[1] = VpBleByteUtil.loUint16((short) operate);
        command[2] = VpBleByteUtil.loUint16((short) sportModeType);
        return command;
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);

        // Packets with any other header are ignored. The listener must already be set, or either
        // branch throws NullPointerException.
        if (value[0] == -43) {
            SportModelStateData sportModelStateData = parseSportModelState(value);
            sportModelListener.onSportModelStateChange(sportModelStateData);
        }
        else if (value[0] == -45 && value[1] == 0X02) {
            sportModelListener.onSportStopped();
        }

    }
}
