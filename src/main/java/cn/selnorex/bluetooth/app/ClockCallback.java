/*
 * Relays a command's outcome to a ResultCallBack under the fixed code 20, with null data on
 * success. When the callback is null, neither outcome is reported.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class ClockCallback implements CommandCallback {
    final ResultCallBack callback;

    /**
     * A null callBack is accepted and makes both methods do nothing.
     */
    ClockCallback(final ResultCallBack callBack) {
        this.callback = callBack;
    }

    @Override
    public final void onSuccess() {
        final ResultCallBack cb = callback;
        if (cb != null) {
            cb.onSuccess(20, null);
        }
    }

    @Override
    public final void onError() {
        final ResultCallBack cb = callback;
        if (cb != null) {
            cb.onFail(20);
        }
    }
}
