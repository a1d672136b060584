package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.jalnovia.skycover.activity.GoodBasicInfoActivity;

public class GoodBasicTouchListener implements OnTouchListener {
	final GoodBasicInfoActivity activity;

	public GoodBasicTouchListener(final GoodBasicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A drag pauses auto play and any later action but ACTION_DOWN turns it on again; a press
		// leaves the state unchanged.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			GoodBasicInfoActivity.setAutoPlay(activity, false);
			break;
		default:// 开始自动播放
			// 状态为播放
			GoodBasicInfoActivity.setAutoPlay(activity, true);
			break;
		}
		// Returning false keeps the touch available to the view below.
		return false;
	}

}
