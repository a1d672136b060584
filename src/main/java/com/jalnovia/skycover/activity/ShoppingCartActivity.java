/*
 * Shows the user's shopping cart as a pinned-header list and reloads it from the server on every
 * resume. onRequestSucess handles two replies: a cart load, which fills the static cartItems, the
 * amounts, the adapter and the empty view, and an update result, which toasts the first failed
 * item and then sends handler message 6. normalMode switches the one action button between
 * checkout and clearing the whole cart; the edit button toggles it. onClick ignores both buttons
 * while the cart is empty or null.
 */
package com.jalnovia.skycover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.ShoppingAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CartBackClickListener;
import unnamed.CartMessageHandler;
import unnamed.CartOrder;
import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.ResultHolder;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class ShoppingCartActivity extends RequestActivity {

	/**
	 * Static, so it is shared by all instances; it is reset to empty in initAllMembers and
	 * replaced wholesale by each cart load.
	 */
	public static List<CartOrder> cartItems;
	/**
	 * The same handler is passed to the adapter, and message 6 is sent to it after every update
	 * reply.
	 */
	Handler handler = new CartMessageHandler(this);
	PinnedHeaderListView cartListView;
	Button editButton;
	/**
	 * true means browsing, where the action button checks out; false means editing, where it
	 * clears the cart.
	 */
	boolean normalMode = true;
	public ShoppingAdapter adapter;
	private FrameLayout emptyContainer;	
	private RelativeLayout checkoutLayout;
	LinearLayout bottomBarLayout;
	Button actionButton;
	TextView goodsAmountText;
	TextView freightAmountText;
	/**
	 * Server strings, empty until the first load; at checkout they are parsed as whole numbers.
	 */
	String goodsAmount = "";
	String freightAmount = "";
	private Button emptyButton;

	@Override
	public int getContentViewId() {
		return R.layout.activity_cart;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		cartItems = new ArrayList<CartOrder>();
		initViews();
	}

	private void initViews() {
		editButton = (Button) findViewById(R.id.edit_button);
		editButton.setOnClickListener(this);
		cartListView = (PinnedHeaderListView) findViewById(R.id.lv_cart);
		emptyContainer=(FrameLayout)findViewById(R.id.empty_cart_layout);
		initEmptyView();
		bottomBarLayout = (LinearLayout) findViewById(R.id.bottom_bar);
		checkoutLayout = (RelativeLayout) findViewById(R.id.rl_checkout);
		actionButton = (Button) findViewById(R.id.btn_checkout);
		actionButton.setOnClickListener(this);
		goodsAmountText = (TextView) findViewById(R.id.goods_amount_info_text);
		freightAmountText = (TextView) findViewById(R.id.freight_amount_info_text);
	}

	/**
	 * 初始化空购物车页面
	 */
	private void initEmptyView(){
		View emptyContent=View.inflate(this,R.layout.show_empty_shopcart,null);
		emptyButton=(Button)emptyContent.findViewById(R.id.button_top_back);
		emptyButton.setOnClickListener(new CartBackClickListener(this));
		emptyContainer.addView(emptyContent);
	}
	
	@Override
	public Request getInitialRequest() {
		return super.getInitialRequest();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("购物车");
		MobclickAgent.onResume(this);
		// set cart items
		Request initialRequest = RequestFactory.getShoppingCartRequest(""
				+ AppUtils.getUserId(this));
		// Reloading on each resume refreshes the list and totals after returning from screens such
		// as order confirmation.
		launchRequest(initialRequest);
		AIClickAgent.onPageStart("O2O-购物车");
		AIClickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("购物车");
		MobclickAgent.onPause(this);
		AIClickAgent.onPageEnd("O2O-购物车");
		AIClickAgent.onPause(this);
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType type) {
		super.onLoadingIndicatorShow(LoadingType.COMMIT_FORM_DATA);
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		// The reply is recognised by "response_shopping", but the list itself is read from
		// "response_shopping_info".
		if (resultData.containsKey("response_shopping")) {
			cartItems = resultData.getParcelableArrayList("response_shopping_info");
			goodsAmount = resultData.getString("goodsAmount");
			freightAmount = resultData.getString("freightAmount");
			
			// 购物车内无商品时，显示空布局
			if (cartItems.size() != 0) {
				emptyContainer.setVisibility(View.GONE);
				checkoutLayout.setVisibility(View.VISIBLE);
			} else {
				emptyContainer.setVisibility(View.VISIBLE);
				checkoutLayout.setVisibility(View.GONE);
			}
			// The adapter is built on the first load only; later loads reuse it and notify it of
			// the change.
			if(adapter==null){
				adapter = new ShoppingAdapter(this, handler);
				adapter.setSections(cartItems);
				cartListView.setAdapter(adapter);
				cartListView.setIsStopBy(false);
			}else{
				adapter.setSections(cartItems);
				adapter.notifyDataSetChanged();
			}
			goodsAmountText.setText("￥"+AppUtils.formatPrice(goodsAmount));
			freightAmountText.setText("￥"+AppUtils.formatPrice(freightAmount));
			// onClick returns early on an empty cart, so the edit button could not leave edit
			// mode; this resets to normal mode here instead. setEditMode is passed true in normal
			// mode and false in edit mode throughout this class.
			if (cartItems.size() == 0) {
				normalMode = true;
				editButton.setText("编辑");
				adapter.setEditMode(true);
				adapter.notifyDataSetChanged();
				bottomBarLayout.setVisibility(View.VISIBLE);
				actionButton.setBackgroundResource(R.drawable.btn_bg_checkout);
				actionButton.setText("去结算");
			}
		} else if (resultData.containsKey("response_shoppingupdate")) {
			// Unchecked cast of the serialized list.
			List<ResultHolder> result = (List<ResultHolder>) resultData.getSerializable("shoppingListcount");
			if (result != null) {
				for (int i = 0; i < result.size(); i++) {
					String tempResult=result.get(i).getSubData().getUpdateResult();
					// The first entry without "OK" is shown with "error" removed and the loop
					// stops. For example, "errorOut of stock" shows "Out of stock", and later
					// failures are not reported.
					if(!tempResult.contains("OK")){
						Toast.makeText(this, tempResult.replace("error", ""), Toast.LENGTH_LONG).show();
						break;
					}
				}
			}
			// Sent whether or not an entry failed, and also when the list is null.
			handler.sendEmptyMessage(6);
		}

	}

	@Override
	public void onClick(View v) {
		// Both checks guard the edit and checkout buttons; the empty-cart back button has its own
		// listener and is not affected.
		if (cartItems == null) {
			Toast.makeText(this, "购物车没有货物！", Toast.LENGTH_LONG).show();
			return;
		}

		if (cartItems.size() == 0) {
			Toast.makeText(this, "购物车没有货物！", Toast.LENGTH_LONG).show();
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		switch (v.getId()) {

		// Cart Edit
		case R.id.edit_button:
			// Entering edit mode hides the bottom bar and turns the action button into clear-all.
			// Leaving it restores checkout and reloads the cart, so the totals reflect the edits
			// made in the list.
			if (normalMode) {
				normalMode = false;
				editButton.setText("完成");
				adapter.setEditMode(false);
				adapter.notifyDataSetChanged();
				bottomBarLayout.setVisibility(View.GONE);
				actionButton.setBackgroundResource(R.drawable.btn_bg_clear);
				actionButton.setText("清除所有数据");

				params.put("versionInfo", "skycover");
				AIClickAgent.onEvent(ShoppingCartActivity.this, "省钱-购物车-删除全部商品", "2", params);

			} else {
				normalMode = true;
				editButton.setText("编辑");
				adapter.setEditMode(true);
				adapter.notifyDataSetChanged();
				bottomBarLayout.setVisibility(View.VISIBLE);
				actionButton.setBackgroundResource(R.drawable.btn_bg_checkout);
				actionButton.setText("去结算");
				Request initialRequest = RequestFactory.getShoppingCartRequest(""
						+ AppUtils.getUserId(this));
				launchRequest(initialRequest);
				params.put("versionInfo", "skycover");
				AIClickAgent.onEvent(ShoppingCartActivity.this, "省钱-购物车-编辑", "2", params);
			}
			break;

		// Purchase Button
		case R.id.btn_checkout:
			if (normalMode) {
				// Both amounts must be whole-number strings, because Integer.parseInt throws on
				// values such as "12.50" or null. For example, "120" + "10" gives 130 > 0, so both
				// strings are passed on to ConfirmOrderActivity.
				int sum = Integer.parseInt(goodsAmount)
						+ Integer.parseInt(freightAmount);
				if (sum > 0) {
					// 商品总价大于0则跳转到确认订单的界面
					Intent intent = new Intent(this,
							ConfirmOrderActivity.class);
					intent.putExtra("goodsAmount", goodsAmount);
					intent.putExtra("freightAmount", freightAmount);
					startActivity(intent);
					params.put("versionInfo", "skycover");
					AIClickAgent.onEvent(ShoppingCartActivity.this,
							"省钱-购物车-去结算", "2", params);
				} else {
					Toast.makeText(this, "当前没有选中商品！", Toast.LENGTH_LONG).show();
				}
			} else {
				// Delete All Items
				Request initialRequest = RequestFactory.getUpdateShoppingCartRequest(""+ AppUtils.getUserId(this), "0", "", "");
				launchRequest(initialRequest);
			}
			break;

		default:
			break;
		}
	}
}
