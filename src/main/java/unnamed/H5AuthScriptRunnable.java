/*
 * Prefixes the stored script with "javascript:" and passes the result to loadUrl on the object
 * that H5AuthActivity.d returns for the activity; as a Runnable it can be posted to another thread
 * or handler, and any exception is printed, not rethrown.
 */
package unnamed;

import com.alipay.sdk.app.H5AuthActivity;

@SuppressWarnings({"all", "resource"})
public class H5AuthScriptRunnable implements Runnable {
    final H5AuthActivity activity;
    final String script;

    public H5AuthScriptRunnable(
        H5AuthActivity activity, String s) {
        super();
        this.activity = activity;
        script = s;
    }

    @Override
    public void run() {
        try {
            H5AuthActivity.d(activity).loadUrl((new StringBuilder("javascript:")).append(script).toString());
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
