package com.jalnovia.skycover.utils;

import android.content.Context;

import unnamed.AppLog;
import unnamed.ImageDecodeFormat;
import unnamed.ImageLoaderBuilder;
import unnamed.ImageLoaderModule;
import unnamed.ImageRequestManager;

/**
 * 全局配置
 *
 */
public class GlideConfiguration implements ImageLoaderModule {

	private static final String TAG = GlideConfiguration.class.getSimpleName();

	@Override
	public void applyOptions(Context context, ImageLoaderBuilder builder) {
		AppLog.logVerbose(TAG, "applyOptions........");
		// Decode images as ARGB_8888, full colour with alpha, at 4 bytes per pixel.
		builder.setDecodeFormat(ImageDecodeFormat.PREFER_ARGB_8888);
	}

	@Override
	public void registerComponents(Context context, ImageRequestManager glide) {
	}
}
