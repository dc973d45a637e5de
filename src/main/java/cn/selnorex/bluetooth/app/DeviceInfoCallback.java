package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

/**
 * Reports code 13. On success it passes six values, deviceInfoType0 through deviceInfoType4 and
 * deviceInfoOther, in that order, read when onSuccess runs. Callers depend on that position order.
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
                    ProtocolConstants.deviceInfoType0,
                    ProtocolConstants.deviceInfoType1,
                    ProtocolConstants.deviceInfoType2,
                    ProtocolConstants.deviceInfoType3,
                    ProtocolConstants.deviceInfoType4,
                    ProtocolConstants.deviceInfoOther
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
