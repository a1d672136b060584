/*
 * Sends a comment from the submit dialog for the current exchange activity, using the user id or
 * its empty fallback, and shows the loading indicator.
 */
package unnamed;

import com.jalnovia.skycover.activity.ExchangesDetailsActivity;
import com.jalnovia.skycover.utils.view.SubmitCommentDialog.DialogSubmitListener;

public class ExchangeCommentSubmitListener implements DialogSubmitListener {
	final ExchangesDetailsActivity activity;

	public ExchangeCommentSubmitListener(final ExchangesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void submit(String content, String replyType) {
		// A null comment text is sent as an empty string.
		activity.launchRequest(RequestFactory.submitComment(
				ExchangesDetailsActivity.getActivityId(activity),
				AppUtils.getUserIdOrEmpty(activity), "0", content == null ? "" : content,
				replyType));
		activity.onLoadingIndicatorShow(LoadingType.INIT_DATA);
	}

}
