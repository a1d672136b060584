/*
 * Dialog with a centred message TextView above two equal-width buttons, all built in code with
 * 16dp padding. Callers set the message through getViewText and add behaviour through the two
 * listener setters.
 */
package com.jalnovia.skycover.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框：一行提示文字（getViewText取得后设置）和两个按钮：positive为“取消”，negative为“确定”（RoomProblemListActivity 以 negative 发送）。界面在代码中创建。
 */
public class ConfirmDialog extends Dialog {

	private final TextView textView;
	private final Button positiveButton;
	private final Button negativeButton;

	public ConfirmDialog(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		layout.addView(textView);
		LinearLayout buttons = new LinearLayout(context);
		positiveButton = new Button(context);
		positiveButton.setText("取消");
		negativeButton = new Button(context);
		negativeButton.setText("确定");
		// Zero width with weight 1 splits the row evenly between the two buttons, with the
		// positive button on the left.
		buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		layout.addView(buttons);
		// No click listener is set by default, so a button does nothing, not even dismiss the
		// dialog, until a caller attaches one.
		setContentView(layout);
	}

	/**
	 * 提示文字
	 */
	public View getViewText() {
		return textView;
	}

	public void setOnPositiveListener(View.OnClickListener listener) {
		positiveButton.setOnClickListener(listener);
	}

	public void setOnNegativeListener(View.OnClickListener listener) {
		negativeButton.setOnClickListener(listener);
	}
}
