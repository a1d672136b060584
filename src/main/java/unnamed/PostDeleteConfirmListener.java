/*
 * Deletes one post once the user confirms in the dialog. It reads the user id and the circle id of
 * the post at the stored position, marks the activity as committing form data, and launches a
 * delete request, then logs the circle id.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.jalnovia.skycover.activity.MyPostsActivity;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.List;

public class PostDeleteConfirmListener implements DialogInterface.OnClickListener 
{
	final MyPostsActivity activity;
	final int position;

	public PostDeleteConfirmListener(final MyPostsActivity activity, final int position) 
	{
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		final String userId = AppUtils.getUserIdOrEmpty(activity);
		
		final String circleId = ((CircleItem) MyPostsActivity.getPostList(activity)
				.get(position))
				.getCircleId();
	
		// The request takes a list of ids, so the single id is wrapped; for example, confirming
		// the post at index 2 sends a list holding only that post's circleId.
		List<String> circleIdList = new ArrayList<String>();
		circleIdList.add(circleId);
	
		// The status is set before the launch, so it is already in place when a response arrives.
		MyPostsActivity.setLoadStatus(activity, LoadingType.COMMIT_FORM_DATA);
	
		Request request = RequestFactory.createDeletePostRequest(
				userId, circleIdList);
	
		activity.launchRequest(request); //发出删除帖子请求
		Log.i(MyPostsActivity.getPageTag(activity), "请求删除circleId为:" + circleId + "的帖子");
	}
}
