/*
 * A click listener that finishes QueryCitiesActivity and closes the screen it is attached to.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.QueryCitiesActivity;

public class CloseClickListener implements View.OnClickListener {

    final QueryCitiesActivity activity;

    public CloseClickListener(QueryCitiesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
