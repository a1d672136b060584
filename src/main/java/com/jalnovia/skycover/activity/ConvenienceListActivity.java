/*
 * Shows a paged list of businesses filtered either by a keyword or by a second-level category,
 * with a sort spinner, a category drop-down popup above the list and a button to add a business.
 * readIntentArgs loads the user, device, city and community ids and the starting filter, then
 * requestFirstPage sends the company list request (type 1003), unless the popup is to open first
 * on window focus. Choosing a category in the popup resets the adapter, keyword and page and
 * requests page one again. requestCompanies, reached through the static loadCompanies, fetches one
 * business detail (type 1004) and opens the detail screen for result; updated counts come back
 * there and are returned to the caller on back. Static accessors let the separate listener classes
 * read and change this activity's private state.
 */
package com.jalnovia.skycover.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.ConvenienceDropPopMenuListAdapter;
import com.jalnovia.skycover.adapter.SearchBusinessAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CategoryRegistry;
import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.ShopDetail;
import unnamed.CompanyListResult;
import unnamed.Company;
import unnamed.SecondLevelType;
import unnamed.AppUtils;
import unnamed.ConvenienceListRefreshListener;
import unnamed.ConvenienceListItemClickListener;
import unnamed.ConvenienceListSelectionListener;
import unnamed.ConvenienceListTouchListener;
import unnamed.ConvenienceListDismissListener;
import unnamed.ConvenienceListOption;
import unnamed.ConvenienceListOptionAdapter;
import unnamed.SelectionCallback;

/**
 * 类描述：便民中心的分类列表界面
 */

