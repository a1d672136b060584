/*
 * Shows a merchant detail screen built from a ShopDetail passed in the launching intent, binding
 * company fields, deals, impressions and the first page of reviews into a header view placed above
 * a load-more review list. Later review pages are fetched by loadPage and come back in
 * onRequestSucess, which appends them to the shared reviews list and recomputes paging through
 * updatePaging. The collect button sends a toggle request and flips its checked state only after a
 * successful reply. Comment and reply screens return a fresh ShopDetail that is rebound through
 * bindData, and onBackPressed hands the company back to the caller when something changed.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.ConvenienceCommentListAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.jalnovia.skycover.utils.view.CheckableImageButton;
import com.jalnovia.skycover.utils.view.ImpressionView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.AppraiseCountItem;
import unnamed.Company;
import unnamed.ShopDetail;
import unnamed.ConvenientDetailRefreshListener;
import unnamed.DataModel;
import unnamed.DealItem;
import unnamed.AsyncImageLoader;
import unnamed.LoadingType;
import unnamed.AppLog;
import unnamed.RequestFactory;
import unnamed.ReviewInfo;
import unnamed.StringUtil;

public class ConvenientDetailInfoActivity extends RequestActivity {
	private final String TAG = ConvenientDetailInfoActivity.class.getSimpleName();
	private ImageButton backButton,callButton;
	private ImageView companyImage, badgeView;
	private TextView titleView,nameView, hintView, reviewCountView, addressView, distanceView,
			hoursView, scopeView;
	private ImpressionView impressionView;
	private XListView listView;
	private RatingBar ratingBar;
	/**
	 * Source of everything bound on screen; it is replaced whenever a comment or reply screen
	 * returns an updated copy.
	 */
	private ShopDetail detailInfo;
	private List<AppraiseCountItem> appraises;
	private String businessId;
	private boolean dataChanged; // 标识发生了改动
	private boolean fromCollection; // 标识过来的时候是不是从收藏页过来的,是的话，在取消收藏按钮时，关闭界面时，让收藏页面刷新数据
	private View headerView;
	private Button editButton;
	private LinearLayout dealSection, dealContainer;
	private View appraiseLayout;
	private Company company;
	/**
	 * Created once on the first bindData call; later rebinds reuse it.
	 */
	private ConvenienceCommentListAdapter commentAdapter;
	private CheckableImageButton collectButton;
	private ImageButton shareButton;

	/**
	 * Static accessors give other classes the current page number and a way to request a given
	 * page without touching private members.
	 */
	public static int getPage(ConvenientDetailInfoActivity activity) {
		return activity.page;
	}

	public static void loadPage(ConvenientDetailInfoActivity activity, int page) {
		activity.loadPage(page);
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_convenient_detail;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page start here and the page end in onPause bracket the time this screen is visible
		// for analytics.
		MobclickAgent.onPageStart("商户详情");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("商户详情");
		MobclickAgent.onPause(this);
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		titleView = (TextView) findViewById(R.id.header_title_tv);
		backButton = (ImageButton) findViewById(R.id.header_left_btn);
		backButton.setOnClickListener(this);
		titleView.setText(getString(R.string.convenient_detail));
		collectButton = (CheckableImageButton) findViewById(R.id.header_collection_btn);
		collectButton.setImageResource(R.drawable.btn_header_collection_shopkeeper);
		collectButton.setVisibility(View.VISIBLE);
		
		shareButton = (ImageButton) findViewById(R.id.header_right_btn);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(this);

		// Read once here and only consulted in onBackPressed to decide whether an uncollect must
		// be reported to the caller.
		fromCollection = getIntent().getBooleanExtra("from_collection",
				false);

		listView = (XListView) findViewById(R.id.convenient_detail_xlistview);
		// Both pull gestures start disabled; updatePaging later turns load-more on when more pages
		// exist, while pull-to-refresh stays off in this class.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new ConvenientDetailRefreshListener(this));
		// This extra must be present, because initCompanyViews dereferences it straight away.
		detailInfo = (ShopDetail) getIntent().getSerializableExtra("detailinfo");
		// Inflated with no parent so it can be attached later as the list header.
		headerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.convenient_detail_content, null, false);
		initCompanyViews();
	}

	private void initCompanyViews() {

		company = detailInfo.getCommpany();
		// With no company only a toast is shown: no header views are looked up, the header is not
		// added and the collect button gets no click listener.
		if (company == null) {
			Toast.makeText(this, R.string.empty_company_info, Toast.LENGTH_SHORT).show();
		} else {

			companyImage = (ImageView) headerView.findViewById(R.id.convenient_detail_image);
			headerView.findViewById(R.id.convenient_detail_olp_placeholder).setOnClickListener(this);
			hintView = (TextView) headerView.findViewById(R.id.convenient_detail_hint);
			badgeView = (ImageView) headerView.findViewById(R.id.convenient_detail_badge);
			nameView = (TextView) headerView.findViewById(R.id.orders_mail_name);
			ratingBar = (RatingBar) headerView.findViewById(R.id.rating_bar);
			reviewCountView = (TextView) headerView
					.findViewById(R.id.convenient_detail_review_count);
			headerView.findViewById(R.id.convenient_detail_address_block).setOnClickListener(this);
			addressView = (TextView) headerView.findViewById(R.id.convenient_detail_address);
			distanceView = (TextView) headerView.findViewById(R.id.orders_mail_distance);
			hoursView = (TextView) headerView.findViewById(R.id.orders_hours);

			scopeView = (TextView) headerView.findViewById(R.id.orders_scope);

			editButton = (Button) headerView.findViewById(R.id.convenient_detail_edit_button);
			appraiseLayout = headerView.findViewById(R.id.convenient_detail_appraise);
			impressionView = (ImpressionView) headerView
					.findViewById(R.id.convenient_detail_impression);
			// These three buttons are looked up on the activity layout, not on the header view.
			findViewById(R.id.showInfo_write).setOnClickListener(this);
			findViewById(R.id.showInfo_addPic).setOnClickListener(this);
			findViewById(R.id.showInfo_commitError).setOnClickListener(this);
			callButton = (ImageButton) headerView.findViewById(R.id.orders_mail_phone);

			collectButton.setOnClickListener(this);
			// The header is added here, before bindData sets the adapter on the list.
			listView.addHeaderView(headerView);

			dealSection = (LinearLayout) headerView.findViewById(R.id.convenient_detail_deal_section);
			dealContainer = (LinearLayout) headerView
					.findViewById(R.id.convenient_detail_deal_container);
			// Paging comes from the ShopDetail delivered with the intent, so the first page of
			// reviews is already in hand.
			updatePaging(detailInfo.getPage(), detailInfo.getTotal());
			bindData();
		}
	}

	/**
	 * Stores the page and enables load-more only while total exceeds it, for example page 1 with
	 * total 3 enables it and page 3 with total 3 disables it.
	 */
	private void updatePaging(int page, int total) {
		this.page = page;
		if (total > this.page) {
			listView.setPullLoadEnable(true);
		} else {
			listView.setPullLoadEnable(false);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Called on first setup and again after comment or reply results, so it must tolerate views
	 * that were already filled.
	 */
	private void bindData() {
		businessId = company.getbId();
		String userId = ActivityUtils.getUserIdOrEmpty(this);
		// The edit button works only for the logged-in user who created this company; everyone
		// else has it hidden.
		if (StringUtil.isNotEmpty(userId) && company.getCreateUserId().equals(userId)) {
			editButton.setOnClickListener(this);
		} else {
			editButton.setVisibility(View.GONE);
		}

		// The collect state shown comes from detailInfo, and onRequestSucess flips it after a
		// toggle succeeds.
		collectButton.setmChecked(detailInfo.isCollection());
		nameView.setText(company.getbName());
		ratingBar.setRating(company.getScore());
		addressView.setText(company.getAddress());
		// With no phone number the call button shows a disabled image and gets no click listener.
		if (StringUtil.isNotEmpty(company.getPhone())) {
			callButton.setImageResource(R.drawable.btn_list_call_enable_selector);
			callButton.setOnClickListener(this);
		} else {
			callButton.setImageResource(R.drawable.btn_list_call_disable);
		}
		String pictureUrl = company.getPictureUrl();
		if (StringUtil.isNotEmpty(pictureUrl)) {
			if (pictureUrl.contains("http")) {
				AsyncImageLoader.displayImageWithStub(companyImage, pictureUrl,
						R.drawable.default_convenient_detail, true, true);
			} else {
				AsyncImageLoader.displayImageWithStub(companyImage, pictureUrl,
						R.drawable.default_convenient_detail, true, true);
			}
		}

		distanceView.setText(company.getDistance());
		hoursView.setText(company.getBusinessHours());
		scopeView.setText(company.getBusinessScope());

		List<DealItem> otoList = detailInfo.getOtoList();
		// The deal section is made visible only for a non-empty list; otherwise it keeps its
		// layout visibility.
		if (otoList != null && !otoList.isEmpty()) {
			dealSection.setVisibility(View.VISIBLE);
			showDeals(otoList);
		}

		if (detailInfo.getReviewList() != null) {

			// The count text is set only when a review list was delivered, and the number comes
			// from the company rather than from the list size.
			reviewCountView.setText("(" + company.getReviewCount() + "条评论)");
		}

		badgeView.setVisibility(View.GONE);
		hintView.setText("");

		appraises = detailInfo.getAppraiseCount();

		// The appraise block is hidden when there are no impressions, and that same list is
		// forwarded to the comment screen.
		if (appraises == null || appraises.isEmpty()) {

			appraiseLayout.setVisibility(View.GONE);
		} else {
			impressionView.addImpression(appraises);
		}
		// 第一页评论
		if (detailInfo.getReviewList() != null) {
			reviews.addAll(detailInfo.getReviewList());
		}
		// On first use the adapter wraps the reviews list itself, so later appends to that list
		// are what the adapter shows; on rebinds the adapter items are cleared and refilled from
		// detailInfo.
		if (commentAdapter == null) {
			commentAdapter = new ConvenienceCommentListAdapter(this, reviews);
			listView.setAdapter(commentAdapter);
		} else {
			commentAdapter.clearItems();
			if (detailInfo.getReviewList() != null) {
				commentAdapter.addItems(detailInfo.getReviewList());
			}

		}

	}

	private final String requestType = "1";
	private int page = 1;
	private final int startPage = 1;
	private final int pageStep = 2;
	private List<ReviewInfo> reviews = new ArrayList<ReviewInfo>();
	private final int defaultPage = 1;

	/**
	 * Builds the review-list request from the user, device, community and city ids plus
	 * businessId, which bindData sets; the reply arrives in onRequestSucess as a ShopDetail.
	 */
	private void loadPage(int page) {
		String userId = ActivityUtils.getUserIdOrEmpty(this);
		String imei = ActivityUtils.getDeviceId(this);
		String districtId = ActivityUtils.getChoseCommunityId(this);
		String cityId = ActivityUtils.getCityId(this);
		launchRequest(RequestFactory.createReviewListRequest(userId, imei, businessId,
				districtId, page, cityId));
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first, then this switch handles the ids specific to
		// this screen.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.header_left_btn:
				onBackPressed();
				break;
			case R.id.convenient_detail_edit_button:
				Intent addBusinessIntent = new Intent(ConvenientDetailInfoActivity.this,
						ConvenienceAddBusinessActivity.class);
				addBusinessIntent.putExtra("editmode", true);
				addBusinessIntent.putExtra("companyinfo", company);
				startActivity(addBusinessIntent);
				break;
			case R.id.convenient_detail_address_block:
				Intent intentMap=new Intent();
				intentMap.setClass(ConvenientDetailInfoActivity.this, ShowAddressMapActivity.class);
				intentMap.putExtra("longitude", detailInfo.getCommpany().getLongitude());
				intentMap.putExtra("latitude", detailInfo.getCommpany().getLatitude());
				intentMap.putExtra("bname", detailInfo.getCommpany().getbName());
				intentMap.putExtra("address", detailInfo.getCommpany().getAddress());
				startActivity(intentMap);
				break;

			// 优惠/团购条目，id 在 showDeals 中设置
			case 1: {
				// Deal rows carry their DealItem as the view tag and share the id set in
				// showDeals, which is why this case matches on that number.
				DealItem deal = (DealItem) v.getTag();
				Intent intent = new Intent();
				intent.putExtra("businessId", company.getbId());
				// A data type of "1" opens the group-buy detail with dealId; every other type
				// opens the preferential detail with couponId.
				if (deal.getDataType().equals("1")) {
					intent.setClass(this, GroudDetailActivity.class);
					intent.putExtra("dealId", deal.getReferId());
				} else {
					intent.setClass(this, PreferentialDetailActivity.class);
					intent.putExtra("couponId", deal.getReferId());
				}
				startActivity(intent);
			}
				break;
			case R.id.showInfo_write:
				Intent intent2 = new Intent();
				intent2.setClass(ConvenientDetailInfoActivity.this,
						ConvenienceCommentActivity.class);
				// Appraises are forwarded only when non-empty, mirroring the visibility rule in
				// bindData.
				if (appraises != null && !appraises.isEmpty()) {
					intent2.putExtra("appraises", (Serializable) appraises);
				}
				company = detailInfo.getCommpany();
				if (company != null) {
					intent2.putExtra("bid", company.getbId());
				}
				// Request code 1 is matched in onActivityResult, which rebinds from the returned
				// ShopDetail.
				startActivityForResult(intent2, 1);
				break;
			case R.id.showInfo_addPic:
				// An empty user id means nobody is logged in, so the login screen opens instead of
				// the upload screen.
				if ("".equals(ActivityUtils.getUserIdOrEmpty(this))) {
					Intent intent = new Intent(ConvenientDetailInfoActivity.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(ConvenientDetailInfoActivity.this, ConvenienceUploadPic.class);
					intent.putExtra("bid", detailInfo.getCommpany().getbId());
					startActivity(intent);
				}
				break;
			case R.id.showInfo_commitError:
				Intent addBusinessIntent1 = new Intent(ConvenientDetailInfoActivity.this,
						ConvenienceCommitError.class);
				company = detailInfo.getCommpany();
				if (company != null) {
					addBusinessIntent1.putExtra("bid", company.getbId());
				}
				startActivity(addBusinessIntent1);
				break;
			case R.id.convenient_detail_olp_placeholder:
				if (company != null) {
					String bid = company.getbId();
					// Without a business id there is nothing to list, so the click is ignored.
					if (StringUtil.isEmpty(bid)) {
						break;
					}
					intent2 = new Intent();
					intent2.setClass(ConvenientDetailInfoActivity.this,
							ConvenienceShowPicListActivity.class);
					intent2.putExtra("bid", bid);
					startActivity(intent2);
				}
				break;
			case R.id.orders_mail_phone:
				ActivityUtils.callPhone(ConvenientDetailInfoActivity.this, company.getPhone(),
						company.getbId());
				// The call is counted locally, for example a callSum of 5 becomes 6, and the
				// changed company is returned to the caller by onBackPressed.
				setDataChanged(true);
				int count = company.getCallSum();
				company.setCallSum(++count);
				break;

			case R.id.ibtnPraiseComment: {
				Intent intent3 = new Intent();
				intent3.setClass(ConvenientDetailInfoActivity.this, ReplyActivity.class);
				// Review rows put their ReviewInfo in the tag; if it is missing the click is
				// logged and dropped.
				ReviewInfo info = (ReviewInfo) v.getTag();
				if (info == null) {
					AppLog.logError(TAG, "reviewInfo is null");
					break;
				}
				intent3.putExtra("bid", info.getbId());
				intent3.putExtra("reviewType", "2");

				String reviewUserId = info.getReviewUserId();
				// An empty reviewer id is sent as "-1" so the reply screen always receives a quote
				// user id.
				if (StringUtil.isEmpty(reviewUserId)) {
					reviewUserId = "-1";
				}
				intent3.putExtra("quoteUserId", reviewUserId);
				startActivityForResult(intent3, 2);
			}
				break;
			case R.id.header_collection_btn:
				Map<String, String> map = new HashMap<String, String>();
				map.put("type", "收藏商户");
				MobclickAgent.onEvent(ConvenientDetailInfoActivity.this, "click_collect", map);
				// The loading status is set before the login check, so it is set even when the
				// user is sent to log in; onRequestSucess clears it.
				statusEnum = LoadingType.COMMIT_FORM_DATA;
				String userId = ActivityUtils.getUserIdOrEmpty(this);
				if (userId.equals("")) {
					Intent intent = new Intent(ConvenientDetailInfoActivity.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					// The request asks for the opposite of the current checked state, and the
					// button itself is left unchanged until the reply confirms success.
					launchRequest(RequestFactory.createCollectRequest(userId,
							ActivityUtils.getDeviceId(this), (detailInfo.getCommpany().getbId()),
							requestType, !collectButton.ismChecked()));
				}
				break;
			case R.id.header_right_btn:
				Map<String, String> map1 = new HashMap<String, String>();
				map1.put("type", "商户分享");
				MobclickAgent.onEvent(ConvenientDetailInfoActivity.this, "click_share", map1);
				// Sharing needs the company name, so nothing is shown when the company is missing.
				if (company != null) {
					ActivityUtils
							.showShareDialog(
									this,
									"",
									company.getbName(),
									"快来看看，真的很给力",
									"http://203.0.113.10:8090/pmcs/masterController/loadimg.json?path=app_icon_skycover.png",
									null, null, false, false, false);
				}
				break;
		}
	}

	@Override
	public void onRequestSucess(Request request, Bundle data) {
		// Clears the status set when the collect request was sent, whichever request type
		// finished.
		statusEnum = null;
		// 收藏/取消收藏
		if (request.getRequestType() == 1007) {
			DataModel dataModel;
			String msgHead;
			// The message prefix names the action sent: collect when the button was not yet checked.
			if (!collectButton.ismChecked()) {
				msgHead = getString(R.string.collect_race);
			} else {
				msgHead = getString(R.string.collect_residence);
			}
			dataModel = (DataModel) data.getSerializable("data");
			// Only a matching result code counts as success; any other code leaves the button as
			// it was and shows the failure toast.
			if (dataModel.getResultCode().equals("0000")) {

				Toast.makeText(this, msgHead + getString(R.string.success), Toast.LENGTH_SHORT)
						.show();
				collectButton.setmChecked(!collectButton.ismChecked());
			} else {
				Toast.makeText(this, msgHead + getString(R.string.fail), Toast.LENGTH_SHORT).show();
			}
		}
		// 评论列表分页
		if (request.getRequestType() == 1004) {
			ShopDetail detail = (ShopDetail) data.getSerializable("data");
			// A missing payload only produces a toast; paging stays as it was, so the same page
			// can be requested again.
			if (detail == null) {
				Toast.makeText(this, R.string.empty_company_info, Toast.LENGTH_SHORT).show();
			} else {
				List<ReviewInfo> reviews = detail.getReviewList();
				if (commentAdapter != null && reviews != null) {

					// New reviews are appended to the list the adapter already wraps, and setItems
					// hands that same list back to it.
					this.reviews.addAll(reviews);
					commentAdapter.setItems(this.reviews);
				}

				// The reply's page and total decide whether load-more stays on, for example page 2
				// of 2 turns it off.
				updatePaging(detail.getPage(), detail.getTotal());
			}
		}
	}

	private void showDeals(List<DealItem> items) {
		// Existing rows are removed first so that a rebind does not duplicate deals.
		dealContainer.removeAllViews();
		for (DealItem item : items) {
			View itemView = View.inflate(this, R.layout.convenient_detail_deal_item, null);
			ImageView tagView = (ImageView) itemView.findViewById(R.id.deal_tag_photo);
			TextView dealView = (TextView) itemView.findViewById(R.id.orders_mail_name);
			// Type "1" gets the hot-deal icon and "2" the preferential icon; any other type keeps
			// the layout's default image.
			if (item.getDataType().equals("1")) {
				tagView.setImageResource(R.drawable.icon_hot_deal);
			} else if (item.getDataType().equals("2")) {
				tagView.setImageResource(R.drawable.icon_hot_preferential);
			}
			dealView.setText(item.getTitle());
			// Every deal row gets this same id so that onClick can route all of them to one case,
			// telling them apart by the tag.
			itemView.setId(1);
			itemView.setOnClickListener(this);
			itemView.setTag(item);
			dealContainer.addView(itemView);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed child screens leave the current data as it is.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// Both request codes replace detailInfo with the returned copy, mark the data as
				// changed and rebind the whole screen.
				detailInfo = (ShopDetail) data
						.getSerializableExtra("detailinfo");
				this.company = detailInfo.getCommpany();
				if (company == null) {
					Toast.makeText(this, R.string.empty_company_info, Toast.LENGTH_SHORT).show();
				} else {
					setDataChanged(true);
					updatePaging(detailInfo.getPage(), detailInfo.getTotal());
					bindData();
				}
			} else if (requestCode == 2) {
				detailInfo = (ShopDetail) data
						.getSerializableExtra("detailinfo");
				this.company = detailInfo.getCommpany();
				if (company == null) {
					Toast.makeText(this, R.string.empty_company_info, Toast.LENGTH_SHORT).show();
				} else {
					setDataChanged(true);
					updatePaging(detailInfo.getPage(), detailInfo.getTotal());
					bindData();
				}
			}
		}
	}

	/**
	 * Set after a call or after a successful comment or reply so that onBackPressed reports a
	 * result to the caller.
	 */
	public void setDataChanged(boolean dataChanged) {
		this.dataChanged = dataChanged;
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// The company travels back with any local edits such as the raised call count.
		intent.putExtra("data", company);
		// 取消收藏时，返回到收藏页面，需要刷新界面
		if (fromCollection && !collectButton.ismChecked())
			setResult(RESULT_OK, intent);
		// Either condition sets the same OK result; when neither holds, no result is set here.
		if (dataChanged) {
			setResult(RESULT_OK, intent);
		}
		super.onBackPressed();
	}
}
