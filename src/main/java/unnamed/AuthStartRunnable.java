/*
 * Defers a call to H5AuthActivity's static b with the held activity until whatever runs this
 * Runnable executes it.
 */
package unnamed;

import com.alipay.sdk.app.H5AuthActivity;

public class AuthStartRunnable implements Runnable {

    final H5AuthActivity activity;

    public AuthStartRunnable(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        H5AuthActivity.b(activity);
    }
}
