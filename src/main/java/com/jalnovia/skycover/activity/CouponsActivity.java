/*
 * Shows the current user's coupons in three tabs (unused, used, expired) and pages through them
 * from the server. It also lets the user redeem an activation code and shows a popup of rules. The
 * selected tab lives in two linked fields: couponStatus is the filter sent with each query (1
 * unused, 3 used, 2 expired), and currentTab is the cursor slot 0, 1 or 2. Each query goes through
 * launchRequest with couponStatus and pageNumber, and onRequestSucess fills or clears the adapter
 * and toggles the empty view from the reply. The static accessors at the end expose this private
 * state to the helper listeners, which are built with this activity.
 */
package com.jalnovia.skycover.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.MyCouponsListAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.MyCouponsDialog;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.List;

import unnamed.CouponDialogDismissListener;
import unnamed.CouponItemClickListener;
import unnamed.CouponListScrollListener;
import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.AppUtils;

/**
 * 我的代金券
 */
public class CouponsActivity extends RequestActivity implements View.OnClickListener,
		MyCouponsDialog.OnConfirmListener {

	private Button activateButton;
	private RelativeLayout anchorLayout;
	private Button filterButton;
	private FrameLayout listContainer;
	private ListView couponList;
	private Dialog activateDialog;
	private EditText activationCodeInput;
	private Button confirmActivateButton;
	private PopupWindow rulesPopup;
	private TextView unusedTab;
	private TextView usedTab;
	private TextView expiredTab;
	private ImageView emptyIcon;
	private TextView emptyText;
	private Button emptyActionButton;
	private String activationCode;
	private MyCouponsListAdapter couponAdapter;
	private ImageView tabCursor;// 动画图片
	/**
	 * Cursor travel to the third tab, twice tabWidth; on a 1080 px wide screen tabWidth is 360 and
	 * this is 720.
	 */
	private int tabOffset;// 动画图片偏移量
	private int tabWidth;// 动画图片宽度
	/**
	 * 0, 1 or 2 for unused, used and expired; it must stay in step with couponStatus, because each
	 * tab handler picks its start animation from it.
	 */
	private int currentTab;// 当前选项

	private MyCouponsDialog confirmDialog;

	/**
	 * Set to true whenever a query is launched or a reply arrives; in this class only the static
	 * setLoading can set it to false.
	 */
	private boolean isLoading;
	private int couponStatus = 1;// 1 未使用 ； 2已过期；3 已使用
	/**
	 * Page of the current tab last requested. It is reset to 1 on a tab change, on resume and on a
	 * successful activation. It is advanced by nextPage and stepped back when a later page comes
	 * back empty or fails.
	 */
	private int pageNumber = 1;

	@Override
	public int getContentViewId() {
		return R.layout.activity_coupons;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		anchorLayout = (RelativeLayout) findViewById(R.id.title_layout);
		filterButton = (Button) findViewById(R.id.title_layout_individual_right_button);
		listContainer = (FrameLayout) findViewById(R.id.loadingspinner);
		unusedTab = (TextView) findViewById(R.id.tab_unused);
		usedTab = (TextView) findViewById(R.id.tab_used);
		expiredTab = (TextView) findViewById(R.id.tab_expired);
		tabCursor = (ImageView) findViewById(R.id.tab_cursor);
		couponList = (ListView) findViewById(R.id.coupons_list);
		activateButton = (Button) findViewById(R.id.coupons_activate);
		activateButton.setOnClickListener(this);
		// Cursor metrics must be set before any tab animation, since the translations use tabWidth
		// and tabOffset.
		initTabMetrics();
		// Creates emptyText, which every tab handler later rewrites, so this must run before any
		// tab can be clicked.
		showEmptyView();
		unusedTab.setOnClickListener(this);
		usedTab.setOnClickListener(this);
		expiredTab.setOnClickListener(this);

		filterButton.setOnClickListener(this);
		couponAdapter = new MyCouponsListAdapter(this);
		couponList.setAdapter(couponAdapter);

		// Built once here; it is reachable through getConfirmDialog and reports back through
		// onConfirm.
		confirmDialog = new MyCouponsDialog(this);
		confirmDialog.setOnConfirmListener(this);
		couponList.setOnItemClickListener(new CouponItemClickListener(this));
		couponList.setOnScrollListener(new CouponListScrollListener(this));
		super.initAllMembers(savedInstanceState);
	}

	/**
	 * Inflates the empty-state layout once into listContainer, so showing or hiding listContainer
	 * shows or hides this message; it starts with the unused-tab text and no action button.
	 */
	private void showEmptyView() {
		View view = View.inflate(this, R.layout.couponslist_empty_view, null);
		emptyIcon = (ImageView) view.findViewById(R.id.empty_icon);
		emptyIcon.setImageDrawable(getResources().getDrawable(R.drawable.couponempty));
		emptyText = (TextView) view.findViewById(R.id.empty_text);
		emptyText.setText("您还没有未使用的现金券哦！");
		emptyActionButton = (Button) view.findViewById(R.id.actionLeft);
		emptyActionButton.setVisibility(View.GONE);
		listContainer.addView(view);
	}

	/**
	 * 设置动画
	 */
	private void initTabMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// A third of the screen width, one slot per tab; e.g. 1080 px gives 360, so the cursor
		// sits at x 0, 360 or 720.
		tabWidth = (int) (dm.widthPixels / 3.0);
		tabOffset = tabWidth * 2;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tabWidth,
				AppUtils.dpToPx(this, 1));
		tabCursor.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		// Only the tab handlers assign this; they run only when the clicked tab differs from
		// couponStatus, and the currentTab/couponStatus pairing makes one inner case match.
		Animation animation = null;
		switch (v.getId()) {
		case R.id.title_layout_individual_right_button:
			// The first click builds the popup; later clicks dismiss the existing one; in both
			// cases the next line shows it under the title bar.
			toggleRulesPopup();
			rulesPopup.showAsDropDown(anchorLayout);
			break;
		case R.id.tab_unused:
			// Clicking the tab that is already selected does nothing, so no duplicate query is
			// sent.
			if (couponStatus == 1 || (couponStatus == 1 && isLoading)) {
				break;
			}
			switch (currentTab) {
			case 1:
				// Slides back to 0 from the used slot (tabWidth) or the expired slot (tabOffset),
				// greying the tab being left.
				animation = new TranslateAnimation(tabWidth, 0, 0, 0);
				usedTab.setTextColor(Color.parseColor("#9D9D9D"));
				break;
			case 2:
				animation = new TranslateAnimation(tabOffset, 0, 0, 0);
				expiredTab.setTextColor(Color.parseColor("#9D9D9D"));
				break;
			}
			// Paging restarts at page 1 and the adapter is emptied before the query, so rows from
			// the old tab never appear under the new one.
			couponStatus = 1;
			pageNumber = 1;
			emptyText.setText("您还没有未使用的现金券哦！");
			unusedTab.setTextColor(Color.parseColor("#0081cb"));
			couponAdapter.clear();
			launchRequest(RequestFactory.queryCoupons(this, AppUtils.getUserId(this),
					couponStatus + "", pageNumber + ""));
			currentTab = 0;
			// Fill-after keeps the cursor drawn at the end slot, which is where the next animation
			// starts from.
			animation.setFillAfter(true);
			animation.setDuration(300);
			tabCursor.startAnimation(animation);
			isLoading = true;
			// Only the unused tab offers code activation; the other two tabs hide the button.
			activateButton.setVisibility(View.VISIBLE);
			break;
		case R.id.tab_used:
			if (couponStatus == 3 || (couponStatus == 3 && isLoading)) {
				break;
			}
			switch (currentTab) {
			case 0:
				animation = new TranslateAnimation(0, tabWidth, 0, 0);
				unusedTab.setTextColor(Color.parseColor("#9D9D9D"));
				break;
			case 2:
				animation = new TranslateAnimation(tabOffset, tabWidth, 0, 0);
				expiredTab.setTextColor(Color.parseColor("#9D9D9D"));
				break;

			}
			couponStatus = 3;
			pageNumber = 1;
			emptyText.setText("您还没有已使用的现金券哦！");
			usedTab.setTextColor(Color.parseColor("#0081cb"));
			couponAdapter.clear();
			launchRequest(RequestFactory.queryCoupons(this, AppUtils.getUserId(this),
					couponStatus + "", pageNumber + ""));
			currentTab = 1;
			animation.setFillAfter(true);
			animation.setDuration(300);
			tabCursor.startAnimation(animation);
			isLoading = true;
			activateButton.setVisibility(View.GONE);
			break;
		case R.id.tab_expired:
			if (couponStatus == 2 || (couponStatus == 2 && isLoading)) {
				break;
			}
			switch (currentTab) {
			case 0:
				animation = new TranslateAnimation(0, tabOffset, 0, 0);
				unusedTab.setTextColor(Color.parseColor("#9D9D9D"));
				break;
			case 1:
				animation = new TranslateAnimation(tabWidth, tabOffset, 0, 0);
				usedTab.setTextColor(Color.parseColor("#9D9D9D"));
				break;
			}
			couponStatus = 2;
			pageNumber = 1;
			emptyText.setText("您还没有已过期的现金券哦！");
			expiredTab.setTextColor(Color.parseColor("#0081cb"));
			couponAdapter.clear();
			launchRequest(RequestFactory.queryCoupons(this, AppUtils.getUserId(this),
					couponStatus + "", pageNumber + ""));
			currentTab = 2;
			animation.setFillAfter(true);
			animation.setDuration(300);
			tabCursor.startAnimation(animation);
			isLoading = true;
			activateButton.setVisibility(View.GONE);
			break;

		case R.id.btn_confirm_activate:// 确认激活代金券
			// This case is only reachable once showActivateDialog has built the input and wired
			// its confirm button to this listener.
			activationCode = activationCodeInput.getText().toString();
			// An empty code keeps the dialog open with a prompt; otherwise the request is sent,
			// the field cleared and the dialog closed, and the reply arrives as request type
			// 65333.
			if (activationCode == null || activationCode.equals("")) {
				Toast.makeText(this, "请输入激活码", 500).show();
			} else {
				launchRequest(RequestFactory.activateCoupon(this,
						AppUtils.getUserId(this), activationCode));
				activationCodeInput.setText("");
				activateDialog.dismiss();
			}
			break;

		case R.id.coupons_activate:// 激活代金券
			showActivateDialog();
			break;

		}

		// The base class receives every click after the local handling.
		super.onClick(v);
	}

	private void showActivateDialog() {

		// The dialog, its views and the button listener are created on first use and reused
		// afterwards.
		if (activateDialog == null) {
			activateDialog = new Dialog(this);
			activateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_activation_layout, null);
			activationCodeInput = (EditText) view
					.findViewById(R.id.activation_code);
			confirmActivateButton = (Button) view
					.findViewById(R.id.btn_confirm_activate);
			confirmActivateButton.setOnClickListener(this);
			activateDialog.setContentView(view);
			int width = activateDialog.getWindow().getWindowManager()
					.getDefaultDisplay().getWidth();
			// The dialog is 85% of the display width, e.g. 1080 px gives 918 px, with its height
			// wrapping the content.
			int w = (int) (width * 0.85);
			activateDialog.getWindow().setLayout(w,
					(LayoutParams.WRAP_CONTENT));
			activateDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			activateDialog.setCanceledOnTouchOutside(true);
			activateDialog.getWindow().setWindowAnimations(
					R.style.alterdialogstyle);
		}
		activateDialog.show();
	}

	/**
	 * 创建弹出界面
	 */
	private void toggleRulesPopup() {
		if (rulesPopup != null) {
			rulesPopup.dismiss();
		} else {
			createRulesPopup();
		}

	}

	/**
	 * Builds a full-screen popup: a translucent dark backdrop with a click listener built from
	 * this activity, holding a white padded panel with the coupon rules text.
	 */
	private void createRulesPopup() {
		LinearLayout layout = new LinearLayout(this);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		layout.setLayoutParams(params);
		layout.setBackgroundColor(Color.parseColor("#70000000"));
		layout.setOnClickListener(new CouponDialogDismissListener(this));
		LinearLayout layout2 = new LinearLayout(this);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layout2.setLayoutParams(layoutParams);
		layout2.setBackgroundColor(Color.WHITE);
		layout2.setPadding(AppUtils.dpToPx(this, 20),
				AppUtils.dpToPx(this, 20), AppUtils.dpToPx(this, 20),
				AppUtils.dpToPx(this, 20));

		TextView textView = new TextView(this);
		textView.setTextSize(13);
		textView.setBackgroundResource(R.drawable.popuplayout_shadow);
		textView.setTextColor(Color.parseColor("#999999"));
		LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(params2);
		textView.setText("1、每张代金券仅能使用一次，不找零，不退换；\n"
				+ "2、一个订单只能使用一张；\n"
				+ "3、使用代金券抵扣部分的货款不开具发票；\n"
				+ "4、代金券应在券面载明的有效期内使用，过期作废；\n"
				+ "5、代金券中的应在券面载明的地域范围内使用；\n"
				+ "6、店内券只能在该店铺内使用。\n"
				+ "7、代金券金额大于订单金额时，差额不予退回；\n"
				+ "8、如订单产生退货将不返还代金券；\n"
				+ "9、代金券不能抵扣运费；\n"
				+ "10、货到付款订单不支持代金券；");
		textView.setGravity(Gravity.LEFT);
		textView.setLineSpacing(3, 1.5f);
		textView.setPadding(AppUtils.dpToPx(this, 20),
				AppUtils.dpToPx(this, 10), AppUtils.dpToPx(this, 10),
				AppUtils.dpToPx(this, 5));

		layout2.addView(textView);

		layout.addView(layout2);
		// Full screen and focusable, so it takes input while shown.
		rulesPopup = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		rulesPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		rulesPopup.setFocusable(true);
		rulesPopup.setOutsideTouchable(false);
		rulesPopup.setTouchable(true);
		rulesPopup.setAnimationStyle(R.style.AnimationHead);
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		// Coupon-list reply: bundle_extra_login 0 means the list in queryCouponList is used; any
		// other value is handled as an error.
		if (request.getRequestType() == 65332) {
			if (resultData.getInt("bundle_extra_login") == 0) {
				List couponList = (List) resultData
						.getSerializable("queryCouponList");
				// A non-empty page hides the empty view; page 1 replaces the adapter contents and
				// later pages are appended.
				if (couponList != null && couponList.size() > 0) {// 列表不为空
					listContainer.setVisibility(View.GONE);
					if (pageNumber == 1) {// 第一页，清空列表
						couponAdapter.clear();
					}
					couponAdapter.addCoupons(couponList);
				} else {// 列表为空
					// An empty later page means the end was reached. pageNumber steps back so the
					// same page is asked for next time (page 3 empty leaves 2), and a tab-specific
					// message is shown. An empty first page just shows the empty view.
					if (pageNumber > 1) {
						pageNumber--;
						if (couponStatus == 1) {
							Toast.makeText(this, "没有更多券了，快去抽奖吧", Toast.LENGTH_LONG)
									.show();
						} else if (couponStatus == 2) {
							Toast.makeText(this, "没有更多已过期的券了", Toast.LENGTH_LONG)
									.show();
						} else if (couponStatus == 3) {
							Toast.makeText(this, "没有更多已使用的券了", Toast.LENGTH_LONG)
									.show();
						}

					} else {
						listContainer.setVisibility(View.VISIBLE);
					}
				}
				isLoading = true;

			} else {// 加载错误
				isLoading = true;
				// A failed first page clears the list and shows the empty view, while a failed
				// later page steps pageNumber back.
				if (pageNumber == 1) {
					listContainer.setVisibility(View.VISIBLE);
					couponAdapter.clear();
				} else if (pageNumber > 1) {
					pageNumber--;
				}
				Toast.makeText(this,
						resultData.getString("response_error_message"),
						Toast.LENGTH_SHORT).show();
			}
		} else if (request.getRequestType() == 65333) {
			// Activation reply: the server message is toasted, and result code "0" reloads page 1
			// of the current tab.
			if (resultData.getInt("bundle_extra_login") == 0) {
				String resultCode = resultData
						.getString("activecoupon_resultcode");
				Toast.makeText(this,
						resultData.getString("activecoupon_resultmessage"), 500)
						.show();
				if (resultCode.equals("0")) {
					pageNumber = 1;
					launchRequest(RequestFactory.queryCoupons(this, AppUtils.getUserId(this),
							couponStatus + "", pageNumber + ""));
				}
			} else {
				Toast.makeText(this,
						resultData.getString("response_error_message"),
						Toast.LENGTH_SHORT).show();
			}
		}
		super.onRequestSucess(request, resultData);
	}

	@Override
	public Request getInitialRequest() {
		return super.getInitialRequest();
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType loadingIndicatorType) {
		// Whatever indicator type is requested, the base class is always told INIT_DATA.
		super.onLoadingIndicatorShow(LoadingType.INIT_DATA);
	}

	@Override
	protected void onResume() {
		// Re-queries page 1 of the current tab, which replaces the adapter contents.
		pageNumber = 1;
		launchRequest(RequestFactory.queryCoupons(this, AppUtils.getUserId(this),
				couponStatus + "", pageNumber + ""));
		super.onResume();
	}

	@Override
	public void onConfirm(String couponType, String seller) {
		// Coupon types "1" and "2" restart MainActivity in a fresh task with extra type 3 and
		// close this screen. Any other type opens the seller's shop page, but only when a seller
		// id is given. A null type does nothing.
		if (couponType != null) {
			if (couponType.equals("1") || couponType.equals("2")) {
				Intent i = new Intent(this, MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.putExtra("type", 3);
				startActivity(i);
				overridePendingTransition(R.anim.downfromtop, R.anim.cartoff);
				finish();
			} else {
				if (seller != null) {
					Intent i = new Intent();
					i.setClass(this, ShopHomePageActivity.class);
					i.putExtra("partnerId", seller);
					startActivity(i);
				}
			}
		}
	}

	/**
	 * Static accessors give the helper classes read and write access to this activity's private
	 * state.
	 */
	public static int getCurrentTab(CouponsActivity client) {
		return client.currentTab;
	}

	public static boolean isLoading(CouponsActivity client) {
		return client.isLoading;
	}

	public static boolean setLoading(CouponsActivity client, boolean flag) {
		client.isLoading = flag;
		return flag;
	}

	public static int getPageNumber(CouponsActivity client) {
		return client.pageNumber;
	}

	public static int getCouponStatus(CouponsActivity client) {
		return client.couponStatus;
	}

	/**
	 * Post-increment: returns the page before advancing, e.g. pageNumber 2 returns 2 and leaves 3.
	 */
	public static int nextPage(CouponsActivity client) {
		return client.pageNumber++;
	}

	public static MyCouponsDialog getConfirmDialog(CouponsActivity client) {
		return client.confirmDialog;
	}

	public static PopupWindow getRulesPopup(CouponsActivity client) {
		return client.rulesPopup;
	}

}
