/*
 * On submit, builds a comment request from the activity id, the current user id, the fixed value
 * "1", the text and the reviewed person, launches it, then shows the initial loading indicator.
 */
package unnamed;

import com.jalnovia.skycover.activity.IntegralAuctionCommentActivity;
import com.jalnovia.skycover.utils.view.SubmitCommentDialog;

class CommentSubmitForwarder implements SubmitCommentDialog.DialogSubmitListener {

    /**
     * The activity is reached through this handler's package-visible field.
     */
    final CommentMessageHandler handler;

    CommentSubmitForwarder(CommentMessageHandler l) {
        handler = l;
    }

    @Override
    public void submit(String content, String reviewPerson) {
		handler.activity.launchRequest(RequestFactory.commentRequest(IntegralAuctionCommentActivity.getActivityId(handler.activity), AppUtils.getUserId(handler.activity), "1", content, reviewPerson));
		handler.activity.onLoadingIndicatorShow(LoadingType.INIT_DATA);
    }
}
