/*
 * Second stage of the 112 query, reporting through the parent ProtocolQueryNotifier112's callback.
 * On success it wraps ProtocolConstants.countResult, read when the count command succeeds, in a
 * one-element array; on error it reports onFail(112).
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class ProtocolQueryResultNotifier112 implements CommandCallback {
  final ProtocolQueryNotifier112 parent;

  ProtocolQueryResultNotifier112(ProtocolQueryNotifier112 notifier) {
    this.parent = notifier;
  }

  @Override
  public final void onSuccess() {
    if (this.parent.callback != null) {
      this.parent.callback.onSuccess(112, new Object[] {ProtocolConstants.countResult});
    }
  }

  @Override
  public final void onError() {
    if (this.parent.callback != null) {
      this.parent.callback.onFail(112);
    }
  }
}
