/*
 * Passes a command's outcome to a ResultCallBack under code 10. Success puts
 * ProtocolConstants.model, read when onSuccess runs, as the only element of the data array.
 * Failure sends the code alone.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class ModelCallback implements CommandCallback {
    final ResultCallBack callback;

    /**
     * A null callBack makes both onSuccess and onError do nothing.
     */
    ModelCallback(final ResultCallBack callBack) {
        this.callback = callBack;
    }

    @Override
    public final void onSuccess() {
        final ResultCallBack cb = callback;
        if (cb != null) {
            cb.onSuccess(10, new Object[]{
                    ProtocolConstants.model
            });
        }
    }

    @Override
    public final void onError() {
        final ResultCallBack cb = callback;
        if (cb != null) {
            cb.onFail(10);
        }
    }
}
