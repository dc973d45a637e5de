/*
 * Wraps one int that the constructor sets once and that getData only reads back.
 */
package com.evmero.protocol.model.datas;

/** A live heart rate of the manual detection; 0 while the watch is still measuring. */
public class HeartData {
    private final int data;

    public HeartData(int data) {
        this.data = data;
    }

    public int getData() {
        return data;
    }
}
