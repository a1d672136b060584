/*
 * Shows the repair types for the chosen community, plus an action-bar submit button that appears
 * only when AppUtils.getTelNumber returns a non-empty value for that community. initAllMembers
 * connects the list, the adapter and both click listeners, then calls loadRepairTypes. That method
 * fills the adapter from a per-community cache or, when the cache is empty, launches a request.
 * onRequestSucess writes the returned JSON back to the same cache key and refreshes the adapter.
 * onResume re-reads selectedType every time and records a statistics event.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.RepairTypeAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.CacheFiles;
import unnamed.RepairTypeCallClickListener;
import unnamed.RepairItem;
import unnamed.RepairTypeItemClickListener;
import unnamed.RepairTypeListToken;
import unnamed.RequestFactory;

public class RepairTypeActivity extends RequestActivity {

	private static final String CLASS_NAME = RepairTypeActivity.class
			.getSimpleName();

	private TextView titleView;
	/**
	 * Written in onResume and read through the static getSelectedType, so it holds the value from
	 * the most recent resume.
	 */
	public String selectedType;
	private Button submitButton;
	private List<RepairItem> repairTypes = new ArrayList<RepairItem>();
	public RepairTypeAdapter adapter;
	private ListView listView;

	public static String getSelectedType(RepairTypeActivity activity) {
		return activity.selectedType;
	}

	public static RepairTypeAdapter getAdapter(RepairTypeActivity activity) {
		return activity.adapter;
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_repair_type;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		titleView = (TextView) this.findViewById(R.id.actionbar_title);
		titleView.setText("发起报修");

		submitButton = (Button) findViewById(R.id.actionbar_submit);
		// RepairTypeCallClickListener gets the activity itself, so it reads selectedType at click time
		// rather than when it is created here.
		submitButton.setOnClickListener(new RepairTypeCallClickListener(this));
		listView = (ListView) findViewById(R.id.list);
		adapter = new RepairTypeAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RepairTypeItemClickListener(this));
		// Must run after the adapter is created, because the cached path calls adapter.setRepairs
		// directly.
		loadRepairTypes();
		Log.v("TT","dimens----------->"+getResources().getDimension(R.dimen.keywords_activity_content_margin));
	}

	// Uses the cached list if there is one, otherwise requests it.
	private void loadRepairTypes() {
		try {
			// The key is a fixed prefix joined with the chosen community id, so each community has
			// its own cache entry; onRequestSucess writes under the identical key.
			String json = CacheFiles.readFreshCache("formal.RepairActivity"
					+AppUtils.getChoseCommunityId(this));
			// A null cache and an empty string are treated alike and both lead to a network
			// request.
			if (json != null && !json.equals("")) {
				Gson gson = new Gson();
				// Gson needs the full generic type here; a class literal cannot express
				// List<RepairItem> because of type erasure.
				java.lang.reflect.Type listType = new RepairTypeListToken(
						this).getType();

				List<RepairItem> repairInfoList = gson.fromJson(json, listType);
				adapter.setRepairs(repairInfoList);
			}else {
				launchRequest(RequestFactory.getRepairTypes("",AppUtils.getChoseCommunityId(this)));
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		selectedType = AppUtils.getTelNumber(this,AppUtils.getChoseCommunityId(this));
		// A null or empty value hides the button with GONE, so it takes no layout space.
		if(selectedType!=null&&!"".equals(selectedType)){
			submitButton.setVisibility(View.VISIBLE);
		}else {
			submitButton.setVisibility(View.GONE);
		}
		HashMap<String, String> slide_label = new HashMap<String, String>();
		slide_label.put("versionInfo", "skycover");
		AIClickAgent.onEvent(this,
		 "物业服务-发起报修-选择类型页", "2", slide_label);
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		// Presence is tested on one key, but the data is read from the two related keys with the
		// _json and _data suffixes.
		if (resultData.containsKey("response_get_repair_type")) {
			String resultList = resultData.getString("response_get_repair_type_json");
			AppLog.logVerbose(CLASS_NAME, "resultList--------->"+resultList.toString());
			// The raw JSON is cached so the next loadRepairTypes for this community reads from the
			// cache and skips the request.
			CacheFiles.writeCache("formal.RepairActivity"
					+AppUtils.getChoseCommunityId(this), resultList);
			ArrayList<RepairItem> repairInfoList = resultData
					.getParcelableArrayList("response_get_repair_type_data");
			// A null parcelable list leaves the current adapter contents in place.
			if (repairInfoList!=null) {
				adapter.setRepairs(repairInfoList);
			}
		}
	}

}
