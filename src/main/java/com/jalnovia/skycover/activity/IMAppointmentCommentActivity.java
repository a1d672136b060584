/*
 * Collects a service-quality rating, an attitude rating and comment text for an appointment order,
 * and reports the server's answer to the submission. initAllMembers reads the order, session and
 * staff ids from the intent and the current user id from AppUtils, and wires the submit button to
 * CommentSubmitClickListener with this activity. The static getters expose the inputs and ids to
 * code outside the class. onRequestSucess closes the screen only on success, so a failed
 * submission can be retried without re-entering anything.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;

import unnamed.AppUtils;
import unnamed.CommentSubmitClickListener;

/**
 * 评价预约服务：服务质量和服务态度两个评分加评价内容，CommentSubmitClickListener提交
 * （extra orderId、sessionId、staffId）
 */
public class IMAppointmentCommentActivity extends RequestActivity {

	private EditText commentEdit;
	private RatingBar serviceRatingBar;
	private RatingBar attitudeRatingBar;
	private String orderId;
	private String sessionId;
	private String staffId;
	private String userId;

	/**
	 * Static getters let code that holds this activity read the views and ids filled in
	 * initAllMembers; before that they return null.
	 */
	public static EditText getCommentEdit(IMAppointmentCommentActivity activity) {
		return activity.commentEdit;
	}

	public static RatingBar getServiceRatingBar(IMAppointmentCommentActivity activity) {
		return activity.serviceRatingBar;
	}

	public static RatingBar getAttitudeRatingBar(IMAppointmentCommentActivity activity) {
		return activity.attitudeRatingBar;
	}

	public static String getOrderId(IMAppointmentCommentActivity activity) {
		return activity.orderId;
	}

	public static String getSessionId(IMAppointmentCommentActivity activity) {
		return activity.sessionId;
	}

	public static String getStaffId(IMAppointmentCommentActivity activity) {
		return activity.staffId;
	}

	public static String getUserId(IMAppointmentCommentActivity activity) {
		return activity.userId;
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_im_appointment_comment;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		// Any of these three extras may be missing, leaving the field null.
		orderId = getIntent().getStringExtra("orderId");
		sessionId = getIntent().getStringExtra("sessionId");
		staffId = getIntent().getStringExtra("staffId");
		userId = AppUtils.getUserId(this);
		commentEdit = (EditText) findViewById(R.id.comment_edit);
		serviceRatingBar = (RatingBar) findViewById(R.id.service_rating_bar);
		attitudeRatingBar = (RatingBar) findViewById(R.id.attitude_rating_bar);
		findViewById(R.id.comment_submit).setOnClickListener(new CommentSubmitClickListener(this));
		findViewById(R.id.back_bt).setOnClickListener(this);
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		// A bundle_extra_login of 0 means the submission was accepted. Any other value shows
		// response_error_message and keeps the ratings and text on screen.
		if (resultData.getInt("bundle_extra_login") == 0) {
			Toast.makeText(this, "评价成功", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_bt) {
			finish();
		}
	}
}
