/*
 * Defers a call to H5AuthActivity's static c with the held activity until whatever runs this
 * Runnable executes it.
 */
package unnamed;

import com.alipay.sdk.app.H5AuthActivity;

public class H5AuthCloseRunnable implements Runnable {

    final H5AuthActivity activity;

    public H5AuthCloseRunnable(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        H5AuthActivity.c(activity);
    }
}
