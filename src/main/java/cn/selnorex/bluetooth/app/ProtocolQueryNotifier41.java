/*
 * First stage of a two-step query reported under code 41. When the preceding command succeeds and
 * ProtocolConstants.sleepQueryCount is positive, it queues a SleepDataQueryCommand whose
 * SleepDataQueryResultNotifier41 delivers the final result through this object's callback.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.connection.BluetoothConnectionManager;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;
import cn.selnorex.bluetooth.protocol.data.SleepDataQueryCommand;

final class ProtocolQueryNotifier41 implements CommandCallback {
  final ResultCallBack callback;

  ProtocolQueryNotifier41(ResultCallBack resultCallBack) {
    this.callback = resultCallBack;
  }

  @Override
  public final void onSuccess() {
    if (ProtocolConstants.sleepQueryCount > 0) {
      BluetoothConnectionManager.getInstance()
          .addCommand(new SleepDataQueryCommand(new SleepDataQueryResultNotifier41(this),
              1, 0,
              ProtocolConstants.sleepQueryCount));
    } else if (this.callback != null) {
      // A count of zero or less skips the second command and reports success with an empty array,
      // not null.
      this.callback.onSuccess(41, new Object[0]);
    }
  }

  @Override
  public final void onError() {
    if (this.callback != null) {
      this.callback.onFail(41);
    }
  }
}
