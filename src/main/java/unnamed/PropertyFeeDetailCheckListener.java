/*
 * Any change in the payment method radio group makes the activity recompute the selected payment
 * method. The checked id is not passed on, so the activity reads the current choice itself.
 */
package unnamed;

import android.widget.RadioGroup;

import com.jalnovia.skycover.activity.PropertyFeeDetailActivity;

public class PropertyFeeDetailCheckListener implements RadioGroup.OnCheckedChangeListener {
    final PropertyFeeDetailActivity activity;

    public PropertyFeeDetailCheckListener(PropertyFeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        PropertyFeeDetailActivity.refreshSelectedPayMethod(activity);
    }
}
