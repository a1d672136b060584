/*
 * Dialog button handler for the posts screen. It keeps the activity but takes no action of its
 * own.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.MyPostsActivity;

public class PostDeleteCancelListener implements DialogInterface.OnClickListener 
{
	final MyPostsActivity activity;

	public PostDeleteCancelListener(final MyPostsActivity activity) 
	{
		super();
		this.activity = activity;
	}

	/**
	 * Does nothing. The dialog button still closes the dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
	}
}
