/*
 * Keeps an AuthActivity and passes it to the static AuthActivity.a when run, so that call can be
 * queued anywhere a Runnable is accepted.
 */
package unnamed;

import com.alipay.sdk.auth.AuthActivity;

public class AuthCallbackRunnable implements Runnable {

	final AuthActivity activity;

	public AuthCallbackRunnable(AuthActivity other) {
		activity = other;
	}

	@Override
	public void run() {
		AuthActivity.a(activity);
	}
}
