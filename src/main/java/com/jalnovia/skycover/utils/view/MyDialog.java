/*
 * Shows a two-button dialog and passes clicks on either button to the LeaveMeetingDialogListener
 * given in the three-argument constructor. The listener tells the buttons apart by view id and
 * decides itself whether to dismiss.
 */
package com.jalnovia.skycover.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalnovia.skycover.R;

public class MyDialog extends Dialog implements View.OnClickListener {

	private LeaveMeetingDialogListener listener;
	Button backdialog;
	Button deldialog;
	Context context;

	public MyDialog(Context context) {
		super(context);
		this.context = context;
	}

	public MyDialog(Context context, int theme, LeaveMeetingDialogListener listener) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydialog);
		initViews();
	}

	private void initViews() {
		backdialog = (Button) findViewById(R.id.backdialog);
		deldialog = (Button) findViewById(R.id.deldialog);
		backdialog.setOnClickListener(this);
		deldialog.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Forwards the clicked view unchanged; the dialog neither dismisses nor checks which
		// button was pressed.
		listener.onClick(v);
	}

	public interface LeaveMeetingDialogListener {
		public void onClick(View v);
	}

}
