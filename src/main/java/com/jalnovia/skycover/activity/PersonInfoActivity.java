/*
 * Shows and edits the logged-in user's profile. initAllMembers binds the form and the photo
 * picker, getInitialRequest loads the stored login data and asks for the user's info, and
 * onRequestSucess fills the form from the returned UserProfile. Saving from either button copies
 * the form into fields first. If a picture path was set through setUploadedPicUrl, the picture is
 * uploaded and the update request is sent from the upload reply with the returned URL; otherwise
 * the update goes out at once. A successful update rewrites the stored login data and then either
 * finishes the page or opens MainActivity after registration.
 */
package com.jalnovia.skycover.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.TCApplication;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.CircularImage;
import com.jalnovia.skycover.utils.view.EditTextWithDelete;
import com.jalnovia.tatacommunity.data.model.LoginResultData;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.ImageUtils;
import unnamed.LoadingType;
import unnamed.PersonImageCallback;
import unnamed.PersonInfoClickListener;
import unnamed.PersonInfoHandler;
import unnamed.PersonStringCallback;
import unnamed.PersonTabCheckListener;
import unnamed.PhotoPicker;
import unnamed.RequestFactory;
import unnamed.UserProfile;

public class PersonInfoActivity extends RequestActivity
{
	/**
	 * Used as the log tag for the AppLog calls below.
	 */
	protected static final String activityName = PersonInfoActivity.class.getSimpleName();
	
	// 头像
	private CircularImage avatarView;
	// 姓名
	private EditTextWithDelete nameInput;
	// 职业
	private EditText jobInput;
	// 兴趣
	private EditText interestInput;
	// 手机
	private TextView phoneView;
	// 小区
	private TextView communityView;
	// 楼座号
	private EditText floorInput;
	// 户号
	private EditText houseInput;
	// 性别
	private RadioGroup sexGroup;
	private RadioButton maleRadio;
	private RadioButton femaleRadio;
	private RadioButton secretRadio;
	// 保存按钮
	private Button saveButton;
	private Button confirmButton;

	//性别
	private final static String SEX_MALE = "1";
	/**
	 * Together with SEX_MALE, these codes are what a save sends as sex and what the loaded profile
	 * is matched against to preselect a radio button.
	 */
	private final static String SEX_FEMALE = "0";
	private final static String SEX_SECRET = "2";

	//照片
	private String headImgUrl;

	/**
	 * The activity itself, used for toasts, intents and loading login data.
	 */
	private Context context = this;

	// 照片临时对象
	private File picDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/");
	/**
	 * Keyed by int and handed out through getBitmapCache.
	 */
	private Map<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();  //头像缓存
	private PhotoPicker imagePicker;
	
	private int pendingPicType = 0;
	
	/**
	 * Set in getInitialRequest. The save path checks it for null, but the upload reply uses it
	 * directly, so the initial request must have run before a picture upload finishes.
	 */
	private LoginResultData loginData;
	
	// 小区信息
	private String defaultCode;
	// 楼座号
	private String floorCode;
	// 户号
	private String houseCode;
	
	/**
	 * These four, and the codes above, hold the form values captured at save time so the upload
	 * reply and the login-data update can reuse them after the asynchronous request returns.
	 */
	private String username;
	private String job;
	private String interest;
	private String sex;
	
	/**
	 * Set through setUploadedPicUrl; a non-empty value makes a save upload the picture before
	 * updating the profile.
	 */
	private String uploadedPicUrl;
	
	/**
	 * Never changed inside this class, so getPageState reports 0.
	 */
	private int pageState = 0;
	private String fromActivity;
	
	// 服务器返回的用户信息
	UserProfile userInfo;
	
	/**
	 * 调用消息处理类!
	 */
	private Handler handler = new PersonInfoHandler(this);
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("个人信息"); // 统计页面
		MobclickAgent.onResume(this);
		

