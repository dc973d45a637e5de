/*
 * Reports the outcome of a queued command under code 23. Success passes a one-element array
 * holding ProtocolConstants.reply23Value, read when onSuccess runs; an error reports failure 23,
 * and a null callback drops both.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class Reply23Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply23Callback(ResultCallBack callback) {

        this.callback = callback;
    }


    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(23, new Object[]{ProtocolConstants.reply23Value});
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(23);
        }
    }
}
