/*
 * Sends comment dialog input for the comment screen. It builds a comment request from the activity
 * id, the current user id, the fixed value "1", the content and the reviewed person, launches it,
 * and then shows the initial loading indicator.
 */
package unnamed;

import com.jalnovia.skycover.activity.IntegralAuctionCommentActivity;
import com.jalnovia.skycover.utils.view.SubmitCommentDialog;

public class CommentSubmitListener implements SubmitCommentDialog.DialogSubmitListener {

	private IntegralAuctionCommentActivity activity;

	public CommentSubmitListener(IntegralAuctionCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void submit(String content, String reviewPerson) {
		activity.launchRequest(RequestFactory.commentRequest(IntegralAuctionCommentActivity.getActivityId(activity), AppUtils.getUserId(activity), "1", content, reviewPerson));
		activity.onLoadingIndicatorShow(LoadingType.INIT_DATA);
	}
}
