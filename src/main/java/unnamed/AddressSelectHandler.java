/*
 * Opens the address editor for the row named in each message. It takes the subData of the
 * AddressItem at index msg.what in the select activity's list, bundles it under AddressData inside
 * the Data extra, and starts NewOrderAddressActivity with type 2.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.NewOrderAddressActivity;
import com.jalnovia.skycover.activity.OrderAddressSelectActivity;

public class AddressSelectHandler extends Handler 
{
	final OrderAddressSelectActivity activity;

	public AddressSelectHandler(final OrderAddressSelectActivity activity) 
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void dispatchMessage(Message msg) 
	{
		int position = msg.what;
	
		Intent intent = new Intent();
		Bundle data = new Bundle();
		
		// msg.what must be a valid index into the address list, or the lookup fails before any
		// activity starts.
		data.putParcelable("AddressData", ((AddressItem) OrderAddressSelectActivity.getAddressList(activity).get(msg.what)).subData);
		intent.putExtra("Data", data);
		intent.putExtra("type", 2);
		intent.setClass(activity, NewOrderAddressActivity.class);
	
		activity.startActivity(intent);
	}
}
