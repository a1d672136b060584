/*
 * Keeps the goods image pager's shared page index and dot indicators in step with the selected
 * page. The public constructor takes an image callback but does not keep it, and delegates to the
 * private one.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.GoodBasicInfoActivity;

public final class GoodBasicPageChangeListener implements OnPageChangeListener {
	final GoodBasicInfoActivity activity;

	private GoodBasicPageChangeListener(final GoodBasicInfoActivity activity) {
		this.activity = activity;
	}

	public GoodBasicPageChangeListener(final GoodBasicInfoActivity activity, GoodImageLoadCallback callback) {
		this(activity);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The polling task reads this index, so auto play continues from the page last selected.
		GoodBasicInfoActivity.getPageIndex(activity).getAndSet(position);// 更新当前页码
		for (int i = 0; i < GoodBasicInfoActivity.getPageIndicators(activity).length; i++) {
			// For example, with 4 dots and position 1, dot 1 gets widget_dizu_02 and dots 0, 2 and
			// 3 get widget_dizu_01.
			GoodBasicInfoActivity.getPageIndicators(activity)[position].setBackgroundResource(R.drawable.widget_dizu_02);
			if (position != i) {
				GoodBasicInfoActivity.getPageIndicators(activity)[i].setBackgroundResource(R.drawable.widget_dizu_01);
			}
		}
	}
}
