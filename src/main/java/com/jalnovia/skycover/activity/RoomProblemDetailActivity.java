/*
 * Shows one room-inspection problem, identified by the proId extra, and lets the user accept or
 * reject it when its state is "3". initAllMembers binds the views, loads lookup lists cached as
 * JSON in SharedPreferences, and requests the detail when a proId was passed. The type 2075 result
 * fills the text views, loads up to two photos using the cached image prefix, and reveals the
 * buttons. Accept and reject call handleRoomProblem, and a successful type 2076 result returns
 * roomNum to the caller with RESULT_OK.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import unnamed.House;
import unnamed.ImageUtils;
import unnamed.RequestFactory;
import unnamed.RoomProblemDetail;
import unnamed.RoomProblemDetailMapTypeToken;
import unnamed.RoomProblemItemListToken;
import unnamed.RoomProblemListToken;
import unnamed.RoomProblemMapToken;
import unnamed.RoomProblemSummaryListToken;

public class RoomProblemDetailActivity extends RequestActivity {

	private TextView titleView;
	/**
	 * Filled from getIntExtra, which returns an int, so after boxing proId is never null; -1 marks
	 * a missing extra.
	 */
	private Integer proId;
	private TextView positionView, checkItemView, descriptionView, builderView,
			dutyView, levelView, createTimeView, stateView, extraView;
	/**
	 * Numeric ids copied from the loaded detail, kept apart from the descriptive texts that are
	 * displayed.
	 */
	private Integer position, checkItem, description, builder, duty, level;
	private String roomNum;
	private Button acceptButton, rejectButton;
	private String state;
	private ImageView photo1View, photo2View;
	private Map<Integer, List<House>> itemDescMap;
	private List<House> positionList, builderList, levelList;
	private Map<Integer, List<House>> positionItemMap;
	/**
	 * Replaced by the stored "prefix" value and prepended to each photo path; for example, prefix
	 * "img/" with path "a.jpg" loads "img/a.jpg".
	 */
	private String imagePrefix = "";
	private List<House> allItems = new ArrayList<House>();
	/**
	 * Holds the photo paths without the prefix, in the order photo1 then photo2.
	 */
	private List<CharSequence> imageUrls = new ArrayList<CharSequence>();

	@Override
	public int getContentViewId() {
		return R.layout.activity_room_problem_detail;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		Intent intent = this.getIntent();
		// Without the extra, proId is -1, no detail request is sent, and the fields stay empty.
		proId = intent.getIntExtra("proId", -1);
		roomNum = intent.getStringExtra("roomNum");
		state = intent.getStringExtra("state");
		titleView = (TextView) this.findViewById(R.id.actionbar_title);
		titleView.setText("问题详情");
		positionView = (TextView) this.findViewById(R.id.position);
		checkItemView = (TextView) this.findViewById(R.id.checkItem);
		descriptionView = (TextView) this.findViewById(R.id.description);
		extraView = (TextView) this.findViewById(R.id.extra);
		levelView = (TextView) this.findViewById(R.id.level);
		builderView = (TextView) this.findViewById(R.id.builder);
		dutyView = (TextView) this.findViewById(R.id.duty);
		acceptButton = (Button) this.findViewById(R.id.accept);
		acceptButton.setOnClickListener(this);
		rejectButton = (Button) this.findViewById(R.id.reject);
		rejectButton.setOnClickListener(this);
		createTimeView = (TextView) this.findViewById(R.id.createTime);
		stateView = (TextView) this.findViewById(R.id.state);
		photo1View = (ImageView) this.findViewById(R.id.photo1);
		photo2View = (ImageView) this.findViewById(R.id.photo2);
		((Button) findViewById(R.id.actionbar_submit)).setVisibility(View.GONE);
		loadCachedLists();
		if (proId != null && proId != -1) {
			launchRequest(
					RequestFactory.getRoomProblemDetail(String.valueOf(proId)));
		}
	}

	private void loadCachedLists() {
		// Every key falls back to "". Gson returns null for empty input, so any list or map that
		// was never cached stays null.
		SharedPreferences sharePrefernces = getSharedPreferences(
				"hi_house_basic_info", Context.MODE_PRIVATE);
		String builderListJson = sharePrefernces.getString("hi_builder_list_info", "");
		String levelListJson = sharePrefernces.getString("level_list_info", "");
		String positionListJson = sharePrefernces.getString("position_list_info", "");
		String positionItemMapJson = sharePrefernces
				.getString("pos_item_map_info", "");
		String itemDescMapJson = sharePrefernces
				.getString("item_desc_map_info", "");
		imagePrefix = sharePrefernces.getString("prefix", "");
		Gson gson = new Gson();
		builderList = gson.fromJson(builderListJson,
				new RoomProblemListToken(this).getType());
		// builderList is null when nothing was cached, and this check keeps addAll from receiving
		// it.
		if (builderList != null) {
			allItems.addAll(builderList);
		}
		levelList = gson.fromJson(levelListJson,
				new RoomProblemItemListToken(this).getType());
		positionList = gson.fromJson(positionListJson,
				new RoomProblemSummaryListToken(this).getType());
		positionItemMap = gson.fromJson(positionItemMapJson,
				new RoomProblemMapToken(this).getType());
		itemDescMap = gson.fromJson(itemDescMapJson,
				new RoomProblemDetailMapTypeToken(this).getType());
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		if (request.getRequestType() == 2075) {
			// A response code of 0 means success; any other code shows the server's error message.
			if (resultData.getInt("response_bundle_code") == 0) {

				String resJson = resultData
						.getString("hi_room_problem_detail_info");
				RoomProblemDetail detail = new Gson()
						.fromJson(resJson, RoomProblemDetail.class);
				// The numeric ids are stored in fields, while the views show the matching ...Des
				// strings.
				position = detail.getPosition();
				checkItem = detail.getCheckItem();
				description = detail.getDescription();
				level = detail.getLevel();
				builder = detail.getBuilder();
				duty = detail.getDuty();
				positionView.setText(detail.getPositionDes());
				checkItemView.setText(detail.getCheckItemDes());
				descriptionView.setText(detail.getDescriptionDes());
				levelView.setText(detail.getLevelDes());
				builderView.setText(detail.getBuilderDes());
				dutyView.setText(detail.getDutyDes());
				createTimeView.setText(detail.getCreateTimeDes());
				stateView.setText(detail.getStateDes());

				// The server's state replaces the state passed in the intent.
				state = detail.getState();
				String url1 = detail.getUrl1();
				String url2 = detail.getUrl2();
				// Each photo view is shown only for a non-blank path, so a detail with just url2
				// shows only photo2.
				if (StringUtils.isNotBlank(url1)) {
					photo1View.setVisibility(View.VISIBLE);
					ImageUtils.load(this, photo1View, imagePrefix + url1);
					imageUrls.add(url1);
				}

				if (StringUtils.isNotBlank(url2)) {
					photo2View.setVisibility(View.VISIBLE);
					ImageUtils.load(this, photo2View, imagePrefix + url2);
					imageUrls.add(url2);
				}

				// The buttons are only ever made visible here, so for any state other than "3"
				// their visibility is whatever the layout sets.
				if ("3".equals(state)) {
					acceptButton.setVisibility(View.VISIBLE);
					rejectButton.setVisibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(this,
						resultData.getString(
								"response_error_message"),
						Toast.LENGTH_SHORT).show();
			}
		} else if (request
				.getRequestType() == 2076) {
			// On success the caller receives the roomNum passed in when the screen opened, and the
			// screen closes.
			if (resultData.getInt("response_bundle_code") == 0) {
				Intent result = new Intent();
				result.putExtra("roomNum", roomNum);
				this.setResult(Activity.RESULT_OK, result);
				finish();
			} else {
				Toast.makeText(this,
						resultData.getString(
								"response_error_message"),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.accept :
				// Accept and reject differ only in the second argument, "4" versus "5"; both pass
				// the current proId as a string.
				launchRequest(
						RequestFactory.handleRoomProblem(String.valueOf(proId),
								"4", "1"));
				break;
			case R.id.reject :
				launchRequest(
						RequestFactory.handleRoomProblem(String.valueOf(proId),
								"5", "1"));
				break;
		}
	}

}
