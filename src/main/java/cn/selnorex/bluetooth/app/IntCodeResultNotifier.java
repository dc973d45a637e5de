/*
 * Reports a command's outcome under the code passed at construction. onSuccess sends that code
 * with null data, onError calls onFail with it, and a null callback turns both into no-ops.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class IntCodeResultNotifier implements CommandCallback {
  final ResultCallBack callback;
  final int code;

  IntCodeResultNotifier(ResultCallBack callback, int code) {
    this.callback = callback;
    this.code = code;
  }

  @Override
  public final void onSuccess() {
    if (this.callback != null) {
      this.callback.onSuccess(this.code, null);
    }
  }

  @Override
  public final void onError() {
    if (this.callback != null) {
      this.callback.onFail(this.code);
    }
  }
}
