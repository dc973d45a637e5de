/*
 * Second stage of the 39 query, reporting through the parent ProtocolQueryNotifier39's callback.
 * On success it wraps ProtocolConstants.timedQueryResult, read when the timed command succeeds, in
 * a one-element array; on error it reports onFail(39).
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class ProtocolQueryResultNotifier39 implements CommandCallback {
  final ProtocolQueryNotifier39 parent;

  ProtocolQueryResultNotifier39(ProtocolQueryNotifier39 notifier) {
    this.parent = notifier;
  }

  @Override
  public final void onSuccess() {
    if (this.parent.callback != null) {
      this.parent.callback.onSuccess(39,
          new Object[] {ProtocolConstants.timedQueryResult});
    }
  }

  @Override
  public final void onError() {
    if (this.parent.callback != null) {
      this.parent.callback.onFail(39);
    }
  }
}
