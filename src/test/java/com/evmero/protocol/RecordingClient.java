/*
 * Replaces the BluetoothKit client's writes so that no radio is used. Every write, with or without
 * response, is appended to frames and acknowledged at once with code 0. Tests read the latest
 * frame with last() and build expected ones with frame().
 */
package com.evmero.protocol;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Test helper: a BluetoothKit client that records every frame written and acknowledges it. */
public class RecordingClient extends BluetoothClient {
    /**
     * Holds the written arrays in order, stored as passed rather than copied.
     */
    public final List<byte[]> frames = new ArrayList<>();

    public RecordingClient() {
        super(RuntimeEnvironment.getApplication());
    }

    @Override
    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        frames.add(value);
        // Code 0 is reported for every write, and a null callback is allowed.
        if (response != null) response.onResponse(0);
    }

    @Override
    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        write(mac, service, character, value, response);
    }

    public byte[] last() {
        // Throws if nothing has been written yet.
        return frames.get(frames.size() - 1);
    }

    /** A 20-byte frame from unsigned values. */
    public static byte[] frame(int... values) {
        // Shorter lists are padded with zeros to 20 bytes, while longer ones keep their length.
        // Each value keeps its low 8 bits, so 0xA4 is stored as -92.
        byte[] b = new byte[Math.max(20, values.length)];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }
}
