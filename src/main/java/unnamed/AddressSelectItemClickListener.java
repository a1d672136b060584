/*
 * Returns the tapped address to the caller. It records the tapped index as the selected one, puts
 * the Address at that position under AddressData inside the Data extra, sets RESULT_OK and
 * finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.OrderAddressSelectActivity;

public class AddressSelectItemClickListener implements AdapterView.OnItemClickListener 
{
	final OrderAddressSelectActivity activity;

	public AddressSelectItemClickListener(final OrderAddressSelectActivity activity) 
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int which, long id) 
	{
		OrderAddressSelectActivity.setSelectedIndex(activity, which);
	
		Intent intent = new Intent();
		Bundle data = new Bundle();
		// The cast requires the list's adapter to hold Address objects.
		data.putParcelable("AddressData", (Address)parent.getItemAtPosition(which));
		intent.putExtra("Data", data);
		// The result is set before finish so that it is attached when the activity closes.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
