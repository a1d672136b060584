package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.XListViewActivity;

public class XListMenuClickListener implements View.OnClickListener {

	final XListViewActivity activity;
	
	public XListMenuClickListener(XListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any click on this view opens the sliding menu.
		XListViewActivity.getSlidingMenu(activity).showMenu();
	}

}
