/*
 * Integer codes 0x65 through 0x6A naming walking, running, climbing, riding, swimming and aerobic
 * training.
 */
package com.velmenix.bluetooth;

public class ForgingTypeConstants {
    public final static int WALK = 0x65;
    public final static int RUN = 0x66;
    public final static int CLIMB = 0X67;
    public final static int RIDING = 0X68;
    public final static int SWIM = 0X69;

    //有氧训练
    public final static int AEROBIC_EXERCISE = 0X6A;
}
