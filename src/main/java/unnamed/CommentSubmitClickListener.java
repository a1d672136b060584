/*
 * Submits an appointment comment: it reads the comment text and both rating bars, logs the two
 * ratings, and launches a RequestFactory request when the session, order and user ids are all
 * present, otherwise showing an error toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalnovia.skycover.activity.IMAppointmentCommentActivity;

public class CommentSubmitClickListener implements View.OnClickListener {
    public CommentSubmitClickListener(IMAppointmentCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String com = IMAppointmentCommentActivity.getCommentEdit(activity).getText().toString();
        // The two ratings are joined by "X", so 4.0 and 3.5 log as "4.0X3.5".
        AppLog.logDebug("IM>>>>", IMAppointmentCommentActivity.getServiceRatingBar(activity).getRating() + "X" + IMAppointmentCommentActivity.getAttitudeRatingBar(activity).getRating());
        // The staff id is passed on without a null check, so only these three ids decide whether
        // the request is sent.
        if (IMAppointmentCommentActivity.getSessionId(activity) != null && IMAppointmentCommentActivity.getOrderId(activity) != null && IMAppointmentCommentActivity.getUserId(activity) != null) {
            activity.launchRequest(RequestFactory.createRequest("2", IMAppointmentCommentActivity.getOrderId(activity),
                    IMAppointmentCommentActivity.getUserId(activity), IMAppointmentCommentActivity.getStaffId(activity), "1", com == null ? "" : com, IMAppointmentCommentActivity.getSessionId(activity),
                    IMAppointmentCommentActivity.getServiceRatingBar(activity).getRating() + "",
                    IMAppointmentCommentActivity.getAttitudeRatingBar(activity).getRating() + ""));
        } else {
            Toast.makeText(activity, "数据错误!", Toast.LENGTH_SHORT).show();
        }
    }

    final IMAppointmentCommentActivity activity;
}
