/*
 * Image callback that keeps the adapter and the view holder it was built with. When a drawable
 * arrives, it writes it into that holder's icon view.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.jalnovia.skycover.activity.GridViewAdapter;

/**
 * Sets a loaded icon as the background of the grid cell that was captured when the load was
 * requested.
 */
public class GridIconLoadCallback implements ImageCallback {
    final GridViewAdapter adapter;
    final GridViewHolder holder;

    public GridIconLoadCallback(final GridViewAdapter adapter, final GridViewHolder holder) {
	this.adapter = adapter;
	this.holder = holder;
    }

    @Override
    public void onImageLoaded(final Drawable imageDrawable, final String imageUrl) {
	// A null result leaves the cell's previous background in place.
	if (imageDrawable != null) {
	    // The drawable is set as the background, not the image content, so it is stretched to the
	    // view's bounds.
	    this.holder.icon.setBackgroundDrawable(imageDrawable);
	}
    }
}
