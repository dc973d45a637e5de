/*
 * Reports a command's outcome under code 92, or onFail(92) on error. A null callback suppresses
 * both outcomes.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class ResultNotifier92 implements CommandCallback {
  final ResultCallBack callback;

  ResultNotifier92(ResultCallBack resultCallBack) {
    this.callback = resultCallBack;
  }

  @Override
  public final void onSuccess() {
    if (this.callback != null) {
      // Fourteen values in fixed order: index 0 is param92a and index 13 is param92n, each read
      // from ProtocolConstants when the command succeeds, so a reader of the array must keep this
      // order.
      this.callback.onSuccess(92,
          new Object[] {ProtocolConstants.param92a, ProtocolConstants.param92b,
              ProtocolConstants.param92c, ProtocolConstants.param92d,
              ProtocolConstants.param92e, ProtocolConstants.param92f,
              ProtocolConstants.param92g, ProtocolConstants.param92h,
              ProtocolConstants.param92i, ProtocolConstants.param92j,
              ProtocolConstants.param92k, ProtocolConstants.param92l,
              ProtocolConstants.param92m, ProtocolConstants.param92n});
    }
  }

  @Override
  public final void onError() {
    if (this.callback != null) {
      this.callback.onFail(92);
    }
  }
}
