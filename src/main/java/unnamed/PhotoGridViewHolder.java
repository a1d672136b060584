/*
 * Grid cell holder that registers itself for both kinds of click on its image. It forwards each
 * click, with the current adapter position, to PhotoGridAdapter's listener. The listener is read
 * at click time, so one set later still applies.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

/**
 * The item view is the ImageView itself; both clicks go to the adapter's listener with this
 * holder's position.
 */
public class PhotoGridViewHolder extends RecyclerView.ViewHolder implements
		View.OnClickListener, View.OnLongClickListener {
	final PhotoGridAdapter adapter;
	public ImageView imageView;

	public PhotoGridViewHolder(PhotoGridAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		// The item view must itself be an ImageView, or this cast throws.
		imageView = (ImageView) itemView;
		imageView.setOnClickListener(this);
		imageView.setOnLongClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			// With a null listener, a tap does nothing.
			adapter.listener.onItemClick(v, getPosition());
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemLongClick(v, getPosition());
		}
		// The long click is consumed even without a listener, so no plain click follows it.
		return true;
	}
}
