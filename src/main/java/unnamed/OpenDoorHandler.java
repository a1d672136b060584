/*
 * Reloads the door key list on every message. After the default dispatch, it builds a key list
 * request from the stored user id and the chosen community id, then launches it on the activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalnovia.skycover.activity.OpenDoorActivity;
import com.foxykeep.datadroid.requestmanager.Request;

public class OpenDoorHandler extends Handler 
{
	final OpenDoorActivity activity;

	public OpenDoorHandler(final OpenDoorActivity activity) 
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void dispatchMessage(Message msg) 
	{
		// The default dispatch runs first, so any callback or handleMessage work finishes before
		// the request goes out.
		super.dispatchMessage(msg);
	
		Request request = RequestFactory
				.createKeyListRequest(AppUtils
						.getUserId(OpenDoorActivity
								.getActivityContext(activity)), AppUtils
						.getChoseCommunityId(OpenDoorActivity
								.getActivityContext(activity)));
		activity.launchRequest(request);
	}
}
