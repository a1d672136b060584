/*
 * Opens the community search screen on click, passing the device's located city name and the city
 * id looked up for that name, so the user can choose a community in that city.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalnovia.skycover.activity.QueryCommunitiesByNameOrByCoordinateActivity;

/**
 * 选择小区点击监听事件
 *
 */
class CommunityQueryClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    CommunityQueryClickListener(HomeFragment _fragment) {
        this.fragment = _fragment;
    }

    @Override
    public void onClick(View v) {
        // The city name is fetched first because the city id below is looked up from it.
        String cityName = AppUtils.getLocation(fragment.getActivity());
        String cityId = AppUtils.getCityIdByName(fragment.getActivity(), cityName);
        Intent intent = new Intent(fragment.getActivity(), QueryCommunitiesByNameOrByCoordinateActivity.class);
        intent.putExtra("city_id", cityId);
        intent.putExtra("city_name", cityName);
        fragment.getActivity().startActivity(intent);
    }

}
