/*
 * Background loop that posts message 1 to the activity's handler about once a second while the
 * activity's active flag is true; clearing the flag ends the thread within about a second.
 */
package unnamed;

import com.jalnovia.skycover.activity.LifeServiceHTMLActivity;

public class PeriodicRefreshThread extends Thread {
    final LifeServiceHTMLActivity activity;
    public PeriodicRefreshThread(final LifeServiceHTMLActivity activity) {
	super();
	this.activity = activity;
    }
    
    @Override
    public void run() {
	while (this.activity.active) {
	    this.activity.handler.sendEmptyMessage(1);
	    try {
		Thread.sleep(1000);
	    } catch (InterruptedException e) {
		e.printStackTrace();
	    }
	}
    }
}
