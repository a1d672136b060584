/*
 * Drives a shop's home page: a header with the shop's details, a pull-to-refresh goods list, and
 * drop-down panels for choosing a category and a sort order. Start-up runs bindViews and then
 * resetList, which only asks for the shop info. The shop-info branch of onRequestSucess then
 * requests the first goods page and the category tree, and onLoadMore fetches the later pages.
 * categoryId and sortType are static, so all instances share them, and outside code changes them
 * through the static setters. scrollPanel moves the header and the list vertically, keeping their
 * offsets in translateY1 and translateY2.
 */
package com.jalnovia.skycover.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.TCApplication;
import com.jalnovia.skycover.adapter.DisAdapter;
import com.jalnovia.skycover.adapter.DiscountAdapter;
import com.jalnovia.skycover.adapter.RenQAdapter;
import com.jalnovia.skycover.adapter.SecondaryAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XShopHomeListView;
import com.jalnovia.skycover.pulltorefresh.widget.XListView.IXListViewListener;
import com.jalnovia.skycover.pulltorefresh.widget.XShopHomeListView.ToScrollYListener;
import com.jalnovia.skycover.utils.view.EditTextWithDelete;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.ClassifyGroup;
import unnamed.GoodsSubData;
import unnamed.ImageUtils;
import unnamed.PartnerInfo;
import unnamed.RequestFactory;
import unnamed.ResultHolder;
import unnamed.ShopCategoryTabClickListener;
import unnamed.ShopGoodsItemClickListener;
import unnamed.ShopHintAnimationListener;
import unnamed.ShopHintBounceListener;
import unnamed.ShopHomeScrollListener;
import unnamed.ShopHomeTouchListener;
import unnamed.ShopHomePageAnimatorListener;
import unnamed.ShopHomePageAnimatorUpdateListener;
import unnamed.ShopHomePageCancelListener;
import unnamed.ShopHomePageMessageHandler;
import unnamed.ShopSortClickListener;
import unnamed.ShopSubCategoryClickListener;

/**
 * 店铺首页
 */
public class ShopHomePageActivity extends RequestActivity implements View.OnClickListener, IXListViewListener, ToScrollYListener {

	/**
	 * Sent as the category argument of every goods-list request; resetList sets it back to the
	 * empty string.
	 */
	private static String categoryId = "";
	public static void setCategoryId(String v) { categoryId = v; }
	public static String getCategoryId() { return categoryId; }
	/**
	 * The default "6" is the sortMap code for the first sort title, 商户推荐.
	 */
	private static String sortType = "6";
	public static void setSortType(String v) { sortType = v; }
	public static String getSortType() { return sortType; }
	private String partnerId;
	/**
	 * These static accessors take the activity as an argument and expose its private state to
	 * classes outside this one.
	 */
	public static String getPartnerId(ShopHomePageActivity a) { return a.partnerId; }
	private String categoryName = "全部分类";
	public static String getCategoryName(ShopHomePageActivity a) { return a.categoryName; }
	public static void setCategoryName(ShopHomePageActivity a, String v) { a.categoryName = v; }

	private Intent intent;

	private RelativeLayout titleLayout;
	private RelativeLayout searchBarLayout;
	private EditTextWithDelete searchEdit;
	private ImageView searchButton;
	private FrameLayout headerContainer;
	private ImageView cartIcon;
	private TextView cartCountView;
	private FrameLayout listContainer;
	private ImageView phoneIcon;
	private TextView partnerContentView;
	private ImageView partnerImageView;
	private TextView partnerNameView;
	private ImageView partnerLogoView;
	private RelativeLayout headerBar;
	private LinearLayout shopInfoContainer;
	private LinearLayout tabLayout;
	private LinearLayout bottomLayout;
	private XShopHomeListView shopListView;
	public static XShopHomeListView getListView(ShopHomePageActivity a) { return a.shopListView; }

	private View sortPanel;
	private LinearLayout tabSortButton;
	private LinearLayout tabCategoryButton;
	private ImageView sortIcon;
	private TextView sortLabel;
	public static TextView getSortLabel(ShopHomePageActivity a) { return a.sortLabel; }
	private ImageView categoryIcon;
	private TextView categoryLabel;
	public static TextView getCategoryLabel(ShopHomePageActivity a) { return a.categoryLabel; }

	private RelativeLayout sortPanelContainer;
	private LinearLayout categoryPanelContainer;
	private ListView sortList;
	private ListView secondaryList;
	private ListView renQList;
	private LinearLayout shopInfoLayout;
	private RelativeLayout errorLayout;
	private LinearLayout classifyLayout;

