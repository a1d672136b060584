/*
 * Opens the community search screen for a tapped city. Row 0 is the located-city row: it uses the
 * saved location, or starts locating when none is saved. Other rows read name and id from the City
 * at that position. Both paths pass type and typexq and, unless type is 1, save a city name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.QueryCitiesActivity;
import com.jalnovia.skycover.activity.QueryCommunitiesByNameOrByCoordinateActivity;

public class CityItemClickListener implements AdapterView.OnItemClickListener {

    public CityItemClickListener(QueryCitiesActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        Intent intent = new Intent();
        intent.setClass(activity, QueryCommunitiesByNameOrByCoordinateActivity.class);
        if (position == 0) {
            String location = AppUtils.getLocation(activity);
            // When the saved location equals "default", the code starts location and opens no
            // screen.
            if ("default".equals(location)) {
                QueryCitiesActivity.getApp(activity).startLocation();
            } else {
                intent.putExtra("city_id", QueryCitiesActivity.findCityId(activity, location));
                intent.putExtra("city_name", location);
                intent.putExtra("type", QueryCitiesActivity.getType(activity));
                intent.putExtra("typexq", QueryCitiesActivity.getTypeXq(activity));
                activity.startActivity(intent);
                // On this path the saved value is the activity's current city id, not the row's
                // name.
                if (QueryCitiesActivity.getType(activity) != 1)
                    AppUtils.saveCitiesName(activity, QueryCitiesActivity.getCityId(activity));
            }

        } else {
            intent.putExtra("city_name", ((City) QueryCitiesActivity.getListView(activity).getItemAtPosition(position)).name);
            intent.putExtra("city_id", ((City) QueryCitiesActivity.getListView(activity).getItemAtPosition(position)).id);
            intent.putExtra("type", QueryCitiesActivity.getType(activity));
            intent.putExtra("typexq", QueryCitiesActivity.getTypeXq(activity));
            activity.startActivity(intent);
            // Here the saved value is the tapped City's name, read through the AdapterView.
            if (QueryCitiesActivity.getType(activity) != 1)
                AppUtils.saveCitiesName(activity,
                        ((City) arg0.getItemAtPosition(position))
                                .getName());
        }

    }

    final QueryCitiesActivity activity;
}
