/*
 * Splits a byte array into fixed-size blocks by index without storing them, and copies each block
 * only when asked.
 */
package com.evmero.protocol.util;

import java.util.Arrays;

/** Cuts a file into blocks of blockLength bytes; the last one may be shorter. */
public class BlockSplitter {
    private final byte[] data;
    private final int blockLength;

    public BlockSplitter(byte[] data, int blockLength) {
        this.data = data;
        this.blockLength = blockLength;
    }

    public int getBlockCount() {
        // Ceiling division: 1000 bytes in blocks of 256 gives 4 blocks, the last holding 232
        // bytes; blockLength must be positive.
        return (data.length + blockLength - 1) / blockLength;
    }

    /** Past the last block: empty. */
    public byte[] getBlock(int index) {
        int from = Math.min(index * blockLength, data.length);
        return Arrays.copyOfRange(data, from, Math.min(from + blockLength, data.length));
    }
}
