/*
 * Focus listener for the community search box: while the field has focus the activity's clear
 * button is shown, and when focus leaves it is removed from the layout.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.QueryCommunitiesByNameOrByCoordinateActivity;

public class CommunitySearchFocusListener implements View.OnFocusChangeListener {

    final QueryCommunitiesByNameOrByCoordinateActivity activity;

    public CommunitySearchFocusListener(QueryCommunitiesByNameOrByCoordinateActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View arg0, boolean arg1) {
        // arg1 is true when the view has gained focus. GONE is used rather than INVISIBLE, so the
        // hidden button takes up no space.
        if (arg1) {
            QueryCommunitiesByNameOrByCoordinateActivity.getClearButton(activity).setVisibility(View.VISIBLE);
            return;
        } else {
            QueryCommunitiesByNameOrByCoordinateActivity.getClearButton(activity).setVisibility(View.GONE);
            return;
        }
    }
}
