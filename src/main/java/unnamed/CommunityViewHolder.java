/*
 * Holds the name and count views of one community row, plus the adapter that created it.
 */
package unnamed;

import android.widget.TextView;

import com.jalnovia.skycover.adapter.CommunitiesListViewAdapter;

public class CommunityViewHolder {
    public TextView nameView;
    public TextView countView;
    final CommunitiesListViewAdapter adapter;

    public CommunityViewHolder( CommunitiesListViewAdapter adapter) {
        this.adapter = adapter;
    }
}
