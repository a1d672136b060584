/*
 * Collects a star rating, the checked impression tags and a review text for the business whose id
 * arrives in the "bid" extra, and posts them as one appraise request. Pressing the title-bar
 * button runs validateInput, which stores the checked tag ids and the trimmed text in fields, and
 * only if that passes runs submitComment, which builds the request from those fields. A "0000"
 * result for request type 1005 triggers a business detail request. The 1004 reply is then handed
 * back to the calling screen as "detailinfo" before the activity finishes.
 */
package com.jalnovia.skycover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.ImpressionView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.AppraiseRequest;
import unnamed.AppraiseItem;
import unnamed.ReviewBean;
import unnamed.BaseResponse;
import unnamed.ShopDetail;
import unnamed.DateTimeUtils;
import unnamed.AppUtils;

/**
 * 类描述：便民中心的评论界面
 */
public class ConvenienceCommentActivity extends RequestActivity {

	/**
	 * Business id from the intent; sent as the review's bId and reused to request the business
	 * detail again after a successful submit.
	 */
	private String bid;

	private TextView commentInput;

	private ImageButton commentSubmitButton;

	private Button submitButton;

	private ImpressionView impressionView;

	private EditText commentEdit;

	private RatingBar ratingBar;

	/**
	 * Set by validateInput and read by submitComment, so validation must run first or this list is
	 * still null.
	 */
	private List<Integer> checkedAppraiseIds;
	
	private final int maxLength = 50;

	private String commentText;

	@Override
	public int getContentViewId() {
		return R.layout.convenience_add_comment_layout;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("便民中评论界面"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("便民中评论界面"); // 保证 onPageEnd 在onPause
		// 之前调用,因为 onPause
		// 中会保存信息
		MobclickAgent.onPause(this);
	}

	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		this.statusEnum = LoadingType.COMMIT_FORM_DATA;

		commentInput = (TextView) findViewById(R.id.tips);
		commentSubmitButton = (ImageButton) findViewById(R.id.iv_search_btn);
		submitButton = (Button) findViewById(R.id.text_edit);

		// The shared title-bar button is shrunk to wrap its text, relabelled as the complete
		// action and stripped of its background; its clicks reach onClick below.
		ViewGroup.LayoutParams params = submitButton.getLayoutParams();
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		submitButton.setLayoutParams(params);
		submitButton.setText(getString(R.string.complete));
		submitButton.setOnClickListener(this);
		submitButton.setBackgroundDrawable(null);
		submitButton.setVisibility(View.VISIBLE);

		commentInput.setText(getString(R.string.add_a_comment));
		Intent intent = getIntent();

		bid = intent.getStringExtra("bid");
		// The rating bar, text box and tag view are only looked up when a business id was passed,
		// yet validateInput and submitComment read them.
		if (null != bid) {
			impressionView = (ImpressionView) findViewById(R.id.impressionview);
			commentEdit = (EditText) findViewById(R.id.edit);
			ratingBar = (RatingBar) findViewById(R.id.ratingBar);
			commentEdit = (EditText) findViewById(R.id.edit);

			// The tags arrive as a raw list; the tag view becomes checkable only when at least one
			// tag is present.
			List appraises = (List) intent
					.getSerializableExtra("appraises");
			if (null != appraises && !appraises.isEmpty()) {
				impressionView.setEditable(true);
				impressionView.addImpression(appraises);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private boolean validateInput() {
		boolean validate = false;
		// 核验输入内容
		int count = impressionView.getAppraiseCount();
		// Tag count halved and rounded up, e.g. 5 tags give 2, then 3.
		int upperLine = count / 2;
		if (count % 2 != 0) {
			upperLine++;
		}
		// 检查评论内容
		checkedAppraiseIds = impressionView.getCheckedList();
		this.commentText = commentEdit.getText().toString().trim();
		// Whitespace-only input trims to an empty string and is rejected with a toast.
		if (commentText.length() != 0) {
			validate = true;
		} else {
			Toast.makeText(this, getString(R.string.toast_input_nothing),
					Toast.LENGTH_SHORT).show();
		}

		return validate;
	}

	private void submitComment() {
		// 根据已经选中的印象语的序号组装评价项
		List<AppraiseItem> list = new ArrayList<AppraiseItem>();
		// Each checked id becomes one item carrying the id as a string; with nothing checked an
		// empty list is sent.
		for (Integer i : checkedAppraiseIds) {
			AppraiseItem item = new AppraiseItem();
			item.setAppraiseId(i + "");
			list.add(item);
		}

		// 组装所有数据开始放到请求类里面
		AppraiseRequest request = new AppraiseRequest();
		// The float rating is truncated before being turned into text, so 3.5 stars is sent as
		// "3".
		request.setScore((int) ratingBar.getRating() + "");

		String userId = AppUtils.getUserIdOrEmpty(this);
		request.setUdid(AppUtils.getDeviceId(this));
		request.setUserId(userId);
		// request -> ReviewBean
		ReviewBean bean = new ReviewBean();
		bean.setbId(bid);
		bean.setQuoteUserId("");
		bean.setReviewTime(DateTimeUtils
				.formatNow(DateTimeUtils.dateTimeFormat));
		bean.setReview(commentText);
		bean.setReviewType("2");
		request.setReview(bean);

		request.setAppraiseList(list);

		launchRequest(RequestFactory.createAppraiseRequest(request));

	}

	public void onRequestSucess(Request request, Bundle resultData) {
		int type = request.getRequestType();
		// Only result code "0000" leads on; a null response or any other code ends here without
		// feedback to the user.
		if (type == 1005) { // 评论结果
			BaseResponse result = (BaseResponse) resultData
					.getSerializable("data");
			if (null == result) {
				return;
			}
			if (result.getResultCode().equals("0000")) {
				// 重新请求商户信息并返回
				String userId = AppUtils.getUserIdOrEmpty(this);

				String udid = AppUtils.getDeviceId(this);
				String communityId = AppUtils.getChoseCommunityId(this);
				String cityId = AppUtils.getCityId(this);

				// The detail is fetched again so the caller receives the business after the new
				// review; the reply comes back as type 1004 below.
				launchRequest(RequestFactory.createBusinessDetailRequest(userId, udid, bid,
						communityId, cityId));
			}
		}

		if (type == 1004) { // 刷新后的商户信息
			ShopDetail shopDetail = (ShopDetail) resultData
					.getSerializable("data");
			if (null == shopDetail) {
				Toast.makeText(this, R.string.server_unknown_data_error,
						Toast.LENGTH_SHORT).show();
			} else {
				// 将结果传入到详细界面
				Intent intent = new Intent();
				intent.putExtra("detailinfo", shopDetail);
				this.setResult(RESULT_OK, intent);
				finish();
			}
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.text_edit:
			// Submission happens only after validateInput has passed and filled the fields that
			// submitComment reads.
			if (validateInput())
				submitComment();
		}
	}

}
