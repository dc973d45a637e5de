/*
 * Decodes a current-step notification into a SportData holding a step count, calories and
 * distance, plus three signed 16-bit axis values. Calories and distance are computed here from the
 * step count and the person height kept in shared preferences. readCurrentSport sends
 * READ_CURRENT_STEP, and the reply comes in through handleData. handleData stores the listener
 * before calling handler, so handler must not run before a listener has been set.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.command.CommandCode;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISportDataListener;
import com.evmero.protocol.model.datas.SportData;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.SportUtil;
import com.evmero.protocol.util.VpBleByteUtil;

public class SportDetailHandler extends BaseProtocol {
    private ISportDataListener sportDataListener;


    private SportData parseSportDetail(byte[] value) {
        SportData sportData = new SportData();

        String[] hexStr = VpBleByteUtil.byte2HexToStrArr((value));
        int step = 0;
        // The step count is read only when the packet is longer than six bytes and byte 5 is zero.
        // Otherwise step stays 0, and calories and distance are then computed from 0.
        if ((hexStr.length > 6) && hexStr[5].equals("00"))
            step = parseStepCount(value);
        int personHeight = VpSpGetUtil.getVpSpVariInstance(mContext).getPersonHeight();
        boolean isSupportCalcStepNew = VpSpGetUtil.getVpSpVariInstance(mContext).isSupportCalcStepNew();
        double kcal = SportUtil.getKcal(step, personHeight, 3, isSupportCalcStepNew);
        double distance = SportUtil.getDistance3(step, personHeight);

        sportData.setStep(step);
        sportData.setKcal(kcal);
        sportData.setDis(distance);
        // calcType records which mode was passed to getKcal: 1 when the stored flag is set,
        // otherwise 0.
        if (isSupportCalcStepNew) {
            sportData.setCalcType(1);
        } else {
            sportData.setCalcType(0);
        }

        // Low byte and high byte of each axis lie five bytes apart
        short triaxialX = (short) ((value[6] & 0xFF) | value[11] << 8);
        // For example, 0x34 at index 6 and 0xFF at index 11 give 0xFF34, which the short cast
        // reads as -204. Reading index 13 needs at least 14 bytes, and the length is not checked.
        short triaxialY = (short) ((value[7] & 0xFF) | value[12] << 8);
        short triaxialZ = (short) ((value[8] & 0xFF) | value[13] << 8);
        sportData.setTriaxialX(triaxialX);
        sportData.setTriaxialY(triaxialY);
        sportData.setTriaxialZ(triaxialZ);

        return sportData;
    }

    /**
     * Bytes 1 to 4 are joined as a big-endian hex string. For example, 00 00 27 10 gives
     * "00002710", which is 10000. The all-F marker counts as zero. Any other value of 0x80000000
     * or more makes Integer.valueOf throw NumberFormatException.
     */
    private int parseStepCount(byte[] value) {
        if (value.length <= 4)
            return 0;
        String[] hexStr = VpBleByteUtil.byte2HexToStrArr((value));
        String stepHex = hexStr[1] + hexStr[2] + hexStr[3] + hexStr[4];
        if (stepHex.equals("FFFFFFFF")) {
            stepHex = "0";
        }

        return Integer.valueOf(stepHex, 16);
    }


    @Override
    public void handleData(byte[] data, IListener listener) {
        this.sportDataListener = (ISportDataListener) listener;
        handler(data);
    }


    @Override
    public void readCurrentSport(BluetoothClient mClient, String adress, BleWriteResponse response) {
        super.readCurrentSport(mClient, adress, response);
        super.send(CommandCode.READ_CURRENT_STEP, mClient, adress, response);
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);
        SportData sportData = parseSportDetail(value);
        // The listener must have been set through handleData, or this call throws
        // NullPointerException.
        sportDataListener.onSportDataChange(sportData);
    }
}
