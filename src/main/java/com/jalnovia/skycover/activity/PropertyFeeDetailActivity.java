/*
 * Shows the fee items, house and total for one payment and pays it by one of two routes chosen
 * with a radio group. initAllMembers reads the "PropertyFeeDetail" bundle, sums the item fees into
 * totalFee and keeps the order id. The pay button asks for confirmation and then calls pay. The
 * Alipay route asks the server for a signature through launchRequest, then onRequestSucess builds
 * an order string and runs it on AlipayPayThread, whose result goes to handler. The AiPay route
 * disables the button and runs AiPayTask on a URL carrying the order id and total, and
 * onActivityResult shows a result dialog for REQUEST_AIPAY.
 */
package com.jalnovia.skycover.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import unnamed.AiPayTask;
import unnamed.AlipayPayThread;
import unnamed.PayConfirmCancelListener;
import unnamed.CertificateCheckTrustManager;
import unnamed.PayResultDismissListener;
import unnamed.FeeItem;
import unnamed.HostnameCheckVerifier;
import unnamed.FeePayResultHandler;
import unnamed.PropertyFeeDetailCheckListener;
import unnamed.PropertyFeeOrder;
import unnamed.RequestFactory;

/**
 * 物业费缴费详情：PropertyFeeActivity提交的缴费项、房屋和订单（extra "PropertyFeeDetail"），
 * 选择支付宝或AiPay支付，支付成功后通知服务器修改缴费状态（FeePayResultHandler）。
 */
public class PropertyFeeDetailActivity extends RequestActivity {

	/** 支付宝支付签名的请求类型 */
	private static final int REQUEST_ALIPAY_SIGN = 2064;
	/** AiPay支付页的请求码 */
	private static final int REQUEST_AIPAY = 100;
	/** AiPay支付数据地址 */
	private static final String AIPAY_DATA_URL = "http://203.0.113.1:8090/pmcs/aiPay/payData.json";
	/** 支付宝结果（what 1），AlipayPayThread发到这里 */
	public Handler handler = new FeePayResultHandler(this);
	/**
	 * Stays null when the bundle holds no order or the order's JSON has no orderId field.
	 */
	private String orderId;
	private String houseId;
	/**
	 * Plain decimal text of the summed fees. It is used in the confirmation message, as total_fee
	 * in the Alipay order string and as totalFee in the AiPay URL.
	 */
	private String totalFee;
	private Button payButton;
	private RadioGroup payTypeGroup;
	private RadioButton selectedPayMethod;

	public static Context getContext(PropertyFeeDetailActivity activity) {
		return activity;
	}

	public static String getOrderId(PropertyFeeDetailActivity activity) {
		return activity.orderId;
	}

	public static String getHouseId(PropertyFeeDetailActivity activity) {
		return activity.houseId;
	}

	public static String getTotalFee(PropertyFeeDetailActivity activity) {
		return activity.totalFee;
	}

	public static Button getPayButton(PropertyFeeDetailActivity activity) {
		return activity.payButton;
	}

	/**
	 * Re-reads the checked button of the group. With nothing checked, getCheckedRadioButtonId
	 * returns -1, findViewById returns null, and the pay button then does nothing.
	 */
	public static void refreshSelectedPayMethod(PropertyFeeDetailActivity activity) {
		activity.selectedPayMethod = (RadioButton) activity.findViewById(activity.payTypeGroup.getCheckedRadioButtonId());
	}

