/*
 * Turns a click on an address row into a message for the adapter's handler, so the handler, not
 * the view, decides what the click does.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.jalnovia.skycover.activity.OrderAddressAdapter;

public class AddressItemClickListener implements View.OnClickListener 
{
	final OrderAddressAdapter adapter;
	final int position;

	public AddressItemClickListener(final OrderAddressAdapter adapter, final int position) 
	{
		super();
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) 
	{
		Message m = OrderAddressAdapter.getHandler(adapter).obtainMessage();
		// The row position travels in what, the message's int code field.
		m.what = position;
		OrderAddressAdapter.getHandler(adapter).sendMessage(m);
	}
}
