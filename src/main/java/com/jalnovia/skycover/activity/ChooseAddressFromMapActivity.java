/*
 * Lets the user pick a location on a map and hands it back to the calling screen. onCreate reads a
 * starting longitude and latitude from the intent, converts them from COMMON coordinates to the
 * map's own system, centres the map there at zoom 15 and starts a reverse geocode. Map status
 * changes go to ChooseAddressMapStatusListener, and geocode results go to
 * MapReverseGeocodeListener; both receive this activity. The static accessors let other classes
 * read and write the private coordinates, address, address view and geocoder. The confirm button
 * returns the current coordinates and address as a RESULT_OK result, and the map view and geocoder
 * follow the activity lifecycle.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityStack;
import unnamed.MapReverseGeocodeListener;
import unnamed.ChooseAddressMapStatusListener;

public class ChooseAddressFromMapActivity extends Activity implements View.OnClickListener {
	
	private TextView titleView;
	private Button confirmButton;
	private MapView mapView;
	private BaiduMap baiduMap;
	
	/**
	 * These start as the intent's unconverted values and change only through setLongitude and
	 * setLatitude; onClick returns whatever they hold when the button is pressed.
	 */
	private double longitude, latitude;
	/**
	 * Stays null until setAddress is called, and onClick puts it into the result even when it is
	 * null.
	 */
	private String address;
	private TextView addressView;
	private GeoCoder geoCoder = null;
	
	/**
	 * Built during construction with a reference to this activity, then registered on the geocoder
	 * in onCreate.
	 */
	OnGetGeoCoderResultListener geoCoderListener = new MapReverseGeocodeListener(this);
	

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		ActivityStack.addActivity(this);
		setContentView(R.layout.activity_choose_address_from_map);

		titleView = (TextView)findViewById(R.id.tv_title);
		
		titleView.setText("商户位置");

		confirmButton = (Button)findViewById(R.id.btn_action);
		// The shared title-bar button is set to wrap its content and loses its background, so it
		// shows as plain text labelled with the confirm string.
		ViewGroup.LayoutParams params = confirmButton.getLayoutParams();
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		confirmButton.setLayoutParams(params);
		confirmButton.setBackgroundDrawable(null);
		confirmButton.setText(getString(R.string.confirm));
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(this);
		
		mapView = (MapView)findViewById(R.id.mapview);
		
		// A missing extra defaults to 0.0, so with no extras the map centres on the converted
		// point for latitude 0 and longitude 0.
		longitude = getIntent().getDoubleExtra("longitude", 0.0);
		latitude = getIntent().getDoubleExtra("latitude", 0.0);
		
		addressView = (TextView)findViewById(R.id.tv_address);
		
		baiduMap = mapView.getMap();

		// LatLng takes latitude first. Only the converted point is used for the camera and the
		// geocode query; the longitude and latitude fields keep the unconverted input.
		LatLng sourceLatLng = new LatLng(latitude, longitude);  
		CoordinateConverter converter  = new CoordinateConverter();  
		converter.from(CoordType.COMMON);  
		converter.coord(sourceLatLng); 
		LatLng desLatLng = converter.convert();

		// The listener is attached here, before the reverse geocode request at the end of
		// onCreate, so that the first result has somewhere to go.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
		
		// 设置地图缩放比例
		MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newLatLngZoom(desLatLng, 15.0F);
		
		baiduMap.setMapStatus(mapUpdate);
		
		// 设置监听地图状态改变的监听事件，即：拖动地图
		baiduMap.setOnMapStatusChangeListener(new ChooseAddressMapStatusListener(this));
			
		// 反地理编码查询
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(desLatLng));
	}

	@Override
	protected void onDestroy() {
		// geoCoder is always non-null here because onCreate creates it unconditionally.
		ActivityStack.removeActivity(this);
		super.onDestroy();
		mapView.onDestroy();
		geoCoder.destroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The map view has to mirror the activity's resume and pause calls. The analytics page
		// start and end calls use the same page name so that they pair up.
		mapView.onResume();
		
		MobclickAgent.onPageStart("从地图中获取位置");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		
		MobclickAgent.onPageEnd("从地图中获取位置");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_action:
			
			Intent data = new Intent();
			data.putExtra("longitude", longitude);
			data.putExtra("latitude", latitude);
			data.putExtra("address", address);
			
			// The caller reads the longitude, latitude and address extras; if no geocode result
			// has arrived yet, address is null.
			setResult(Activity.RESULT_OK, data);
			
			finish();
			
			break;
		}
	}
	
	/**
	 * Each static setter writes the private field on the given activity and returns the value it
	 * stored.
	 */
	public static double setLongitude(ChooseAddressFromMapActivity activity, double longitude) {
		activity.longitude = longitude;
		return longitude;
	}
	
	public static double setLatitude(ChooseAddressFromMapActivity activity, double latitude) {
		activity.latitude = latitude;
		return latitude;
	}
	
	public static String setAddress(ChooseAddressFromMapActivity activity, String address) {
		activity.address = address;
		return address;
	}
	
	public static String getAddress(ChooseAddressFromMapActivity activity) {
		return activity.address;
	}
	
	public static TextView getAddressView(ChooseAddressFromMapActivity activity) {
		return activity.addressView;
	}
	
	public static GeoCoder getGeoCoder(ChooseAddressFromMapActivity activity) {
		return activity.geoCoder;
	}

}
