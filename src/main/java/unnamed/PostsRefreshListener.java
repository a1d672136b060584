/*
 * Drives pull-to-refresh and load-more for the post list. Both build a post list request from the
 * activity's keyword, search text, search type, user id, token and region code, and differ only in
 * the page number.
 */
package unnamed;

import com.jalnovia.skycover.activity.MyPostsActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView.IXListViewListener;
import com.foxykeep.datadroid.requestmanager.Request;

public class PostsRefreshListener implements IXListViewListener
{
	final MyPostsActivity activity;

	public PostsRefreshListener(final MyPostsActivity activity) 
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onRefresh()
	{
		// The shown refresh time is stamped with the current formatted date and time before
		// reloading.
		MyPostsActivity.getPostListView(activity).setRefreshTime(
				DateTimeUtils.formatNow(DateTimeUtils.dateTimeFormat));
	
		// Refresh always asks for page 1, so the list starts over.
		activity.launchRequest(RequestFactory.createPostListRequest(
				MyPostsActivity.getKeyword(activity),
				MyPostsActivity.getSearchText(activity),
				MyPostsActivity.getSearchType(activity),
				MyPostsActivity.getUserId(activity),
				MyPostsActivity.getUserToken(activity),
				1,
				MyPostsActivity.getRegionCode(activity)
				));
	}

	@Override
	public void onLoadMore() 
	{
		// Asks for the page after the activity's current one; for example, current page 3 requests
		// page 4. The counter itself is not advanced here.
		int pageNumber = MyPostsActivity.getPageNumber(activity) + 1;
	
		Request request = RequestFactory.createPostListRequest(
				MyPostsActivity.getKeyword(activity),
				MyPostsActivity.getSearchText(activity),
				MyPostsActivity.getSearchType(activity),
				MyPostsActivity.getUserId(activity),
				MyPostsActivity.getUserToken(activity),
				pageNumber,
				MyPostsActivity.getRegionCode(activity));
	
		activity.launchRequest(request);
	}
}
