/*
 * Drives a three-tab screen whose current tab is kept in tempNum (1 deals, 2 coupons, 3 goods) and
 * isGroupMode. Deals and coupons share a pinned-header list; each page is grouped by publish date
 * into a map plus an ordered date list, and pageNum pages the list as the user scrolls. The goods
 * tab uses an XListView with search, category and sort dropdowns and a cart badge, paged by
 * nextPage and requestPage. Each tab switch resets its own state and launches a page-1 request.
 * Every response comes back to onRequestSucess, which branches on bundle keys for deals and
 * coupons and on request type for goods, categories and cart. Scroll, pull and click listeners
 * plus itemHandler call back into the package-private fields.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.GroupBuyingActivity;
import com.jalnovia.skycover.activity.LoginActivity;
import com.jalnovia.skycover.activity.ShoppingCartActivity;
import com.jalnovia.skycover.adapter.DisAdapter;
import com.jalnovia.skycover.adapter.DiscountAdapter;
import com.jalnovia.skycover.adapter.SecondaryAdapter;
import com.jalnovia.skycover.adapter.TestGroudAdapter;
import com.jalnovia.skycover.adapter.TestPreferentialAdapter;
import com.jalnovia.skycover.base.RequestFragment;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.jalnovia.skycover.utils.view.BackButton;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * 团购主页面
 */
public class GroupBuyingListFragment extends RequestFragment implements View.OnClickListener, XListView.IXListViewListener {
	ImageView groupTab;

	PinnedHeaderListView listView;
	TestGroudAdapter groupAdapter;
	TestPreferentialAdapter preferentialAdapter;

	private TextView cityNoticeView;
	private ImageButton menuButton;
	private BackButton backButton;
	LinearLayout loadingView;
	private ImageView allTab;
	private LinearLayout emptyView;

	/**
	 * Chooses which adapter and containers row clicks, scroll paging and onResume work on; true
	 * for the deals tab, false for coupons.
	 */
	boolean isGroupMode = true;
	/**
	 * Current tab: 1 deals, 2 coupons, 3 goods. It can be preset through the "Tags" argument, and
	 * onClick uses it to skip reloading a tab that is already shown.
	 */
	private int tempNum = 1;

	ImageView preferentialTab = null;

	// 如果服务器没有数据返回则置为true
	boolean noMoreData = false;

	// 存储数据的容器
	Map<String, List<GroupBuyingDeal>> groupsByDate = new HashMap<String, List<GroupBuyingDeal>>();
	/**
	 * A HashMap has no order, so this list keeps each date once, in the order it first appeared in
	 * responses; the adapter receives it as the section order.
	 */
	List<String> groupDates = new ArrayList<String>();

	Map<String, List<CouponItem>> preferentialsByDate = new HashMap<String, List<CouponItem>>();
	List<String> preferentialDates = new ArrayList<String>();

	/**
	 * The scroll listener clears this flag when it launches a page request, and only a non-empty
	 * deal or coupon response sets it back. After an empty or missing page it stays false, and
	 * scrolling stops asking for more.
	 */
	boolean canLoadMore = true;
	int pageNum = 1;

	ProgressDialog progressDialog = null;
	/**
	 * Created during field initialization, before initAllMembers runs; the goods adapter and the
	 * row click listener post to it.
	 */
	Handler itemHandler = new GroupBuyingHandler(this);

	private XListView goodsListView;

	private EditText searchInput;

	/**
	 * The parity of this count decides whether a tap on the category label opens or closes its
	 * panel; a tap on the sort label resets it to 0.
	 */
	private int categoryClickCount = 0;

	/**
	 * Same open/close parity for the sort panel; a tap on the category label resets it to 0.
	 */
	private int sortClickCount = 0;

	private DiscountAdapter discountAdapter;

	private LinearLayout filterLayout;

	private LinearLayout sortPanel;

	private LinearLayout secondaryPanel;

	private ImageView filterIcon;

	private TextView filterText;

	private TextView sortText;

	private ImageView sortIcon;

	private TextView cartCountView;

	/**
	 * Static, so the chosen sort is shared by every instance of this fragment until
	 * resetToAllCategories sets it back to "1".
	 */
	private static String sortType = "1";

	private DisAdapter disAdapter;
	/**
	 * Static like sortType; an empty code is the value resetToAllCategories sets for "all
	 * categories".
	 */
	private static String categoryCode = "";
	private SecondaryAdapter secondaryAdapter;
	private RelativeLayout dropdownContainer;

