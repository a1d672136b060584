/*
 * Click listener that closes the given LoadingWebViewURLActivity by calling finish on it, whatever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.LoadingWebViewURLActivity;

public class FinishClickListener implements View.OnClickListener {
    final LoadingWebViewURLActivity activity;

    public FinishClickListener(final LoadingWebViewURLActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
	this.activity.finish();
    }
}
