/*
 * Supplies the pages of the rental details screen: one fragment per entry in the activity's
 * titles, built from the matching class in fragmentClasses and given the activity's rentList as
 * the "getRentList" argument. Pages that leave the pager are hidden rather than destroyed, and
 * shown again when the pager asks for them.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jalnovia.skycover.activity.RentalDetailsActivity;

//租房 房源数据界面适配器
public class RentalDetailsPagerAdapter extends FragmentPagerAdapter {
	final RentalDetailsActivity activity;
	private FragmentManager fragmentManager;

	public RentalDetailsPagerAdapter(RentalDetailsActivity activity,
			FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
		this.fragmentManager = fragmentManager;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return activity.titles[position];
	}

	@Override
	public int getCount() {
		return activity.titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when the manager has no fragment for the position
		// yet; fragmentClasses needs at least as many entries as titles.
		Fragment fragment = Fragment.instantiate(activity.activityContext,
				activity.fragmentClasses.get(position).getName(), null);
		Bundle bundle = new Bundle();
		bundle.putString("getRentList", activity.rentList);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container,
				position);
		fragmentManager.beginTransaction().show(fragment).commit();
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The superclass is not called, so the fragment stays attached with its state and is only
		// hidden from view.
		fragmentManager.beginTransaction().hide((Fragment) object).commit();
	}
}
