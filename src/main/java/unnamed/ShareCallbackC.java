/*
 * ShareSDK listener that only logs: completion and errors are written at verbose level under
 * AppUtils.TAG, while cancellation does nothing; the platform, action and result are not read.
 */
package unnamed;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareCallbackC implements PlatformActionListener{
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {
		Log.v(AppUtils.TAG, "onComplete.............");
	}
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Log.v(AppUtils.TAG, "onError.............");
		// String concatenation turns a missing message or cause into null.
		Log.v(AppUtils.TAG, "throwable.getMessage()------>"+throwable.getMessage()+"-----throwable.getCause()------>"+throwable.getCause());
	}
	@Override
	public void onCancel(Platform platform, int action) {
	}
}
