/*
 * Lets the user report problems with the business in the "bid" extra by ticking one or more of
 * five fixed error types and typing a description, then posts them as one correction request.
 * initAllMembers fills errorItems once, and the list adapter, the item click listener and onClick
 * all work on that same list. Each item's checked flag decides what is sent. A "0000" reply shows
 * thanks and closes the screen; any other reply keeps it open with an error toast.
 */
package com.jalnovia.skycover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.CorrectionInfo;
import unnamed.CorrectionItem;
import unnamed.Correction;
import unnamed.BaseResponse;
import unnamed.StringHelper;
import unnamed.AppUtils;
import unnamed.CommitErrorItemClickListener;
import unnamed.CommitErrorAdapter;
import unnamed.CommitErrorItem;

public class ConvenienceCommitError extends RequestActivity {

	private ListView errorListView;

	/**
	 * Shared with the adapter and, through getItems, with code outside this class; items are added
	 * in display order.
	 */
	private List<CommitErrorItem> errorItems = new ArrayList<CommitErrorItem>();

	private EditText commitEdit;

	private TextView titleView;

	private Button submitButton;

	private String bid;

	/**
	 * Static accessor returning the same list instance the adapter displays, so changes made
	 * through it are seen by onClick.
	 */
	public static List getItems(ConvenienceCommitError activity) {
		return activity.errorItems;
	}

	@Override
	public int getContentViewId() {
		return R.layout.commit_error_layout;
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("商户纠错"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("商户纠错"); // 保证 onPageEnd 在onPause
														// 之前调用,因为 onPause
														// 中会保存信息
		MobclickAgent.onPause(this);
	}

	public void initAllMembers(Bundle savedInstanceState) {
		// Each item pairs a label string with the code sent to the server, "01" to "05" in list
		// order.
		errorItems.add(new CommitErrorItem(this, R.string.closed_businees,
				"01"));
		errorItems.add(new CommitErrorItem(this, R.string.cate_error, "02"));
		errorItems.add(new CommitErrorItem(this, R.string.phone_error, "03"));
		errorItems.add(new CommitErrorItem(this, R.string.not_testified, "04"));
		errorItems.add(new CommitErrorItem(this, R.string.repeated_publish,
				"05"));

		titleView = (TextView) findViewById(R.id.tips);
		titleView.setText(getString(R.string.report_error));

		submitButton = (Button) findViewById(R.id.text_edit);
		ViewGroup.LayoutParams params = submitButton.getLayoutParams();
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		submitButton.setLayoutParams(params);
		submitButton.setText(getString(R.string.complete));
		submitButton.setOnClickListener(this);
		submitButton.setBackgroundDrawable(null);
		submitButton.setVisibility(View.VISIBLE);

		Intent intent = getIntent();
		bid = intent.getStringExtra("bid");
		
		super.initAllMembers(savedInstanceState);
		this.statusEnum = LoadingType.COMMIT_FORM_DATA;
		errorListView = (ListView) findViewById(R.id.corrective_listview);
		// The adapter gets the same list object, so checked flags toggled on its items are visible
		// to hasCheckedItem and the submit loop.
		errorListView.setAdapter(new CommitErrorAdapter(this, this, errorItems));
		commitEdit = (EditText) findViewById(R.id.corrective_content);
		errorListView.setOnItemClickListener(new CommitErrorItemClickListener(
				this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_edit:
			// The description is taken untrimmed and need not be non-empty; a type must be chosen
			// first, and only then is the text screened by StringHelper.isLegalInput.
			String desc = commitEdit.getText().toString();
			// 核验输入
			if (!hasCheckedItem(desc)) {
				Toast.makeText(this, "请选择错误类型", Toast.LENGTH_SHORT).show();
			} else if (!StringHelper.isLegalInput(desc)) {
				Toast.makeText(this, R.string.input_contains_special_character, Toast.LENGTH_SHORT).show();
			} else {
				CorrectionInfo info = new CorrectionInfo();
				Correction correction = new Correction();
				correction.setbId(bid);
				correction.setUserId(AppUtils
						.getUserIdOrEmpty(this));
				correction.setDescription(desc);
				info.setTfFCorrection(correction);

				List<CorrectionItem> detailList = new ArrayList<CorrectionItem>();
				// Only checked items become detail entries, in list order; e.g. ticking the second
				// and fourth items sends codes "02" and "04".
				for (CommitErrorItem item : errorItems){
					if (item.checked) {
						detailList.add(new CorrectionItem(item.value));
					}
				}
				info.setDetailList(detailList);

				launchRequest(RequestFactory.createCorrectionRequest(info));
			}
			break;
		}
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		// 获取请求结果
		BaseResponse result = (BaseResponse) resultData
				.getSerializable("data");

		// 服务器端返回的数据
		if (null != result
				&& result.getResultCode().equals("0000")) {
			// 根据返回结果设置好界面状态
			Toast.makeText(this, R.string.thanks_for_feedback, Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// Reached for a null response as well as for any result code other than "0000"; the
			// screen stays open.
			Toast.makeText(this, R.string.input_error, Toast.LENGTH_SHORT).show();
		}
	}
	
	private boolean hasCheckedItem(String reason) {
		boolean has = false;
		// Stops at the first checked item; the reason text passed in does not affect the answer.
		for (CommitErrorItem item : errorItems) {
			if (item.checked) {
				has = true;
				break;
			}
		}
		return has;
	}
}
