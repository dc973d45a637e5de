/*
 * Reports the outcome of a queued command under code 50. Success sends three values: the
 * reply50Switch flag turned into 1 or 0, then reply50Value1 and reply50Value2, so a set flag gives
 * {1, value1, value2}. An error reports failure 50.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class Reply50Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply50Callback(ResultCallBack callback) {

        this.callback = callback;
    }


    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(50, new Object[]{ProtocolConstants.reply50Switch ? 1 : 0, ProtocolConstants.reply50Value1, ProtocolConstants.reply50Value2});
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(50);
        }
    }
}
