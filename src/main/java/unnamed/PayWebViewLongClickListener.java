/*
 * Long-click handler for a view in the pay activity. It returns true without doing anything, so
 * the system's own long-press handling never runs.
 */
package unnamed;

import android.view.View;

import com.ai.aipay.AiPayActivity;

/**
 * Consumes long presses on the pay page, so no text selection or copy menu opens there.
 */
public class PayWebViewLongClickListener implements View.OnLongClickListener {
	final AiPayActivity activity;

	public PayWebViewLongClickListener(AiPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
