/*
 * Closes the secondary rental screen when its back view is clicked, without setting a result, so
 * the caller sees the default canceled result.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.RentalSecondaryActivity;

//返回点击监听器
public class BackClickListener implements View.OnClickListener {
	final RentalSecondaryActivity activity;

	public BackClickListener(RentalSecondaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
