/*
 * Decodes the device's sport summary into a SportData. Step count, distance and calories are all
 * read from the packet rather than computed. readSportSummary sends READ_SPORT_DATA, and
 * handleData stores the listener before handler parses the reply. The result is always forwarded,
 * as an empty SportData when the packet is shorter than 20 bytes.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.command.CommandCode;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISportDataListener;
import com.evmero.protocol.model.datas.SportData;
import com.evmero.protocol.util.SportUtil;
import com.evmero.protocol.util.VpBleByteUtil;

public class SportSummaryHandler extends BaseProtocol {
    private ISportDataListener sportDataListener;

    private SportData parseSportSummary(byte[] value) {
        SportData data = new SportData();
        if (value.length < 20) {
            return data;
        }
        String[] hexStr = VpBleByteUtil.byte2HexToStrArr((value));
        int step = parseStep(hexStr);
        double distance = parseDistance(hexStr);
        double calories = parseCalories(hexStr);

        data.setStep(step);
        data.setDis(distance);
        data.setKcal(calories);
        // calcType 2 marks device-reported values, unlike the 0 or 1 that SportDetailHandler sets
        // for computed ones.
        data.setCalcType(2);
        return data;
    }

    // An all-F value is read as zero
    private int hexStrToInt(String hexStr) {
        if (hexStr.equals("FFFFFFFF")) {
            hexStr = "0";
        }
        // A value of 0x80000000 or more, other than the all-F marker, makes Integer.valueOf throw
        // NumberFormatException.
        return Integer.valueOf(hexStr, 16);
    }


    /**
     * Bytes 2 to 5 are little-endian, so they are reversed into a big-endian hex string. For
     * example, 10 27 00 00 gives "00002710", which is 10000 steps.
     */
    public int parseStep(String[] hexStr) {
        String stepHex = hexStr[5] + hexStr[4] + hexStr[3] + hexStr[2];
        return hexStrToInt(stepHex);
    }


    @Override
    public void handleData(byte[] data, IListener listener) {
        this.sportDataListener = (ISportDataListener) listener;
        handler(data);
    }

    /**
     * Bytes 6 to 9 are little-endian, divided by 1000 and kept to three decimals. For example,
     * 1234 becomes 1.234.
     */
    public double parseDistance(String[] hexStr) {
        String disHex = hexStr[9] + hexStr[8] + hexStr[7] + hexStr[6];
        return SportUtil.getPositionDouble(hexStrToInt(disHex) / 1000.0, 3);
    }

    /**
     * Bytes 10 to 13 are little-endian, divided by 10 and kept to one decimal. For example, 456
     * becomes 45.6.
     */
    public double parseCalories(String[] hexStr) {
        String calHex = hexStr[13] + hexStr[12] + hexStr[11] + hexStr[10];
        return SportUtil.getPositionDouble(hexStrToInt(calHex) / 10.0, 1);

    }

    @Override
    public void readSportSummary(BluetoothClient mClient, String adress, BleWriteResponse response) {
        super.readSportSummary(mClient, adress, response);
        super.send(CommandCode.READ_SPORT_DATA, mClient, adress, response);
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);
        SportData sportData = parseSportSummary(value);
        sportDataListener.onSportDataChange(sportData);
    }
}
