/*
 * Handles swipe and tap events on post rows. A front tap loads that post's detail, opening a row
 * records it as the delete target, closing a row clears it, and a back tap closes open rows. Row
 * positions are one above the post list index, so each lookup subtracts one.
 */
package unnamed;

import android.util.Log;

import com.jalnovia.skycover.activity.MyPostsActivity;

public class PostsSwipeListener extends SwipeItemEventListener 
{
	final MyPostsActivity activity;

	public PostsSwipeListener(final MyPostsActivity activity) 
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClickBackView(int position) 
	{
		Log.d(MyPostsActivity.getLogTag(activity), "onClickBackView:" + position); // 点击后面的按钮的点击事件
		MyPostsActivity.getPostListView(activity).closeOpenedItems();
	}
	
	@Override
	public void onClickFrontView(int position) 
	{
		// The type info is copied onto the activity first; typeId and background color change only
		// when that info is non-null, so otherwise the earlier values stay.
		MyPostsActivity.setLoadStatus(activity, LoadingType.LOADING_DATA);
	
		// For example, tapping row 1 reads the post at index 0 for both its type info and its
		// circle id.
		MyPostsActivity.setPostInfo(activity, ((CircleItem) MyPostsActivity.getPostList(activity).get(position - 1)).getTypeInfo());
	
		if(MyPostsActivity.getPostInfo(activity) != null)
		{
			MyPostsActivity.setTypeId(activity, MyPostsActivity.getPostInfo(activity).getTypeId());
			MyPostsActivity.setBackgroundColor(activity, MyPostsActivity.getPostInfo(activity).getBackgroundColor());
		}
	
		activity.launchRequest(RequestFactory.createCircleDetailRequest(
				MyPostsActivity.getUserId(activity),
				MyPostsActivity.getUserToken(activity),
				((CircleItem) MyPostsActivity.getPostList(activity).get(position - 1)).getCircleId()));
	}

	@Override
	public void onClosed(int position, boolean fromRight) 
	{
		// -100 is below every list index, so once a row closes, nothing stays marked for deletion.
		MyPostsActivity.setDeletePosition(activity, -100);
		Log.d(MyPostsActivity.getRequestTag(activity), "onClosed:" + position + "," + fromRight); //关闭后面的操作事件
	}
	
	@Override
	public void onOpened(int position, boolean toRight) 
	{
		Log.d(MyPostsActivity.getScreenTag(activity), "onOpened:" + position + "," + toRight); //打开后面的操作事件
		// The adjusted index is stored, so a later delete acts on the post under the opened row.
		MyPostsActivity.setDeletePosition(activity, position - 1);
	}
}
