package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.MyPostsActivity;

public class DialogCancelListener2 implements DialogInterface.OnClickListener 
{
	final MyPostsActivity activity;

	public DialogCancelListener2(final MyPostsActivity activity) 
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
