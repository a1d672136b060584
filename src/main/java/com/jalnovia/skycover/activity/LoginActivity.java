/*
 * Collects a user name and password, sends a login request through the base request activity, and
 * reacts to the results that come back through onRequestSucess. A successful login registers a
 * push alias, stores the credentials and the parsed login data, and then, when a user id and a
 * chosen community id are both known, sends a roles request. The roles result stores the role and
 * phone number and closes the screen. The user name and password fields are filled in attemptLogin
 * and read again when the success callback runs, so the callback relies on that order.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.tatacommunity.data.model.LoginResultData;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.CommPopularity;
import unnamed.LoadingType;
import unnamed.PersonalCenterFragment;
import unnamed.PasswordLoginOperation;
import unnamed.RequestFactory;
import unnamed.AppUtils;
import unnamed.TagAliasResultCallback;

public class LoginActivity extends RequestActivity {	
	private EditText usernameInput;
	private EditText passwordInput;
	private Button loginButton;
	/**
	 * Captured when login is attempted, so the success callback saves the values that were
	 * actually sent, even if the fields are edited in the meantime.
	 */
	private String username, password;
	private Context context = this;
	/**
	 * Origin tag from the launching intent's "Source" extra; null when the caller gave none.
	 */
	private  String source;
	
	private TextView titleView;
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		
		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText("登录");
		Button rightBtn = (Button)findViewById(R.id.button_activity_reg);
		rightBtn.setVisibility(View.VISIBLE);
		// The title bar's right button goes through this activity's onClick, which routes it to
		// the registration screen.
		rightBtn.setOnClickListener(this);
		
		// A "name" extra equal to "logout" also starts the personal center class when this screen
		// is set up; any other value, or no extra, does nothing.
		Intent intent = getIntent();
		String data = intent.getStringExtra("name");
		source = intent.getStringExtra("Source"); 
		if(data!=null){
			if(data.equals("logout")){
				startActivity(new Intent(context, PersonalCenterFragment.class));
			}
		}
		
		usernameInput = (EditText) findViewById(R.id.login_username_inp);
		passwordInput = (EditText) findViewById(R.id.login_pw_inp);
		loginButton = (Button) findViewById(R.id.login_reg_btn);
		loginButton.setOnClickListener(this);	
        ((LinearLayout) findViewById(R.id.setting_forget_pw_txt)).setOnClickListener(this);
        
    }

	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	public int getContentViewId() {
		return R.layout.login;
	}

	@Override
	public void onClick(View v) {
		Intent intent ;
		// Dispatches on view id; the register and forgot-password entries both pass the current
		// user name text as "tel", which may be empty.
		switch (v.getId()) {
		case R.id.login_reg_btn:
			attemptLogin();
			break;
		case R.id.button_activity_reg:
			//start RegistActivity
			openRegister();
			break;
		case R.id.setting_forget_pw_txt:
			intent = new Intent(this, RegistPassActivity.class);
			intent.putExtra("tel", usernameInput.getText().toString());
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Passes whatever is typed in the user name field so the registration screen can use it as the
	 * phone number.
	 */
	private void openRegister(){
		Intent intent = new Intent(context,RegistActivity.class);
		intent.putExtra("tel",usernameInput.getText().toString());
		startActivity(intent);
	}
	
	/**
	 * Sends the request when both fields are filled; with a user name but no password it asks for
	 * the password; with an empty user name it asks for the user name whatever the password holds.
	 */
	private void attemptLogin() {
		username = usernameInput.getText().toString();
		password = passwordInput.getText().toString();
		// The device id and model travel with the login request; reading the device id through
		// TelephonyManager needs the phone-state permission.
		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		String model = android.os.Build.MODEL; 
		if (!"".equals(username) && !"".equals(password) && username != null && password != null) {
			// The request runs asynchronously, and its outcome arrives later in onRequestSucess as
			// a result bundle.
			launchRequest(RequestFactory.getLoginRequest(username,password,imei,model));
		} else if(!"".equals(username) && username != null){
			if("".equals(password) || password == null){			
				Toast.makeText(context,"请输入密码！", Toast.LENGTH_SHORT).show();
			}
		}else{			
			Toast.makeText(context,"请输入用户名！", Toast.LENGTH_SHORT).show();
		}
	}
	
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart("登陆"); //统计页面
	    MobclickAgent.onResume(this);          //统计时长
	}
	protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("登陆");
	    MobclickAgent.onPause(this);
	}
	//save username and its password
	private void saveCredentials(){
		// Writes the fields captured by attemptLogin into a private preferences file; commit
		// writes synchronously before returning.
		SharedPreferences prefPlaces = this.getSharedPreferences("shared_prefs_usernamepw", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefPlaces.edit();
		Bundle resultBundle = PasswordLoginOperation.resultBundle;
		editor.putString("username", username);
		editor.putString("passwd", password);
		editor.commit();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onLoadingIndicatorShow(LoadingType loadingType) {
		// Ignores the requested type and always shows the login-style indicator.
		super.onLoadingIndicatorShow(LoadingType.LOGIN);
	}
	
	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		
		// Result bundles are told apart by the key they contain, checked in order: login, then
		// roles, then polling data. A bundle with none of these keys is ignored.
		if(resultData.containsKey("bundle_extra_login")){    //登录的结果
			// A value of 0 means success; any other value shows the server's error message
			// instead.
			if(resultData.getInt("bundle_extra_login") == 0){
				
				// Registers the logged-in user name as the push alias with no tags; the callback
				// receives the outcome.
				JPushInterface.setAliasAndTags(getApplicationContext(),
						username, null, new TagAliasResultCallback(this));
						
				Toast.makeText(context, "登录成功！", Toast.LENGTH_LONG).show();
				saveCredentials();
				
				LoginResultData data = resultData
						.getParcelable("response_login_data");
				// The login data is saved before the user id is read back through AppUtils just
				// below.
				AppUtils.saveLoginData(data,context);
				
				String userId = AppUtils.getUserId(context);
				String cellId =AppUtils.getChoseCommunityId(context) ;
				// The roles request is sent only when the user id is non-empty and a community has
				// been chosen; otherwise the screen stays open after login. isEmpty is called
				// directly, so a null community id would throw here.
				if(!"".equals(userId) && !cellId.isEmpty()){					
					launchRequest(RequestFactory.getRolesRequest(userId,cellId));   
				}		
			}else{
				String data = resultData.getString("response_error_message");
				Toast.makeText(context, data ,Toast.LENGTH_LONG).show();
			}
		}else if(resultData.containsKey("bundle_extra_getroles")){
			if(resultData.getInt("bundle_extra_getroles") == 0){
				String role = resultData.getString("role");
				String tel = resultData.getString("telnumber");
				AppUtils.saveRole(role,context);
				String cellId = AppUtils.getChoseCommunityId(this);
				// The phone number is stored keyed by the currently chosen community id.
				AppUtils.saveTelNumber(cellId, tel, context);
				// The exit animation is set just before finish so it plays as this screen closes.
				overridePendingTransition(R.anim.cart_activity_nothitg,R.anim.cart_dialog_exit);
				finish();
			}
			else{
				String data = resultData.getString("response_error_message");				
				Toast.makeText(context, data ,Toast.LENGTH_LONG).show();
			}
		}else if(resultData.containsKey("response_polling_figure")){
			ArrayList<Parcelable> pollingImages = new ArrayList<Parcelable>();
			pollingImages = resultData.getParcelableArrayList("response_patro_list");
			// A missing image list or a missing popularity object ends handling without saving
			// anything or closing the screen.
			if(pollingImages == null)
				return;
			CommPopularity commPopularity = resultData.getParcelable("response_comm_popularity");
			if(commPopularity  == null)
				return;
			// The popularity fields are copied into a separate private preferences file and
			// committed synchronously.
			SharedPreferences prefPlaces = context.getSharedPreferences(
					"comm_usercount", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefPlaces.edit();				
			editor.putString("userCount", commPopularity.userCount);
			editor.putString("longitude", commPopularity.longitude);
			editor.putString("latitude",commPopularity.latitude);
			editor.putString("listTitle", commPopularity.listTitle);
			editor.putString("bound", commPopularity.bound);
			editor.commit();
			if(("communityServ".equals(source))){
				finish();
			}else if(("openDoor".equals(source))){
				finish();
			}else{
				finish();
			}
		}
	}
}
