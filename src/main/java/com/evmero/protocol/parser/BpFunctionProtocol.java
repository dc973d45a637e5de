/*
 * Builds 20-byte packets headed 0x92 that ask the device whether its blood-pressure function is
 * supported, or switch that function on or off, and decodes the reply for an IBPFunctionListener.
 * Outgoing packets carry the four signature bytes at positions 2 to 5, and a reply is decoded only
 * when the same four bytes come back there. handleResponse stores the listener it is given and
 * passes every reply to it, decoded or not.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBPFunctionListener;
import com.evmero.protocol.model.datas.BpFunctionData;

/**
 * Parser that handles blood-pressure module capability negotiation (support
 * query and on/off setting).
 */
public class BpFunctionProtocol extends BaseProtocol {

    /**
     * BP function listener collecting support/enable state.
     */
    IBPFunctionListener bpFunctionListener;
    /**
     * Magic byte #1 embedded in handshake packets.
     */
    byte signatureByte1 = (byte) 0x55;
    /**
     * Magic byte #2 embedded in handshake packets.
     */
    byte signatureByte2 = (byte) 0x01;
    /**
     * Magic byte #3 embedded in handshake packets.
     */
    byte signatureByte3 = (byte) 0x73;
    /**
     * Magic byte #4 embedded in handshake packets.
     */
    byte signatureByte4 = (byte) 0x40;

    /**
     * Reads positions 2 to 5 without a length check, so callers must ensure at least 6 bytes
     * first; parseBpFunctionData does this by requiring 20.
     */
    private boolean hasSignature(byte[] datas) {

        return (datas[2] == signatureByte1
                && datas[3] == signatureByte2
                && datas[4] == signatureByte3
                && datas[5] == signatureByte4);
    }

    /**
     * A null, short or unsigned reply returns a freshly constructed BpFunctionData with its
     * default flags rather than null, so the listener always gets an object.
     */
    private BpFunctionData parseBpFunctionData(byte[] datas) {
        BpFunctionData bpfd = new BpFunctionData();
        if (datas != null && datas.length >= 20) {
            if (!hasSignature(datas))
                return bpfd;
            // Byte 6 drives both flags: 0 means unsupported and closed, 1 means supported and
            // open, and any other value, such as 2, means supported but closed.
            boolean isSupportBpFunction = (datas[6] == 0 ? false : true);
            boolean isBpFunctionOpen = (isSupportBpFunction
                    && (datas[6] == 1 ? true : false));
            bpfd.setSupport(isSupportBpFunction);
            bpfd.setOpen(isBpFunctionOpen);
        }
        return bpfd;
    }

    @Override
    public void queryBpFunction(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {
        super.queryBpFunction(mClient, mac, bleWriteResponse);
        byte[] querybp = buildBpFunctionPacket(true, false);
        super.send(querybp, mClient, mac, bleWriteResponse);

    }

    @Override
    public void handleResponse(byte[] value, IListener listener) {
        super.handleResponse(value, listener);
        bpFunctionListener = (IBPFunctionListener) listener;
        BpFunctionData bpFunctionData = parseBpFunctionData(value);
        bpFunctionListener.onDataChange(bpFunctionData);
    }

    public byte[] buildBpFunctionPacket(boolean query, boolean on) {
        byte[] bpFunctionSetting = new byte[20];
        bpFunctionSetting[0] = (byte) 0x92;
        // A query sets byte 1 to 0x03 and ignores on, so the false passed by queryBpFunction is
        // never read.
        if (query) {
            bpFunctionSetting[1] = 0x03;
        } else {
            if (on) {
                // 0x01 为打开 0x02 为关闭
                bpFunctionSetting[1] = 0x01;
            } else {
                bpFunctionSetting[1] = 0x02;
            }
        }
        bpFunctionSetting[2] = signatureByte1;
        bpFunctionSetting[3] = signatureByte2;
        bpFunctionSetting[4] = signatureByte3;
        bpFunctionSetting[5] = signatureByte4;
        return bpFunctionSetting;
    }

    @Override
    public void setBpFunction(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, boolean on) {
        super.setBpFunction(mClient, mac, bleWriteResponse, on);
        byte[] bpFuntionSetting = buildBpFunctionPacket(false, on);
        super.send(bpFuntionSetting, mClient, mac, bleWriteResponse);
    }


}
