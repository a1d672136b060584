/*
 * Lets the user pick a goods category for a listing. initAllMembers titles the page, keeps the
 * "name" extra as the current choice and launches a classify request. On success for request type
 * 1024, the JSON in "data" is parsed with Gson into CategoryListResult. If its result code is
 * "0000", each category becomes a SortItem, marked selected when its title equals the current
 * choice, and a SortAdapter plus SortItemClickListener are attached to the list.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.SecondMarketCategory;
import unnamed.CategoryListResult;
import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.SortAdapter;
import unnamed.SortItem;
import unnamed.SortItemClickListener;
import unnamed.StringHelper;

/**
 * 邻里圈选择商品分类的页面
 */
public class LinLiChooseSortActivity extends RequestActivity {
	private TextView titleView;
	private String sortName;
	private ListView listView;
	private SortAdapter adapter;
	public List<SortItem> items = new ArrayList<SortItem>();
	private SortItem currentItem;
	List<SecondMarketCategory> classifyList = new ArrayList<SecondMarketCategory>();

	public static SortAdapter getAdapter(LinLiChooseSortActivity activity) {
		return activity.adapter;
	}

	@Override
	public int getContentViewId() {

		return R.layout.d_activity_select_sort;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("邻里圈选择二手商品类别"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("邻里圈选择二手商品类别");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		listView = (ListView) this.findViewById(R.id.listview);
		titleView = (TextView) findViewById(R.id.title_view);
		titleView.setText(R.string.choose_goods_classify);

		sortName = this.getIntent().getStringExtra("name");
		loadSortList();
	}

	private String cityId;
	private String communityId;
	private String secondLevel;

	/**
	 * Marks the status as loading before the request starts; the request gets the user id (or
	 * empty), the device id and the "secondLevel" extra, in that order.
	 */
	private void loadSortList() {

		statusEnum = LoadingType.LOADING_DATA;
		cityId = AppUtils.getUserIdOrEmpty(this);
		communityId = AppUtils.getDeviceId(this);
		secondLevel = this.getIntent().getStringExtra("secondLevel");
		this.launchRequest(RequestFactory
				.createClassifyRequest(cityId, communityId, secondLevel));
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {

		if (request.getRequestType() == 1024) {

			String jsonStr = resultData.getString("data");
			Gson gs = new Gson();
			CategoryListResult sortInfo = gs.fromJson(jsonStr, CategoryListResult.class);
			if ("0000".equals(sortInfo.getResultCode())) {
				classifyList = sortInfo.getClassifyList();

			}
			// With any other result code classifyList keeps its earlier value, which starts empty,
			// so no list is built.
			if (!classifyList.isEmpty()) {
				for (int i = 0; i < classifyList.size(); i++) {
					currentItem = new SortItem(this);
					currentItem.title = classifyList.get(i).getTypeName();
					currentItem.classify = classifyList.get(i).getTypeId();
					// Example: with a "name" extra of "X", only the category titled "X" is
					// pre-selected; an empty or missing extra selects none.
					if (StringHelper.isNotEmpty(sortName) && sortName.equals(currentItem.title)) {
						currentItem.selected = true;
					}
					// Inserting at i into the initially empty items list keeps the server's order,
					// since each index equals the current size.
					items.add(i, currentItem);
				}
				adapter = new SortAdapter(this,this, items);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new SortItemClickListener(this));
			}
		}
		// The base handler runs only after the list is built.
		super.onRequestSucess(request, resultData);
	}

}
