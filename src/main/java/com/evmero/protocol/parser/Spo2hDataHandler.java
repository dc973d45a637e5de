/*
 * Turns live blood-oxygen measurement packets into Spo2hData and sends the start and stop
 * detection commands. onReceiveData stores the listener and passes a packet to handler only while
 * the shared preference flag says detection is running. handler parses the packet and then
 * notifies the listener. Two lookup methods map raw status bytes to enums.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.command.CommandCode;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISpo2hDataListener;
import com.evmero.protocol.model.datas.Spo2hData;
import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.ESPO2HStatus;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.VpBleByteUtil;

public class Spo2hDataHandler extends BaseProtocol {

    ISpo2hDataListener spo2hListener;

    /**
     * A packet of 4 or more bytes fills the oxygen state, device state and value from bytes 1 to
     * 3. Byte 4 equal to 1 or 2 marks a check in progress, and byte 5 gives its progress. A packet
     * under 4 bytes returns the default object.
     */
    private Spo2hData parseSpo2hData(byte[] content) {
        Spo2hData spo2hData = new Spo2hData();
        if (content.length >= 4) {
            int[] data = VpBleByteUtil.byte2HexToIntArr(content);
            spo2hData.setSpState(parseSpo2hStatus(data[1]));
            spo2hData.setDeviceState(parseDeviceStatus(data[2]));
            spo2hData.setValue(data[3]);
            if (data.length >= 6 && (data[4] == 1 || data[4] == 2)) {
                spo2hData.setChecking(true);
                spo2hData.setCheckingProgress(data[5]);
            } else {
                spo2hData.setChecking(false);
            }
        }
        // Only a full 20-byte packet can carry the rate value, and only when byte 6 equals 6.
        if (content.length < 20) {
            return spo2hData;
        }
        int[] data = VpBleByteUtil.byte2HexToIntArr(content);
        int check_status = content[6];
        if (check_status == 6) {
            spo2hData.setRateValue(data[7]);
        }
        return spo2hData;
    }

    /**
     * Codes other than 0, 1 and 2 map to UNKONW.
     */
    private ESPO2HStatus parseSpo2hStatus(int status) {
        if (status == 0) {
            return ESPO2HStatus.NOT_SUPPORT;
        } else if (status == 1) {
            return ESPO2HStatus.OPEN;
        } else if (status == 2) {
            return ESPO2HStatus.CLOSE;
        }
        return ESPO2HStatus.UNKONW;
    }

    /**
     * Unmapped codes fall back to FREE, the same as code 0.
     */
    private EDeviceStatus parseDeviceStatus(int readState) {
        if (readState == 0) {
            return EDeviceStatus.FREE;
        } else if (readState == 1) {
            return EDeviceStatus.DETECT_BP;
        } else if (readState == 2) {
            return EDeviceStatus.DETECT_HEART;
        } else if (readState == 3) {
            return EDeviceStatus.DETECT_AUTO_FIVE;
        } else if (readState == 4) {
            return EDeviceStatus.DETECT_SP;
        } else if (readState == 5) {
            return EDeviceStatus.DETECT_FTG;
        }
        return EDeviceStatus.FREE;
    }


    @Override
    public void onReceiveData(byte[] content, IListener listener) {
        spo2hListener = (ISpo2hDataListener) listener;
        // Packets that arrive outside detect mode are dropped, but the listener field is still
        // replaced.
        boolean isSpDetectMode = VpSpGetUtil.getVpSpVariInstance(mContext).isDetectingSpo2h();
        if (isSpDetectMode) {
            handler(content);
        }
    }

    /**
     * Sends a fixed command constant after the base call, with no parameters.
     */
    @Override
    public void startDetectSpo2h(BluetoothClient mClient, String address, BleWriteResponse writeResponse) {
        super.startDetectSpo2h(mClient, address, writeResponse);
        super.send(CommandCode.START_DETECT_SPO2H, mClient, address, writeResponse);
    }

    @Override
    public void stopDetectSpo2h(BluetoothClient mClient, String address, BleWriteResponse writeResponse) {
        super.stopDetectSpo2h(mClient, address, writeResponse);
        super.send(CommandCode.STOP_DETECT_SPO2H, mClient, address, writeResponse);
    }


    @Override
    public void handler(byte[] content) {
        // The base handler runs before parsing, on the same content.
        super.handler(content);

        Spo2hData spo2hData = parseSpo2hData(content);

        spo2hListener.onSpO2HADataChange(spo2hData);
    }

}
