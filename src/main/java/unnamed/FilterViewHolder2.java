package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps the name and check views of one grid cell. It is stored as that cell's view tag.
 */
public class FilterViewHolder2 {

	final SaveMoneyFilterFragment fragment;

	public FilterViewHolder2(SaveMoneyFilterFragment fragment) {
		this.fragment = fragment;
	}

	TextView nameView;
	ImageView checkIcon;

}
