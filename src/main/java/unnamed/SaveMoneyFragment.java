/*
 * Shows a paged grid of partner shops for the save-money tab and loads it through save-money
 * requests. initAllMembers sends the first unfiltered page, PullLoadListener sends refreshes and
 * further pages, and applyFilter sends page 1 again, with or without the chosen categories. All of
 * these share pageIndex, isFirstPage, screeningFlag and selectedFilters, which onRequestSucess
 * reads to replace or extend the item list. The screen also opens the group-buy screen, the
 * shopping cart or login, and shop pages for tapped items, and it reports page views to the
 * analytics agent.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.TCApplication;
import com.jalnovia.skycover.activity.LoginActivity;
import com.jalnovia.skycover.activity.MainActivity;
import com.jalnovia.skycover.activity.ShopHomePageActivity;
import com.jalnovia.skycover.activity.ShoppingCartActivity;
import com.jalnovia.skycover.base.RequestFragment;
import com.jalnovia.skycover.ui.pullloadmorerecyclerview.PullLoadMoreGridRecyclerView;
import com.jalnovia.skycover.utils.view.BackButton;
import com.jalnovia.skycover.utils.view.CheckableImageButton;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SaveMoneyFragment extends RequestFragment implements ItemCallback,
		View.OnClickListener {

	PullLoadMoreGridRecyclerView recyclerView;

	private LinearLayout emptyLayout;

	private CheckableImageButton screeningButton;

	private TextView titleView;

	private BackButton backButton;

	private PartnerGridAdapter adapter;

	/**
	 * The last filters passed to applyFilter; PullLoadListener sends them again while
	 * screeningFlag is true.
	 */
	List<CategoryItem> selectedFilters;

	private ImageButton cartButton;

	private TextView cartCountView;

	private List<PartnerAdInfo> items = new ArrayList<PartnerAdInfo>();

	/**
	 * The 1-based page number to request next; it advances only after a non-empty page arrives.
	 */
	int pageIndex = 1;

	boolean isRefreshing = true;

	/**
	 * True makes the next response replace the list, and false appends to it.
	 */
	boolean isFirstPage = true;

	/**
	 * True sends filtered requests with code "1", and false sends unfiltered ones with code "0".
	 */
	boolean screeningFlag = false;

	/**
	 * Created lazily by showLoading and set back to null by dismissLoading.
	 */
	ProgressDialog loadingDialog = null;

	@Override
	public int getContentViewId() {
		return R.layout.fragment_saving_money;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);

		titleView = (TextView) mRootView.findViewById(R.id.title_textview);
		titleView.setText("省钱");
		titleView.setOnClickListener(this); // 省钱-团购优惠: the group-buy screen (MainActivity's unused GroupBuyingListFragment)

		backButton = (BackButton) mRootView.findViewById(R.id.btn_back);
		backButton.setVisibility(View.INVISIBLE);

		screeningButton = (CheckableImageButton) mRootView
				.findViewById(R.id.btn_right_one);
		screeningButton.setImageResource(R.drawable.bg_button_screening_black);
		screeningButton.setVisibility(View.VISIBLE);
		screeningButton.setOnClickListener(this);
       
		cartButton = (ImageButton) mRootView.findViewById(R.id.ibtn_cart);
		cartButton.setVisibility(View.VISIBLE);
		cartButton.setOnClickListener(this);

		cartCountView = (TextView) mRootView.findViewById(R.id.tv_cart_num);

		emptyLayout = (LinearLayout) mRootView.findViewById(R.id.layout_empty);

		recyclerView = (PullLoadMoreGridRecyclerView) mRootView
				.findViewById(R.id.recyclerView);
		recyclerView.setRefresh(true);
		recyclerView.setPullLoadMoreListener(new PullLoadListener(this));

		adapter = new PartnerGridAdapter(getActivity(), recyclerView, this);

		recyclerView.setAdapter(adapter);

		
		// The dialog is shown before the first request and closed in onRequestSucess.
		showLoading();
		launchRequest(RequestFactory.createSaveMoneyRequest(null, AppUtils.getCityId(getActivity()),
				AppUtils.getChoseCommunityId(getActivity()), "0",
				String.valueOf(pageIndex),getActivity()));
	}

	@Override
	public void onRequestSucess(Request request, Bundle response) {
		super.onRequestSucess(request, response);
		// Loading indicators stop for every successful response before the result code is checked,
		// so a nonzero code leaves the list unchanged but does not leave the screen stuck loading.
		recyclerView.finishLoading();
		dismissLoading();
		if (response.containsKey("response_savemoney")) {
			if (response.getInt("response_savemoney") == 0) {

				// A first page clears the old items and resets the counter before it is advanced
				// below.
				if (isFirstPage) {
					pageIndex = 1;
					items.clear();
				}
				List<PartnerAdInfo> itemList = response
						.<PartnerAdInfo> getParcelableArrayList("response_savemoney_data");
				// Example: a refresh returns 20 items, so pageIndex goes from 1 to 2 and load-more
				// asks for page 2. If page 2 comes back empty, the counter stays at 2 and the next
				// load-more asks for page 2 again.
				if (itemList != null && itemList.size() > 0) {
					pageIndex++;
				}
				if (itemList != null) {
					items.addAll(itemList);
				}
				// The empty view depends on the whole list, so an empty extra page leaves the
				// earlier items showing.
				if (items.size() > 0) {
					 emptyLayout.setVisibility(View.GONE);
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
				}
				adapter.setItems(items);
			}
		}
	}

	private void showLoading() {
		// One dialog is reused while it is held, and its message is reset on every call.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(getActivity());
			loadingDialog.setIndeterminate(true);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
		}
		loadingDialog.setMessage(getString(R.string.str_label_loading));
		loadingDialog.show();
	}

	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the field makes the next showLoading build a new dialog.
			loadingDialog = null;
		}
	}
	
	@Override
	public void onResume() {
		// The page start is reported with a fixed attribute, and its page name must match the one
		// sent to onPageEnd in onPause.
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("versionInfo", "skycover");					
		AIClickAgent.onPageStart("省钱-店铺分类页", "2", attributes);
		AIClickAgent.onResume(getActivity());
		
		Log.d("shengqian", ">>>>>>>>>>>>>>>>>>>onResume");
		
				//设置角标 
				String cityName = 
						((TCApplication)getActivity().getApplicationContext()).getCityName();
	   // The badge shows the application's cityName text only when that text is non-null, the user
	   // id is non-empty and the value is not "0"; in every other case it is hidden.
	   if(cityName!=null){
		   //判断用户是否登录
		   if(!AppUtils.getUserIdOrEmpty(getActivity()).equals("")){
			   if(!cityName.equals("0")){
				   cartCountView.setVisibility(View.VISIBLE);
				   cartCountView.setText(cityName);
			   }else{
				    cartCountView.setVisibility(View.GONE);
			   }
		   }else{
			   cartCountView.setVisibility(View.GONE);
		   }
	   }else{
		    cartCountView.setVisibility(View.GONE);
	   }
		
		super.onResume();
	}

	@Override
	public void onPause() {
		AIClickAgent.onPageEnd("省钱-店铺分类页");
		AIClickAgent.onPause(getActivity());
		
		super.onPause();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_right_one:
			// The host must be a MainActivity, or this cast throws ClassCastException.
			MainActivity activity = (MainActivity) getActivity();
			activity.getSlidingMenu().showMenu();
			break;
		case R.id.title_textview:
			startActivity(new Intent(getActivity(), com.jalnovia.skycover.activity.GroupBuyingActivity.class));
			break;
		case R.id.ibtn_cart:
			// An empty user id opens the login screen instead of the cart.
			if(AppUtils.getUserIdOrEmpty(getActivity()).equals("")){
				Intent loginIntent = new Intent(getActivity(),LoginActivity.class);
				startActivity(loginIntent);
				
			}else{
				Intent i = new Intent(getActivity(),ShoppingCartActivity.class);
			    startActivity(i);
			}
			
			break;
		}
	}

	/**
	 * Restarts paging at page 1 and marks the next response as a first page, so the new results
	 * replace the current grid.
	 */
	public void applyFilter(List<CategoryItem> filters) {
		showLoading();
		pageIndex = 1;
		isRefreshing = true;
		isFirstPage = true;
		selectedFilters = filters;
		screeningFlag = false;
		
		// Filtering applies only when every chosen item has a category code; see
		// hasScreeningCategory.
		if (hasScreeningCategory(filters)) {
			screeningFlag = true;
		}
		
		Log.v("SaveMoneyFragment","screeningFlag------------>" + screeningFlag);
		// The orange icon marks an active filter, and the black icon marks none.
		if (screeningFlag) {
			screeningButton
					.setImageResource(R.drawable.bg_button_screening_orange);
			
			launchRequest(RequestFactory.createSaveMoneyRequest(filters,
					AppUtils.getCityId(getActivity()),
					AppUtils.getChoseCommunityId(getActivity()), "1",
					String.valueOf(pageIndex),getActivity()));
		} else {
			screeningButton
					.setImageResource(R.drawable.bg_button_screening_black);
			launchRequest(RequestFactory.createSaveMoneyRequest(null,
					AppUtils.getCityId(getActivity()),
					AppUtils.getChoseCommunityId(getActivity()), "0",
					String.valueOf(pageIndex),getActivity()));
		}

	}
	
	/**
	 * Returns true only for a non-empty list whose items all have non-empty codes, and the loop
	 * stops at the first empty code. For example, [all-categories with code "", A] gives false at
	 * once, [A, B] gives true, and an empty list gives false. An item with a null code throws
	 * NullPointerException.
	 */
	private boolean hasScreeningCategory(List<CategoryItem> filterItemList) {
		boolean hasScreening = false;
		if (filterItemList.size() == 0) {
			return false;
		}
		Iterator<CategoryItem> iter = filterItemList.iterator();
		while (iter.hasNext()) {
			CategoryItem item = iter.next();
			if (item.categoryCode.equals("")) {
				hasScreening = false;
				break;
			} else {
				hasScreening = true;
			}
		}
		return hasScreening;
	}


	@Override
	public void onSelect(PartnerAdInfo partnerInfo) {
		 Intent i = new Intent(getActivity(), ShopHomePageActivity.class);
		 // The shop page receives the tapped partner's id as the partnerId extra.
		 i.putExtra("partnerId", partnerInfo.partnerId);
		 getActivity().startActivity(i);
	}

}
