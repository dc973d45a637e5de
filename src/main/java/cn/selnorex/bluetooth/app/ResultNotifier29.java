/*
 * Reports a command's outcome under code 29. On success it sends a one-element array holding
 * ProtocolConstants.param29 as read at that moment; a null callback makes both outcomes no-ops.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class ResultNotifier29 implements CommandCallback {
  final ResultCallBack callback;

  ResultNotifier29(ResultCallBack resultCallBack) {
    this.callback = resultCallBack;
  }

  @Override
  public final void onSuccess() {
    if (this.callback != null) {
      this.callback.onSuccess(29, new Object[] {ProtocolConstants.param29});
    }
  }

  @Override
  public final void onError() {
    if (this.callback != null) {
      this.callback.onFail(29);
    }
  }
}
