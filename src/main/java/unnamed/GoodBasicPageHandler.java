/*
 * Moves the goods image pager to the page whose index arrives as the message's what value, which
 * the polling task sends.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.GoodBasicInfoActivity;

public class GoodBasicPageHandler extends Handler {
	final GoodBasicInfoActivity activity;

	public GoodBasicPageHandler(final GoodBasicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		GoodBasicInfoActivity.getImagePager(activity).setCurrentItem(msg.what);
		super.handleMessage(msg);
	}

}
