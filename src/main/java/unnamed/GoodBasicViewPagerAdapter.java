/*
 * Pager adapter over a fixed list of views. Each page's view is added to the pager when
 * instantiated and removed when destroyed, and the view itself serves as the page key. No state is
 * saved or restored.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalnovia.skycover.activity.GoodBasicInfoActivity;

import java.util.List;

public final class GoodBasicViewPagerAdapter extends PagerAdapter {
	final GoodBasicInfoActivity activity;
	private List<View> views = null;

	public GoodBasicViewPagerAdapter(final GoodBasicInfoActivity activity, final List views) {
		this.activity = activity;
		this.views = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		// The view is returned as the key that isViewFromObject later compares.
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View container, Object obj) {
		// This holds because instantiateItem returns the page view itself, so key and view are the
		// same object.
		return container == obj;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
