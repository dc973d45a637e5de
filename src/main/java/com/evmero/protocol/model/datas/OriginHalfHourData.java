/*
 * Groups half-hour records into three lists, of rate, sport and HalfHourBpData entries, with a
 * single step total. The lists are held by reference as passed, so the caller and this object
 * share them. allStep is stored on its own and is not computed from the sport list here.
 */
package com.evmero.protocol.model.datas;

import java.util.List;

public class OriginHalfHourData {
    private List<HalfHourRateData> halfHourRateDatas;
    private List<HalfHourSportData> halfHourSportDatas;
    private List<HalfHourBpData> halfHourBps;
    /**
     * allStep is set only through the constructor or setAllStep; nothing here keeps it equal to
     * the sum of stepValue over the sport list.
     */
    private int allStep;

    /**
     * Leaves all three lists null, so callers that iterate getHalfHourRateDatas and the other
     * lists must check for null until the setters run.
     */
    public OriginHalfHourData() {
    }

    public OriginHalfHourData(List<HalfHourRateData> halfHourRateDatas, List<HalfHourSportData> halfHourSportDatas, List<HalfHourBpData> halfHourBps, int allStep) {
        this.halfHourRateDatas = halfHourRateDatas;
        this.halfHourSportDatas = halfHourSportDatas;
        this.halfHourBps = halfHourBps;
        this.allStep = allStep;
    }

    public List<HalfHourRateData> getHalfHourRateDatas() {
        return halfHourRateDatas;
    }

    public void setHalfHourRateDatas(List<HalfHourRateData> halfHourRateDatas) {
        this.halfHourRateDatas = halfHourRateDatas;
    }

    public List<HalfHourSportData> getHalfHourSportDatas() {
        return halfHourSportDatas;
    }

    public void setHalfHourSportDatas(List<HalfHourSportData> halfHourSportDatas) {
        this.halfHourSportDatas = halfHourSportDatas;
    }

    public List<HalfHourBpData> getHalfHourBps() {
        return halfHourBps;
    }

    public void setHalfHourBps(List<HalfHourBpData> halfHourBps) {
        this.halfHourBps = halfHourBps;
    }

    public int getAllStep() {
        return allStep;
    }

    public void setAllStep(int allStep) {
        this.allStep = allStep;
    }

    @Override
    public String toString() {
        return "OriginHalfHourData{" + "halfHourRateDatas=" + halfHourRateDatas + ", " + "halfHourSportDatas=" + halfHourSportDatas + ", " + "halfHourBps=" + halfHourBps + ", " + "allStep=" + allStep + "}";
    }
}
