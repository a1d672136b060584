/*
 * Holds the title, subtitle, icon, detail and action views of one identity row, together with the
 * IdentityActivity it belongs to.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.activity.IdentityActivity;

public final class IdentityViewHolder {
	final IdentityActivity activity;
	public TextView titleView;
	public TextView subtitleView;
	public ImageView iconView;
	public TextView detailView;
	public TextView actionView;
	
	public IdentityViewHolder(IdentityActivity activity){
		this.activity = activity;
	}
}
