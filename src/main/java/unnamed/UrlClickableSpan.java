/*
 * Clickable text span that opens a WebDialog and loads its stored string minus its first four
 * characters.
 */
package unnamed;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

public class UrlClickableSpan extends ClickableSpan {
    private static final String TAG = UrlClickableSpan.class.getSimpleName();
    private String mUrl;
    private Context mContext;

    UrlClickableSpan(String url,Context context) {
        this.mUrl = url;
        this.mContext=context;
    }

    public void onClick(View widget) {
        // A length above 4 leaves at least one character after skipping four; for a 10-character
        // value, the last 6 are loaded.
        if (mUrl != null && mUrl.length()>4) {
            WebDialog dialog = new WebDialog(mContext, 1);
            dialog.show();
            Log.v(TAG,"mUrl.substring(4,mUrl.length())---->" + mUrl.substring(4,mUrl.length()));
            dialog.loadUrl(mUrl.substring(4,mUrl.length()));

        }
    }
}
