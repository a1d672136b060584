/*
 * Loops without end; whenever the activity's auto play flag is on, it posts the current page index
 * to the page handler and then calls the activity's scrollPage.
 */
package unnamed;

import com.jalnovia.skycover.activity.GoodBasicInfoActivity;

public class GoodBasicPollingTask implements Runnable {
	final GoodBasicInfoActivity activity;

	public GoodBasicPollingTask(final GoodBasicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (true) {
			if (GoodBasicInfoActivity.isAutoPlay(activity)) {// 播放
				GoodBasicInfoActivity.getPageHandler(activity).sendEmptyMessage(GoodBasicInfoActivity.getPageIndex(activity).get());
				GoodBasicInfoActivity.scrollPage(activity);
			}
		}
	}

}
