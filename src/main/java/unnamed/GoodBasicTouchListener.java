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
		// Any action except ACTION_DOWN turns auto play on; a press leaves the state unchanged.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			GoodBasicInfoActivity.setAutoPlay(activity, true);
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
