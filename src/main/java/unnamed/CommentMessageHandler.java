/*
 * Opens the comment dialog when the comment screen posts message 65363 with a CommentItem stored
 * under "Details". The dialog is created once, stored on the activity and given a
 * CommentSubmitForwarder as its submit listener. Before each show it is refilled with the
 * logged-in user's name and avatar and with the target person's name and id.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.IntegralAuctionCommentActivity;
import com.jalnovia.skycover.utils.view.SubmitCommentDialog;

public class CommentMessageHandler extends Handler {

	final IntegralAuctionCommentActivity activity;

	public CommentMessageHandler(IntegralAuctionCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any other what value is ignored after the base call.
		switch (msg.what) {
			case 65363:
				CommentItem item = msg.getData().getParcelable("Details");
				// Because creation is lazy, later messages reuse the same dialog and listener and
				// only refresh its info.
				if (IntegralAuctionCommentActivity.getCommentDialog(activity) == null) {
					IntegralAuctionCommentActivity.setCommentDialog(activity, new SubmitCommentDialog(activity));
					IntegralAuctionCommentActivity.getCommentDialog(activity).setDialogSubmitListener(new CommentSubmitForwarder(this));
				}

				Bundle data = new Bundle();
				data.putString("userName", IntegralAuctionCommentActivity.getLoginData(activity).username);
				data.putString("toObject", item.getUserName());
				data.putString("imgUrl", IntegralAuctionCommentActivity.getLoginData(activity).newHeadimg);
				data.putString("reviewPersonId", item.getUserId());
				IntegralAuctionCommentActivity.getCommentDialog(activity).setDialogInfo(data);

				IntegralAuctionCommentActivity.getCommentDialog(activity).show();
				break;
		}
	}
}
