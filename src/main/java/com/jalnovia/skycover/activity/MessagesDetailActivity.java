/*
 * Shows one notice whose title, content, sign and end time all arrive as intent extras; the screen
 * sends no request of its own.
 */
package com.jalnovia.skycover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.umeng.analytics.MobclickAgent;

public class MessagesDetailActivity extends RequestActivity {
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("公告详情"); 
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("公告详情");
		MobclickAgent.onPause(this);
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_messages_detail;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		
		Intent nt = getIntent();
		String title = nt.getStringExtra("noticename");
		String content = nt.getStringExtra("content");
		String longDate = nt.getStringExtra("endtime");
		String yubiao = nt.getStringExtra("sign");
		// Only the text before the first space of endtime is shown; an endtime without a space
		// makes indexOf return -1, and substring then throws, as does a null endtime.
		String shortDate = longDate.substring(0, longDate.indexOf(" "));
		
		((TextView)findViewById(R.id.title_text)).setText("公告详情");
		((TextView)findViewById(R.id.msg_title)).setText(title);
		((TextView)findViewById(R.id.msg_content)).setText(content);
		((TextView)findViewById(R.id.msg_sign)).setText(yubiao);
		((TextView)findViewById(R.id.msg_date)).setText(shortDate);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
}
