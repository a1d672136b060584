package unnamed;

import android.view.View;

/**
 * PhotoGridViewHolder calls these with the item's position in photoList.
 */
public interface ItemClickListener {
	void onItemClick(View v, int position);

	void onItemLongClick(View v, int position);
}
