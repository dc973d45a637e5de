/*
 * Requests stored nights and rebuilds each night from one head frame and its line frames. The head
 * sets the shared down, up and points fields and starts a fresh line. Later line frames append to
 * that line until it reaches points, and then the night is emitted and line is cleared. Line
 * frames that arrive after that, or before any head, are therefore ignored.
 */
package com.evmero.protocol.parser;

import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.command.CommandCode;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISleepDataListener;
import com.evmero.protocol.model.datas.SleepData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.util.VpBleByteUtil;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

/**
 * 0xAC the nights the watch keeps. Request: 0xAC, 1, the number of days back (1: last night).
 * The watch answers each night with a head frame, 0xAC, 1, fall-asleep year (from 2000), month,
 * day, hour, minute, wake year, month, day, hour, minute, the number of five-minute points
 * (little-endian), then line frames, 0xAC, 2, up to 18 points (0 light, 1 deep, 2 awake, 3
 * insomnia); once all its points are in, the night goes to the listener.
 */
public class SleepDataHandler extends BaseProtocol {

    public static final int OPCODE = 0xAC;
    private TimeData down, up;
    private int points;
    private StringBuilder line;

    public void readSleepData(BluetoothClient client, String mac, BleWriteResponse response, int days) {
        byte[] f = CommandCode.frame(OPCODE, 1);
        f[2] = (byte) days;
        send(f, client, mac, response);
    }

    @Override
    public void handleData(byte[] data, IListener listener) {
        int[] v = VpBleByteUtil.byte2HexToIntArr(data);
        if (v.length >= 14 && v[1] == 1) {
            down = new TimeData(2000 + v[2], v[3], v[4], v[5], v[6]);
            up = new TimeData(2000 + v[7], v[8], v[9], v[10], v[11]);
            // Little-endian: 0x20 then 0x01 gives 288 points, which is sixteen full line frames of
            // 18.
            points = v[12] | v[13] << 8;
            line = new StringBuilder();
        } else if (v.length > 2 && v[1] == 2 && line != null) {
            // Each point is appended as its decimal text, one character for values 0 to 3, and
            // points past the count are dropped.
            for (int i = 2; i < v.length && line.length() < points; i++) line.append(v[i]);
        } else {
            return;
        }
        // This is also true right after a head that announces 0 points, which emits a night with
        // an empty line.
        if (line.length() == points) {
            SleepData night = new SleepData(down, up, line.toString());
            line = null;
            if (listener != null) ((ISleepDataListener) listener).onSleepDataChange(night);
        }
    }
}
