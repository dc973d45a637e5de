/*
 * Data-access contract for per-day detail records, keyed by a mac and a day string, where each
 * result is delivered through a DbDataListener callback rather than returned.
 */
package com.example.bozhilun.android.mvp.fragment;

import com.example.bozhilun.android.b30.model.CusVPHalfHourBpData;
import com.example.bozhilun.android.b30.model.CusVPHalfRateData;
import com.example.bozhilun.android.b30.model.CusVPHalfSportData;
import com.example.bozhilun.android.b30.model.CusVPSleepData;

import java.util.List;

public interface IB31RecordModel {

    void getStepDetailData(String mac,String day,DbDataListener<List<CusVPHalfSportData>> listener);

    void getHeartDetailData(String mac,String day,DbDataListener<List<CusVPHalfRateData>>  listener);

    void getBloodDetailData(String mac,String day,DbDataListener<List<CusVPHalfHourBpData>> listener);

    /**
     * sleepType chooses which kind of sleep record is read.
     */
    void getSleepDetailData(int sleepType,String mac,String day,DbDataListener<CusVPSleepData> listener);
}
