/*
 * Send callback for one message row, which posts success and error to the activity's UI thread
 * because views may only be changed there. Success hides the progress bar and refreshes the list,
 * error only hides it, and progress is ignored.
 */
package unnamed;

import com.jalnovia.easemob.chat.adapter.MessageAdapter;
import com.easemob.EMCallBack;

public class MessageSendCallback implements EMCallBack {
	final MessageAdapter adapter;
	final ViewHolder holder;

	public MessageSendCallback(MessageAdapter adapter, ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		MessageAdapter.getActivity(adapter).runOnUiThread(
				new SuccessUpdateTask(this));
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onError(int code, String error) {
		MessageAdapter.getActivity(adapter).runOnUiThread(
				new ErrorUpdateTask(this));
	}
}
