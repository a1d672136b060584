/*
 * Lets the user send an improvement suggestion with a contact phone number: both fields must be
 * non-empty before the feedback request is launched, and a success reply closes the screen. Page
 * start and end events are reported to Umeng analytics under the page name "改进意见" on resume and
 * pause.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppUtils;
import unnamed.FeedBackClickListener;
import unnamed.LoadingType;
import unnamed.RequestFactory;

public class FeedBackActivity extends RequestActivity {
	/**
	 * Assigned during construction, so it already refers to this activity and is used for the
	 * result toasts.
	 */
	private Context context = this;
	private TextView titleView;
	private EditText feedbackEdit;
	private EditText contactEdit;
	private String feedbackContent;
	private String contactPhone;

	/**
	 * Static route to the private submitFeedback for code holding an instance; the send button's
	 * listener is given this activity.
	 */
	public static void triggerSubmit(FeedBackActivity activity) {
		activity.submitFeedback();
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_feedback;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("改进意见");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("改进意见");
		MobclickAgent.onPause(this);
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		titleView = (TextView) findViewById(R.id.topbar_title);
		titleView.setText("改进意见");
		feedbackEdit = (EditText) findViewById(R.id.et_feedback);
		contactEdit = (EditText) findViewById(R.id.et_contact);
		Button sendBtn = (Button) findViewById(R.id.topbar_rightbtn);
		sendBtn.setVisibility(View.VISIBLE);
		sendBtn.setText("发送");
		sendBtn.setOnClickListener(new FeedBackClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void submitFeedback() {
		feedbackContent = feedbackEdit.getText().toString();
		contactPhone = contactEdit.getText().toString();
		// Only exactly empty strings are rejected; a field holding just spaces passes and is sent
		// as typed.
		if ("".equals(feedbackContent) || feedbackContent == null || "".equals(contactPhone) || contactPhone == null) {
			Toast.makeText(this, "请输入改进意见和联系电话后再提交", Toast.LENGTH_SHORT).show();
		} else {
			launchRequest(RequestFactory.getFeedbackRequest(AppUtils.getUserId(this), contactPhone, feedbackContent));
		}
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType type) {
		// Ignores the requested type and always shows the commit-form indicator on this screen.
		super.onLoadingIndicatorShow(LoadingType.COMMIT_FORM_DATA);
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		switch (request.getRequestType()) {
			// 用户反馈
			case 25:
				// A reply without the feedback result key is ignored. Value 0 means success; any
				// other value shows the returned error message for longer and keeps the screen
				// open so the text can be sent again.
				if (resultData.containsKey("bundle_extra_feedback")) {
					if (resultData.getInt("bundle_extra_feedback") == 0) {
						Toast.makeText(context, "发送成功!", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						String errorMessage = resultData.getString("response_error_message");
						Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
					}
				}
				break;
		}
	}
}
