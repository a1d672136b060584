/*
 * Shows one order's id from the "orderId" extra and offers a cancel button that opens a custom
 * dialog. The dialog's two buttons are wired to listeners holding this activity and the dialog.
 * The two flags are written from outside through the static setters. When the dialog is later
 * cancelled with cancelFlag true, the activity finishes with RESULT_OK and a "refresh" extra
 * carrying refreshFlag.
 */
package com.jalnovia.skycover.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;

import unnamed.OrderDetailDialogConfirmListener;
import unnamed.OrderDetailDialogOkListener;

/**
 * 订单详情（extra "orderId"）：取消订单时弹出确认框，确认后返回并让列表刷新（结果extra "refresh"）
 */
public class OrderDetailActivity extends RequestActivity {

	/**
	 * Both flags start false, so cancelling the dialog before any setter runs leaves the activity
	 * open and sends no result.
	 */
	private boolean cancelFlag = false;
	private boolean refreshFlag = false;

	public static void setCancelFlag(OrderDetailActivity activity, boolean flag) {
		activity.cancelFlag = flag;
	}

	public static void setRefreshFlag(OrderDetailActivity activity, boolean flag) {
		activity.refreshFlag = flag;
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_order_detail;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		((TextView) findViewById(R.id.order_detail_id)).setText(getIntent().getStringExtra("orderId"));
		findViewById(R.id.order_detail_cancel).setOnClickListener(this);
		findViewById(R.id.back_bt).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_bt) {
			finish();
		} else if (v.getId() == R.id.order_detail_cancel) {
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_order_cancel, null);
			// The dialog view is inflated without a parent and handed to the builder, so its
			// buttons are looked up through view rather than through the activity.
			AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
			view.findViewById(R.id.dialog_confirm).setOnClickListener(new OrderDetailDialogConfirmListener(this, dialog));
			view.findViewById(R.id.dialog_ok).setOnClickListener(new OrderDetailDialogOkListener(this, dialog));
			// OnCancelListener fires when the dialog is cancelled, for example by back, an outside
			// touch or a call to cancel. It does not fire on a plain dismiss, so the result is
			// sent only along the cancel path.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					if (cancelFlag) {
						setResult(RESULT_OK, new Intent().putExtra("refresh", refreshFlag));
						finish();
					}
				}
			});
			dialog.show();
		}
	}
}
