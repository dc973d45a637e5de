/*
 * View contract that supplies a version code, a mac and a day, and receives sleep, step, heart and
 * blood detail data back through four callbacks.
 */
package com.example.bozhilun.android.mvp.fragment;

import com.example.bozhilun.android.b30.model.CusVPHalfHourBpData;
import com.example.bozhilun.android.b30.model.CusVPHalfRateData;
import com.example.bozhilun.android.b30.model.CusVPHalfSportData;
import com.example.bozhilun.android.b30.model.CusVPSleepData;
import com.example.bozhilun.android.mvp.IBaseView;

import java.util.List;

public interface IB31RecordView extends IBaseView{

    int versionCode();

    /**
     * These two values identify which device and day the records are loaded for.
     */
    String recordMac();
    String recordDay();

    void sleepDetailSleep(CusVPSleepData sleepData);

    void stepDetailData(List<CusVPHalfSportData> stepData);

    void heartDetailData(List<CusVPHalfRateData> heartData);

    void bloodDetailData(List<CusVPHalfHourBpData> bloodData);

}
