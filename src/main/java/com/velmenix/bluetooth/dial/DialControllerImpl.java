/*
 * Splits the file into CHUNK_SIZE pieces, builds the start packet from the file and chunk sizes,
 * and passes both to the connection controller, which runs the acknowledged transfers.
 */
package com.velmenix.bluetooth.dial;

import android.content.Context;

import com.velmenix.bluetooth.connect.BluetoothConnectController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pushes a dial (watch face) file: first one start packet {0xF0, file size (4 bytes LE), chunk
 * count (2 bytes LE)}, then the file in chunks of CHUNK_SIZE bytes. The watch acknowledges each
 * packet with the byte sum of what it got, and each acknowledgement releases the next packet.
 */
public class DialControllerImpl implements IDialController {
    static final int CHUNK_SIZE = 20;

    private final BluetoothConnectController connectController;
    private final Context context;

    public DialControllerImpl(BluetoothConnectController connectController, Context context) {
        this.connectController = connectController;
        this.context = context;
    }

    @Override
    public void pushDialFile(byte[] file, DialFileCallback callback) {
        List<byte[]> chunks = new ArrayList<>();
        // The last chunk keeps the remainder: 45 bytes become chunks of 20, 20 and 5, and an empty
        // file gives no chunks.
        for (int at = 0; at < file.length; at += CHUNK_SIZE) {
            byte[] chunk = new byte[Math.min(CHUNK_SIZE, file.length - at)];
            System.arraycopy(file, at, chunk, 0, chunk.length);
            chunks.add(chunk);
        }
        int size = file.length;
        // For 45 bytes in 3 chunks this is F0 2D 00 00 00 03 00; only the low 16 bits of the chunk
        // count are kept.
        byte[] start = {(byte) 0xF0, (byte) size, (byte) (size >> 8), (byte) (size >> 16),
                (byte) (size >> 24), (byte) chunks.size(), (byte) (chunks.size() >> 8)};
        List<List<byte[]>> groups = new ArrayList<>();
        // The start packet travels as a group of its own, one packet long.
        groups.add(Collections.singletonList(start));
        connectController.startChunkTransfer(chunks, callback);
        connectController.startPacketTransfer(groups, callback);
    }
}
