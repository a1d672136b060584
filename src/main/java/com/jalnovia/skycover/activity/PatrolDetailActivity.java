/*
 * Shows a single patrol record fetched by the id passed in the intent extra "id", defaulting to 0.
 * The base class sends the request from getInitialRequest. onRequestSucess then fills in the time,
 * address and staff name and shows up to four thumbnails. Tapping a thumbnail opens a dialog with
 * the full-size picture at the same index.
 */
package com.jalnovia.skycover.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import unnamed.FullPhotoCloseListener;
import unnamed.ImageLoaderHelper;
import unnamed.ImageUtils;
import unnamed.LoadingType;
import unnamed.PatrolDetail;
import unnamed.RequestFactory;

/**
 * 巡检记录详情
 */
public class PatrolDetailActivity extends RequestActivity {
	TextView addTimeView, addressView;
	ImageView photoView1, photoView2, photoView3, photoView4;
	View contentView;
	LayoutInflater inflater;
	/**
	 * Stays null until a successful response arrives; onClick reads it without checking for null.
	 */
	PatrolDetail patrolDetail;
	private Context context = this;
	private int patrolId = 0;
	private TextView staffNameView;

	@Override
	public int getContentViewId() {
		return R.layout.fragment_patrol_info;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("巡检记录详情"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("巡检记录详情");
		MobclickAgent.onPause(this);
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		((TextView) findViewById(R.id.top_title_txt)).setText("巡检记录详情");
		Intent intent = getIntent();
		patrolId = intent.getIntExtra("id", 0);
		addTimeView = (TextView) findViewById(R.id.patrol_add_time);
		addressView = (TextView) findViewById(R.id.patrol_address);
		// The address shows a single space until the response fills it in.
		addressView.setText(" ");
		staffNameView = (TextView) findViewById(R.id.patrol_staff_name);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// A separate inflation of the same layout that is never attached to the window; it is only
		// passed to ImageLoaderHelper as the view argument.
		contentView = inflater.inflate(R.layout.fragment_patrol_info, null);

		photoView1 = (ImageView) findViewById(R.id.photo_slot_1);
		// The activity itself handles the clicks, and onClick tells the four slots apart by view
		// id.
		photoView1.setOnClickListener(this);
		photoView2 = (ImageView) findViewById(R.id.photo_slot_2);
		photoView2.setOnClickListener(this);
		photoView3 = (ImageView) findViewById(R.id.photo_slot_3);
		photoView3.setOnClickListener(this);
		photoView4 = (ImageView) findViewById(R.id.photo_slot_4);
		photoView4.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.dialog_full_photo, null);
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		ImageView imageView = (ImageView) layout
				.findViewById(R.id.dialog_photo_image);
		switch (view.getId()) {
		case R.id.photo_slot_1:
			if (patrolDetail.pictureUrlList != null
					&& patrolDetail.pictureUrlList.size() > 0) {
				ImageUtils.load(this, imageView,
						patrolDetail.pictureUrlList.get(0).entireUrl);
			}
			break;
		case R.id.photo_slot_2:
			if (patrolDetail.pictureUrlList != null
					&& patrolDetail.pictureUrlList.size() > 1) {
				ImageUtils.load(this, imageView,
						patrolDetail.pictureUrlList.get(1).entireUrl);
			}
			break;
		case R.id.photo_slot_3:
			if (patrolDetail.pictureUrlList != null
					&& patrolDetail.pictureUrlList.size() > 2) {
				ImageUtils.load(this, imageView,
						patrolDetail.pictureUrlList.get(2).entireUrl);
			}
			break;
		case R.id.photo_slot_4:
			if (patrolDetail.pictureUrlList != null
					&& patrolDetail.pictureUrlList.size() > 3) {
				ImageUtils.load(this, imageView,
						patrolDetail.pictureUrlList.get(3).entireUrl);
			}
			break;
		}
		dialog.setView(layout);
		dialog.show();
		// The close listener is attached to the dialog's own layout, so a tap anywhere on the
		// enlarged photo reaches it.
		layout.setOnClickListener(new FullPhotoCloseListener(this, dialog));
	}

	@Override
	public Request getInitialRequest() {
		// Uses whatever patrolId holds when the base class asks for the request, so initAllMembers
		// must have read the extra first.
		return RequestFactory.createPatrolDetailRequest(patrolId);
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType loadingType) {
		super.onLoadingIndicatorShow(LoadingType.LOADING_DATA);
		// On SDK versions above 9, the thread's StrictMode policy is replaced with one that
		// permits all operations.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		if (resultData.containsKey("bundle_extra_patrol_detail")) {
			// The value under this key is a return code, where 0 means the record is in
			// "response_patroldetail"; any other code shows the server's error message.
			int returnCode = resultData.getInt("bundle_extra_patrol_detail");
			if (returnCode == 0) {
				patrolDetail = (PatrolDetail) resultData
						.getSerializable("response_patroldetail");
				if (patrolDetail != null) {
					addTimeView.setText(patrolDetail.addtime);
					addressView.setText(patrolDetail.address);
					staffNameView.setText(patrolDetail.staffName);
					RelativeLayout layout = (RelativeLayout) inflater.inflate(
							R.layout.member_item, null);
					// Thumbnails use the small URLs. A slot becomes visible only if the list has
					// that index, so with three pictures slot 4 keeps its layout visibility.
					if (patrolDetail.pictureUrlList != null
							&& patrolDetail.pictureUrlList.size() > 0) {
						photoView1.setVisibility(View.VISIBLE);
						ImageLoaderHelper.getInstance().displayImage(
								contentView,
								patrolDetail.pictureUrlList.get(0).entireSmallUrl,
								photoView1, false);
					}

					if (patrolDetail.pictureUrlList != null
							&& patrolDetail.pictureUrlList.size() > 1) {
						photoView2.setVisibility(View.VISIBLE);
						ImageLoaderHelper.getInstance().displayImage(
								contentView,
								patrolDetail.pictureUrlList.get(1).entireSmallUrl,
								photoView2, false);
					}

					if (patrolDetail.pictureUrlList != null
							&& patrolDetail.pictureUrlList.size() > 2) {
						photoView3.setVisibility(View.VISIBLE);
						ImageLoaderHelper.getInstance().displayImage(
								contentView,
								patrolDetail.pictureUrlList.get(2).entireSmallUrl,
								photoView3, false);
					}

					if (patrolDetail.pictureUrlList != null
							&& patrolDetail.pictureUrlList.size() > 3) {
						photoView4.setVisibility(View.VISIBLE);
						ImageLoaderHelper.getInstance().displayImage(
								contentView,
								patrolDetail.pictureUrlList.get(3).entireSmallUrl,
								photoView4, false);
					}
				}
			} else {
				String errMsg = resultData
						.getString("response_error_message");
				Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
			}
		}
	}
}
