/*
 * When the room pager settles on a page, it sends that page's fragment a map holding the current
 * unit id under "unitNum". This happens only if the fragment's isInit flag is set and the fragment
 * implements MapCallback.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.jalnovia.skycover.activity.HouseRoomActivity;

import java.util.HashMap;
import java.util.Map;

public class RoomPageChangeListener implements ViewPager.OnPageChangeListener {
    public RoomPageChangeListener(HouseRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("unitNum", HouseRoomActivity.getUnitId(activity));
        // The position indexes the same rooms list that RoomPagerAdapter.getItem returns pages
        // from.
        HouseRoomFragment fragment = (HouseRoomFragment) HouseRoomActivity.getRooms(activity).get(position);
        if (fragment.isInit) {
            if (fragment instanceof MapCallback) {
                ((MapCallback) fragment).onMapReceived(map);
            }
        }
    }

    /**
     * Left empty, so only a completed page selection triggers any work.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    final HouseRoomActivity activity;
}
