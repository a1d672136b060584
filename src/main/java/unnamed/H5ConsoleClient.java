/*
 * Watches WebView console output and passes messages that begin with the prefix
 * "h5container.message: " to H5AuthActivity.a, giving it the text after the prefix. Every message
 * still reaches WebChromeClient's default handling afterwards.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.alipay.sdk.app.H5AuthActivity;

public class H5ConsoleClient extends WebChromeClient {
    final H5AuthActivity activity;

    private H5ConsoleClient(H5AuthActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is unused; this overload only forwards to the private constructor.
     */
    public H5ConsoleClient(H5AuthActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        String msg = message.message();
        if (TextUtils.isEmpty(msg)) return super.onConsoleMessage(message);
        String prefix = "h5container.message: ";
        String parsable = null;
        if (msg.startsWith(prefix)) {
            // replaceFirst takes a regex, where the dot matches any character, but the prefix
            // already matched at index 0, so the earliest match is that one. Example:
            // "h5container.message: {}" becomes "{}". A message equal to the prefix becomes empty
            // and stops at the next check.
            parsable = msg.replaceFirst(prefix, "");
        }

        //非期望的通知, 继续执行超类的方法
        if (TextUtils.isEmpty(parsable)) return super.onConsoleMessage(message);
        H5AuthActivity.a(activity, parsable);
        return super.onConsoleMessage(message);
    }
}
