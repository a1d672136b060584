/*
 * Any tap asks the activity to show its managed dialog with id 0.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.PatrolInfoListActivity;

public class PatrolListAddClickListener implements View.OnClickListener {
    final PatrolInfoListActivity activity;

    public PatrolListAddClickListener(PatrolInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog(0);
    }
}
