/*
 * Shows the life-service grid. initAllMembers sets the title, creates the image loader and
 * GridViewAdapter, attaches the adapter and launches the life-info request. When the request
 * succeeds, the ServiceEntry list under "response_life_info" is appended to lifeServices and the
 * adapter is notified, which is how the grid gets its cells. onResume and onPause pair
 * MobclickAgent page and session tracking.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AsyncImageLoader;
import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.ServiceEntry;

public class LifeServiceActivity extends RequestActivity {
	String[] itemNames = { "公告", "邻居", "美食", "超市专场", "二手闲置", "拼车",
			"团购", "生活服务" };
	GridViewAdapter adapter;
	GridView gridView;
	private int[] iconIds = { 2130838257, 2130838260, 2130838261,
			2130838258, 2130838259, 2130838262, 2130838266, 2130838267 };

	private List<ServiceEntry> lifeServices = new ArrayList<ServiceEntry>();
    AsyncImageLoader imageLoader;

	/**
	 * Static accessor the adapter uses to read the private entry list; it hands back the list
	 * itself, not a copy.
	 */
	public static List<ServiceEntry> getServiceList(LifeServiceActivity activity) {
		return activity.lifeServices;
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_lifeservice;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("生活服务主界面"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("生活服务主界面");
		MobclickAgent.onPause(this);
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		TextView textView = (TextView) this.findViewById(R.id.title_view);
		textView.setText("生活服务");
       // Created before the adapter is attached, since getView reads activity.imageLoader for
       // every cell.
       imageLoader=new AsyncImageLoader();
		adapter = new GridViewAdapter(this);
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(adapter);
		launchRequest(RequestFactory.createLifeInfoRequest());

	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {

		super.onRequestSucess(request, resultData);
		if (resultData.containsKey("response_life_info")) {
			ArrayList<ServiceEntry> lifeServicesTemp = resultData
					.getParcelableArrayList("response_life_info");
			// Entries are appended, so a second successful response adds to the cells already
			// shown rather than replacing them.
			lifeServices.addAll(lifeServicesTemp);

			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLoadingIndicatorShow(LoadingType status) {

		// The requested status is ignored; the base class is always told INIT_DATA.
		super.onLoadingIndicatorShow(LoadingType.INIT_DATA);
	}
}
