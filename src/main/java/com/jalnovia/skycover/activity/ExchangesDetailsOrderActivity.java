/*
 * Shows the confirmation screen for one order: either redeeming a gift for points (order type 0)
 * or confirming receipt of an auction item (any other type), submitted with a chosen delivery
 * address. Setup reads the order data from the launching Intent and fills the product views. Each
 * resume reloads the address list and shows its first entry, unless the user has just picked an
 * address in the selector, whose result fills the same fields. The street view's text doubles as
 * the no-address marker: its placeholder blocks submission and sends the address tap to the
 * new-address screen. For type 0, a successful first server reply starts a second payment request
 * with the returned order id, and that reply's success closes the screen.
 */
package com.jalnovia.skycover.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.List;

import unnamed.Address;
import unnamed.AddressItem;
import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.GiftExchangeRecord;
import unnamed.GiftInfo;
import unnamed.ImageUtils;
import unnamed.LoadingType;
import unnamed.RequestFactory;

public class ExchangesDetailsOrderActivity extends RequestActivity {
	/**
	 * Gift being redeemed, read from the "data" extra; its views are filled only when orderType is
	 * 0, and canExchange needs it non-null.
	 */
	private GiftInfo giftData;
	/**
	 * Auction record, read from the "auctionData" extra only when orderType is not 0, so it stays
	 * null in the exchange flow; canAuction needs it non-null.
	 */
	private GiftExchangeRecord auctionData;
	private RelativeLayout addressSelectLayout;
	private RelativeLayout addressInfoLayout;
	private TextView addressHintView;
	private TextView receiverPhoneView;
	private TextView receiverNameView;
	private TextView addressView;
	private TextView streetView;
	private TextView giftTitleView;
	private TextView priceView;
	private TextView auctionPriceView;
	private TextView originalPriceView;
	private TextView integralView;
	private TextView integralTagView;
	private TextView discountView;
	private ImageView giftImageView;
	private TextView exchangeLabelView;
	private TextView costIntegralView;
	private Button submitButton;
	private String fullAddress;
	private String street;
	/**
	 * Id of the address on screen, set from the first listed address or from the selector result;
	 * while null, canExchange and canAuction both return false.
	 */
	private String addressId;
	/**
	 * Request code passed to the address selector and matched in onActivityResult, so only that
	 * screen's result fills the address.
	 */
	public int addressRequestCode = 110;
	/**
	 * Read from the "mIndex" extra with default 0: 0 is the gift-exchange flow, 1 the
	 * confirm-receipt flow; any other value gets the auction layout, but confirm then only shows
	 * the parameter-error toast.
	 */
	private int orderType;
	private String activityId;
	private String giftId;
	/**
	 * Set when the selector returns an address; onResume runs after onActivityResult, so this
	 * makes it skip the list reload that would replace the picked address with the first one.
	 */
	private boolean returnedFromAddress = false;

