/*
 * Click handler bound to the goods info activity; its onClick does nothing, so presses on its view
 * have no effect.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnovia.skycover.activity.GoodBasicInfoActivity;

public class GoodBasicClickListener implements OnClickListener {
	final GoodBasicInfoActivity activity;

	public GoodBasicClickListener(final GoodBasicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

	}

}
