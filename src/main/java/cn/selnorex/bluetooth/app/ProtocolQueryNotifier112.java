/*
 * First stage of a two-step query reported under code 112. When the preceding command succeeds and
 * ProtocolConstants.countQueryValue is positive, it queues a CountQueryCommand whose
 * ProtocolQueryResultNotifier112 delivers the final result through this object's callback.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.connection.BluetoothConnectionManager;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;
import cn.selnorex.bluetooth.protocol.extra.CountQueryCommand;

final class ProtocolQueryNotifier112 implements CommandCallback {
  final ResultCallBack callback;

  ProtocolQueryNotifier112(ResultCallBack resultCallBack) {
    this.callback = resultCallBack;
  }

  @Override
  public final void onSuccess() {
    if (ProtocolConstants.countQueryValue > 0) {
      BluetoothConnectionManager.getInstance()
          .addCommand(new CountQueryCommand(new ProtocolQueryResultNotifier112(this),
              1, 0,
              ProtocolConstants.countQueryValue));
    } else if (this.callback != null) {
      // A count of zero or less skips the second command and reports success with an empty array,
      // not null.
      this.callback.onSuccess(112, new Object[0]);
    }
  }

  @Override
  public final void onError() {
    if (this.callback != null) {
      this.callback.onFail(112);
    }
  }
}
