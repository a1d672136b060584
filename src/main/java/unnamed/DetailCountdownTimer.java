/*
 * Drives the countdown text on the auction detail screen and moves the auction on when time runs
 * out. Each tick formats the remaining milliseconds, with a flag that follows whether the auction
 * is running. On finish, the activity's running and ended flags pick one of three paths: close a
 * running auction, request the start of one not yet begun, or just show zero for one already over.
 */
package unnamed;

import android.os.CountDownTimer;

import com.jalnovia.skycover.activity.IntegralAuctionDetailActivity;

public class DetailCountdownTimer extends CountDownTimer {
	final IntegralAuctionDetailActivity activity;

	public DetailCountdownTimer(IntegralAuctionDetailActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// For example, 90000 ms left is formatted with true while the auction runs and with false
		// before it starts.
		if (IntegralAuctionDetailActivity.isAuctionRunning(activity)) {
			IntegralAuctionDetailActivity.getIntegralView(activity).setText(DateTimeUtils.getCountdownText(millisUntilFinished, true));
		} else {
			IntegralAuctionDetailActivity.getIntegralView(activity).setText(DateTimeUtils.getCountdownText(millisUntilFinished, false));
		}
	}

	@Override
	public void onFinish() {
		// Running and not ended: set ended, clear running, show zero, stop this countdown and
		// refresh the buttons so the screen shows the close.
		if (!IntegralAuctionDetailActivity.isAuctionEnded(activity) && IntegralAuctionDetailActivity.isAuctionRunning(activity)) {
			AppLog.logVerbose(activity.TAG, "\u6d3b\u52a8\u7ed3\u675f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
			IntegralAuctionDetailActivity.setAuctionEnded(activity, true);
			IntegralAuctionDetailActivity.setAuctionRunning(activity, false);
			IntegralAuctionDetailActivity.getIntegralView(activity).setText(DateTimeUtils.getCountdownText(0L, false));
			IntegralAuctionDetailActivity.stopCountDown(activity);
			IntegralAuctionDetailActivity.refreshButtonState(activity);
		} else if (!IntegralAuctionDetailActivity.isAuctionRunning(activity) && !IntegralAuctionDetailActivity.isAuctionEnded(activity)) {
			AppLog.logVerbose(activity.TAG, "\u6d3b\u52a8\u5f00\u59cb\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
			activity.launchRequest(RequestFactory.auctionStartRequest(IntegralAuctionDetailActivity.getActivityId(activity), IntegralAuctionDetailActivity.getGiftId(activity)));
		} else {
			AppLog.logVerbose(activity.TAG, "\u6d3b\u52a8\u65e9\u5df2\u7ed3\u675f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
			IntegralAuctionDetailActivity.getIntegralView(activity).setText(DateTimeUtils.getCountdownText(0L, false));
		}
	}
}
