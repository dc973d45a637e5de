/*
 * Reports a command's outcome under code 117. Success goes out with null data and failure as
 * onFail(117); with a null callback neither is delivered.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class ResultNotifier117 implements CommandCallback {
  final ResultCallBack callback;

  ResultNotifier117(ResultCallBack resultCallBack) {
    this.callback = resultCallBack;
  }

  @Override
  public final void onSuccess() {
    if (this.callback != null) {
      this.callback.onSuccess(117, null);
    }
  }

  @Override
  public final void onError() {
    if (this.callback != null) {
      this.callback.onFail(117);
    }
  }
}
