/*
 * Forwards the outcome of a queued command as code 26. Success reports 26 with null data, an error
 * reports failure 26, and a missing callback means neither result is delivered.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class Reply26Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply26Callback(ResultCallBack callback) {

        this.callback = callback;
    }


    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(26, null);
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(26);
        }
    }
}
