/*
 * Dialog whose whole content is one WebView, created in the constructor and stretched to
 * MATCH_PARENT; loadUrl only forwards to that view.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A dialog showing one web page; links open inside it.
 */
public class WebDialog extends Dialog {

	private final WebView webView;

	/**
	 * @param style callers pass 1; the dialog has one look, without a title bar
	 */
	public WebDialog(Context context, int style) {
		super(context);
		// Must come before setContentView, because Android refuses to add a window feature once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps navigation in this WebView instead of handing links to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setCanceledOnTouchOutside(true);
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}
}
