/*
 * Shows the user's own businesses in a swipe list, loads them page by page, opens a shop's details
 * and deletes a business after confirmation. initAllMembers wires the list listeners and requests
 * page 1, and onRequestSucess then branches on the request type: page results fill or extend
 * companyInfos, a shop detail opens ConvenientDetailInfoActivity, and a delete result removes the
 * matching company. pageIndex records the highest page merged and decides whether load-more stays
 * enabled. The public static accessors give code outside the class a way to reach these private
 * fields and methods.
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
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.SearchBusinessAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.XSwipeListView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseResponse;
import unnamed.Company;
import unnamed.CompanyInfosResult;
import unnamed.LoadingType;
import unnamed.MyBusinessDeleteConfirmListener;
import unnamed.MyBusinessDialogCancelListener;
import unnamed.MyBusinessPositionListener;
import unnamed.MyBusinessRefreshListener;
import unnamed.MyBusinessSwipeListener;
import unnamed.RequestFactory;
import unnamed.ShopDetail;

/**
 * 便民-我的商户
 * 
 */
public class ConvenienceMyBusinessActivity extends RequestActivity{

	private TextView titleView;
	private SearchBusinessAdapter adapter;
	private XSwipeListView swipeListView;
	public static XSwipeListView getSwipeListView(ConvenienceMyBusinessActivity a) { return a.swipeListView; }
	public static void searchCompanies(ConvenienceMyBusinessActivity a, String keyword) { a.searchCompanies(keyword); }
	/**
	 * Highest page merged into the list so far; it starts at 1 and only increases when a later
	 * page arrives.
	 */
	private int pageIndex = 1;
	public static int getPageIndex(ConvenienceMyBusinessActivity a) { return a.pageIndex; }
	public static void setPageIndex(ConvenienceMyBusinessActivity a, int v) { a.pageIndex = v; }
	public static void loadCompanyPage(ConvenienceMyBusinessActivity a, int page) { a.loadCompanyPage(page); }
	private int defaultPage = 1;
	private List<Company> companyInfos = new ArrayList<Company>();
	/**
	 * Returns the same list object that the adapter is built from on the first page result.
	 */
	public static List<Company> getCompanyInfos(ConvenienceMyBusinessActivity a) { return a.companyInfos; }
	
	/**
	 * remember the position of item which should be delete
	 */
	private int pendingPosition = -100;
	public static void setPendingPosition(ConvenienceMyBusinessActivity a, int v) { a.pendingPosition = v; }
	public static void showDeleteConfirm(ConvenienceMyBusinessActivity a, int position) { a.showDeleteConfirm(position); }
	
