/*
 * Static entry point of the SDK. init stores the application context and passes it to the
 * connection manager. After that, each call builds a protocol command with a callback adapter and
 * queues it on the manager's singleton, so it returns before any reply arrives. For reads,
 * ValueCallback calls its supplier only when the command succeeds, so the values come from
 * ProtocolConstants right after that reply was parsed. Text, status, per-app flag and byte calls
 * are handed on to MessageSender, CommandSender and ByteCommandLauncher.
 */
package cn.selnorex.bluetooth.app;

import android.content.Context;

import cn.selnorex.bluetooth.connection.BluetoothConnectionManager;
import cn.selnorex.bluetooth.interfaces.BluetoothScanCallBack;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.BaseCommand2;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;
import cn.selnorex.bluetooth.protocol.count.CountQueryCommand;
import cn.selnorex.bluetooth.protocol.query.ConfigQuery;
import cn.selnorex.bluetooth.protocol.query.DeviceInfoQuery;
import cn.selnorex.bluetooth.protocol.query.BatteryQuery;
import cn.selnorex.bluetooth.protocol.query.DeviceTimeQuery;
import cn.selnorex.bluetooth.protocol.query.ParamsQuery;
import cn.selnorex.bluetooth.protocol.query.ResetCommand;
import cn.selnorex.bluetooth.protocol.query.SleepDataQueryCommand;
import cn.selnorex.bluetooth.protocol.query.TimedQueryCommand;
import cn.selnorex.bluetooth.protocol.query.UpgradeModeQuery;
import cn.selnorex.bluetooth.protocol.query.VersionQuery;
import cn.selnorex.bluetooth.protocol.query.VibrationRemindQuery;
import cn.selnorex.bluetooth.protocol.query.WeekRepeatQuery;
import cn.selnorex.bluetooth.protocol.send.RawDataCommand;

/**
 * Public calls of the SDK: each queues its command on BluetoothConnectionManager and reports under
 * its code (version 0, params 4/5, clock 2/20, weekdays 6/7, vibration 8/3, reset 9, battery 11,
 * device info 13, config 21/22, upgrade mode 24, texts 56-91, status 64-86, app flags 93-109,
 * byte commands 32-35/300, history 39/41/112). The watch's link: BluetoothConnectionManager.
 */
public final class BluetoothSDK {
  /**
   * Package-private; set only by init and null before it.
   */
  static Context context;

  private BluetoothSDK() {
  }

  public static void init(Context appContext) {
    // The application context is stored instead of the argument, so this static field never holds
    // a passed Activity.
    context = appContext.getApplicationContext();
    // Passes the same application context to the manager singleton that every queuing call below
    // uses.
    BluetoothConnectionManager.getInstance().setContext(context);
  }

  /**
   * Single place where commands are queued; the manager decides when each one is written.
   */
  private static void add(BaseCommand2 command) {
    BluetoothConnectionManager.getInstance().addCommand(command);
  }

  /** Scans for watches whose name contains name (all named ones when empty). */
  public static boolean startScan(BluetoothScanCallBack callBack, String name) {
    return LeScanManager.startScan(callBack, name);
  }

  public static boolean stopScan() {
    return LeScanManager.stopScan();
  }

  public static void getVersion(ResultCallBack cb) {
    add(new VersionQuery(new VersionCallback(cb)));
  }

  public static void getBattery(ResultCallBack cb) {
    add(new BatteryQuery(new BatteryCallback(cb)));
  }

  public static void getDeviceInfo(ResultCallBack cb) {
    add(new DeviceInfoQuery(new DeviceInfoCallback(cb)));
  }

  public static void getClock(ResultCallBack cb) {
    // The lambda runs in ValueCallback.onSuccess, after the reply was parsed, so it reports the
    // deviceTime just stored rather than the value at queue time.
    add(new DeviceTimeQuery(new ValueCallback(cb, 2, () -> new Object[] {ProtocolConstants.deviceTime})));
  }

  public static void setClock(ResultCallBack cb, int year, int month, int day, int hour, int minute, int second) {
    // Uses the same command class as getClock, built with the six date fields so that it writes
    // the clock; ClockCallback reports the outcome.
    add(new DeviceTimeQuery(new ClockCallback(cb), year, month, day, hour, minute, second));
  }

  public static void getParams(ResultCallBack cb) {
    add(new ParamsQuery(new Reply4Callback(cb)));
  }

