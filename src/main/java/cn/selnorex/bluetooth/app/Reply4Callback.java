package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class Reply4Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply4Callback(ResultCallBack callback) {

        this.callback = callback;
    }


    @Override
    public final void onSuccess() {
        // The array is built before the null check and keeps a fixed order of eight values,
        // paramValue0 through paramValue7. Receivers read the values by position.
        Object[] params = {ProtocolConstants.paramValue0, ProtocolConstants.paramValue1, ProtocolConstants.paramValue2, ProtocolConstants.paramValue3, ProtocolConstants.paramValue4, ProtocolConstants.paramValue5, ProtocolConstants.paramValue6, ProtocolConstants.paramValue7};

        if (callback != null) {
            callback.onSuccess(4, params);
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(4);
        }
    }
}
