/*
 * Holds one result record as a mutable bean: an EECGResultType tag, a success flag, a TimeData
 * stamp, scalar int readings and several int arrays, each reached through a plain getter/setter
 * pair. Nothing here computes or validates a value, so the code that fills the object decides
 * which fields mean something. Unset fields keep Java defaults: null for type, timeBean and every
 * array, false for success, and 0 for each int. With no equals or hashCode override, two instances
 * compare by identity only, even when every field matches.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EECGResultType;

public class EcgDetectResult {
    /**
     * Null until setType is called; toString then prints the text null rather than throwing.
     */
    private EECGResultType type;
    private boolean success;
    /**
     * Stored as the same TimeData object the caller passes in, so later changes to that object
     * show through getTimeBean and toString.
     */
    private TimeData timeBean;
    private int duration;
    private int frequency;
    private int drawfrequency;
    private int leadSign;
    /**
     * Every array field here is held by reference: setters keep the caller's array and getters
     * return that same object, so a later write through either side changes what this bean
     * reports.
     */
    private int[] result8;
    private int[] diseaseResult;
    private int aveHeart;
    private int aveResRate;
    private int aveHrv;
    private int aveQT;
    private int progress;
    private int[] originSign;
    private int[] powers;
    private int[] detectHeart;
    private int[] detectBreath;
    private int[] detectHrv;
    private int[] detectQT;

    public EECGResultType getType() {
        return type;
    }

    public void setType(EECGResultType type) {
        this.type = type;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public TimeData getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getDrawfrequency() {
        return drawfrequency;
    }

    public void setDrawfrequency(int drawfrequency) {
        this.drawfrequency = drawfrequency;
    }

    public int getLeadSign() {
        return leadSign;
    }

    public void setLeadSign(int leadSign) {
        this.leadSign = leadSign;
    }

    public int[] getResult8() {
        return result8;
    }

    /**
     * Assigns the argument with no length check; null is accepted and later prints as null.
     */
    public void setResult8(int[] result8) {
        this.result8 = result8;
    }

    public int[] getDiseaseResult() {
        return diseaseResult;
    }

    public void setDiseaseResult(int[] diseaseResult) {
        this.diseaseResult = diseaseResult;
    }

    public int getAveHeart() {
        return aveHeart;
    }

    public void setAveHeart(int aveHeart) {
        this.aveHeart = aveHeart;
    }

    public int getAveResRate() {
        return aveResRate;
    }

    public void setAveResRate(int aveResRate) {
        this.aveResRate = aveResRate;
    }

    public int getAveHrv() {
        return aveHrv;
    }

    public void setAveHrv(int aveHrv) {
        this.aveHrv = aveHrv;
    }

    public int getAveQT() {
        return aveQT;
    }

    public void setAveQT(int aveQT) {
        this.aveQT = aveQT;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int[] getOriginSign() {
        return originSign;
    }

    public void setOriginSign(int[] originSign) {
        this.originSign = originSign;
    }

    public int[] getPowers() {
        return powers;
    }

    public void setPowers(int[] powers) {
        this.powers = powers;
    }

    public int[] getDetectHeart() {
        return detectHeart;
    }

    public void setDetectHeart(int[] detectHeart) {
        this.detectHeart = detectHeart;
    }

    public int[] getDetectBreath() {
        return detectBreath;
    }

    public void setDetectBreath(int[] detectBreath) {
        this.detectBreath = detectBreath;
    }

    public int[] getDetectHrv() {
        return detectHrv;
    }

    public void setDetectHrv(int[] detectHrv) {
        this.detectHrv = detectHrv;
    }

    public int[] getDetectQT() {
        return detectQT;
    }

    public void setDetectQT(int[] detectQT) {
        this.detectQT = detectQT;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array fields by content, so {1, 2} appears as [1, 2] and an
        // unset array as null. The enum and int fields are concatenated directly, and timeBean
        // goes through its own toString when it is non-null.
        return "EcgDetectResult{" + "type=" + type + ", " + "success=" + success + ", " + "timeBean=" + timeBean + ", " + "duration=" + duration + ", " + "frequency=" + frequency + ", " + "drawfrequency=" + drawfrequency + ", " + "leadSign=" + leadSign + ", " + "result8=" + java.util.Arrays.toString(result8) + ", " + "diseaseResult=" + java.util.Arrays.toString(diseaseResult) + ", " + "aveHeart=" + aveHeart + ", " + "aveResRate=" + aveResRate + ", " + "aveHrv=" + aveHrv + ", " + "aveQT=" + aveQT + ", " + "progress=" + progress + ", " + "originSign=" + java.util.Arrays.toString(originSign) + ", " + "powers=" + java.util.Arrays.toString(powers) + ", " + "detectHeart=" + java.util.Arrays.toString(detectHeart) + ", " + "detectBreath=" + java.util.Arrays.toString(detectBreath) + ", " + "detectHrv=" + java.util.Arrays.toString(detectHrv) + ", " + "detectQT=" + java.util.Arrays.toString(detectQT) + "}";
    }
}
