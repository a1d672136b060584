/*
 * Collects a meter reading in a dialog and checks it against the previous reading. The
 * four-argument constructor builds all views, and the setters need them. As the user types, a
 * listener shows an error or correct icon next to the input. Confirm sends the text to the handler
 * as message 0, unless the reading is below the previous one. In that case an error panel replaces
 * the input panel, and from there the user can send the reading anyway or go back.
 */
package com.jalnovia.skycover.utils.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;

@SuppressLint("NewApi")
public class MeterReadCommitDialog extends Dialog implements android.view.View.OnClickListener {

	Context mContext;
	private TextView mMeterReadName;
	private TextView mMeterReadBefore;
	private TextView mConfirm;
	EditTextWithDelete mEdit;
	/**
	 * The text listener replaces a null or empty value with "0", and later confirm clicks compare
	 * against that.
	 */
	String beforeData;//上期读数
	private Handler mHandler;
	private LayoutInflater mInflater;
	ImageView error;
	private View errorView;
	private TextView errorCancel;
	private TextView errorConfirm;

	static final String TAG = MeterReadCommitDialog.class.getSimpleName();
	private RelativeLayout layout_1;
	private RelativeLayout errorLayout;
	private ImageView close;

	public MeterReadCommitDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager m = getWindow().getWindowManager();
		int width = (int) (m.getDefaultDisplay().getWidth() * 0.85);
		getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
		getWindow().setWindowAnimations(R.style.DialogAnimation);
	}

	public void setSerialInfo(String SerialInfo) {
		mMeterReadBefore.setText(SerialInfo);
		// Null or empty text hides the line entirely.
		if (SerialInfo != null && !"".equals(SerialInfo)) {
			mMeterReadBefore.setVisibility(View.VISIBLE);
		} else {
			mMeterReadBefore.setVisibility(View.GONE);
		}
	}
	
	public void setBeforeData(String beforeData){
		this.beforeData = beforeData;
		// Writes into the same view as setSerialInfo, so whichever is called last sets its text.
		mMeterReadBefore.setText("上期读数："+beforeData);
	}

	public MeterReadCommitDialog(Context context, int theme, String name, Handler handler) {
		super(context, theme);
		mContext = context;
		mHandler = handler;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.meterread_commit_dialog);

		mInflater = LayoutInflater.from(mContext);

		mMeterReadName = (TextView) findViewById(R.id.meterread_commit_dialog_name);
		mMeterReadName.setText(name);

		mMeterReadBefore = (TextView) findViewById(R.id.meterread_commit_dialog_before);
		
		layout_1 = (RelativeLayout) findViewById(R.id.meterread_commit_dialog_1);
		errorLayout = (RelativeLayout) findViewById(R.id.meterread_commit_dialog_error);
		close = (ImageView) findViewById(R.id.meterread_commit_dialog_name_close);
		close.setOnClickListener(this);
		
		error = (ImageView) findViewById(R.id.meterread_commit_dialog_error_img);
		mEdit = (EditTextWithDelete) findViewById(R.id.meterread_commit_dialog_edit);
		mEdit.setDrawableFlag(false);
		mEdit.setContext(mContext);
		mEdit.setContsSize(8);

		mConfirm = (TextView) findViewById(R.id.meterread_commit_dialog_confirm);
		mConfirm.setOnClickListener(this);

		super.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		super.setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				// Clears the input on every show, so a reused dialog starts empty.
				mEdit.setText("");
			}
		});
		mEdit.setListener(new EditTextWithDelete.TextChangeListener() {
			@Override
			public void textChanged(String text) {
				Log.v(TAG,"textChanged..................text----->"+text);
				try{
					if(mEdit.getText().toString() != null && !"".equals(mEdit.getText().toString())){
						if(beforeData == null || "".equals(beforeData)){
							beforeData = "0";
						}
						// With a previous reading of "120.5", typing "99" shows the error icon and
						// "130" switches it to the correct icon.
						if(Float.parseFloat(mEdit.getText().toString()) < Float.parseFloat(beforeData)){
							error.setVisibility(View.VISIBLE);
							error.setBackgroundResource(R.drawable.ic_error);
						}else{
							error.setBackgroundResource(R.drawable.ic_correct);
						}
					}else{
						error.setVisibility(View.INVISIBLE);
					}
				}catch(Exception e){
					Toast.makeText(mContext, "数据格式不正确！", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Inflates the error panel only on its first use and reuses it afterwards; each call hides the
	 * input panel and shows the error panel.
	 */
	private void initErrorView(){
		if(errorView == null){
			errorView = LayoutInflater.from(mContext).inflate(R.layout.meterread_commit_error, null);
			errorCancel = (TextView) errorView.findViewById(R.id.meterread_commit_error_cancel);
			errorCancel.setOnClickListener(MeterReadCommitDialog.this);
			errorConfirm = (TextView) errorView.findViewById(R.id.meterread_commit_error_confirm);
			errorConfirm.setOnClickListener(MeterReadCommitDialog.this);
			errorLayout.addView(errorView);
		}
		if(errorLayout.getVisibility() == View.GONE){
			errorLayout.setVisibility(View.VISIBLE);
		}
		
		if(layout_1.getVisibility() == View.VISIBLE){
			layout_1.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.meterread_commit_dialog_confirm:
			if(mEdit.getText().toString() != null && !"".equals(mEdit.getText().toString())){
				try{
					// A null previous reading skips the check; an empty one makes parsing fail and
					// falls to the format toast.
					if (beforeData != null) {
						if(Float.parseFloat(beforeData) > Float.parseFloat(mEdit.getText().toString())){
							initErrorView();
							// Leaving the switch here means no message is sent: a previous reading
							// of "50" and an input of "45" open the error panel instead.
							break;
						}
					}
				}catch(NumberFormatException ne){
					Toast.makeText(mContext, "数据格式不正确！", Toast.LENGTH_SHORT).show();
					ne.printStackTrace();
					break;
				}
				// The dialog stays open after sending; the handler gets the raw input text as obj.
				Message message = new Message();
				message.what = 0;
				message.obj = mEdit.getText().toString();
				mHandler.sendMessage(message);
			}else{
				Toast.makeText(mContext, "输入读数为空", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.meterread_commit_error_confirm:
			// Sends the lower reading as typed, with the same message code as a normal confirm.
			Message message = new Message();
			message.what = 0;
			message.obj = mEdit.getText().toString();
			mHandler.sendMessage(message);
			break;
		case R.id.meterread_commit_dialog_name_close:
			if(isShowing()){
				dismiss();
			}
			break;
		case R.id.meterread_commit_error_cancel:
			// Returns from the error panel to the input panel and keeps the typed text.
			if(errorLayout.getVisibility() == View.VISIBLE){
				errorLayout.setVisibility(View.GONE);
			}
			if(layout_1.getVisibility() == View.GONE){
				layout_1.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
}
