/*
 * Reports a command's outcome under code 27. On success it sends a four-element array of
 * ProtocolConstants.param27a to param27d, in that order and read when the command succeeds; a null
 * callback suppresses both outcomes.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class ResultNotifier27 implements CommandCallback {
  final ResultCallBack callback;

  ResultNotifier27(ResultCallBack resultCallBack) {
    this.callback = resultCallBack;
  }

  @Override
  public final void onSuccess() {
    if (this.callback != null) {
      this.callback.onSuccess(27,
          new Object[] {ProtocolConstants.param27a, ProtocolConstants.param27b,
              ProtocolConstants.param27c, ProtocolConstants.param27d});
    }
  }

  @Override
  public final void onError() {
    if (this.callback != null) {
      this.callback.onFail(27);
    }
  }
}
