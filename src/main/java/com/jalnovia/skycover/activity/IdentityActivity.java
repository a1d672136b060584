/*
 * Shows the owner's verified addresses and identities and lets the owner start a new application.
 * Each resume sends an identity request for the current user and chosen community. The reply fills
 * two lists: addressItems and identityItems. These are cleared and refilled in place, so the
 * adapters, the click listener and the static accessors keep pointing at the same list objects.
 * The approval flag chooses between showing the lists and showing the result frame, and the
 * "apply" button opens IdentityApplyActivity only when the community's bound flag is not "0".
 */
package com.jalnovia.skycover.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.MyListView;
import com.jalnovia.skycover.ui.model.ViewItem;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.ApproveInfo;
import unnamed.ApproveItem;
import unnamed.AppUtils;
import unnamed.IdentityItemClickListener;
import unnamed.IdentityRecord;
import unnamed.LoadingType;
import unnamed.RequestFactory;

public class IdentityActivity extends RequestActivity {

	/**
	 * Refers to the activity itself; it is used for Toasts, the dialog builder, intents and the
	 * AppUtils lookups.
	 */
	private Context context = this;
	// basic
	RelativeLayout headerLayout = null;
	TextView nameText = null;
	TextView addressText = null;
	TextView dateText = null;
	TextView statusText = null;
	TextView phoneText = null;
	TextView remarkText = null;
	TextView typeText = null;
	TextView extraText = null;
	ViewItem viewItem = null;
	RatingBar ratingBar = null;
	Spinner spinner = null;
	int selectedIndex = 0;
	String selectedValue = "";
	String flag = "1";
	private ApproveInfo approveInfo;
	List<IdentityRecord> addressItems = new ArrayList<IdentityRecord>();
	private List<IdentityRecord> identityItems = new ArrayList<IdentityRecord>();

	private FrameLayout resultLayout;
	private MyListView addressList; // 业主地址
	private MyListView identityList; // 业主身份

	private IdentityAddressAdapter addressAdapter;
	private IdentityListAdapter identityAdapter;
	private ScrollView scrollView;

	/**
	 * Accessors used by IdentityListAdapter and the item click listener.
	 */
	public static List getIdentityItems(IdentityActivity activity) {
		// Returns the field's own list, not a copy; identityItems is only cleared and refilled,
		// never replaced, so a reference taken once stays current.
		return activity.identityItems;
	}

	public static Context getContext(IdentityActivity activity) {
		return activity.context;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onPageStart("业主认证");
    	MobclickAgent.onResume(this);
    	
    	// The request is sent on every resume, so coming back from the apply screen loads the data
    	// again.
    	launchRequest(RequestFactory.createIdentityRequest(AppUtils.getUserId(context), AppUtils.getChoseCommunityId(context)));
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	MobclickAgent.onPageEnd("业主认证");
    	MobclickAgent.onPause(this);
    }
    
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		// Both lists are also cleared in getContentViewId, so setup starts from empty lists either
		// way.
		addressItems.clear();
		identityItems.clear();
		ActivityStack.addActivity(this);
		TextView titleText = (TextView) findViewById(R.id.txt_title);
		titleText.setText("业主认证");
		ActivityStack.addActivity(this);
		
		TextView moreText = (TextView) findViewById(R.id.btn_sub_title);
		moreText.setText("申请");
		// Only this button is routed to onClick here, and the only case handled there is this
		// button's id.
		moreText.setOnClickListener(this);
		
		resultLayout = (FrameLayout) findViewById(R.id.frame_result);

		addressList = (MyListView) findViewById(R.id.addressList);
		
		identityList = (MyListView) findViewById(R.id.identityList);
		scrollView = (ScrollView) findViewById(R.id.identityScroll);

		identityList.setOnItemClickListener(new IdentityItemClickListener(
				this));
	}

	@Override
	public void onClick(View v) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.app_identity_detail_dialog, null);
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		View mDetail = view
				.findViewById(R.id.approve_detail);
		switch (v.getId()) {
		case R.id.btn_sub_title: // 申请
			// A bound flag of "0" gives a toast and stops there; any other value, including a
			// missing one, opens the apply screen.
			if ("0".equals(AppUtils.getBoundFlag(context))) {
				Toast.makeText(context, "您所在的小区物业尚未开通该服务",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				startActivity(new Intent(context, IdentityApplyActivity.class));
			}
			break;
		}
	}

	@Override
	public int getContentViewId() {
		addressItems.clear();
		identityItems.clear();
		return R.layout.activity_identity;
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType loadingType) {
		// Whatever loading type is passed in, the indicator is always shown in its LOADING_DATA
		// form.
		super.onLoadingIndicatorShow(LoadingType.LOADING_DATA);

	}

	@Override
	public void onRequestSucess(Request request, Bundle bundle) {
		super.onRequestSucess(request, bundle);
		// Replies without this key are ignored entirely, so the views stay as they were.
		if (bundle.containsKey("bundle_extra_approve_info")) {
			int errorCode = bundle
					.getInt("bundle_extra_approve_info");
			if (errorCode == 0) {
				approveInfo = bundle
						.getParcelable("response_approve_info_data");
				// Flag "1" shows the lists. INVISIBLE hides the result frame but keeps its space
				// in the layout.
				if ("1".equals(approveInfo.flag)) {
					resultLayout.setVisibility(View.INVISIBLE);
					scrollView.setVisibility(View.VISIBLE);
					List<ApproveItem> items = (List<ApproveItem>) bundle
							.getSerializable("response_approve_info_list");
					// The first entry of the list is used for addresses and the second for
					// identities, so the reply must hold at least two entries. A section whose
					// sub-list is empty leaves its earlier rows in place, because the list is
					// cleared only inside this branch.
					if (items.get(0).subList.size() > 0) {
						addressItems.clear();
						addressItems.addAll(items.get(0).subList);
						// Each adapter is created and attached the first time its section has
						// rows; later replies only notify it, since the list it shows was refilled
						// in place.
						if (addressAdapter == null) {
							addressAdapter = new IdentityAddressAdapter(this, this.getApplication());
							addressList.setAdapter(addressAdapter);
							addressAdapter.notifyDataSetChanged();
						} else {
							addressAdapter.notifyDataSetChanged();
						}
					}
					if (items.get(1).subList.size() > 0) {
						identityItems.clear();
						identityItems.addAll(items.get(1).subList);
						if (identityAdapter == null) {
							identityAdapter = new IdentityListAdapter(this, this.getApplication());
							identityList.setAdapter(identityAdapter);
							identityAdapter.notifyDataSetChanged();
						} else {
							identityAdapter.notifyDataSetChanged();
						}
					}
				} else {
					// For any other flag the result frame is shown; the scroll view's visibility
					// is not changed here.
					resultLayout.setVisibility(View.VISIBLE);
				}
			} else {
				// A non-zero error code shows the result frame and the server's error message.
				resultLayout.setVisibility(View.VISIBLE);
				String errorMsg = bundle
						.getString("response_error_message");
				Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
			}
		}
	}
}
