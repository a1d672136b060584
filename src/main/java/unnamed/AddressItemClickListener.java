package unnamed;

import android.os.Message;
import android.view.View;

import com.jalnovia.skycover.activity.OrderAddressSelectActivity$MyAdapter;

public class AddressItemClickListener implements View.OnClickListener 
{
	final OrderAddressSelectActivity$MyAdapter adapter;
	final int position;

	public AddressItemClickListener(final OrderAddressSelectActivity$MyAdapter adapter, final int position) 
	{
		super();
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) 
	{
		// obtainMessage gives a pooled Message aimed at this handler. what carries the row
		// position.
		Message m = OrderAddressSelectActivity$MyAdapter.getHandler(adapter).obtainMessage();
		m.what = position;
		OrderAddressSelectActivity$MyAdapter.getHandler(adapter).sendMessage(m);
	}
}
