/*
 * Fills the comment box with a fixed praise phrase when the rating is exactly five stars, whether
 * the user or code changed it; any other rating leaves the text alone.
 */
package unnamed;

import android.widget.RatingBar;

import com.jalnovia.skycover.activity.OrderDetailNewActivity;

public class OrderDetailRatingListener implements RatingBar.OnRatingBarChangeListener 
{
	final OrderDetailNewActivity activity;

	public OrderDetailRatingListener(final OrderDetailNewActivity activity) 
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) 
	{
		if (rating == 5.0f)
		{
			OrderDetailNewActivity.getCommentEdit(activity).setText("非常满意");
		}
	}
}
