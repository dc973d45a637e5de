/*
 * Reports a command's outcome under code 40. Success carries null data and failure is onFail(40);
 * a null callback drops both.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class ResultNotifier40 implements CommandCallback {
  final ResultCallBack callback;

  ResultNotifier40(ResultCallBack resultCallBack) {
    this.callback = resultCallBack;
  }

  @Override
  public final void onSuccess() {
    if (this.callback != null) {
      this.callback.onSuccess(40, null);
    }
  }

  @Override
  public final void onError() {
    if (this.callback != null) {
      this.callback.onFail(40);
    }
  }
}
