package unnamed;

import com.alipay.sdk.app.H5AuthActivity;

public class H5AuthRunnable implements Runnable {

	final H5AuthActivity activity;
	
	public H5AuthRunnable(H5AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Calls i and then b on the activity, in that order.
		H5AuthActivity.i(activity);
		H5AuthActivity.b(activity);
	}

}