	private DiscountAdapter discountAdapter;
	public static DiscountAdapter getDiscountAdapter(ShopHomePageActivity a) { return a.discountAdapter; }
	private SecondaryAdapter secondaryAdapter;
	public static SecondaryAdapter getSecondaryAdapter(ShopHomePageActivity a) { return a.secondaryAdapter; }
	private RenQAdapter renQAdapter;
	public static RenQAdapter getRenQAdapter(ShopHomePageActivity a) { return a.renQAdapter; }
	private DisAdapter disAdapter;
	public static DisAdapter getDisAdapter(ShopHomePageActivity a) { return a.disAdapter; }

	private LayoutInflater layoutInflater;
	private InputMethodManager inputMethodManager;

	private List<String> sortTitles;
	private HashMap<String, String> sortMap;
	public static HashMap<String, String> getSortMap(ShopHomePageActivity a) { return a.sortMap; }

	/**
	 * The parity of this count decides what a sort-tab tap does: even opens the panel and odd
	 * closes it. nextSortTapCount returns the old value and then increments it.
	 */
	private int sortTapCount = 0;
	public static int nextSortTapCount(ShopHomePageActivity a) { return a.sortTapCount++; }
	private int categoryTapCount = 0;
	public static int nextCategoryTapCount(ShopHomePageActivity a) { return a.categoryTapCount++; }
	private boolean menuCollapsed = true;
	public static boolean isMenuCollapsed(ShopHomePageActivity a) { return a.menuCollapsed; }
	/**
	 * When true, the next panel opening plays the slide-in animation; playSlideInAnimation clears
	 * it and hideMenus sets it again.
	 */
	private boolean needsAnim = true;
	public static void triggerRestoreLayout(ShopHomePageActivity a) { a.restoreLayout(); }
	public static void triggerExpandLayout(ShopHomePageActivity a) { a.expandLayout(); }
	public static void triggerRestoreShopInfoHeight(ShopHomePageActivity a) { a.restoreShopInfoHeight(); }
	public static void triggerHideMenus(ShopHomePageActivity a) { a.hideMenus(); }
	public static void startHintAnimation(ShopHomePageActivity a) { a.playAddCartAnimation(); }

	/**
	 * The page number sent with the next goods request. Each successful reply with isLoadingMore
	 * set moves it and lastPageNumber forward together, so both start at 1 and become 2 after the
	 * first page arrives.
	 */
	private int pageNumber = 1;
	public static int getPageNumber(ShopHomePageActivity a) { return a.pageNumber; }
	public static void setPageNumber(ShopHomePageActivity a, int v) { a.pageNumber = v; }
	/**
	 * The rollback point for a failed page: the failure branch lowers it by one, but not below 1,
	 * and copies it into pageNumber, so 3 and 3 become 2 and 2.
	 */
	private int lastPageNumber = 1;
	public static void setLastPageNumber(ShopHomePageActivity a, int v) { a.lastPageNumber = v; }
	/**
	 * Set by pull-to-refresh and load-more so that the reply handler stops the list's refresh and
	 * load-more indicators and stamps the refresh time.
	 */
	private boolean isRefreshing = false;
	private int loadCount = 0;
	/**
	 * When true, the next goods reply clears the list before adding its items, which turns the
	 * reply into a replacement rather than an appended page.
	 */
	private boolean isNewSearch = false;
	public static void setNewSearch(ShopHomePageActivity a, boolean v) { a.isNewSearch = v; }
	private boolean isLoadingMore = false;
	public static void setLoadingMore(ShopHomePageActivity a, boolean v) { a.isLoadingMore = v; }
	private boolean hasMore = true;
	/**
	 * Created lazily by showLoadingDialog; dismissLoadingDialog sets it back to null, so the next
	 * show builds a new dialog.
	 */
	private ProgressDialog loadingDialog = null;
	public static ProgressDialog getLoadingDialog(ShopHomePageActivity a) { return a.loadingDialog; }

	private int pageIndex;
	public static int getPageIndex(ShopHomePageActivity a) { return a.pageIndex; }
	public static void setPageIndex(ShopHomePageActivity a, int v) { a.pageIndex = v; }
	private boolean animateFlag = false;
	public static void setAnimateFlag(ShopHomePageActivity a, boolean v) { a.animateFlag = v; }

	private float scrollOffset;
	public static float getScrollOffset(ShopHomePageActivity a) { return a.scrollOffset; }
	public static void setScrollOffset(ShopHomePageActivity a, float v) { a.scrollOffset = v; }

	private int scrollState;
	public static int getScrollState(ShopHomePageActivity a) { return a.scrollState; }
	public static void setScrollState(ShopHomePageActivity a, int v) { a.scrollState = v; }
	private int listHeight;

