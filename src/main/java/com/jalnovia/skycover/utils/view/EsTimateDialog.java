/*
 * Builds its view in code: a DatePicker, a horizontal row of three period radio buttons and an OK
 * button. Pressing OK formats the picked date and reports it with the checked button's ID as the
 * period. The dialog is always dismissed, even when no listener is set.
 */
package com.jalnovia.skycover.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 预估维修时间：选日期和时段（1上午、2下午、3晚上），确定后回调EstimateListener.setTime。界面在代码中创建。
 */
public class EsTimateDialog extends Dialog {

	private static final String[] PERIODS = { "上午", "下午", "晚上" };
	private EstimateListener listener;

	public EsTimateDialog(Context context) {
		super(context);
	}

	public void setEstimateListener(EstimateListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("预估维修时间");
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		final DatePicker datePicker = new DatePicker(getContext());
		layout.addView(datePicker);
		final RadioGroup periodGroup = new RadioGroup(getContext());
		periodGroup.setOrientation(RadioGroup.HORIZONTAL);
		for (int i = 0; i < PERIODS.length; i++) {
			RadioButton button = new RadioButton(getContext());
			// IDs 1 to 3 also serve as the timeFlag values, so the order of PERIODS defines each
			// flag; check(1) below makes the first period the default.
			button.setId(i + 1);
			button.setText(PERIODS[i]);
			periodGroup.addView(button);
		}
		periodGroup.check(1);
		layout.addView(periodGroup);
		Button okButton = new Button(getContext());
		okButton.setText("确定");
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// DatePicker months are zero-based, hence the +1, so a month index of 0 prints
					// as 01; every field is zero-padded to the yyyy-MM-dd width.
					String date = String.format("%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1,
							datePicker.getDayOfMonth());
					listener.setTime(date, periodGroup.getCheckedRadioButtonId());
				}
				dismiss();
			}
		});
		layout.addView(okButton);
		setContentView(layout);
	}

	/**
	 * 选定的预估时间：date为yyyy-MM-dd，timeFlag为时段
	 */
	public interface EstimateListener {
		void setTime(String date, int timeFlag);
	}
}
