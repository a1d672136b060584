/*
 * A second view holder that keeps a city row's name and code TextViews together with the owning
 * ListAdapter.
 */
package unnamed;

import android.widget.TextView;

import com.jalnovia.skycover.activity.ListAdapter;

public class CityItemHolderAlt {
    public TextView nameView;
    public TextView codeView;

    final ListAdapter adapter;

    private CityItemHolderAlt(ListAdapter adapter) {
        this.adapter = adapter;
    }

    public CityItemHolderAlt(ListAdapter adapter, CloseClickListener closeClickListener) {
        this(adapter);
    }

}
