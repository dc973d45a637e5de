/*
 * Sets the device clock. settingTime encodes a DeviceTimeSetting, or the phone's current time when
 * given null, into a 20-byte frame headed by -91 (0xA5). settingTimeByBytes sends a frame the
 * caller built, without changes. handleData stores the listener, and handler reports byte 1 of the
 * reply as an unsigned int, skipping the report when no listener is set.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IResponseListener;
import com.evmero.protocol.model.enums.ETimeMode;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.Calendar;

public class TimeSettingHandler extends BaseProtocol {
    IResponseListener responseListener;

    /**
     * MODE_12 maps to 1 and MODE_24 to 2. Any other constant leaves 0. A null mode makes the
     * switch throw NullPointerException.
     */
    private byte toTimeModeByte(ETimeMode eTimeMode) {
        byte timeByte = 0x00;
        switch (eTimeMode) {
            case MODE_12:
                timeByte = 0x01;
                break;
            case MODE_24:
                timeByte = 0x02;
                break;
        }
        return timeByte;
    }

    /**
     * Calendar.MONTH counts from zero, hence the +1. Hours use the 24-hour HOUR_OF_DAY field.
     */
    public DeviceTimeSetting currentDeviceTime() {
        Calendar cal = Calendar.getInstance();
        int year, month, day, hour, minute, second;
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        second = cal.get(Calendar.SECOND);
        DeviceTimeSetting curDeviceTime = new DeviceTimeSetting(year, month, day, hour, minute, second);

        return curDeviceTime;
    }

    @Override
    public void settingTime(BluetoothClient mClient, String mac, BleWriteResponse response, DeviceTimeSetting deviceTimeSetting) {
        super.settingTime(mClient, mac, response, deviceTimeSetting);
        if (deviceTimeSetting == null) {
            deviceTimeSetting = currentDeviceTime();
        }

        byte[] command = buildTimeCommand(deviceTimeSetting);
        super.send(command, mClient, mac, response);
    }

    @Override
    public void settingTimeByBytes(BluetoothClient mClient, String mac, BleWriteResponse response, byte[] timeByte) {
        super.settingTimeByBytes(mClient, mac, response, timeByte);
        super.send(timeByte, mClient, mac, response);
    }

    @Override
    public void handleData(byte[] data, IListener listener) {
        responseListener = (IResponseListener) listener;
        handler(data);
    }

    public byte[] buildTimeCommand(DeviceTimeSetting deviceTimeSetting) {
        byte[] command = new byte[20];
        int year = deviceTimeSetting.getYear();
        int month = deviceTimeSetting.getMonth();
        int day = deviceTimeSetting.getDay();
        int hour = deviceTimeSetting.getHour();
        int minute = deviceTimeSetting.getMinute();
        int second = deviceTimeSetting.getSecond();

        // Year as four hex digits, split into high and low byte
        String yearStr = Integer.toHexString(year);
        // The padding assumes three hex digits. For example, 2000 is 7d0, padded to "07d0", giving
        // 0x07 and 0xD0. A year of 4096 or more yields five digits, of which only the first four
        // are used.
        yearStr = "0" + yearStr;
        byte hight = VpBleByteUtil.HexStringToBinary(yearStr.substring(0, 2))[0];
        byte low = VpBleByteUtil.HexStringToBinary(yearStr.substring(2, 4))[0];

        command[0] = -91;
        command[1] = hight;
        command[2] = low;

        // Month, day, hour, minute and second take one byte each in bytes 3 to 7. The time mode
        // goes in byte 8, and the rest of the frame stays zero.
        command[3] = VpBleByteUtil.loUint16((short) month);
        command[4] = VpBleByteUtil.loUint16((short) day);
        command[5] = VpBleByteUtil.loUint16((short) hour);
        command[6] = VpBleByteUtil.loUint16((short) minute);
        command[7] = VpBleByteUtil.loUint16((short) second);
        byte timemode = toTimeModeByte(deviceTimeSetting.geteTimeMode());
        command[8] = timemode;

        return command;
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);
        // Byte 1 is passed to the listener as an unsigned value from 0 to 255.
        int[] ints = VpBleByteUtil.byte2HexToIntArr(value);
        if (responseListener != null) {
            responseListener.response(ints[1]);
        }
    }
}
