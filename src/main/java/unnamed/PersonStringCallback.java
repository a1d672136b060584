/*
 * Keeps the string returned for an uploaded avatar as the activity's picture URL.
 */
package unnamed;

import com.jalnovia.skycover.activity.PersonInfoActivity;

public class PersonStringCallback implements StringCallback {
    final PersonInfoActivity activity;

    public PersonStringCallback(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onString(String s) {
        PersonInfoActivity.setUploadedPicUrl(activity, s);
    }
}
