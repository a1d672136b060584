/*
 * Shows a work-order screen with two radio tabs whose circles are hidden and whose switching goes
 * to WorkOrderRadioListener, and fills the timeout list with eight generated RepairRecord entries
 * through WorkOrderAdapter. onResume and onPause pair Umeng page and session tracking under one
 * page name.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.RepairRecord;
import unnamed.WorkOrderAdapter;
import unnamed.WorkOrderRadioListener;

public class WorkOrdersActivity extends RequestActivity {
	
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		RadioGroup radio_group = (RadioGroup) findViewById(R.id.order_radio_group);
		RadioButton allOrd = (RadioButton) findViewById(R.id.order_radio_all
				);
		RadioButton timeoutOrd = (RadioButton) findViewById(R.id.order_radio_timeout
				);
		// A transparent drawable as the button graphic draws nothing, so only each tab's text and
		// background remain visible.
		allOrd.setButtonDrawable(getResources().getDrawable(
				android.R.color.transparent)); // 隐藏
		timeoutOrd.setButtonDrawable(getResources().getDrawable(
				android.R.color.transparent));
		radio_group
				.setOnCheckedChangeListener(new WorkOrderRadioListener(this));
		
		((TextView)findViewById(R.id.title)).setText(getString(R.string.work_orders));
		
	
		// 测试
		ListView record = (ListView) findViewById(R.id.order_timeout_listview
				);		
		
		List<RepairRecord> records=new ArrayList<RepairRecord>();
		// Builds eight sample records; i/2 is 0 only for i = 0 and 1, so those two get the first
		// type label and i = 2 to 7 get the second.
		for (int i = 0; i < 8; i++) {
			RepairRecord rec=new RepairRecord();
			rec.repairdate="2014-04-31";
			rec.repairid=i+"";
			rec.repairperson= "tester_";
			rec.repairtype=i/2==0?"天然气维修工单":"固话宽带维修工单";
			// Satisfaction repeats the loop index as text, so the rows show values 0 to 7.
			rec.satisfaction= i+"";
			
			records.add(rec);
		}
		WorkOrderAdapter adapter=new WorkOrderAdapter(this, this, records);
		record.setAdapter(adapter);
		
		
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_order_state;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	protected void onPause() {
		super.onPause();
		// The page name must match the one passed to onPageStart so Umeng can pair the visit;
		// XListViewActivity reports under the same name.
		MobclickAgent.onPageEnd("工单列表");
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("工单列表");
		MobclickAgent.onResume(this);
	}
	
}
