/*
 * Sends the temperature-detection command and decodes its replies into TemptureDetectData.
 * openTemptureDetect and readTemptureDetect send the identical frame. handleData parses the packet
 * itself rather than going through handler, and it reports the result only when the listener it
 * was given is non-null.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ITemptureDetectDataListener;
import com.evmero.protocol.model.datas.TemptureDetectData;
import com.evmero.protocol.util.NumberFormatUtil;
import com.evmero.protocol.util.VpBleByteUtil;

public class TemptureDetectHandler extends BaseProtocol {

    public final String TAG = TemptureDetectHandler.class.getSimpleName();

    ITemptureDetectDataListener temptureListener;

    /**
     * Builds a 20-byte frame: header -121 (0x87), 1 in byte 1 and openC in byte 2. The remaining
     * bytes stay zero.
     */
    private byte[] buildDetectCommand(byte openC) {

        byte buffer[] = new byte[20];

        buffer[0] = -121;
        buffer[1] = 0x01;
        buffer[2] = openC;


        return buffer;
    }

    @Override
    public void openTemptureDetect(BluetoothClient mClient, String adress, BleWriteResponse response) {
        super.openTemptureDetect(mClient, adress, response);
        super.send(buildDetectCommand((byte) 0x01), mClient, adress, response);
    }

    @Override
    public void readTemptureDetect(BluetoothClient mClient, String adress, BleWriteResponse response) {
        super.readTemptureDetect(mClient, adress, response);
        super.send(buildDetectCommand((byte) 0x01), mClient, adress, response);
    }

    @Override
    public void handleData(byte[] data, IListener listener) {
        this.temptureListener = (ITemptureDetectDataListener) listener;
        TemptureDetectData temptureDetectData = parseDetectData(data);
        if (temptureListener != null) {
            temptureListener.onDataChange(temptureDetectData);
        }
    }

    /**
     * Bytes 2 to 4 are read unsigned as day, hour and status. Temperature sits in bytes 5 and 6
     * and humidity in bytes 7 and 8, each little-endian in tenths. For example, 6F 01 gives
     * 0x016F, which is 367 and becomes 36.7. The length is not checked, so a packet under 9 bytes
     * throws ArrayIndexOutOfBoundsException.
     */
    public TemptureDetectData parseDetectData(byte[] value) {
        String[] hexStr = VpBleByteUtil.byte2HexToStrArr(value);
        int[] num = VpBleByteUtil.byte2HexToIntArr(value);
        int day = num[2];
        int m_hour = num[3];
        int m_status = num[4];

        String temperatureSTR = hexStr[6] + hexStr[5];
        String humiditySTR = hexStr[8] + hexStr[7];
        int temperatureINT = Integer.valueOf(temperatureSTR, 16);
        int humidityINT = Integer.valueOf(humiditySTR, 16);

        // The float quotient is turned into a string and rounded by NumberFormatUtil to one
        // decimal place.
        float temperature = NumberFormatUtil.roundToFloat(String.valueOf((temperatureINT) * 1.0f / 10), 1);
        float humidity = NumberFormatUtil.roundToFloat(String.valueOf((humidityINT) * 1.0f / 10), 1);

        TemptureDetectData temptureDetectData = new TemptureDetectData(day, m_hour, m_status, temperature, humidity);

        return temptureDetectData;
    }


}