	/**
	 * 取地址的内容（在AiPayTask的工作线程调用），https时校验证书和主机名；出错返回""
	 */
	public static String fetchContent(PropertyFeeDetailActivity activity, String url) {
		try {
			// Follows whatever scheme the URL has. Only an https connection gets a TLS socket
			// factory built on CertificateCheckTrustManager and a HostnameCheckVerifier; plain
			// http goes without them.
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection instanceof HttpsURLConnection) {
				SSLContext sslContext = SSLContext.getInstance("TLS");
				sslContext.init(null, new TrustManager[] { new CertificateCheckTrustManager(activity, null) }, null);
				((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
				((HttpsURLConnection) connection).setHostnameVerifier(new HostnameCheckVerifier(activity, null));
			}
			// Ten seconds each for connecting and reading. A timeout throws and ends in the catch
			// below, which returns "".
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads in 4096-byte chunks until read returns -1, then decodes all collected bytes as
			// UTF-8 at once, so a multi-byte character split across two chunks still decodes
			// whole.
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_property_fee_detail;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		// The intent must carry this bundle; without it, the getString call below throws
		// NullPointerException.
		Bundle bundle = getIntent().getBundleExtra("PropertyFeeDetail");
		houseId = bundle.getString("houseid");
		((TextView) findViewById(R.id.fee_house_name)).setText(bundle.getString("housename"));
		// 订单号取自服务器返回的订单（orderId）
		PropertyFeeOrder order = (PropertyFeeOrder) bundle.getSerializable("propertyFeeResultData");
		// The order is turned into a JSON tree with Gson and orderId is read from it by name, so
		// the value is found whatever the field's visibility.
		JsonElement id = order == null ? null : new Gson().toJsonTree(order).getAsJsonObject().get("orderId");
		orderId = id == null ? null : id.getAsString();
		SparseArray<FeeItem> fees = bundle.getSparseParcelableArray("listDataId");
		LinearLayout itemList = (LinearLayout) findViewById(R.id.fee_item_list);
		BigDecimal total = BigDecimal.ZERO;
		List<FeeItem> feeList = new ArrayList<FeeItem>();
		// Fees are collected in SparseArray index order. A null array leaves total at
		// BigDecimal.ZERO, which is shown as "0".
		for (int i = 0; fees != null && i < fees.size(); i++) {
			feeList.add(fees.valueAt(i));
			// BigDecimal keeps the sum free of floating-point rounding, and toPlainString below
			// prints it without exponent notation.
			total = total.add(new BigDecimal(fees.valueAt(i).fee));
		}
		// The adapter is used only to build views. Each row is made once with no recycled view and
		// added to the LinearLayout, so every item is drawn without a scrolling list.
		FeeDetailAdapter adapter = new FeeDetailAdapter(this, feeList);
		for (int i = 0; i < adapter.getCount(); i++) {
			itemList.addView(adapter.getView(i, null, itemList));
		}
		totalFee = total.toPlainString();
		((TextView) findViewById(R.id.fee_total)).setText("￥" + totalFee);
		payTypeGroup = (RadioGroup) findViewById(R.id.fee_pay_type);
		payTypeGroup.setOnCheckedChangeListener(new PropertyFeeDetailCheckListener(this));
		// Called once here so selectedPayMethod matches the radio button checked in the layout
		// before the listener sees any change.
		refreshSelectedPayMethod(this);
		payButton = (Button) findViewById(R.id.btn_go_pay);
		payButton.setOnClickListener(this);
		findViewById(R.id.back_bt).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_bt) {
			finish();
		} else if (v.getId() == R.id.btn_go_pay && selectedPayMethod != null) {
			new AlertDialog.Builder(this).setTitle("确认支付").setMessage("使用" + selectedPayMethod.getText() + "支付￥" + totalFee + "？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							pay();
						}
					}).setNegativeButton("取消", new PayConfirmCancelListener(this)).show();
		}
	}

	private void pay() {
		// Alipay goes through a server request and continues in onRequestSucess. Any other checked
		// button takes the AiPay route.
		if (selectedPayMethod.getId() == R.id.fee_pay_alipay) {
			launchRequest(RequestFactory.getAlipaySign(orderId, "物业费", "3000", "1"));
		} else {
			// Disabled before the task starts so a second tap cannot start a second payment.
			// Nothing in this class enables it again; other classes reach the button through
			// getPayButton.
			payButton.setEnabled(false);
			new AiPayTask(this, null).execute(AIPAY_DATA_URL + "?orderId=" + orderId + "&totalFee=" + totalFee);
		}
	}

	@Override
	public void onRequestSucess(Request request, Bundle data) {
		super.onRequestSucess(request, data);
		// Only a reply whose request type is REQUEST_ALIPAY_SIGN and whose response code is "0"
		// goes on to payment. Every other reply gets only the base class handling above.
		if (request.getRequestType() == REQUEST_ALIPAY_SIGN && "0".equals(data.getString("response_aipaysign_code"))) {
			// Builds key="value" pairs joined by &. The order id becomes out_trade_no, the summed
			// total becomes total_fee, and the server's signature is added last as sign.
			String orderInfo = "partner=\"" + data.getString("response_aipay_partner") + "\"&seller_id=\""
					+ data.getString("response_aipay_sellerid") + "\"&out_trade_no=\"" + orderId
					+ "\"&subject=\"物业费\"&total_fee=\"" + totalFee + "\"&notify_url=\""
					+ data.getString("response_aipay_notifynrl") + "\"&sign=\"" + data.getString("response_aipaysign_data") + "\"";
			new AlipayPayThread(this, orderInfo).start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK and every other result code both end in a dialog; only its message differs.
		if (requestCode == REQUEST_AIPAY) {
			new AlertDialog.Builder(this).setTitle("支付结果").setMessage(resultCode == RESULT_OK ? "支付完成" : "支付未完成")
					.setPositiveButton("确定", new PayResultDismissListener(this)).show();
		}
	}
}
