/*
 * Submits the edited address form. It reads the name, street and phone text, the stored province,
 * city and region codes and the default toggle, then launches an address request with the current
 * address id and the user id.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.NewOrderAddressActivity;

public class NewAddressSubmitListener implements View.OnClickListener 
{
	final NewOrderAddressActivity activity;

	public NewAddressSubmitListener(final NewOrderAddressActivity activity) 
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) 
	{
		String isDefaultArg = null;
	
		// The toggle's selected state decides the flag: selected sends "1", anything else sends
		// "0".
		if(NewOrderAddressActivity.getDefaultToggle(activity).isSelected())
		{
			isDefaultArg = "1";
		}
		else
		{
			isDefaultArg = "0";
		}
	
		// The fixed "3" is passed as it stands; the id is read from the address the activity
		// holds, so that address must be set before the button is clicked.
		activity.launchRequest(RequestFactory.createAddressRequest(
				"3",
				NewOrderAddressActivity.getAddress(activity).id, // 唯一标识
				AppUtils.getUserId(NewOrderAddressActivity.getActivityContext(activity)),
				NewOrderAddressActivity.getNameEdit(activity).getText().toString(),
				NewOrderAddressActivity.getProvinceCode(activity),
				NewOrderAddressActivity.getCityCode(activity),
				NewOrderAddressActivity.getRegionCode(activity),
				NewOrderAddressActivity.getStreetEdit(activity).getText().toString(),
				NewOrderAddressActivity.getPhoneEdit(activity).getText().toString(),
				isDefaultArg));
	}
}
