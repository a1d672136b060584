/*
 * Holds the icon and text views of one row in the address select list; the public view fields
 * start null and are filled by the code that builds the row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.activity.OrderAddressSelectActivity;

public final class AddressViewHolder 
{
	final OrderAddressSelectActivity activity;
	
	public ImageView iconView;
	public TextView nameView;
	public TextView contentView;
	public TextView statusView;
	public TextView timeView;
	public TextView amountView;

	public AddressViewHolder(final OrderAddressSelectActivity activity) 
	{
		super();
		this.activity = activity;
	}
}
