package cn.selnorex.bluetooth.protocol;

import cn.selnorex.bluetooth.model.SleepData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Values the commands parse from the watch's replies, read by the callbacks that report them.
 */
public final class ProtocolConstants {

  public static String version, deviceTime, model, profile, deviceInfoType0, deviceInfoType1,
      deviceInfoType2, deviceInfoType3, deviceInfoType4, deviceInfoOther;

  public static int batteryLevel, paramValue0, paramValue1, paramValue2, paramValue3,
      paramValue4, paramValue5, paramValue6, paramValue7, byteConfigValue, byteFlagValue,
      byteSettingValue, byteValue, configByteValue, configValue, antiLostVibration, alarmVibration,
      callVibration, missedCallVibration, smsVibration, socialVibration, emailVibration,
      calendarVibration, sedentaryVibration, lowBatteryVibration, stepData, sleepData, reply2Value,
      reply6Value, reply8Value, reply21Value, reply23Value, reply25Value, reply45Value,
      reply47Value, reply48Value, reply54Value, reply31Value1, reply31Value2, reply31Value3,
      reply31Value4, reply31Value5, reply43Value1, reply43Value2, reply43Value3, reply43Value4,
      reply43Value5, reply50Value1, reply50Value2, reply52Value1, reply52Value2, reply52Value3,
      reply52Value4, reply52Value5, reply52Value6, reply52Value7, param27a, param27b, param27c,
      param27d, param29, param36, param42a, param42b, param42c, param42d, param42e, param42f,
      param92a, param92b, param92c, param92d, param92e, param92f, param92g, param92h, param92i,
      param92j, param92k, param92l, param92m, param92n;

  public static boolean reply50Switch, reply52Switch;

  /** Weekday repeat: for days 1..7 the 1-based position in the watch's reply, or 0. */
  public static int[] arrItems = new int[7];

  /** History sync (timed data, sleep, counts): record counts, block indexes and the block parameter. */
  public static int timedQueryCount, sleepQueryCount, countQueryValue;
  public static int timedQueryParam, sleepQueryParam, countQueryParam;
  public static List<Integer> queryIndexes = new ArrayList<>();
  /** Timed records {timestamp s, steps, heart rate} and count records {timestamp s, count}. */
  public static List<int[]> timedDataList = new ArrayList<>(), countDataList = new ArrayList<>();
  public static List<int[]> timedQueryResult = new ArrayList<>(), countResult = new ArrayList<>();
  public static LinkedList<SleepData> sleepDataList = new LinkedList<>();
  public static LinkedList<SleepData> sleepQueryResult = new LinkedList<>();
}
