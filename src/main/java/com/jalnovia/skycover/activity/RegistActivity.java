/*
 * Drives the account registration screen on the shared login/regist layout. initAllMembers binds
 * the fields, pre-fills the phone number from the "tel" extra, and gives the SMS-code and submit
 * buttons listener objects built with this activity; the static accessors expose its inputs and
 * flags to such helpers. onRequestSucess tells a registration reply from a code reply by which key
 * the result bundle holds. A zero registration result sets a push alias, saves login data and
 * opens PersonInfoActivity. A zero code result starts a 60-second countdown. The isRegist flag,
 * set through setRegistMode, picks which loading indicator shows while a request runs.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.LoadingType;
import unnamed.RegistCountDownTimer;
import unnamed.RegistSmsCodeClickListener;
import unnamed.RegistSubmitClickListener;
import unnamed.RegistTagCallback;

public class RegistActivity extends RequestActivity {
	private TextView titleView;
	private Button submitButton;
	private EditText phoneInput;
	/**
	 * Always this activity; it is the Context for toasts and intents, and onRequestSucess casts it
	 * back to RegistActivity to read the phone field.
	 */
	private Context activityContext = this;
	private TelephonyManager telephonyManager;
	private InputMethodManager inputMethodManager;
	TextView spareView = null;// 没用的控件
	private EditText codeInput, passwordInput, confirmInput, extraInput;// 验证码，密码
																		// ，再次输入密码
	private Button nextButton;// 获取验证码按钮
	/**
	 * Boxed flag read only by onLoadingIndicatorShow: true selects the REGIST indicator, false the
	 * IDENTIFY one; a successful code reply puts it back to false.
	 */
	private Boolean isRegist = false;// 注册时和获取验证码时显示不同的等待框
	/**
	 * Written through setVerifyCode and read through getVerifyCode; this class never reads it
	 * itself.
	 */
	private String verifyCode = "";

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("注册"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("注册");
		MobclickAgent.onPause(this);
	}

	public static EditText getPhoneInput(RegistActivity activity) {
		return activity.phoneInput;
	}

	/**
	 * The assignment expression yields the new value, so a caller can set the flag and use the
	 * result in one step.
	 */
	public static Boolean setRegistMode(RegistActivity activity, Boolean flag) {
		return activity.isRegist = flag;
	}

	public static String setVerifyCode(RegistActivity activity, String code) {
		return activity.verifyCode = code;
	}

	public static Context getActivityContext(RegistActivity activity) {
		return activity.activityContext;
	}

	public static EditText getExtraInput(RegistActivity activity) {
		return activity.extraInput;
	}

	public static EditText getPasswordInput(RegistActivity activity) {
		return activity.passwordInput;
	}

	public static EditText getCodeInput(RegistActivity activity) {
		return activity.codeInput;
	}

	public static String getVerifyCode(RegistActivity activity) {
		return activity.verifyCode;
	}

	public static EditText getConfirmInput(RegistActivity activity) {
		return activity.confirmInput;
	}

	public static Button getNextButton(RegistActivity activity) {
		return activity.nextButton;
	}

	/*
	 * @see com.jalnovia.skycover.base.RequestActivity#initAllMembers(android.os
	 * .Bundle)
	 */
	@Override
	public void initAllMembers(Bundle arg0) {
		super.initAllMembers(arg0);

		Intent intent = getIntent();
		final String tel = intent.getStringExtra("tel");

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		telephonyManager = (TelephonyManager) this
				.getSystemService(TELEPHONY_SERVICE);
		ActivityStack.addActivity(this);

		titleView = (TextView) findViewById(R.id.titlebar_title_textview);
		titleView.setText("注册");

		// 隐藏右边按钮
		Button rightBtn = (Button) findViewById(R.id.titlebar_right_btn);
		rightBtn.setVisibility(View.INVISIBLE);
		phoneInput = (EditText) findViewById(R.id.login_username_et);
		codeInput = (EditText) findViewById(R.id.regist_verifyright_et);
		passwordInput = (EditText) findViewById(R.id.login_paw_et);
		confirmInput = (EditText) findViewById(R.id.regist_makesure_et);
		extraInput = (EditText) findViewById(R.id.regist_verify_et);
		// The extra verify field is made visible here; RegistPassActivity uses the same layout and
		// never touches it.
		extraInput.setVisibility(View.VISIBLE);

		phoneInput.setText(tel);
		nextButton = (Button) findViewById(R.id.regist_verify_btn);
		nextButton.setOnClickListener(new RegistSmsCodeClickListener(this));

		submitButton = (Button) findViewById(R.id.login_login_bt);
		submitButton.setOnClickListener(new RegistSubmitClickListener(this));

	}

	// 不同的等待框图显示。
	@Override
	public void onLoadingIndicatorShow(LoadingType status) {
		// The status argument is ignored; only isRegist decides the indicator type.
		if (isRegist) {
			super.onLoadingIndicatorShow(LoadingType.REGIST);
		} else {
			super.onLoadingIndicatorShow(LoadingType.IDENTIFY);
		}
	}

	/*
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/*
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	/*
	 * @see com.jalnovia.skycover.base.RequestActivity#getContentViewId()
	 */
	@Override
	public int getContentViewId() {
		return R.layout.login_regist_container;
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		// The branch is picked by which key is present; a bundle holding neither key gets only the
		// superclass handling.
		if (resultData.containsKey("bundle_extra_regist")) {// 注册
			int result = resultData.getInt("bundle_extra_regist");
			// Zero is success. The phone field text becomes the push alias, with null tags and
			// RegistTagCallback receiving the outcome. The "response_login_data" parcelable is
			// then saved before PersonInfoActivity starts. Any other value shows the
			// "response_error_message" text instead.
			if (result == 0) {
				// start Alias
				JPushInterface.setAliasAndTags(
						getApplicationContext(),
						RegistActivity.getPhoneInput(
								(RegistActivity) activityContext).getText()
								.toString(), null, new RegistTagCallback(this));

				Toast.makeText(activityContext, "注册成功！", Toast.LENGTH_LONG).show();
				Parcelable p = resultData
						.getParcelable("response_login_data");
				AppUtils.saveLoginData(p, activityContext);

				Intent intent = new Intent(activityContext,
						PersonInfoActivity.class);
				intent.putExtra("Activity", "RegistActivity");
				// This activity is not finished, so it stays under PersonInfoActivity on the back
				// stack.
				startActivity(intent);
			} else {
				String errorString = resultData
						.getString("response_error_message");
				Toast.makeText(activityContext, errorString, Toast.LENGTH_LONG)
						.show();
			}
		} else if (resultData.containsKey("bundle_extra_authresult")) {// 获取验证码
			int checkCode = resultData
					.getInt("bundle_extra_authresult");
			if (checkCode == 0) {
				// 60 * 1000 = 60000 ms in 1000 ms steps, so the timer ticks 60 times before it
				// finishes.
				RegistCountDownTimer cntDown = new RegistCountDownTimer(this,
						60 * 1000L, 1000L);
				cntDown.start();
				isRegist = false;
				Toast.makeText(activityContext, "验证码已经发送到您的手机，请注意查收！",
						Toast.LENGTH_LONG).show();
			} else {
				String errorString = resultData
						.getString("response_error_message");
				Toast.makeText(activityContext, errorString, Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * 键盘的隐藏完成任务
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Views that consume a touch keep it from reaching here, so only taps on empty space hide
		// the keyboard. Both null checks guard the no-focus case.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null)
				if (this.getCurrentFocus().getWindowToken() != null) {
					inputMethodManager.hideSoftInputFromWindow(this
							.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
		}
		return super.onTouchEvent(event);
	}
}
