/*
 * Settings screen that routes taps to other activities, starts an update check, clears image
 * caches through a confirm dialog and a background task, and switches push notifications with a
 * sliding notice-time panel. initAllMembers binds the views and sets the toggle from the live push
 * state. It reads the screen metrics first because hideNoticePanel needs them. pushEnabled gates
 * the push toggle: a tap clears it before the panel animation starts, and only setPushEnabled sets
 * it again. The static helpers give classes built around this activity access to its private
 * members. Every click, whatever the row, also logs a "click distribution" event.
 */
package com.jalnovia.skycover.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.NoticeTimeDialog;
import com.jalnovia.skycover.utils.view.NoticeTimeDialog.NoticeTimeListener;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.AsyncImageLoader;
import unnamed.LoadingType;
import unnamed.SettingAnimationListener;
import unnamed.SettingClearCacheHandler;
import unnamed.SettingClearCacheTask;
import unnamed.StoragePaths;
import unnamed.UpdateChecker;
import unnamed.NoticePanelSlideAnimation;

public class SettingActivity extends RequestActivity  implements NoticeTimeListener {

	private Context context = this;
	private TextView titleText;
	private ImageView loginStatusIcon;
	private RelativeLayout checkUpdateLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout guideLayout;
	private RelativeLayout aboutUsLayout;
	private RelativeLayout protocolLayout;
	private RelativeLayout clearCacheLayout;

	private LinearLayout cancelClearCacheLayout;
	private LinearLayout confirmClearCacheLayout;
	private TextView versionText;

	/**
	 * The selected state mirrors whether push is on: selected means running.
	 */
	private ImageView pushToggle;
	// 时间选择面板
	private RelativeLayout noticeTimeLayout;
	private TextView noticeTimeText;
	/**
	 * Indexes 0 and 1 are used as the start and end hour.
	 */
	private int[] noticeHours;
	private NoticeTimeDialog noticeTimeDialog;
	//删除缓存图片的状态对话框
	private Dialog clearCacheDialog = null;
	//记录配置推送的值（仅用于动画配合）
	private boolean pushEnabled = true;
	//用于侧滑显示，依据屏幕尺寸计算
	private int screenWidth = 0;
	/**
	 * Pixels per dp; 10 * density is the 10dp inset taken off the screen width when the hidden
	 * panel is measured.
	 */
	private float screenDensity = 0;

	/**
	 * Created during field initialisation and given this activity. It is public, so code outside
	 * the class can post to it.
	 */
	public Handler handler = new SettingClearCacheHandler(this);

	
	
	@Override
	public int getContentViewId() {
		return R.layout.show_setting;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.setting);
		((Button) this.findViewById(R.id.right_btn)).setVisibility(View.INVISIBLE);

		loginStatusIcon = (ImageView)findViewById(R.id.login_status_update_icon);
		
		checkUpdateLayout = (RelativeLayout) findViewById(R.id.check_update_layout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback_layout);
		guideLayout = (RelativeLayout) findViewById(R.id.guide_layout);
		aboutUsLayout = (RelativeLayout) findViewById(R.id.about_us_layout);
		protocolLayout = (RelativeLayout) findViewById(R.id.protocol_layout);
		clearCacheLayout = (RelativeLayout)findViewById(R.id.clear_cache_layout);
		
		pushToggle = (ImageView) findViewById(R.id.push_toggle);
		noticeTimeLayout = (RelativeLayout) findViewById(R.id.notice_time_layout);
		noticeTimeLayout.setOnClickListener(this);
		noticeTimeText = (TextView) findViewById(R.id.notice_time_text);
		noticeHours = AppUtils.getNoticeTime(this);
		// For example, stored hours {8, 22} show as "8:00 - 22:00".
		noticeTimeText.setText(formatTimeRange(noticeHours[0], noticeHours[1]));
		// Must run before hideNoticePanel; otherwise screenWidth and screenDensity are still 0 and
		// the panel is measured at width 0.
		loadScreenMetrics();
		boolean pushStatus= JPushInterface.isPushStopped(this);
		// With push stopped, the panel is hidden with a negative margin rather than GONE, so the
		// same view can later slide back in.
		if(pushStatus){
			pushToggle.setSelected(false);
			hideNoticePanel();
		}else{
			pushToggle.setSelected(true);
			noticeTimeLayout.setVisibility(View.VISIBLE);
		}
		checkUpdateLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		guideLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		protocolLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		pushToggle.setOnClickListener(this);

		versionText = (TextView) findViewById(R.id.version_text);

