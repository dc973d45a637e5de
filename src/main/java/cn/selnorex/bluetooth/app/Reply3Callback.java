/*
 * Forwards the outcome of a queued command as code 3. Success reports 3 with null data, an error
 * reports failure 3, and a missing callback means neither result is delivered.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class Reply3Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply3Callback(ResultCallBack callback) {

        this.callback = callback;
    }


    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(3, null);
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(3);
        }
    }
}
