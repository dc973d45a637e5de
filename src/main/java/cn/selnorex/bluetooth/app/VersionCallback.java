/*
 * Passes a command's outcome to a ResultCallBack under code 0. Success puts
 * ProtocolConstants.version, read when onSuccess runs, as the only element of the data array.
 * Failure sends the code alone.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class VersionCallback implements CommandCallback {
    final ResultCallBack callback;

    /**
     * A null callBack makes both onSuccess and onError do nothing.
     */
    VersionCallback(final ResultCallBack callBack) {
        this.callback = callBack;
    }

    @Override
    public final void onSuccess() {
        final ResultCallBack cb = callback;
        if (cb != null) {
            cb.onSuccess(0, new Object[]{
                    ProtocolConstants.version
            });
        }
    }

    @Override
    public final void onError() {
        final ResultCallBack cb = callback;
        if (cb != null) {
            cb.onFail(0);
        }
    }
}
