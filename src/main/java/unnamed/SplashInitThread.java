package unnamed;

import com.jalnovia.skycover.activity.SplashActivity;

public class SplashInitThread extends Thread {
	final SplashActivity activity;
	
	public SplashInitThread(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs off the main thread, so triggerCacheSplashImage must not touch views.
		SplashActivity.triggerCacheSplashImage(activity);
	}
}
