/*
 * Lists the current user's own posts in a swipeable list that supports pull-to-refresh, and
 * handles opening and deleting a post. Setup builds the views, attaches the swipe and refresh
 * listeners, and requests the first page. onRequestSucess branches on request type: 1021 fills or
 * pages the list from a Gson-parsed JSON string, 1023 opens the detail screen with a serialized
 * result, and 1025 removes a deleted post by its circle ID. The helper listeners reach this
 * activity's private state through the static accessors at the end, and showDeleteDialog passes
 * the chosen position to the confirm listener.
 */
package com.jalnovia.skycover.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.LinliquanLatestTopsListAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.XSwipeListView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.BaseResponse;
import unnamed.DetailListResult;
import unnamed.CircleItem;
import unnamed.TypeInfo;
import unnamed.AppUtils;
import unnamed.PostsCallback;
import unnamed.PostsSwipeListener;
import unnamed.PostsRefreshListener;
import unnamed.PostDeleteConfirmListener;
import unnamed.PostDeleteCancelListener;

/**
 * 邻里圈-我的发帖
 */
public class MyPostsActivity extends RequestActivity {
	private TextView titleView;
	private XSwipeListView postListView = null;// 帖子列表视图
	private LinliquanLatestTopsListAdapter postAdapter = null;// 帖子列表适配器
	private List<CircleItem> postList;// 列表显示的帖子信息
	private List<CircleItem> detailList;
	private String searchText = "";// 搜索内容
	private String searchType = "";
	private String typeId;
	private String backgroundColor;
	/**
	 * Starts at -100 and is changed only through setDeletePosition.
	 */
	private int deletePosition = -100;// 删除位置

	private String userId;// 用户ID
	private String userToken;
	private String regionCode;// 社区代码
	private String keyword = null;

	private TypeInfo postInfo;
	/**
	 * Holds the last page the server reported once the adapter exists; a first response does not
	 * change it.
	 */
	private int pageNumber = 1;
	private int pageSize=1;

