/*
 * Feeds the secondary rental screen's options array to a list, one row per string, and shows a
 * check icon on the row whose text equals the screen's currentValue. Rows reuse their views
 * through an OptionViewHolder kept as the view's tag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.RentalSecondaryActivity;

//列表适配器
public class OptionListAdapter extends BaseAdapter {
	final RentalSecondaryActivity activity;

	public OptionListAdapter(RentalSecondaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.options.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.options[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		OptionViewHolder holder;
		// A row is inflated only when no recycled view is passed in; its child views are looked up
		// once and kept in the tag.
		if (view == null) {
			view = activity.inflater.inflate(R.layout.rental_secondary_item,
					null);
			holder = new OptionViewHolder(this);
			holder.textView = (TextView) view.findViewById(R.id.textView);
			holder.checkIcon = (ImageView) view.findViewById(R.id.checkIcon);
			view.setTag(holder);
		} else {
			holder = (OptionViewHolder) view.getTag();
		}
		// Visibility is set in both branches because a recycled row may still show the icon from
		// its previous position.
		if (activity.options[position].equals(activity.currentValue)) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.GONE);
		}
		holder.textView.setText(activity.options[position]);
		return view;
	}
}
