/*
 * Refreshes the message list in the background. It empties the activity's messages, repopulates
 * them, waits five seconds, and then sends empty message 0 to the activity's handler.
 */
package unnamed;

import com.jalnovia.skycover.activity.MyMessageListActivity;

public class MessageRefreshThread extends Thread 
{
	final MyMessageListActivity activity;

	public MessageRefreshThread(final MyMessageListActivity activity) 
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run() 
	{
		this.activity.messages.clear();
		MyMessageListActivity.populateMessages(activity);
		
		try 
		{
			// The handler is signalled even if this sleep is interrupted, because the exception is
			// only printed.
			Thread.sleep(5 * 1000);
		} 
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		
		MyMessageListActivity.getHandler(activity).sendEmptyMessage(0);
	}
}
