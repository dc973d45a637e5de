/*
 * Passes a command's outcome on to a ResultCallBack. Success sends a one-element array, so the
 * caller reads the level at index 0. Failure sends only the code, and a null callback skips both
 * outcomes.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

/**
 * Reports code 11. On success it passes ProtocolConstants.batteryLevel, read when onSuccess runs.
 */
final class BatteryCallback implements CommandCallback {
    final ResultCallBack callback;

    /**
     * callBack may be null, in which case neither onSuccess nor onError reports anything.
     */
    BatteryCallback(final ResultCallBack callBack) {
        this.callback = callBack;
    }

    @Override
    public final void onSuccess() {
        final ResultCallBack cb = callback;
        if (cb != null) {
            cb.onSuccess(11, new Object[]{
                    ProtocolConstants.batteryLevel
            });
        }
    }

    @Override
    public final void onError() {
        final ResultCallBack cb = callback;
        if (cb != null) {
            cb.onFail(11);
        }
    }
}
