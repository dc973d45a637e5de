/*
 * Reports a command's outcome under code 123. Success goes out with null data and failure as
 * onFail(123); with a null callback neither is delivered.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class ResultNotifier123 implements CommandCallback {
  final ResultCallBack callback;

  ResultNotifier123(ResultCallBack resultCallBack) {
    this.callback = resultCallBack;
  }

  @Override
  public final void onSuccess() {
    if (this.callback != null) {
      this.callback.onSuccess(123, null);
    }
  }

  @Override
  public final void onError() {
    if (this.callback != null) {
      this.callback.onFail(123);
    }
  }
}
