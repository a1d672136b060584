/*
 * Adds nothing to XListView; the constructor only passes the context and attributes, so it behaves
 * exactly like XListView.
 */
package com.jalnovia.skycover.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalnovia.skycover.pulltorefresh.widget.XListView;

/**
 * 抄表明细、租赁信息的下拉刷新列表
 */
public class XPinnerdHeaderListView extends XListView {

	public XPinnerdHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
