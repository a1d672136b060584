/*
 * Stores the string returned for the current photo slot as that slot's upload path, replacing any
 * earlier one, and then switches the slot so the next photo goes to the other one.
 */
package unnamed;

import com.jalnovia.skycover.activity.OrderDetailNewActivity;

public class OrderDetailTextCallback implements StringCallback 
{
	final OrderDetailNewActivity activity;

	public OrderDetailTextCallback(final OrderDetailNewActivity activity) 
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onString(String value) 
	{
		// This runs before the switch, so the path lands under the slot the photo was taken for;
		// for example, slot 0 stores the path and the slot then becomes 1.
		if (OrderDetailNewActivity.getUploadPaths(activity).containsKey(OrderDetailNewActivity.getPhotoSource(activity)))
		{
			OrderDetailNewActivity.getUploadPaths(activity).remove(Integer.valueOf(OrderDetailNewActivity.getPhotoSource(activity)));
		}

		OrderDetailNewActivity.getUploadPaths(activity).put(OrderDetailNewActivity.getPhotoSource(activity), value);

		// Toggle between the two photo slots
		OrderDetailNewActivity.setPhotoSource(activity, (OrderDetailNewActivity.getPhotoSource(activity)
		== 0) ? 1 : 0);
	}

}
