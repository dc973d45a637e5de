/*
 * Passes a command's outcome to a ResultCallBack under code 15. Success puts
 * ProtocolConstants.stepData, read when onSuccess runs, as the only element of the data array.
 * Failure sends the code alone.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class StepCallback implements CommandCallback {
    final ResultCallBack callback;

    /**
     * A null callBack makes both onSuccess and onError do nothing.
     */
    StepCallback(final ResultCallBack callBack) {
        this.callback = callBack;
    }

    @Override
    public final void onSuccess() {
        final ResultCallBack cb = callback;
        if (cb != null) {
            cb.onSuccess(15, new Object[]{
                    ProtocolConstants.stepData
            });
        }
    }

    @Override
    public final void onError() {
        final ResultCallBack cb = callback;
        if (cb != null) {
            cb.onFail(15);
        }
    }
}