		Log.v("SettingActivity", "getVersionName()---------》"
				+ getVersionName2());
		// getVersionName2 returns null if the package lookup fails, and the label then reads
		// "Vnull".
		versionText.setText("V" + getVersionName2());
	}
	/**
	 * 隐藏时间选择的面板
	 */
	private void hideNoticePanel(){
		// The panel is measured at the exact content width and an unspecified height (spec 0), so
		// its full height is known before the first layout pass. Setting bottomMargin to minus
		// that height cancels the space it takes in the LinearLayout while it stays VISIBLE.
		// Example: 1080px wide at density 3 measures at 1050px; a 150px tall result gives a margin
		// of -150.
		int mWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int)(screenWidth-10*screenDensity), View.MeasureSpec.EXACTLY);
		noticeTimeLayout.measure(mWidthMeasureSpec,0);
		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) noticeTimeLayout.getLayoutParams();
		lp.bottomMargin=-noticeTimeLayout.getMeasuredHeight();
	}
	
	private void loadScreenMetrics() {
		// 获取屏幕的宽度
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenDensity = dm.density;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// log stays empty for the cache, push and notice-time rows, and the event after the switch
		// is still sent with that empty label.
		String log = "";
		// The intent is built on every click but is only used by the four navigation cases.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.check_update_layout:
			// 检查版本更新信息
			UpdateChecker.init(SettingActivity.this);
			log = "检查更新";
			break;

		case R.id.feedback_layout:
			intent.setClass(context, FeedBackActivity.class);
			startActivity(intent);
			log = "改进意见";
			break;
		case R.id.guide_layout:
			intent.setClass(context, GuideActivity.class);
			intent.putExtra("Activity", "SettingActivity");
			startActivity(intent);
			log = "功能介绍";
			break;
		case R.id.about_us_layout:
			intent.setClass(context, AboutUsActivity.class);
			startActivity(intent);
			log = "关于我们";
			break;
		case R.id.protocol_layout:
			intent.setClass(context, ProtocolActivity.class);
			startActivity(intent);
			log = "用户协议";
			break;
		case R.id.clear_cache_layout:
			showClearCacheDialog();
			break;
		case R.id.cancel_clear_cache_layout:
			// Cases of one switch share a single block scope, so this declaration is reused by the
			// confirm case below.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("动作", "取消");
			params.put("versionInfo", "skycover");
			AIClickAgent.onEvent(this, "设置 - 取消清除图片缓存", "2", params);
			dismissClearCacheDialog();
			break;

			// 确定清除暂存
		case R.id.confirm_clear_cache_layout:
			// Only assigned here, because the variable was declared in the cancel case.
			params = new HashMap<String, String>();
			params.put("动作", "确定");
			params.put("versionInfo", "skycover");
			AIClickAgent.onEvent(this, "设置 - 确定清除图片缓存", "2", params);
			// The dialog is left open here; it is closed only by dismissClearCacheDialog, which is
			// reached directly from the cancel case or through closeClearCacheDialog.
			clearImageCache();
			break;
		case R.id.push_toggle:
			// A tap while pushEnabled is false is ignored, so the toggle cannot flip again until
			// setPushEnabled restores true. The branch reads the real push state from JPush rather
			// than the toggle and flips it; both paths slide the panel.
			if(pushEnabled){
				pushEnabled=false;
				boolean pushStatus= JPushInterface.isPushStopped(this);
				if(pushStatus){
					JPushInterface.resumePush(this);
					pushToggle.setSelected(true);
					slideNoticePanel();
				}else{
					JPushInterface.stopPush(this);
					pushToggle.setSelected(false);
					slideNoticePanel();
				}
			}
			break;
		case R.id.notice_time_layout:
			// Built once and reused; this activity receives the chosen hours through setTime.
			if (noticeTimeDialog == null) {
				noticeTimeDialog = new NoticeTimeDialog(this);
				noticeTimeDialog.setNoticeTimeListener(this);
			}
			noticeTimeDialog.show();
			break;
		}
		// Sent for every click, including cancel and confirm, which have already logged their own
		// events above.
		Map<String, String> params = new HashMap<String, String>();
		params.put("点击分布", log);
		params.put("versionInfo", "skycover");
		AIClickAgent.onEvent(this, "应用设置-点击分布", "2", params);
	}

	private void slideNoticePanel() {
		// The listener is given this activity, so the animation's end can be tied back to the
		// screen's state.
		NoticePanelSlideAnimation animation = new NoticePanelSlideAnimation(noticeTimeLayout);
		animation.setAnimationListener(new SettingAnimationListener(this));
		noticeTimeLayout.startAnimation(animation);
	}
	
	/**
	 * 清除图片缓存
	 */
	private void clearImageCache(){
		// A new thread is started on each confirm, so repeated confirms run deletions in parallel,
		// off the UI thread.
		Thread clearCacheThread=new Thread(new SettingClearCacheTask(this));
		clearCacheThread.start();
	}

	/**
	 * 显示清除提交
	 */
	private void showClearCacheDialog() {
		// The dialog and its two buttons are inflated once; later calls only reapply the window
		// animation and show it. Both buttons route back to onClick by their ids.
		if (clearCacheDialog == null) {
			clearCacheDialog = new Dialog(this,R.style.ClearCacheDialogStyle);
			LayoutInflater inflator = LayoutInflater.from(this);
	        View uproot=inflator.inflate(R.layout.clear_cache_tip_layout, null);
			
	        cancelClearCacheLayout=(LinearLayout)uproot.findViewById(R.id.cancel_clear_cache_layout);
	        cancelClearCacheLayout.setOnClickListener(this);
	        confirmClearCacheLayout=(LinearLayout)uproot.findViewById(R.id.confirm_clear_cache_layout);
	        confirmClearCacheLayout.setOnClickListener(this);
	        clearCacheDialog.setContentView(uproot);
		}
		Window win=clearCacheDialog.getWindow();
		win.setWindowAnimations(R.style.ButtonsAnimation);
		clearCacheDialog.show();
	}
	
	/**
	 * 关闭清除缓存对话框
	 */
	private void dismissClearCacheDialog() {
		if (clearCacheDialog != null)
			clearCacheDialog.dismiss();
	}
	
	
	/**
	 * 获取缓存文件列表
	 */
	private List<File> buildCacheFileList(){
		// Returns the three directory File objects themselves, not their contents; nothing here
		// checks that they exist.
		List<File> cacheFileList=new ArrayList<File>();
		File imageDir=new File(AsyncImageLoader.imageDir);
		cacheFileList.add(imageDir);
		File dcimDir=new File(StoragePaths.dcimDir);
		cacheFileList.add(dcimDir);
		File portraitDir=new File(StoragePaths.portraitDir);
		cacheFileList.add(portraitDir);
		return cacheFileList;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("应用设置");
		MobclickAgent.onResume(this);
		// Rechecked on every resume, so the icon follows the update flag after returning from
		// other screens.
		if(AppUtils.isUpdateFlagSet(this)){
			loginStatusIcon.setVisibility(View.VISIBLE);
		}else{
			loginStatusIcon.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("应用设置");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType loadingType) {
		// Ignores the requested type and always shows the version-update indicator.
		super.onLoadingIndicatorShow(LoadingType.UPDATE_VERSION);
	}

	/**
	 * 获取版本名称
	 */
	private String getVersionName2() {
		// Stays null when getPackageInfo or reading versionName throws, since the exception is
		// only printed.
		String widthVersion = null;
		try {
			// ---get the package info---
			PackageManager pm = this.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
			widthVersion = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return widthVersion;

	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
	}

	@Override
	public void setTime(int startHour, int endHour) {
		// Only the label changes; the noticeHours field keeps the values read at start-up.
		String but = formatTimeRange(startHour, endHour);
		noticeTimeText.setText(but.toString());
	}
	
	private String formatTimeRange(int startHour, int endHour) {
		// Hours are not zero-padded: 9 and 21 give "9:00 - 21:00".
		return String.valueOf(startHour) + ":00 - " + String.valueOf(endHour) + ":00"; 
	}
	
	/**
	 * 即时获取用户图片缓存列表
	 */
	public static List listCacheFiles(final SettingActivity activity) {
		// Static accessor so code holding the activity can build the list of cache directories;
		// the list is rebuilt on each call.
		return activity.buildCacheFileList();
	}
	
	/**
	 * 更新推送状态
	 */
	public static boolean setPushEnabled(final SettingActivity activity,boolean isPushEnabled){
			// The assignment expression returns the new value, so callers get back the flag they
			// set.
			return activity.pushEnabled=isPushEnabled;
	}
	
	/**
	 * 关闭清除缓存对话框
	 */
	public static void closeClearCacheDialog(final SettingActivity activity){
		// Static entry point to the private dismiss method, which does nothing before the dialog
		// is first created.
		activity.dismissClearCacheDialog();
	}
}
