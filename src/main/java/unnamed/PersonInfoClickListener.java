/*
 * Any tap on the attached view opens the activity's image picker for choosing an avatar.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.PersonInfoActivity;

public class PersonInfoClickListener implements View.OnClickListener {
    final PersonInfoActivity activity;

    public PersonInfoClickListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PersonInfoActivity.configurePicker(activity);
    }
}
