/*
 * Writes the city picked in a choice dialog into the address form: the city field shows the name,
 * and the code that cityCodes maps that name to is stored on the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.NewOrderAddressActivity;

public class AddressCityChoiceListener implements DialogInterface.OnClickListener 
{
	final NewOrderAddressActivity activity;
	/**
	 * This must be the same array the dialog lists, because the dialog's which index selects the
	 * tapped name from it.
	 */
	final String[] choices;

	public AddressCityChoiceListener(final NewOrderAddressActivity activity, final String[] choices) 
	{
		super();
		this.activity = activity;
		this.choices = choices;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		NewOrderAddressActivity.getCityView(activity).setText(
				choices[which]);
	
		NewOrderAddressActivity.setCityCode(activity,
				activity.cityCodes.get(choices[which]));
	}
}
