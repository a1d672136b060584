/*
 * Tracks which mall tab is selected and points the activity's rule page at one of two fixed pages:
 * one for position 0 and another for position 1. The scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.jalnovia.skycover.activity.IntegralMallActivity;

public class MallPageChangeListener implements ViewPager.OnPageChangeListener {

	private IntegralMallActivity activity;

	public MallPageChangeListener(IntegralMallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {

		AppLog.logVerbose(IntegralMallActivity.getSimpleClassName(), "position---->" + position);
		// Positions other than 0 and 1 leave the rule page as it was.
		switch (position) {
			case 0:
				IntegralMallActivity.setRuleUrl(activity, "http://203.0.113.10/htmls/integralshop/duihuan.html");

				break;
			case 1:
				IntegralMallActivity.setRuleUrl(activity, "http://203.0.113.10/htmls/integralshop/paimai.html");
				break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
