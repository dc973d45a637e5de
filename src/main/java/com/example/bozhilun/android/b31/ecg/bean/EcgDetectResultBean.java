/*
 * Holds the three averages that EcgRecordAdapter and EcgResultActivity read after Gson parses the
 * detect-result JSON stored in an EcgSourceBean.
 */
package com.example.bozhilun.android.b31.ecg.bean;

import org.litepal.crud.LitePalSupport;

/**
 * The averages of one ECG detection.
 */
public class EcgDetectResultBean extends LitePalSupport {
    /**
     * Plain ints, so a key missing from the JSON leaves 0.
     */
    private int aveHeart;
    private int aveHrv;
    private int aveQT;

    public int getAveHeart() {
        return aveHeart;
    }

    public void setAveHeart(int aveHeart) {
        this.aveHeart = aveHeart;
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
}
