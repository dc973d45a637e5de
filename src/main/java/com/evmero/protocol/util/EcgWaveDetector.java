/*
 * Buffers samples across packets and filters them in chunks of 25. Each packet gives five samples,
 * so five packets fill a chunk, and any leftovers wait for the next call. reset() drops the
 * buffered samples, while finish() only stops intake and keeps them.
 */
package com.evmero.protocol.util;

import com.evmero.protocol.listener.data.IECGDetectListener;
import com.vp.cso.hrvreport.JNIChange;

import java.util.ArrayList;
import java.util.List;

/**
 * Live ECG at 250 Hz: samples are gathered with their packet's gain (byte 17), filtered 25 at a
 * time through the ECG filter and handed to the listener.
 */
public class EcgWaveDetector extends EcgHighRateWaveDetector {
    private static final int CHUNK = 25;
    private final JNIChange filter;
    private final List<int[]> pending = new ArrayList<>();

    public EcgWaveDetector(JNIChange filter, IECGDetectListener listener) {
        super(listener);
        this.filter = filter;
    }

    @Override
    public void handler(byte[] packet) {
        if (!running || listener == null) return;
        for (int s : EcgSampleUtil.extractSamples(packet)) {
            // Each sample keeps its own packet's gain, so a chunk that spans packets passes the
            // right gain for each sample; the packet needs at least 18 bytes.
            pending.add(new int[]{s, packet[17] & 0xFF});
        }
        while (pending.size() >= CHUNK) {
            int[] in = new int[CHUNK], power = new int[CHUNK], out = new int[CHUNK];
            for (int i = 0; i < CHUNK; i++) {
                in[i] = pending.get(i)[0];
                power[i] = pending.get(i)[1];
            }
            pending.subList(0, CHUNK).clear();
            filter.ecgFilter(in, power, out, 250, 100, 30, 124, 1.0f, CHUNK, 7, 4, 3);
            listener.onEcgADCChange(out);
        }
    }

    @Override
    public void reset() {
        super.reset();
        pending.clear();
    }
}
