/*
 * Writes the district picked in a choice dialog into the address form: the region field shows the
 * name, and the code that regionCodes maps that name to is stored on the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.NewOrderAddressActivity;

public class AddressDistrictChoiceListener implements DialogInterface.OnClickListener 
{
	final NewOrderAddressActivity activity;
	final String[] choices;

	public AddressDistrictChoiceListener(final NewOrderAddressActivity activity, final String[] choices) 
	{
		super();
		this.activity = activity;
		this.choices = choices;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		NewOrderAddressActivity.getRegionView(activity).setText(choices[which]);
		// The code is looked up by the displayed name, so each name in choices needs a matching
		// key in regionCodes.
		NewOrderAddressActivity.setRegionCode(activity, activity.regionCodes.get(choices[which]));
	}
}
