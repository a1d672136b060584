/*
 * Shows the community-service screen: a grid of tiles for residents, a second set of tiles for
 * staff, a banner image and two unread badges. initAllMembers finds the views, sizes the grid,
 * binds clicks and starts the banner and door-key support requests. onRequestSucess later fills
 * the banner and stores the support flag. onResume re-reads the role and badge flags and registers
 * a broadcast receiver that onPause unregisters, so updates arrive only while the screen is in
 * front. onClick sends logged-out users to LoginActivity for a result and checks the bound flag,
 * the role flags or the support flag before opening each feature.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.CommunityServiceVisibilityHandler;
import unnamed.ImageUtils;
import unnamed.RequestFactory;

@SuppressLint("CutPasteId")
public class CommunityServiceActivity extends RequestActivity {
	
	/**
	 * Static accessors that expose the private badge views to code outside the activity; onResume
	 * sets the same views from stored flags.
	 */
	public static ImageView getMessageBadge(CommunityServiceActivity communityServiceActivity) {
		return communityServiceActivity.messageBadge;
	}

	public static ImageView getConsultingBadge(CommunityServiceActivity communityServiceActivity) {
		return communityServiceActivity.consultingBadge;
	}

	private TextView titleView;
	private LinearLayout propertyFeeLayout;
	private LinearLayout repairLayout;
	private LinearLayout identityLayout;
	private Context context = this;
	private LinearLayout noticeListLayout;
	private LinearLayout complaintsLayout;
	private RelativeLayout consultingLayout;
	private RelativeLayout messageLayout;
	private ImageView bannerImage;
	/**
	 * Request code passed with most startActivityForResult calls, including feature screens as
	 * well as the login screen.
	 */
	private final int loginRequestCode = 1001;
	/**
	 * Used only when the door tile sends a logged-out user to log in, together with the "openDoor"
	 * source extra.
	 */
	private final int openDoorRequestCode = 1002;
	Intent intent;
	private LinearLayout serviceGridLayout;
	private ImageView consultingBadge;
	private ImageView messageBadge;
	/**
	 * Re-read from AppUtils in onResume and at the start of every click, so role changes made on
	 * other screens take effect without re-creating the activity.
	 */
	private String role = "";
	private LinearLayout rentalLayout;
	private LinearLayout openDoorLayout;
	/**
	 * Only "0" lets the door tile go on to the role check, so until the support request stores a
	 * value the tile shows the "not enabled" toast.
	 */
	private String supportFlag = "1";
	
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		
		titleView = (TextView) this.findViewById(R.id.title);
		//初始化Title 
		titleView.setText("小区服务");
		Button titleBack =  (Button) findViewById(R.id.titleback);
		titleBack.setVisibility(View.INVISIBLE);
		
		serviceGridLayout = (LinearLayout) findViewById(R.id.serviceGridLayout);
		int screenWidth=getResources().getDisplayMetrics().widthPixels;
		// The grid height is three times a quarter of the screen width minus 2 pixels; on a
		// 1080-pixel-wide screen that is (270 - 2) * 3 = 804.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenWidth/4-2*1)*3);
		serviceGridLayout.setLayoutParams(params);
		serviceGridLayout.invalidate();
		
		identityLayout=(LinearLayout) findViewById(R.id.linearLayout1);
		identityLayout.setOnClickListener(this);
		repairLayout=(LinearLayout) findViewById(R.id.linearLayout2);
		repairLayout.setOnClickListener(this);
		noticeListLayout=(LinearLayout) findViewById(R.id.linearLayout3);
		noticeListLayout.setOnClickListener(this);
		
		propertyFeeLayout=(LinearLayout) findViewById(R.id.linearLayout4);
		propertyFeeLayout.setOnClickListener(this);
		
		messageLayout = (RelativeLayout) findViewById(R.id.linearLayout5);
		messageLayout.setOnClickListener(this);
		messageBadge = (ImageView)findViewById(R.id.value3);
		
		complaintsLayout=(LinearLayout) findViewById(R.id.linearLayout6);
		complaintsLayout.setOnClickListener(this);
		
		consultingLayout = (RelativeLayout) findViewById(R.id.linearLayout7);
		consultingLayout.setOnClickListener(this);
		consultingBadge = (ImageView)findViewById(R.id.value1);

		rentalLayout = (LinearLayout) findViewById(R.id.linearLayout8);
		rentalLayout.setOnClickListener(this);

		openDoorLayout = (LinearLayout) findViewById(R.id.linearLayout9);
		openDoorLayout.setOnClickListener(this);	
		
		bannerImage = (ImageView) findViewById(R.id.img_bannner);
		
		// The banner request needs both the current and the previous community id; if either is
		// empty, no request is made and the banner keeps its layout image.
		String currentCommunityId = AppUtils.getChoseCommunityId(this);
		String prevCommunityId = AppUtils.getPrevCommunityId(this);
		if (!TextUtils.isEmpty(currentCommunityId) && !TextUtils.isEmpty(prevCommunityId)) {
            launchRequest(RequestFactory.createBannerRequest(this, currentCommunityId, prevCommunityId));
		}
		
		//查询开门钥匙是否支持
		launchRequest(RequestFactory.createMiaodouKeySupportRequest(AppUtils.getChoseCommunityId(this)));
	}
    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        role = AppUtils.getRole(this);
        AppLog.logInfo("role", role);
        // Staff roles (the personal center's 物业 flags) see the staff tiles.
        findViewById(R.id.staff_tiles).setVisibility(AppUtils.isFlagSet(role, 0) || AppUtils.isFlagSet(role, 1) || AppUtils.isFlagSet(role, 2)
                || AppUtils.isFlagSet(role, 3) || AppUtils.isFlagSet(role, 4) || (role.length() > 6 && AppUtils.isFlagSet(role, 6)) ? View.VISIBLE : View.GONE);
        // The badge flags are read from storage on each resume, so a badge cleared on the target
        // screen disappears on return.
        if (AppUtils.isConsultingNewMessage(this) == true) {
        	consultingBadge.setVisibility(View.VISIBLE);
        }
        else {
        	consultingBadge.setVisibility(View.GONE);
        }
        
        if (AppUtils.isNoticeEnabled(this) == true) {
        	messageBadge.setVisibility(View.VISIBLE);
        }
        else {
        	messageBadge.setVisibility(View.GONE);
        }  
        
        // Registered here and unregistered in onPause, so the receiver runs only while the
        // activity is in the foreground.
        registerUpdateReceiver();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        unregisterUpdateReceiver();
    }
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public int getContentViewId() {
		return R.layout.activity_community;
	}

    /**
     * A user counts as logged in when the stored user id is not the empty string; each logged-out
     * branch opens LoginActivity with the source "communityServ".
     */
    @Override
	public void onClick(View v) {
		role =AppUtils.getRole(this);
        switch (v.getId()) {
	        case R.id.linearLayout1:
					if(!"".equals(AppUtils.getUserId(context)) && AppUtils.getUserId(context)!=null){
						intent=new Intent(context,IdentityActivity.class);
						startActivityForResult(intent, loginRequestCode);
					}
					else{
						intent=new Intent(context,LoginActivity.class);
						intent.putExtra("Source", "communityServ");
						startActivityForResult(intent, loginRequestCode);
					}
	            break;
	        case R.id.linearLayout2:
	        	if(!"".equals(AppUtils.getUserId(context)) && AppUtils.getUserId(context)!=null){
	        		// A bound flag of "0" means the community's property management has not
	        		// enabled the service, so a toast replaces navigation.
	        		if("0".equals(AppUtils.getBoundFlag(context))){
	        			Toast.makeText(context, "您所在的小区物业尚未开通该服务", Toast.LENGTH_SHORT).show();
	        		}else{
	        			intent=new Intent(context,RepairTypeActivity.class);
	        			startActivityForResult(intent,loginRequestCode);
	        		}
	        	}
	    		else{
					intent=new Intent(context,LoginActivity.class);
					intent.putExtra("Source", "communityServ");
					startActivityForResult(intent,loginRequestCode);
				}
	            break;
	            
	        case R.id.linearLayout3:
	        	if(!"".equals(AppUtils.getUserId(context)) && AppUtils.getUserId(context)!=null){
	        		if("0".equals(AppUtils.getBoundFlag(context))){
	        			Toast.makeText(context, "您所在的小区物业尚未开通该服务", Toast.LENGTH_SHORT).show();
	        		}else{
	        			Intent intent = new Intent(context,XListViewActivity.class);				    	
				    	intent.putExtra("type","1");
				    	startActivity(intent);
	        		}
	        	}
	    		else{
					intent=new Intent(context,LoginActivity.class);
					intent.putExtra("Source", "communityServ");
					startActivityForResult(intent, loginRequestCode);
				}
	            break;
	        	
	        case R.id.linearLayout4:          
	        	// Flag 5 of the role is required for property fees; a logged-in user without it is
	        	// told to contact the management office for owner certification.
	        	if(!"".equals(AppUtils.getUserId(context))&&AppUtils.isFlagSet(role, 5)){
					Intent intent2 = new Intent(context, PropertyFeeActivity.class);
					startActivity(intent2);
				}
	        	else if(!"".equals(AppUtils.getUserId(context))){
	        		Toast.makeText(context, "请联系物业管理处进行业主认证", Toast.LENGTH_SHORT).show();
	        	}
	    		else{
					intent=new Intent(context,LoginActivity.class);
					intent.putExtra("Source", "communityServ");
					startActivityForResult(intent, loginRequestCode);
				}
	        	
	            break;
	            
	        // The announcements tile needs no login; it logs an analytics click event with a
	        // version tag before opening the message list.
	        case R.id.linearLayout5:
				Map<String, String> map = new HashMap<String, String>(); 
		        map.put("versionInfo", "skycover");
		        AIClickAgent.onEvent(this, "物业服务-小区公告点击", "2", map); 
	        	intent=new Intent(context,MessageListActivity.class);
				startActivity(intent);
	            break;
	        case R.id.linearLayout6:
	        	if(!"".equals(AppUtils.getUserId(context)) && AppUtils.getUserId(context)!=null){
	        		if(AppUtils.isFlagSet(role, 5)){
	        			intent=new Intent(context,ComplaintsActivity.class);
	        			startActivityForResult(intent, loginRequestCode);
	        		}else{
	        			Toast.makeText(this, "请联系物业管理处进行业主认证", Toast.LENGTH_SHORT).show();
	        		}
	        	}
	    		else{
					intent=new Intent(context,LoginActivity.class);
					intent.putExtra("Source", "communityServ");
					startActivityForResult(intent, loginRequestCode);
				}
	            
	        	
	            break;
	        case R.id.linearLayout7:
	        	// The bound flag is checked before login here, so in an unbound community a
	        	// logged-out user gets the toast rather than the login screen.
	        	if("0".equals(AppUtils.getBoundFlag(context))){
        			Toast.makeText(context, "您所在的小区物业尚未开通该服务", Toast.LENGTH_SHORT).show();
        		}else{
		        	if(!"".equals(AppUtils.getUserId(context))){
						intent=new Intent(context,ConsultingActivity.class);
						startActivity(intent);
					}
		    		else{
						intent=new Intent(context,LoginActivity.class);
						intent.putExtra("Source", "communityServ");
						startActivityForResult(intent, loginRequestCode);
					}
        		}
	            break;
	        case R.id.linearLayout8:
	        	if(!"".equals(AppUtils.getUserId(context)) && AppUtils.getUserId(context)!=null){
	        		if(AppUtils.isFlagSet(role, 5)){
	        			intent=new Intent(context,RentalCommissionedActivity.class);
	        			startActivity(intent);
	        		}else{
	        			Toast.makeText(this, "请联系物业管理处进行业主认证", Toast.LENGTH_SHORT).show();
	        		}
	        	}
	    		else{
					intent=new Intent(context,LoginActivity.class);
					intent.putExtra("Source", "communityServ");
					startActivityForResult(intent, loginRequestCode);
				}
	            break;
	        case R.id.linearLayout9:
	        	if(!"".equals(AppUtils.getUserId(context)) && AppUtils.getUserId(context)!=null){
	        		// Door opening needs a supported key service ("0"), and also flag 5, 0, 2, 1
	        		// or 3 of the role, or flag 6 when the role string is longer than six
	        		// characters.
	        		if(supportFlag.equals("0")){
						AppLog.logDebug("LoginOfRphoneActivity", "role------>" + role);
						if(AppUtils.isFlagSet(role, 5) ||
								AppUtils.isFlagSet(role, 0)||
								AppUtils.isFlagSet(role, 2)||
								AppUtils.isFlagSet(role, 1)||
								AppUtils.isFlagSet(role, 3)||
								(role.length()>6 && AppUtils.isFlagSet(role, 6))) {
				    		Intent intent = new Intent();
				    		intent.setClass(this, OpenDoorActivity.class);
				    		startActivity(intent);
						}
						else {
				    		Toast.makeText(context, "请联系物业管理处进行业主认证", Toast.LENGTH_SHORT).show();
						}
	        		}else{
	        			Toast.makeText(context, "您所在的小区物业尚未开通该服务！", Toast.LENGTH_SHORT).show();
	        		}
	        	}
	    		else{
					intent=new Intent(context,LoginActivity.class);
					intent.putExtra("Source", "openDoor");
					startActivityForResult(intent, openDoorRequestCode);
				}
	            break;
	        // Both staff order tiles open the same list and differ only in the type extra: "2" for
	        // my orders and "3" for property orders, while the notice tile uses "1".
	        case R.id.staff_my_orders:
	        case R.id.staff_property_orders:
	        	startActivity(new Intent(context, XListViewActivity.class).putExtra("type", v.getId() == R.id.staff_my_orders ? "2" : "3"));
	            break;
	        case R.id.staff_patrol:
	        	startActivity(new Intent(context, PatrolActivity.class));
	            break;
	        case R.id.staff_dispatch:
	        	startActivity(new Intent(context, EmployeeAccpetOrderActivity.class));
	            break;
	        case R.id.staff_inspect:
	        	startActivity(new Intent(context, HouceInspectActivity.class));
	            break;
	        case R.id.staff_meter:
	        	startActivity(new Intent(context, MeterReadTaskActivity.class));
	            break;
        }
	}
	/**
	 * A banner response is recognised by the "paramUrl" key and not by its request type; only a
	 * response without that key and with type 65378 updates supportFlag.
	 */
	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		if (resultData.containsKey("paramUrl")) {
			String urlString = resultData.getString("paramUrl");
			ImageUtils.displayImage2(bannerImage, urlString, true, true);
		}else if(request.getRequestType() == 65378){
			supportFlag= resultData.getString("response_miaodou_key_is_support");
		}
	}	
    /**
     * The receiver is created once and kept in a field, so every resume registers that same
     * instance for the consulting-message and notice actions.
     */
    private void registerUpdateReceiver()
    {
    	if (updateReceiver == null) {
    		updateReceiver = new TimelyUpdateReceive(handler);
    	}
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalnovia.skycover.CONSUTING_MESSAGE");
        filter.addAction("com.jalnovia.skycover.NOTICE");
        
        registerReceiver(updateReceiver, filter);
    }

    private void unregisterUpdateReceiver()
    {
        if (updateReceiver != null) unregisterReceiver(updateReceiver);
    }
    
    /// 定时刷新更新
    private TimelyUpdateReceive updateReceiver;
    /// 事件处理，控制控件的显示logo的
    private Handler handler = new CommunityServiceVisibilityHandler(this);

    
}
