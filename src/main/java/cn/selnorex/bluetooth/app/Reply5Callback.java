/*
 * Forwards the outcome of a queued command as code 5. Success reports 5 with null data, an error
 * reports failure 5, and a missing callback means neither result is delivered.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class Reply5Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply5Callback(ResultCallBack callback) {

        this.callback = callback;
    }


    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(5, null);
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(5);
        }
    }
}
