/*
 * Forwards every radio change in the order detail screen to the activity's selected-radio update;
 * the group and checked id are not passed on.
 */
package unnamed;

import android.widget.RadioGroup;

import com.jalnovia.skycover.activity.MyGoodsOrderDetailActivity;

public class GoodsOrderCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final MyGoodsOrderDetailActivity activity;

	public GoodsOrderCheckedListener(MyGoodsOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		MyGoodsOrderDetailActivity.callUpdateSelectedRadio(activity);

	}

}
