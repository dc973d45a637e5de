/*
 * Forwards the outcome of a queued command as code 46. Success reports 46 with null data, an error
 * reports failure 46, and a missing callback means neither result is delivered.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class Reply46Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply46Callback(ResultCallBack callback) {

        this.callback = callback;
    }


    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(46, null);
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(46);
        }
    }
}
