/*
 * Handler for LifeServiceHTMLActivity: a message whose what is 1 refreshes the activity's
 * navigation buttons, and every other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.LifeServiceHTMLActivity;

public class HtmlHandler extends Handler {
    final LifeServiceHTMLActivity activity;

    public HtmlHandler(final LifeServiceHTMLActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void handleMessage(final Message msg) {
	switch (msg.what) {
	case 1:
	    LifeServiceHTMLActivity.refreshNavButtons(this.activity);
	    break;
	}
    }

}
