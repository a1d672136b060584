/*
 * When run, calls loadUrl with the stored url on the object that H5AuthActivity.d returns for the
 * stored activity.
 */
package unnamed;

import com.alipay.sdk.app.H5AuthActivity;

public class LoadUrlRunnable implements Runnable {

    final H5AuthActivity activity;
    final String url;


    public LoadUrlRunnable(H5AuthActivity h5AuthActivity, String url) {
        this.activity = h5AuthActivity;
        this.url = url;
    }

    @Override
    public void run() {
        H5AuthActivity.d(activity).loadUrl(url);
    }
}