	private int headerHeight;
	public static int getHeaderHeight(ShopHomePageActivity a) { return a.headerHeight; }
	private WindowManager windowManager;
	/**
	 * Current vertical offsets, clamped by scrollPanel to the range -headerHeight..0. translateY2
	 * belongs to the goods list and translateY1 to any other view passed in.
	 */
	private float translateY1;
	public static float getTranslateY1(ShopHomePageActivity a) { return a.translateY1; }
	private float translateY2;
	private int lastOffset;
	public static int getLastOffset(ShopHomePageActivity a) { return a.lastOffset; }
	public static void setLastOffset(ShopHomePageActivity a, int v) { a.lastOffset = v; }
	private int pageOffset;
	public static void setPageOffset(ShopHomePageActivity a, int v) { a.pageOffset = v; }
	private int shopInfoHeight;
	private boolean scrollIntercept = false;
	private boolean listAtEdge = true;
	public static boolean isListAtEdge(ShopHomePageActivity a) { return a.listAtEdge; }
	public static void setListAtEdge(ShopHomePageActivity a, boolean v) { a.listAtEdge = v; }

	private PartnerInfo shopInfo = null;
	/**
	 * Stays -1 until the shop-info reply arrives. The value 99 makes onRefresh and onLoadMore do
	 * nothing, and the reply branch that receives 99 shows the error layout.
	 */
	private int shopStatus = -1;

	/**
	 * Passed to DisAdapter when the adapter is built.
	 */
	Handler handler = new ShopHomePageMessageHandler(this);
	private int animDuration;

