/*
 * Reports the result of the follow-up command sent by Reply122Callback through that owner's
 * callback. Success gives code 122 with no data, and an error gives failure 122.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;

final class NestedReply122Callback implements CommandCallback {
	final Reply122Callback owner;

	NestedReply122Callback(Reply122Callback owner) {

		this.owner = owner;
	}


	@Override
	public final void onSuccess() {
		if (owner.callback != null) {
			owner.callback.onSuccess(122, null);
		}
	}

	@Override
	public final void onError() {
		if (owner.callback != null) {
			owner.callback.onFail(122);
		}
	}
}
