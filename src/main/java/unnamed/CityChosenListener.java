/*
 * Takes a located-city result on the city screen. It stores the reported string as the city id and
 * as the saved location, refreshes the list adapter and stops location updates.
 */
package unnamed;

import com.jalnovia.skycover.activity.QueryCitiesActivity;

public class CityChosenListener implements LocatedCityCallback {
    @Override
    public void onResult(String s) {
        QueryCitiesActivity.setCityId(activity, s);
        AppUtils.saveLocation(activity, s);
        QueryCitiesActivity.getAdapter(activity).notifyDataSetChanged();
        QueryCitiesActivity.getApp(activity).stopLocation();
    }

    final QueryCitiesActivity activity;

    public CityChosenListener(QueryCitiesActivity activity) {
        this.activity = activity;
    }
}