	@Override
	public int getContentViewId() {
		return R.layout.ac_convenience_my_business;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("便民-我的商户"); 
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("便民-我的商户"); 
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		// statusEnum is set before each request; onRequestSucess and onRequestError both reset it
		// to null.
		statusEnum = LoadingType.LOADING_DATA;
		
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(getString(R.string.convenience_my_business_title));
		
		swipeListView = (XSwipeListView)findViewById(R.id.ac_convenience_my_business_list);
		//set swipe list view's action
		swipeListView.setPullRefreshEnable(true);
		// Load-more stays off until a page result reports more pages than pageIndex.
		swipeListView.setPullLoadEnable(false);
		swipeListView.setSwipeListViewListener(new MyBusinessSwipeListener(this));
		swipeListView.setXListViewListener(new MyBusinessRefreshListener(this));

		//request company infos at first
		pageIndex = 1;
		statusEnum = LoadingType.LOADING_DATA;
		loadCompanyPage(pageIndex);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onRequestSucess(Request request, Bundle data) {
		// Both pull indicators are stopped for every request type before branching, so none is
		// left spinning.
		statusEnum = null;
		swipeListView.stopRefresh();
		swipeListView.stopLoadMore();
		// Type 1013 results carry a CompanyInfosResult page of companies.
		if (request.getRequestType() == 1013) {
			CompanyInfosResult result = (CompanyInfosResult) data.getSerializable("data");
			
			if(result == null) {
				Toast.makeText(ConvenienceMyBusinessActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
				return;
			}
			
			List<Company> companies = result.getCompanyInfos();
			
			// A null or empty page shows an error and returns, leaving the adapter and the
			// load-more state unchanged.
			if(companies == null || companies.isEmpty()) {
				Toast.makeText(ConvenienceMyBusinessActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
				return;
			}
			
			// The first successful page creates the adapter over companyInfos and turns
			// pull-to-refresh off for good; pageIndex stays at 1 whatever page the result reports.
			if(adapter == null) {
				companyInfos.addAll(companies);
				adapter = new SearchBusinessAdapter(this, companyInfos);
				adapter.setListener(new MyBusinessPositionListener(this));
				swipeListView.setAdapter(adapter);
				swipeListView.setPullRefreshEnable(false);
			} else {
				// Later pages are appended only if newer: with pageIndex 2, a repeated page 2 is
				// ignored, while page 3 is appended and pageIndex becomes 3.
				if(result.getPage() > pageIndex) {
					adapter.addItems(companies);
					pageIndex = result.getPage();
				}
			}
			
			// getTotal() is compared with pageIndex as a page count: total 5 with pageIndex 3
			// enables load-more, and total 3 disables it.
			if(result.getTotal() > pageIndex) {
				swipeListView.setPullLoadEnable(true);
			} else {
				swipeListView.setPullLoadEnable(false);
			}
		}
		
		// This is a separate if, not an else-if of the 1013 branch; type 1004 carries a ShopDetail
		// to pass on as the "detailinfo" extra.
		if (request.getRequestType() == 1004) {
			ShopDetail shopDetail = (ShopDetail) data.getSerializable("data");
			
			if(shopDetail == null) {
				Toast.makeText(this, R.string.data_error, Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, ConvenientDetailInfoActivity.class);
				intent.putExtra("detailinfo", shopDetail);
				startActivity(intent);
			}
		} else if (request.getRequestType() == 1014) {
			BaseResponse response = (BaseResponse) data.getSerializable("data");
			
			if(response == null) {
				Toast.makeText(this, R.string.delete_error, Toast.LENGTH_SHORT).show();
			} else {
				
				// Only result code "0000" counts as a successful delete; any other code shows the
				// server's getResultDesc().
				if(response.getResultCode().equals("0000")) {
					 //delete success
					String bid = request.getString("bid");
					//find the position
					int size = companyInfos.size();
					// -1 means no company matched; the loop keeps the first company whose getbId()
					// equals the "bid" stored in the request.
					int index = -1;
					
					for(int i = 0; i < size; i++) {
						Company company = companyInfos.get(i);
						if(company.getbId().equals(bid)) {
							index = i;
							break;
						}
					}
					
					// When no company matches, the list and the opened swipe items are left as
					// they are.
					if(index != -1) {
						companyInfos.remove(index);
						adapter.notifyDataSetChanged();
						//close already opened
						swipeListView.closeOpenedItems();
					}				
				} else {
					Toast.makeText(this, response.getResultDesc(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	@Override
	public void onRequestError(int errorCode) {
		// Resets the same loading state and indicators as a success before handing the error code
		// to the base class.
		statusEnum = null;
		swipeListView.stopRefresh();
		swipeListView.stopLoadMore();
		super.onRequestError(errorCode);
	}
	
	/**
	 * search companies
	 */
	private void searchCompanies(String keyword) {
		// Sends the keyword together with the user, device, chosen community and city ids.
		String userId = AppUtils.getUserIdOrEmpty(this);
		String deviceId = AppUtils.getDeviceId(this);
		String cmmCode = AppUtils.getChoseCommunityId(this);//小区ID
		String cityCode = AppUtils.getCityId(this);//城市ID
		
		statusEnum = LoadingType.LOADING_DATA;
		Request request = RequestFactory.searchBusiness(userId, deviceId, keyword, cmmCode, cityCode);
		launchRequest(request);
	}
	
	/**
	 * Does not set statusEnum itself; initAllMembers sets it before the first call.
	 */
	private void loadCompanyPage(int page) {
		String userId = AppUtils.getUserIdOrEmpty(this);
		launchRequest(RequestFactory.getMyBusinessList(userId, page));
	}
	
	private void showDeleteConfirm(int position) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		// position must be a valid index into companyInfos. The prefix is six characters plus a
		// full-width space, so offset 6 starts the span at that space and runs it over the whole
		// business name.
		String title = "是否确定删除　" + companyInfos.get(position).getbName();
		SpannableString spannableString = new SpannableString(title);
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4fb5d6")), 6, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The name part is tinted and set to 48 pixels, since AbsoluteSizeSpan without a dip flag
		// uses pixels.
		spannableString.setSpan(new AbsoluteSizeSpan(48), 6, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The confirm listener gets the position, so the delete acts on the row the dialog was
		// opened for.
		dialogBuilder.setTitle("警告").setMessage(spannableString).setNegativeButton("取消", new MyBusinessDialogCancelListener(this)).setPositiveButton("确定", new MyBusinessDeleteConfirmListener(this, position)).create().show();
	}

}
