/*
 * Reports the result of the follow-up command queued by Reply47Callback through the owner's
 * callback. Success gives code 47 with ProtocolConstants.reply47Value as its only element, read
 * when the reply arrives; an error gives failure 47.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class NestedReply47Callback implements CommandCallback {
    final Reply47Callback owner;

    NestedReply47Callback(Reply47Callback owner) {

        this.owner = owner;
    }


    @Override
    public final void onSuccess() {
        if (owner.callback != null) {
            owner.callback.onSuccess(47, new Object[]{ProtocolConstants.reply47Value});
        }
    }

    @Override
    public final void onError() {
        if (owner.callback != null) {
            owner.callback.onFail(47);
        }
    }
}
