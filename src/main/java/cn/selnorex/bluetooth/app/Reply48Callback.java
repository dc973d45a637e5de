/*
 * Reports the outcome of a queued command under code 48. Success passes a one-element array
 * holding ProtocolConstants.reply48Value, read when onSuccess runs; an error reports failure 48,
 * and a null callback drops both.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class Reply48Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply48Callback(ResultCallBack callback) {

        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(48, new Object[]{ProtocolConstants.reply48Value});
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(48);
        }
    }
}
