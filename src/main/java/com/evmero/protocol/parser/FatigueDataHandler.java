/*
 * Turns fatigue-detection notifications into FatigueData for a listener and sends the fatigue
 * start and stop commands. onDataReceived saves the listener and forwards the bytes to handler
 * only while the stored preference reports that fatigue detection is in progress. handler runs the
 * base handling, decodes the bytes with parseFatigue and notifies the listener.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseDataHandler;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IFatigueDataListener;
import com.evmero.protocol.model.datas.FatigueData;
import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.EFatigueStatus;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.VpBleByteUtil;

public class FatigueDataHandler extends BaseDataHandler {
    /**
     * Assigned on each onDataReceived call and dereferenced in handler, so handler needs an
     * earlier onDataReceived to have set it.
     */
    IFatigueDataListener fatigueListener;

    public FatigueData parseFatigue(byte[] data) {
        FatigueData fatigueData = new FatigueData();
        // Frames under 5 bytes yield a FatigueData left at its defaults. Byte 0 is never read;
        // bytes 1 to 4 hold fatigue state, device state, progress and value.
        if (data.length < 5) {
            return fatigueData;
        }
        int[] datas = VpBleByteUtil.byte2HexToIntArr(data);
        fatigueData.setFatigueState(toFatigueStatus(datas[1]));
        fatigueData.setDeviceState(toDeviceStatus(datas[2]));
        fatigueData.setProgress(datas[3]);
        fatigueData.setValue(datas[4]);
        return fatigueData;
    }

    @Override
    public void onDataReceived(byte[] data, IListener listener) {
        fatigueListener = (IFatigueDataListener) listener;
        // When this flag is false the frame is dropped and the listener is not called.
        boolean isFtg = VpSpGetUtil.getVpSpVariInstance(mContext).isDetectingFtg();
        if (isFtg) {
            handler(data);
        }
    }

    public EFatigueStatus toFatigueStatus(int i) {
        if (i == 0) {
            return EFatigueStatus.NOT_SUPPORT;
        } else if (i == 1) {
            return EFatigueStatus.OPEN;
        } else if (i == 2) {
            return EFatigueStatus.CLOSE;
        }
        // Codes other than 0, 1 and 2 map to UNKONW.
        return EFatigueStatus.UNKONW;
    }

    public EDeviceStatus toDeviceStatus(int i) {
        if (i == 0) {
            return EDeviceStatus.FREE;
        } else if (i == 1) {
            return EDeviceStatus.DETECT_BP;
        } else if (i == 2) {
            return EDeviceStatus.DETECT_HEART;
        } else if (i == 3) {
            return EDeviceStatus.DETECT_AUTO_FIVE;
        } else if (i == 4) {
            return EDeviceStatus.DETECT_SP;
        } else if (i == 5) {
            return EDeviceStatus.DETECT_FTG;
        }
        // Codes outside 0 to 5 fall back to FREE, so they cannot be told apart from code 0.
        return EDeviceStatus.FREE;
    }


    @Override
    public void handler(byte[] data) {
        super.handler(data);
        FatigueData fatigueData = parseFatigue(data);
        fatigueListener.onFatigueDataListener(fatigueData);
    }

    @Override
    public void startDetectFatigue(BluetoothClient client, String mac, BleWriteResponse response) {
        // The base method runs before the FATIGUE_START command is written with the caller's
        // response callback.
        super.startDetectFatigue(client, mac, response);
        super.send(com.evmero.protocol.command.BleCommands.FATIGUE_START, client, mac, response);
    }

    @Override
    public void stopDetectFatigue(BluetoothClient client, String mac, BleWriteResponse response) {
        super.stopDetectFatigue(client, mac, response);
        super.send(com.evmero.protocol.command.BleCommands.FATIGUE_STOP, client, mac, response);
    }
}
