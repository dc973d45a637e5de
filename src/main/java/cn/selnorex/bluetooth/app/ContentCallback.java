/*
 * Turns a queued command's success or error into a ResultCallBack call with the code given at
 * construction. Success passes no data, and a null callback makes both outcomes no-ops.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class ContentCallback implements CommandCallback {
    final ResultCallBack callback;
    /**
     * Set by MessageSender.sendContent to 56 for category 0 and 57 for every other category value.
     */
    final int code;

    ContentCallback(final ResultCallBack callBack, final int code) {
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
