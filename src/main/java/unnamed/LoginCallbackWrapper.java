/*
 * Passes success, error and progress events on to a wrapped EMCallBack, and drops them silently
 * when that callback is null.
 */
package unnamed;

import com.easemob.EMCallBack;

/**
 * Wraps the caller's login callback for the chat helper's login; each outcome is handed on to it
 * when there is one.
 */
public class LoginCallbackWrapper implements EMCallBack {
	final HXSDKHelper helper;
	final EMCallBack callback;

	public LoginCallbackWrapper(HXSDKHelper helper, EMCallBack callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		if (callback != null) {
			callback.onSuccess();
		}
	}

	@Override
	public void onError(int code, String error) {
		// The error code and message pass through unchanged.
		if (callback != null) {
			callback.onError(code, error);
		}
	}

	@Override
	public void onProgress(int progress, String status) {
		if (callback != null) {
			callback.onProgress(progress, status);
		}
	}
}
