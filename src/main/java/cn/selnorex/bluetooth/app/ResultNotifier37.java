/*
 * Reports a command's outcome under code 37. On success it sends timedQueryCount then
 * sleepQueryCount, the same counts ProtocolQueryNotifier39 and ProtocolQueryNotifier41 check
 * before queuing their second commands; a null callback drops both outcomes.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class ResultNotifier37 implements CommandCallback {
  final ResultCallBack callback;

  ResultNotifier37(ResultCallBack resultCallBack) {
    this.callback = resultCallBack;
  }

  @Override
  public final void onSuccess() {
    if (this.callback != null) {
      this.callback.onSuccess(37,
          new Object[] {ProtocolConstants.timedQueryCount, ProtocolConstants.sleepQueryCount});
    }
  }

  @Override
  public final void onError() {
    if (this.callback != null) {
      this.callback.onFail(37);
    }
  }
}
