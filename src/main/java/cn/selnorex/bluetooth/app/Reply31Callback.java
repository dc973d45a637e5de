/*
 * Reports the outcome of a queued command under code 31. Success passes five values, reply31Value1
 * through reply31Value5 from ProtocolConstants, in that order, so receivers read them by position.
 * An error reports failure 31, and a null callback drops both.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class Reply31Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply31Callback(ResultCallBack callback) {

        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(31, new Object[]{ProtocolConstants.reply31Value1, ProtocolConstants.reply31Value2,
                    ProtocolConstants.reply31Value3, ProtocolConstants.reply31Value4, ProtocolConstants.reply31Value5});
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(31);
        }
    }
}
