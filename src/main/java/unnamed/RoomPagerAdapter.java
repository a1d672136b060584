/*
 * Supplies the room pager with pages taken from the activity's prebuilt rooms list and titled by
 * its tab titles. Each page gets arguments holding the unit id, an isInit flag and a state string
 * chosen by position. Pages that leave the pager are hidden rather than detached, so their
 * fragments stay in the manager.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.jalnovia.skycover.activity.HouseRoomActivity;

public class RoomPagerAdapter extends FragmentPagerAdapter {
    public RoomPagerAdapter(HouseRoomActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        fragmentManager = fm;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return HouseRoomActivity.getTabTitles(activity)[position];
    }

    @Override
    public int getCount() {
        // The count comes from the titles, so the rooms list needs at least this many entries for
        // getItem to stay in range.
        return HouseRoomActivity.getTabTitles(activity).length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = (Fragment) HouseRoomActivity.getRooms(activity).get(position);
        Bundle bundle = new Bundle();
        bundle.putString("unitNum", HouseRoomActivity.getUnitId(activity));
        bundle.putBoolean("isInit", true);
        Log.v(HouseRoomActivity.getLogTag(activity), "position:" + String.valueOf(position));
        // Positions 0 to 4 map to the state strings "-1", "1", "2", "3" and "4"; any page past
        // position 4 gets no state argument.
        switch (position) {
            case 0:
                bundle.putString("state", "-1");
                break;
            case 1:
                bundle.putString("state", "1");
                break;
            case 2:
                bundle.putString("state", "2");
                break;
            case 3:
                bundle.putString("state", "3");
                break;
            case 4:
                bundle.putString("state", "4");
                break;
        }

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class reuses a fragment already in the manager and calls getItem only when none
        // exists; the show here brings back a page that destroyItem hid.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.beginTransaction().hide((Fragment) object).commit();   //使用obj参数作为要销毁的目标item，调用Fragment的hide()方法来进行隐藏；
    }

    final HouseRoomActivity activity;
    private FragmentManager fragmentManager;
}
