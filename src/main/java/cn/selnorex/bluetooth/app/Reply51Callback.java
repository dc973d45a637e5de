/*
 * Forwards the outcome of a queued command as code 51. Success reports 51 with null data, an error
 * reports failure 51, and a missing callback means neither result is delivered.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class Reply51Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply51Callback(ResultCallBack callback) {

        this.callback = callback;
    }


    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(51, null);
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(51);
        }
    }
}
