/*
 * Shows one neighbourhood-circle post with its comments, starting from a DetailListResult passed
 * in the "detailinfo" intent extra that must hold exactly one CircleItem. initAllMembers reads
 * that extra, and bindHeader plus fillDetail put the post into a header view above an XListView of
 * comments. Comment pages are fetched through requestPage and arrive in onRequestSucess as request
 * type 1023; the collect toggle is request type 1007. Replies go through ReplyActivity and come
 * back in onActivityResult, which refills the header and comments. The fields detail, detailInfo,
 * currentPage and reviewList are shared by all these paths, and onBackPressed reports a changed
 * post to the caller.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.ConvenienceCommentListAdapter;
import com.jalnovia.skycover.adapter.ImageAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.jalnovia.skycover.utils.view.CheckableImageButton;
import com.baidu.navisdk.util.common.StringUtils;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LoadingType;
import unnamed.AppLog;
import unnamed.RequestFactory;
import unnamed.BaseResponse;
import unnamed.ReviewInfo;
import unnamed.DetailListResult;
import unnamed.CircleItem;
import unnamed.PostProperty;
import unnamed.ImageUtils;
import unnamed.StringHelper;
import unnamed.DateTimeUtils;
import unnamed.AppUtils;
import unnamed.EmojiHelper;
import unnamed.ContentFormatter;
import unnamed.LoadMoreListener;
import unnamed.PictureItemClickListener;

/**
 * 邻里圈详情
 */
public class LinliquanDetailActivity extends RequestActivity {

	private final String typeCode = "2";
	/**
	 * 回复评论请求码
	 */
	private final int requestCode = 3;

	/**
	 * Set only by requestPage just before each comment-page request.
	 */
	private String userId;
	private String token;
	private String circleId;


	private XListView listView;
	private View headerView;

	private TextView nicknameView;
	private TextView typeView;
	private TextView postTitleView;
	private TextView contentView;
	private TextView timeView;
	private TextView replyCountView;
	private TextView titleView;

	private ImageView authorAvatar;
	public ImageView recommendIcon, essenceIcon, topIcon;
	public ImageView officialIcon;

	private GridView pictureGrid;
	private LinearLayout propertyLayout;

	private ImageButton backButton;
	private CheckableImageButton collectButton;
	private ImageButton shareButton;
	private TextView interestText;

	/**
	 * 帖子详情对象
	 */
	private DetailListResult detailInfo;

	/**
	 * The single post taken from detailInfo; it is replaced when a reply result arrives, and
	 * onBackPressed hands it back to the caller.
	 */
	private CircleItem detail;
	public static CircleItem getDetail(LinliquanDetailActivity a) { return a.detail; }
	/**
	 * Together with the collect button state, decides in onBackPressed whether the caller is told
	 * the post changed.
	 */
	private boolean fromCollection;

	/**
	 * 帖子详情的评论当前page
	 */
	private int currentPage = 1;
	/**
	 * Static accessors let code holding this activity read the current comment page and request
	 * another page.
	 */
	public static int getCurrentPage(LinliquanDetailActivity a) { return a.currentPage; }
	public static void requestPageFrom(LinliquanDetailActivity a, int page) { a.requestPage(page); }

	/**
	 * 评论的总列表
	 */
	private List<ReviewInfo> reviewList = new ArrayList<ReviewInfo>();
	/**
	 * Created once in fillDetail over reviewList; later page loads add to reviewList and pass it
	 * to setItems.
	 */
	private ConvenienceCommentListAdapter commentAdapter;// 评论的adapter

	/**
	 * 数据是否改变的标记，默认为假的
	 */
	private boolean dataChanged;

