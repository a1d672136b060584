/*
 * Supplies the earn-integral tab pages. Titles and count come from the activity's tab title array,
 * and the page at index i is built from the class at index i of its fragment class list, so that
 * list needs at least as many entries as there are titles. Pages that leave the pager are hidden,
 * not detached, and shown again when they come back.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jalnovia.skycover.activity.EarnIntegralActivity;

public class EarnIntegralPagerAdapter extends FragmentPagerAdapter {
	final EarnIntegralActivity activity;
	private FragmentManager fragmentManager;

	public EarnIntegralPagerAdapter(final EarnIntegralActivity activity,
			final FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
		this.fragmentManager = fragmentManager;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return EarnIntegralActivity.getTabTitles(activity)[position];
	}

	@Override
	public int getCount() {
		return EarnIntegralActivity.getTabTitles(activity).length;
	}

	@Override
	public Fragment getItem(int position) {
		// The fragment is created by class name with no arguments, then given a Bundle whose "pos"
		// entry holds its index; for example, the third tab gets pos 2.
		Fragment fragment = Fragment.instantiate(EarnIntegralActivity.getContext(activity),
				((Class<?>) EarnIntegralActivity.getFragmentClasses(activity).get(position)).getName(), null);
		Bundle b = new Bundle();
		b.putInt("pos", position);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		// The base adapter may hand back a fragment that destroyItem hid earlier, so it is shown
		// again here.
		fragmentManager.beginTransaction().show(fragment).commit();
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Super is not called, so the fragment is only hidden and stays attached in the manager.
		fragmentManager.beginTransaction().hide((Fragment) object).commit();
	}

}