  public static void setParams(ResultCallBack cb, byte[] p) {
    // p must hold at least eight bytes, or ArrayIndexOutOfBoundsException is thrown here before
    // anything is queued; bytes after the eighth are ignored.
    add(new ParamsQuery(new Reply5Callback(cb), p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7]));
  }

  /** Values: for days 1..7 the position the watch lists them at, or 0. */
  public static void getWeekRepeat(ResultCallBack cb) {
    // arrItems is cloned, so the caller's array does not change when a later reply rewrites the
    // shared static.
    add(new WeekRepeatQuery(new ValueCallback(cb, 6, () -> new Object[] {ProtocolConstants.arrItems.clone()})));
  }

  public static void setWeekRepeat(ResultCallBack cb, byte[] days) {
    // The day count comes from the array length, so an empty array queues a command with zero
    // days.
    add(new WeekRepeatQuery(new CodeCallback(cb, 7), days.length, days));
  }

  public static void getVibration(ResultCallBack cb) {
    // The ten values are reported in this fixed order, each read from ProtocolConstants only after
    // the reply succeeded.
    add(new VibrationRemindQuery(new ValueCallback(cb, 8, () -> new Object[] {
        ProtocolConstants.antiLostVibration, ProtocolConstants.alarmVibration, ProtocolConstants.callVibration,
        ProtocolConstants.missedCallVibration, ProtocolConstants.smsVibration, ProtocolConstants.socialVibration,
        ProtocolConstants.emailVibration, ProtocolConstants.calendarVibration,
        ProtocolConstants.sedentaryVibration, ProtocolConstants.lowBatteryVibration})));
  }

  public static void setVibration(ResultCallBack cb, byte antiLost, byte alarm) {
    // Only the anti-lost and alarm values are written, and the result is reported under code 3
    // rather than the read's 8.
    add(new VibrationRemindQuery(new CodeCallback(cb, 3), antiLost, alarm));
  }

  public static void getConfig(ResultCallBack cb) {
    // Reads and writes one config byte, reported under 21 and 22 respectively.
    add(new ConfigQuery(new ValueCallback(cb, 21, () -> new Object[] {ProtocolConstants.configValue})));
  }

  public static void setConfig(ResultCallBack cb, byte value) {
    add(new ConfigQuery(new CodeCallback(cb, 22), value));
  }

  public static void reset(ResultCallBack cb) {
    add(new ResetCommand(new ResetCallback(cb)));
  }

  public static void enterUpgradeMode(ResultCallBack cb) {
    add(new UpgradeModeQuery(new CodeCallback(cb, 24)));
  }

  public static void sendContent(ResultCallBack cb, byte category, String text) {
    // The five text calls differ only in the MessageSender method they use; category and text pass
    // through unchanged.
    MessageSender.sendContent(cb, category, text);
  }

  public static void sendNotice(ResultCallBack cb, byte category, String text) {
    MessageSender.sendNotice(cb, category, text);
  }

  public static void sendAlarm(ResultCallBack cb, byte category, String text) {
    MessageSender.sendAlarm(cb, category, text);
  }

  public static void sendContact(ResultCallBack cb, byte category, String text) {
    MessageSender.sendContact(cb, category, text);
  }

  public static void sendExtra(ResultCallBack cb, byte category, String text) {
    MessageSender.sendExtra(cb, category, text);
  }

  public static void sendStatus(ResultCallBack cb, int what, int index) {
    MessageSender.sendByIndex(cb, what, index);
  }

  public static void setAppNotification(ResultCallBack cb, int appId, boolean enabled) {
    CommandSender.sendCommand(cb, appId, enabled);
  }

  public static void sendByteCommand(ResultCallBack cb, int code, int arg) {
    ByteCommandLauncher.sendByteCommand(cb, code, arg);
  }

  /** Timed records {timestamp, steps, heart rate} under code 39. */
  public static void syncTimedData(ResultCallBack cb) {
    // Starts at step 0, block 0, parameter 0, which is the record-count request of
    // HistoryQueryCommand; the manager queues the later steps from the replies.
    add(new TimedQueryCommand(new ProtocolQueryNotifier39(cb), 0, 0, 0));
  }

  /** Nights (SleepData with totals) under code 41. */
  public static void syncSleepData(ResultCallBack cb) {
    // Same step-0 start as syncTimedData, over sleep events (type 86).
    add(new SleepDataQueryCommand(new ProtocolQueryNotifier41(cb), 0, 0, 0));
  }

  /** Count records {timestamp, count} under code 112. */
  public static void syncCounts(ResultCallBack cb) {
    // Same step-0 start, over count records (type 0x92).
    add(new CountQueryCommand(new ProtocolQueryNotifier112(cb), 0, 0, 0));
  }

  /** The phone's answer to a watch request (music status and the like). */
  public static void sendRawData(byte tag, byte[] data) {
    // The length is data.length + 1 to cover the tag byte before the data, so 3 data bytes give
    // length 4; data must not be null.
    add(new RawDataCommand(data.length + 1, tag, data));
  }
}
