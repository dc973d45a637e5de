/*
 * Reports a command's outcome under code 55. Success carries null data and failure is onFail(55);
 * a null callback drops both.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class ResultNotifier55 implements CommandCallback {
  final ResultCallBack callback;

  ResultNotifier55(ResultCallBack resultCallBack) {
    this.callback = resultCallBack;
  }

  @Override
  public final void onSuccess() {
    if (this.callback != null) {
      this.callback.onSuccess(55, null);
    }
  }

  @Override
  public final void onError() {
    if (this.callback != null) {
      this.callback.onFail(55);
    }
  }
}
