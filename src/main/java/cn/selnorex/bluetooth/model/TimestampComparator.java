/*
 * Orders SleepData entries by ascending timeStamp; non-SleepData arguments throw
 * ClassCastException.
 */
package cn.selnorex.bluetooth.model;

import java.util.Comparator;

/**
 * 睡眠数据按时间戳从小到大排序
 */
final class TimestampComparator implements Comparator {
  @Override
  public final int compare(Object obj1, Object obj2) {
    SleepData info1 = (SleepData) obj1;
    SleepData info2 = (SleepData) obj2;
    return (int) (info1.timeStamp - info2.timeStamp);
  }
}
