/*
 * Changes nothing in CircularImage; the constructor only forwards the context and attributes.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片（联系人头像），与圆形头像同样裁剪
 */
public class RoundImageView extends CircularImage {

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
