/*
 * Reports the outcome of a queued command under code 52. Success sends eight values: the
 * reply52Switch flag as 1 or 0 first, then reply52Value1 through reply52Value7 in order, so a
 * cleared flag gives {0, value1, ..., value7}. An error reports failure 52, and a null callback
 * drops both.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class Reply52Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply52Callback(ResultCallBack callback) {

        this.callback = callback;
    }


    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(52, new Object[]{ProtocolConstants.reply52Switch ? 1 : 0, ProtocolConstants.reply52Value1, ProtocolConstants.reply52Value2, ProtocolConstants.reply52Value3, ProtocolConstants.reply52Value4, ProtocolConstants.reply52Value5, ProtocolConstants.reply52Value6, ProtocolConstants.reply52Value7});
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(52);
        }
    }
}
