/*
 * Holds six int arrays: spo2hValue, apneaCount, apneaResult, hypoxiaTime, cardiacLoad and
 * checkFlag. Nothing here makes them equal in length or checks their values; the class only stores
 * and prints them.
 */
package com.evmero.protocol.model.datas.ecg;

public class Spo2hMinuteData {
    /**
     * Each array is kept by reference. A caller that refills an array after setting it changes
     * this object, and two fields can even share one array.
     */
    private int[] spo2hValue;
    private int[] apneaCount;
    private int[] apneaResult;
    private int[] hypoxiaTime;
    private int[] cardiacLoad;
    private int[] checkFlag;

    /**
     * All six arrays start null, so readers must check for null before indexing.
     */
    public Spo2hMinuteData() {
    }

    /**
     * Six int[] parameters of the same type. Swapping any two compiles and silently stores data
     * under the wrong name.
     */
    public Spo2hMinuteData(int[] spo2hValue, int[] apneaCount, int[] apneaResult, int[] hypoxiaTime, int[] cardiacLoad, int[] checkFlag) {
        this.spo2hValue = spo2hValue;
        this.apneaCount = apneaCount;
        this.apneaResult = apneaResult;
        this.hypoxiaTime = hypoxiaTime;
        this.cardiacLoad = cardiacLoad;
        this.checkFlag = checkFlag;
    }

    public int[] getSpo2hValue() {
        return spo2hValue;
    }

    public void setSpo2hValue(int[] spo2hValue) {
        this.spo2hValue = spo2hValue;
    }

    public int[] getApneaCount() {
        return apneaCount;
    }

    public void setApneaCount(int[] apneaCount) {
        this.apneaCount = apneaCount;
    }

    public int[] getApneaResult() {
        return apneaResult;
    }

    public void setApneaResult(int[] apneaResult) {
        this.apneaResult = apneaResult;
    }

    public int[] getHypoxiaTime() {
        return hypoxiaTime;
    }

    public void setHypoxiaTime(int[] hypoxiaTime) {
        this.hypoxiaTime = hypoxiaTime;
    }

    public int[] getCardiacLoad() {
        return cardiacLoad;
    }

    public void setCardiacLoad(int[] cardiacLoad) {
        this.cardiacLoad = cardiacLoad;
    }

    public int[] getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(int[] checkFlag) {
        this.checkFlag = checkFlag;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each array's elements, for example [97, 98], or null for an unset
        // array. A long array gives a long string.
        return "Spo2hMinuteData{" + "spo2hValue=" + java.util.Arrays.toString(spo2hValue) + ", " + "apneaCount=" + java.util.Arrays.toString(apneaCount) + ", " + "apneaResult=" + java.util.Arrays.toString(apneaResult) + ", " + "hypoxiaTime=" + java.util.Arrays.toString(hypoxiaTime) + ", " + "cardiacLoad=" + java.util.Arrays.toString(cardiacLoad) + ", " + "checkFlag=" + java.util.Arrays.toString(checkFlag) + "}";
    }
}
