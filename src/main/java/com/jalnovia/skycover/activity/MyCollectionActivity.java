/*
 * Shows the user's saved items in six tabbed XListViews (business, circle, group, coupon, goods,
 * xqyz), with only one list visible at a time. Tab taps in onClick, pull-to-refresh in onRefresh
 * and load-more in onLoadMore pick the visible list and launch a request built by RequestFactory.
 * Each result comes back in onRequestSucess, which is keyed by request type, fills the matching
 * adapter and moves that list's page counter. loadCollectionPage must run first, and
 * initAllMembers calls it for the business tab, because it fills cityCode and communityId, which
 * the other tabs' requests read. Responses of types 1004 and 1023 open detail screens, and
 * onActivityResult removes the item a detail screen sends back from the business or circle list.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.CollectionForCouponsAdapter;
import com.jalnovia.skycover.adapter.CollectionForGroupAdapter;
import com.jalnovia.skycover.adapter.CollectionForXqyzAdapter;
import com.jalnovia.skycover.adapter.GoodsCollectAdapter;
import com.jalnovia.skycover.adapter.LinliquanListAdapter;
import com.jalnovia.skycover.adapter.SearchBusinessAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.jalnovia.skycover.pulltorefresh.widget.XListView.IXListViewListener;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.Company;
import unnamed.CompanyListResult;
import unnamed.CouponCollection;
import unnamed.CircleItem;
import unnamed.DetailListResult;
import unnamed.GoodsCollectItem;
import unnamed.GroupBuyInfo;
import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.ShopDetail;
import unnamed.CollectionItemClickListener;
import unnamed.CollectionCircleClickListener;
import unnamed.CollectionGroupClickListener;
import unnamed.CollectionCouponClickListener;
import unnamed.CollectionGoodsClickListener;
import unnamed.CollectionContentClickListener;

/**
 * setOnClickListener(this) compiles only because RequestActivity supplies the View.OnClickListener
 * type. This class adds IXListViewListener, so all six lists share one onRefresh and one
 * onLoadMore.
 */
