/*
 * Reports the outcome of a queued command under code 45. Success passes a one-element array
 * holding ProtocolConstants.reply45Value, read when onSuccess runs; an error reports failure 45,
 * and a null callback drops both.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class Reply45Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply45Callback(ResultCallBack callback) {

        this.callback = callback;
    }


    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(45, new Object[]{ProtocolConstants.reply45Value});
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(45);
        }
    }
}