public class ConvenienceListActivity extends RequestActivity implements
		SelectionCallback {

	private ImageView addButton;

	/**
	 * Read from the "isShowMenu" extra; when true the first list request is skipped and the
	 * category popup opens on the next window focus gain, after which a category choice starts the
	 * request.
	 */
	private boolean showMenuOnFocus;

	private ImageView arrowView;

	private TextView titleView;

	private ImageButton backButton;

	// 下拉框下方的内容列表
	private XListView listView;

	/*
	 * 一级类型
	 * 二级类型
	 */
	public static String firstLevel;
	/**
	 * Both levels are static, so their values outlive this instance; secondLevel is the category
	 * filter sent with each list request and is cleared for keyword searches.
	 */
	public static String secondLevel;

	// 关键字
	private String keyword;

	// 用户id
	private String userId;

	// UDID
	private String udid;

	// 区域id
	private String areaId;

	// 请求页码
	private int page = 1;
	/**
	 * Value that page returns to when a category is chosen; page itself only advances when a list
	 * reply reports a higher page.
	 */
	private int startPage = 1;

	// 请求返回结果
	private List<Company> companies = new ArrayList<Company>();
	/**
	 * Null until the first list reply builds it; onItemSelected nulls it again so the next reply
	 * rebuilds the list.
	 */
	private SearchBusinessAdapter adapter;

	// 下拉框
	private Spinner sortSpinner;

	// 城市id
	private String cityId;

	// 二级类型的描述
	private SecondLevelType secondInfo;

	// 请求码
	private final int requestCode = 18;

	// 筛选栏
	private LinearLayout filterBar;

	/**
	 * Categories from CategoryRegistry; requestFirstPage marks the entries matching the current
	 * second level as selected.
	 */
	private List<SecondLevelType> categories;

	// 下拉菜单
	private PopupWindow dropMenuPopup;

	// 下拉菜单的适配器
	private ConvenienceDropPopMenuListAdapter dropMenuAdapter;

	// 从详情页返回后有更新的商户
	private Set<Company> selectedCompanies = new HashSet<Company>();

	/**
	 * Static accessors let the separate listener classes read and change this activity's private
	 * fields; setPage and setStatusEnum return the value just stored.
	 */
	public static int setPage(ConvenienceListActivity instance, int value) {
		instance.page = value;
		return instance.page;
	}

	public static LoadingType setStatusEnum(ConvenienceListActivity instance,
			LoadingType value) {
		instance.statusEnum = value;
		return instance.statusEnum;
	}

	public static XListView getListView(ConvenienceListActivity instance) {
		return instance.listView;
	}

	/**
	 * Despite its name this issues a business detail request (type 1004) for one shop id, whose
	 * reply opens the detail screen.
	 */
	public static void loadCompanies(ConvenienceListActivity instance,
			String value) {
		instance.requestCompanies(value);
	}

	public static String getUserId(ConvenienceListActivity instance) {
		return instance.userId;
	}

	public static String getUdid(ConvenienceListActivity instance) {
		return instance.udid;
	}

	public static String getKeyword(ConvenienceListActivity instance) {
		return instance.keyword;
	}

	public static String getAreaId(ConvenienceListActivity instance) {
		return instance.areaId;
	}

	public static int getPage(ConvenienceListActivity instance) {
		return instance.page;
	}

	public static String getCityId(ConvenienceListActivity instance) {
		return instance.cityId;
	}

	public static PopupWindow getDropMenuPopup(ConvenienceListActivity instance) {
		return instance.dropMenuPopup;
	}
	
	public static void restoreAddButton(ConvenienceListActivity instance) {
		instance.showAddButton();
	}

	@Override
	public int getContentViewId() {
		return R.layout.convenience_listview;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("商户列表"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("商户列表"); // 保证 onPageEnd 在onPause
														// 之前调用,因为 onPause
														// 中会保存信息
		MobclickAgent.onPause(this);
	}

	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		this.statusEnum = LoadingType.LOADING_DATA;

		initViews();

		CategoryRegistry.getCategories();
		categories = CategoryRegistry.getAllItems();

		// 实例化列表
		listView = (XListView) findViewById(R.id.lv_local_service);
		// Pull-to-refresh starts on and load-more off; each successful reply turns refresh off and
		// re-enables load-more only when more pages remain.
		listView.setPullRefreshEnable(true); // 启用下拉刷新
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new ConvenienceListRefreshListener(this));
		listView.setOnItemClickListener(new ConvenienceListItemClickListener(
				this));

		// 列表上方的下拉列表
		sortSpinner = (Spinner) findViewById(R.id.spinner_business_list);

		// 设置选项列表
		List<ConvenienceListOption> options = new ArrayList<ConvenienceListOption>();
		// Five sort options with ids 1 to 5; what each id does is decided by the selection
		// listener.
		options.add(new ConvenienceListOption(this, "智能排序", 1));
		options.add(new ConvenienceListOption(this, "离我最近", 2));
		options.add(new ConvenienceListOption(this, "评价最多", 3));
		options.add(new ConvenienceListOption(this, "只看团购", 4));
		options.add(new ConvenienceListOption(this, "只看优惠", 5));

		ConvenienceListOptionAdapter optionAdapter = new ConvenienceListOptionAdapter(
				this, this, options);
		sortSpinner.setAdapter(optionAdapter);
		sortSpinner.setOnItemSelectedListener(new ConvenienceListSelectionListener(this));
		
		// Must run after the list view and title view exist, since requestFirstPage sets the title
		// and its reply uses the list. It also runs before initDropMenu, so dropMenuAdapter is
		// still null there and the popup adapter is built afterwards from the registry with the
		// selection already marked.
		readIntentArgs();

		initDropMenu();

	}

	private void initDropMenu() {
		View contentView = View
				.inflate(this, R.layout.drop_menu_rootview, null);
		ListView selectionList = (ListView) contentView
				.findViewById(R.id.drop_menu_list);
		dropMenuAdapter = new ConvenienceDropPopMenuListAdapter(this,
				CategoryRegistry.getCategories());
		dropMenuAdapter.setOnChooseListener(this);
		selectionList.setAdapter(dropMenuAdapter);
		// Full-screen popup shown below the filter bar; the transparent background drawable is
		// what lets older platform versions dismiss it on outside touches and the back key.
		dropMenuPopup = new PopupWindow(contentView,
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		ColorDrawable dw = new ColorDrawable(
				0x00000000);
		dropMenuPopup.setBackgroundDrawable(dw);
		dropMenuPopup.setOutsideTouchable(true);
		dropMenuPopup.setFocusable(true);

		dropMenuPopup.setTouchInterceptor(new ConvenienceListTouchListener(this));

		dropMenuPopup.setOnDismissListener(new ConvenienceListDismissListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void requestCompanies(String shopId) {
		String userId = AppUtils.getUserIdOrEmpty(this);
		String udid = AppUtils.getDeviceId(this);
		String communityId = AppUtils.getChoseCommunityId(this);
		String cityId = AppUtils.getCityId(this);

		this.statusEnum = LoadingType.LOADING_DATA;
		launchRequest(RequestFactory.createBusinessDetailRequest(userId, udid, shopId,
				communityId, cityId));
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tips);
		filterBar = (LinearLayout) findViewById(R.id.ll_filter_menu);

		filterBar.setTag(false);
		filterBar.setOnClickListener(this);
		arrowView = (ImageView) filterBar.findViewById(R.id.iv_arrow);
		arrowView.setVisibility(View.VISIBLE);
		arrowView.setImageResource(R.drawable.arrow_down_gray);

		backButton = (ImageButton) findViewById(R.id.iv_search_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		addButton = (ImageView) findViewById(R.id.add_button);
		addButton.setImageResource(R.drawable.convenience_add);
		addButton.setOnClickListener(this);
		addButton.setBackgroundDrawable(null);
		addButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Acts only once: the flag is cleared after the deferred popup is shown, because the popup
		// needs a window that is ready to anchor to.
		if (hasFocus && showMenuOnFocus) {
			showDropMenu();
			showMenuOnFocus = false;
		}
	}

	private void showDropMenu() {
		// The add button stays hidden while the popup is up; showAddButton, reached through
		// restoreAddButton, puts it and the down arrow back.
		addButton.setVisibility(View.GONE);
		// Rebuilds the popup if it was never created.
		if (null == dropMenuPopup) {
			initDropMenu();
		}
		arrowView.setImageResource(R.drawable.arrow_up_gray);
		dropMenuPopup.showAsDropDown(filterBar);
	}

	private void showAddButton() {
		addButton.setVisibility(View.VISIBLE);
		arrowView.setImageResource(R.drawable.arrow_down_gray);
	}

	private void readIntentArgs() {
		// 用户id
		this.userId = AppUtils.getUserIdOrEmpty(this);
		// UDID
		this.udid = AppUtils.getDeviceId(this);
		// 城市ID
		this.cityId = AppUtils.getCityId(this);

		secondInfo = (SecondLevelType) getIntent().getSerializableExtra(
				"secondinfo");
		this.showMenuOnFocus = getIntent().getBooleanExtra("isShowMenu", false);

		// 关键字
		keyword = (String) getIntent().getSerializableExtra("keyword");
		// 小区ID
		this.areaId = AppUtils.getChoseCommunityId(this);
		// This value is overwritten or cleared by requestFirstPage when a keyword or category is
		// present.
		firstLevel = getIntent().getStringExtra("firstLevel");

		requestFirstPage();
	}

	private void requestFirstPage() {
		// The previous selection is cleared before marking the new one, so only the current second
		// level shows as selected.
		CategoryRegistry.clearSelection();
		// A keyword wins over any category: both levels and secondInfo are dropped, so the request
		// filters by keyword alone.
		if (keyword != null) { // 优先按关键字搜索。
			secondLevel = null;
			firstLevel = null;
			secondInfo = null;
			titleView.setText(R.string.search_result);
		} else if (secondInfo != null) {
			secondLevel = secondInfo.getSecondLevel();
			firstLevel = secondInfo.getFirstLevel();
			for (SecondLevelType type : categories) {
				if (secondLevel.equals(type.getSecondLevel())) {
					type.setSelected(true);
				}
			}
			if (dropMenuAdapter != null) {
				dropMenuAdapter.notifyDataSetChanged();
			}
			// The catch-all "更多..." entry is titled "更多" without the dots.
			if (secondInfo.getSecondLevelName().equals("更多...")) {
				titleView.setText("更多");
			} else {
				titleView.setText(secondInfo.getSecondLevelName());
			}
		}
		// When the popup is to open on focus, no list is fetched yet; the request waits for
		// onItemSelected.
		if (!showMenuOnFocus) {
			this.statusEnum = LoadingType.LOADING_DATA;
			launchRequest(RequestFactory.createCompanyListRequest(userId, udid, secondLevel,
					keyword, areaId, page, cityId));
		}
	}

	public void onRequestSucess(Request request, Bundle resultData) {
		// Any reply clears the loading state and ends both pull animations; both pull modes are
		// turned off, and only load-more may be re-enabled below.
		this.statusEnum = null;
		// 在获取结束后将刷新等按钮关闭
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);

		int requestType = request.getRequestType();
		if (requestType == 1003) {
			CompanyListResult result = (CompanyListResult) resultData
					.getSerializable("data");
			if (null == result) {
				Toast.makeText(this, R.string.server_unknown_data_error,
						Toast.LENGTH_SHORT).show();
				return;
			}
			List<Company> list = result.getCompanyList();
			// An empty list is reported with the same toast as a missing result, and the current
			// list is left unchanged.
			if (null == list || list.isEmpty()) {
				Toast.makeText(this, R.string.server_unknown_data_error,
						Toast.LENGTH_SHORT).show();
				return;
			}

			// The first reply builds the adapter over companies. Later replies are appended only
			// when they report a page beyond the current one: with page 1, a reply for page 2 is
			// added and page becomes 2, while a repeated page-1 reply is ignored.
			if (adapter == null) {
				companies.addAll(list);
				adapter = new SearchBusinessAdapter(this, companies);
				listView.setAdapter(adapter);
				listView.setPullRefreshEnable(false);
			} else {
				if (result.getPage() > page) {
					adapter.addItems(list);
					page = result.getPage();
				}
			}

			// 设置是否能够加载下一页
			if (result.getTotal() > page) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
		}

		if (requestType == 1004) { // 商户详细信息
			ShopDetail shopDetail = (ShopDetail) resultData
					.getSerializable("data");
			if (null == shopDetail) {
				Toast.makeText(this, R.string.server_unknown_data_error,
						Toast.LENGTH_SHORT).show();
			} else {
				// 进入本地商户详细信息
				Intent intent = new Intent();
				intent.setClass(this, ConvenientDetailInfoActivity.class);
				intent.putExtra("detailinfo", shopDetail);
				// Started for result with requestCode 18 so onActivityResult can pick up the
				// updated counts.
				startActivityForResult(intent, requestCode);
			}
		}
	}

	@Override
	public void onRequestError(int errorCode) {
		this.statusEnum = null;
		// 在获取结束后将刷新等按钮关闭
		listView.stopRefresh();
		listView.stopLoadMore();
		// Unlike a success, the pull modes are left as they were.
		super.onRequestError(errorCode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_search_btn: // 返回
			onBackPressed();
			break;
		case R.id.ll_filter_menu:
			showDropMenu();
			break;
		case R.id.add_button: // 添加商户
			String userId = AppUtils
					.getUserIdOrEmpty(this);
			// An empty user id opens LoginActivity instead of the add-business screen.
			if ("".equals(userId)) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				Intent intent = new Intent();
				intent.setClass(this, ConvenienceAddBusinessActivity.class);
				startActivity(intent);
			}
			break;
		}
	}

	public Set<Company> getSelectedCompanies() {
		return selectedCompanies;
	}

	@Override
	public void onBackPressed() {
		// Companies updated on the detail screen are returned to the caller only when there is at
		// least one; otherwise no result is set here.
		if (null != selectedCompanies && !selectedCompanies.isEmpty()) {
			Intent intent = new Intent();
			intent.putExtra("data", (Serializable) selectedCompanies);
			setResult(RESULT_OK, intent);
		}
		super.onBackPressed();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == this.requestCode) {

				// The returned company is matched with equals, and only the first match gets the
				// new review and call counts and is recorded in selectedCompanies.
				Company result = (Company) data.getSerializableExtra("data");
				if (null != result) {
					for (Company c : companies) {
						if (c.equals(result)) {
							c.setReviewCount(result.getReviewCount());
							c.setCallSum(result.getCallSum());
							adapter.notifyDataSetChanged();
							selectedCompanies.add(result);
							break;
						}
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemSelected(SecondLevelType type) {
		// A new category starts over: the old list is cleared, the adapter is dropped so the next
		// reply rebuilds it, any keyword is dropped and page returns to startPage before page one
		// is requested.
		secondInfo = type;
		if (null != adapter) {
			adapter.clearItems();
		}
		adapter = null;
		keyword = null;
		page = startPage;
		requestFirstPage();
		// The popup is closed after the request is launched, if it is still showing.
		if (null != dropMenuPopup && dropMenuPopup.isShowing()) {
			dropMenuPopup.dismiss();
		}

	}
}
