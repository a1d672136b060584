package unnamed;

import android.widget.TextView;

import com.jalnovia.skycover.activity.QueryCitiesActivity$ListAdapter;

public class CityItemHolder {
    public TextView nameView;
    public TextView codeView;

    final QueryCitiesActivity$ListAdapter adapter;

    private CityItemHolder(QueryCitiesActivity$ListAdapter adapter) {
        this.adapter = adapter;
    }

    public CityItemHolder(QueryCitiesActivity$ListAdapter adapter, CloseClickListener closeClickListener) {
        this(adapter);
    }

}
