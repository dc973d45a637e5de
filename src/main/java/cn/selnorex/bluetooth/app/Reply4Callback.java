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
        // reply4Value1 through reply4Value8. Receivers read the values by position.
        Object[] params = {ProtocolConstants.reply4Value1, ProtocolConstants.reply4Value2, ProtocolConstants.reply4Value3, ProtocolConstants.reply4Value4, ProtocolConstants.reply4Value5, ProtocolConstants.reply4Value6, ProtocolConstants.reply4Value7, ProtocolConstants.reply4Value8};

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
