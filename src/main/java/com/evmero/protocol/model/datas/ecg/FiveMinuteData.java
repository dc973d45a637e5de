/*
 * Bundles a TimeData stamp with several int-array series and three nested record objects into one
 * mutable bean, filled either by the nine-argument constructor or by setters and read back through
 * getters. No member validates, copies or derives anything: arrays and objects are stored and
 * handed out by reference, so a caller that changes a returned array changes the bean's contents
 * too. sleepSport is the one field the constructor never sets and toString never prints.
 */
package com.evmero.protocol.model.datas.ecg;

import com.evmero.protocol.model.datas.TimeData;

import java.util.Arrays;

public class FiveMinuteData {

    private TimeData timeBean;
    private SportFiveMinuteData sportFiveMinuteData;
    private int[] sleep;
    private int[] rate;
    private int[] heart;
    private int[] breath;
    private int[] bp;
    /**
     * Stays null after either constructor; only setSleepSport fills it, so getSleepSport returns
     * null until then.
     */
    private int[] sleepSport;
    private HRVFiveMinuteData hrvFiveMinuteData;
    private Spo2hMinuteData spo2HMinuteData;

    /**
     * Leaves every field null; callers fill them through the setters.
     */
    public FiveMinuteData(){

    }

    /**
     * Stores each argument as given, nulls included; array lengths are not checked and nothing is
     * copied.
     */
    public FiveMinuteData(TimeData timeBean, SportFiveMinuteData sportFiveMinuteData, int[] sleep, int[] rate, int[] heart, int[] breath, int[] bp, HRVFiveMinuteData hrvFiveMinuteData, Spo2hMinuteData spo2HMinuteData) {
        this.timeBean = timeBean;
        this.sportFiveMinuteData = sportFiveMinuteData;
        this.sleep = sleep;
        this.rate = rate;
        this.heart = heart;
        this.breath = breath;
        this.bp = bp;
        this.hrvFiveMinuteData = hrvFiveMinuteData;
        this.spo2HMinuteData = spo2HMinuteData;
    }

    public int[] getBp() {
        return bp;
    }

    public int[] getBreath() {
        return breath;
    }

    public int[] getHeart() {
        return heart;
    }

    public HRVFiveMinuteData getHrvFiveMinuteData() {
        return hrvFiveMinuteData;
    }

    public int[] getRate() {
        return rate;
    }

    public int[] getSleep() {
        return sleep;
    }

    public int[] getSleepSport() {
        return sleepSport;
    }

    public Spo2hMinuteData getSpo2HMinuteData() {
        return spo2HMinuteData;
    }

    public SportFiveMinuteData getSportFiveMinuteData() {
        return sportFiveMinuteData;
    }

    public TimeData getTimeBean() {
        return timeBean;
    }

    public void setBp(int[] bp) {
        this.bp = bp;
    }

    public void setBreath(int[] breath) {
        this.breath = breath;
    }

    public void setHeart(int[] heart) {
        this.heart = heart;
    }

    public void setHrvFiveMinuteData(HRVFiveMinuteData hrvFiveMinuteData) {
        this.hrvFiveMinuteData = hrvFiveMinuteData;
    }

    public void setRate(int[] rate) {
        this.rate = rate;
    }

    public void setSleep(int[] sleep) {
        this.sleep = sleep;
    }

    public void setSleepSport(int[] sleepSport) {
        this.sleepSport = sleepSport;
    }

    public void setSpo2HMinuteData(Spo2hMinuteData spo2HMinuteData) {
        this.spo2HMinuteData = spo2HMinuteData;
    }

    public void setSportFiveMinuteData(SportFiveMinuteData sportFiveMinuteData) {
        this.sportFiveMinuteData = sportFiveMinuteData;
    }

    public void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    /**
     * Arrays.toString and string concatenation both print a null as "null", so a partly filled
     * bean still prints without throwing.
     */
    @Override
    public String toString() {
        return "FiveMinuteData{" +
                "timeBean=" + timeBean +
                ", sportFiveMinuteData=" + sportFiveMinuteData +
                ", sleep=" + Arrays.toString(sleep) +
                ", rate=" + Arrays.toString(rate) +
                ", heart=" + Arrays.toString(heart) +
                ", breath=" + Arrays.toString(breath) +
                ", bp=" + Arrays.toString(bp) +
                ", hrvFiveMinuteData=" + hrvFiveMinuteData +
                ", spo2HMinuteData=" + spo2HMinuteData +
                '}';
    }
}
