/*
 * Flattens the AccountInfo groups passed in the "telephoneNum" parcelable list extra into a single
 * list of OrgInfo entries and shows it through CellTelNumAdapter. The back button finishes the
 * screen, and resume and pause report the page to MobclickAgent.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.CellTelNumAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountInfo;
import unnamed.OrgInfo;

/**
 * 常用号码：首页传来的各组（extra "telephoneNum"）的机构和电话
 */
public class TelephoneNumActivity extends RequestActivity {

	@Override
	public int getContentViewId() {
		return R.layout.activity_telephone_num;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		((ImageButton) findViewById(R.id.back_bt)).setOnClickListener(this);
		List<OrgInfo> orgs = new ArrayList<OrgInfo>();
		ArrayList<AccountInfo> accounts = getIntent().getParcelableArrayListExtra("telephoneNum");
		// A missing extra or a group with a null sub-list adds nothing, so the list may be empty
		// but the adapter never gets null. For example, groups with 2, null and 3 entries give 5
		// rows in group order.
		if (accounts != null) {
			for (AccountInfo account : accounts) {
				if (account.getSubList() != null) {
					orgs.addAll(account.getSubList());
				}
			}
		}
		ListView listView = (ListView) findViewById(R.id.telephone_list);
		listView.setAdapter(new CellTelNumAdapter(this, orgs));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("常用号码");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("常用号码");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_bt) {
			finish();
		}
	}
}
