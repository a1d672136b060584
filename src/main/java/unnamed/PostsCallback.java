/*
 * Passes a delete action on a post item to the activity's confirmDelete with the same position, so
 * every deletion goes through the confirm step.
 */
package unnamed;

import com.jalnovia.skycover.activity.MyPostsActivity;

public class PostsCallback implements TopsItemListener 
{
	final MyPostsActivity activity;

	public PostsCallback(final MyPostsActivity activity) 
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onDelete(int position) 
	{
		MyPostsActivity.confirmDelete(activity, position);
	}
}
