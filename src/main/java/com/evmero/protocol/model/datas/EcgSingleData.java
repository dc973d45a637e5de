/*
 * Groups four int readings with an int array in a mutable bean. Setters assign directly, and
 * toString prints the array through Arrays.toString, so an unset array shows as null.
 */
package com.evmero.protocol.model.datas;

public class EcgSingleData {
    private int heart;
    private int breath;
    private int hrv;
    private int qt;
    private int[] origin;

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getBreath() {
        return breath;
    }

    public void setBreath(int breath) {
        this.breath = breath;
    }

    public int getHrv() {
        return hrv;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public int getQt() {
        return qt;
    }

    public void setQt(int qt) {
        this.qt = qt;
    }

    public int[] getOrigin() {
        return origin;
    }

    /**
     * Keeps the caller's array rather than a copy, so later changes to it show through getOrigin
     * and toString.
     */
    public void setOrigin(int[] origin) {
        this.origin = origin;
    }

    @Override
    public String toString() {
        return "EcgSingleData{" + "heart=" + heart + ", " + "breath=" + breath + ", " + "hrv=" + hrv + ", " + "qt=" + qt + ", " + "origin=" + java.util.Arrays.toString(origin) + "}";
    }
}
