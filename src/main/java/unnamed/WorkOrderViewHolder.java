package unnamed;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Caches the child views of one work order row. It is stored as that row's tag.
 */
public class WorkOrderViewHolder {
	public TextView satisfaction;
	public ImageView image;
	public TextView repairDate;
	public TextView repairType;
	public RatingBar ratingBar;

	WorkOrderViewHolder() {
	}
}
