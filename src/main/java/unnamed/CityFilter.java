/*
 * Filters the QueryCitiesAdapter's full city list by text. performFiltering runs on the Filter's
 * worker thread and collects every city whose getPinyi() or getName() contains the lowercased
 * query. publishResults then runs on the UI thread, stores the matches as the adapter's filtered
 * list and refreshes the adapter.
 */
package unnamed;

import android.widget.Filter;

import com.jalnovia.skycover.adapter.QueryCitiesAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityFilter extends Filter {

    final QueryCitiesAdapter adapter;

    public CityFilter(QueryCitiesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void publishResults(CharSequence constraint,
                                  FilterResults results) {
        QueryCitiesAdapter.setFilteredCities(adapter, (ArrayList<City>) results.values);
        // An empty match list invalidates the adapter instead of only reporting a data change.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Example: the query "Bei" becomes "bei" and matches any city whose getPinyi() or
        // getName() contains "bei". getName() is compared to the lowercased text without
        // lowercasing the name itself.
        String cityName = constraint.toString().toLowerCase();
        FilterResults result = new FilterResults();
        List<City> filterArray = new ArrayList<City>();
        // A null or empty full list gives an empty result with count 0.
        if (QueryCitiesAdapter.getAllCities(adapter) != null) {
            if (QueryCitiesAdapter.getAllCities(adapter).size() != 0) {
                for (City city : (List<City>) QueryCitiesAdapter.getAllCities(adapter)) {
                    if (city.getPinyi().indexOf(cityName) > -1
                            || city.getPinyi().indexOf(cityName) > -1
                            || city.getName().indexOf(cityName) > -1) {
                        filterArray.add(city);
                    }
                }
            }
        }
        result.values = filterArray;
        result.count = filterArray.size();

        return result;
    }
}
