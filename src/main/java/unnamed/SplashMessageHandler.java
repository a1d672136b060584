package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.SplashActivity;

public class SplashMessageHandler extends Handler {

	final SplashActivity activity;
	
	public SplashMessageHandler(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Only code 13124 is handled. Any other code reaches the switch and does nothing.
		case 13124:
			SplashActivity.triggerShowNetworkDialog(activity);
			break;
		}
		
	}

}