	private boolean filterCollapsed = true;

	/**
	 * True only while both dropdowns are hidden, so the slide-down animation plays on the first
	 * open after a hide and not when switching between the two panels.
	 */
	private boolean needsAnimation = true;

	@Override
	public int getContentViewId() {
		return R.layout.activity_groupbuying;
	}

	@Override
	public void initAllMembers(Bundle bundle) {
		super.initAllMembers(bundle);
		ShareSDK.initSDK(getActivity());
		menuButton = (ImageButton) mRootView.findViewById(R.id.btnMenu);
		menuButton.setOnClickListener(this);
		cityNoticeView = (TextView) mRootView.findViewById(R.id.CityNotText);
		if (isGroupMode) {
			menuButton.setVisibility(View.VISIBLE);
		} else {
			menuButton.setVisibility(View.INVISIBLE);
		}

		backButton = (BackButton) mRootView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);

		emptyView = (LinearLayout) mRootView.findViewById(R.id.EmptyBG);

		groupTab = (ImageView) mRootView.findViewById(R.id.tabGroup);
		preferentialTab = (ImageView) mRootView.findViewById(R.id.tabPreferential);
		allTab = (ImageView) mRootView.findViewById(R.id.tabAll);

		groupTab.setOnClickListener(this);
		preferentialTab.setOnClickListener(this);
		allTab.setOnClickListener(this);

		loadingView = (LinearLayout) mRootView.findViewById(R.id.working_bar);

		listView = (PinnedHeaderListView) mRootView.findViewById(R.id.listView);

		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		groupAdapter = new TestGroudAdapter();

