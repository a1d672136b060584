/*
 * Click handler whose only action is to call the feedback activity's static triggerSubmit with
 * that activity.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnovia.skycover.activity.FeedBackActivity;

public class FeedBackClickListener implements OnClickListener {
	final FeedBackActivity activity;

	public FeedBackClickListener(final FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 启动提交流程
		FeedBackActivity.triggerSubmit(activity);
	}

}
