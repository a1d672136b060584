/*
 * Hosts the neighborhood post list by placing a LinliquanFragment into the
 * neighborhoodring_content container of the layout that getContentViewId hands to the base class.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;

import unnamed.LinliquanFragment;

/**
 * 邻里圈：从首页或广告页进入，显示邻里圈的帖子列表（LinliquanFragment）
 */
public class NeighborhoodringActivity extends RequestActivity {

	@Override
	public int getContentViewId() {
		return R.layout.activity_neighborhoodring;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		// Only a fresh start adds the fragment. After recreation the fragment manager restores the
		// earlier one, and replacing it again would throw that restored instance away for a new
		// one.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.neighborhoodring_content, new LinliquanFragment()).commit();
		}
	}
}
