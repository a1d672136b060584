/*
 * Supplies the mall's tab fragments. Titles and the page count come from the activity's tab
 * titles, and each page is a new fragment of the class at the same index, given its position under
 * "pos". Pages are shown when instantiated and hidden, not removed, when destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jalnovia.skycover.activity.IntegralMallActivity;

public class MallPagerAdapter extends FragmentPagerAdapter {

	private IntegralMallActivity activity;
	private FragmentManager fragmentManager;

	public MallPagerAdapter(IntegralMallActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
		fragmentManager = fm;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return IntegralMallActivity.getTabTitles(activity)[position];
	}

	@Override
	public int getCount() {
		// The fragment class list must be at least as long as the titles array, or getItem fails
		// on a missing index.
		return IntegralMallActivity.getTabTitles(activity).length;
	}

	@Override
	public Fragment getItem(int position) {
		// The base adapter calls getItem only when no fragment is attached for the position yet.
		// Otherwise instantiateItem reuses the attached one.
		Fragment fragment = Fragment.instantiate(IntegralMallActivity.getOwnerContext(activity),
				((Class) IntegralMallActivity.getFragmentClasses(activity).get(position)).getName(), null);
		Bundle bundle = new Bundle();
		bundle.putInt("pos", position);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragmentManager.beginTransaction().show(fragment).commit();
		return fragment;

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The base destroyItem is not called, so the fragment stays attached and keeps its state;
		// it is only hidden.
		fragmentManager.beginTransaction().hide((Fragment) object).commit();
	}
}
