/*
 * Handles a choice from the house picker dialog. It shows the chosen house name, looks up its id
 * by that name and requests the property fees for that house.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.PropertyFeeActivity;

public class PropertyFeeOptionListener implements DialogInterface.OnClickListener {
    final PropertyFeeActivity activity;
    final String[] options;

    public PropertyFeeOptionListener(PropertyFeeActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the same options array the dialog was built from.
        PropertyFeeActivity.getHouseNameView(activity).setText(options[which]);
        // The id is looked up by display name, so two houses with the same name resolve to one id.
        PropertyFeeActivity.setSelectedHouseId(activity, activity.houseIdsByName.get(options[which]));
        activity.launchRequest(
                RequestFactory.queryPropertyFees(PropertyFeeActivity.getSelectedHouseId(activity)));
    }
}
