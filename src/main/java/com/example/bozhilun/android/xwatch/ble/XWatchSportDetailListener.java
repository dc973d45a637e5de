/*
 * Callback delivering sport detail as a map from string keys to integer lists.
 */
package com.example.bozhilun.android.xwatch.ble;

import java.util.List;
import java.util.Map;

/**
 * 返回运动明细数据
 */
public interface XWatchSportDetailListener {

    void backDeviceSportDetail(Map<String, List<Integer>> sportsMap);
}
