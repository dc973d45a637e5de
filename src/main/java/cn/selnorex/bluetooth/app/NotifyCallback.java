/*
 * Turns a queued command's success or error into a ResultCallBack call with the code given at
 * construction. Success passes no data, and a null callback makes both outcomes no-ops.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class NotifyCallback implements CommandCallback {
    final ResultCallBack callback;
    /**
     * Set by MessageSender.sendNotice to 58, 59 or 60 by category, or -1 for any other category.
     */
    final int code;

    NotifyCallback(final ResultCallBack callBack, final int code) {
        this.callback = callBack;
        this.code = code;
    }

    @Override
    public final void onSuccess() {
        final ResultCallBack cb = callback;
        if (cb != null) {
            cb.onSuccess(code, null);
        }
    }

    @Override
    public final void onError() {
        final ResultCallBack cb = callback;
        if (cb != null) {
            cb.onFail(code);
        }
    }
}
