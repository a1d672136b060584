/*
 * Shows an appointment order's status, takes payment for it and lets the user confirm completion
 * or open the comment screen. getInitialRequest builds the order detail request. That same request
 * is sent again after any other request succeeds, so the status refreshes after a submission.
 * Alipay payment runs on PayThread, whose result comes back through handler; every other choice
 * goes through UnionPay's startPay. The confirm dialog is kept in payDialog so code outside the
 * class can reach it through getPayDialog.
 */
package com.jalnovia.skycover.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.unionpay.UPPayAssistEx;

import unnamed.AppUtils;
import unnamed.AppointmentConfirmClickListener;
import unnamed.BookOrderDetail;
import unnamed.CancelDialogListener;
import unnamed.DetailsCheckedChangeListener;
import unnamed.DismissDialogListener;
import unnamed.InstallPluginClickListener;
import unnamed.PayThread;
import unnamed.PaymentResultHandler;

/**
 * 预约服务订单详情（extra "orderId"）：订单状态，选择支付方式付款，服务完成后确认订单或评价。
 * 详情由AppointmentOrderDetailOperation（obtainBookOrderDetail）取得。
 */
public class IMAppointmentDetailsActivity extends RequestActivity {

	/** obtainBookOrderDetail的请求类型 */
	public static final int REQUEST_ORDER_DETAIL = 3102;
	/** 支付宝结果（what 1），PayThread发到这里 */
	public Handler handler = new PaymentResultHandler(this);
	/**
	 * From the "orderId" extra. It keys the detail request, the payment calls and the comment
	 * screen.
	 */
	private String orderId;
	private String customerId;
	/**
	 * Starts from the intent extra and is replaced by the detail response's sessionId once that
	 * arrives.
	 */
	private String sessionId;
	/**
	 * Set only from a non-null detail response, so it stays null until the order detail has
	 * loaded.
	 */
	private String staffId;
	/**
	 * Filled by AppUtils.getUserIdOrEmpty, unlike customerId, which comes from AppUtils.getUserId.
	 */
	private String payerName;
	private TextView statusView;
	private TextView payHint;
	private Button payButton;
	private RadioGroup payTypeGroup;
	/**
	 * Holds the most recent confirm dialog and is replaced on each confirm click.
	 */
	private AlertDialog payDialog;

	public static String getOrderId(IMAppointmentDetailsActivity activity) {
		return activity.orderId;
	}

	public static String getCustomerId(IMAppointmentDetailsActivity activity) {
		return activity.customerId;
	}

	public static String getSessionId(IMAppointmentDetailsActivity activity) {
		return activity.sessionId;
	}

	public static String getPayerName(IMAppointmentDetailsActivity activity) {
		return activity.payerName;
	}

	public static Button getPayButton(IMAppointmentDetailsActivity activity) {
		return activity.payButton;
	}

	public static TextView getPayHint(IMAppointmentDetailsActivity activity) {
		return activity.payHint;
	}

	public static TextView getStatusView(IMAppointmentDetailsActivity activity) {
		return activity.statusView;
	}

	public static AlertDialog getPayDialog(IMAppointmentDetailsActivity activity) {
		return activity.payDialog;
	}

	/**
	 * 按选中的支付方式更新支付按钮
	 */
	public static void updateView(IMAppointmentDetailsActivity activity) {
		// With no button checked, the id is View.NO_ID and findViewById returns null, which the
		// check below handles.
		RadioButton checked = (RadioButton) activity.findViewById(activity.payTypeGroup.getCheckedRadioButtonId());
		// The label follows the chosen payment type only while the pay button is enabled, so a
		// disabled button keeps its text.
		if (checked != null && activity.payButton.isEnabled()) {
			activity.payButton.setText(checked.getText());
		}
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_im_appointment_details;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		orderId = getIntent().getStringExtra("orderId");
		customerId = AppUtils.getUserId(this);
		sessionId = getIntent().getStringExtra("sessionId");
		payerName = AppUtils.getUserIdOrEmpty(this);
		((TextView) findViewById(R.id.appointment_order_id)).setText(orderId);
		statusView = (TextView) findViewById(R.id.appointment_status);
		payHint = (TextView) findViewById(R.id.appointment_pay_hint);
		payButton = (Button) findViewById(R.id.appointment_pay_button);
		payButton.setOnClickListener(this);
		payTypeGroup = (RadioGroup) findViewById(R.id.appointment_pay_type);
		payTypeGroup.setOnCheckedChangeListener(new DetailsCheckedChangeListener(this));
		findViewById(R.id.appointment_confirm_button).setOnClickListener(this);
		findViewById(R.id.appointment_comment_button).setOnClickListener(this);
		findViewById(R.id.back_bt).setOnClickListener(this);
	}

	@Override
	public Request getInitialRequest() {
		// The request carries only the order id; the response arrives in onRequestSucess under
		// REQUEST_ORDER_DETAIL.
		return new Request(REQUEST_ORDER_DETAIL).put("orderId", orderId);
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		if (request.getRequestType() == REQUEST_ORDER_DETAIL) {
			// A null detail shows an error toast and keeps the previous status, sessionId and
			// staffId.
			BookOrderDetail detail = resultData.getParcelable("obtainBookOrderDetail");
			if (detail == null) {
				Toast.makeText(this, "数据错误!", Toast.LENGTH_SHORT).show();
			} else {
				statusView.setText(detail.orderStatusMean);
				sessionId = detail.sessionId;
				staffId = detail.staffId;
			}
		} else if (resultData.getInt("bundle_extra_login") == 0) {
			// Any other request type with bundle_extra_login 0 counts as a successful submission,
			// and the detail is requested again so the status shown is current.
			Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
			launchRequest(getInitialRequest());
		} else {
			Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_bt:
			finish();
			break;
		case R.id.appointment_pay_button:
			pay();
			break;
		case R.id.appointment_confirm_button:
			// 确认服务已完成
			Button confirm = new Button(this);
			confirm.setText("确认");
			// The dialog's own button carries the confirm action, and the negative button only
			// dismisses.
			confirm.setOnClickListener(new AppointmentConfirmClickListener(this));
			payDialog = new AlertDialog.Builder(this).setTitle("确认服务已完成？").setView(confirm)
					.setNegativeButton("取消", new DismissDialogListener(this)).show();
			break;
		case R.id.appointment_comment_button:
			// sessionId and staffId are whatever the detail response last set, and staffId is null
			// if the detail never loaded.
			Intent intent = new Intent(this, IMAppointmentCommentActivity.class);
			intent.putExtra("orderId", orderId);
			intent.putExtra("sessionId", sessionId);
			intent.putExtra("staffId", staffId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void pay() {
		// Only the Alipay radio takes this path. The order string wraps the id in quotes, so
		// orderId 123 gives out_trade_no="123".
		if (payTypeGroup.getCheckedRadioButtonId() == R.id.appointment_pay_alipay) {
			new PayThread(this, "out_trade_no=\"" + orderId + "\"").start();
		} else {
			// Any other selection, including none, goes to UnionPay with orderId as the
			// transaction number.
			int ret = UPPayAssistEx.startPay(this, null, null, orderId, "00");
			// A return of 2 or -1 brings up the dialog asking whether to install the UnionPay
			// payment control; other return values show nothing here.
			if (ret == 2 || ret == -1) {
				new AlertDialog.Builder(this).setTitle("提示").setMessage("完成购买需要安装银联支付控件，是否安装？")
						.setNegativeButton("确定", new InstallPluginClickListener(this, this))
						.setPositiveButton("取消", new CancelDialogListener(this)).show();
			}
		}
	}
}
