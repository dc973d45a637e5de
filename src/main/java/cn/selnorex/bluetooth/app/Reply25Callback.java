/*
 * Reports the outcome of a queued command under code 25. Success passes a one-element array
 * holding ProtocolConstants.reply25Value, read when onSuccess runs; an error reports failure 25,
 * and a null callback drops both.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class Reply25Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply25Callback(ResultCallBack callback) {

        this.callback = callback;
    }


    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(25, new Object[]{ProtocolConstants.reply25Value});
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(25);
        }
    }
}
