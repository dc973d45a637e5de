/*
 * Handles a result reported as code 47 whose second step depends on
 * ProtocolConstants.reply45Value. An error fails with 47 at once, while success either queues a
 * follow-up command or finishes directly.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.connection.BluetoothConnectionManager;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;
import cn.selnorex.bluetooth.protocol.command.IntArgCommand;

final class Reply47Callback implements CommandCallback {
    final ResultCallBack callback;

    Reply47Callback(ResultCallBack callback) {

        this.callback = callback;
    }


    @Override
    public final void onSuccess() {
        // With a value of 3, an IntArgCommand carrying 3 is queued and NestedReply47Callback
        // reports later. With 0 or less, the caller gets code 47 with an empty array rather than
        // null.
        if (ProtocolConstants.reply45Value > 0) { //值大于0时再发送一条指令,结果由NestedReply47Callback返回
            BluetoothConnectionManager.getInstance().addCommand(new IntArgCommand(new NestedReply47Callback(this), ProtocolConstants.reply45Value));
        } else {
            if (callback != null) {
                callback.onSuccess(47, new Object[]{});
            }
        }
    }

    @Override
    public final void onError() {
        if (callback != null) {
            callback.onFail(47);
        }
    }
}
