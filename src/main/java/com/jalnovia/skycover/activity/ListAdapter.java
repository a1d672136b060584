/*
 * Builds the rows of the city picker list, and at construction fills the owning activity's
 * indexMap and sections with the first position of each section letter. Row 0 is a header that
 * shows the activity's cityId under a location label. Every later row shows a city name, plus a
 * section title that is visible only when its letter differs from the previous row's letter.
 * Letters come from the activity's getSectionLetter, so each letter forms one block only if the
 * list arrives grouped by that key.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import java.util.HashMap;
import java.util.List;

import unnamed.City;
import unnamed.CityItemHolder;
import unnamed.CityItemHolderAlt;

public class ListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<City> cities;

    /**
     * Activity whose index fields this adapter rewrites and whose headerHolder it replaces each
     * time the header row is bound.
     */
    final QueryCitiesActivity activity;
    /**
     * Three view types, matching the values 0, 1 and 2 that getItemViewType returns.
     */
    final int viewTypeCount = 3;

    public ListAdapter(QueryCitiesActivity activity, Context context, List cities) {
        this.activity = activity;

        inflater = LayoutInflater.from(context);

        this.cities = cities;

        // Both index structures are replaced outright, so every new adapter rebuilds them.
        // Sections is sized to the list so a letter can be stored at the exact position where its
        // block starts; every other slot stays null.
        activity.indexMap = new HashMap<String, Integer>();
        activity.sections = new String[cities.size()];

        for (int i = 0; i < cities.size(); i++) {
            String currentStr = activity.getSectionLetter(((City) cities.get(i)).getPinyi());
            // Position 0 is compared with a single space, which getSectionLetter never returns, so
            // the first item always opens a section.
            String previewStr = (i - 1) >= 0 ? activity.getSectionLetter(((City) cities.get(i - 1)).getPinyi()) : " ";
            // Example: letters &, #, #, B record entries at positions 0, 1 and 3, and the second #
            // is skipped. If a letter reappears later in an ungrouped list, put overwrites its
            // index with the later position.
            if (!previewStr.equals(currentStr)) {
                String name = activity.getSectionLetter(((City) cities.get(i)).getPinyi());
                QueryCitiesActivity.getIndexMap(activity).put(name, i);
                QueryCitiesActivity.getSections(activity)[i] = name;
            }
        }
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, position 1 gets a type of its own even though getView builds
        // it like any other city row, and every other position shares type 0.
        if (position == 0) {
            return 2;
        }
        if (position == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityItemHolder holder;
        CityItemHolderAlt holderAlt;

        // The header row uses its own layout, and its holder is stored on the activity.
        if (position == 0) {
            if (convertView == null) {
                activity.headerHolder = new CityItemHolder(this, null);
                convertView = inflater.inflate(R.layout.citylist_item, null);
                activity.headerHolder.nameView = (TextView) convertView
                        .findViewById(2131428943);
                activity.headerHolder.codeView = (TextView) convertView
                        .findViewById(2131428944);
                convertView.setTag(activity.headerHolder);
            } else {
                holder = (CityItemHolder) convertView.getTag();
                activity.headerHolder = holder;
            }
            // The cityId is read each time the header is bound, so a changed cityId appears only
            // after the row is bound again.
            activity.headerHolder.codeView.setText(QueryCitiesActivity.getCityId(activity));
            activity.headerHolder.nameView.setVisibility(View.VISIBLE);
            activity.headerHolder.nameView.setText("GPS定位");
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.citylist_item_1, null);
                holderAlt = new CityItemHolderAlt(this, null);
                holderAlt.nameView = (TextView) convertView.findViewById(2131428002);
                holderAlt.codeView = (TextView) convertView.findViewById(2131428915);
                convertView.setTag(holderAlt);
            } else {
                // Expects a recycled view tagged with a CityItemHolderAlt; the separate view types
                // keep header views, which carry a CityItemHolder, out of this branch.
                holderAlt = (CityItemHolderAlt) convertView.getTag();
            }
            holderAlt.codeView.setText(((City) cities.get(position)).getName());
            // Uses the same previous-letter test as the constructor, so titles appear at the
            // positions recorded in sections from position 1 on.
            String currentStr = activity.getSectionLetter(((City) cities.get(position)).getPinyi());
            String previewStr = (position - 1) >= 0 ? activity.getSectionLetter(((City) cities.get(position - 1)).getPinyi())
                    : " ";
            if (!previewStr.equals(currentStr)) {
                holderAlt.nameView.setVisibility(View.VISIBLE);
                String nameString;
                // "#" comes from a null, blank or non-Latin pinyin, as with the hot-city entries
                // that have empty pinyin. It gets a fixed hot-cities title in grey, and real
                // letters use the blue color.
                if (currentStr.equals("#"))
                    nameString = "热门城市";
                else
                    nameString = currentStr;
                holderAlt.nameView.setText(nameString);
                if (holderAlt.nameView.getText().toString().equals("热门城市")) {
                    holderAlt.nameView.setTextColor(Color.parseColor("#b0b0b0"));
                } else {
                    holderAlt.nameView.setTextColor(Color.parseColor("#50b4d6"));
                }
            } else {
                // Hiding the title matters because a recycled view may still show the title from
                // an earlier position.
                holderAlt.nameView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
