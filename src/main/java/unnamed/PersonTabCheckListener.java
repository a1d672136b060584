/*
 * Styles the three gender radio buttons like a segmented control whenever the checked button
 * changes.
 */
package unnamed;

import android.graphics.Color;
import android.widget.RadioGroup;

import com.jalnovia.skycover.activity.PersonInfoActivity;

public class PersonTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final PersonInfoActivity activity;

    public PersonTabCheckListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // For each button the background drawable and the text color depend only on whether it is
        // the checked one. The checked button gets white text (-1 is 0xFFFFFFFF) and the others
        // get #666460. An id that matches none of the three changes nothing.
        if (checkedId == PersonInfoActivity.getMaleRadio(activity).getId()) {
            // Male uses the first resource id when checked and the second in the other branches.
            // Female uses 2130838332 when checked and 2130838333 otherwise.
            PersonInfoActivity.getMaleRadio(activity).setBackgroundResource(2130838275);
            PersonInfoActivity.getFemaleRadio(activity).setBackgroundResource(2130838333);
            PersonInfoActivity.getSecretRadio(activity).setBackgroundResource(R.drawable.right_sel_btn);
            PersonInfoActivity.getMaleRadio(activity).setTextColor(-1);
            PersonInfoActivity.getFemaleRadio(activity).setTextColor(Color.parseColor("#666460"));
            PersonInfoActivity.getSecretRadio(activity).setTextColor(Color.parseColor("#666460"));
        } else if (checkedId == PersonInfoActivity.getFemaleRadio(activity).getId()) {
            PersonInfoActivity.getMaleRadio(activity).setBackgroundResource(2130838276);
            PersonInfoActivity.getFemaleRadio(activity).setBackgroundResource(2130838332);
            PersonInfoActivity.getSecretRadio(activity).setBackgroundResource(R.drawable.right_sel_btn);
            PersonInfoActivity.getMaleRadio(activity).setTextColor(Color.parseColor("#666460"));
            PersonInfoActivity.getFemaleRadio(activity).setTextColor(-1);
            PersonInfoActivity.getSecretRadio(activity).setTextColor(Color.parseColor("#666460"));
        } else if (checkedId == PersonInfoActivity.getSecretRadio(activity).getId()) {
            PersonInfoActivity.getMaleRadio(activity).setBackgroundResource(2130838276);
            PersonInfoActivity.getFemaleRadio(activity).setBackgroundResource(2130838333);
            // Secret gets right_btn only when it is checked and right_sel_btn in the other two
            // branches.
            PersonInfoActivity.getSecretRadio(activity).setBackgroundResource(R.drawable.right_btn);
            PersonInfoActivity.getMaleRadio(activity).setTextColor(Color.parseColor("#666460"));
            PersonInfoActivity.getFemaleRadio(activity).setTextColor(Color.parseColor("#666460"));
            PersonInfoActivity.getSecretRadio(activity).setTextColor(-1);
        }
    }
}
