/*
 * Sends comment dialog input for the auction detail screen. It builds a comment request from that
 * screen's activity id, the current user id, the fixed value "1", the content and the reviewed
 * person, launches it, then shows the initial loading indicator.
 */
package unnamed;

import com.jalnovia.skycover.activity.IntegralAuctionDetailActivity;
import com.jalnovia.skycover.utils.view.SubmitCommentDialog;

public class DetailCommentSubmitListener implements SubmitCommentDialog.DialogSubmitListener {

	final IntegralAuctionDetailActivity activity;

	public DetailCommentSubmitListener(IntegralAuctionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void submit(String content, String reviewPerson) {
		activity.launchRequest(RequestFactory.commentRequest(IntegralAuctionDetailActivity.getActivityId(activity), AppUtils.getUserId(activity), "1", content, reviewPerson));
		activity.onLoadingIndicatorShow(LoadingType.INIT_DATA);
	}
}
