package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.WebViewActivity;

public class WebProgressHandler extends Handler {

	final WebViewActivity activity;
	
	public WebProgressHandler(WebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			// Code 200 expects obj to be an Integer. Another type throws ClassCastException, and
			// null throws on unboxing.
			int progess = (Integer) msg.obj;
			activity.progressDialog.setProgress(progess);
			break;

		default:
			break;
		}
	}

}
