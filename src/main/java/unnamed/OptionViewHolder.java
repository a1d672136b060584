/*
 * Holds a list row's text and check icon views so getView avoids repeated view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

//选项列表项View Holder
class OptionViewHolder {
	TextView textView;
	ImageView checkIcon;
	final OptionListAdapter adapter;

	OptionViewHolder(OptionListAdapter adapter) {
		this.adapter = adapter;
	}
}
