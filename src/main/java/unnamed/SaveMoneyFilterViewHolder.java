/*
 * The adapter fills both views once when it inflates a cell and reuses them on each later bind of
 * that cell.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps the name and check views of one grid cell. It is stored as that cell's view tag.
 */
public class SaveMoneyFilterViewHolder {

	final SaveMoneyFilterFragment fragment;

	public SaveMoneyFilterViewHolder(SaveMoneyFilterFragment fragment) {
		this.fragment = fragment;
	}

	TextView nameView;
	ImageView checkIcon;

}
