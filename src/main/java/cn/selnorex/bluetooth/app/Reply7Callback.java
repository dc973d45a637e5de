/*
 * Passes the outcome of a queued command to a ResultCallBack as code 7. Success carries null
 * instead of a data array, an error reports failure 7, and nothing happens when no callback was
 * given.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class Reply7Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply7Callback(ResultCallBack callback) {

        this.callback = callback;
    }


    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(7, null);
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(7);
        }
    }
}
