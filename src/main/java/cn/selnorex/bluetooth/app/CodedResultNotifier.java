/*
 * Turns a command's success or failure into a ResultCallBack call carrying the code given at
 * construction, with null data on success. With a null callback both outcomes do nothing;
 * CommandSender creates one per queued command.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class CodedResultNotifier implements CommandCallback {
  final ResultCallBack callback;
  final int code;

  CodedResultNotifier(ResultCallBack resultCallBack, int i) {
    this.callback = resultCallBack;
    this.code = i;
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
