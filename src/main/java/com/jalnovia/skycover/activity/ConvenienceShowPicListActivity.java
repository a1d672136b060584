/*
 * Shows a business's pictures in a grid. getInitialRequest builds a picture-list request from the
 * "bid" intent extra, and onRequestSucess turns the returned list into a PicListAdapter for the
 * grid. The list is kept in pictures, which getPictures exposes to code outside the class; the
 * item click listener is created with this activity.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.AppUtils;
import unnamed.LoadingType;
import unnamed.PicListAdapter;
import unnamed.PicListItemClickListener;
import unnamed.PictureInfo;
import unnamed.PictureListResult;
import unnamed.RequestFactory;
import unnamed.StringHelper;

/**
 * 展示商户相册集
 * 
 */
public class ConvenienceShowPicListActivity extends RequestActivity {

	private TextView titleView;
	private GridView gridView;
	private PicListAdapter adapter;
	private List<PictureInfo> pictures;
	public static List<PictureInfo> getPictures(ConvenienceShowPicListActivity a) { return a.pictures; }
	
	@Override
	public int getContentViewId() {
		return R.layout.ac_convenience_show_piclist;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("展示商户相册集"); 
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("展示商户相册集"); 
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		// statusEnum is assigned before the super call, so it is already set while the base
		// initialisation runs.
		statusEnum = LoadingType.LOADING_DATA;
		super.initAllMembers(savedInstanceState);
        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(getString(R.string.convenience_show_piclist_title));
		
		gridView = (GridView) findViewById(R.id.ac_show_piclist);
		gridView.setOnItemClickListener(new PicListItemClickListener(this));
	}
	
	@Override
	public Request getInitialRequest() {
		//Load bid info
		String userId = AppUtils.getUserIdOrEmpty(ConvenienceShowPicListActivity.this);
		String deviceId = AppUtils.getDeviceId(ConvenienceShowPicListActivity.this);
		String bid = getIntent().getStringExtra("bid");
		// A null or empty "bid" yields no request.
		if (StringHelper.isNotEmpty(bid)) {
			Request request = RequestFactory.getBusinessPictureList(userId, deviceId, bid);
			return request;
		}
		return null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRequestSucess(Request request, Bundle data) {
        PictureListResult result = (PictureListResult) data.get("data");
        // A null result, a null list or an empty list all show the data error and leave the grid
        // without an adapter.
        if(result == null || result.getPictureList() == null || result.getPictureList().isEmpty()) {
        	Toast.makeText(ConvenienceShowPicListActivity.this, getString(R.string.data_error), Toast.LENGTH_SHORT).show();
        	return;
        }
        
        //get list
        pictures = result.getPictureList();
        		
		//set adapter
        adapter = new PicListAdapter(ConvenienceShowPicListActivity.this, ConvenienceShowPicListActivity.this, pictures);
		// A new adapter replaces any previous one on each successful result.
		gridView.setAdapter(adapter);
	}

}