	@Override
	public int getContentViewId() {
		return R.layout.activity_my_posts;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		postList = new ArrayList<CircleItem>();
		// Marks a load as in progress; it is cleared to null when the request succeeds or fails.
		statusEnum = LoadingType.LOADING_DATA;

		initViews();
		initListeners();
		// loadPosts replaces postList with a new list of its own, which is harmless here because
		// no adapter has been built yet.
		loadPosts();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("管理我的帖子");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("管理我的帖子");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		// Every response, whatever its type, stops both refresh indicators and clears the loading
		// state before it is handled.
		postListView.stopRefresh();
		postListView.stopLoadMore();
		statusEnum = null;

		if (request.getRequestType() == 1021) {
			String data = resultData.getString("data");
			// The list response arrives as a JSON string under "data" and is parsed here, unlike
			// the other two types, which are stored as Serializable.
			DetailListResult result = new Gson().fromJson(data,
					DetailListResult.class);
			// On any code other than "0000", the response is ignored and the list stays as it
			// is.
			if (!"0000".equals(result.getResultCode())) {
				return;
			}
			detailList = result.getDetailList();
			if (detailList != null) {
				// The first successful list creates the adapter over postList itself, so later
				// changes to postList reach the adapter.
				if (postAdapter == null) {
					postList.addAll(detailList);
					postAdapter = new LinliquanLatestTopsListAdapter(this,
							postList);
					postAdapter.setListener(new PostsCallback(MyPostsActivity.this));
					postListView.setAdapter(postAdapter);
					postListView.setVisibility(View.VISIBLE);
				} else {
					postListView.setVisibility(View.VISIBLE);
					// A higher page than the current one means load-more, so items are appended;
					// otherwise it is a refresh and postList is cleared first. For example,
					// current page 1 with response page 2 appends, and response page 1 replaces.
					if (result.getPage() > pageNumber) {
						postAdapter.addItems(detailList);
					} else {
						postList.clear();
						postAdapter.addItems(detailList);
					}
					pageNumber = result.getPage();
				}

				// Load-more stays on while the reported total is larger than the current page;
				// with total 3 it is on at page 2 and off at page 3.
				if (result.getTotal() > pageNumber) {
					postListView.setPullLoadEnable(true);
				} else
					postListView.setPullLoadEnable(false);

			} else {
				// A response with no detail list hides the list view entirely.
				postListView.setVisibility(View.GONE);
			}
		} else if (request.getRequestType() == 1023) {
			DetailListResult postInfo = (DetailListResult) resultData
					.getSerializable("data");
			if (postInfo == null) {
				Toast.makeText(this, R.string.str_connect_failure,
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, LinliquanDetailActivity.class);
				intent.putExtra("detailinfo", postInfo);
				// The typeId and backgroundColor sent here are whatever the helper listeners last
				// set through setTypeId and setBackgroundColor.
				intent.putExtra("typeId",typeId);
				intent.putExtra("backgroundColor",backgroundColor);
				
				startActivity(intent);
			}
		} else if (request.getRequestType() == 1025) {
			BaseResponse response = (BaseResponse) resultData
					.getSerializable("data");
			if (response == null) {
				Toast.makeText(this, R.string.str_delete_posts_failure,
						Toast.LENGTH_SHORT).show();
			} else {
				if (response.getResultCode().equals("0000")) {
					// The deleted post is found by the circleId stored on the request, not by its
					// list position.
					String circleId = request.getString("circleId");
					int index = -1;

					// A linear search that stops at the first match; if nothing matches, the list
					// is left as it is, but the success line is still logged.
					for (int i = 0; i < postList.size(); i++) {
						if (postList.get(i).getCircleId().equals(circleId)) {
							index = i;
							break;
						}
					}
					if (index != -1) {
						postList.remove(index);
						postAdapter.notifyDataSetChanged();
						// Closes any row left swiped open, so the swipe state does not stay on the
						// row that took the removed post's place.
						postListView.closeOpenedItems();
					}
					Log.i(TAG, "Id为：" + circleId + "的帖子删除成功");
				} else {
					Toast.makeText(this, response.getResultDesc(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onRequestError(int errorCode) {
		// Clears the loading state and stops both indicators before the base class handles the
		// error.
		statusEnum = null;
		postListView.stopRefresh();
		postListView.stopLoadMore();
		super.onRequestError(errorCode);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.a_title_label);
		titleView.setText(getString(R.string.neighbor_my_posts));

		postListView = (XSwipeListView) findViewById(R.id.listview_posts);
		postListView.setPullRefreshEnable(true);
		postListView.setPullLoadEnable(false);
	}

	/**
	 * 为帖子列表视图设置监听器
	 */
	private void initListeners() {
		postListView
				.setSwipeListViewListener(new PostsSwipeListener(MyPostsActivity.this));
		postListView
				.setXListViewListener(new PostsRefreshListener(MyPostsActivity.this));
	}

	/**
	 * 从服务器获取我的发帖列表
	 */
	private void loadPosts() {
		postList = new ArrayList<CircleItem>();
		userId = AppUtils.getUserIdOrEmpty(this);
		// The device ID is what gets sent as the token.
		userToken = AppUtils.getDeviceId(this);
		regionCode = AppUtils.getChoseCommunityId(this);
		// Requests the page in pageNumber, which starts at 1; keyword is null and both search
		// fields are empty.
		Request request = RequestFactory.getPostList(keyword,
				searchText, searchType, userId, userToken, pageNumber, regionCode);
		launchRequest(request);
	}

	private void showDeleteDialog(int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Throws if position is outside postList.
		String warning = "是否确定删除　" + postList.get(position).getTitle();
		SpannableString styledText = new SpannableString(warning);
		// The span starts at index 6, right after the six-character prompt, so it covers the
		// full-width space and the title; with a two-character title the warning is 9 characters
		// long and the span runs from 6 to 9.
		styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#4fb5d6")),
				6, warning.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体颜色
		// A 48-pixel size is applied over the same range as the colour.
		styledText.setSpan(new AbsoluteSizeSpan(48), 6, warning.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		builder.setTitle("警告")
				.setMessage(styledText)
				.setNegativeButton("取消", new PostDeleteCancelListener(this))
				.setPositiveButton("确定",
						new PostDeleteConfirmListener(MyPostsActivity.this, position))
				.create().show();
	}

	/**
	 * Static accessors for the swipe, refresh, callback and dialog listeners; setStatusEnum and
	 * setLoadStatus both write statusEnum, and getLogTag, getRequestTag, getScreenTag and
	 * getPageTag all return TAG.
	 */
	public static LoadingType setStatusEnum(MyPostsActivity parent, LoadingType statusEnum) {
		parent.statusEnum = statusEnum;
		return statusEnum;
	}

	public static TypeInfo setPostInfo(MyPostsActivity parent, TypeInfo postInfo) {
		parent.postInfo = postInfo;
		return postInfo;
	}

	public static String getLogTag(MyPostsActivity parent) {
		return parent.TAG;
	}

	public static String setTypeId(MyPostsActivity parent, String typeId) {
		parent.typeId = typeId;
		return typeId;
	}

	public static void confirmDelete(MyPostsActivity parent, int position) {
		parent.showDeleteDialog(position);
	}

	public static int setDeletePosition(MyPostsActivity parent, int deletePosition) {
		parent.deletePosition = deletePosition;
		return deletePosition;
	}

	public static LoadingType setLoadStatus(MyPostsActivity parent, LoadingType statusEnum) {
		parent.statusEnum = statusEnum;
		return statusEnum;
	}

	public static String setBackgroundColor(MyPostsActivity parent, String backgroundColor) {
		parent.backgroundColor = backgroundColor;
		return backgroundColor;
	}

	public static XSwipeListView getPostListView(MyPostsActivity parent) {
		return parent.postListView;
	}

	public static List getPostList(MyPostsActivity parent) {
		return parent.postList;
	}

	public static TypeInfo getPostInfo(MyPostsActivity parent) {
		return parent.postInfo;
	}

	public static String getUserId(MyPostsActivity parent) {
		return parent.userId;
	}

	public static String getUserToken(MyPostsActivity parent) {
		return parent.userToken;
	}

	public static String getRequestTag(MyPostsActivity parent) {
		return parent.TAG;
	}

	public static String getScreenTag(MyPostsActivity parent) {
		return parent.TAG;
	}

	public static String getKeyword(MyPostsActivity parent) {
		return parent.keyword;
	}

	public static String getSearchText(MyPostsActivity parent) {
		return parent.searchText;
	}

	public static String getSearchType(MyPostsActivity parent) {
		return parent.searchType;
	}

	public static String getRegionCode(MyPostsActivity parent) {
		return parent.regionCode;
	}

	public static int getPageNumber(MyPostsActivity parent) {
		return parent.pageNumber;
	}

	public static String getPageTag(MyPostsActivity parent) {
		return parent.TAG;
	}
}
