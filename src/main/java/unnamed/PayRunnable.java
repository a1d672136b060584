/*
 * A Runnable that, when run, calls the static H5PayActivity.f with the activity it was built with.
 */
package unnamed;

import com.alipay.sdk.app.H5PayActivity;

public class PayRunnable
    implements Runnable
{

    final H5PayActivity activity;

    public PayRunnable(H5PayActivity h5payactivity)
    {
        activity = h5payactivity;
    }

    public void run()
    {
        H5PayActivity.f(activity);
    }
}
