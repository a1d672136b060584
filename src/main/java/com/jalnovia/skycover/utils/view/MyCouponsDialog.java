/*
 * Shows one coupon's name, amount, scope, minimum order and expiry. On a button tap it hands the
 * coupon's publish type and key to a registered listener and closes. setValue writes into views
 * that initView looks up during onCreate, so it must be called after the dialog has been shown or
 * created. The listener is optional; without one, tapping the button does nothing and the dialog
 * stays open.
 */
package com.jalnovia.skycover.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import unnamed.AppUtils;
import unnamed.Coupon;

public class MyCouponsDialog extends Dialog {

	/**
	 * Set only by a non-null setValue; the button callback reads its publish type and key.
	 */
	Coupon mData;
	private Button bt_coupon_dialog_onclick;
	private TextView tv_coupon_dialog_title;
	private TextView tv_coupon_dialog_money;
	private TextView tv_coupon_dialog_range;
	private TextView tv_coupon_dialog_requirements;
	private TextView tv_coupon_dialog_deta;
	private Context mContext;

	/**
	 * 确认领取红包接口
	 */
	OnConfirmListener onConfirmListener;

	public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
		this.onConfirmListener = onConfirmListener;
	}

	public interface OnConfirmListener {

		public void onConfirm(String publishType, String publishKey);
	}

	public MyCouponsDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.coupon_dialog);
		// Views are looked up on the decor view, so this must follow setContentView.
		initView(getWindow().getDecorView());
		// 设置窗口大小
		int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		double left = 0.85;
		// For example, a display 1080 wide gives a window 918 wide.
		width = (int) (width * left);
		getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A transparent window background lets only the layout's own drawing show around the
		// content.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setWindowAnimations(R.style.dialog_anim1);
		setCanceledOnTouchOutside(true);
	}

	private void initView(View view) {
		tv_coupon_dialog_title = (TextView) view.findViewById(R.id.tv_coupon_dialog_title);

		tv_coupon_dialog_money = (TextView) view.findViewById(R.id.tv_coupon_dialog_money);
		tv_coupon_dialog_range = (TextView) view.findViewById(R.id.tv_coupon_dialog_range);
		tv_coupon_dialog_requirements = (TextView) view.findViewById(R.id.tv_coupon_dialog_requirements);
		tv_coupon_dialog_deta = (TextView) view.findViewById(R.id.tv_coupon_dialog_deta);
		bt_coupon_dialog_onclick = (Button) view.findViewById(R.id.bt_coupon_dialog_onclick);

		bt_coupon_dialog_onclick.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 领取红包的回调
				if (onConfirmListener != null) {
					// The listener runs before dismiss, so it still sees the dialog as showing.
					onConfirmListener.onConfirm(mData.getPublishType(), mData.getPublishKey());
					dismiss();
				}
			}
		});
	}

	public void setValue(Coupon data) {
		// A null coupon is ignored, which keeps any earlier values and the earlier mData.
		if (data != null) {
			this.mData = data;
			tv_coupon_dialog_title.setText(data.getCouponName());
			tv_coupon_dialog_money.setText(AppUtils.formatPriceInteger(data.getCouponMoney()));
			tv_coupon_dialog_range.setText("使用范围：" + data.getPublishName());
			// The minimum order amount is formatted and placed at %s in the requirement text.
			tv_coupon_dialog_requirements.setText(String.format("使用要求：满%s元可以使用", AppUtils.formatPriceInteger(data.getOrderLimit())));
			tv_coupon_dialog_deta.setText("过期时间：" + data.getEndTime());
		}
	}
}
