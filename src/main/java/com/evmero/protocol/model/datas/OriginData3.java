/*
 * Adds eleven int arrays to the inherited record, one per kind of sampled series. Each array is
 * null until its setter runs, since only the default constructor exists. The setters keep the
 * caller's array reference, so later writes to that array change what the getters return.
 */
package com.evmero.protocol.model.datas;

public class OriginData3 extends OriginData {
    private int[] gesture;
    private int[] ppgs;
    private int[] ecgs;
    private int[] resRates;
    private int[] sleepStates;
    private int[] oxygens;
    private int[] apneaResults;
    private int[] hypoxiaTimes;
    private int[] isHypoxias;
    private int[] cardiacLoads;
    private int[] corrects;

    /**
     * Returns the stored array itself, not a copy, so a caller writing into it changes this
     * record.
     */
    public int[] getGesture() {
        return gesture;
    }

    public void setGesture(int[] gesture) {
        this.gesture = gesture;
    }

    public int[] getPpgs() {
        return ppgs;
    }

    public void setPpgs(int[] ppgs) {
        this.ppgs = ppgs;
    }

    public int[] getEcgs() {
        return ecgs;
    }

    public void setEcgs(int[] ecgs) {
        this.ecgs = ecgs;
    }

    public int[] getResRates() {
        return resRates;
    }

    public void setResRates(int[] resRates) {
        this.resRates = resRates;
    }

    public int[] getSleepStates() {
        return sleepStates;
    }

    public void setSleepStates(int[] sleepStates) {
        this.sleepStates = sleepStates;
    }

    public int[] getOxygens() {
        return oxygens;
    }

    public void setOxygens(int[] oxygens) {
        this.oxygens = oxygens;
    }

    public int[] getApneaResults() {
        return apneaResults;
    }

    public void setApneaResults(int[] apneaResults) {
        this.apneaResults = apneaResults;
    }

    public int[] getHypoxiaTimes() {
        return hypoxiaTimes;
    }

    public void setHypoxiaTimes(int[] hypoxiaTimes) {
        this.hypoxiaTimes = hypoxiaTimes;
    }

    public int[] getIsHypoxias() {
        return isHypoxias;
    }

    public void setIsHypoxias(int[] isHypoxias) {
        this.isHypoxias = isHypoxias;
    }

    public int[] getCardiacLoads() {
        return cardiacLoads;
    }

    public void setCardiacLoads(int[] cardiacLoads) {
        this.cardiacLoads = cardiacLoads;
    }

    public int[] getCorrects() {
        return corrects;
    }

    public void setCorrects(int[] corrects) {
        this.corrects = corrects;
    }

    /**
     * Prints only the eleven arrays through Arrays.toString, which gives "null" for an unset one.
     * super.toString is not called, so none of the inherited date, time or reading fields appear.
     */
    @Override
    public String toString() {
        return "OriginData3{" + "gesture=" + java.util.Arrays.toString(gesture) + ", " + "ppgs=" + java.util.Arrays.toString(ppgs) + ", " + "ecgs=" + java.util.Arrays.toString(ecgs) + ", " + "resRates=" + java.util.Arrays.toString(resRates) + ", " + "sleepStates=" + java.util.Arrays.toString(sleepStates) + ", " + "oxygens=" + java.util.Arrays.toString(oxygens) + ", " + "apneaResults=" + java.util.Arrays.toString(apneaResults) + ", " + "hypoxiaTimes=" + java.util.Arrays.toString(hypoxiaTimes) + ", " + "isHypoxias=" + java.util.Arrays.toString(isHypoxias) + ", " + "cardiacLoads=" + java.util.Arrays.toString(cardiacLoads) + ", " + "corrects=" + java.util.Arrays.toString(corrects) + "}";
    }
}
