/*
 * Cuts a dial file into numbered packets and computes its CRC32, both once in the constructor. A
 * transfer then asks for packets by block, page and SN and uses the boundary checks to find where
 * a block or the file ends.
 */
package com.melrenia.zhbraceletsdk.service;

import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * A dial file cut for the theme channel: packets of (payload size - 2) bytes, numbered from 1
 * (SN), grouped in blocks of PACKETS_PER_BLOCK packets that the watch checks one at a time; a
 * packet's "page" is its place in its block (1..PACKETS_PER_BLOCK).
 */
class ThemeDataSource {
    static final int PACKETS_PER_BLOCK = 40;

    private final byte[] data;
    private final int packetSize;
    private final int totalPackets;
    private final int crc;

    ThemeDataSource(byte[] data, int payloadSize) {
        this.data = data;
        // Leaves two bytes of the payload out: a payload of 20 carries 18 bytes per packet, and a
        // payload of 2 or less is clamped to 1.
        this.packetSize = Math.max(1, payloadSize - 2);
        // Ceiling division: 100 bytes at 18 per packet give 6 packets, the last holding 10. Empty
        // data gives 0 packets and 0 blocks.
        this.totalPackets = (data.length + packetSize - 1) / packetSize;
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        // The cast keeps the low 32 bits, so a CRC with the top bit set becomes a negative int.
        this.crc = (int) crc32.getValue();
    }

    byte[] getData() {
        return data;
    }

    int getCrc() {
        return crc;
    }

    int getTotalPacketCount() {
        return totalPackets;
    }

    int getBlockCount() {
        return (totalPackets + PACKETS_PER_BLOCK - 1) / PACKETS_PER_BLOCK;
    }

    int getPageDataMax() {
        return PACKETS_PER_BLOCK;
    }

    /** The packet at page of block, or null when that is not packet sn of the file. */
    byte[] getPacket(int block, int page, int sn) {
        // The SN must equal (block - 1) * 40 + page, so block 2, page 1 is SN 41. Any mismatch, or
        // an SN outside 1..totalPackets, returns null.
        if (sn < 1 || sn > totalPackets || (block - 1) * PACKETS_PER_BLOCK + page != sn) {
            return null;
        }
        // The copy of the last packet is shorter when the file does not fill it.
        return Arrays.copyOfRange(data, (sn - 1) * packetSize, Math.min(data.length, sn * packetSize));
    }

    boolean isLastBlock(int block) {
        return block >= getBlockCount();
    }

    boolean isBlockEnd(int sn) {
        return sn >= totalPackets;
    }

    boolean isPageComplete(int page) {
        return page >= PACKETS_PER_BLOCK;
    }
}
