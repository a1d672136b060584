/*
 * Supplies the gift box tab pages. Titles and count come from the activity's tab title array, and
 * page i is built from the class at index i of its fragment class list, which needs at least as
 * many entries as there are titles. Leaving pages are hidden rather than detached.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jalnovia.skycover.activity.GiftBoxActivity;

public class GiftBoxPagerAdapter extends FragmentPagerAdapter {
	final GiftBoxActivity activity;
	private FragmentManager fragmentManager;

	public GiftBoxPagerAdapter(final GiftBoxActivity activity, final FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
		this.fragmentManager = fragmentManager;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return GiftBoxActivity.getTabTitles(activity)[position];
	}

	@Override
	public int getCount() {
		return GiftBoxActivity.getTabTitles(activity).length;
	}

	@Override
	public Fragment getItem(int position) {
		// The fragment is created by class name, then given a Bundle whose "pos" entry holds its
		// index; for example, the first tab gets pos 0.
		Fragment fragment = Fragment.instantiate(GiftBoxActivity.getContext(activity),
				((Class<?>) GiftBoxActivity.getFragmentClasses(activity).get(position)).getName(), null);
		Bundle b = new Bundle();
		b.putInt("pos", position);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		// Shows a fragment that destroyItem may have hidden before.
		fragmentManager.beginTransaction().show(fragment).commit();
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Super is not called, so the fragment is only hidden and stays attached.
		fragmentManager.beginTransaction().hide((Fragment) object).commit();
	}

}
