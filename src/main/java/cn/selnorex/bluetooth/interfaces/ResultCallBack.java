/*
 * A failure carries only the code; a success also carries the values the watch returned.
 */
package cn.selnorex.bluetooth.interfaces;

/**
 * Result of an SDK call: the code names the call, the values are what the watch answered.
 */
public interface ResultCallBack {

  void onSuccess(int code, Object[] values);

  void onFail(int code);
}
