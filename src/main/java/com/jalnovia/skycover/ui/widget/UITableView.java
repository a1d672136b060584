/*
 * Vertical LinearLayout that collects ViewItem entries and, on commit, rebuilds its children from
 * them with a 1px grey divider between neighbouring items.
 */
package com.jalnovia.skycover.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnovia.skycover.ui.model.IListItem;
import com.jalnovia.skycover.ui.model.ViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格样式的纵向列表：addViewItem加入条目，commit后按顺序显示，条目之间有分隔线
 */
public class UITableView extends LinearLayout {

	private final List<IListItem> items = new ArrayList<IListItem>();

	public UITableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void addViewItem(ViewItem item) {
		items.add(item);
	}

	/**
	 * 显示已加入的条目
	 */
	public void commit() {
		// Removing all views first lets commit run again after more addViewItem calls without
		// duplicating rows; for example, 3 items give 5 children.
		removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			if (i > 0) {
				View divider = new View(getContext());
				divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
				addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
			}
			// The cast holds because addViewItem accepts only ViewItem.
			ViewItem item = (ViewItem) items.get(i);
			item.getView().setClickable(item.isClickable());
			addView(item.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
