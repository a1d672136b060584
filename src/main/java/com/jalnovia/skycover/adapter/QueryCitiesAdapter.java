/*
 * Shows a list of cities that can be narrowed by typed text, through the Filterable interface.
 * Rows and counts are read from filteredCities only. getFilter returns a CityFilter bound to this
 * adapter, and the static accessors expose allCities and allow filteredCities to be replaced from
 * outside the class.
 */
package com.jalnovia.skycover.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.List;

import unnamed.City;
import unnamed.CityFilter;

@SuppressLint("DefaultLocale")
public class QueryCitiesAdapter extends android.widget.BaseAdapter implements Filterable{
    /**
     * Full list that filtering draws from.
     */
    private List<City> allCities;
    /**
     * The list currently on screen; getCount and getView read only this one.
     */
    private List<City> filteredCities;
    private LayoutInflater inflater;

    /**
     * Static helpers give outside classes such as the filter access to these private fields.
     * setFilteredCities also returns the list it stores.
     */
    public static List getAllCities(QueryCitiesAdapter adapter) {
        return adapter.allCities;
    }

    public static List setFilteredCities(QueryCitiesAdapter adapter, List cities) {
        adapter.filteredCities = cities;
        return cities;
    }

    @Override
    public int getCount() {
        return filteredCities.size();
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    public City getCity(int position) {
        return filteredCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflater is created once, from the parent's context, on the first row built.
            if (inflater == null)
                inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.list_item_city, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.item_city_name);
        text.setText(filteredCities.get(position).getName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // A new filter object is created on each call, each bound to this adapter.
        return new CityFilter(this);
    }
}
