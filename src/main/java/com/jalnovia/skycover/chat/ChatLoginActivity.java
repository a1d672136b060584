/*
 * Activity with no layout whose only step on creation is to pass itself and the "templetId" extra,
 * which may be null, to AppUtils.loginEasemob.
 */
package com.jalnovia.skycover.chat;

import android.app.Activity;
import android.os.Bundle;

import unnamed.AppUtils;

/**
 * 登录聊天服务器后进入客服聊天（ChatActivity）；登录成功或取消登录时关闭。
 * extra "templetId"为预约服务模板。
 */
public class ChatLoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.loginEasemob(this, getIntent().getStringExtra("templetId"));
	}
}
