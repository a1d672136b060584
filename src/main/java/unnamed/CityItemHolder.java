/*
 * A view holder that keeps a city row's name and code TextViews together with the ListAdapter that
 * owns it.
 */
package unnamed;

import android.widget.TextView;

import com.jalnovia.skycover.activity.ListAdapter;

public class CityItemHolder {
    public TextView nameView;
    public TextView codeView;

    final ListAdapter adapter;

    private CityItemHolder(ListAdapter adapter) {
        this.adapter = adapter;
    }

    public CityItemHolder(ListAdapter adapter, CloseClickListener closeClickListener) {
        this(adapter);
    }

}
