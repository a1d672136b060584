/*
 * Reacts to a house being chosen: it shows its community and name, finds its rooms in a JSON map
 * kept in shared preferences, and refills the activity's house list with them. It then refreshes
 * the list view, creating and attaching the adapter only on the first call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnovia.skycover.activity.HouceInspectActivity;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class InspectCommunitySelectListener implements SelectCallback<HouseInfo> {
    public InspectCommunitySelectListener(HouceInspectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(HouseInfo data) {
        HouceInspectActivity.getInfoView(activity).setText(data.getCommunityName() + ":" + data.getName());
        Integer key = data.getId();
        Gson gson = new Gson();
        SharedPreferences pref = activity.getSharedPreferences("hi_house_inspect_info", Context.MODE_PRIVATE);
        String ri = pref.getString("HI_house_info", "");
        // An empty stored string makes Gson return null, hence the null check next; the keys are
        // read back as Integer so that data.getId() can find them.
        Map<Integer, List<House>> indexMap = gson.fromJson(ri, new RoomIndexMapTypeToken(this).getType());
        List<House> rooms = indexMap == null ? null : indexMap.get(key);
        // The list is cleared first, so a house with no stored rooms shows an empty list.
        HouceInspectActivity.getHouses(activity).clear();
        if (rooms != null) {
            HouceInspectActivity.getHouses(activity).addAll(rooms);
        }
        if (HouceInspectActivity.getAdapter(activity) == null) {
            HouceInspectActivity.setAdapter(activity, activity.new MyAdapter(activity.getApplication()));
            HouceInspectActivity.getListView(activity).setAdapter(HouceInspectActivity.getAdapter(activity));
            HouceInspectActivity.getAdapter(activity).notifyDataSetChanged();
        } else {
            HouceInspectActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }

    final HouceInspectActivity activity;
}
