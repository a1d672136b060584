/*
 * Defers a call to H5AuthActivity.a for the stored activity, so it can run wherever a Runnable is
 * accepted.
 */
package unnamed;

import com.alipay.sdk.app.H5AuthActivity;

public class H5AuthRunnable2 implements Runnable {

    final H5AuthActivity activity;

    public H5AuthRunnable2(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        H5AuthActivity.a(activity);
    }

}
