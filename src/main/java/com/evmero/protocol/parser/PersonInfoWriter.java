/*
 * Sends the user's body data and goals to the device in one 20-byte 0xa3 command, and maps the
 * device's reply byte to a success, failure or unknown status for the listener.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IPersonInfoDataListener;
import com.evmero.protocol.model.datas.PersonInfoData;
import com.evmero.protocol.model.enums.EOprateStauts;
import com.evmero.protocol.model.enums.ESex;
import com.evmero.protocol.util.VpBleByteUtil;

public class PersonInfoWriter extends BaseProtocol {

    IPersonInfoDataListener personInfoListener;

    /**
     * Any value other than WOMEN, including MEN, becomes 1.
     */
    private byte sexToByte(ESex sex) {
        int state = 1;
        switch (sex) {
            case MEN:
                state = 1;
                break;
            case WOMEN:
                state = 0;
                break;
        }
        return (byte) state;
    }

    /**
     * Height, weight and age each go as one byte; step and sleep goals are cast to short and sent
     * as two bytes, high first. Bytes 9-19 stay zero.
     */
    private byte[] buildPersonInfoCommand(PersonInfoData personInfoData) {

        byte[] b = new byte[20];
        b[0] = (byte) 0xa3;
        b[1] = VpBleByteUtil.intToBytes(personInfoData.getHeight())[3];// 0 ~ 255
        b[2] = VpBleByteUtil.intToBytes(personInfoData.getWeight())[3];// 0 ~ 255
        b[3] = VpBleByteUtil.intToBytes(personInfoData.getAge())[3];// 0 ~ 255
        b[4] = sexToByte(personInfoData.getESex());// 1:boy,0:girl
        b[5] = VpBleByteUtil.hiUint16((short) personInfoData.getStepAim());
        b[6] = VpBleByteUtil.loUint16((short) personInfoData.getStepAim());
        b[7] = VpBleByteUtil.hiUint16((short) personInfoData.getSleepAim());
        b[8] = VpBleByteUtil.loUint16((short) personInfoData.getSleepAim());
        return b;
    }


    @Override
    public void setPersonInfo(BluetoothClient mClient, String mDeviceMac, BleWriteResponse bleWriteResponse, PersonInfoData personInfoData) {
        super.setPersonInfo(mClient, mDeviceMac, bleWriteResponse, personInfoData);
        byte[] cmd = buildPersonInfoCommand(personInfoData);
        super.send(cmd, mClient, mDeviceMac, bleWriteResponse);
    }

    /**
     * Casts the listener, so a listener of another type throws ClassCastException before the reply
     * is read.
     */
    @Override
    public void handleData(byte[] datas, IListener listener) {
        this.personInfoListener = (IPersonInfoDataListener) listener;
        this.handler(datas);
    }

    /**
     * Replies shorter than two bytes report UNKNOW; otherwise byte 1 decides: 1 is success, 0 is
     * failure and anything else is UNKNOW.
     */
    @Override
    public void handler(byte[] datas) {
        super.handler(datas);
        if (datas.length < 2) {
            this.personInfoListener.OnPersoninfoDataChange(EOprateStauts.UNKNOW);
            return;
        }
        if (datas[1] == (byte) 0x01)
            this.personInfoListener.OnPersoninfoDataChange(EOprateStauts.OPRATE_SUCCESS);
        else if (datas[1] == (byte) 0x00)
            this.personInfoListener.OnPersoninfoDataChange(EOprateStauts.OPRATE_FAIL);
        else
            this.personInfoListener.OnPersoninfoDataChange(EOprateStauts.UNKNOW);
    }

}
