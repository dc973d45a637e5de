/*
 * Reports the outcome of a queued command under code 21. Success passes a one-element array
 * holding ProtocolConstants.reply21Value, read when onSuccess runs; an error reports failure 21,
 * and a null callback drops both.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class Reply21Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply21Callback(ResultCallBack callback) {

        this.callback = callback;
    }


    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(21, new Object[]{ProtocolConstants.reply21Value});
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(21);
        }
    }
}
