/*
 * Adapts a command's completion to ResultCallBack. On success the supplier is called at that
 * moment and its array is reported under the fixed code. A throwing supplier or a failed command
 * becomes onFail with the same code, and a null ResultCallBack turns both into no-ops.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

import java.util.concurrent.Callable;

/**
 * Reports a read under its code with the values the command stored, read when onSuccess runs.
 */
final class ValueCallback implements CommandCallback {
  private final ResultCallBack callback;
  private final int code;
  private final Callable<Object[]> values;

  ValueCallback(ResultCallBack callback, int code, Callable<Object[]> values) {
    this.callback = callback;
    this.code = code;
    this.values = values;
  }

  @Override
  public void onSuccess() {
    if (callback != null) {
      try {
        callback.onSuccess(code, values.call());
      } catch (Exception e) {
        callback.onFail(code);
      }
    }
  }

  @Override
  public void onError() {
    if (callback != null) {
      callback.onFail(code);
    }
  }
}
