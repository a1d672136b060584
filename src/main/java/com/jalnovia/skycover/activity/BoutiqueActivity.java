/*
 * Lists recommended apps. initAllMembers sends an analytics event, then attaches a ListviewAdapter
 * over appList and this activity's handler. getInitialRequest launches two boutique requests,
 * "game" and "ad". onRequestSucess tells the replies apart by the "boutiquetype" value in the
 * result bundle: the "ad" reply fills the adapter's recommendation data, and any other reply
 * replaces the app list. onResume and onPause report page timing to the analytics agent, and
 * onResume also redraws the list.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.ListviewAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppInfo;
import unnamed.BoutiqueHandler;
import unnamed.LoadingType;
import unnamed.RequestFactory;

public class BoutiqueActivity extends RequestActivity {

	ListView listView;
    public ListviewAdapter adapter;
    boolean loaded = true;
    List<AppInfo> appList = new ArrayList<AppInfo>();
    public String gameType = "game";

	/**
	 * 消息处理
	 */
	Handler handler = new BoutiqueHandler(this);

	@Override
	public int getContentViewId() {
		return R.layout.item_boutique;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
        initList();
	}

	/**
	 * 初始化列表数据并加载内容
	 */
	private void initList() {
		// 发送统计信息
		Map<String, String> listMap = new HashMap<String, String>();
        listMap.put("szc", "popular");
        MobclickAgent.onEvent(this, "downapk", listMap);

        listView = (ListView) findViewById(R.id.listview);
		// The adapter starts with the empty appList; it is filled by onRequestSucess.
		adapter = new ListviewAdapter(this, appList,handler);
		listView.setAdapter(adapter);
		//设置title
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText("精品应用");


	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
	protected void onResume() {
		super.onResume();
        MobclickAgent.onPageStart("精品应用");
        MobclickAgent.onResume(this);
		// The adapter is null only before initList has run; otherwise the rows are redrawn each
		// time the page returns to the foreground.
		if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
	}

    @Override
	protected void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd("精品应用");
        MobclickAgent.onPause(this);
	}

    @Override
    public Request getInitialRequest() {
        // Both requests are launched here before the base class's request is returned. Each reply
        // is routed by its boutiquetype key, so their order does not matter.
        Request request  = RequestFactory.createBoutiqueRequest("game");
        launchRequest(request);
        request  = RequestFactory.createBoutiqueRequest("ad");
        launchRequest(request);
        return super.getInitialRequest();
    }

    @Override
    public void onLoadingIndicatorShow(LoadingType loadingType) {
        // The indicator type passed in is ignored; GROUDDETAIL is always shown.
        super.onLoadingIndicatorShow(LoadingType.GROUDDETAIL);
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        // Only "ad" is matched; every other type, including "game", is handled as the app list.
        if(resultData.getString("boutiquetype").equals("ad")){
            ArrayList list =  new ArrayList();
            list = resultData.getParcelableArrayList("boutiqueinfotop");
            if(list!=null){
                adapter.loadRecommend(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            //开始解析数据
            List<AppInfo> list =  new ArrayList<AppInfo>();
            list = resultData.getParcelableArrayList("boutiqueinfo");
            if(list!=null){
                // The list from the bundle replaces appList instead of being merged into it, and
                // gameType is passed to the adapter with it.
                appList = list;
                adapter.setAppsAndCategory(appList, gameType);
                adapter.notifyDataSetChanged();
                loaded = true;
            }
        }
    }
}
