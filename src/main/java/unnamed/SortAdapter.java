/*
 * List adapter for LinLiChooseSortActivity's category picker: each row shows a SortItem's title,
 * and the selected icon shows only when the item's selected flag is set, using GONE otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.activity.LinLiChooseSortActivity;
import com.jalnovia.skycover.adapter.BaseAdapter;

import java.util.List;

public class SortAdapter extends BaseAdapter<SortItem> {
    final LinLiChooseSortActivity activity;

    public SortAdapter(final LinLiChooseSortActivity activity, final Context context, final List<SortItem> items) {
	super(context, items);
	this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
	// A new row is inflated on every call instead of reusing convertView, so each row shows the
	// item's current flag after notifyDataSetChanged.
	convertView = inflateView(R.layout.item_popview);
	TextView tvTitle = (TextView) convertView.findViewById(R.id.popview_name);
	ImageView ivSelected = (ImageView) convertView.findViewById(R.id.selected_ic);
	SortItem item = getItems().get(position);
	tvTitle.setText(item.title);
	if (item.selected) {
	    ivSelected.setVisibility(View.VISIBLE);
	} else {
	    ivSelected.setVisibility(View.GONE);
	}
	return convertView;
    }

}