	@Override
	public int getContentViewId() {
		return R.layout.exchanges_details_order;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		Intent intent = getIntent();
		giftData = intent.getParcelableExtra("data");
		orderType = intent.getIntExtra("mIndex", 0);
		activityId = intent.getStringExtra("activityId");
		giftId = intent.getStringExtra("giftId");
		TextView mTitle = (TextView) findViewById(R.id.topbar_title);
		mTitle.setText("我要兑换");
		addressSelectLayout = (RelativeLayout) findViewById(R.id.address_select_layout);
		addressSelectLayout.setOnClickListener(this);
		addressInfoLayout = (RelativeLayout) findViewById(R.id.address_info_layout);
		submitButton = (Button) findViewById(R.id.confirm_button);
		submitButton.setOnClickListener(this);
		addressHintView = (TextView) findViewById(R.id.address_hint);
		receiverPhoneView = (TextView) findViewById(R.id.order_address_phone);
		receiverNameView = (TextView) findViewById(R.id.order_address_name);
		addressView = (TextView) findViewById(R.id.order_address_detail);
		streetView = (TextView) findViewById(R.id.order_street);
		exchangeLabelView = (TextView) findViewById(R.id.label);
		costIntegralView = (TextView) findViewById(R.id.cost_integral);
		// The points cost is filled whenever gift data is present, but the view is hidden below
		// for non-zero order types.
		if (giftData != null) {
			costIntegralView.setText(giftData.getCostIntegral());
		}
		giftImageView = (ImageView) findViewById(R.id.img_product);
		giftTitleView = (TextView) findViewById(R.id.gift_title);
		priceView = (TextView) findViewById(R.id.product_price);
		auctionPriceView = (TextView) findViewById(R.id.product_new);
		originalPriceView = (TextView) findViewById(R.id.product_original);
		integralView = (TextView) findViewById(R.id.product_integral);
		integralTagView = (TextView) findViewById(R.id.integral);
		discountView = (TextView) findViewById(R.id.product_discount);
		// Type 0 shows the points cost with the gift price struck through; e.g. a price formatted
		// as 12.00 reads "￥12.00 元". Other types show the auction deal price in the new-price view
		// instead.
		if (orderType == 0) {
			integralView.setVisibility(View.VISIBLE);
			integralTagView.setVisibility(View.VISIBLE);
			integralView.setText(giftData.getCostIntegral());
			priceView.setText(String.format("￥%s 元", AppUtils.formatPrice(giftData.getGiftPrice())));
			priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			originalPriceView.setVisibility(View.GONE);
			auctionPriceView.setVisibility(View.GONE);
			discountView.setVisibility(View.GONE);
			ImageUtils.displayImageWithStub(giftImageView, giftData.getGiftPicture(), R.drawable.no_picture, true, true);
			giftTitleView.setText(giftData.getGiftTitle());
		} else {
			auctionData = intent.getParcelableExtra("auctionData");
			mTitle.setText("去收货");
			submitButton.setText("确认");
			exchangeLabelView.setVisibility(View.GONE);
			costIntegralView.setVisibility(View.GONE);
			priceView.setText("成交价：");
			auctionPriceView.setText(auctionData.getCostIntegral());
			originalPriceView.setVisibility(View.GONE);

			ImageUtils.displayImageWithStub(giftImageView, auctionData.getGiftPicture(), R.drawable.no_picture, true, true);
			giftTitleView.setText(auctionData.getGiftTitle());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared right after the check, so only the one resume that follows a
		// selector result skips the reload.
		if (!returnedFromAddress) {
			launchRequest(RequestFactory.getAddressListRequest(AppUtils.getUserId(this)));
		}
		returnedFromAddress = false;
	}

	// 设置收货地址后返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled selector or a different request code leaves the current address untouched.
		if (requestCode == addressRequestCode && resultCode == RESULT_OK) {
			Bundle bundle = data.getBundleExtra("Data");
			Address mAddress = bundle.getParcelable("AddressData");
			// Joins province, city and region with two spaces each, e.g. A, B, C gives "A  B  C";
			// the street is shown in its own view.
			fullAddress = mAddress.provinceName + "  " + mAddress.cityName + "  " + mAddress.regionName;
			street = mAddress.receiverStreet;
			addressId = mAddress.id;
			addressInfoLayout.setVisibility(View.VISIBLE);
			addressView.setVisibility(View.VISIBLE);
			receiverNameView.setText(mAddress.receiverName);
			addressView.setText(fullAddress);
			streetView.setText(street);
			receiverPhoneView.setText(mAddress.receiverPhone);
			returnedFromAddress = true;
		}
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		// Address-list replies are recognised by their result key rather than by request type, so
		// this branch is checked first.
		if (resultData.containsKey("bundle_extra_address_list")) {
			if (resultData.getInt("bundle_extra_address_list") == 0) {
				List<AddressItem> addressList = new ArrayList<AddressItem>();
				addressList = resultData.getParcelableArrayList("response_address_list");
				// Only the first address is used; an empty list leaves any address and addressId
				// already shown as they were.
				if (addressList.size() > 0) {
					Address mAddress = (Address) ((AddressItem) addressList.get(0)).subData;
					fullAddress = mAddress.provinceName + "  " + mAddress.cityName + "  " + mAddress.regionName;
					street = mAddress.receiverStreet;
					addressId = mAddress.id;
					addressInfoLayout.setVisibility(View.VISIBLE);
					addressView.setVisibility(View.VISIBLE);
					receiverNameView.setText(mAddress.receiverName);
					addressView.setText(fullAddress);
					streetView.setText(street);
					receiverPhoneView.setText(mAddress.receiverPhone);
				}
			} else {
				addressInfoLayout.setVisibility(View.GONE);
				addressView.setVisibility(View.GONE);
				receiverNameView.setText("");
				addressView.setText("");
				// This placeholder is the text onClick compares against to detect that no address
				// exists.
				streetView.setText("您当前暂无收货地址，请新建");
				receiverPhoneView.setText("");
			}
		} else if (request.getRequestType() == 65352) {
			if (resultData.getInt("bundle_extra_login") == 0) {
				String resultMess = resultData.getString("resultMess");
				String orderId = resultData.getString("orderId");
				String resultFlag = resultData.getString("resultFlag");

				AppLog.logDebug("resultMess", resultMess);
				AppLog.logDebug("orderId", orderId);
				// Only a resultFlag of "0" counts as success; for order type 0 it starts the
				// payment request with the orderId just returned, whose reply is handled in the
				// next branch.
				if (resultFlag != null && resultFlag.equals("0")) {
					if (orderType == 0) {
						launchRequest(RequestFactory.getGiftPayRequest(activityId, AppUtils.getUserId(this), giftId, orderId));
						onLoadingIndicatorShow(LoadingType.INIT_DATA);
					}
				} else {
					// Any other flag, including a missing one, shows the server's resultMess.
					Toast.makeText(this, resultMess, Toast.LENGTH_SHORT).show();
				}
			} else {
				String errorMessage = resultData.getString("response_error_message");
				Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
				return;
			}
		} else if (request.getRequestType() == 65353) {
			if (resultData.getInt("bundle_extra_login") == 0) {
				Toast.makeText(this, "兑换成功", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				String errorMessage = resultData.getString("response_error_message");
				Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
				return;
			}
		} else if (request.getRequestType() == 2062) {
			if (resultData.getInt("bundle_extra_login") == 0) {
				Toast.makeText(this, "拍卖成功", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				String errorMessage = resultData.getString("response_error_message");
				Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
				return;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.address_select_layout:
				// With no address, the new-address screen opens without a result, so the new entry
				// shows up through the list reload in onResume; otherwise the selector opens for a
				// result.
				if ("您当前暂无收货地址，请新建".equals(streetView.getText().toString())) {
					startActivity(new Intent(this, NewOrderAddressActivity.class));
				} else {
					startActivityForResult(new Intent(this, OrderAddressSelectActivity.class), addressRequestCode);
				}
				break;
			case R.id.confirm_button:
				if (!"您当前暂无收货地址，请新建".equals(streetView.getText().toString())) {
					// The order type picks the request: type 0 needs gift data and an address id,
					// type 1 needs auction data and an address id.
					if (canExchange() && orderType == 0) {
						// The order type is sent as a string, which is always "0" on this path.
						launchRequest(RequestFactory.getExchangeGiftRequest(activityId, AppUtils.getUserId(this), giftId, addressId, "" + orderType));
						onLoadingIndicatorShow(LoadingType.INIT_DATA);
					} else if (canAuction() && orderType == 1) {
						launchRequest(RequestFactory.getConfirmReceiveRequest(AppUtils.getUserId(this), auctionData.getActivityId(), addressId));
						onLoadingIndicatorShow(LoadingType.INIT_DATA);
					} else {
						Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, "请先填写收货地址", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	private boolean canExchange() {
		return giftData != null && addressId != null;
	}

	private boolean canAuction() {
		return auctionData != null && addressId != null;
	}
}
