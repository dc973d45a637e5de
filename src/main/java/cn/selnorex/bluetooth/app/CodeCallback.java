/*
 * Adapts the command layer's CommandCallback to a ResultCallBack under a fixed code chosen by the
 * sender. Success reports that code with null data, an error reports it as a failure, and a null
 * callback silences both.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;

final class CodeCallback implements CommandCallback {
    final ResultCallBack callback;
    final int code;

    CodeCallback(ResultCallBack callback, int code) {

        this.callback = callback;
        this.code = code;
    }


    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess(code, null);
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(code);
        }
    }
}
