/*
 * Holds the label text and icon image of a compact identity row, together with the
 * IdentityActivity it belongs to.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.activity.IdentityActivity;

public final class IdentityCompactViewHolder {
	final IdentityActivity activity;
	public TextView labelView;
	public ImageView iconView;
	
	public IdentityCompactViewHolder (IdentityActivity activity){
		this.activity = activity;
	}
}