	@Override
	public int getContentViewId() {
		return R.layout.linliquan_detail_layout;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("邻里圈详情"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("邻里圈详情");
		MobclickAgent.onPause(this);
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		titleView = (TextView) findViewById(R.id.name_text);
		backButton = (ImageButton) findViewById(R.id.back_bt);
		backButton.setOnClickListener(this);
		titleView.setText(getString(R.string.title_linliquan_detail));

		collectButton = (CheckableImageButton) findViewById(R.id.magazine_collect_btn);
		collectButton.setImageResource(R.drawable.bgviewer_like_tag);
		collectButton.setOnClickListener(this);
		collectButton.setVisibility(View.VISIBLE);
		shareButton = (ImageButton) findViewById(R.id.magazine_share_btn);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(this);

		// Required extra: the next lines call getDetailList on it without a null check.
		detailInfo = (DetailListResult) getIntent().getSerializableExtra("detailinfo");
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent so it can be given to the list as a header in bindHeader.
		headerView = layoutInflater.inflate(R.layout.linliquan_detail_head, null, false);

		listView = (XListView) findViewById(R.id.list_view);
		// Both pull actions start disabled; updatePaging turns load-more on once it knows the
		// total.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new LoadMoreListener(this));
		findViewById(R.id.reply_text_view).setOnClickListener(this);
		findViewById(R.id.praise_text_view).setOnClickListener(this);
		fromCollection = getIntent().getBooleanExtra("from_collection", false);// 如果有值，表示从收藏列表跳转而来
		/***** 解析数据的代码 **************/
		List<CircleItem> list = detailInfo.getDetailList();
		// Anything other than exactly one post is treated as a server error, and the return keeps
		// bindHeader from running on missing data.
		if (list == null || list.size() != 1) {
			AppLog.logDebug(TAG, "list is error");
			Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		detail = list.get(0);
		bindHeader();// 绑定头布局
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 绑定头布局
	 */
	private void bindHeader() {
		// The collect button starts from the server flag; later it flips only after a successful
		// 1007 response.
		collectButton.setmChecked(detail.isCollection());

		authorAvatar = (ImageView) headerView.findViewById(R.id.linliquan_each_row_avatar);
		nicknameView = (TextView) headerView.findViewById(R.id.linliquan_each_row_nickname);
		interestText = (TextView) headerView.findViewById(R.id.linliquan_interest_text);
		typeView = (TextView) headerView.findViewById(R.id.linliquan_each_row_type);
		postTitleView = (TextView) headerView.findViewById(R.id.linliquan_each_row_head_txt);
		contentView = (TextView) headerView.findViewById(R.id.linliquan_each_row_txt);
		officialIcon = (ImageView) headerView.findViewById(R.id.linliquan_each_row_officical);

		topIcon = (ImageView) headerView.findViewById(R.id.linliquan_each_top_textview);
		recommendIcon = (ImageView) headerView.findViewById(R.id.linliquan_each_recommond_textview);
		essenceIcon = (ImageView) headerView.findViewById(R.id.linliquan_detail_each_essence_textview);

		pictureGrid = (GridView) headerView.findViewById(R.id.linliquan_each_row_grid);
		pictureGrid.setOnItemClickListener(new PictureItemClickListener(this));
		propertyLayout = (LinearLayout) headerView.findViewById(R.id.linliquan_each_row_expand_layout);

		timeView = (TextView) headerView.findViewById(R.id.magazine_detail_each_time_view);
		replyCountView = (TextView) headerView.findViewById(R.id.magazine_detail_each_reply_times);
		// The header is added before fillDetail calls setAdapter, because older ListView versions
		// reject headers added after the adapter is set.
		listView.addHeaderView(headerView);
		updatePaging(detailInfo.getPage(), detailInfo.getTotal());
		fillDetail();

	}

	/**
	 * 给控件填充数据
	 */
	private void fillDetail() {

		/*******************************************
		 * 图形的Grid
		 ***********************************************/

		String pictureUrls = detail.getNewPictureUrl();
		// Both strings are ';'-separated lists; thumbnails are used only when they line up
		// one-to-one with the originals.
		String pictureThumbUrls = detail.getNewPictureSmallUrl();

		if (StringHelper.isNotEmpty(pictureUrls)) {// 原图链接不为空
			String[] originUrls = pictureUrls.split(";");
			String[] smallUrls = new String[0];
			if (StringHelper.isNotEmpty(pictureThumbUrls)) {// 缩略图链接不为空
				smallUrls = pictureThumbUrls.split(";");
			}

			pictureGrid.setVisibility(View.VISIBLE);
			List<String> urls = new ArrayList<String>();
			// For example, 3 originals and 3 thumbnails show the thumbnails, while 3 originals and
			// 2 thumbnails (or none, which gives length 0) fall back to the originals.
			if (originUrls.length == smallUrls.length) {
				urls = Arrays.asList(smallUrls);
			} else {
				urls = Arrays.asList(originUrls);
			}
			ImageAdapter gridAdapter = new ImageAdapter(this, urls);
			pictureGrid.setAdapter(gridAdapter);
		} else {
			pictureGrid.setVisibility(View.GONE);
		}
		/************** 图形的Grid结束 *********************/

		/***************** 动态属性开始处 ***************/
		propertyLayout.removeAllViews();
		// The container was emptied just before, so a refill after a reply does not duplicate
		// rows; each property becomes one "key : value" row.
		for (PostProperty property : detail.getPropertyList()) {
			TextView textView = (TextView) View.inflate(this, R.layout.linliquan_each_property, null);
			textView.setText(property.getPropertyKey() + " : " + property.getPropertyValue());
			propertyLayout.addView(textView);
		}
		/************ 动态属性结束处 ****************/

		/**
		 * 填充帖子的含有的头像 姓名 认证标志图标
		 */
		if (detail.getAuthor() != null) {
			// When the author has no avatar URL or interest text, those views keep whatever they
			// already show.
			String imageUrl = detail.getAuthor().getNewHeading();
			if (StringHelper.isNotEmpty(imageUrl)) {
				ImageUtils.displayImageWithStub(authorAvatar, imageUrl, R.drawable.default_avatar, true, true);
			}
			String interest = detail.getAuthor().getInterest();
			if (StringHelper.isNotEmpty(interest)) {
				interestText.setText(interest);
			}
			if ("1".equals(detail.getAuthor().getIsOfficial())) {// 加V标志
				officialIcon.setVisibility(View.VISIBLE);
			} else {
				officialIcon.setVisibility(View.GONE);
			}
		}

		nicknameView.setText(detail.getNickName());

		// Optional "r,g,b" decimal string; for example "255,128,0" gives Color.rgb(255, 128, 0). A
		// non-empty value must hold at least three integers or parsing throws.
		String backgroundColor = (String)getIntent().getSerializableExtra("backgroundColor");
		if(!StringUtils.isEmpty(backgroundColor)){
			String[] bgarray = backgroundColor.split(",");
			int r = Integer.parseInt(bgarray[0]);
			int g = Integer.parseInt(bgarray[1]);
			int b = Integer.parseInt(bgarray[2]);
			nicknameView.setTextColor(Color.rgb(r, g, b));
		}

		if (!StringHelper.isEmpty(detail.getType())) {
			typeView.setText(detail.getType());
			// The post type label gets a background picked by AppUtils.getIconResId from the
			// "typeId" extra; with no typeId the layout's default background stays.
			String typeId = (String)getIntent().getSerializableExtra("typeId");
			if(!StringUtils.isEmpty(typeId)){
				int colorResId = AppUtils.getIconResId(typeId);
				typeView.setBackgroundResource(colorResId);
			}
		} else {
			typeView.setVisibility(View.GONE);
		}
		SpannableString spannableString;
		// Emoji codes are turned into spans first, then ContentFormatter formats the result for
		// the content view.
		spannableString = ContentFormatter.format(this, EmojiHelper.getInstance(this).parseEmoji(detail.getContent()));
		contentView.setText(spannableString);
		postTitleView.setText(detail.getTitle());
		timeView.setText(DateTimeUtils.friendlyTime(detail.getCreateTime()));
		replyCountView.setText("" + detail.getReviewCount());

		// The first call builds the adapter over reviewList with the first page of reviews; a
		// refill after a reply clears the adapter and loads the returned reviews instead.
		if (commentAdapter == null) {
			reviewList.addAll((detailInfo.getDetailList().get(0)).getReviewList());
			commentAdapter = new ConvenienceCommentListAdapter(this, reviewList);
			listView.setAdapter(commentAdapter);
		} else {
			commentAdapter.clearItems();
			commentAdapter.addItems(detailInfo.getDetailList().get(0).getReviewList());
		}

		// Each flag shows its badge only for the exact string "1"; any other value, including
		// null, hides it.
		if ("1".equals(detail.getIsTop())) {
			topIcon.setVisibility(View.VISIBLE);
		} else {
			topIcon.setVisibility(View.GONE);
		}

		if ("1".equals(detail.getIsRecommend())) {
			recommendIcon.setVisibility(View.VISIBLE);
		} else {
			recommendIcon.setVisibility(View.GONE);
		}

		if ("1".equals(detail.getIsEssence())) {
			essenceIcon.setVisibility(View.VISIBLE);// 精帖图标
		} else {
			essenceIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * 请求详情 评论数据
	 */
	private void requestPage(final int currentPage) {
		// The user id comes from getUserIdOrEmpty and the token is the device id; the response
		// arrives in onRequestSucess as type 1023.
		userId = AppUtils.getUserIdOrEmpty(this);
		token = AppUtils.getDeviceId(this);

		circleId = detail.getCircleId();

		launchRequest(RequestFactory.getCircleDetailRequest(userId, token, circleId, currentPage));
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();

		switch (view.getId()) {
		case R.id.back_bt:
			onBackPressed();
			break;
		case R.id.praise_text_view:// 敬请期待
			Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
			break;
		case R.id.reply_text_view:// 评论回复
			intent.setClass(this, ReplyActivity.class);
			// A reply to the post itself sends the post's circle id; the quote path below sends
			// the review's bId and the quoted user.
			intent.putExtra("bid", detail.getCircleId());
			intent.putExtra("reviewType", "3");
			startActivityForResult(intent, requestCode);
			break;
		case R.id.ibtnPraiseComment:// 评论回复
			intent.setClass(this, ReplyActivity.class);
			// The clicked view's tag must hold the ReviewInfo being answered; without it nothing
			// is launched.
			ReviewInfo info = (ReviewInfo) view.getTag();
			if (info == null) {
				AppLog.logError(TAG, "reviewInfo is null");
				break;
			}
			intent.putExtra("bid", info.getbId());
			intent.putExtra("reviewType", "3");
			String quoteUserId =info.getReviewUserId();
			// An empty reviewer id is sent as "-1".
			quoteUserId = StringHelper.isEmpty(quoteUserId) ? "-1" : quoteUserId;
			intent.putExtra("quoteUserId", quoteUserId);
			startActivityForResult(intent, requestCode);
			break;
		case R.id.magazine_collect_btn:// 收藏
			// statusEnum is an inherited loading-state field; onRequestSucess resets it to null.
			statusEnum = LoadingType.COMMIT_FORM_DATA;
			String userId = AppUtils.getUserIdOrEmpty(this);
			// An empty id means no user is signed in, so the login screen opens instead of a
			// request.
			if (userId.equals("")) {
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			} else {
				Map<String, String> collectMap=new HashMap<String, String>();
				collectMap.put("type", "收藏帖子");
				MobclickAgent.onEvent(this, "click_collect", collectMap);
				
				// Requests the opposite of the current state; the button itself is not flipped
				// until the server confirms success.
				boolean flag = !collectButton.ismChecked();
				String token = AppUtils.getDeviceId(this);
				launchRequest(RequestFactory.getCollectRequest(userId, token, detail.getCircleId(), "2", flag));
			}
			break;
		case R.id.magazine_share_btn:// 分享
			AppLog.logDebug(TAG, "share---------------");
			if (detail != null) {
				Map<String, String> shareMap=new HashMap<String, String>();
				shareMap.put("type", "帖子分享");
				MobclickAgent.onEvent(this, "click_share", shareMap);
				String ul= "http://203.0.113.10:8090/pmcs/masterController/loadimg.json?path=app_icon_skycover.png";
				// Shares the post title and content with a fixed icon image URL.
				AppUtils.showShareDialog(LinliquanDetailActivity.this, "", detail.getTitle(), detail.getContent(),ul, null, null ,false, false, false);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestSucess(Request request, Bundle data) {
		statusEnum = null;
		int requestType = request.getRequestType();

		if (requestType == 1007) { // 添加收藏
			String actionName;
			// The button has not flipped yet, so an unchecked button means this was a collect
			// request; for example unchecked → "collected" + success text, then checked.
			if (!collectButton.ismChecked()) {
				actionName = getString(R.string.collected);// 收藏
			} else {
				actionName = getString(R.string.delete_operation);// 取消收藏
			}
			BaseResponse resultObject = (BaseResponse) data.getSerializable("data");
			// "0000" is the success code; on any other code the button keeps its state.
			if (resultObject.getResultCode().equals("0000")) {// 成功
				Toast.makeText(this, actionName + this.getString(R.string.success_operation), Toast.LENGTH_SHORT).show();
				collectButton.setmChecked(!collectButton.ismChecked());
			} else {// 失败
				Toast.makeText(this, actionName + this.getString(R.string.failed_operation), Toast.LENGTH_SHORT).show();
			}
		}
		if (requestType == 1023) {// 帖子详情
			DetailListResult dldt = (DetailListResult) data.getSerializable("data");// 拿到内容
			if (dldt == null) {
				Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
			} else {
				List<CircleItem> list = dldt.getDetailList();
				// A bad page is reported and ignored, leaving currentPage and load-more as they
				// were.
				if (list == null || list.size() != 1) {
					AppLog.logDebug(TAG, "list is error");
					Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
					return;
				}
				List<ReviewInfo> addList = list.get(0).getReviewList();
				if (commentAdapter != null) {
					// Each new page is appended, so reviewList grows across pages and the full
					// list is passed to the adapter.
					reviewList.addAll(addList);
					commentAdapter.setItems(reviewList);
				}
				updatePaging(dldt.getPage(), dldt.getTotal());
			}
		}
	}

	/**
	 * total is compared with the page number, so it acts as a page count: page 2 of 5 enables
	 * load-more, and page 5 of 5 disables it.
	 */
	private void updatePaging(int page, int total) {
		currentPage = page;
		if ((total > currentPage)) {
			listView.setPullLoadEnable(true);
		} else {
			listView.setPullLoadEnable(false);
		}
	}

	public void setDataChanged(boolean b) {
		dataChanged = b;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 3) {
				setDataChanged(true);
				// The reply screen returns a refreshed DetailListResult, which replaces both
				// detailInfo and detail before the header and comments are refilled.
				detailInfo = (DetailListResult) data.getSerializableExtra("detailinfo");
				List<CircleItem> list = detailInfo.getDetailList();
				if (list == null || list.size() != 1) {
					AppLog.logDebug(TAG, "list is error");
					Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
					finish();
					return;
				}
				detail = list.get(0);
				if (detail == null) {
					Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
					return;
				} else {
					updatePaging(detailInfo.getPage(), detailInfo.getTotal());
					fillDetail();
				}

			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {

		Intent intent = new Intent();

		// The current post is always attached; whether the caller sees it depends on the result
		// code set below.
		intent.putExtra("data", detail);

		// Opened from the collection list and now uncollected, or changed by a reply: either case
		// returns RESULT_OK. setResult must run before super.onBackPressed finishes the activity.
		if (fromCollection && !collectButton.ismChecked()) {
			setResult(RESULT_OK, intent);
		}
		if (dataChanged) {
			setResult(RESULT_OK, intent);
		}
		super.onBackPressed();
	}
}
