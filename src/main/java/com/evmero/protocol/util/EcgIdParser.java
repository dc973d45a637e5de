/*
 * Collects ECG ids from every block at construction, and each getter call returns them as a fresh
 * array. Entries keep block order, and duplicates are kept.
 */
package com.evmero.protocol.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 0x96 id-list packets: from byte 3 on, entries of three bytes, kind (2 manual, 3 auto) then the
 * 16-bit id little-endian; a kind of 0 is an empty slot.
 */
public class EcgIdParser {
    private final List<Integer> manual = new ArrayList<>();
    private final List<Integer> auto = new ArrayList<>();

    public EcgIdParser(List<byte[]> blocks) {
        for (byte[] b : blocks) {
            // Stops before a trailing partial triplet, so a block whose length after byte 3 is not
            // a multiple of three loses only the remainder.
            for (int o = 3; o + 2 < b.length; o += 3) {
                // Bytes 02 34 12 give a manual id of 0x1234, which is 4660.
                int id = VpBleByteUtil.twoByteToUnsignedInt(b[o + 2], b[o + 1]);
                if (b[o] == 2) manual.add(id);
                else if (b[o] == 3) auto.add(id);
            }
        }
    }

    public int[] getManualIds() {
        return toArray(manual);
    }

    public int[] getAutoIds() {
        return toArray(auto);
    }

    private static int[] toArray(List<Integer> list) {
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i);
        }
        return out;
    }
}
