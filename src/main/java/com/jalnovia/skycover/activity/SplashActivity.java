/*
 * Opens the app. onCreate starts location through TCApplication and starts SplashInitThread, which
 * leads to prepare off the main thread. With a network, prepare fades the splash image in, and
 * SplashAnimationListener picks the next page when the fade ends. Without one, prepare posts
 * MSG_NO_NETWORK to SplashMessageHandler, and the network dialog can send the user to settings.
 * readyToNavigate, set from outside through setReadyToNavigate, makes onRestart run the check
 * again. The static trigger methods let other classes call the private steps.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.TCApplication;
import com.umeng.analytics.MobclickAgent;

import unnamed.AppUtils;
import unnamed.SplashAnimationListener;
import unnamed.SplashInitThread;
import unnamed.SplashMessageHandler;
import unnamed.SplashSettingsDialogListener;

/**
 * 启动页：启动图渐显，结束后（SplashAnimationListener）首次安装进入引导页，已选小区进入广告页，
 * 否则去选择小区。没有网络时提示去设置网络。
 */
public class SplashActivity extends Activity {

	/** 没有网络，SplashMessageHandler据此弹出网络设置对话框 */
	private static final int MSG_NO_NETWORK = 13124;
	private ImageView splashImage;
	/**
	 * Built in onCreate before the thread starts, so prepare always finds it set.
	 */
	private Handler handler;
	/** 从网络设置返回时为true，重新检查网络 */
	private boolean readyToNavigate = false;

	public static Context getContext(SplashActivity activity) {
		return activity;
	}

	public static void setReadyToNavigate(SplashActivity activity, boolean ready) {
		activity.readyToNavigate = ready;
	}

	public static void triggerCacheSplashImage(SplashActivity activity) {
		activity.prepare();
	}

	public static void triggerGoToNextPage(SplashActivity activity) {
		activity.goToNextPage();
	}

	public static void triggerShowNetworkDialog(SplashActivity activity) {
		activity.showNetworkDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		splashImage = (ImageView) findViewById(R.id.splash_image);
		handler = new SplashMessageHandler(this);
		// 开始定位：引导页和启动页按定位到的城市去选择小区
		((TCApplication) getApplication()).startLocation();
		new SplashInitThread(this).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are paired in onResume and onPause under the same name, so page time
		// is counted only while the splash page is in front.
		MobclickAgent.onPageStart("启动页");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("启动页");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The flag is cleared before the new thread starts, so a later restart without another
		// trip to settings does not run the check again.
		if (readyToNavigate) {
			readyToNavigate = false;
			new SplashInitThread(this).start();
		}
	}

	/**
	 * 在SplashInitThread中执行：有网络时开始启动动画，否则通知handler
	 */
	private void prepare() {
		if (AppUtils.isNetworkAvailable(this)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The image fades from 30% to full opacity over 2000 ms, and navigation waits
					// for the fade to end.
					AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
					animation.setDuration(2000);
					animation.setAnimationListener(new SplashAnimationListener(SplashActivity.this));
					splashImage.startAnimation(animation);
				}
			});
		} else {
			// The message goes to the SplashMessageHandler built in onCreate on the main thread,
			// which brings up the network dialog.
			handler.sendEmptyMessage(MSG_NO_NETWORK);
		}
	}

	private void showNetworkDialog() {
		new AlertDialog.Builder(this).setTitle("网络未连接").setMessage("当前网络不可用，是否进行网络设置？")
				.setPositiveButton("设置", new SplashSettingsDialogListener(this))
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				}).setCancelable(false).show();
	}

	/**
	 * 首次安装：进入引导页，引导页结束后去选择小区
	 */
	public void goToGuide() {
		Intent intent = new Intent(this, GuideActivity.class);
		intent.putExtra("Activity", "SplashActivity");
		startActivity(intent);
		// finish takes the splash page off the back stack, so pressing back from the guide does
		// not return here.
		finish();
	}

	/**
	 * 已选好城市和小区：进入广告页，再到主界面
	 */
	private void goToNextPage() {
		startActivity(new Intent(this, AdvertisementPageActivity.class));
		// Finishing here likewise keeps the splash page out of the back stack behind the
		// advertisement page.
		finish();
	}
}
