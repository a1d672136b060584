/*
 * Supplies one page per unit in the activity's unit list: each page title is the unit name, and
 * each page is a detail fragment built from the activity's task id, building code and name plus
 * the unit's code, name and position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.jalnovia.skycover.activity.MeterReadItemActivity;

//the adapter of the fragmentPager 
public class MeterReadItemPagerAdapter extends FragmentPagerAdapter {

    final MeterReadItemActivity activity;

    public MeterReadItemPagerAdapter(MeterReadItemActivity activity,
            FragmentManager fm) {
        super(fm);

        this.activity = activity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((MeterReadUnit) MeterReadItemActivity.getUnits(activity).get(position)).unitName;
    }

    @Override
    public int getCount() {
        return MeterReadItemActivity.getUnits(activity).size();
    }

    /**
     * FragmentPagerAdapter calls this only when a page's fragment is not yet in the manager, so
     * later changes to the unit list do not rebuild existing pages.
     */
    @Override
    public Fragment getItem(int position) {
        MeterReadUnit current = (MeterReadUnit) MeterReadItemActivity.getUnits(activity).get(position);
        
        Log.v(MeterReadItemActivity.getTag(), "unit.unitCode---->" + current.unitCode);

        return MeterReadDetailFragment.newInstance(position, MeterReadItemActivity.getTaskId(activity), MeterReadItemActivity.getBuildingCode(activity), current.unitCode, current.unitName, MeterReadItemActivity.getBuildingName(activity));
    }
}
