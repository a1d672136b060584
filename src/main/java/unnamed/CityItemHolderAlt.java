package unnamed;

import android.widget.TextView;

import com.jalnovia.skycover.activity.QueryCitiesActivity$ListAdapter;

public class CityItemHolderAlt {
    public TextView nameView;
    public TextView codeView;

    final QueryCitiesActivity$ListAdapter adapter;

    private CityItemHolderAlt(QueryCitiesActivity$ListAdapter adapter) {
        this.adapter = adapter;
    }

    public CityItemHolderAlt(QueryCitiesActivity$ListAdapter adapter, CloseClickListener closeClickListener) {
        this(adapter);
    }

}
