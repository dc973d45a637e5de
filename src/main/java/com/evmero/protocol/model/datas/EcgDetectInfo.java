/*
 * Holds two ints for an ECG detection, frequency and drawFrequency, set by the constructor or the
 * setters; the no-argument constructor leaves both at 0.
 */
package com.evmero.protocol.model.datas;

public class EcgDetectInfo {
    private int frequency;
    private int drawFrequency;

    public EcgDetectInfo() {
    }

    /**
     * The order is frequency, then drawFrequency. Both are int, so swapped arguments still
     * compile.
     */
    public EcgDetectInfo(int frequency, int drawFrequency) {
        this.frequency = frequency;
        this.drawFrequency = drawFrequency;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getDrawFrequency() {
        return drawFrequency;
    }

    public void setDrawFrequency(int drawFrequency) {
        this.drawFrequency = drawFrequency;
    }

    @Override
    public String toString() {
        return "EcgDetectInfo{" + "frequency=" + frequency + ", " + "drawFrequency=" + drawFrequency + "}";
    }
}
