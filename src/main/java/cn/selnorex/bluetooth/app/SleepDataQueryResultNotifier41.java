/*
 * Second stage of the 41 query. When the sleep data command succeeds, it runs
 * ProtocolConstants.sleepQueryResult through SleepData.proSleepDatas and then sleepConvert,
 * storing each step back into that shared field, and reports the converted value under code 41.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.model.SleepData;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class SleepDataQueryResultNotifier41 implements CommandCallback {
  final ProtocolQueryNotifier41 parent;

  SleepDataQueryResultNotifier41(ProtocolQueryNotifier41 notifier) {
    this.parent = notifier;
  }

  @Override
  public final void onSuccess() {
    if (this.parent.callback != null) {
      // The conversion runs only when a callback exists, and it overwrites the field it reads, so
      // it expects one success per query.
      ProtocolConstants.sleepQueryResult =
          SleepData.proSleepDatas(ProtocolConstants.sleepQueryResult);
      ProtocolConstants.sleepQueryResult =
          SleepData.sleepConvert(ProtocolConstants.sleepQueryResult);
      this.parent.callback.onSuccess(41,
          new Object[] {ProtocolConstants.sleepQueryResult});
    }
  }

  @Override
  public final void onError() {
    if (this.parent.callback != null) {
      this.parent.callback.onFail(41);
    }
  }
}
