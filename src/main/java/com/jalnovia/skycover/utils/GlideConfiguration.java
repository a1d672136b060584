/*
 * Configures Glide globally: it logs the call and asks decoding to prefer ARGB_8888 bitmaps, which
 * keep full colour and alpha. It registers no extra components.
 */
package com.jalnovia.skycover.utils;

import android.content.Context;

import unnamed.AppLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

/**
 * 全局配置
 *
 */
public class GlideConfiguration implements GlideModule {

	private static final String TAG = GlideConfiguration.class.getSimpleName();

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		AppLog.logVerbose(TAG, "applyOptions........");
		builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
	}

	@Override
	public void registerComponents(Context context, Glide glide) {
	}
}
