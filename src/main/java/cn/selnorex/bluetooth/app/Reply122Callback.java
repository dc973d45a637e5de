/*
 * Handles the first step of a two-command exchange reported as code 122. An error ends it at once
 * with failure 122, while success queues a CallbackCommand whose outcome NestedReply122Callback
 * reports through this object's callback.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.connection.BluetoothConnectionManager;
import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.request.CallbackCommand;

final class Reply122Callback implements CommandCallback {
	final ResultCallBack callback;

	Reply122Callback(ResultCallBack callback) {

		this.callback = callback;
	}


	@Override
	public final void onSuccess() {
		//成功后再发送一条指令,结果由NestedReply122Callback返回
		BluetoothConnectionManager.getInstance().addCommand(new CallbackCommand(new NestedReply122Callback(this)));
	}

	@Override
	public final void onError() {
		if (callback != null) {
			callback.onFail(122);
		}
	}
}