		// On older Android versions a ListView footer must be added before setAdapter, or an
		// exception is thrown.
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.profile_footer, null);
		listView.addFooterView(v);

		listView.setAdapter(groupAdapter);

		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		listView.setOnItemClickListener(new GroupItemClickListener(this));

		// the goods tab (小区折扣): search, cart, category and sort bar, goods list
		searchInput = (EditText) mRootView.findViewById(R.id.et_search);
		cartCountView = (TextView) mRootView.findViewById(R.id.tv_cart_num);
		filterLayout = (LinearLayout) mRootView.findViewById(R.id.ll_filter_menu);
		filterText = (TextView) mRootView.findViewById(R.id.filterText);
		filterIcon = (ImageView) mRootView.findViewById(R.id.btn_filter);
		sortText = (TextView) mRootView.findViewById(R.id.sortText);
		sortIcon = (ImageView) mRootView.findViewById(R.id.sort_icon);
		dropdownContainer = (RelativeLayout) mRootView.findViewById(R.id.shophome_sort_list);
		secondaryPanel = (LinearLayout) mRootView.findViewById(R.id.secondary_list);
		sortPanel = (LinearLayout) mRootView.findViewById(R.id.ll_sort);
		// These four views share the fragment's onClick, which switches on the view id.
		for (int id : new int[] { R.id.ivUser, R.id.tvSearch, R.id.filterText, R.id.sortText }) {
			mRootView.findViewById(id).setOnClickListener(this);
		}
		discountAdapter = new DiscountAdapter(getActivity());
		((ListView) mRootView.findViewById(R.id.sort_list)).setAdapter(discountAdapter);
		secondaryAdapter = new SecondaryAdapter(getActivity());
		((ListView) mRootView.findViewById(R.id.xlistview_list)).setAdapter(secondaryAdapter);
		goodsListView = (XListView) mRootView.findViewById(R.id.lv_goods);
		goodsListView.setPullLoadEnable(true);
		goodsListView.setXListViewListener(this);
		disAdapter = new DisAdapter(getActivity(), itemHandler);
		goodsListView.setAdapter(disAdapter);

		// 参数组是否为空
		Bundle arg = getArguments();
		// getInt returns 0 for a missing key, so a missing or zero "Tags" keeps the default tab 1.
		if (arg != null) {
			int tempnum = arg.getInt("Tags");
			if (tempnum != 0) {
				tempNum = tempnum;
			}
		}

		Log.v("TAG", "tempNum--------------->" + tempNum);

		// Tab 3 goes straight to the goods reset. Any other value loads page 1 of deals with "0"
		// and null categories, the same unfiltered request that applyCategoryFilter sends.
		if (tempNum != 3) {
			launchRequest(RequestFactory.createGroupBuyingList(ActivityUtils.getChoseCommunityId(getActivity()), pageNum, "0", null, getActivity()));
		} else {
			resetToAllCategories();
		}

	}

	// 设置筛选栏高亮
	private void setFilterEnabled(Boolean isEnabled) {
		// The filter bar is enabled only after the category list loads successfully, and the
		// enabled state chooses its gray or black style.
		filterLayout.setEnabled(isEnabled);
		updateFilterStyle();
	}

	// 更新筛选栏样式
	private void updateFilterStyle() {
		if (filterLayout.isEnabled() == false) {
			filterIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_icon_gray));
			filterText.setTextColor(Color.parseColor("#ff666666"));
		} else {
			filterIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_icon_black));
			filterText.setTextColor(Color.BLACK);
		}
	}

	private void showCategoryPanel() {
		// 设置动画
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_down);
		// The animation is attached rather than started, so it runs on the next draw of the
		// container that the caller has just made visible.
		dropdownContainer.setAnimation(animation);
		needsAnimation = false;
	}

	/**
	 * Closes both panels and resets both label styles, and re-arms the open animation.
	 */
	private void hideDropdowns() {
		dropdownContainer.setVisibility(View.GONE);
		secondaryPanel.setVisibility(View.GONE);
		sortPanel.setVisibility(View.GONE);
		updateFilterStyle();
		setSortHighlight(false);
		filterCollapsed = true;
		needsAnimation = true;
	}

	// 根据排序停留高亮显示
	private void setSortHighlight(boolean active) {
		if (active) {
			sortIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.sort_icon_green));
			sortText.setTextColor(Color.parseColor("#00be3a"));
		} else {
			sortIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_icon_black));
			sortText.setTextColor(Color.BLACK);
		}
	}

	// 根据筛选列表高亮显示
	private void setFilterHighlight(boolean active) {
		if (active) {
			filterIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.sort_icon_green));
			filterText.setTextColor(Color.parseColor("#00be3a"));
		} else {
			filterIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_icon_black));
			filterText.setTextColor(Color.BLACK);
		}
	}

	// 首次启动拉取的数据
	@Override
	public Request getInitialRequest() {
		return RequestFactory.createInitialRequest(ActivityUtils.getChoseCommunityId(getActivity()));
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View view) {
		// For the three tab buttons the tab loads only when it differs from tempNum, but tempNum
		// is updated either way.
		switch (view.getId()) {
		case R.id.btn_back:
			getActivity().finish();
			break;

		case R.id.tabGroup:
			if (tempNum != 1) {
				showGroupTab();
			}
			tempNum = 1;
			break;
		case R.id.tabPreferential:
			if (tempNum != 2) {
				showPreferentialTab();
			}
			tempNum = 2;
			break;
		case R.id.tabAll:
			if (tempNum != 3) {
				resetToAllCategories();
			}

			tempNum = 3;
			break;
		case R.id.btnMenu:
			((GroupBuyingActivity) getActivity()).getSlidingMenu().showMenu();
			break;
		case R.id.ivUser:
			String userId = ActivityUtils.getUserIdOrEmpty(getActivity());
			if (userId.equals("")) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
			}
			break;
		case R.id.tvSearch:
			// resetList makes the first response replace the rows. isLoadMore makes a successful
			// response move both page counters from 1 to 2, so the next pull loads page 2.
			resetList = true;
			nextPage = 1;
			requestPage = 1;
			isLoadMore = true;
			showProgressDialog();
			launchRequest(RequestFactory.createGoodsList("", ActivityUtils.getChoseCommunityId(getActivity()), searchInput.getText().toString(), categoryCode, sortType, "1", getActivity()));
			// Rows are cleared at once, while the request is still in flight.
			disAdapter.clearItems();
			break;
		case R.id.filterText:
			// categoryClickCount 小区折扣单击次数
			if (categoryClickCount % 2 == 0) {
				setFilterHighlight(true);
				// 如果第二个菜单（“排序”）已打开，隐藏它
				if (sortPanel.getVisibility() == View.VISIBLE) {
					sortPanel.setVisibility(View.GONE);
				}
				dropdownContainer.setVisibility(View.VISIBLE);
				secondaryPanel.setVisibility(View.VISIBLE);

				if (needsAnimation) {
					showCategoryPanel();
				}
				filterCollapsed = false;

			} else {
				setFilterHighlight(false);
				hideDropdowns();
			}
			categoryClickCount++;
			sortClickCount = 0;
			setSortHighlight(false);
			break;

		case R.id.sortText:
			if (sortClickCount % 2 == 0) {
				setSortHighlight(true);
				// 如果第一个菜单（“分类”）已打开，隐藏它
				if (secondaryPanel.getVisibility() != View.GONE) {
					secondaryPanel.setVisibility(View.GONE);
				}
				dropdownContainer.setVisibility(View.VISIBLE);
				if (needsAnimation) {
					showCategoryPanel();
				}
				sortPanel.setVisibility(View.VISIBLE);
				filterCollapsed = false;
			} else {
				setSortHighlight(false);
				hideDropdowns();
			}
			sortClickCount++;
			categoryClickCount = 0;
			// The category label is restyled only when enabled, so while categories are still
			// loading it keeps the gray disabled look.
			if (filterLayout.isEnabled()) {
				setFilterHighlight(false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Resets the goods tab: it clears the goods, category and secondary adapters, the page
	 * counters and the filter and sort values, and hides the deal list. It then sends three
	 * requests: goods page 1, the category list, and the cart count if a user is logged in.
	 */
	public void resetToAllCategories() {
		/*
		 * 重新初始化，将按钮设为默认初始状态
		 */
		disAdapter.clearItems();
		discountAdapter.clearCategories();
		secondaryAdapter.clearItems();
		nextPage = 1;
		requestPage = 1;
		categoryCode = "";
		sortType = "1";
		groupTab.setBackgroundResource(R.drawable.tab_group_bar_none);
		preferentialTab.setBackgroundResource(R.drawable.tab_preferential_bar_none);
		allTab.setBackgroundResource(R.drawable.tab_all_bar);

		filterText.setText("全部分类");
		sortText.setText("销量最高");

		listView.setVisibility(View.GONE);
		isLoadMore = true;
		resetList = true;
		showProgressDialog();
		launchRequest(RequestFactory.createGoodsList("", ActivityUtils.getChoseCommunityId(getActivity()), "", categoryCode, sortType, nextPage + "", getActivity()));
		launchRequest(RequestFactory.createCategoryList(getActivity(), ""));

		String userId = ActivityUtils.getUserIdOrEmpty(getActivity());
		if (!userId.equals("")) {
			launchRequest(RequestFactory.createCartCount(ActivityUtils.getUserIdOrEmpty(getActivity()), getActivity()));
		}
	}

	/**
	 * Switches to coupons with fresh containers and a new adapter, so coupons from an earlier
	 * visit are not merged into page 1. Side sliding is disabled while this tab shows.
	 */
	public void showPreferentialTab() {
		listView.setVisibility(View.VISIBLE);
		menuButton.setVisibility(View.INVISIBLE);
		isGroupMode = false;
		((GroupBuyingActivity) getActivity()).setSlidingEnabled(isGroupMode);
		noMoreData = false;
		pageNum = 1;

		// 切换主页面UI
		groupTab.setBackgroundResource(R.drawable.tab_group_bar);
		preferentialTab.setBackgroundResource(R.drawable.tab_preferential_bar_none);
		allTab.setBackgroundResource(R.drawable.tab_all_bar_none);
		preferentialsByDate = new HashMap<String, List<CouponItem>>();
		preferentialDates = new ArrayList<String>();
		preferentialAdapter = new TestPreferentialAdapter();

		listView.setAdapter(preferentialAdapter);
		showProgressDialog();
		launchRequest(RequestFactory.createPreferentialList(ActivityUtils.getChoseCommunityId(getActivity()), pageNum));

	}

	private boolean isFirstLoad = true;

	/**
	 * Switches to deals with fresh containers and adapter. isFilterRequest is cleared, so the
	 * page-1 response is grouped into the new containers rather than triggering the filter-clear
	 * step.
	 */
	public void showGroupTab() {
		listView.setVisibility(View.VISIBLE);
		menuButton.setVisibility(View.VISIBLE);
		isFilterRequest = false;
		isGroupMode = true;
		((GroupBuyingActivity) getActivity()).setSlidingEnabled(isGroupMode);
		noMoreData = false;
		pageNum = 1;
		groupTab.setBackgroundResource(R.drawable.tab_group_bar_none);
		preferentialTab.setBackgroundResource(R.drawable.tab_preferential_bar);
		allTab.setBackgroundResource(R.drawable.tab_all_bar_none);

		groupsByDate = new HashMap<String, List<GroupBuyingDeal>>();
		groupDates = new ArrayList<String>();
		groupAdapter = new TestGroudAdapter();

		listView.setAdapter(groupAdapter);
		showProgressDialog();
		launchRequest(RequestFactory.createGroupBuyingList(ActivityUtils.getChoseCommunityId(getActivity()), pageNum, "0", null, getActivity()));

	}

	@Override
	public void onRequestSucess(Request request, Bundle bundle) {
		super.onRequestSucess(request, bundle);
		if (bundle.containsKey("response_groud")) {// 正常的团购信息
			loadingView.setVisibility(View.GONE);
			dismissProgressDialog();
			List<GroupBuyingDeal> groupDetails = new ArrayList<GroupBuyingDeal>();
			groupDetails = bundle.getParcelableArrayList("response_grouddetail_info");
			// A filter response replaces what was shown. If it is empty, empty containers are
			// pushed to the adapter here, because the early return below skips the normal setData.
			if (isFilterRequest) {// 筛选完成的清空原先的数据
				if (groupDetails == null || groupDetails.size() == 0) {
					groupsByDate.clear();
					groupDates.clear();
					groupsByDate = new HashMap<String, List<GroupBuyingDeal>>();
					groupDates = new ArrayList<String>();
					groupAdapter.setData(groupsByDate, groupDates);
					groupAdapter.notifyDataSetChanged();
				} else {
					groupsByDate.clear();
					groupDates.clear();
				}
			}
			// Null and empty pages both mark noMoreData, refresh the empty view and return before
			// canLoadMore is set, which ends scroll paging.
			if (groupDetails == null) {// 没有最新数据
				noMoreData = true;
				Toast.makeText(getActivity(), "已是最新数据", Toast.LENGTH_SHORT).show();
				loadingView.setVisibility(View.GONE);
				dismissProgressDialog();
				updateEmptyState();
				return;
			}
			if (groupDetails.size() == 0) {
				noMoreData = true;
				Toast.makeText(getActivity(), "已是最新数据", Toast.LENGTH_SHORT).show();
				dismissProgressDialog();
				updateEmptyState();
				return;
			}
			// 服务器返回数据，并且不为空，继续加载
			for (int i = 0; i < groupDetails.size(); i++) {// 按发布日期分组存储
				String displayDate = groupDetails.get(i).publishDate;
				if (groupsByDate.containsKey(displayDate)) {
					groupsByDate.get(displayDate).add(groupDetails.get(i));
				} else {
					List<GroupBuyingDeal> newByDate = new ArrayList<GroupBuyingDeal>();
					newByDate.add(groupDetails.get(i));
					groupsByDate.put(displayDate, newByDate);
					groupDates.add(displayDate);
				}
			}
			updateEmptyState();
			groupAdapter.setData(groupsByDate, groupDates);
			groupAdapter.notifyDataSetChanged();
			canLoadMore = true;

		} else if (bundle.containsKey("response_preferential")) {
			loadingView.setVisibility(View.GONE);
			dismissProgressDialog();
			List<CouponItem> couponItems = new ArrayList<CouponItem>();

			couponItems = bundle.getParcelableArrayList("response_grouddetail_info");
			// Coupons read the same list key as deals. Unlike the deals branch, no empty view is
			// updated here, because updateEmptyState only checks groupsByDate.
			if (couponItems == null) {
				noMoreData = true;
				Toast.makeText(getActivity(), "已是最新数据", Toast.LENGTH_SHORT).show();
				loadingView.setVisibility(View.GONE);
				dismissProgressDialog();
				return;
			}
			if (couponItems.size() == 0) {
				noMoreData = true;
				Toast.makeText(getActivity(), "已是最新数据", Toast.LENGTH_SHORT).show();
				return;
			}
			for (int i = 0; i < couponItems.size(); i++) {
				String displayDate = couponItems.get(i).publishDate;
				if (preferentialsByDate.containsKey(displayDate)) {
					preferentialsByDate.get(displayDate).add(couponItems.get(i));
				} else {
					List<CouponItem> newByDate = new ArrayList<CouponItem>();
					newByDate.add(couponItems.get(i));
					preferentialsByDate.put(displayDate, newByDate);
					preferentialDates.add(displayDate);
				}
			}

			preferentialAdapter.setData(preferentialsByDate, preferentialDates);
			preferentialAdapter.notifyDataSetChanged();
			canLoadMore = true;

		}

		if (request.getRequestType() == 65317) {// 商品列表
			dismissProgressDialog();
			// The counters advance before success is known. The failure path below takes them back
			// one step.
			if (isLoadMore) {// 加载更多时页码递增
				nextPage++;
				requestPage++;
			}
			if (isRefreshing) {// 加载中
				goodsListView.stopRefresh();
				goodsListView.stopLoadMore();
				goodsListView.setRefreshTime(formatRefreshTime());
			}
			// A "bundle_extra_login" value of 0 marks a successful response; any other value takes
			// the error branch.
			if (bundle.getInt("bundle_extra_login") == 0) {
				List<GoodsSubData> temGoodsSubDatas = (List<GoodsSubData>) bundle.getSerializable("goodssubData");
				if (disAdapter == null) {
					disAdapter = new DisAdapter(getActivity(), itemHandler);
					goodsListView.setAdapter(disAdapter);
				}

				if (temGoodsSubDatas != null) {
					int size = temGoodsSubDatas.size();
					// resetList is consumed by the first response that has data, so later
					// load-more pages append. Rows with a null title are skipped.
					if (resetList) {
						disAdapter.clearItems();
					}
					for (int i = 0; i < size; i++) {
						if (temGoodsSubDatas.get(i).getSubData().getGoodsTitle() != null) {
							disAdapter.addItem(temGoodsSubDatas.get(i).getSubData());
						}
					}

					resetList = false;
				}

			} else {
				if (isRefreshing) {// 加载中
					goodsListView.stopRefresh();
					goodsListView.stopLoadMore();
					goodsListView.setRefreshTime(formatRefreshTime());
				}
				// Rolls back the advance made above, but never below 1. For example, loading page
				// 2 moves both counters to 3, and a failure sets both back to 2, so the next pull
				// retries page 2.
				if (requestPage == 1) {
				} else {
					requestPage--;
				}
				nextPage = requestPage;
				String error = bundle.getString("response_error_message");
				// Code 1 shows the "latest data" notice; any other failure shows the server's
				// error message.
				if (bundle.getInt("bundle_extra_login") == 1) {
					// 已是最新数据
					Toast.makeText(getActivity(), "已是最新数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
				}
			}
		} else if (request.getRequestType() == 65318) {// 商品分类
			if (bundle.getInt("bundle_extra_login") == 0) {
				// 获取商品分类
				setFilterEnabled(true);
				List<ClassifyGroup> temGoodsSubDatas = (List<ClassifyGroup>) bundle.getSerializable("goodsclassifySubData");
				if (temGoodsSubDatas != null) {
					int size = temGoodsSubDatas.size();
					for (int i = 0; i < size; i++) {
						if (temGoodsSubDatas.get(i).getSubData().getFirstName() != null) {
							discountAdapter.addItem(temGoodsSubDatas.get(i));
						}
					}
				}
			} else {
				String error = bundle.getString("response_error_message");
				Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
			}
		} else if (request.getRequestType() == 65319) {// 购物车数量
			dismissProgressDialog();
			if (bundle.getInt("bundle_extra_login") == 0) {
				// 获取购物车数量
				String count = bundle.getString("shoppingListcount");
				// The badge becomes visible only when a count string is present.
				if (count != null) {
					cartCount = Integer.parseInt(count);
					cartCountView.setVisibility(View.VISIBLE);
					cartCountView.setText(cartCount + "");
				}

			} else {
				bundle.getString("response_error_message");
			}
		} else if (request.getRequestType() == 2009) {// 更新购物车
			if (bundle.getInt("response_shoppingupdate") == 0) {
				// 提交到购物车
				List<ResultHolder> listSubDatas = (List<ResultHolder>) bundle.getSerializable("shoppingListcount");
				if (listSubDatas != null) {
					// Shows the first result's update text with every "error" substring removed,
					// then refreshes the cart count so the badge follows the change.
					String error = listSubDatas.get(0).getSubData().getUpdateResult().replace("error", "");
					Toast.makeText(getActivity(), error, 500).show();
				}
				launchRequest(RequestFactory.createCartCount(ActivityUtils.getUserIdOrEmpty(getActivity()), getActivity()));
			} else {
				String error = bundle.getString("response_error_message");
				Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
			}
		}

	}

	// 根据数据是否存在更新UI
	private void updateEmptyState() {
		if (groupsByDate.size() > 0) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the dialog lazily and reuses it while it stays undismissed; dismissProgressDialog
	 * drops it, so the next call builds a new one.
	 */
	final void showProgressDialog() {

		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setIndeterminate(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new GroupBuyingDialogCancelListener(this));
		}

		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.show();

	}

	private void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("省钱");

		String CityName = ActivityUtils.getCitiesName(getActivity());

		if (CityName != null && !CityName.equals("")) {
			if (!CityName.contains("北京") && !CityName.contains("上海") && !CityName.contains("广州") && !CityName.contains("深圳")) {
				// 其他城市隐藏团购和优惠标签
				preferentialTab.setVisibility(View.GONE);
				groupTab.setVisibility(View.GONE);
				cityNoticeView.setVisibility(View.VISIBLE);
			}
		}

		// On the deal and coupon tabs, the highlight set by a row click is cleared with (-1, -1)
		// when the user returns. On the goods tab the cart badge is refreshed, or hidden when no
		// user is logged in.
		if (tempNum != 3) {
			if (isGroupMode) {
				groupAdapter.setSelection(-1, -1);
				groupAdapter.notifyDataSetChanged();
			} else {
				preferentialAdapter.setSelection(-1, -1);
				preferentialAdapter.notifyDataSetChanged();
			}
		} else {
			String userId = ActivityUtils.getUserIdOrEmpty(getActivity());
			if (!userId.equals("")) {
				launchRequest(RequestFactory.createCartCount(ActivityUtils.getUserIdOrEmpty(getActivity()), getActivity()));
			} else {
				cartCountView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("省钱");
	}

	private String formatRefreshTime() {
		// Gives month-day and 24-hour time, used as the pull-to-refresh label.
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/******************* 小区折扣的逻辑 *******************************/

	@Override
	public void onRefresh() {
		isFilterRequest = false;
		isRefreshing = true;
		resetList = true;
		nextPage = 1;
		requestPage = 1;

		launchRequest(RequestFactory.createGoodsList("", ActivityUtils.getChoseCommunityId(getActivity()), "", categoryCode, sortType, nextPage + "", getActivity()));
	}

	@Override
	public void onLoadMore() {
		isFilterRequest = false;
		isRefreshing = true;
		resetList = false;
		isLoadMore = true;
		launchRequest(RequestFactory.createGoodsList("", ActivityUtils.getChoseCommunityId(getActivity()), "", categoryCode, sortType, nextPage + "", getActivity()));
	}

	private int nextPage = 1;
	private int requestPage = 1;
	private boolean isRefreshing = false;
	private int cartCount = 0;
	private boolean resetList = false;
	private boolean isLoadMore = false;

	/**
	 * Restarts deals at page 1, sending the chosen categories with flag "1" only when every
	 * category has a non-empty code; otherwise it sends the plain unfiltered request.
	 * isFilterRequest makes the response replace the shown deals.
	 */
	public void applyCategoryFilter(List<FilterCategory> categories) {
		pageNum = 1;
		isFilterRequest = true;
		allCategoriesSelected = hasOnlyCodedCategories(categories);
		selectedCategories = categories;
		if (allCategoriesSelected) {
			menuButton.setBackgroundResource(R.drawable.filter_icon_orange);
			launchRequest(RequestFactory.createGroupBuyingList(ActivityUtils.getChoseCommunityId(getActivity()), pageNum, "1", selectedCategories, getActivity()));
		} else {
			menuButton.setBackgroundResource(R.drawable.filter_icon);
			launchRequest(RequestFactory.createGroupBuyingList(ActivityUtils.getChoseCommunityId(getActivity()), pageNum, "0", null, getActivity()));
		}
	}

	/**
	 * Returns false at the first empty code; an empty list returns true.
	 */
	private boolean hasOnlyCodedCategories(List<FilterCategory> categories) {
		for (FilterCategory filterCategory : categories) {
			if (!filterCategory.categoryCode.equals("")) {
				continue;
			} else {
				return false;
			}
		}

		return true;
	}

	/**
	 * Read by the scroll listener, so later pages keep the same filter as page 1.
	 */
	boolean allCategoriesSelected = false;

	List<FilterCategory> selectedCategories;

	/**
	 * Set only by applyCategoryFilter. The scroll listener, showGroupTab and the goods handlers
	 * clear it, so only the first filtered page clears the old data.
	 */
	boolean isFilterRequest = false;

}
