/*
 * Parses one alcohol-reading notification from the device into a DrinkData and reports it to an
 * IDrinkDataListener. handleWithListener sets that listener and then runs handler, which decodes
 * the packet. Start and wake-up times take month, day, hour and minute from the packet and the
 * year from the system clock. A packet whose times fail validation is not reported. The listener
 * is also told reading is complete when the packet is marked as the last one or the switch byte is
 * zero.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseHandler;
import com.evmero.protocol.constant.Commands;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IDrinkDataListener;
import com.evmero.protocol.model.datas.DrinkData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.util.DateValidator;
import com.evmero.protocol.util.VpBleByteUtil;

public class DrinkDataParser extends BaseHandler {

    IDrinkDataListener drinkListener;

    @Override
    public void handleWithListener(byte[] data, IListener iListener) {
        drinkListener = (IDrinkDataListener) iListener;
        handler(data);
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);

        // onoff -->value[1]
        // value[14] 饮酒指数

        if (value.length < 20) {
            return;
        }
        // Byte 1 is the on/off flag, byte 2 the data length and byte 3 the packet serial. Bytes
        // are signed, so 0xFF reads as -1. Packets under 20 bytes are dropped above, since the
        // parse reads up to byte 15.
        byte onoff = value[1];
        byte lengthOfData = value[2];
        byte serialPacketNumber = value[3];
        DrinkData drinkData = parseDrinkData(value);

        // A null start time means parseDrinkData rejected one of the two times, so no data
        // callback is made for this packet.
        if (drinkData.getDrinkStartTime() != null) {
            drinkListener.onDrinkDataChange(onoff, drinkData);
        }

        // Fires when length and serial are equal and both 0xFF (-1) or both 0, or when the switch
        // byte is 0. It can fire on the same packet as the data callback, after it.
        if ((lengthOfData == serialPacketNumber && serialPacketNumber == -1) || (lengthOfData == serialPacketNumber && serialPacketNumber == 0) || onoff == 0) {
            drinkListener.onReadDrinkComplete();
        }
    }

    @Override
    public void readData(BluetoothClient client, String address, BleWriteResponse bleWriteResponse) {
        super.readData(client, address, bleWriteResponse);
        byte[] requestBytes = Commands.READ_DRINK_DATA;

        super.send(requestBytes, client, address, bleWriteResponse);
    }

    private DrinkData parseDrinkData(byte rawDrinkData[]) {
        DrinkData drinkData = new DrinkData();
        TimeData drinkStartTime = new TimeData();
        TimeData drinkWakeupTime = new TimeData();
        int[] tempInt_2 = VpBleByteUtil.byte2HexToIntArr(rawDrinkData);


        drinkStartTime.setYear(TimeData.getSysYear());
        drinkStartTime.setMonth(tempInt_2[4]);
        drinkStartTime.setDay(tempInt_2[5]);
        drinkStartTime.setHour(tempInt_2[6]);
        drinkStartTime.setMinute(tempInt_2[7]);

        drinkWakeupTime.setYear(TimeData.getSysYear());
        drinkWakeupTime.setMonth(tempInt_2[10]);
        drinkWakeupTime.setDay(tempInt_2[11]);
        drinkWakeupTime.setHour(tempInt_2[12]);
        drinkWakeupTime.setMinute(tempInt_2[13]);

        // 时间无效时返回空数据
        if (!DateValidator.isValid(drinkStartTime.getDateAndClockForDb())) return drinkData;
        if (!DateValidator.isValid(drinkWakeupTime.getDateAndClockForDb())) return drinkData;

        // A nonzero byte 15 means allergy. Byte 14 is stored as the level unchanged.
        int drinkAllergy = tempInt_2[15];

        boolean allergyType = drinkAllergy != 0;

        drinkData.setDrinkStartTime(drinkStartTime);
        drinkData.setDrinkWakeupTime(drinkWakeupTime);
        drinkData.setDrinkLevel(tempInt_2[14]);
        drinkData.setDrinkAllergy(allergyType);


        return drinkData;
    }
}
