/*
 * Builds read and write commands for a breathing-break reminder setting and turns the device's
 * reply into a BreathBreakRemindData for the listener. readBreathBreakRemind and
 * settingBreathBreakRemind each run the base implementation first, then send a 20-byte packet that
 * starts with 0x86 followed by the op byte. onReceiveData stores the listener before calling
 * handler, so handler depends on a listener having been stored that way.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISpo2hBreathBreakRemainListener;
import com.evmero.protocol.model.datas.BreathBreakRemindData;
import com.evmero.protocol.model.enums.ESBBRStatus;
import com.evmero.protocol.model.settings.BreathBreakRemindSetting;
import com.evmero.protocol.util.VpBleByteUtil;

public class BreathBreakRemindHandler extends BaseProtocol {

    /**
     * These op values go into byte 1 of the command; getESBBRStatus checks reply byte 2 against
     * the same literals 0x1 and 0x2.
     */
    byte opRead = 0x2;
    byte opSet = 0x1;

    ISpo2hBreathBreakRemainListener breathBreakListener;


    @Override
    public void onReceiveData(byte[] resultIndex, IListener listener) {
        breathBreakListener = (ISpo2hBreathBreakRemainListener) listener;
        handler(resultIndex);
    }



    /**
     * Bytes 2 onward stay zero for a read, or for a write with a null setting. Otherwise each
     * setting value is passed through loUint16 and fills one byte, in the order start hour, start
     * minute, end hour, end minute, filler, remind time, minimum oxygen, default remind time, open
     * status.
     */
    private byte[] getCmdData(BreathBreakRemindSetting setstting, byte key) {
        byte[] datas = new byte[20];

        datas[0] = (byte) 0x86;
        datas[1] = key;
        if (key == opRead) {
            return datas;
        }
        if (setstting == null) return datas;

        datas[2] = VpBleByteUtil.loUint16((short) setstting.getStartHour());
        datas[3] = VpBleByteUtil.loUint16((short) setstting.getStartMinute());
        datas[4] = VpBleByteUtil.loUint16((short) setstting.getEndHour());
        datas[5] = VpBleByteUtil.loUint16((short) setstting.getEndMinute());
        // Byte 6 is fixed at 0xff and sits between the end minute and the remind time.
        datas[6] = (byte) 0xff;
        datas[7] = VpBleByteUtil.loUint16((short) setstting.getRemindTime());
        datas[8] = VpBleByteUtil.loUint16((short) setstting.getMinOxygen());
        datas[9] = VpBleByteUtil.loUint16((short) setstting.getRemindTimeDefault());
        datas[10] = VpBleByteUtil.loUint16((short) setstting.getOpenStatus());

        return datas;
    }

    @Override
    public void readBreathBreakRemind(BluetoothClient mClient, String address, BleWriteResponse writeResponse) {
        super.readBreathBreakRemind(mClient, address, writeResponse);
        super.send(getCmdData(null, opRead), mClient, address, writeResponse);
    }

    @Override
    public void settingBreathBreakRemind(BluetoothClient mClient, String address, BleWriteResponse writeResponse, BreathBreakRemindSetting value) {
        super.settingBreathBreakRemind(mClient, address, writeResponse, value);
        super.send(getCmdData(value, opSet), mClient, address, writeResponse);
    }

    /**
     * Reply byte 1 is the success flag (1 or 0) and byte 2 repeats the op. For example, data[1]=1
     * and data[2]=2 give READ_SUCCESS. Any other pair gives UNKONW. The array needs at least 3
     * bytes.
     */
    public ESBBRStatus getESBBRStatus(byte[] data) {
        byte statusByte = data[1];
        byte op = data[2];
        if (op == 0x1 && statusByte == 0x1) {
            return ESBBRStatus.SETTING_SUCCESS;
        } else if (op == 0x1 && statusByte == 0x0) {
            return ESBBRStatus.SETTING_FAIL;
        } else if (op == 0x2 && statusByte == 0x1) {
            return ESBBRStatus.READ_SUCCESS;
        } else if (op == 0x2 && statusByte == 0x0) {
            return ESBBRStatus.READ_FAIL;
        } else {
            return ESBBRStatus.UNKONW;
        }

    }

    @Override
    public void handler(byte[] content) {
        BreathBreakRemindData hd = new BreathBreakRemindData();
        // A reply shorter than 20 bytes still notifies the listener, with an empty data object and
        // no status set.
        if (content.length < 20) {
            breathBreakListener.onSpo2hBreathBreakRemainDataChange(hd);
            return;
        }
        hd.setESBBRStatus(getESBBRStatus(content));
        // In the reply every field sits one byte later than in the command, so the start hour is
        // at index 3 here but at 2 in getCmdData.
        int[] data = VpBleByteUtil.byte2HexToIntArr(content);
        hd.setStartHour(data[3]);
        hd.setStartMinute(data[4]);
        hd.setEndHour(data[5]);
        hd.setEndMinute(data[6]);
        hd.setRemindTimeDefault(data[7]);
        hd.setRemindTime(data[8]);
        hd.setMinOxygen(data[9]);
        hd.setRemindTimeDefault(data[10]);
        hd.setOpenStatus(data[11]);
        breathBreakListener.onSpo2hBreathBreakRemainDataChange(hd);
    }
}
