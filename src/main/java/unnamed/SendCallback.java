/*
 * Redraws a text message's row when sending ends. Success and failure take the same path,
 * MessageAdapter.runOnUi with the adapter, message and holder, and the error code and text are not
 * used here.
 */
package unnamed;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.jalnovia.easemob.chat.adapter.MessageAdapter;

/**
 * Send callback of a text message: success and failure both redraw the row's send state on the UI
 * thread; progress is not shown.
 */
public class SendCallback implements EMCallBack {
	final MessageAdapter adapter;
	final EMMessage message;
	final ViewHolder holder;

	public SendCallback(MessageAdapter adapter, EMMessage message, ViewHolder holder) {
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		MessageAdapter.runOnUi(adapter, message, holder);
	}

	@Override
	public void onError(int code, String error) {
		MessageAdapter.runOnUi(adapter, message, holder);
	}

	/**
	 * Left empty, so progress events change nothing.
	 */
	@Override
	public void onProgress(int progress, String status) {
	}
}
