/*
 * Reports a command's outcome under code 36. On success it sends a one-element array holding
 * ProtocolConstants.param36 as read at that moment; a null callback makes both outcomes no-ops.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class ResultNotifier36 implements CommandCallback {
  final ResultCallBack callback;

  ResultNotifier36(ResultCallBack resultCallBack) {
    this.callback = resultCallBack;
  }

  @Override
  public final void onSuccess() {
    if (this.callback != null) {
      this.callback.onSuccess(36, new Object[] {ProtocolConstants.param36});
    }
  }

  @Override
  public final void onError() {
    if (this.callback != null) {
      this.callback.onFail(36);
    }
  }
}
