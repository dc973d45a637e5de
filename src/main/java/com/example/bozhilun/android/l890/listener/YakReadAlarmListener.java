/*
 * Callback that gets the parsed alarm list; MessageManager calls it at most once per read request.
 */
package com.example.bozhilun.android.l890.listener;

import com.example.bozhilun.android.l890.bean.YakAlarmBean2;

import java.util.List;

public interface YakReadAlarmListener {

    void onResult(List<YakAlarmBean2> alarmList);
}
