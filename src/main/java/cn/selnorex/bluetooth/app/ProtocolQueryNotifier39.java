/*
 * First stage of a two-step query reported under code 39. When the preceding command succeeds and
 * ProtocolConstants.timedQueryCount is positive, it queues a TimedQueryCommand whose
 * ProtocolQueryResultNotifier39 delivers the final result through this object's callback.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.connection.BluetoothConnectionManager;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;
import cn.selnorex.bluetooth.protocol.data.TimedQueryCommand;

final class ProtocolQueryNotifier39 implements CommandCallback {
  final ResultCallBack callback;

  ProtocolQueryNotifier39(ResultCallBack resultCallBack) {
    this.callback = resultCallBack;
  }

  @Override
  public final void onSuccess() {
    if (ProtocolConstants.timedQueryCount > 0) {
      BluetoothConnectionManager.getInstance()
          .addCommand(new TimedQueryCommand(new ProtocolQueryResultNotifier39(this),
              1, 0,
              ProtocolConstants.timedQueryCount));
    } else if (this.callback != null) {
      // A count of zero or less skips the second command and reports success with an empty array,
      // not null.
      this.callback.onSuccess(39, new Object[0]);
    }
  }

  @Override
  public final void onError() {
    if (this.callback != null) {
      this.callback.onFail(39);
    }
  }
}
