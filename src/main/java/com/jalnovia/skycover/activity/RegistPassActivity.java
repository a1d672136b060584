/*
 * Runs the password-reset screen on the same layout and listener pattern as registration. Password
 * hints and the submit label are swapped, and the SMS-code and submit buttons go to
 * PassSmsCodeClickListener and PassSubmitClickListener. Replies are told apart by the
 * "bundle_extra_regist" and "bundle_extra_authresult" keys. A zero reset result closes the screen.
 * A zero code result starts a 60-second PassCountDownTimer. The isRegist flag, set through
 * setRegistMode, picks between the REGIST and IDENTIFY loading indicators.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityStack;
import unnamed.LoadingType;
import unnamed.PassCountDownTimer;
import unnamed.PassSmsCodeClickListener;
import unnamed.PassSubmitClickListener;

public class RegistPassActivity extends RequestActivity {
	private TextView titleView;
	private Button submitButton;
	private EditText phoneInput;
	private Context activityContext = this;
	private TelephonyManager telephonyManager;
	TextView spareView = null;// 没用的控件
	private EditText codeInput, passwordInput, confirmInput;// 验证码，新密码
															// ，再次输入新密码
	private Button nextButton;// 获取验证码按钮
	/**
	 * Read only by onLoadingIndicatorShow; set by helpers through setRegistMode and put back to
	 * false after a successful code request.
	 */
	private Boolean isRegist = false;// 修改时和获取验证码时显示不同的等待框

	public static EditText getPhoneInput(RegistPassActivity activity) {
		return activity.phoneInput;
	}

	public static Boolean setRegistMode(RegistPassActivity activity,
			Boolean flag) {
		return activity.isRegist = flag;
	}

	public static Context getActivityContext(RegistPassActivity activity) {
		return activity.activityContext;
	}

	public static EditText getPasswordInput(RegistPassActivity activity) {
		return activity.passwordInput;
	}

	public static EditText getCodeInput(RegistPassActivity activity) {
		return activity.codeInput;
	}

	public static EditText getConfirmInput(RegistPassActivity activity) {
		return activity.confirmInput;
	}

	public static Button getNextButton(RegistPassActivity activity) {
		return activity.nextButton;
	}

	/*
	 * @see com.jalnovia.skycover.base.RequestActivity#initAllMembers(android.os
	 * .Bundle)
	 */
	@Override
	public void initAllMembers(Bundle arg0) {
		super.initAllMembers(arg0);

		// 获得intent传过来的tel手机号码
		Intent intent = getIntent();
		// Null when no "tel" extra was passed; the phone field then starts empty.
		final String tel = intent.getStringExtra("tel");
		telephonyManager = (TelephonyManager) this
				.getSystemService(TELEPHONY_SERVICE);
		ActivityStack.addActivity(this);
		titleView = (TextView) findViewById(R.id.titlebar_title_textview);
		titleView.setText("重置密码");
		// 隐藏右侧按钮
		Button rightBtn = (Button) findViewById(R.id.titlebar_right_btn);
		rightBtn.setVisibility(View.INVISIBLE);
		phoneInput = (EditText) findViewById(R.id.login_username_et);
		phoneInput.setText(tel);
		codeInput = (EditText) findViewById(R.id.regist_verifyright_et);
		passwordInput = (EditText) findViewById(R.id.login_paw_et);
		confirmInput = (EditText) findViewById(R.id.regist_makesure_et);
		// The hints are replaced after lookup because the layout is shared with registration.
		passwordInput.setHint("请输入6位以上的新密码");
		confirmInput.setHint("请再次输入新密码");
		// 获取短信验证码
		nextButton = (Button) findViewById(R.id.regist_verify_btn);
		nextButton.setOnClickListener(new PassSmsCodeClickListener(this));
		submitButton = (Button) findViewById(R.id.login_login_bt);
		submitButton.setText("立即修改");
		submitButton.setOnClickListener(new PassSubmitClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("修改密码"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("修改密码");
		MobclickAgent.onPause(this);
	}

	// 不同的等待框图显示。
	@Override
	public void onLoadingIndicatorShow(LoadingType status) {
		// The incoming status is ignored; only isRegist chooses the indicator.
		if (isRegist) {
			super.onLoadingIndicatorShow(LoadingType.REGIST);
		} else {
			super.onLoadingIndicatorShow(LoadingType.IDENTIFY);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public int getContentViewId() {
		return R.layout.login_regist_container;
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		// A bundle with neither key is left to the superclass alone.
		if (resultData.containsKey("bundle_extra_regist")) {// 注册修改
			int result = resultData.getInt("bundle_extra_regist");
			if (result == 0) {// 请求成功
				Toast.makeText(activityContext, "修改成功！", Toast.LENGTH_LONG).show();
				// On success the screen closes and returns to whatever started it; nothing is
				// passed back.
				finish();
			} else {// 请求失败
				String errorString = resultData
						.getString("response_error_message");
				Toast.makeText(activityContext, errorString, Toast.LENGTH_LONG)
						.show();
			}
		} else if (resultData.containsKey("bundle_extra_authresult")) { // 获取验证码
			int checkCode = resultData
					.getInt("bundle_extra_authresult");
			if (checkCode == 0) {// 验证码请求成功
				// 60000 ms total with a 1000 ms tick, so 60 ticks.
				new PassCountDownTimer(this, 60 * 1000L, 1000L).start();
				isRegist = false;
				Toast.makeText(activityContext, "验证码已经发送到您的手机，请注意查收！",
						Toast.LENGTH_LONG).show();
			} else {// 验证码请求失败
				// On a non-zero code the server text is shown; if the key is absent the toast text
				// is null.
				String errorString = resultData
						.getString("response_error_message");
				Toast.makeText(activityContext, errorString, Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
