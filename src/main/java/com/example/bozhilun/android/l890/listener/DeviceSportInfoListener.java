/*
 * Callback that gets the parsed sport totals; MessageManager may call it again for each sport
 * frame.
 */
package com.example.bozhilun.android.l890.listener;

import com.example.bozhilun.android.l890.bean.TotalSportDataBean;

public interface DeviceSportInfoListener {

    void onResult(TotalSportDataBean bean);
}
