/*
 * All network work goes through launchRequest and returns in onRequestSucess, which dispatches on
 * request type. Type 1024 fills the filter popup with up to three types, 1021 creates, appends to
 * or replaces the detail rows, and 1023 opens the detail screen for a tapped row. initAllMembers
 * binds views and listeners first, then fires the type request and the first page. Small listener
 * classes share the package-visible fields: they toggle the popup, page the list, and store the
 * tapped row's type before its detail request. Returns from the sale and detail screens arrive in
 * onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.LinliquanDetailActivity;
import com.jalnovia.skycover.activity.LinliquanListActivity;
import com.jalnovia.skycover.activity.LoginActivity;
import com.jalnovia.skycover.activity.SecondMarketSaleActivity;
import com.jalnovia.skycover.adapter.LinliquanListAdapter;
import com.jalnovia.skycover.base.RequestFragment;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * List screen for one second-level category. It fetches the type list for the filter popup and a
 * paged detail list. It hands items whose review counts changed back to the host activity as the
 * activity result.
 */
public class SecondLevelListFragment extends RequestFragment implements
		View.OnClickListener {
	/**
	 * Request codes that let onActivityResult tell a return from the detail screen (23) from a
	 * return from the sale screen (4).
	 */
	private final int detailRequestCode = 23;
	private int salesRequestCode = 4;
	TextView typeView1;
	TextView typeView2;
	TextView typeView3;
	ImageView typeDivider1;
	ImageView typeDivider2;
	ImageView typeDivider3;
	ImageView filterButton;
	XListView listView;
	/**
	 * The rows shown by the adapter; the row click listeners index into this list.
	 */
	List<CircleItem> items = new ArrayList<CircleItem>();
	private List<CircleItem> detailList;
	private LinliquanListAdapter adapter;
	private List<SecondMarketCategory> typeList;
	private List<SecondMarketCategory> classifyList;
	private TextView titleView;
	private ImageButton menuButton;
	private Button actionButton;
	private PopupWindow typePopup;
	String secondLevel;
	/**
	 * Filters of the last filtered load, reused by refresh and load-more; they start empty, which
	 * is also what the first load and the post-sale reload send.
	 */
	String typeFilter = "";
	String classifyFilter = "";
	String accessToken;
	String accountId;
	String regionCode;
	/**
	 * Items whose review count changed, returned as the activity result. Duplicates collapse by
	 * DetailInfo equality, keeping the latest one.
	 */
	private HashSet<CircleItem> reviewedItems = new HashSet<CircleItem>();
	/**
	 * The page of the last appended or replacing response; the first successful load leaves it at
	 * 1.
	 */
	int currentPage = 1;
	/**
	 * Read by FilterButtonClickListener to choose between showing and hiding the popup.
	 */
	boolean popupShowing = false;
	/**
	 * The type of the row tapped last, set by the row listeners before the detail request so that
	 * the 1023 response can forward typeId and backgroundColor.
	 */
	TypeInfo selectedTypeInfo;
	String typeId;
	String backgroundColor;

	@Override
	public int getContentViewId() {
		return R.layout.activity_linliquan;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		// Marks the screen as loading before any request goes out; onRequestSucess clears this for
		// every response.
		statusEnum = LoadingType.LOADING_DATA;
		secondLevel = this.getArguments().getString("secondLevel");
		bindViews();
		bindListeners();
		// The order matters: the listeners attach to views that bindViews finds, and the responses
		// to loadInitialData update those views.
		loadInitialData();
	}

	private void bindViews() {
		titleView = (TextView) mRootView
				.findViewById(R.id.main_header_title_layout);
		menuButton = (ImageButton) mRootView.findViewById(R.id.main_header_left);
		menuButton.setVisibility(View.VISIBLE);
		actionButton = (Button) mRootView.findViewById(R.id.main_header_right);
		actionButton.setText(R.string.action_folat_wish);
		actionButton.setTextColor(Color.parseColor("#0081cb"));
		actionButton.setBackgroundDrawable(null);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actionButton.getLayoutParams();
		params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		actionButton.setLayoutParams(params);
		actionButton.setVisibility(View.VISIBLE);
		// The host must be a LinliquanListActivity; its titleName replaces the header title only
		// when it is not empty.
		LinliquanListActivity activity = (LinliquanListActivity) getActivity();
		if (StringHelper.isNotEmpty(activity.titleName)) {
			titleView.setText(activity.titleName);
		}
		listView = (XListView) mRootView.findViewById(R.id.linliquan_lv);
		listView.setPullRefreshEnable(true);
		// Load-more starts off and is turned on by a detail response whose total exceeds
		// currentPage.
		listView.setPullLoadEnable(false);
		filterButton = (ImageView) mRootView.findViewById(R.id.btn_filter);
		typePopup = new PopupWindow(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		View popupView = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_linli_list_popup, null);
		typePopup.setContentView(popupView);
		// A non-null background is what lets outside touches dismiss the popup on older platform
		// versions, and that dismissal fires PopupDismissListener.
		typePopup.setBackgroundDrawable(new BitmapDrawable());
		typePopup.setOutsideTouchable(true);
		typePopup.setAnimationStyle(R.style.PopupBelowAnimation);

		// Three fixed type slots, filled by the type-list response.
		typeView1 = (TextView) popupView.findViewById(R.id.type_1);
		typeView2 = (TextView) popupView.findViewById(R.id.type_2);
		typeView3 = (TextView) popupView.findViewById(R.id.type_3);
		typeDivider1 = (ImageView) popupView.findViewById(R.id.divider_1);
		typeDivider2 = (ImageView) popupView.findViewById(R.id.divider_2);
		typeDivider3 = (ImageView) popupView.findViewById(R.id.divider_3);
	}

	private void bindListeners() {
		typePopup.setOnDismissListener(new PopupDismissListener(this));
		filterButton.setOnClickListener(new FilterButtonClickListener(this));
		listView.setOnItemClickListener(new ListItemClickListener(this));
		listView.setXListViewListener(new ListRefreshListener(this));
		actionButton.setOnClickListener(new MenuButtonClickListener(this));
	}

	@Override
	public void onRequestError(int requestType) {
		// Both the refresh and load-more indicators are stopped, because either one may have
		// started the failed request.
		listView.stopRefresh();
		listView.stopLoadMore();
		super.onRequestError(requestType);
	}

	private void loadInitialData() {
		accessToken = UserInfoUtils.getAccessToken(getActivity());
		accountId = UserInfoUtils.getAccountId(getActivity());
		// The type list feeds the popup slots, and page 1 is then requested through
		// loadFilteredList with no filters.
		launchRequest(RequestFactory.getTypeListRequest(accessToken, accountId,
				secondLevel));
		loadFilteredList("", "");
	}

	public void loadFilteredList(String typeId, String classifyId) {
		statusEnum = LoadingType.LOADING_DATA;
		accessToken = UserInfoUtils.getAccessToken(getActivity());
		accountId = UserInfoUtils.getAccountId(getActivity());
		regionCode = UserInfoUtils.getRegionCode(getActivity());
		// Requests currentPage, which stays 1 until a later detail response changes it.
		launchRequest(RequestFactory.getDetailListRequest(
				secondLevel, typeId, classifyId, accessToken, accountId,
				currentPage, regionCode));
		// The filters are stored so that later refresh and load-more requests reuse them.
		this.typeFilter = typeId;
		this.classifyFilter = classifyId;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		listView.stopRefresh();
		listView.stopLoadMore();
		statusEnum = null;
		if (request.getRequestType() == 1024) {
			String responsebody = resultData.getString("data");
			Gson gson = new Gson();
			CategoryListResult result = gson.fromJson(responsebody,
					CategoryListResult.class);
			// On any result code other than 0000, typeList keeps its earlier value and the slots
			// are filled from that.
			if ("0000".equals(result.getResultCode())) {
				typeList = result.getTypeList();
				classifyList = result.getClassifyList();
			}
			if (typeList != null && !typeList.isEmpty()) {
				// Only sizes one to three fill slots, each with its divider, its text and this
				// fragment as click handler; any other size leaves the slots as laid out.
				if (1 == typeList.size()) {
					typeDivider1.setVisibility(View.VISIBLE);
					typeView1.setText(typeList.get(0).getTypeName());
					typeView1.setVisibility(View.VISIBLE);
					typeView1.setOnClickListener(this);
				} else if (2 == typeList.size()) {
					typeDivider1.setVisibility(View.VISIBLE);
					typeView1.setText(typeList.get(0).getTypeName());
					typeView1.setVisibility(View.VISIBLE);
					typeView1.setOnClickListener(this);
					typeDivider2.setVisibility(View.VISIBLE);
					typeView2.setText(typeList.get(1).getTypeName());
					typeView2.setVisibility(View.VISIBLE);
					typeView2.setOnClickListener(this);
				} else if (3 == typeList.size()) {
					typeDivider1.setVisibility(View.VISIBLE);
					typeView1.setText(typeList.get(0).getTypeName());
					typeView1.setVisibility(View.VISIBLE);
					typeView1.setOnClickListener(this);
					typeDivider2.setVisibility(View.VISIBLE);
					typeView2.setText(typeList.get(1).getTypeName());
					typeView2.setVisibility(View.VISIBLE);
					typeView2.setOnClickListener(this);
					typeDivider3.setVisibility(View.VISIBLE);
					typeView3.setText(typeList.get(2).getTypeName());
					typeView3.setVisibility(View.VISIBLE);
					typeView3.setOnClickListener(this);
				}
			}
		} else if (request.getRequestType() == 1021) {
			String responsebody = resultData.getString("data");
			Gson gson = new Gson();
			DetailListResult result = gson.fromJson(responsebody,
					DetailListResult.class);
			// A failed page is dropped once the list exists. Before that it falls through, and
			// because detailList is still null, the list is hidden.
			if ("0000".equals(result.getResultCode())) {
				detailList = (List) result.getDetailList();
			} else if (adapter != null) {
				return;
			}
			if (detailList != null) {
				// On the first successful page, items takes the rows and the adapter is built over
				// items, while currentPage stays at 1.
				if (adapter == null) {
					items.addAll(detailList);
					adapter = new LinliquanListAdapter(getActivity(), items);
					adapter.setListener(new TypeItemClickListener(this));
					listView.setAdapter(adapter);
					listView.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.VISIBLE);
					// A page above currentPage is a load-more and is appended; anything else, such
					// as page 1 after a refresh, replaces the rows. With currentPage 2, page 3
					// appends and page 1 clears the rows first.
					if (result.getPage() > currentPage) {
						adapter.addItems(detailList);
					} else {
						items.clear();
						adapter.addItems(detailList);
					}
					currentPage = result.getPage();
				}
				// Load-more stays on while total is above the current page: total 5 with
				// currentPage 3 enables it, and total 3 disables it.
				if (result.getTotal() > currentPage) {
					listView.setPullLoadEnable(true);
				} else {
					listView.setPullLoadEnable(false);
				}
			} else {
				listView.setVisibility(View.GONE);
			}
		} else if (request.getRequestType() == 1023) {
			// The 1023 response is read as a serialized object, unlike the JSON strings of the
			// other two request types.
			DetailListResult detailInfo = (DetailListResult) resultData
					.getSerializable("data");
			if (detailInfo == null) {
				Toast.makeText(getActivity(), R.string.loading_data_failed,
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent();
				intent.setClass(getActivity(), LinliquanDetailActivity.class);
				intent.putExtra("detailinfo", detailInfo);
				intent.putExtra("typeId", typeId);
				intent.putExtra("backgroundColor", backgroundColor);
				// The screen is opened for a result so that a changed review count can come back
				// through onActivityResult.
				startActivityForResult(intent, detailRequestCode);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.type_1:
			// An empty access token sends the user to log in instead. Otherwise the sale screen
			// opens with this category and the slot's type, and its result reloads the list.
			if ("".equals(UserInfoUtils.getAccessToken(getActivity()))) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				intent = new Intent(getActivity(), SecondMarketSaleActivity.class);
				intent.putExtra("secondLevel",this.secondLevel);
				intent.putExtra("type", typeList.get(0).getTypeId());
				intent.putExtra("typeName", typeList.get(0).getTypeName());
				startActivityForResult(intent, salesRequestCode);
			}
			break;
		// Same as the first slot, using the second type.
		case R.id.type_2:
			if ("".equals(UserInfoUtils.getAccessToken(getActivity()))) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				intent = new Intent(getActivity(), SecondMarketSaleActivity.class);
				intent.putExtra("secondLevel",this.secondLevel);
				intent.putExtra("type", typeList.get(1).getTypeId());
				intent.putExtra("typeName", typeList.get(1).getTypeName());
				startActivityForResult(intent, salesRequestCode);
			}
			break;
		// Same as the first slot, using the third type.
		case R.id.type_3:
			if ("".equals(UserInfoUtils.getAccessToken(getActivity()))) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else {
				intent = new Intent(getActivity(), SecondMarketSaleActivity.class);
				intent.putExtra("secondLevel",this.secondLevel);
				intent.putExtra("type", typeList.get(2).getTypeId());
				intent.putExtra("typeName", typeList.get(2).getTypeName());
				startActivityForResult(intent, salesRequestCode);
			}
			break;
		}
	}

	/**
	 * Dismisses the popup and plays the rotate-back animation on the filter button, with
	 * PopupHideAnimationListener receiving its events. It also runs through PopupDismissListener
	 * when the popup closes on its own.
	 */
	final void hidePopup() {
		int[] location = new int[2];
		filterButton.getLocationOnScreen(location);
		typePopup.dismiss();
		Animation rotation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.rotate_back_90_to_0);
		rotation.setFillAfter(false);
		filterButton.startAnimation(rotation);
		rotation.setAnimationListener(new PopupHideAnimationListener(this));
	}

	/**
	 * Rotates the filter button and shows the popup with its top-left corner at the button's right
	 * edge and top, in screen coordinates. For example, a button at (600, 120) that is 48 wide
	 * opens the popup at (648, 120).
	 */
	final void showPopup() {
		Animation rotation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.rotate_90);
		rotation.setFillAfter(false);
		filterButton.startAnimation(rotation);
		int[] location = new int[2];
		filterButton.getLocationOnScreen(location);
		typePopup.showAtLocation(filterButton, 0, location[0]
				+ filterButton.getWidth(), location[1]);
		rotation.setAnimationListener(new PopupShowAnimationListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK returns are handled.
		if (resultCode == getActivity().RESULT_OK) {
			if (requestCode == salesRequestCode) {
				// A return from the sale screen reloads page 1 with no type or classify filter,
				// whatever filters are stored.
				statusEnum = LoadingType.LOADING_DATA;
				launchRequest(RequestFactory.getDetailListRequest(
						secondLevel, "", "", UserInfoUtils.getAccessToken(getActivity()),
						UserInfoUtils.getAccountId(getActivity()), 1,
						UserInfoUtils.getRegionCode(getActivity())));
			}
			if (data != null) {
				// The detail screen returns the reviewed item, and the matching row takes its
				// review count.
				if (adapter != null && requestCode == detailRequestCode) {
					CircleItem reviewedItem = (CircleItem) data
							.getSerializableExtra("data");
					if (reviewedItem != null) {
						for (CircleItem item : items) {
							if (item.equals(reviewedItem)) {
								item.setReviewCount(reviewedItem
										.getReviewCount());
								adapter.notifyDataSetChanged();
								// HashSet.add keeps an existing equal element, so the old entry is
								// removed first to store the newer review count.
								reviewedItems.remove(reviewedItem);
								reviewedItems.add(reviewedItem);
								Intent returnData = new Intent();
								returnData.putExtra("data", reviewedItems);
								// The activity result is refreshed on each change, and onDestroy
								// sets it again.
								getActivity().setResult(getActivity().RESULT_OK, returnData);
								break;
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// The result is set only when some review count changed, and before the superclass
		// teardown, while getActivity still returns the host.
		if (reviewedItems != null && !reviewedItems.isEmpty()) {
			Intent returnData = new Intent();
			returnData.putExtra("data", reviewedItems);
			getActivity().setResult(getActivity().RESULT_OK, returnData);
		}
		super.onDestroy();
	}
}
