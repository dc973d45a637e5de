/*
 * Reports the outcome of a queued command under code 8. Success passes a one-element array holding
 * ProtocolConstants.reply8Value, read at that moment; an error reports failure 8, and a null
 * callback drops both.
 */
package cn.selnorex.bluetooth.app;

import cn.selnorex.bluetooth.interfaces.CommandCallback;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.protocol.ProtocolConstants;

final class Reply8Callback implements CommandCallback {
	final ResultCallBack callback;

	Reply8Callback(ResultCallBack callback) {

		this.callback = callback;
	}

	@Override
	public final void onSuccess() {
		if (callback != null) {
			callback.onSuccess(8, new Object[]{ProtocolConstants.reply8Value});
		}
	}

	@Override
	public final void onError() {
		if (callback != null) {
			callback.onFail(8);
		}
	}
}
