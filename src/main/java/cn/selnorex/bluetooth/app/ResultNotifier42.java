/*
 * Reports a command's outcome under code 42. On success it sends a six-element array,
 * ProtocolConstants.param42a at index 0 through param42f at index 5, each read when the command
 * succeeds. A null callback suppresses both outcomes.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class ResultNotifier42 implements CommandCallback {
  final ResultCallBack callback;

  ResultNotifier42(ResultCallBack resultCallBack) {
    this.callback = resultCallBack;
  }

  @Override
  public final void onSuccess() {
    if (this.callback != null) {
      this.callback.onSuccess(42,
          new Object[] {ProtocolConstants.param42a, ProtocolConstants.param42b,
              ProtocolConstants.param42c, ProtocolConstants.param42d,
              ProtocolConstants.param42e, ProtocolConstants.param42f});
    }
  }

  @Override
  public final void onError() {
    if (this.callback != null) {
      this.callback.onFail(42);
    }
  }
}
