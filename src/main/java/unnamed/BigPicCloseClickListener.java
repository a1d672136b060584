/*
 * Closes the big-picture screen on click by finishing the ShowBigPicActivity passed to the
 * constructor.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.ShowBigPicActivity;

public class BigPicCloseClickListener implements View.OnClickListener {

	final ShowBigPicActivity activity;
	
	public BigPicCloseClickListener(ShowBigPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
