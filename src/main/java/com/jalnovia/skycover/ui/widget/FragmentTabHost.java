/*
 * Support-library FragmentTabHost that records each tab's tag in the order tabs are added and
 * keeps the FragmentManager from setup. getFragment uses both to find a tab's fragment by index,
 * so setup must run before getFragment.
 */
package com.jalnovia.skycover.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持库的FragmentTabHost，另可按标签序号取得该标签的Fragment
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

	private FragmentManager fragmentManager;
	private final List<String> tags = new ArrayList<String>();

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setup(Context context, FragmentManager manager, int containerId) {
		super.setup(context, manager, containerId);
		fragmentManager = manager;
	}

	@Override
	public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
		// The tag is recorded before the superclass adds the tab, so each list index matches its
		// tab index.
		tags.add(tabSpec.getTag());
		super.addTab(tabSpec, clss, args);
	}

	/**
	 * 第position个标签的Fragment，尚未创建时为null
	 */
	public Fragment getFragment(int position) {
		// Out-of-range positions, including any call before tabs are added, return null instead of
		// throwing.
		if (position < 0 || position >= tags.size()) {
			return null;
		}
		return fragmentManager.findFragmentByTag(tags.get(position));
	}
}
