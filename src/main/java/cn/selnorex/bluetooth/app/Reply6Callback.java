/*
 * Reports the outcome of a queued command under code 6. Success passes a one-element array holding
 * ProtocolConstants.reply6Value, read when onSuccess runs; an error reports failure 6, and a null
 * callback drops both.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class Reply6Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply6Callback(ResultCallBack callback) {

        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(6, new Object[]{ProtocolConstants.reply6Value});
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(6);
        }
    }
}