	// 先弹跳放大，再缩小、淡出并移向右下方
	private void playAddCartAnimation() {
		// The hint view is made visible before the bounce starts, so it shows at its final size
		// while the bounce grows it from 30%.
		View animView = findViewById(2131427974);
		animView.setVisibility(View.VISIBLE);
		ScaleAnimation shrink = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// The view moves from its start point by 40% of the parent's width and 43% of its height.
		// Scaling and alpha run at the same time, and a scale of 0.3 with alpha 0.4 is reached at
		// the end.
		TranslateAnimation move = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_PARENT, 0.4f,
				Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_PARENT, 0.43f);
		AlphaAnimation fade = new AlphaAnimation(1.0f, 0.4f);
		// The argument false lets each child keep its own interpolator. setDuration on the set
		// gives all three children 500 ms, so they run together.
		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(shrink);
		animSet.addAnimation(move);
		animSet.addAnimation(fade);
		animSet.setDuration(500L);
		animSet.setAnimationListener(new ShopHintAnimationListener(this, animView));
		ScaleAnimation bounce = new ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		bounce.setInterpolator(new BounceInterpolator());
		bounce.setDuration(500L);
		// animSet goes to the bounce's listener instead of being started here, so the shrink, move
		// and fade run only if that listener starts them.
		bounce.setAnimationListener(new ShopHintBounceListener(this, animView, animSet));
		animView.startAnimation(bounce);
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_shop_homepage;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		intent = getIntent();
		// The partner id comes from the launching intent and identifies the shop in every request
		// this activity sends.
		partnerId = intent.getStringExtra("partnerId");
		AppLog.logVerbose("ShopHomePageActivity", "partnerId-------------->" + partnerId);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// bindViews has to come first because resetList uses the adapters and labels that it
		// creates.
		bindViews();
		resetList();
	}

	private void bindViews() {
		// Runs first because renQAdapter is filled from sortTitles further down in this method.
		initSortData();
		windowManager = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);
		titleLayout = (RelativeLayout) findViewById(R.id.title);
		searchBarLayout = (RelativeLayout) findViewById(R.id.shophome_search);
		// Drawable alpha ranges from 0 to 255, so 100 leaves the search bar background about 39%
		// opaque.
		searchBarLayout.getBackground().setAlpha(100);

		searchEdit = (EditTextWithDelete) findViewById(R.id.et_search_bar);
		searchEdit.setImageDrawable(R.drawable.ic_action_search);
		searchButton = (ImageView) findViewById(R.id.iv_search_bar);

		headerContainer = (FrameLayout) findViewById(R.id.header);
		View cartBar = layoutInflater.inflate(R.layout.item_shopping_toplayout, null);
		headerContainer.addView(cartBar);

		cartIcon = (ImageView) cartBar.findViewById(R.id.iv_cart);
		cartIcon.setOnClickListener(this);

		cartCountView = (TextView) cartBar.findViewById(R.id.tv_item_shopping_toplayout_count);

		listContainer = (FrameLayout) findViewById(R.id.listview_layout);
		phoneIcon = (ImageView) findViewById(R.id.phone_icon);
		phoneIcon.setOnClickListener(this);
		partnerContentView = (TextView) findViewById(R.id.partner_content);
		partnerImageView = (ImageView) findViewById(R.id.partner_image);
		partnerNameView = (TextView) findViewById(R.id.partner_name);
		partnerLogoView = (ImageView) findViewById(R.id.partner_logo);
		headerBar = (RelativeLayout) findViewById(R.id.relativeLayout1);
		shopInfoContainer = (LinearLayout) findViewById(R.id.shophome_head);
		tabLayout = (LinearLayout) findViewById(R.id.ll_tab);
		bottomLayout = (LinearLayout) findViewById(R.id.shophome_bottom);

		sortPanel = layoutInflater.inflate(R.layout.listview_menu_sort, null);
		tabSortButton = (LinearLayout) sortPanel.findViewById(R.id.shophome_sort);
		tabCategoryButton = (LinearLayout) sortPanel.findViewById(R.id.shophome_category);
		sortIcon = (ImageView) sortPanel.findViewById(R.id.sort_icon);
		sortLabel = (TextView) sortPanel.findViewById(R.id.txt_sort);
		categoryIcon = (ImageView) sortPanel.findViewById(R.id.category_icon);
		categoryLabel = (TextView) sortPanel.findViewById(R.id.txt_category);
		listContainer.addView(sortPanel);

		sortPanelContainer = (RelativeLayout) findViewById(R.id.shophome_sort_list);
		categoryPanelContainer = (LinearLayout) findViewById(R.id.shophome_category_list);
		shopInfoLayout = (LinearLayout) findViewById(R.id.shophome_info);
		errorLayout = (RelativeLayout) findViewById(R.id.rl_shophome_error);
		classifyLayout = (LinearLayout) findViewById(R.id.classify_layout);

		searchButton.setOnClickListener(this);
		// The sort tab starts disabled and grey. The category-tree reply enables it once it
		// succeeds.
		setSortEnabled(false);
		tabSortButton.setOnClickListener(this);
		tabCategoryButton.setOnClickListener(this);
		shopListView = (XShopHomeListView) findViewById(R.id.lv_shophome);
		shopListView.setPullRefreshEnable(true);
		shopListView.setPullLoadEnable(true);
		shopListView.setXListViewListener(this);
		shopListView.setRefreshTime(formatRefreshTime());
		shopListView.setToScrollYListener(this);
		shopListView.setOnScrollListener(new ShopHomeScrollListener(this));

		disAdapter = new DisAdapter(this, handler);
		shopListView.setAdapter(disAdapter);

		shopListView.setOnTouchListener(new ShopHomeTouchListener(this));

		sortList = (ListView) findViewById(R.id.sort_list);
		secondaryList = (ListView) findViewById(R.id.secondary_list);
		renQList = (ListView) findViewById(R.id.renq_list);

		discountAdapter = new DiscountAdapter(this);
		secondaryAdapter = new SecondaryAdapter(this);
		renQAdapter = new RenQAdapter(this);
		renQAdapter.addItems(sortTitles);

		sortList.setAdapter(discountAdapter);
		secondaryList.setAdapter(secondaryAdapter);
		renQList.setAdapter(renQAdapter);

		sortList.setOnItemClickListener(new ShopCategoryTabClickListener(this));
		secondaryList.setOnItemClickListener(new ShopSubCategoryClickListener(this));
		renQList.setOnItemClickListener(new ShopSortClickListener(this));
		shopListView.setOnItemClickListener(new ShopGoodsItemClickListener(this));
	}

	/**
	 * Clears every adapter, resets paging and filters, and requests only the shop info, because
	 * the goods list and categories are requested from that reply. isLoadingMore and isNewSearch
	 * are set so that the first goods reply replaces the list and moves pageNumber from 1 to 2.
	 */
	public void resetList() {
		disAdapter.clearItems();
		discountAdapter.clearCategories();
		secondaryAdapter.clearItems();

		pageNumber = 1;
		lastPageNumber = 1;
		categoryId = "";
		sortType = "6";
		sortLabel.setText("全部分类");
		categoryLabel.setText("商户推荐");

		isLoadingMore = true;
		isNewSearch = true;
		showLoadingDialog();
		launchRequest(RequestFactory.getShopInfo(AppUtils.getCityId(this), AppUtils.getChoseCommunityId(this), partnerId));
	}

	/**
	 * The order of sortTitles is the order in which renQAdapter shows them. sortMap turns a title
	 * into the sortType code; for example, 价格最低 maps to "2".
	 */
	private void initSortData() {
		sortTitles = new ArrayList<String>();
		sortTitles.add("商户推荐");
		sortTitles.add("折扣力度");
		sortTitles.add("销量最高");
		sortTitles.add("价格最低");
		sortTitles.add("价格最高");
		sortTitles.add("最新发布");
		sortMap = new HashMap<String, String>();
		sortMap.put("销量最高", "1");
		sortMap.put("价格最低", "2");
		sortMap.put("价格最高", "3");
		sortMap.put("最新发布", "4");
		sortMap.put("折扣力度", "5");
		sortMap.put("商户推荐", "6");
	}

	private void setSortEnabled(Boolean enabled) {
		tabSortButton.setEnabled(enabled);
		updateSortColors();
	}

	/**
	 * Only the label colour depends on whether the tab is enabled: grey #ff666666 when disabled
	 * and black when enabled. The icon is the same in both states.
	 */
	private void updateSortColors() {
		if (!tabSortButton.isEnabled()) {
			sortIcon.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.handle));
			sortLabel.setTextColor(android.graphics.Color.parseColor("#ff666666"));
		} else {
			sortIcon.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.handle));
			sortLabel.setTextColor(android.graphics.Color.BLACK);
		}
	}

	/**
	 * Formats the current time as month-day hour:minute for the list's "last refreshed" text.
	 */
	private String formatRefreshTime() {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		Date date = new Date();
		return format.format(date);
	}

	private void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setIndeterminate(true);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setOnCancelListener(new ShopHomePageCancelListener(this));
		}
		loadingDialog.setMessage(getString(R.string.loading));
		loadingDialog.show();
	}

	private void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Hides all three panels and sets needsAnim again so the next opening slides in. The tap
	 * counters are left alone because onClick manages them.
	 */
	private void hideMenus() {
		sortPanelContainer.setVisibility(View.GONE);
		categoryPanelContainer.setVisibility(View.GONE);
		classifyLayout.setVisibility(View.GONE);
		updateSortColors();
		setCategoryIconState(false);
		menuCollapsed = true;
		needsAnim = true;
	}

	private void setCategoryIconState(boolean show) {
		if (show) {
			categoryIcon.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.handle_click));
		} else {
			categoryIcon.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.handle));
			categoryLabel.setTextColor(android.graphics.Color.BLACK);
		}
	}

	@Override
	public void onRefresh() {
		if (shopStatus != 99) {
			isRefreshing = true;
			isNewSearch = true;
			pageNumber = 1;
			lastPageNumber = 1;
			launchRequest(RequestFactory.getShopGoodsList(partnerId, AppUtils.getChoseCommunityId(this), "", categoryId, sortType, pageNumber + "", this));
			HashMap<String, String> eventMap = new HashMap<String, String>();
			eventMap.put("店铺id", partnerId);
			eventMap.put("versionInfo", "skycover");
			AIClickAgent.onEvent(this, "省钱-店铺首页-列表刷新第一页", "2", eventMap);
		}
	}

	@Override
	public void onLoadMore() {
		if (shopStatus != 99) {
			isRefreshing = true;
			isNewSearch = false;
			isLoadingMore = true;
			if (searchEdit.getText().toString() == null) {
				searchEdit.setText("");
			}
			launchRequest(RequestFactory.getShopGoodsList(partnerId, AppUtils.getChoseCommunityId(this), searchEdit.getText().toString(), categoryId, sortType, pageNumber + "", this));
			HashMap<String, String> eventMap = new HashMap<String, String>();
			eventMap.put("店铺id", partnerId);
			eventMap.put("versionInfo", "skycover");
			AIClickAgent.onEvent(this, "省钱-店铺首页-列表翻下一页", "2", eventMap);
		}
	}

	@Override
	protected void onResume() {
		AIClickAgent.onPageStart("省钱-店铺首页");
		AIClickAgent.onResume(this);
		// The badge is shown only when a user id is known. The count comes from the application
		// object when it has a value, and a cart-count request is sent when it does not. A value
		// of "0" hides the badge.
		if (!AppUtils.getUserIdOrEmpty(this).equals("")) {
			String cartCount = ((TCApplication) getApplicationContext()).getCityName();
			if (cartCount != null) {
				if (!cartCount.equals("0")) {
					cartCountView.setVisibility(View.VISIBLE);
					cartCountView.setText(cartCount);
				} else {
					cartCountView.setVisibility(View.GONE);
				}
			} else {
				launchRequest(RequestFactory.getShoppingCartCount(AppUtils.getUserId(this), this));
			}
		} else {
			cartCountView.setVisibility(View.GONE);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		AIClickAgent.onPageEnd("省钱-店铺首页");
		AIClickAgent.onPause(this);
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_cart:
			// A user without an id is sent to the login screen instead of the cart.
			if (AppUtils.getUserIdOrEmpty(this).equals(""))
				startActivity(new Intent(this, LoginActivity.class));
			else
				startActivity(new Intent(this, ShoppingCartActivity.class));
			HashMap<String, String> eventCartMap = new HashMap<String, String>();
			eventCartMap.put("versionInfo", "skycover");
			AIClickAgent.onEvent(this, "省钱-店铺首页-点击进入购物车", "2", eventCartMap);
			break;
		case R.id.shophome_sort:
			// An even count opens the sort panel. expandShopInfoHeight first grows the shop-info
			// container by the list height so the panels have room. An odd count shrinks it back
			// and hides the menus.
			if (sortTapCount % 2 == 0) {
				expandShopInfoHeight();
				setSortIconState(true);
				if (classifyLayout.getVisibility() == View.VISIBLE) {
					classifyLayout.setVisibility(View.GONE);
				}
				sortPanelContainer.setVisibility(View.VISIBLE);
				categoryPanelContainer.setVisibility(View.VISIBLE);
				if (needsAnim) {
					playSlideInAnimation();
				}
				menuCollapsed = false;
			} else {
				restoreShopInfoHeight();
				setSortIconState(false);
				hideMenus();
			}
			sortTapCount += 1;
			// Resetting the other tab's count makes the next category tap open its panel, whatever
			// state it was left in.
			categoryTapCount = 0;
			setCategoryIconState(false);
			break;

		case R.id.shophome_category:
			// Works like the sort tab, but it hides the category list container and shows
			// classifyLayout in its place.
			if (categoryTapCount % 2 == 0) {
				expandShopInfoHeight();
				setCategoryIconState(true);
				if (categoryPanelContainer.getVisibility() != View.GONE) {
					categoryPanelContainer.setVisibility(View.GONE);
				}
				sortPanelContainer.setVisibility(View.VISIBLE);
				if (needsAnim) {
					playSlideInAnimation();
				}
				classifyLayout.setVisibility(View.VISIBLE);
				menuCollapsed = false;
			} else {
				restoreShopInfoHeight();
				setCategoryIconState(false);
				hideMenus();
			}
			categoryTapCount += 1;
			sortTapCount = 0;
			if (tabSortButton.isEnabled()) {
				setSortIconState(false);
			}
			break;

		case R.id.iv_search_bar:
			// The page is forced to "1", and the list is cleared at once instead of waiting for
			// the reply. isNewSearch makes the reply replace whatever is in the list by then.
			isNewSearch = true;
			pageNumber = 1;
			lastPageNumber = 1;
			showLoadingDialog();
			launchRequest(RequestFactory.getShopGoodsList(partnerId, AppUtils.getChoseCommunityId(this), searchEdit.getText().toString(), categoryId, sortType, "1", this));
			disAdapter.clearItems();
			HashMap<String, String> eventSearch = new HashMap<String, String>();
			eventSearch.put("搜索内容", searchEdit.getText().toString());
			eventSearch.put("店铺id", partnerId);
			eventSearch.put("versionInfo", "skycover");
			AIClickAgent.onEvent(this, "省钱-店铺首页-搜索", "2", eventSearch);
			hideKeyboard();
			break;
		case R.id.phone_icon:
			// The call is placed only after the shop info has loaded and both its phone number and
			// partner id are present.
			if (shopInfo != null)
				if (shopInfo.partnerPhone != null && shopInfo.partnerId != null) {
					AppUtils.callPhone(this, shopInfo.partnerPhone, shopInfo.partnerId);
				}
			break;
		}
	}

	private void playSlideInAnimation() {
		Animation slideAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in);
		// setAnimation, not startAnimation, attaches the animation so it runs the next time the
		// container is drawn, which is right after it becomes visible. Clearing needsAnim stops
		// repeated openings from replaying it until hideMenus runs.
		sortPanelContainer.setAnimation(slideAnim);
		needsAnim = false;
	}

	private void setSortIconState(boolean show) {
		if (show) {
			sortIcon.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.handle_click));
		} else {
			sortIcon.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.handle));
			sortLabel.setTextColor(android.graphics.Color.BLACK);
		}
	}

	@Override
	public void onRequestSucess(Request pRequest, Bundle pServiceData) {
		super.onRequestSucess(pRequest, pServiceData);
		// Dispatches on the request type. The last branch is chosen only by the presence of the
		// "response_shopinfo" key. This branch handles goods pages, which it reads from
		// "goodssubData" into disAdapter.
		if (pRequest.getRequestType() == 65317) {
			dismissLoadingDialog();
			if (isLoadingMore) {
				pageNumber += 1;
				lastPageNumber += 1;
			}
			if (isRefreshing) {
				shopListView.stopRefresh();
				shopListView.stopLoadMore();
				shopListView.setRefreshTime(formatRefreshTime());
			}
			// Zero takes the data path. A value of 1 shows the "已是最新数据" toast, and any other value
			// shows the server's error message.
			if (pServiceData.getInt("bundle_extra_login") == 0) {
				List<GoodsSubData> shopGoodsSubData = (List<GoodsSubData>) pServiceData.getSerializable("goodssubData");
				if (disAdapter == null) {
					disAdapter = new DisAdapter(this, handler);
					shopListView.setAdapter(disAdapter);
				}
				if (shopGoodsSubData != null) {
					int length = shopGoodsSubData.size();
					// Old items are cleared only once, for a new search or a refresh. isNewSearch
					// is then reset so that later pages are appended.
					if (isNewSearch) {
						disAdapter.clearItems();
					}
					for (int i = 0; i < length; i++) {
						// Goods without a title are skipped, so the list can hold fewer rows than
						// the reply contained.
						if (shopGoodsSubData.get(i).getSubData().getGoodsTitle() != null) {
							disAdapter.addItem(shopGoodsSubData.get(i).getSubData());
						}
					}
					isNewSearch = false;
				}
			} else {
				if (isRefreshing) {
					shopListView.stopRefresh();
					shopListView.stopLoadMore();
					shopListView.setRefreshTime(formatRefreshTime());
				}
				// Paging rolls back on failure. For example, when both numbers are 1 they stay at
				// 1, so the next load asks for page 1 again.
				if (lastPageNumber != 1) {
					lastPageNumber -= 1;
				}
				pageNumber = lastPageNumber;
				String errorString = pServiceData.getString("response_error_message");
				if (pServiceData.getInt("bundle_extra_login") == 1) {
					Toast.makeText(this, "已是最新数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, errorString, Toast.LENGTH_SHORT).show();
				}
			}
		} else if (pRequest.getRequestType() == 65318) {
			// The category-tree reply enables the sort tab and adds each group whose first name is
			// not null to discountAdapter.
			if (pServiceData.getInt("bundle_extra_login") == 0) {
				setSortEnabled(true);
				List<ClassifyGroup> categorySubData = (List<ClassifyGroup>) pServiceData
						.getSerializable("goodsclassifySubData");
				if (categorySubData != null) {
					int quantity = categorySubData.size();
					for (int i = 0; i < quantity; i++) {
						if (categorySubData.get(i).getSubData().getFirstName() != null) {
							discountAdapter.addItem(categorySubData.get(i));
						}
					}
				}
			} else {
				String errorString = pServiceData.getString("response_error_message");
				Toast.makeText(this, errorString, Toast.LENGTH_SHORT).show();
			}
		} else if (pRequest.getRequestType() == 65319) {
			if (pServiceData.getInt("bundle_extra_login") == 0) {
				String cartCount = pServiceData.getString("shoppingListcount");
				// The badge is shown only for a count that is present and not "0". Otherwise it is
				// left as it was.
				if (cartCount != null && !cartCount.equals("0")) {
					cartCountView.setVisibility(View.VISIBLE);
					cartCountView.setText(cartCount);
				}
			} else {
				String errorString = pServiceData.getString("response_error_message");
			}
		} else if (pRequest.getRequestType() == 2009) {
			if (pServiceData.getInt("response_shoppingupdate") == 0) {
				List<ResultHolder> shoppingupdate = (List<ResultHolder>) pServiceData.getSerializable("shoppingListcount");
				if (shoppingupdate != null) {
					// The toast shows the first result's update text with every "error" substring
					// removed, and the badge is then refreshed from the application's stored
					// value.
					Toast.makeText(this, shoppingupdate.get(0).getSubData().getUpdateResult().replace("error", ""), 500).show();
				}
				String cartSum = ((TCApplication) getApplicationContext()).getCityName();
				cartCountView.setVisibility(View.VISIBLE);
				cartCountView.setText(cartSum);
			} else {
				String errorString = pServiceData.getString("response_error_message");
				Toast.makeText(this, errorString, Toast.LENGTH_SHORT).show();
			}

		} else if (pServiceData.containsKey("response_shopinfo")) {
			// Status 99 replaces the shop header with the error layout. Any other status fills the
			// header from PartnerInfo, then requests the goods page in pageNumber and the category
			// tree. This is the only place where these two requests start after resetList.
			shopStatus = pServiceData.getInt("response_shopinfo");
			if (shopStatus == 99) {
				dismissLoadingDialog();
				errorLayout.setVisibility(View.VISIBLE);
				shopInfoLayout.setVisibility(View.GONE);
			} else {
				shopInfo = (PartnerInfo) pServiceData.getParcelable("response_shopinfo_data");
				if (shopInfo != null) {
					ImageUtils.displayImageWithStub(partnerImageView, shopInfo.partnerImg, R.drawable.default_shopcover, true, true);
					ImageUtils.displayImageWithStub(partnerLogoView, shopInfo.partnerLogo, R.drawable.ic_back_logo, true, true);
					partnerNameView.setText(shopInfo.partnerName);
					partnerContentView.setText(shopInfo.partnerContent);
				}
				errorLayout.setVisibility(View.GONE);
				shopInfoLayout.setVisibility(View.VISIBLE);
				launchRequest(RequestFactory.getShopGoodsList(partnerId, AppUtils.getChoseCommunityId(this), "", categoryId, sortType,
						pageNumber + "", this));
				launchRequest(RequestFactory.getGoodsClassify(this, partnerId));
			}
		}
	}

	@Override
	public boolean toScrollY(float scrollY) {
		listAtEdge = false;
		if (headerHeight == 0) {
			headerHeight = headerBar.getHeight();
		}
		return scrollIntercept;
	}

	@Override
	public boolean overLastY(int v, int x, int y) {
		listAtEdge = true;
		return false;
	}

	@SuppressLint("NewApi")
	public synchronized void scrollPanel(View view, float dY, int state, boolean isDown) {
		ValueAnimator anim = null;
		animDuration = 100;
		if (isDown) {
			animDuration = 600;
			if (view.getId() == R.id.lv_shophome) {
				switch (state) {
				case 0:
					anim = ValueAnimator.ofFloat(translateY2, -headerHeight);
					translateY2 = -headerHeight;
					break;
				case 1:
					anim = ValueAnimator.ofFloat(translateY2, 0.0f);
					translateY2 = 0.0f;
					break;
				}
			} else {
				switch (state) {
				case 0:
					anim = ValueAnimator.ofFloat(translateY1, 0.0f);
					translateY1 = 0.0f;
					break;
				case 1:
					anim = ValueAnimator.ofFloat(translateY1, -headerHeight);
					translateY1 = -headerHeight;
					break;
				}
			}
		} else {
			if (view.getId() == R.id.lv_shophome) {
				// For example, with headerHeight 200 and translateY2 at -150, dY -80 would reach
				// -230, so the third branch clamps it to -200. A dY of +30 stays in range and
				// gives -120.
				if (translateY2 + dY <= 0.0f && -(translateY2 + dY) <= headerHeight) {
					anim = ValueAnimator.ofFloat(translateY2, translateY2 + dY);
					translateY2 = translateY2 + dY;
				} else if (translateY2 + dY > 0.0f) {
					anim = ValueAnimator.ofFloat(translateY2, 0.0f);
					translateY2 = 0.0f;
				} else if (-(translateY2 + dY) > headerHeight) {
					anim = ValueAnimator.ofFloat(translateY2, -headerHeight);
					translateY2 = -headerHeight;
				}
			} else {
				if (translateY1 + dY <= 0.0f && -(translateY1 + dY) <= headerHeight) {
					anim = ValueAnimator.ofFloat(translateY1, translateY1 + dY);
					translateY1 = translateY1 + dY;
				} else if (translateY1 + dY > 0.0f) {
					anim = ValueAnimator.ofFloat(translateY1, 0.0f);
					translateY1 = 0.0f;
				} else if (-(translateY1 + dY) > headerHeight) {
					anim = ValueAnimator.ofFloat(translateY1, -headerHeight);
					translateY1 = -headerHeight;
				}
			}
		}

		// anim stays null when isDown is set with a state other than 0 or 1, and the view is then
		// not animated.
		if (anim != null) {
			anim.setTarget(view);
			anim.addListener(new ShopHomePageAnimatorListener(this, isDown, state, view));
			anim.setDuration(animDuration).start();

			anim.addUpdateListener(new ShopHomePageAnimatorUpdateListener(this, view));
		}
	}

	/**
	 * Whichever of this method and expandShopInfoHeight runs first caches the container's measured
	 * height. This method restores that height after an expansion added listHeight.
	 */
	private void restoreShopInfoHeight() {
		if (shopInfoHeight == 0) {
			shopInfoHeight = shopInfoContainer.getHeight();
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) shopInfoContainer.getLayoutParams();
		lp.height = shopInfoHeight;
		shopInfoContainer.setLayoutParams(lp);
		shopInfoContainer.invalidate();
	}

	private void expandShopInfoHeight() {
		if (shopInfoHeight == 0) {
			shopInfoHeight = shopInfoContainer.getHeight();
		}
		// A height of 0 means the list is not laid out yet, so the last non-zero list height is
		// kept. For example, 300 plus 900 makes the container 1200 tall.
		if (shopListView.getHeight() != 0) {
			listHeight = shopListView.getHeight();
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) shopInfoContainer.getLayoutParams();
		AppLog.logVerbose("TT", "shopinfoHeight，listviewHeight------------>" + shopInfoHeight + "," + listHeight);
		lp.height = shopInfoHeight + listHeight;
		shopInfoContainer.setLayoutParams(lp);
		shopInfoContainer.invalidate();
	}

	private void hideKeyboard() {
		// The input method manager is fetched on first use. Nothing happens when no view has focus
		// or the focused view has no window token.
		if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			if (inputMethodManager == null) {
				inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			}
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * When animateFlag is true, the header snaps to -headerHeight and the list follows it up. When
	 * it is false, dY is 0 and each view animates to the offset it already has.
	 */
	private void expandLayout() {
		scrollPanel(shopInfoContainer, 0, 1, animateFlag);
		scrollPanel(shopListView, 0, 0, animateFlag);

	}

	/**
	 * The reverse of expandLayout: with animateFlag set, both the header and the list snap back to
	 * offset 0.
	 */
	private void restoreLayout() {
		scrollPanel(shopInfoContainer, 0, 0, animateFlag);
		scrollPanel(shopListView, 0, 1, animateFlag);
	}
}
