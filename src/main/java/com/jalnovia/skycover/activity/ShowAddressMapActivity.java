/*
 * Opens a map centred on one place. The title and address text come from the "bname" and "address"
 * extras, and the point from "latitude" and "longitude". The point is converted into the map's
 * coordinate system before the map is moved there at zoom 15. The MapView and the usage statistics
 * follow the activity's resume, pause and destroy.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.jalnovia.skycover.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 在地图上显示商家位置（extra longitude、latitude、bname、address）
 */
public class ShowAddressMapActivity extends Activity implements View.OnClickListener {

	private MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_address_map);
		findViewById(R.id.header_left_btn).setOnClickListener(this);
		((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("bname"));
		((TextView) findViewById(R.id.tv_address)).setText(getIntent().getStringExtra("address"));
		mapView = (MapView) findViewById(R.id.mapview);
		// LatLng takes latitude first. Missing extras default to 0.0, so the map then centres on
		// the converted point 0, 0.
		LatLng source = new LatLng(getIntent().getDoubleExtra("latitude", 0.0),
				getIntent().getDoubleExtra("longitude", 0.0));
		CoordinateConverter converter = new CoordinateConverter();
		// The source is declared as CoordType.COMMON, and convert returns the point in the map's
		// own coordinates, which setMapStatus expects.
		converter.from(CoordType.COMMON);
		converter.coord(source);
		mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(converter.convert(), 15.0F));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed before super.onDestroy, while the activity is still alive.
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.header_left_btn) {
			finish();
		}
	}
}
