/*
 * Message handler for the exchange details screen. A what of 1 reloads the comment list with a
 * loading indicator, 2 reloads the gift detail, and 65363 opens the comment dialog as a reply to
 * the comment carried in the message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.ExchangesDetailsActivity;

public class ExchangeDetailsHandler extends Handler {
	final ExchangesDetailsActivity activity;

	public ExchangeDetailsHandler(final ExchangesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// The base dispatch runs first, so any callback or handleMessage on the message runs
		// before the switch below.
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 1:
			// 获取评论信息
			activity.launchRequest(RequestFactory.getCommentList(
					ExchangesDetailsActivity.getActivityId(activity), "0"));
			activity.onLoadingIndicatorShow(LoadingType.INIT_DATA);
			break;
		case 2:
			activity.launchRequest(RequestFactory.getGiftDetail(
					ExchangesDetailsActivity.getActivityId(activity), ExchangesDetailsActivity.getGiftId(activity)));// 重新加载礼品数据
			break;
		case 65363:
			// 回复
			ExchangesDetailsActivity.setReplyToGift(activity, false);
			ExchangesDetailsActivity.setReviewer(activity, msg.getData().<CommentItem> getParcelable("Details"));
			ExchangesDetailsActivity.showCommentDialog(activity);
			break;
		}
	}

}
