/*
 * Feeds pages from two parallel lists held by the activity. The titles list gives the page count
 * and tab labels, and the fragments list gives the page at the same index, so both lists must keep
 * the same length and order.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.jalnovia.skycover.activity.CommunityInnActivity;

public class CommunityInnPagerAdapter extends FragmentPagerAdapter {
    final CommunityInnActivity activity;

    public CommunityInnPagerAdapter(CommunityInnActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return CommunityInnActivity.getTitles(this.activity).get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the titles list, not the fragments list.
        return CommunityInnActivity.getTitles(this.activity).size();
    }

    @Override
    public Fragment getItem(int index) {
        Log.v(CommunityInnActivity.getTag(), "mList.get(position)---->" + CommunityInnActivity.getTitles(this.activity).get(index));
        return CommunityInnActivity.getFragments(this.activity).get(index);
    }
}
