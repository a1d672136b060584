package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalnovia.skycover.activity.ShopHomePageActivity;

public class ShopHomeTouchListener implements View.OnTouchListener {

	final ShopHomePageActivity activity;
	
	public ShopHomeTouchListener(ShopHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the touch, so all touches are swallowed while the menu is not
		// collapsed.
		return !ShopHomePageActivity.isMenuCollapsed(activity);
	}

}
