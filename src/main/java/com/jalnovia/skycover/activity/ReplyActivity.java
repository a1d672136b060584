/*
 * Reply composer for an item identified by the bid, reviewType and quoteUserId intent extras. The
 * user types text, can toggle an emoji panel with the expand and collapse icons, and submits with
 * sendReply. onRequestSucess dispatches on the request type. Type 1006 may chain a follow-up
 * request chosen by reviewType. Types 1004 and 1023 hand a detail object back to the caller and
 * finish. panelShown, panelView and the two icons are public and also exposed through static
 * accessors, and onClick and onBackPressed keep them in step. The emoji panel is created lazily on
 * the first toggle.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppUtils;
import unnamed.BaseResponse;
import unnamed.ContentFormatter;
import unnamed.DetailListResult;
import unnamed.EmojiPanel;
import unnamed.EmojiPanelListener;
import unnamed.LoadingType;
import unnamed.ReplyFaceListener;
import unnamed.ReplyTouchListener;
import unnamed.RequestFactory;
import unnamed.ShopDetail;
import unnamed.StringHelper;

public class ReplyActivity extends RequestActivity {

	private TextView titleView;
	private Button submitButton;
	public EditText contentEditText;
	/**
	 * Built during field initialisation with this activity and attached to the EmojiPanel only
	 * when that panel is first created in onClick.
	 */
	EmojiPanelListener panelListener = new ReplyFaceListener(this);
	private String reviewType;
	private String bid;
	/**
	 * True while the emoji panel is visible; onBackPressed reads it to decide whether back closes
	 * the panel or leaves the screen.
	 */
	public boolean panelShown;
	public ImageView expandIcon;
	public ImageView collapseIcon;
	private EmojiPanel emojiPanel;
	public View panelView;
	private String quoteUserId;

	public static View getPanelView(ReplyActivity activity) {
		return activity.panelView;
	}

	/**
	 * Returns the assigned value, because a Java assignment is an expression.
	 */
	public static boolean setPanelShown(ReplyActivity activity, boolean shown) {
		return activity.panelShown = shown;
	}

	public static ImageView getExpandIcon(ReplyActivity activity) {
		return activity.expandIcon;
	}

	public static ImageView getCollapseIcon(ReplyActivity activity) {
		return activity.collapseIcon;
	}

	public static EditText getContentEditText(ReplyActivity activity) {
		return activity.contentEditText;
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_reply;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The same page name is passed to onPageEnd in onPause, so the start and end calls pair up
		// for each visit.
		MobclickAgent.onPageStart("便民与邻里圈公用的回复页面"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("便民与邻里圈公用的回复页面");
		MobclickAgent.onPause(this);
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		this.statusEnum = LoadingType.COMMIT_FORM_DATA;
		titleView = (TextView) this.findViewById(R.id.actionbar_title);
		submitButton = (Button) this.findViewById(R.id.actionbar_submit);
		// Resizes the shared action-bar button to wrap its text and, further down, removes its
		// background so it shows as a plain text button.
		ViewGroup.LayoutParams params = submitButton.getLayoutParams();
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		submitButton.setLayoutParams(params);
		submitButton.setText(getString(R.string.button_submit));
		submitButton.setOnClickListener(this);
		submitButton.setBackgroundDrawable(null);
		submitButton.setVisibility(View.VISIBLE);
		titleView.setText(getString(R.string.title_reply));
		bid = this.getIntent().getStringExtra("bid");
		reviewType = this.getIntent().getStringExtra("reviewType");
		contentEditText = (EditText) this.findViewById(R.id.reply_content);
		quoteUserId = this.getIntent().getStringExtra("quoteUserId");
		// On this early return, panelView and both icons stay null and no touch listener is set;
		// only the title, the submit button and the text field are prepared.
		if (StringHelper.isBlank(bid) || StringHelper.isBlank(reviewType)) {
			return;
		}
		panelView = this.findViewById(R.id.replyEmojiPanel);
		expandIcon = (ImageView) this.findViewById(R.id.expand);
		collapseIcon = (ImageView) this.findViewById(R.id.collapse);
		expandIcon.setVisibility(View.VISIBLE);
		collapseIcon.setVisibility(View.GONE);
		expandIcon.setOnClickListener(this);
		collapseIcon.setOnClickListener(this);
		// The soft keyboard starts hidden even though the text field is on screen.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		contentEditText.setOnTouchListener(new ReplyTouchListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		int reqType = request.getRequestType();

		// Type 1006 acts only when the result code is "0000". Then reviewType "2" launches
		// replyToComment and "3" launches deleteComment; any other value launches nothing.
		if (reqType == 1006) {
			BaseResponse response = (BaseResponse) resultData
					.getSerializable("data");
			if (response == null) {
				return;
			}
			String result = response.getResultCode();
			if (result.equals("0000")) {
				String userId = AppUtils.getUserIdOrEmpty(this);
				String deviceId = AppUtils.getDeviceId(this);
				String accessId = AppUtils.getChoseCommunityId(this);
				String cityId = AppUtils.getCityId(this);
				if (reviewType.equals("2")) {
					launchRequest(
							RequestFactory.replyToComment(userId,
									deviceId, bid, accessId,
									cityId));
				}
				if (reviewType.equals("3")) {
					launchRequest(
							RequestFactory
									.deleteComment(userId,
											deviceId, bid));
				}
			}
		}

		// Type 1004 returns the ShopDetail to the caller under "detailinfo" with RESULT_OK and
		// closes the screen. A null payload shows a server-error toast and keeps the screen open.
		if (reqType == 1004) {
			ShopDetail detail = (ShopDetail) resultData
					.getSerializable("data");
			if (detail == null) {
				Toast.makeText(this, R.string.sever_error, Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent result = new Intent();
				result.putExtra("detailinfo", detail);
				setResult(RESULT_OK, result);
				finish();
			}
		}

		// Same handling as 1004, but with a DetailListResult, so the caller finds a different type
		// under "detailinfo" depending on the request.
		if (reqType == 1023) {
			DetailListResult detail = (DetailListResult) resultData
					.getSerializable("data");
			if (detail == null) {
				Toast.makeText(this, R.string.sever_error, Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent result = new Intent();
				result.putExtra("detailinfo", detail);
				setResult(RESULT_OK, result);
				finish();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.expand:
			// Either icon can build the panel, so whichever is pressed first creates it exactly
			// once.
			if (emojiPanel == null) {
				emojiPanel = new EmojiPanel(this, panelView);
				emojiPanel.setListener(panelListener);
			}
			expandIcon.setVisibility(View.GONE);
			collapseIcon.setVisibility(View.VISIBLE);
			panelShown = true;
			panelView.setVisibility(View.VISIBLE);
			// The keyboard is dismissed whenever the panel opens.
			hideSoftInput(this);
			break;
		case R.id.collapse:
			if (emojiPanel == null) {
				emojiPanel = new EmojiPanel(this, panelView);
				emojiPanel.setListener(panelListener);
			}
			expandIcon.setVisibility(View.VISIBLE);
			collapseIcon.setVisibility(View.GONE);
			panelShown = false;
			panelView.setVisibility(View.GONE);
			break;
		case R.id.actionbar_submit:
			String userId = AppUtils.getUserIdOrEmpty(this);
			String deviceId = AppUtils.getDeviceId(this);
			String cityId = AppUtils.getCityId(this);
			// Whitespace-only input counts as empty: it shows a toast and sends nothing.
			if (StringHelper.isBlank(
					contentEditText.getText().toString().trim())) {
				Toast.makeText(this, getString(R.string.reply_cannot_be_empty),
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The Editable is passed rather than a plain string, and the formatted result becomes
			// the reply message.
			String msg = ContentFormatter.format(contentEditText.getText(), this);
			Log.v(TAG, "msg------>" + msg);
			launchRequest(
					RequestFactory
							.sendReply(userId,
									deviceId, bid, quoteUserId,
									msg, reviewType,
									cityId));
			break;
		}
	}

	/**
	 * 隐藏输入法
	 * 
	 * @param context
	 */
	public void hideSoftInput(Context context) {
		try {
			// Any exception, including the one raised when getCurrentFocus returns null because no
			// view has focus, is logged and ignored.
			InputMethodManager imm = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(
					((Activity) context).getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			Log.e(TAG, "hideInputManager Catch error,skip it!", e);
		}
	}

	@Override
	public void onBackPressed() {
		// The first back press closes an open panel using the same visibility changes as the
		// collapse icon; a later press leaves the activity.
		if (panelShown) {
			expandIcon.setVisibility(View.VISIBLE);
			collapseIcon.setVisibility(View.GONE);
			panelShown = false;
			panelView.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

}