public class MyCollectionActivity extends RequestActivity implements
		IXListViewListener {
	private TextView titleView;

	private Button btnBusiness;// 按钮商户
	private Button btnCircle;// 按钮邻里圈
	private Button btnGroup;// 按钮团购
	private Button btnCoupon;// 按钮优惠
	private Button btnGoods;// 按钮商品
	private Button btnXqyz;// 小区驿站

	private XListView businessList;

	private XListView circleList;

	private XListView groupList;

	private XListView couponList;

	private XListView goodsList;
	private XListView xqyzList;

	private SearchBusinessAdapter businessAdapter;

	private LinliquanListAdapter linliquanAdapter;

	/**
	 * Request code for the detail screens started from onRequestSucess; onActivityResult acts only
	 * on results that carry it.
	 */
	public static int REQUEST_CODE_DETAIL = 11;

	/**
	 * businessItems and circleItems are handed to their adapters in initAllMembers and are then
	 * edited directly here: they are cleared for page 1 and pruned in onActivityResult.
	 */
	private List<Company> businessItems = new ArrayList<Company>();
	private List<CircleItem> circleItems = new ArrayList<CircleItem>();
	private GoodsCollectAdapter goodsAdapter;
	private List<GoodsCollectItem> goodsItems = new ArrayList<GoodsCollectItem>();

	/**
	 * Set to true before goods requests, refreshes and load-mores; it gates the spinner stops and
	 * the goods page-1 clear in onRequestSucess. Nothing in this class sets it back to false, so
	 * once any of those paths has run it stays true.
	 */
	private boolean isLoadingMore = false;

	/**
	 * cityCode, userToken and communityId are filled only by loadCollectionPage. The group, coupon
	 * and xqyz requests read cityCode and communityId, so they depend on initAllMembers having
	 * called that method first.
	 */
	private String cityCode;

	/**
	 * groupPage is the page the next group request asks for. groupLoadedPage moves in step with it
	 * so that a failed response can roll groupPage back. Coupons keep the same pair of counters.
	 */
	private int groupPage = 1;
	private int groupLoadedPage = 1;
	private CollectionForGroupAdapter groupAdapter;
	private int couponPage = 1;
	private int couponLoadedPage = 1;
	private CollectionForCouponsAdapter couponAdapter;
	private int xqyzPage = 1;
	private String userToken;
	private CollectionForXqyzAdapter xqyzAdapter;
	private String communityId;
	private HashMap<String, String> eventParams;
	/**
	 * Holds this activity; the static getContext hands it to other classes.
	 */
	private Context context = this;
	private int goodsPage = 1;
	/**
	 * Tab index set in onClick: 0 business, 1 goods, 2 circle, 3 group, 4 coupon, 5 xqyz. Only
	 * onResume reads it, to decide whether to reload goods.
	 */
	private int currentTab = 0;
	/**
	 * Page counters for the business and circle lists; the page number in each response overwrites
	 * them.
	 */
	private int businessPage = 1;
	private int circlePage = 1;

	@Override
	public int getContentViewId() {
		return R.layout.my_collection;
	}

	/**
	 * Besides the analytics calls, the goods tab (currentTab 1) is reloaded from page 1 each time
	 * the activity resumes, and other tabs keep the rows they have. At launch currentTab is 0, so
	 * no goods request is sent then.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("我的收藏页面");
		MobclickAgent.onResume(this);
		AIClickAgent.onResume(this);

		if (currentTab == 1) {
			if (goodsAdapter != null) {
				goodsAdapter.clear();
			}
			// Resetting goodsPage to 1 and setting isLoadingMore makes the 2027 response clear
			// goodsItems before it adds the new page 1.
			goodsPage = 1;
			isLoadingMore = true;
			launchRequest(RequestFactory.createGoodsCollectionRequest(AppUtils.getCityId(this), "1",
					String.valueOf(20)));
		}
	}

	/**
	 * Ends the page and session tracking that onResume started.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我的收藏页面");
		MobclickAgent.onPause(this);
		AIClickAgent.onPause(this);
	}

	/**
	 * Binds the views and listeners, marks the business tab as selected and sends the first
	 * business request.
	 */
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		statusEnum = LoadingType.GET_FORM_DATA;

		titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText("我的收藏");

		btnBusiness = (Button) findViewById(R.id.btn_business);
		btnCircle = (Button) findViewById(R.id.btn_circle);
		btnGroup = (Button) findViewById(R.id.btn_group);
		btnCoupon = (Button) findViewById(R.id.btn_coupon);
		btnGoods = (Button) findViewById(R.id.btn_goods);
		btnXqyz = (Button) findViewById(R.id.btn_xqyz);

		btnBusiness.setOnClickListener(this);
		btnCircle.setOnClickListener(this);
		btnGroup.setOnClickListener(this);
		btnCoupon.setOnClickListener(this);
		btnGoods.setOnClickListener(this);
		btnXqyz.setOnClickListener(this);

		// A disabled button marks the selected tab, and each onClick case keeps exactly one of the
		// six disabled.
		btnBusiness.setEnabled(false);
		btnCircle.setEnabled(true);
		btnGroup.setEnabled(true);
		btnCoupon.setEnabled(true);
		btnGoods.setEnabled(true);
		btnXqyz.setEnabled(true);

		businessList = (XListView) findViewById(R.id.lv_business);
		businessList.setPullRefreshEnable(true);
		// The business and circle lists start with load-more off. onRequestSucess turns it on only
		// when the response reports more pages than the one just loaded.
		businessList.setPullLoadEnable(false);
		businessList.setXListViewListener(this);
		businessList.setRefreshTime(formatRefreshTime());
		businessAdapter = new SearchBusinessAdapter(this, businessItems);
		businessList.setAdapter(businessAdapter);

		circleList = (XListView) findViewById(R.id.lv_circle);
		circleList.setPullRefreshEnable(true);
		circleList.setPullLoadEnable(false);
		circleList.setXListViewListener(this);
		circleList.setRefreshTime(formatRefreshTime());
		linliquanAdapter = new LinliquanListAdapter(this, circleItems);
		circleList.setAdapter(linliquanAdapter);

		groupList = (XListView) findViewById(R.id.lv_group);
		groupList.setPullRefreshEnable(true);
		// The group, coupon, goods and xqyz lists get no adapter here. Each adapter is created in
		// onRequestSucess when the first response for its list arrives.
		groupList.setPullLoadEnable(true);
		groupList.setXListViewListener(this);
		groupList.setRefreshTime(formatRefreshTime());

		couponList = (XListView) findViewById(R.id.lv_coupon);
		couponList.setPullRefreshEnable(true);
		couponList.setPullLoadEnable(true);
		couponList.setXListViewListener(this);
		couponList.setRefreshTime(formatRefreshTime());

		goodsList = (XListView) findViewById(R.id.lv_goods);
		goodsList.setPullRefreshEnable(true);
		goodsList.setPullLoadEnable(true);
		goodsList.setXListViewListener(this);
		goodsList.setRefreshTime(formatRefreshTime());

		xqyzList = (XListView) findViewById(R.id.lv_xqyz);
		xqyzList.setPullRefreshEnable(true);
		xqyzList.setPullLoadEnable(true);
		xqyzList.setXListViewListener(this);
		xqyzList.setRefreshTime(formatRefreshTime());

		businessList.setOnItemClickListener(new CollectionItemClickListener(
				this));
		circleList
				.setOnItemClickListener(new CollectionCircleClickListener(this));
		groupList.setOnItemClickListener(new CollectionGroupClickListener(this));
		couponList
				.setOnItemClickListener(new CollectionCouponClickListener(this));
		goodsList.setOnItemClickListener(new CollectionGoodsClickListener(this));
		xqyzList.setOnItemClickListener(new CollectionContentClickListener(this));

		// Loads business page 1 through loadCollectionPage, which also fills cityCode and
		// communityId for the later tab requests.
		loadCollectionPage("1", businessPage);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Builds the month-day hour:minute label from the current clock; the lists show it as their
	 * last refresh time.
	 */
	private String formatRefreshTime() {
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
				.format(new Date());
	}

	/**
	 * Dispatches on the request type with independent if blocks; the types are distinct, so only
	 * one block matches a given request. Business, circle and detail data arrive as a Serializable
	 * under "data", group and coupon lists as Serializable lists, and goods and xqyz lists as
	 * Parcelable lists.
	 */
	@Override
	public void onRequestSucess(Request pRequest, Bundle pResultData) {
		if (pRequest.getRequestType() == 1041) {
			// Both spinners stop before the null and empty checks, so a missing or empty result
			// still ends the list's loading state.
			businessList.stopLoadMore();
			businessList.stopRefresh();
			CompanyListResult response = (CompanyListResult) pResultData
					.getSerializable("data");
			if (response == null) {
				Toast.makeText(this, R.string.no_data_hint, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			List<Company> companyList = response.getCompanyList();
			// This early return leaves businessPage untouched. After a load-more that comes back
			// empty, businessPage keeps the value onLoadMore incremented.
			if (companyList == null || companyList.isEmpty()) {
				Toast.makeText(this, R.string.no_data_hint, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// The server's page number replaces the local counter. Page 1 clears businessItems
			// before its rows are added; later pages are appended through the adapter.
			businessPage = response.getPage();
			if (businessPage == 1) {
				businessItems.clear();
				businessAdapter.addItems(companyList);
			} else {
				businessAdapter.addItems(companyList);
			}

			// getTotal() is compared with a page number, so here it works as a page count. With a
			// total of 3, page 2 keeps load-more on and page 3 turns it off.
			if (response.getTotal() > businessPage) {
				businessList.setPullLoadEnable(true);
			} else {
				businessList.setPullLoadEnable(false);
			}
		}
		if (pRequest.getRequestType() == 1042) {
			circleList.stopLoadMore();
			circleList.stopRefresh();
			DetailListResult response = (DetailListResult) pResultData
					.getSerializable("data");
			if (response == null) {
				Toast.makeText(this, R.string.no_data_hint, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			List<CircleItem> detailList = response.getDetailList();
			// Same paging rules as the business block: page 1 clears circleItems, and load-more
			// stays on while getTotal() exceeds circlePage.
			if (detailList != null && !detailList.isEmpty()) {
				circlePage = response.getPage();
				if (circlePage == 1) {
					circleItems.clear();
					linliquanAdapter.addItems(detailList);
				} else {
					linliquanAdapter.addItems(detailList);
				}

				if (response.getTotal() > circlePage) {
					circleList.setPullLoadEnable(true);
				} else {
					circleList.setPullLoadEnable(false);
				}
			} else {
				Toast.makeText(this, R.string.no_data_hint, Toast.LENGTH_SHORT)
						.show();
			}
		}
		// Types 1004 and 1023 open a detail screen with the returned object under "detailinfo" and
		// the "from_collection" flag set. That screen's result comes back to onActivityResult
		// through REQUEST_CODE_DETAIL.
		if (pRequest.getRequestType() == 1004) {
			ShopDetail response = (ShopDetail) pResultData
					.getSerializable("data");
			if (response == null) {
				Toast.makeText(this, R.string.no_data_hint, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			Intent intent = new Intent();
			intent.setClass(this, ConvenientDetailInfoActivity.class);
			intent.putExtra("detailinfo", response);
			intent.putExtra("from_collection", true);
			startActivityForResult(intent, REQUEST_CODE_DETAIL);
		}
		if (pRequest.getRequestType() == 1023) {
			DetailListResult response = (DetailListResult) pResultData
					.getSerializable("data");

			if (response == null) {
				Toast.makeText(this, R.string.no_data_hint, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			Intent intent = new Intent();
			intent.setClass(this, LinliquanDetailActivity.class);
			intent.putExtra("detailinfo", response);
			intent.putExtra("from_collection", true);
			startActivityForResult(intent, REQUEST_CODE_DETAIL);
		}
		// Both group counters move forward before the outcome is known; the failure branch below
		// undoes this.
		if (pRequest.getRequestType() == 1051) {
			groupPage++;
			groupLoadedPage++;
			if (isLoadingMore) {
				groupList.stopRefresh();
				groupList.stopLoadMore();
				groupList.setRefreshTime(formatRefreshTime());
			}
			// A bundle_extra_login of 0 is the success path, and entries with a null title are
			// skipped instead of added.
			if (pResultData.getInt("bundle_extra_login") == 0) {
				List<GroupBuyInfo> t = (List<GroupBuyInfo>) pResultData
						.getSerializable("tuangoucollect");
				if (groupAdapter == null) {
					groupAdapter = new CollectionForGroupAdapter(this);
					groupList.setAdapter(groupAdapter);
				}
				// t is used without a null check, so this branch expects the list to be present
				// whenever bundle_extra_login is 0.
				int size = t.size();
				for (int i = 0; i < size; i++) {
					if (t.get(i).getTitle() != null) {
						groupAdapter.addGroupBuy(t.get(i));
					}
				}
			} else {
				if (isLoadingMore) {
					groupList.stopRefresh();
					groupList.stopLoadMore();
					groupList.setRefreshTime(formatRefreshTime());
				}
				// Rolls back the early increment. If groupPage was 3 before the request, both
				// counters became 4; groupLoadedPage drops back to 3 and groupPage copies it, so
				// the next load-more asks for page 3 again. Because the increment always comes
				// first, the page never falls below 1.
				if (groupLoadedPage != 1) {
					groupLoadedPage--;
				}
				groupPage = groupLoadedPage;
				// A value of 1 ends without a message; any other nonzero value shows the server's
				// response_error_message.
				if (pResultData.getInt("bundle_extra_login") != 1) {
					Toast.makeText(this,
							pResultData.getString("response_error_message"),
							Toast.LENGTH_SHORT).show();
				}
			}

		}

		// Mirrors the group block with the coupon counters, the coupon adapter and the
		// "couponscollect" key, including the rollback when bundle_extra_login is nonzero.
		if (pRequest.getRequestType() == 1052) {
			couponPage++;
			couponLoadedPage++;
			if (isLoadingMore) {
				couponList.stopRefresh();
				couponList.stopLoadMore();
				couponList.setRefreshTime(formatRefreshTime());
			}
			if (pResultData.getInt("bundle_extra_login") == 0) {
				List<CouponCollection> t = (List<CouponCollection>) pResultData
						.getSerializable("couponscollect");
				if (couponAdapter == null) {
					couponAdapter = new CollectionForCouponsAdapter(this);
					couponList.setAdapter(couponAdapter);
				}
				int size = t.size();
				for (int i = 0; i < size; i++) {
					if (t.get(i).getTitle() != null) {
						couponAdapter.addCoupon(t.get(i));
					}
				}

			} else {
				if (isLoadingMore) {
					couponList.stopRefresh();
					couponList.stopLoadMore();
					couponList.setRefreshTime(formatRefreshTime());
				}
				if (couponLoadedPage != 1) {
					couponLoadedPage--;
				}
				couponPage = couponLoadedPage;
				if (pResultData.getInt("bundle_extra_login") != 1) {
					Toast.makeText(this,
							pResultData.getString("response_error_message"),
							Toast.LENGTH_SHORT).show();
				}
			}
		}

		// goodsPage advances on every response, even an empty one. After a page-1 reply it is 2,
		// so the next load-more asks for page 2.
		if (pRequest.getRequestType() == 2027) {
			goodsPage++;
			goodsList.stopRefresh();
			goodsList.stopLoadMore();
			if (isLoadingMore) {
				// Only the response to a page-1 request (goodsPage is now 2) empties goodsItems
				// before the new batch is added; later pages are appended.
				if (goodsPage == 2) {
					goodsItems.clear();
				}
				goodsList.setRefreshTime(formatRefreshTime());
			}
			if (goodsAdapter == null) {
				goodsAdapter = new GoodsCollectAdapter(this);
				goodsList.setAdapter(goodsAdapter);
			}

			List<GoodsCollectItem> t = pResultData
					.getParcelableArrayList("response_get_goods_collection_list");
			// On an empty or missing list the method returns before setData, so the adapter is not
			// given the list that may just have been cleared.
			if (t == null || t.size() == 0) {
				Toast.makeText(this, R.string.no_data_hint, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// goodsItems collects every loaded page, and the whole list is passed to the adapter
			// each time.
			goodsItems.addAll(t);
			goodsAdapter.setData(goodsItems);
		}

		// xqyzPage also advances before the empty check, so a load-more after an empty reply asks
		// for the following page. xqyz rows live only in the adapter, and onClick and onRefresh
		// clear them before asking for page 1.
		if (pRequest.getRequestType() == 1053) {
			xqyzPage++;
			xqyzList.stopRefresh();
			xqyzList.stopLoadMore();
			if (isLoadingMore) {
				xqyzList.setRefreshTime(formatRefreshTime());
			}
			if (xqyzAdapter == null) {
				xqyzAdapter = new CollectionForXqyzAdapter(this);
				xqyzList.setAdapter(xqyzAdapter);
			}
			List t = pResultData.getParcelableArrayList("xqyzcollect");
			if (t == null || t.size() == 0) {
				Toast.makeText(this, R.string.no_data_hint, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			xqyzAdapter.addCollections(t);
		}
	}

	/**
	 * Each tab case logs a click event, records currentTab, disables its own button, enables the
	 * others and shows only its own list. Business and circle fetch page 1 only when their list is
	 * empty. The other four tabs clear their rows and always request page 1 again.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_business:
			eventParams = new HashMap<String, String>();
			eventParams.put("类型", "商户");
			eventParams.put("versionInfo", "skycover");
			AIClickAgent.onEvent(this, "商品收藏 - 点击商户", "2",
					eventParams);
			currentTab = 0;
			btnBusiness.setEnabled(false);
			btnCircle.setEnabled(true);
			btnGroup.setEnabled(true);
			btnCoupon.setEnabled(true);
			btnGoods.setEnabled(true);
			btnXqyz.setEnabled(true);
			goodsList.setVisibility(View.GONE);
			businessList.setVisibility(View.VISIBLE);
			circleList.setVisibility(View.GONE);
			groupList.setVisibility(View.GONE);
			couponList.setVisibility(View.GONE);
			xqyzList.setVisibility(View.GONE);

			if (businessItems.isEmpty()) {
				businessPage = 1;
				loadCollectionPage("1", businessPage);
			}
			break;

		case R.id.btn_circle:
			eventParams = new HashMap<String, String>();
			eventParams.put("类型", "邻里圈");
			eventParams.put("versionInfo", "skycover");
			AIClickAgent.onEvent(this, "商品收藏 - 点击邻里圈", "2",
					eventParams);
			currentTab = 2;
			btnBusiness.setEnabled(true);
			btnCircle.setEnabled(false);
			btnGroup.setEnabled(true);
			btnCoupon.setEnabled(true);
			btnGoods.setEnabled(true);
			btnXqyz.setEnabled(true);
			goodsList.setVisibility(View.GONE);
			businessList.setVisibility(View.GONE);
			circleList.setVisibility(View.VISIBLE);
			groupList.setVisibility(View.GONE);
			couponList.setVisibility(View.GONE);
			xqyzList.setVisibility(View.GONE);
			if (circleItems.isEmpty()) {
				circlePage = 1;
				loadCollectionPage("2", circlePage);
			}
			break;

		case R.id.btn_group:
			eventParams = new HashMap<String, String>();
			eventParams.put("类型", "团购");
			eventParams.put("versionInfo", "skycover");
			AIClickAgent.onEvent(this, "商品收藏 - 点击团购", "2",
					eventParams);
			currentTab = 3;
			btnCircle.setEnabled(true);
			btnBusiness.setEnabled(true);
			btnGroup.setEnabled(false);
			btnCoupon.setEnabled(true);
			btnGoods.setEnabled(true);
			btnXqyz.setEnabled(true);
			goodsList.setVisibility(View.GONE);
			businessList.setVisibility(View.GONE);
			circleList.setVisibility(View.GONE);
			groupList.setVisibility(View.VISIBLE);
			couponList.setVisibility(View.GONE);
			xqyzList.setVisibility(View.GONE);
			// groupAdapter is still null if no group response has arrived yet, so the clear is
			// skipped and the adapter is created when the reply comes.
			if (groupAdapter != null) {
				groupAdapter.clearGroupBuys();
			}
			groupPage = 1;
			groupLoadedPage = 1;
			launchRequest(RequestFactory.createGroupCollectionRequest(
					cityCode, "0",
					"" + groupPage, "20", this));
			break;

		case R.id.btn_coupon:
			eventParams = new HashMap<String, String>();
			eventParams.put("类型", "优惠");
			eventParams.put("versionInfo", "skycover");
			AIClickAgent.onEvent(this, "商品收藏 - 点击优惠", "2",
					eventParams);
			currentTab = 4;
			btnCircle.setEnabled(true);
			btnBusiness.setEnabled(true);
			btnGroup.setEnabled(true);
			btnCoupon.setEnabled(false);
			btnGoods.setEnabled(true);
			btnXqyz.setEnabled(true);
			goodsList.setVisibility(View.GONE);
			businessList.setVisibility(View.GONE);
			circleList.setVisibility(View.GONE);
			groupList.setVisibility(View.GONE);
			couponList.setVisibility(View.VISIBLE);
			xqyzList.setVisibility(View.GONE);
			if (couponAdapter != null) {
				couponAdapter.clearCoupons();

			}
			couponPage = 1;
			couponLoadedPage = 1;
			launchRequest(RequestFactory.createCouponCollectionRequest(
					cityCode, "1",
					"" + couponPage, "20", this));
			break;

		case R.id.btn_goods:
			eventParams = new HashMap<String, String>();
			eventParams.put("类型", "商品");
			eventParams.put("versionInfo", "skycover");
			AIClickAgent.onEvent(this, "商品收藏 - 点击商品", "2",
					eventParams);
			currentTab = 1;
			btnBusiness.setEnabled(true);
			btnCircle.setEnabled(true);
			btnGroup.setEnabled(true);
			btnCoupon.setEnabled(true);
			btnXqyz.setEnabled(true);
			btnGoods.setEnabled(false);
			goodsList.setVisibility(View.VISIBLE);
			businessList.setVisibility(View.GONE);
			circleList.setVisibility(View.GONE);
			groupList.setVisibility(View.GONE);
			couponList.setVisibility(View.GONE);
			xqyzList.setVisibility(View.GONE);
			if (goodsAdapter != null) {
				goodsAdapter.clear();
			}
			// Same reset as in onResume: the request sends a literal page "1", and isLoadingMore
			// makes the response clear goodsItems.
			goodsPage = 1;
			isLoadingMore = true;
			launchRequest(RequestFactory.createGoodsCollectionRequest(AppUtils.getCityId(this), "1",
					String.valueOf(20)));
			break;

		case R.id.btn_xqyz:
			eventParams = new HashMap<String, String>();
			eventParams.put("类型", "小区驿站");
			eventParams.put("versionInfo", "skycover");
			AIClickAgent.onEvent(this, "商品收藏 - 点击小区驿站", "2",
					eventParams);
			currentTab = 5;
			btnCircle.setEnabled(true);
			btnBusiness.setEnabled(true);
			btnGroup.setEnabled(true);
			btnCoupon.setEnabled(true);
			btnGoods.setEnabled(true);
			btnXqyz.setEnabled(false);
			goodsList.setVisibility(View.GONE);
			businessList.setVisibility(View.GONE);
			circleList.setVisibility(View.GONE);
			groupList.setVisibility(View.GONE);
			couponList.setVisibility(View.GONE);
			xqyzList.setVisibility(View.VISIBLE);
			if (xqyzAdapter != null) {
				xqyzAdapter.clearCollections();
			}
			xqyzPage = 1;
			launchRequest(RequestFactory.createXqyzCollectionRequest(communityId,
					cityCode, "", "" + xqyzPage,
					this));
			break;

		default:
			break;
		}
	}

	/**
	 * Reloads page 1 of the visible list. onClick leaves only one list visible, so only one branch
	 * applies.
	 */
	@Override
	public void onRefresh() {
		isLoadingMore = true;
		if (groupList.getVisibility() == View.VISIBLE) {
			groupPage = 1;
			groupLoadedPage = 1;
			if (groupAdapter != null) {
				groupAdapter.clearGroupBuys();
			}
			AppLog.logDebug("团购list",
					groupList.getVisibility() + "" + "");
			AppLog.logDebug("currentPage", groupPage + "" + "");
			launchRequest(RequestFactory.createGroupCollectionRequest(
					cityCode, "0",
					"" + groupPage, "20", this));
		} else if (couponList.getVisibility() == View.VISIBLE) {
			couponPage = 1;
			couponLoadedPage = 1;
			if (couponAdapter != null) {
				couponAdapter.clearCoupons();
			}
			AppLog.logDebug("优惠list",
					groupList.getVisibility() + "" + "");
			AppLog.logDebug("currentPage", couponPage + "" + "");
			launchRequest(RequestFactory.createCouponCollectionRequest(
					cityCode, "1",
					"" + couponPage, "20", this));
		} else if (businessList.getVisibility() == View.VISIBLE) {
			// Business and circle rows are not cleared here. The page-1 response clears the item
			// list when it arrives, so the old rows stay on screen until then.
			businessPage = 1;
			businessList.setRefreshTime(formatRefreshTime());
			loadCollectionPage("1", businessPage);
		} else if (circleList.getVisibility() == View.VISIBLE) {
			circlePage = 1;
			circleList.setRefreshTime(formatRefreshTime());
			loadCollectionPage("2", circlePage);
		} else if (goodsList.getVisibility() == View.VISIBLE) {
			// The goods adapter is not cleared here. The response clears goodsItems because
			// goodsPage becomes 2 and isLoadingMore is already true.
			goodsPage = 1;
			launchRequest(RequestFactory.createGoodsCollectionRequest(AppUtils.getCityId(this), "1",
					String.valueOf(20)));
		} else if (xqyzList.getVisibility() == View.VISIBLE) {
			xqyzPage = 1;
			if (xqyzAdapter != null) {
				xqyzAdapter.clearCollections();
			}
			launchRequest(RequestFactory.createXqyzCollectionRequest(communityId,
					cityCode, "", "" + xqyzPage,
					this));
		}
	}

	/**
	 * Requests the next page of the visible list. Group, coupon, goods and xqyz send their
	 * counters as they are, since onRequestSucess already advanced them past the page last loaded.
	 * Business and circle pre-increment here, because their responses overwrite the counter with
	 * the returned page number.
	 */
	@Override
	public void onLoadMore() {
		isLoadingMore = true;
		if (groupList.getVisibility() == View.VISIBLE) {
			AppLog.logDebug("团购list",
					groupList.getVisibility() + "" + "");
			AppLog.logDebug("currentPage", groupPage + "" + "");
			launchRequest(RequestFactory.createGroupCollectionRequest(
					cityCode, "0",
					"" + groupPage, "20", this));
		} else if (couponList.getVisibility() == View.VISIBLE) {
			AppLog.logDebug("优惠list",
					groupList.getVisibility() + "" + "");
			AppLog.logDebug("currentPage", couponPage + "" + "");
			launchRequest(RequestFactory.createCouponCollectionRequest(
					cityCode, "1",
					"" + couponPage, "20", this));
		} else if (businessList.getVisibility() == View.VISIBLE) {
			loadCollectionPage("1", ++businessPage);
		} else if (circleList.getVisibility() == View.VISIBLE) {
			loadCollectionPage("2", ++circlePage);
		} else if (goodsList.getVisibility() == View.VISIBLE) {
			launchRequest(RequestFactory.createGoodsCollectionRequest(AppUtils.getCityId(this),
					String.valueOf(goodsPage), String.valueOf(20)));
		} else if (xqyzList.getVisibility() == View.VISIBLE) {
			launchRequest(RequestFactory.createXqyzCollectionRequest(communityId,
					cityCode, "", "" + xqyzPage,
					this));
		}

	}

	/**
	 * Reloads cityCode, userToken and communityId from AppUtils on every call. Type "1" sends the
	 * business request and type "2" the circle request; any other type sends nothing. cityCode and
	 * cityId come from the same AppUtils call, so both arguments carry the same value.
	 */
	private void loadCollectionPage(String type, int pPage) {
		cityCode = AppUtils.getCityId(this);
		userToken = AppUtils.getDeviceId(this);
		communityId = AppUtils.getChoseCommunityId(this);
		String cityId = AppUtils.getCityId(this);
		if (type.equals("1")) {
			launchRequest(RequestFactory.createBusinessCollectionRequest(type,
					cityCode, userToken, pPage, cityId, AppUtils.getChoseCommunityId(this)));
		} else if (type.equals("2")) {
			launchRequest(RequestFactory.createCircleCollectionRequest(type,
					cityCode, userToken, pPage, cityId, AppUtils.getChoseCommunityId(this)));
		}
	}

	/**
	 * Acts when a screen started with REQUEST_CODE_DETAIL returns RESULT_OK with a "data" extra.
	 * The matching Company or CircleItem is found with equals() and removed from its list, and
	 * then its adapter is notified. Only the first match is removed, and other extra types are
	 * ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_DETAIL) {
				Serializable serializable = data
						.getSerializableExtra("data");
				if (serializable == null) {
					return;
				}
				int indexToDelete = -1;
				if (serializable instanceof Company) {
					Company company = (Company) serializable;
					int size = businessItems.size();
					for (int i = 0; i < size; i++) {
						if (company.equals(businessItems.get(i))) {
							indexToDelete = i;
							break;
						}
					}
					if (indexToDelete != -1) {
						businessItems.remove(indexToDelete);
						businessAdapter.notifyDataSetChanged();
					}
				} else if (serializable instanceof CircleItem) {
					CircleItem detailItem = (CircleItem) serializable;
					int size = circleItems.size();
					for (int i = 0; i < size; i++) {
						if (detailItem.equals(circleItems.get(i))) {
							indexToDelete = i;
							break;
						}
					}
					if (indexToDelete != -1) {
						circleItems.remove(indexToDelete);
						linliquanAdapter.notifyDataSetChanged();
					}
				}

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Static accessors that hand other classes the circle list and the stored context of a given
	 * instance. The list itself is returned, not a copy, so a caller's changes reach the
	 * activity's list.
	 */
	public static List getCircleItems(MyCollectionActivity mMyCollectionActivity) {
		return mMyCollectionActivity.circleItems;
	}

	public static Context getContext(MyCollectionActivity mMyCollectionActivity) {
		return mMyCollectionActivity.context;
	}

}
