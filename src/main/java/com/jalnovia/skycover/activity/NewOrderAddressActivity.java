/*
 * Lets the user add a new delivery address, or edit or delete an existing one, depending on the
 * integer "type" intent extra (1 add, 2 edit). Province, city and district are picked in turn.
 * Tapping a row records the level in pickLevel and requests that level's area list.
 * onRequestSucess stores the returned items and their name-to-code maps, then opens
 * showPickerDialog, whose choice listeners receive this activity and the name array. Saving
 * validates the form and sends updateOtoAddress with operation "1" or "2", and the delete button
 * sends "3". A successful update shows a toast and finishes the activity.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.Address;
import unnamed.AddressCityChoiceListener;
import unnamed.AddressDistrictChoiceListener;
import unnamed.AddressProvinceChoiceListener;
import unnamed.AppUtils;
import unnamed.AreaCodeItem;
import unnamed.LoadingType;
import unnamed.NewAddressSubmitListener;
import unnamed.RequestFactory;

@SuppressLint("NewApi")
public class NewOrderAddressActivity extends RequestActivity{
	/**
	 * Holds the activity itself, so the static getter and the toasts have a Context to use.
	 */
	private Context context=this;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText streetEdit;
	TextView tempView = null;
	private TextView provinceView;
	private TextView cityView;
	private TextView regionView;
	private TextView defaultToggle;
	private Button saveButton;
	private Button cancelButton;
	private TextView titleView;
    private String provinceCode;
    private String cityCode;
    private String regionCode;
	private TelephonyManager telephonyManager;  
	private Boolean loading = false;
	/**
	 * The default 1 is replaced by the "type" extra in initAllMembers. The value then picks the
	 * title, the prefill, the analytics page name and the operation code sent on save.
	 */
	private int addressType = 1;//1 新建. 2编辑
	private RelativeLayout provinceLayout;
	private RelativeLayout cityLayout;
	private RelativeLayout regionLayout;
	private Address address;
	/**
	 * The area-list response does not say which level it answers, so onRequestSucess uses this
	 * value (1 province, 2 city, 3 district) to choose which list to fill and which picker to
	 * open.
	 */
	private int pickLevel;
	/**
	 * Each of these lists is replaced whole by the next successful response for its level.
	 */
	private List<AreaCodeItem> provinces = new ArrayList<AreaCodeItem>();
	private List<AreaCodeItem> cities = new ArrayList<AreaCodeItem>();
	private List<AreaCodeItem> regions = new ArrayList<AreaCodeItem>();
	/**
	 * These name-to-code maps are never cleared, so they gather entries across requests, and a
	 * repeated area name overwrites the earlier code.
	 */
	public Map<String, String> provinceCodes = new HashMap<String, String>();
	public Map<String, String> cityCodes = new HashMap<String, String>();
	public Map<String, String> regionCodes = new HashMap<String, String>();
	/**
	 * Each tap on the default toggle flips this flag, which sets the toggle's selected state and
	 * the analytics value. It starts false.
	 */
	private boolean defaultChecked = false;

	/**
	 * These static getters and setters take the activity as an argument, giving other classes
	 * access to its private views and chosen codes. Each setter returns the code it stored.
	 */
	public static TextView getDefaultToggle(NewOrderAddressActivity activity) {
		return activity.defaultToggle;
	}

	public static String setProvinceCode(NewOrderAddressActivity activity, String code) {
		activity.provinceCode = code;
		return code;
	}

	public static Address getAddress(NewOrderAddressActivity activity) {
		return activity.address;
	}

	public static String setCityCode(NewOrderAddressActivity activity, String code) {
		activity.cityCode = code;
		return code;
	}

	public static Context getActivityContext(NewOrderAddressActivity activity) {
		return activity.context;
	}

	public static String setRegionCode(NewOrderAddressActivity activity, String code) {
		activity.regionCode = code;
		return code;
	}

	public static EditText getNameEdit(NewOrderAddressActivity activity) {
		return activity.nameEdit;
	}

	public static String getProvinceCode(NewOrderAddressActivity activity) {
		return activity.provinceCode;
	}

	public static String getCityCode(NewOrderAddressActivity activity) {
		return activity.cityCode;
	}

	public static String getRegionCode(NewOrderAddressActivity activity) {
		return activity.regionCode;
	}

	public static EditText getStreetEdit(NewOrderAddressActivity activity) {
		return activity.streetEdit;
	}

	public static EditText getPhoneEdit(NewOrderAddressActivity activity) {
		return activity.phoneEdit;
	}

	public static TextView getProvinceView(NewOrderAddressActivity activity) {
		return activity.provinceView;
	}

	public static TextView getCityView(NewOrderAddressActivity activity) {
		return activity.cityView;
	}

	public static TextView getRegionView(NewOrderAddressActivity activity) {
		return activity.regionView;
	}
		
	/**
	 * Starts the page in both analytics agents. The AIClickAgent page name depends on addressType
	 * and must match the name that onPause ends.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("新增和编辑收货地址");
		MobclickAgent.onResume(this);
		HashMap<String, String> map =new HashMap<String, String>();
		map.put("versionInfo", "skycover");
		if(addressType == 1){
		AIClickAgent.onPageStart("O2O-新增收货地址页", "1",map);
			AIClickAgent.onResume(this);
		}else{
		AIClickAgent.onPageStart("O2O-编辑收货地址页", "1",map);
			AIClickAgent.onResume(this);
		}
	}

	  /**
	   * Mirrors onResume: it ends the same page names and pauses both agents.
	   */
	  protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("新增和编辑收货地址");
	    MobclickAgent.onPause(this);
	    if(addressType == 1){
	    	AIClickAgent.onPageEnd("O2O-新增收货地址页");
				AIClickAgent.onPause(this);
			}else{
				AIClickAgent.onPageEnd("O2O-编辑收货地址页");
				AIClickAgent.onPause(this);
			}
	  }

	@Override
	public int getContentViewId() {
		return R.layout.activity_newaddress;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		telephonyManager = (TelephonyManager) NewOrderAddressActivity
				.this.getSystemService(Context.TELEPHONY_SERVICE);
        ActivityStack.addActivity(this);
		titleView = (TextView) findViewById(R.id.txt_title);
		defaultToggle = (TextView) findViewById(R.id.temp_set);
		defaultToggle.setOnClickListener(this);
		defaultToggle.setSelected(false);
		cancelButton = (Button) findViewById(R.id.cancel_add_address);
		// The cancel button goes to its own listener rather than to onClick.
		cancelButton.setOnClickListener(new NewAddressSubmitListener(this));
		Button deleteButton = (Button) findViewById(R.id.btn_right_black);
		deleteButton.setVisibility(View.VISIBLE);
		deleteButton.setBackgroundResource(R.drawable.red_btn_normal);
		deleteButton.setText("删除");
		deleteButton.setOnClickListener(this);
		Intent intent = getIntent();
		addressType = intent.getIntExtra("type",1);
		if(addressType == 2){
			Bundle bundle = intent.getBundleExtra("Data");
			address = bundle.getParcelable("AddressData");
		}else if(addressType == 1){
			deleteButton.setVisibility(View.GONE);
		}
		
		phoneEdit = (EditText) findViewById(R.id.orderAddr_telEdit);
		nameEdit = (EditText) findViewById(R.id.order_user_name_edit);
		streetEdit = (EditText) findViewById(R.id.orderAddr_streetEdit);
		provinceView = (TextView) findViewById(R.id.order_provinces_text);
		cityView= (TextView) findViewById(R.id.order_city_text);
		regionView = (TextView) findViewById(R.id.region_text);
		defaultToggle = (TextView) findViewById(R.id.temp_set);
		if(addressType == 1){
			titleView.setText("新增收货地址");
		}else{
			titleView.setText("编辑收货地址");
			provinceView.setText(address.provinceName);
			cityView.setText(address.cityName);
			regionView.setText(address.regionName);
			streetEdit.setText(address.receiverStreet);
			nameEdit.setText(address.receiverName);
			phoneEdit.setText(address.receiverPhone);
			// An isUsed value of "1" marks the stored address as the default, so the toggle starts
			// selected.
			if("1".equals(address.isUsed)){
				defaultToggle.setSelected(true);
			}else{
				defaultToggle.setSelected(false);
			}
		}
		
		provinceLayout = (RelativeLayout) findViewById(R.id.layout_provinces);
		provinceLayout.setOnClickListener(this);
		cityLayout = (RelativeLayout) findViewById(R.id.layout_city);
		cityLayout.setOnClickListener(this);
		regionLayout = (RelativeLayout) findViewById(R.id.layout_region);
		regionLayout.setOnClickListener(this);
		saveButton = (Button) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(this);
		
	}
	
	/**
	 * Checks the fields in a fixed order, shows a toast for the first one that fails and returns
	 * false. A row that still shows its placeholder label ("省份", "城市" or "区县") counts as not
	 * chosen. The phone must be exactly 11 characters, so a 10-digit number is rejected.
	 */
	private Boolean validateInput(){
		if (TextUtils.isEmpty(nameEdit.getText().toString())) {
			Toast.makeText(context, "请输入收货人姓名!", Toast.LENGTH_SHORT).show();
			return false;
		} 		
		 else if("省份".equals(provinceView.getText().toString()) || provinceView.getText().toString() == null){
			Toast.makeText(context, "请选择省份!", Toast.LENGTH_SHORT).show();
			return false;
		} else if("城市".equals(cityView.getText().toString()) || provinceView.getText().toString() == null){
			Toast.makeText(context, "请选择城市!", Toast.LENGTH_SHORT).show();
			return false;
		} else
		 if("区县".equals(regionView.getText().toString())|| provinceView.getText().toString() == null){
			Toast.makeText(context, "请选择区县!",Toast.LENGTH_SHORT).show();
			return false;
		} else 
		if ("详细地址".equals(streetEdit.getText().toString()) || TextUtils.isEmpty(streetEdit.getText().toString())) {
			Toast.makeText(context, "请填写详细地址!", Toast.LENGTH_SHORT).show();
			return false;
		}else if(TextUtils.isEmpty(phoneEdit.getText().toString())){
			Toast.makeText(context, "请填写联系电话!", Toast.LENGTH_SHORT).show();
			return false;
		} else if(phoneEdit.getText().toString().length()!=11){
			Toast.makeText(context, "联系电话格式不正确!", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
    /**
     * Turns the list for the given level into names with AppUtils.areaNames and shows them with
     * that level's choice listener. A level outside 1 to 3 gives a dialog with no title or items.
     */
    private void showPickerDialog(int level)
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);  
    	if(level == 1){
    		builder.setTitle("省份");    
    		final String[] selectItems = AppUtils.areaNames(provinces);
    		builder.setItems(selectItems,  new AddressProvinceChoiceListener(this, selectItems));  
    	}else if(level == 2){
    		builder.setTitle("城市");    
    		final String[] selectItems = AppUtils.areaNames(cities);
    		builder.setItems(selectItems, new AddressCityChoiceListener(this, selectItems));  
    	}else if(level == 3){
    		builder.setTitle("区县");    
    		final String[] selectItems = AppUtils.areaNames(regions);
    		builder.setItems(selectItems, new AddressDistrictChoiceListener(this, selectItems));  
    	}
    	builder.show();  
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_provinces:
				pickLevel = 1;
				// The province list is requested with an empty parent name. The city and district
				// labels are reset to their placeholders, so validation forces those levels to be
				// picked again.
				launchRequest(RequestFactory.getAreaCodeList("","1"));
				cityView.setText("城市");
				regionView.setText("区县");
				break;
			case R.id.layout_city:
				pickLevel = 2;
				// A child list is requested by the parent's displayed name rather than its code,
				// so the parent must be chosen first.
				if("省份".equals(provinceView.getText().toString())){
					Toast.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();
				}else{
					launchRequest(RequestFactory.getAreaCodeList(provinceView.getText().toString(),"2"));
					regionView.setText("区县");
				}
				break;
			case R.id.layout_region:
				pickLevel = 3;
				if("城市".equals(cityView.getText().toString())){
					Toast.makeText(this, "请先选择城市", Toast.LENGTH_SHORT).show();
				}else{
					launchRequest(RequestFactory.getAreaCodeList(cityView.getText().toString(),"3"));
				}
				break;
			// The analytics event is sent even when validation fails, because submitAddress
			// returns nothing.
			case R.id.btn_save:
				submitAddress();
				HashMap<String, String> map =new HashMap<String, String>();
				map.put("versionInfo", "skycover");
				AIClickAgent.onEvent(this, "省钱-编辑收货地址-点击下方保存", "2", map);
				break;
			case R.id.btn_right_black:
			    // Delete sends operation "3" with the stored address id and the codes picked in
			    // this session. The button is visible only in edit mode, where address is loaded.
			    String defaultAddress = "0";
                if(defaultToggle.isSelected()){
                  defaultAddress = "1";
                }
				launchRequest(RequestFactory.updateOtoAddress("3",address.id,
						AppUtils.getUserId(context),
						nameEdit.getText().toString(),
						provinceCode,cityCode,regionCode,
						streetEdit.getText().toString(),
						phoneEdit.getText().toString(),
						defaultAddress));
				HashMap<String, String> map1 =new HashMap<String, String>();
				map1.put("versionInfo", "skycover");
				AIClickAgent.onEvent(this, "省钱-编辑收货地址-点击右上角删除", "2", map1);
				break;
			case R.id.temp_set:
				// Flips defaultChecked and the toggle's selected state together, then reports the
				// new state as "开" or "关".
				if(!defaultChecked){
					defaultToggle.setSelected(true);
					defaultChecked = true;
				}else{
					defaultToggle.setSelected(false);
					defaultChecked = false;
				}
				HashMap<String, String> map2 =new HashMap<String, String>();
				map2.put("切换后", defaultChecked?"开":"关");
				map2.put("versionInfo", "skycover");
				AIClickAgent.onEvent(this, "省钱-编辑收货地址-切换常用地址", "2", map2);
				break;
		}
	}
	
	/**
	 * Does nothing when validation fails. The default flag is "1" when the toggle is selected and
	 * "0" otherwise.
	 */
	private void submitAddress(){
		if(validateInput()){		
			if(addressType == 1){
                String defaultAddress = "0";
                if(defaultToggle.isSelected()){
                  defaultAddress = "1";
                }
				launchRequest(RequestFactory.updateOtoAddress("1", "",
						AppUtils.getUserId(context),nameEdit.getText().toString(),
						provinceCode,cityCode,regionCode,
						streetEdit.getText().toString(),
						phoneEdit.getText().toString(),
						defaultAddress));
			}else if(addressType == 2){
                String defaultAddress = "0";
                if(defaultToggle.isSelected()){
                  defaultAddress = "1";
                }
                // In edit mode, any level not picked again keeps the stored address's code. For
                // example, if only the city was picked, the province and district codes come from
                // address.
                String code = provinceCode!=null?provinceCode:address.provinceCode;
                String cit = cityCode!=null?cityCode:address.cityCode;
                String revi = regionCode!=null?regionCode:address.regionCode;
                launchRequest(RequestFactory.updateOtoAddress("2", address.id,
						AppUtils.getUserId(context),
						nameEdit.getText().toString(),
						code,cit,revi,
						streetEdit.getText().toString(),
						phoneEdit.getText().toString(),
						defaultAddress));
			}
		}
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType loadingType) {
		// The COMMIT_FORM_DATA indicator is shown whatever loading type is passed in.
		super.onLoadingIndicatorShow(LoadingType.COMMIT_FORM_DATA);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		if(resultData.containsKey("bundle_extra_areacode_list")){
			int result = resultData.getInt("bundle_extra_areacode_list");
			if(0==result){
				if(pickLevel==1){
					provinces = resultData.getParcelableArrayList("response_areacode_list");
					// Null items are skipped, and each remaining item adds its name-to-code pair
					// to that level's map before the picker opens.
					for(AreaCodeItem item:provinces){
						if(item!=null){
					    	provinceCodes.put(item.subData.areaName, item.subData.areaCode);
						}
					}
					
					showPickerDialog(1);
				}else if(pickLevel==2){
					cities = resultData.getParcelableArrayList("response_areacode_list");
					for(AreaCodeItem item:cities){
						if(item!=null){
						    cityCodes.put(item.subData.areaName, item.subData.areaCode);
						}
					}
					showPickerDialog(2);
				}else if(pickLevel==3){
					regions = resultData.getParcelableArrayList("response_areacode_list");
					for(AreaCodeItem item:regions){
						if(item!=null){
						   regionCodes.put(item.subData.areaName, item.subData.areaCode);
						}
					}
					showPickerDialog(3);
				}
				
				
			}else{
				String messageInfo = resultData.getString("response_error_message");
				Toast.makeText(context, messageInfo,
						Toast.LENGTH_LONG).show();
			}
		}else if(resultData.containsKey("bundle_extra_updateotoaddress")){
			int result = resultData.getInt("bundle_extra_updateotoaddress");
			if(0 == result){
				// The toast text comes from addressType, and the activity then finishes.
				if(addressType==1){
                    Toast.makeText(context, "新增地址成功",Toast.LENGTH_SHORT).show();
                    finish();
				}else if(addressType == 2){
					Toast.makeText(context, "修改地址成功",Toast.LENGTH_SHORT).show();
					finish();
				}else{
					Toast.makeText(context, "删除地址成功",Toast.LENGTH_SHORT).show();
					finish();
				}
			}else{
				String messageInfo = resultData.getString("response_error_message");
				Toast.makeText(context, messageInfo,Toast.LENGTH_SHORT).show();
			}
		}
	}
}
