package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

/**
 * Reports code 13. On success it passes ten values, deviceInfo1 through deviceInfo10, in that
 * order, read when onSuccess runs. Callers depend on that position order.
 */
final class DeviceInfoCallback implements CommandCallback {
    final ResultCallBack callback;

    DeviceInfoCallback(final ResultCallBack callBack) {
        this.callback = callBack;
    }

    @Override
    public final void onSuccess() {
        final ResultCallBack cb = callback;
        if (cb != null) {
            cb.onSuccess(13, new Object[]{
                    ProtocolConstants.deviceInfo1,
                    ProtocolConstants.deviceInfo2,
                    ProtocolConstants.deviceInfo3,
                    ProtocolConstants.deviceInfo4,
                    ProtocolConstants.deviceInfo5,
                    ProtocolConstants.deviceInfo6,
                    ProtocolConstants.deviceInfo7,
                    ProtocolConstants.deviceInfo8,
                    ProtocolConstants.deviceInfo9,
                    ProtocolConstants.deviceInfo10
            });
        }
    }

    @Override
    public final void onError() {
        final ResultCallBack cb = callback;
        if (cb != null) {
            cb.onFail(13);
        }
    }
}
