/*
 * Reports the outcome of a queued command under code 2. Success passes a one-element array holding
 * ProtocolConstants.reply2Value, read when onSuccess runs; an error reports failure 2, and a null
 * callback drops both.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class Reply2Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply2Callback(ResultCallBack callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(2, new Object[]{ProtocolConstants.reply2Value});
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(2);
        }
    }
}
