/*
 * Shows the order confirmation screen for the goods selected in the shopping cart and collects the
 * address, payment type, coupon and invoice choices before submitting. The initial total comes
 * from the "goodsAmount" and "freightAmount" intent extras, and the goods rows come from
 * ShoppingCartActivity.cartItems. Address, payment-type and coupon choices come back through
 * onActivityResult using request codes 110, 120 and 130. Network replies arrive in
 * onRequestSucess, which uses the keys in the reply bundle to tell them apart. The
 * skipResumeRefresh flag makes the onResume that follows a picker result skip the address reload,
 * so the address the user just picked is not overwritten.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.InvOptionsAdapter;
import com.jalnovia.skycover.adapter.InvTypeAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Address;
import unnamed.AddressItem;
import unnamed.InventoryItem;
import unnamed.Coupon;
import unnamed.CartOrder;
import unnamed.CartItem;
import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.AsyncImageLoader;
import unnamed.ActivityUtils;
import unnamed.ConfirmOrderHandler;
import unnamed.ConfirmOrderCloseListener;
import unnamed.ConfirmOrderSubmitListener;
import unnamed.ConfirmOrderCouponClickListener;
import unnamed.ConfirmOrderGoodsClickListener;
import unnamed.ConfirmOrderBackgroundLoader;
import unnamed.ConfirmOrderItemClickListener;
import unnamed.ConfirmOrderPopupDismissListener;
import unnamed.ConfirmOrderSecondPopupDismissListener;

@SuppressLint("ShowToast") public class ConfirmOrderActivity
  extends RequestActivity
{
  /**
   * Request code for the address picker; onActivityResult compares incoming results against it.
   */
  public int addressRequestCode = 110;
  private String addressId;
  private String addressInfo;
  /**
   * When non-null at init time, its fields fill the address rows at once; this class never assigns
   * it.
   */
  private Address addressData;
  private RelativeLayout addressLayout;
  private RelativeLayout addressRowLayout;
  private Button backButton;
  /**
   * Only compared in onActivityResult; a coupon result arriving with this code applies the coupon.
   */
  public int couponRequestCode = 130;
  /**
   * Set to true when a coupon is applied and back to false when a coupon is cleared; while true,
   * the invoice switch refuses to turn on.
   */
  private boolean couponApplied;
  private String couponId;
  private TextView couponNameView;
  private LinearLayout couponDetailLayout;
  private TextView couponAmountView;
  private TextView discountView;
  private RelativeLayout couponRowLayout;
  private List<Coupon> couponList;
  private TextView couponCountView;
  private Context context = this;
  /**
   * Sum of every seller's partnerCarriage, added up in populateCartGoods; subtracting it from
   * totalAmount gives the cap on a coupon discount.
   */
  public int freightSum;
  private PopupWindow invoiceContentPopup;
  private PopupWindow invoiceTypePopup;
  private LinearLayout invoiceContentLayout;
  private ImageView invoiceContentArrow;
  private TextView invoiceContentView;
  private EditText invoiceTitleEdit;
  /**
   * Replaced by the server's invoice option list; its first entry supplies the default content
   * text and invoiceCode.
   */
  private List<InventoryItem> invoiceOptions = new ArrayList();
  private TextView invoiceSwitchView;
  private TextView invoiceTypeView;
  private String invoiceTitle;
  private LinearLayout invoiceTypeLayout;
  private ImageView invoiceTypeArrow;
  /**
   * Reset to 0 each time the invoice type popup opens; outside code reads it through
   * getInvoiceTypeIndex.
   */
  private int invoiceTypeIndex;
  private List<String> invoiceTypeLabels = new ArrayList();
  /**
   * Set to 0 when the shown invoice type is "个人" (personal) and to 1 for anything else; it is
   * recomputed on every validateInvoiceInput call.
   */
  private int invoiceKind;
  private LinearLayout invoiceDetailLayout;
  /**
   * Default invoice content code; the first server option or setInvoiceCode replaces it.
   */
  private String invoiceCode = "0001";
  private boolean invoiceCollapsed = true;
  /**
   * invoiceOn and invoiceSwitchFlag always change together: switching on sets the flag to 0 and
   * switching off sets it to 1.
   */
  private boolean invoiceOn;
  private int invoiceSwitchFlag = 1;
  private InvTypeAdapter invTypeAdapter;
  private InvOptionsAdapter invOptionsAdapter;
  /**
   * Set after each successful picker result so the next onResume does not reload the address list;
   * onResume clears it again.
   */
  private boolean skipResumeRefresh = false;
  private String street;
  private String regionText;
  private Button headerActionButton;
  /**
   * Messages 1, 2 and 3 are posted here: after a passed submit check, after an address is set, and
   * when usable coupons exist while showCouponToast is set.
   */
  public Handler messageHandler = new ConfirmOrderHandler(this);
  private EditText remarkEdit;
  public int payTypeRequestCode = 120;
  private RelativeLayout payTypeLayout;
  private TextView payTypeView;
  /**
   * payTypeCode and payTypeInfo come from the pay-type validation reply and are handed to
   * SelectPayTypeActivity.
   */
  private String payTypeCode;
  private String payTypeInfo;
  private ListView popupListView;
  private TextView receiverNameView;
  private TextView regionView;
  private TextView streetView;
  private TextView phoneView;
  private Button submitButton;
  private TextView titleView;
  /**
   * Set from outside through setShowCouponToast; it decides whether the coupon reply gives visible
   * feedback.
   */
  private boolean showCouponToast = false;
  /**
   * Same sum as totalPriceText, kept as an int for the coupon arithmetic.
   */
  private int totalAmount;
  private TextView totalPriceView;
  private String totalPriceText;
  private View view;
  private int popupType; // 0 发票类型，1 发票内容
  /**
   * Both popups share one list view, so popupType records which list that view is serving right
   * now.
   */
  public static int getPopupType(ConfirmOrderActivity activty) { return activty.popupType; }
  
  /**
   * These static accessors let code outside the class read or assign private fields and call
   * private methods; each one only forwards to the field or method.
   */
  public static TextView getPayTypeView(ConfirmOrderActivity confirmOrderActivity)
  {
    return confirmOrderActivity.payTypeView;
  }
  
  /**
   * Assigns the code and returns the stored value, in the manner of an assignment expression.
   */
  public static String setInvoiceCode(ConfirmOrderActivity confirmOrderActivity, String code)
  {
    confirmOrderActivity.invoiceCode = code;
    return confirmOrderActivity.invoiceCode;
  }
  
  public static List setCouponList(ConfirmOrderActivity confirmOrderActivity, List canUseCouponList)
  {
    confirmOrderActivity.couponList = canUseCouponList;
    return confirmOrderActivity.couponList;
  }
  
  public static boolean setShowCouponToast(ConfirmOrderActivity confirmOrderActivity, boolean bool)
  {
    confirmOrderActivity.showCouponToast = bool;
    return confirmOrderActivity.showCouponToast;
  }
  
  public static EditText getRemarkEdit(ConfirmOrderActivity activty)
  {
    return activty.remarkEdit;
  }
  
  public static String getRegionText(ConfirmOrderActivity activty)
  {
    return activty.regionText;
  }
  
  public static String getStreet(ConfirmOrderActivity activty)
  {
    return activty.street;
  }
  
  public static String getAddressId(ConfirmOrderActivity activty)
  {
    return activty.addressId;
  }
  
  public static String getInvoiceTitle(ConfirmOrderActivity activty)
  {
    return activty.invoiceTitle;
  }
  
  public static String getInvoiceCode(ConfirmOrderActivity activty)
  {
    return activty.invoiceCode;
  }
  
  public static int getInvoiceKind(ConfirmOrderActivity activty)
  {
    return activty.invoiceKind;
  }
  
  public static int getInvoiceSwitchFlag(ConfirmOrderActivity activty)
  {
    return activty.invoiceSwitchFlag;
  }
  
  public static String getCouponId(ConfirmOrderActivity activty)
  {
    return activty.couponId;
  }
  
  public static List getCouponList(ConfirmOrderActivity activty)
  {
    return activty.couponList;
  }
  
  public static TextView getStreetView(ConfirmOrderActivity activty)
  {
    return activty.streetView;
  }
  
  /**
   * Not a pure query: it recomputes invoiceKind and invoiceTitle and may show a toast.
   */
  public static boolean isInvoiceValid(ConfirmOrderActivity activty)
  {
    return activty.validateInvoiceInput();
  }
  
  public static int getInvoiceTypeIndex(ConfirmOrderActivity activty)
  {
    return activty.invoiceTypeIndex;
  }
  
  public static TextView getInvoiceTypeView(ConfirmOrderActivity activty)
  {
    return activty.invoiceTypeView;
  }
  
  public static void dismissPopups(ConfirmOrderActivity activty)
  {
    activty.dismissPopupWindows();
  }
  
  public static EditText getInvoiceTitleEdit(ConfirmOrderActivity activty)
  {
    return activty.invoiceTitleEdit;
  }
  
  public static List<InventoryItem> getInvoiceOptions(ConfirmOrderActivity activty)
  {
    return activty.invoiceOptions;
  }
  
  public static TextView getInvoiceContentView(ConfirmOrderActivity activty)
  {
    return activty.invoiceContentView;
  }
  
  public static ImageView getInvoiceTypeArrow(ConfirmOrderActivity activty)
  {
    return activty.invoiceTypeArrow;
  }
  
  public static ImageView getInvoiceContentArrow(ConfirmOrderActivity activty)
  {
    return activty.invoiceContentArrow;
  }
  
  @Override
  public void initAllMembers(Bundle savedInstanceState)
  {
    super.initAllMembers(savedInstanceState);
    this.titleView = ((TextView)findViewById(R.id.tv_tittle_name));
    this.headerActionButton = ((Button)findViewById(R.id.bt_tittle_btn));
    this.backButton = ((Button)findViewById(R.id.bt_tittle_back));
    // Back and header buttons get listener objects built with this activity; the other clickable
    // views use this class's onClick.
    this.backButton.setOnClickListener(new ConfirmOrderCloseListener(this));
    this.headerActionButton.setOnClickListener(new ConfirmOrderSubmitListener(this));
    this.titleView.setText("确认订单");
    this.addressLayout = ((RelativeLayout)findViewById(R.id.rl_address_info));
    // The address block stays hidden until an address is known, whether from addressData, a picker
    // result or the address list reply.
    this.addressLayout.setVisibility(Button.GONE);
    this.receiverNameView = ((TextView)findViewById(R.id.tv_tel_user));
    this.regionView = ((TextView)findViewById(R.id.tv_cityinfo));
    this.streetView = ((TextView)findViewById(R.id.tv_detailinfo));
    this.phoneView = ((TextView)findViewById(R.id.tv_tel));
    if (this.addressData != null)
    {
      this.addressLayout.setVisibility(Button.VISIBLE);
      this.regionView.setVisibility(TextView.VISIBLE);
      this.receiverNameView.setText(this.addressData.receiverName);
      this.regionView.setText(this.addressData.provinceName + 
        "  " + this.addressData.cityName + "  " + 
        this.addressData.regionName);
      this.streetView.setText(this.addressData.receiverStreet);
      this.phoneView.setText(this.addressData.receiverPhone);
    }
    String goodsAmount = getIntent().getStringExtra("goodsAmount");
    String freightAmount = getIntent().getStringExtra("freightAmount");
    // Example: goodsAmount "1200" and freightAmount "300" give "1500" and 1500. Integer.parseInt
    // throws NumberFormatException if either extra is missing or not an integer.
    this.totalPriceText = ("" + (Integer.parseInt(goodsAmount) + Integer.parseInt(freightAmount)));
    this.totalAmount = (Integer.parseInt(goodsAmount) + Integer.parseInt(freightAmount));
    this.totalPriceView = ((TextView)findViewById(R.id.tv_totalprice));
    this.totalPriceView.setText("￥" + ActivityUtils.formatPrice(this.totalPriceText));
    
    this.addressRowLayout = ((RelativeLayout)findViewById(R.id.rl_sku_info_address));
    this.addressRowLayout.setOnClickListener(this);
    
    this.invoiceTypeView = ((TextView)findViewById(R.id.tv_invoice_type));
    this.invoiceContentView = ((TextView)findViewById(R.id.tv_invoice_content));
    this.invoiceTypeArrow = ((ImageView)findViewById(R.id.iv_invoice_arrow));
    this.invoiceContentArrow = ((ImageView)findViewById(R.id.iv_invoice_arrow2));
    this.invoiceTitleEdit = ((EditText)findViewById(R.id.et_invoice_title));
    this.remarkEdit = ((EditText)findViewById(R.id.et_remarks));
    this.invoiceDetailLayout = ((LinearLayout)findViewById(R.id.ll_invoice_detail));
    this.invoiceSwitchView = ((TextView)findViewById(R.id.tv_switch_invoice));
    this.invoiceSwitchView.setOnClickListener(this);
    this.invoiceSwitchView.setSelected(false);
    this.invoiceContentLayout = ((LinearLayout)findViewById(R.id.ll_invoice_content));
    this.invoiceContentLayout.setOnClickListener(this);
    // The content row starts as a plain hint: no arrow, wrap-content width and grey text, until
    // the invoice options reply replaces the text.
    this.invoiceContentLayout.setBackgroundColor(0);
    this.invoiceContentArrow.setVisibility(View.GONE);
    this.invoiceContentView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
    this.invoiceContentView.setText(Html.fromHtml("<font color=#909090>商品的发票内容由具体商家提供</font>"));
    
    this.couponRowLayout = ((RelativeLayout)findViewById(R.id.rl_coupon_select));
    this.couponRowLayout.setOnClickListener(new ConfirmOrderCouponClickListener(this));
    this.couponCountView = ((TextView)findViewById(R.id.tv_coupon_usable_amount));
    this.couponNameView = ((TextView)findViewById(R.id.tv_coupon_label));
    this.couponDetailLayout = ((LinearLayout)findViewById(R.id.ll_couponinfo_show));
    this.couponAmountView = ((TextView)findViewById(R.id.tv_coupon_money));
    this.discountView = ((TextView)findViewById(R.id.tv_discount_money));
    
    this.invoiceTypeLayout = ((LinearLayout)findViewById(R.id.ll_invoice_type));
    this.invoiceTypeLayout.setOnClickListener(this);
    this.invOptionsAdapter = new InvOptionsAdapter(this);
    this.invTypeAdapter = new InvTypeAdapter(this);
    this.submitButton = ((Button)findViewById(R.id.bt_submit_order));
    this.submitButton.setOnClickListener(this);
    this.payTypeLayout = ((RelativeLayout)findViewById(R.id.tv_pay_type));
    this.payTypeLayout.setOnClickListener(this);
    
    this.payTypeView = ((TextView)findViewById(R.id.tv_pay_type_value));
    
    // Goods rows are built before the init request is launched with the user id and three empty
    // strings.
    populateCartGoods();
    launchRequest(RequestFactory.createInitRequest(ActivityUtils.getUserId(this) + "", "", "", ""));
    // Labels for the invoice type popup: "单位" (company) and "个人" (personal). validateInvoiceInput
    // compares the shown text against these exact strings.
    this.invoiceTypeLabels.add("单位");
    this.invoiceTypeLabels.add("个人");
  }
  
  private void populateCartGoods()
  {
    LinearLayout goodsContainer = (LinearLayout)findViewById(R.id.ll_sku_info_content);
    // Each CartOrder becomes a seller freight row followed by its selected items.
    for (int i = 0; i < ShoppingCartActivity.cartItems.size(); i++)
    {
      LinearLayout childLayout = new LinearLayout(this);
      childLayout.setOrientation(LinearLayout.VERTICAL);
      View freightRow = LayoutInflater.from(this).inflate(R.layout.item_goods_freightdetail, null);
      CartOrder order = ShoppingCartActivity.cartItems.get(i);
      TextView sellerName = (TextView)freightRow.findViewById(R.id.tv_seller_name);
      sellerName.setText(order.subData.partnerName);
      TextView freightView = (TextView)freightRow.findViewById(R.id.tv_freight_money);
      // Freight is added for every seller, including sellers whose row stays hidden because none
      // of their items are selected.
      this.freightSum += Integer.parseInt(order.subData.partnerCarriage);
      freightView.setText(ActivityUtils.formatPrice(order.subData.partnerCarriage));
      // The freight row is added hidden and becomes visible only once one of its items passes the
      // selection check below.
      freightRow.setVisibility(View.GONE);
      goodsContainer.addView(freightRow);
      for (int j = 0; j < order.subList.size(); j++)
      {
        CartItem item = (CartItem)order.subList.get(j);
        // The row is inflated before the check, so rows for unselected items are simply discarded.
        View itemRow = LayoutInflater.from(this).inflate(R.layout.item_goods_detail, null);
        // Only items whose selectStatus is "1" are shown; a null selectStatus would throw here.
        if (!item.selectStatus.equals("1")) {
          continue;
        }
        freightRow.setVisibility(View.VISIBLE);
        loadImage((ImageView)itemRow.findViewById(R.id.iv_goods_image), item.goodsSmallPic);
        ((TextView)itemRow.findViewById(R.id.tv_goods_price)).setText("￥" + ActivityUtils.formatPrice(item.nowPrice));
        ((TextView)itemRow.findViewById(R.id.tv_goods_num)).setText("×" + item.count);
        ((TextView)itemRow.findViewById(R.id.tv_goods_name)).setText(item.title);
        ((TextView)itemRow.findViewById(R.id.tv_goods_parameter)).setText(item.description);
        goodsContainer.addView(itemRow);
        // A 1px divider follows each shown item, inset 37dp on the left and 16dp on the right.
        View divider = new View(this);
        LinearLayout.LayoutParams dvparams = new LinearLayout.LayoutParams(-1, 1);
        dvparams.setMargins(ActivityUtils.dpToPx(this, 37.0F), 0, ActivityUtils.dpToPx(this, 16.0F), 0);
        divider.setLayoutParams(dvparams);
        divider.setBackgroundColor(Color.parseColor("#dbdbdb"));
        goodsContainer.addView(divider);
        // The row's own CartItem is handed to its click listener.
        itemRow.setOnClickListener(new ConfirmOrderGoodsClickListener(this, item));
      }
    }
  }
  
  public void loadImage(ImageView imageView, String imageUrl)
  {
    AsyncImageLoader imagemanager = new AsyncImageLoader();
    // A non-null return is set as the background at once; otherwise the callback object built with
    // the image view is left to fill it.
    Drawable d = imagemanager.loadImageAsyncSlash(imageUrl, new ConfirmOrderBackgroundLoader(this, imageView));
    if (d != null) {
      imageView.setBackgroundDrawable(d);
    }
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }
  
  @Override
  public int getContentViewId()
  {
    return R.layout.mystore_order_activity;
  }
  
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.rl_sku_info_address: 
    {
      // The placeholder street text doubles as the "no address" marker, set when the address list
      // reply fails. With no address, the new-address screen opens without a result; otherwise the
      // picker opens with code 110.
      if ("您当前暂无收货地址，请新建".equals(this.streetView.getText().toString())) {
        startActivity(new Intent(this.context, NewOrderAddressActivity.class));
      } else {
        startActivityForResult(new Intent(this.context, OrderAddressSelectActivity.class), this.addressRequestCode);
      }
      Map<String, String> map = new HashMap();
      map.put("versionInfo", "skycover");
      AIClickAgent.onEvent(this, "省钱-确认订单-点击地址框", "2", map);
      break;
    }
    case R.id.tv_pay_type: 
    {
      // Choosing a payment type requires an address; the current code, info and shown label are
      // passed along to the picker.
      if (!"您当前暂无收货地址，请新建".equals(this.streetView.getText().toString()))
      {
        Intent intent = new Intent(this.context, SelectPayTypeActivity.class);
        intent.putExtra("resultCode", this.payTypeCode);
        intent.putExtra("resultInfo", this.payTypeInfo);
        intent.putExtra("selPaytype", this.payTypeView.getText().toString());
        startActivityForResult(intent, this.payTypeRequestCode);
      }
      else
      {
        Toast.makeText(this, "请先填写收货地址", Toast.LENGTH_SHORT).show();
      }
      Map<String, String> map = new HashMap();
      map.put("versionInfo", "skycover");
      AIClickAgent.onEvent(this, "省钱-确认订单-点击支付方式", "2", map);
      break;
    }
    case R.id.bt_submit_order: 
      // Submitting needs an address and valid invoice input. Only the submit-check request is sent
      // here; a passing check posts message 1 in onRequestSucess.
      if (!"您当前暂无收货地址，请新建".equals(this.streetView.getText().toString()))
      {
        if (validateInvoiceInput())
        {
          launchRequest(RequestFactory.createSubmitCheckRequest(ActivityUtils.getUserId(this) + ""));
          Map<String, String> map = new HashMap();
          map.put("versionInfo", "skycover");
          AIClickAgent.onEvent(this, "省钱-确认订单-提交订单", "2", map);
        }
      }
      else {
        Toast.makeText(this, "请先填写收货地址", Toast.LENGTH_SHORT).show();
      }
      break;
    case R.id.tv_switch_invoice: 
    {
      // Popups are closed first so none stays open over a changed invoice section.
      dismissPopupWindows();
      // Turning the invoice on is refused while a coupon is applied; turning it off is always
      // allowed.
      if (!this.invoiceOn) {
        if (!this.couponApplied)
        {
          this.invoiceSwitchView.setSelected(true);
          showInvoiceDetails();
          this.invoiceOn = true;
          this.invoiceSwitchFlag = 0;
        }
        else
        {
          Toast.makeText(this, "此代金券不能开发票", 500).show();
        }
      } else {
        this.invoiceSwitchView.setSelected(false);
        hideInvoiceDetails();
        this.invoiceOn = false;
        this.invoiceSwitchFlag = 1;
      }
      Map<String, String> map = new HashMap();
      // The event records the state after the toggle, so a refused switch-on is logged as "不要发票".
      map.put("切换为", this.invoiceOn ? "要发票" : "不要发票");
      map.put("versionInfo", "skycover");
      AIClickAgent.onEvent(this, "省钱-确认订单-切换发票开关", "2", map);
      break;
    }
    case R.id.ll_invoice_type: 
      // The popup is shown before the adapter is set because showPopup creates popupListView on
      // first use; setting the adapter first would hit a null view.
      showPopup(this.invoiceTypeLayout, 0);
      this.invTypeAdapter.setData(this.invoiceTypeLabels);
      this.popupListView.setAdapter(this.invTypeAdapter);
      this.invoiceTypeArrow.setBackgroundResource(R.drawable.iv_arrow_up);
      this.invoiceTypeIndex = 0;
    }
  }
  
  private boolean validateInvoiceInput()
  {
    boolean result = true;
    // The title is required only when the invoice is on and the shown type is exactly "单位". For
    // example, with "个人" shown and an empty title the check passes with invoiceKind 0.
    String selectedType = this.invoiceTypeView.getText().toString();
    if (selectedType.equals("个人")) {
      this.invoiceKind = 0;
    } else {
      this.invoiceKind = 1;
    }
    this.invoiceTitle = this.invoiceTitleEdit.getText().toString();
    // With "单位" shown and an empty title, the toast appears and false is returned, so the submit
    // request is not sent.
    if ((this.invoiceOn) && (selectedType.equals("单位")) && ((this.invoiceTitle == null) || ("".equals(this.invoiceTitle))))
    {
      Toast.makeText(this, "请输入发票抬头", Toast.LENGTH_LONG).show();
      result = false;
    }
    return result;
  }
  
  private void showInvoiceDetails()
  {
    this.invoiceDetailLayout.setVisibility(View.VISIBLE);
  }
  
  private void hideInvoiceDetails()
  {
    this.invoiceDetailLayout.setVisibility(View.GONE);
    this.invoiceCollapsed = true;
  }
  
  private void showPopup(View showOnView, int popType)
  {
    this.popupType = popType;
    // The panel view and its list are inflated once and shared by both popups.
    if (this.view == null)
    {
      this.view = LayoutInflater.from(this).inflate(R.layout.popup_window_filter_panel, null);
      this.popupListView = ((ListView)this.view.findViewById(R.id.popuplistview));
      this.popupListView.setVerticalScrollBarEnabled(true);
      this.popupListView.setOnItemClickListener(new ConfirmOrderItemClickListener(this));
    }
    switch (popType)
    {
    case 0: 
      if (this.invoiceTypePopup == null)
      {
        // Width is copied from the anchor row only when the popup is first created; the height
        // wraps its content and the popup takes focus.
        this.invoiceTypePopup = new PopupWindow(this.view, this.invoiceTypeLayout.getWidth(), -2, true);
        // A background drawable is set so the focusable popup can be dismissed by a touch outside
        // it.
        this.invoiceTypePopup.setBackgroundDrawable(new ColorDrawable(0));
        this.invoiceTypePopup.setOnDismissListener(new ConfirmOrderPopupDismissListener(this));
      }
      this.invoiceTypePopup.showAsDropDown(showOnView, 0, 0);
      break;
    case 1: 
      if (this.invoiceContentPopup == null)
      {
        this.invoiceContentPopup = new PopupWindow(this.view, this.invoiceContentLayout.getWidth(), -2, true);
        this.invoiceContentPopup.setBackgroundDrawable(new ColorDrawable(0));
        this.invoiceContentPopup.setOnDismissListener(new ConfirmOrderSecondPopupDismissListener(this));
      }
      this.invoiceContentPopup.showAsDropDown(showOnView, 0, 0);
    }
  }
  
  private void dismissPopupWindows()
  {
    // Both popups are created lazily, so either one may still be null.
    if (this.invoiceContentPopup != null) {
      this.invoiceContentPopup.dismiss();
    }
    if (this.invoiceTypePopup != null) {
      this.invoiceTypePopup.dismiss();
    }
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == this.addressRequestCode) {
      // -1 is Activity.RESULT_OK; cancelled pickers leave all state unchanged.
      if (resultCode == -1)
      {
        // The address arrives as the Parcelable "AddressData" inside the "Data" bundle extra.
        Bundle bl = data.getBundleExtra("Data");
        Address addressBean = (Address)bl.getParcelable("AddressData");
        this.regionText = (addressBean.provinceName + "  " + addressBean.cityName + "  " + 
          addressBean.regionName);
        this.street = addressBean.receiverStreet;
        this.addressId = addressBean.id;
        this.addressLayout.setVisibility(Button.VISIBLE);
        this.regionView.setVisibility(TextView.VISIBLE);
        this.receiverNameView.setText(addressBean.receiverName);
        this.regionView.setText(this.regionText);
        this.streetView.setText(this.street);
        this.phoneView.setText(addressBean.receiverPhone);
        this.addressInfo = (addressBean.receiverName + "\n" + 
          this.regionText + "\n" + this.street + "\n" + 
          addressBean.receiverPhone);
        // A new address resets the payment label to "网上支付" (online payment) and clears any coupon:
        // details hidden, undiscounted total restored, the shared coupon index set to -1 and
        // couponId emptied.
        this.skipResumeRefresh = true;
        this.payTypeView.setText("网上支付");
        this.messageHandler.sendEmptyMessage(2);
        this.couponDetailLayout.setVisibility(View.GONE);
        this.couponNameView.setText("未选择");
        this.totalPriceView.setText("￥" + ActivityUtils.formatPrice(this.totalPriceText));
        this.couponApplied = false;
        SelectCouponActivity.selectedCouponIndex = -1;
        this.couponId = "";
      }
    } else if (requestCode == this.payTypeRequestCode) {
      if (resultCode == -1)
      {
        String temp = data.getStringExtra("Data");
        this.payTypeView.setText(temp);
        // Choosing "货到付款" (cash on delivery) hides the coupon row and clears any coupon in the
        // same way as an address change.
        if (temp.equals("货到付款"))
        {
          this.couponRowLayout.setVisibility(View.GONE);
          this.couponDetailLayout.setVisibility(View.GONE);
          this.couponNameView.setText("未选择");
          this.totalPriceView.setText("￥" + ActivityUtils.formatPrice(this.totalPriceText));
          this.couponApplied = false;
          SelectCouponActivity.selectedCouponIndex = -1;
          this.couponId = "";
        }
        else
        {
          this.couponRowLayout.setVisibility(View.VISIBLE);
        }
        this.skipResumeRefresh = true;
      }
    } else if (requestCode == this.couponRequestCode) {
      if (resultCode == -1)
      {
        this.skipResumeRefresh = true;
        // couponId is taken from the result before the null check below.
        Coupon activityCoupon = (Coupon)data.getSerializableExtra("Data");
        this.couponId = activityCoupon.getCouponId();
        if ((activityCoupon != null) && (this.couponId != null))
        {
          this.couponNameView.setText(activityCoupon.getCouponName());
          this.couponDetailLayout.setVisibility(View.VISIBLE);
          // This row shows the undiscounted total, freight included.
          this.couponAmountView.setText("￥" + ActivityUtils.formatPrice(this.totalPriceText));
          // The discount is capped at the order total without freight
          int amount = Integer.parseInt(activityCoupon.getCouponMoney());
          // Example: totalAmount 1500 and freightSum 300 give a cap of 1200. A 2000 coupon shows a
          // discount of 1200 and a total of 300, while a 500 coupon shows a discount of 500 and a
          // total of 1000. The value parsed on the previous line is overwritten here.
          amount = this.totalAmount - this.freightSum;
          if (Integer.parseInt(activityCoupon.getCouponMoney()) > amount) {
            this.discountView.setText("￥-" + ActivityUtils.formatPrice(amount + ""));
          } else {
            this.discountView.setText("￥-" + ActivityUtils.formatPrice(Integer.parseInt(activityCoupon.getCouponMoney()) + ""));
          }
          amount = Integer.parseInt(activityCoupon.getCouponMoney());
          amount = this.totalAmount - this.freightSum;
          if (Integer.parseInt(activityCoupon.getCouponMoney()) > amount) {
            this.totalPriceView.setText(ActivityUtils.formatPrice((this.totalAmount - amount) + ""));
          } else {
            this.totalPriceView.setText(ActivityUtils.formatPrice((this.totalAmount - Integer.parseInt(activityCoupon.getCouponMoney())) + ""));
          }
          // Applying a coupon forces the invoice off, which matches the rule the switch enforces.
          this.invoiceSwitchView.setSelected(false);
          hideInvoiceDetails();
          this.invoiceOn = false;
          this.invoiceSwitchFlag = 1;
          this.couponApplied = true;
          Toast.makeText(this, "此代金券不能开发票", 500).show();
        }
        else
        {
          // A result with no coupon id clears the coupon display and restores the full total.
          this.couponNameView.setText("未选择");
          this.couponDetailLayout.setVisibility(View.GONE);
          this.totalPriceView.setText("￥" + ActivityUtils.formatPrice(this.totalPriceText));
          this.couponApplied = false;
        }
      }
    }
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    MobclickAgent.onResume(this);
    System.out.println("**************onResume***************");
    // The address list reloads on first show and on every return except the one right after a
    // picker result.
    if (!this.skipResumeRefresh) {
      launchRequest(RequestFactory.createAddressListRequest(ActivityUtils.getUserId(this)));
    }
    this.skipResumeRefresh = false;
    Map<String, String> map = new HashMap();
    map.put("versionInfo", "skycover");
    AIClickAgent.onPageStart("O2O-确认订单页", "1", map);
    AIClickAgent.onResume(this);
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    MobclickAgent.onPause(this);
    AIClickAgent.onPageEnd("O2O-确认订单页");
    AIClickAgent.onPause(this);
  }
  
  @Override
  public void onLoadingIndicatorShow(LoadingType type)
  {
    // The requested type is ignored; the form-submit indicator is always shown.
    super.onLoadingIndicatorShow(LoadingType.COMMIT_FORM_DATA);
  }
  
  @Override
  @SuppressLint("ShowToast") public void onRequestSucess(Request request, Bundle data)
  {
    super.onRequestSucess(request, data);
    // The branches are checked in order and the first matching key wins. The last branch matches
    // on the request type instead of a bundle key.
    if (data.containsKey("response_shoppingcheck"))
    {
      // On a failed check, only the first seller whose vefityInfo lacks "OK" is reported, with
      // "error" removed; for example, "errorOut of stock" shows as "Out of stock".
      if (!"1".equals(data.getString("success_result"))) {
        List<CartOrder> shoppingInfo = data.getParcelableArrayList("response_shopping_info");
        for (CartOrder activityCart : shoppingInfo)
        {
          String info = "";
          info = activityCart.subData.vefityInfo;
          if (!info.contains("OK"))
          {
            Toast.makeText(this, info.replace("error", ""), Toast.LENGTH_SHORT).show();
            break;
          }
        }
      } else {
        this.messageHandler.sendEmptyMessage(1);
      }
    }
    else if (data.containsKey("response_submitorder"))
    {
      String message = data.getString("orderid");
      // An orderid of "0" means submission failed and the server's message is shown instead.
      if (message.equals("0"))
      {
        Toast.makeText(this, data.getString("response_error_message"), Toast.LENGTH_SHORT).show();
      }
      else
      {
        Toast.makeText(this, "提交订单成功！", Toast.LENGTH_LONG).show();
        SelectCouponActivity.selectedCouponIndex = -1;
        // The order screen gets the order id, the address text as currently shown and the
        // displayed total; this screen then finishes.
        this.addressInfo = (this.receiverNameView.getText().toString() + "\n" + this.regionView.getText().toString() + "\n" + this.streetView.getText().toString() + "\n" + this.phoneView.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("numberinfo", message);
        intent.putExtra("addressInfo", this.addressInfo);
        intent.putExtra("total_price", this.totalPriceView.getText().toString());
        intent.setClass(this.context, MyGoodsOrderDetailActivity.class);
        startActivity(intent);
        finish();
      }
    }
    else if (data.containsKey("bundle_extra_address_list"))
    {
      // 0 means success, and the first list entry becomes the address. An empty list leaves the
      // current fields unchanged.
      if (data.getInt("bundle_extra_address_list") == 0)
      {
        List<AddressItem> addrList = new ArrayList();
        addrList = data.getParcelableArrayList("response_address_list");
        if (addrList.size() > 0)
        {
          Address addr = ((AddressItem)addrList.get(0)).subData;
          this.regionText = (addr.provinceName + "  " + addr.cityName + "  " + 
            addr.regionName);
          this.street = addr.receiverStreet;
          this.addressId = addr.id;
          this.addressLayout.setVisibility(Button.VISIBLE);
          this.regionView.setVisibility(TextView.VISIBLE);
          this.receiverNameView.setText(addr.receiverName);
          this.regionView.setText(this.regionText);
          this.streetView.setText(this.street);
          this.phoneView.setText(addr.receiverPhone);
          this.messageHandler.sendEmptyMessage(2);
        }
      }
      else
      {
        this.addressLayout.setVisibility(Button.GONE);
        this.regionView.setVisibility(TextView.GONE);
        this.receiverNameView.setText("");
        this.regionView.setText("");
        // This exact placeholder is the text onClick checks to detect that there is no address.
        this.streetView.setText("您当前暂无收货地址，请新建");
        Toast.makeText(this, "您没有默认地址", Toast.LENGTH_SHORT).show();
        this.phoneView.setText("");
      }
    }
    else if (data.containsKey("response_validatorpaytype"))
    {
      this.payTypeCode = data.getString("resultCode");
      this.payTypeInfo = data.getString("resultInfo");
      // Code "5" forces the label to "货到付款"; other codes keep the current label.
      if (this.payTypeCode.equals("5")) {
        this.payTypeView.setText("货到付款");
      }
    }
    else if (data.containsKey("response_invoice_options"))
    {
      if (data.getInt("response_invoice_options") == 0)
      {
        // If the data key is absent the list becomes null, and the default code and hint text stay
        // as they are.
        this.invoiceOptions = data.getParcelableArrayList("response_invoice_options_data");
        if ((this.invoiceOptions != null) && (this.invoiceOptions.size() > 0)) {
          this.invoiceContentView.setText(((InventoryItem)this.invoiceOptions.get(0)).invItemName);
          this.invoiceCode = ((InventoryItem)this.invoiceOptions.get(0)).invItemCode;
        }
      }
    }
    else if (request.getRequestType() == 65334)
    {
      if (data.getInt("bundle_extra_login") == 0)
      {
        // When this flag is true the usable coupon list is read; otherwise the count text is
        // cleared.
        boolean couponNotNull = data.getBoolean("isnull");
        if (couponNotNull)
        {
          this.couponList = ((List)data.getSerializable("canUseCouponList"));
          if ((this.couponList != null) && (this.couponList.size() != 0))
          {
            // For example, 3 usable coupons show as "3张可用"; message 3 is posted only while
            // showCouponToast is set.
            this.couponCountView.setText(String.format("%s张可用", new Object[] { Integer.valueOf(this.couponList.size()) }));
            if (this.showCouponToast) {
              this.messageHandler.sendEmptyMessage(3);
            }
          }
          else
          {
            this.couponCountView.setText("");
            if (this.showCouponToast) {
              Toast.makeText(this, "没有可用代金券", 500).show();
            }
          }
        }
        else
        {
          this.couponCountView.setText("");
          if (this.showCouponToast) {
            Toast.makeText(this, "没有可用代金券", 500).show();
          }
        }
      }
      else
      {
        // A non-zero login status shows the server's error message.
        Toast.makeText(this, data.getString("response_error_message"), Toast.LENGTH_SHORT).show();
      }
    }
  }
}
