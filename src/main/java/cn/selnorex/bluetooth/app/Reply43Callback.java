/*
 * Reports the outcome of a queued command under code 43. Success passes five values, reply43Value1
 * through reply43Value5 from ProtocolConstants, in that order, so receivers read them by position.
 * An error reports failure 43, and a null callback drops both.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class Reply43Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply43Callback(ResultCallBack callback) {

        this.callback = callback;
    }


    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(43, new Object[]{ProtocolConstants.reply43Value1, ProtocolConstants.reply43Value2, ProtocolConstants.reply43Value3, ProtocolConstants.reply43Value4, ProtocolConstants.reply43Value5});
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(43);
        }
    }
}
