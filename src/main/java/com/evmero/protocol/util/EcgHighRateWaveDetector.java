/*
 * Forwards the raw, unfiltered samples of each packet to the listener only between begin() and
 * reset() or finish(), and both of those just clear running. The listener and the running flag are
 * protected so that EcgWaveDetector can reuse them.
 */
package com.evmero.protocol.util;

import com.evmero.protocol.listener.data.IECGDetectListener;

/** Live ECG at 256/512 Hz: samples go to the listener as they come, between begin and finish. */
public class EcgHighRateWaveDetector {
    protected final IECGDetectListener listener;
    protected boolean running;

    public EcgHighRateWaveDetector(IECGDetectListener listener) {
        this.listener = listener;
    }

    public void begin() {
        running = true;
    }

    public void handler(byte[] packet) {
        if (running && listener != null) {
            listener.onEcgADCChange(EcgSampleUtil.extractSamples(packet));
        }
    }

    public void reset() {
        running = false;
    }

    public void finish() {
        running = false;
    }
}
