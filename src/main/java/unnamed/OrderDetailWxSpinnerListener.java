/*
 * On any spinner selection, looks up the footer image view in the activity's layout, stores it on
 * the activity and makes it visible. The chosen position makes no difference, and clearing the
 * selection does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.OrderDetailWxActivity;

public class OrderDetailWxSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final OrderDetailWxActivity activity;

	public OrderDetailWxSpinnerListener(final OrderDetailWxActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id)
	{
		OrderDetailWxActivity
				.setActivityImage(
						activity,
						(ImageView) activity
								.findViewById(R.id.fragment_home_imageview_footer));
		OrderDetailWxActivity.getActivityImage(activity).setVisibility(
				View.VISIBLE);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
