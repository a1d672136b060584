/*
 * Rating bar listener that fills the evaluation box with a fixed "very satisfied" text when the
 * rating is exactly five, unless the complaint's state is "3".
 */
package unnamed;

import android.widget.RatingBar;

import com.jalnovia.skycover.activity.ComplaintDetailsActivity;

public class ComplaintDetailsRatingListener implements RatingBar.OnRatingBarChangeListener {
    final ComplaintDetailsActivity activity;

    public ComplaintDetailsRatingListener(ComplaintDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Lower ratings never clear or change text already in the box.
        if (rating == 5.0f && !ComplaintDetailsActivity.getComplaint(this.activity).state.equals("3")) {
            ComplaintDetailsActivity.getEvaluationEdit(this.activity).setText("非常满意");
        }
    }
}
