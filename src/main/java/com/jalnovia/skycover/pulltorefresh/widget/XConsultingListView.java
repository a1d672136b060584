/*
 * Adds nothing to XListView except the XML-inflation constructor, so it behaves exactly like
 * XListView.
 */
package com.jalnovia.skycover.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 咨询页面的下拉刷新列表
 */
public class XConsultingListView extends XListView {

	public XConsultingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
