/*
 * Shows a picture full screen. The "bundle" extra supplies an optional preview Bitmap and an
 * optional url; the preview shows at once, and ImageLoader loads the url with a
 * BigPicImageLoadingListener. That listener can reach the loading bar and the screen width through
 * the static getters. A click on the outer layout goes to BigPicCloseClickListener, and onClick
 * here finishes the activity.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jalnovia.skycover.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.BigPicCloseClickListener;
import unnamed.BigPicImageLoadingListener;

/**
 * 查看大图：extra "bundle"带小图（image）和原图地址（url，网络地址或本地路径），
 * 先显示小图，原图加载完后按屏幕宽度显示。点任意处关闭。
 */
public class ShowBigPicActivity extends Activity implements View.OnClickListener {

	/** 原图，布局参数为RelativeLayout.LayoutParams */
	public ImageView bigImage;
	private ProgressBar loadingBar;
	private int screenWidth;

	public static ProgressBar getLoadingBar(ShowBigPicActivity activity) {
		return activity.loadingBar;
	}

	public static int getScreenWidth(ShowBigPicActivity activity) {
		return activity.screenWidth;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_pic);
		// Screen width in pixels, read once and exposed through getScreenWidth.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		findViewById(R.id.big_pic_layout).setOnClickListener(new BigPicCloseClickListener(this));
		bigImage = (ImageView) findViewById(R.id.big_pic_image);
		loadingBar = (ProgressBar) findViewById(R.id.big_pic_loading);
		Bundle data = getIntent().getBundleExtra("bundle");
		// Without the bundle there is nothing to show, so the activity closes at once.
		if (data == null) {
			finish();
			return;
		}
		Bitmap preview = data.getParcelable("image");
		if (preview != null) {
			bigImage.setImageBitmap(preview);
		}
		String url = data.getString("url");
		// With no url only the preview is shown: the loading bar is hidden and a tap on the image
		// closes the page.
		if (url == null) {
			loadingBar.setVisibility(View.GONE);
			bigImage.setOnClickListener(this);
			return;
		}
		if (!url.contains("://")) {
			url = "file://" + url;
		}
		ImageLoader.getInstance().loadImage(url, new BigPicImageLoadingListener(this));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
