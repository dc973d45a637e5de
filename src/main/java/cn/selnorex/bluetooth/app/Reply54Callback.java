/*
 * Reports the outcome of a queued command under code 54. Success passes a one-element array
 * holding ProtocolConstants.reply54Value, read when onSuccess runs; an error reports failure 54,
 * and a null callback drops both.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class Reply54Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply54Callback(ResultCallBack callback) {

        this.callback = callback;
    }


    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(54, new Object[]{ProtocolConstants.reply54Value});
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(54);
        }
    }
}
