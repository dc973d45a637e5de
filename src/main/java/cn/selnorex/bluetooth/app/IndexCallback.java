/*
 * Reports the code given at construction to a ResultCallBack as a success, with no data, whether
 * the command succeeds or fails. Its onFail is therefore never called from here, and a null
 * callback suppresses both outcomes.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class IndexCallback implements CommandCallback {
    final ResultCallBack callback;
    /**
     * Comes from MessageSender.sendByIndex: 65 to 86, or 64 when the table lookup there is out of
     * range.
     */
    final int code;

    IndexCallback(final ResultCallBack callBack, final int code) {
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
            // 失败时同样回调成功
            cb.onSuccess(code, null);
        }
    }
}
