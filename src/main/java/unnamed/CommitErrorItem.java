/*
 * Row model for a reportable error. It holds display text resolved from a string resource at
 * construction, a value to submit, and a checked flag that starts false.
 */
package unnamed;

import com.jalnovia.skycover.activity.ConvenienceCommitError;

public class CommitErrorItem {

    String text;
    public String value;
    public boolean checked;
    final ConvenienceCommitError activity;

    public CommitErrorItem(ConvenienceCommitError activity,int resStringId, String value) {
        this.activity = activity;
        this.text = activity.getString(resStringId);
        this.value = value;
    }

}