		// Runs on every return to the page, for example after the community picker started from
		// onClick, so a newly chosen address replaces the shown community; a null or empty address
		// keeps the current text.
		String selectedAddress = ((TCApplication)this.getApplicationContext()).getAddress();
		if((selectedAddress != null && !selectedAddress.equals(""))){
    		communityView.setText(selectedAddress);
    	}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// 统计页面
		MobclickAgent.onPageEnd("个人信息");
		MobclickAgent.onPause(this);
	}
	/**
	 * 获取布局文件!
	 */
	@Override
	public int getContentViewId()
	{
		return R.layout.activity_person_information;
	}
	
	@Override
	public void initAllMembers(Bundle savedInstanceState)
	{
		super.initAllMembers(savedInstanceState);
		// Decides where a successful save leads: the value "RegistActivity" sends the user on to
		// MainActivity.
		fromActivity = getIntent().getStringExtra("Activity");

		//设置标题栏
		TextView titleView = (TextView) findViewById(R.id.title_centre_text);
		titleView.setText(R.string.person_title);
		saveButton = (Button) findViewById(R.id.title_switch_text);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText("保存");
		saveButton.setTextColor(getResources().getColor(R.color.color_ff7687));
		saveButton.setOnClickListener(this);

		confirmButton = (Button) findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
		// 姓名
		nameInput = (EditTextWithDelete) findViewById(R.id.person_name_edit);
		nameInput.setContsSize(8);
		// 职业
		jobInput = (EditText) findViewById(R.id.person_job_edit);
		// 兴趣
		interestInput = (EditText) findViewById(R.id.person_interest_edit);
		// 手机号
		phoneView = (TextView) findViewById(R.id.phone);
		// 获取手机号, 并隐藏中间四位
		String phone = AppUtils.loadLoginData(context).teleno;
		// Keeps the first three and everything from the eighth character on; for example,
		// 12345678901 becomes 123****8901. A number shorter than seven characters makes substring
		// throw.
		phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
		phoneView.setText(phone);
		// 小区信息
		communityView = (TextView) findViewById(R.id.person_community_edit);
		communityView.setOnClickListener(this);
		// 楼座号
		floorInput = (EditText) findViewById(R.id.person_floor_edit);
		// 户号
		houseInput = (EditText) findViewById(R.id.person_house_edit);
		// 性别
		sexGroup = (RadioGroup) findViewById(R.id.sex_radiogroup);
		maleRadio = (RadioButton) findViewById(R.id.male_radio);
		femaleRadio = (RadioButton) findViewById(R.id.female_radio);
		secretRadio = (RadioButton) findViewById(R.id.secret_radio);
		sexGroup.setOnCheckedChangeListener(sexChangeListener);

		//头像
		avatarView = ((CircularImage) findViewById(R.id.avatar));
		// Avatar taps go to PersonInfoClickListener, and the picker reports its result both as a
		// bitmap and as a path through the two callbacks.
		avatarView.setOnClickListener(new PersonInfoClickListener(this));
		imagePicker = new PhotoPicker(this);
		imagePicker.setBitmapCallback(new PersonImageCallback(this));
		imagePicker.setPathCallback(new PersonStringCallback(this));
	}
	
	//选择图片对话框
	private void applyPickerOptions(){
		// Asks for a square 1:1 crop with 500 by 500 output before the source dialog is shown;
		// reached from outside through configurePicker.
		imagePicker.getCropOptions().setCrop(true);
		imagePicker.getCropOptions().setAspectX(1);
		imagePicker.getCropOptions().setAspectY(1);
		imagePicker.getCropOptions().setOutputX(500);
		imagePicker.getCropOptions().setOutputY(500);
		imagePicker.showSourceDialog();
	}
	
	@Override
	public Request getInitialRequest()
	{
		// The user-info request is launched here, and the superclass value is still returned as
		// the initial request.
		loginData = AppUtils.loadLoginData(this);
		launchRequest(RequestFactory.getUserInfo(loginData.userid));
		return super.getInitialRequest();
	}
	
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
	    case R.id.title_switch_text:
        case R.id.confirm_button:
        {
        	// The title button and the confirm button share this save path.
        	username = nameInput.getText().toString();
        	job = jobInput.getText().toString();
        	interest = interestInput.getText().toString();
        	defaultCode = communityView.getText().toString();
        	floorCode = floorInput.getText().toString();
        	houseCode= houseInput.getText().toString();
        	 
        	int checkedId = sexGroup.getCheckedRadioButtonId();
        	// With no radio checked, the code sent is "1", the same as SEX_MALE.
        	if(checkedId == -1){
			   sex = "1";
			}else{
			   // Mapped by label text, so only labels reading exactly 男 or 女 give male or female;
			   // any other label is sent as SEX_SECRET.
			   String sexName =  ((RadioButton)findViewById(checkedId)).getText().toString();
			   if("男".equals(sexName)){
				   sex = SEX_MALE;
			   }else if("女".equals(sexName)){
				   sex = SEX_FEMALE;
			   }else{
				   sex = SEX_SECRET;
			   }
	        } 
        	
        	// With a picture pending, only the upload is sent here; the profile update follows
        	// from the upload reply. Without one, headImgUrl still holds the image reference
        	// loaded from the server, or null if the profile never loaded.
        	if(uploadedPicUrl != null && !"".equals(uploadedPicUrl)){
        		//提交信息
            	launchRequest(RequestFactory.uploadSinglePic(uploadedPicUrl));
        	}else{
        		//提交信息
        		if(loginData != null){
        			// The community id is the server's cellid when a profile was loaded, otherwise
        			// the locally chosen community id.
        			launchRequest(
        					RequestFactory.updateUserInfo(loginData.userid, 
        							username, 
        							sex, 
        							job, 
        							interest,
        							headImgUrl, 
        							defaultCode,
        							floorCode, 
        							houseCode,
        							userInfo != null ? String.valueOf(userInfo.cellid) : AppUtils.getChoseCommunityId(this)));
        		}
        	}
            break;
        }
        case R.id.person_community_edit://选择小区
        {
        	// Sends the located city name and its id to the picker; the chosen address comes back
        	// through the application object and is read in onResume.
        	String cityName = AppUtils.getLocation(PersonInfoActivity.this);
    		String cityId = AppUtils.getCityIdByName(this, cityName);
    		Intent intent = new Intent(PersonInfoActivity.this,QueryCommunitiesByNameOrByCoordinateActivity.class);
    		intent.putExtra("city_id", cityId);
    		intent.putExtra("city_name", cityName);
    		intent.putExtra("type", 1);
    		intent.putExtra("typexq", 1);
    		startActivity(intent);
        	break;
        }
		}
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData)
	{
		super.onRequestSucess(request, resultData);
		
		switch (request.getRequestType()){
		case 22: // 查询用户信息
		{
			if(resultData.containsKey("response_userinfo_data")){
				// 服务器实时返回的用户数据
				userInfo = resultData.getParcelable("response_userinfo_data");
				// 查询返回用户信息
                if(userInfo != null){
                	// headImgUrl keeps the stored image reference so a save without a new picture
                	// resends it unchanged, while newHeadimg is the one displayed.
                	headImgUrl = userInfo.headimg;
	        	    AppLog.logVerbose(activityName, "userInfoData.newheadimg------>"+userInfo.newHeadimg);
	        	    ImageUtils.displayImage2(avatarView, userInfo.newHeadimg, true,true);
	        	    // A cellid of 0 is replaced with the locally chosen community id, which must
	        	    // parse as a long, so later saves send that id.
	        	    if(userInfo.cellid == 0 || "".equals(userInfo.cellid)){
	        	    	userInfo.cellid = Long.parseLong(AppUtils.getChoseCommunityId(this));
	        	    }
	        	    nameInput.setText(userInfo.username);
	                // 职业
	        	    jobInput.setText(userInfo.job);
	                // 兴趣
	        	    interestInput.setText(userInfo.interest);
	                // 楼座号
	        	    floorInput.setText(userInfo.floorcode);
	                // 户号
	        	    houseInput.setText(userInfo.housecode);
	        	    // 性别
        	        if(SEX_FEMALE.equals(userInfo.sex)){
        	        	// Each known code sets pressed or normal backgrounds and white or grey
        	        	// text on the three radios and checks the matching one, and check also
        	        	// notifies sexChangeListener when the selection changes. An unknown or
        	        	// null code leaves the radios untouched.
        	        	maleRadio.setBackgroundResource(R.drawable.my_male_n);
        	        	femaleRadio.setBackgroundResource(R.drawable.my_female);
        	        	secretRadio.setBackgroundResource(R.drawable.my_secret_n);
        	        	maleRadio.setTextColor(Color.parseColor("#666460"));
        	        	femaleRadio.setTextColor(Color.WHITE);
        	        	sexGroup.check(femaleRadio.getId());
        	        	secretRadio.setTextColor(Color.parseColor("#666460"));
        	        }else if(SEX_MALE.equals(userInfo.sex)){
        	        	maleRadio.setBackgroundResource(R.drawable.my_male_p);
        	        	femaleRadio.setBackgroundResource(R.drawable.my_female_n);
        	        	secretRadio.setBackgroundResource(R.drawable.my_secret_n);
        	        	maleRadio.setTextColor(Color.WHITE);
        	        	sexGroup.check(maleRadio.getId());
        	        	femaleRadio.setTextColor(Color.parseColor("#666460"));
        	        	secretRadio.setTextColor(Color.parseColor("#666460"));
        	        }else if (SEX_SECRET.equals(userInfo.sex)){
        	        	maleRadio.setBackgroundResource(R.drawable.my_male_n);
        	        	femaleRadio.setBackgroundResource(R.drawable.my_female_n);
        	        	sexGroup.check(secretRadio.getId());
        	        	secretRadio.setBackgroundResource(R.drawable.my_secret);
        	        	maleRadio.setTextColor(Color.parseColor("#666460"));
        	        	femaleRadio.setTextColor(Color.parseColor("#666460"));
        	        	secretRadio.setTextColor(Color.WHITE);
        	        }
                }else{//如果没查出任何用户信息出来
                	// With no profile returned, the free-text fields are cleared so nothing stale
                	// is saved back.
                	nameInput.setText("");
                    jobInput.setText("");
                    interestInput.setText("");
                }
                
                
            	// Shows the server's community when it is present and non-empty, otherwise the
            	// locally chosen community name.
            	if(userInfo == null || "".equals(userInfo.defaultcode) || userInfo.defaultcode == null){
            		communityView.setText(AppUtils.getChoseCommunityName(this));
            	}else{
            		// 小区信息
            		communityView.setText(userInfo.defaultcode);
            	}
                
			}
			break;
		}
		case 21: // 修改用户信息
		{
			// Success needs both the saved user data and a code of 0. Otherwise nothing is shown and
			// the page stays open.
			if (resultData.containsKey("response_login_data_userdata")
		    		&& 0 == resultData.getInt("bundle_extra_getroles")){
    			Toast.makeText(context, "保存成功!", Toast.LENGTH_SHORT).show();
    			if("RegistActivity".equals(fromActivity)){
                    Intent intent = new Intent(context, MainActivity.class);
    			    startActivity(intent);
    			    finish();
                }else{
                    finish();
                }
			}
			break;
		}
		case 61: // 上传单张图片
		{
			// 上传照片, 获取返回URL! 然后再调用修改个人信息接口
			if(resultData.containsKey("response_file_upload_single_pic")){
				// The returned URL replaces headImgUrl, and the update is sent with the values
				// captured in onClick. uploadedPicUrl is left set, so another save uploads the
				// picture again.
				headImgUrl = resultData.getString("response_file_upload_single_pic");
				AppLog.logVerbose(activityName, "responseSinglePicUrl---->"+headImgUrl);
				// 获取图片URL后, 提交保存
				launchRequest(
    					RequestFactory.updateUserInfo(loginData.userid, 
    							username, 
    							sex, 
    							job, 
    							interest,
    							headImgUrl, 
    							defaultCode,
    							floorCode, 
    							houseCode,
    							userInfo != null ? String.valueOf(userInfo.cellid) : AppUtils.getChoseCommunityId(this)));
			}
			break;
		}
		default:
		    break;
		}
		
		//登陆接口
		if (resultData.containsKey("response_login_data"))
		{
			// Runs after the switch for any request whose result carries this key with exactly
			// this text. It copies the saved form values, and the new head image when a profile
			// came back, into the stored login data and persists it.
			if("修改成功".equals(resultData.getString("response_login_data"))){
                // 更新内存数据
				UserProfile userProfile = resultData.getParcelable("response_login_data_userdata");
                LoginResultData loginData = AppUtils.loadLoginData(this);
                loginData.username = username;
                loginData.sex = sex;
                loginData.job = job;
                loginData.interest = interest;
                if(null != userProfile){
                	loginData.newHeadimg = userProfile.newHeadimg;
            	}
            	
            	AppUtils.saveLoginData(loginData, this);
            	// This path starts MainActivity without calling finish.
            	if("RegistActivity".equals(fromActivity)){
                    Intent intent = new Intent(context, MainActivity.class);
    			    startActivity(intent);
                }else{
                    finish();
                }
            }
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
        // Cancelled results are ignored; for the three request codes the picker continues its load
        // or crop step, and only code 3 passes on the returned data Uri.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1 :
                    imagePicker.loadSelectedImage();
                    break;
     
                case 2 :
                	imagePicker.cropImage(null);
                    break;
     
                case 3 :
                	imagePicker.cropImage(data.getData());
                    break;
            }
        }
	}
    
	@Override
	public void onLoadingIndicatorShow(LoadingType loadingType)
	{
		// Always shows the form-commit indicator, whatever type is passed in.
		super.onLoadingIndicatorShow(LoadingType.COMMIT_FORM_DATA);
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The page finishes, and the key is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	//性别监听
	private RadioGroup.OnCheckedChangeListener sexChangeListener = new PersonTabCheckListener(this);
	
	/**
	 * Static entry point to the private picker setup.
	 */
	public static void configurePicker(PersonInfoActivity personInfoActivity) {
		personInfoActivity.applyPickerOptions();
	}

	/**
	 * Stores the path on the given activity and returns it unchanged.
	 */
	public static String setUploadedPicUrl(PersonInfoActivity activity, String url){
		activity.uploadedPicUrl = url;
		return url;
	}
	public static int getPageState(PersonInfoActivity activity){
		return activity.pageState;
	}

	public static Map getBitmapCache(PersonInfoActivity activity) {
		return activity.bitmapCache;
	}

	public static CircularImage getAvatarView(PersonInfoActivity activity) {
		return activity.avatarView;
	}

	public static RadioButton getMaleRadio(PersonInfoActivity activity) {
		return activity.maleRadio;
	}

	public static RadioButton getFemaleRadio(PersonInfoActivity activity) {
		return activity.femaleRadio;
	}

	public static RadioButton getSecretRadio(PersonInfoActivity activity) {
		return activity.secretRadio;
	}
}
