/*
 * Shows one stored identity application record as a read-only detail page. The record arrives as a
 * Serializable extra, its fields fill the text views, and up to two pictures from its URL list
 * load as small thumbnails. Tapping a thumbnail opens a dialog with the full-size image, and the
 * dialog view's click handler is a DialogCancelListener holding that dialog.
 */
package com.jalnovia.skycover.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.skycover.base.RequestActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityStack;
import unnamed.DialogCancelListener;
import unnamed.IdentityRecord;
import unnamed.ImageLoaderHelper;
import unnamed.LoadingType;

public class IdentityDetailActivity extends RequestActivity {

	private Context context = this;
	RelativeLayout contentLayout = null;
	TextView remarkView = null;
	TextView timeView  = null;
	TextView nameView  = null;
	TextView addressView  = null;
	TextView checkerView = null;		
	TextView reasonView  = null;
	
	private IdentityRecord identityRecord;
	private RelativeLayout pictureContainer;
	private ImageView frontPictureView;
	private ImageView backPictureView;
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("认证记录详情");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("认证记录详情");	
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		Intent intent = getIntent();
		// The caller must put an IdentityRecord under "data"; every step below dereferences it.
		this.identityRecord = (IdentityRecord)intent.getSerializableExtra("data");

		ActivityStack.addActivity(this);
		TextView textView = (TextView) findViewById(2131427346);
		textView.setText("认证记录详情");
		Button button = (Button) findViewById(2131427512);
		// INVISIBLE rather than GONE, so the title bar keeps its layout while the button is
		// hidden.
		button.setVisibility(View.INVISIBLE);
		this.pictureContainer = (RelativeLayout)findViewById(2131427594);
		this.frontPictureView = (ImageView) findViewById(2131427382);
		this.frontPictureView.setOnClickListener(this);
		this.backPictureView = (ImageView) findViewById(2131427596);
		this.backPictureView.setOnClickListener(this);
		this.timeView = (TextView) findViewById(2131427576);
		this.timeView.setText(this.identityRecord.indbTime);
		this.nameView = (TextView) findViewById(2131427580);
		this.nameView.setText(this.identityRecord.userName);
		this.addressView = (TextView) findViewById(2131427583);
		this.addressView.setText(this.identityRecord.addr);
		this.checkerView = (TextView) findViewById(2131427587);
		this.checkerView.setText(this.identityRecord.checkName);
		this.reasonView = (TextView) findViewById(2131427592);
		this.reasonView.setText(this.identityRecord.reason);
		
		// Index 0 feeds the front view and index 1 the back view. Example: a list with one URL
		// shows the front thumbnail and disables the back view. A disabled view does not perform
		// its click, so the full-size dialog cannot open for a missing picture.
		if (this.identityRecord.pictureUrlList != null && this.identityRecord.pictureUrlList.size() > 0) {
			this.frontPictureView.setVisibility(View.VISIBLE);
			ImageLoaderHelper.getInstance().displayImage(this.pictureContainer, identityRecord.pictureUrlList.get(0).entireSmallUrl, this.frontPictureView, false);
		} else {
			this.frontPictureView.setEnabled(false);
		}
		if (this.identityRecord.pictureUrlList != null && this.identityRecord.pictureUrlList.size() > 1) {
			this.backPictureView.setVisibility(View.VISIBLE);
			ImageLoaderHelper.getInstance().displayImage(this.pictureContainer, identityRecord.pictureUrlList.get(1).entireSmallUrl, this.backPictureView, false);
		} else {
			this.backPictureView.setEnabled(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the page and then still passes the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public int getContentViewId() {

		return 2130968616;
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType loadTypes) {
		// Ignores the requested type and always shows the data-loading indicator.
		super.onLoadingIndicatorShow(LoadingType.LOADING_DATA);
	}

	@Override
	public void onClick(final View v) {
		// A new dialog and layout are inflated on each click; the full-size entireUrl is loaded
		// here, where the thumbnails use entireSmallUrl.
		View view = LayoutInflater.from(this.context).inflate(2130968753, null);
		AlertDialog dialog = new AlertDialog.Builder(this.context).create();
		ImageView fullScreenImageView = (ImageView)view.findViewById(2131428250);
		switch (v.getId()) {
		case 2131427382:
			if (this.identityRecord.pictureUrlList != null && this.identityRecord.pictureUrlList.size() > 0) {
				ImageLoaderHelper.getInstance().displayImage(this.pictureContainer, identityRecord.pictureUrlList.get(0).entireUrl, fullScreenImageView, false);
			}
			break;
		case 2131427596:
			if (this.identityRecord.pictureUrlList != null && this.identityRecord.pictureUrlList.size() > 1) {
				ImageLoaderHelper.getInstance().displayImage(this.pictureContainer, identityRecord.pictureUrlList.get(1).entireUrl, fullScreenImageView, false);
			}
			break;
		}
		// The dialog is shown only for the two thumbnail ids; any other click only inflates the
		// layout and builds a dialog that is never shown.
		if (v.getId() == 2131427382 || v.getId() == 2131427596) {
			dialog.setView(view);
			dialog.show();
			view.setOnClickListener(new DialogCancelListener(this, dialog));
		}

	}

}
