/*
 * Maps a command's completion onto a ResultCallBack with the fixed code 18: success passes null
 * data and error calls onFail. Both are skipped when the callback is null.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class CalibrateCallback implements CommandCallback {
    final ResultCallBack callback;

    /**
     * callBack may be null; then this object silently drops both outcomes.
     */
    CalibrateCallback(final ResultCallBack callBack) {
        this.callback = callBack;
    }

    @Override
    public final void onSuccess() {
        final ResultCallBack cb = callback;
        if (cb != null) {
            cb.onSuccess(18, null);
        }
    }

    @Override
    public final void onError() {
        final ResultCallBack cb = callback;
        if (cb != null) {
            cb.onFail(18);
        }
    }
}
