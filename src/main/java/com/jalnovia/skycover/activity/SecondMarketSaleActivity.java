/*
 * Builds a posting form for the second-hand market whose labelled rows are chosen at start-up from
 * the integer "type" extra and, for some types, the "secondLevel" extra, then checks the entries
 * and sends them as one publish request. initAllMembers binds the views, relabels and reveals rows
 * for the chosen type, and wires a PhotoPicker into the image grid's adapter. onClick handles
 * submit, the category chooser and a time picker. The category picked in the chooser comes back
 * through onActivityResult into classify. A server result code of "0000" closes the page with
 * RESULT_OK.
 */
package com.jalnovia.skycover.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.AddImageAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.NoScrollGridView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.KeyValueParam;
import unnamed.LogUtil;
import unnamed.PhotoPicker;
import unnamed.BaseResponse;
import unnamed.RequestFactory;
import unnamed.LoadingType;
import unnamed.SecondMarketSaleImageCallback;
import unnamed.SecondMarketSaleImagePathCallback;
import unnamed.SecondMarketSaleCancelListener;
import unnamed.SecondMarketSaleTimePickerListener;
import unnamed.SkyCoverMethod;
import unnamed.StringUtil;

/** 二手市场发帖 */
public class SecondMarketSaleActivity extends RequestActivity {
	private TextView titleText;
	/**
	 * The same list instance is handed to AddImageAdapter and later to the publish request, so the
	 * entries held for the grid are the ones submitted.
	 */
	private List<String> imageUrls = new ArrayList<String>();

	/**
	 * Created at the end of initAllMembers; onActivityResult forwards camera, crop and album
	 * results to it.
	 */
	private PhotoPicker imagePicker;
	/**
	 * Request code for the category chooser; it differs from the picker codes 1 to 3 handled in
	 * onActivityResult, so the two kinds of result are told apart.
	 */
	private int classifyRequestCode = 10;
	/**
	 * Category id returned by the chooser; it starts empty, so any check that requires it fails
	 * until a category has been picked.
	 */
	private String classify = "";
	private String secondLevel;// 二级目录id
	/**
	 * Raw "type" extra; parsed as an int to select the form layout and also sent unchanged in the
	 * publish request.
	 */
	private String type;
	/**
	 * Shown as the page title and compared with fixed Chinese names in onClick to decide which
	 * fields are required.
	 */
	private String typeName;
	// 序号
	private final int typeUsedSell = 1;
	/**
	 * Case labels for the switch in initAllMembers, each matching an integer value of the "type"
	 * extra.
	 */
	private final int typeUsedBuy = 2;
	/**
	 * typePet, typePetAdopt and typePetSale fall through to one shared layout.
	 */
	private final int typePet = 12;
	private final int typePetAdopt = 13;
	private final int typePetSale = 14;
	private final int typeJob = 7;
	private final int typeRide = 6;
	private final int typeRoom = 8;
	private final int typeHouseRent = 9;
	private final int typeCar = 10;
	private final int typeService = 11;

	// 图片
	private List<String> pathList;
	/**
	 * Bitmaps keyed by integer; onDestroy recycles each one not yet recycled and then clears the
	 * map.
	 */
	private Map<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();
	private Map<Integer, String> pathCache = new HashMap<Integer, String>();
	private AddImageAdapter imageAdapter;
	private NoScrollGridView imageGrid;
	// 发帖布局
	private TextView classifyText;// 分类选择提示
	private EditText phoneEdit;// 联系方式
	private EditText contentEdit;// 详细描述
	private Button submitButton;// 提交表单
	// 布局一
	private LinearLayout row1Layout;// 选择分类布局
	private TextView label1;// 标签1
	private EditText value1;// 值1
	// 布局二
	private TextView label2;// 标签2
	private EditText value2;// 值2
	/**
	 * Rows 2 to 5 and the label and value fields from 3 to 6 are looked up only in the switch
	 * cases that use them, so they stay null for other types.
	 */
	private LinearLayout row2Layout;
	// 布局三
	private TextView label3;// 标签3
	private EditText value3;// 值3
	private LinearLayout row3Layout;
	// 布局四
	private TextView label4;// 标签4
	private EditText value4;// 值4
	private LinearLayout row4Layout;
	// 布局五
	private TextView label5;// 标签5
	private EditText value5;// 值5
	private LinearLayout row5Layout;
	// 布局六
	private TextView label6;// 标签6
	private EditText value6;// 值6

	/**
	 * Static accessors expose these private fields to other classes given an instance; imageUrls
	 * comes back as a raw List.
	 */
	public static List getImageUrls(SecondMarketSaleActivity activity) {
		return activity.imageUrls;
	}

	public static String getTag(SecondMarketSaleActivity activity) {
		return activity.TAG;
	}

	public static AddImageAdapter getImageAdapter(SecondMarketSaleActivity activity) {
		return activity.imageAdapter;
	}

	public static EditText getValue3(SecondMarketSaleActivity activity) {
		return activity.value3;
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_second_market_sale;
	}

	@Override
	protected void onResume() {
		// The same page name goes to onPageStart here and onPageEnd in onPause so the analytics
		// calls pair up.
		super.onResume();
		MobclickAgent.onPageStart("二手市场发帖-我要买，我要卖");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("二手市场发帖-我要买，我要卖");
		MobclickAgent.onPause(this);
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		statusEnum = LoadingType.COMMIT_FORM_DATA;
		titleText = (TextView) findViewById(R.id.titleName);

		// Second-level id from the launching intent; "1103" and "1104" select the sub-layouts for
		// typeJob and typeRide, and it is passed on to the category chooser and the publish
		// request.
		secondLevel = this.getIntent().getStringExtra("secondLevel");
		pathList = new ArrayList<String>();
		imageAdapter = new AddImageAdapter(this, imageUrls);
		imageGrid = (NoScrollGridView) findViewById(R.id.gridView);
		phoneEdit = (EditText) findViewById(R.id.contract_information);
		contentEdit = (EditText) findViewById(R.id.describe_information);

		label1 = (TextView) findViewById(R.id.label1);
		value1 = (EditText) findViewById(R.id.value1);
		label2 = (TextView) findViewById(R.id.label2);
		value2 = (EditText) findViewById(R.id.value2);
		classifyText = (TextView) findViewById(R.id.classify_tip);
		submitButton = (Button) findViewById(R.id.submit_btn);
		// The shared submit button is restyled as a plain green "发布" text button.
		ViewGroup.LayoutParams layoutParams = submitButton.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		submitButton.setLayoutParams(layoutParams);
		submitButton.setBackgroundDrawable(null);
		submitButton.setTextColor(getResources().getColor(R.color.green));
		submitButton.setText("发布");
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(this);
		// The caller must supply "type" as a decimal string: Integer.parseInt below throws
		// NumberFormatException for null or non-numeric text.
		type = getIntent().getStringExtra("type");
		typeName = getIntent().getStringExtra("typeName");
		titleText.setText(typeName);
		// Each case relabels rows 1 and 2, which are always bound, and reveals extra rows; an
		// unmatched value falls to default and leaves only the base rows.
		switch (Integer.parseInt(type)) {

		case typeUsedSell:
			// Sell posts show the image grid; the buy case below hides it and otherwise uses the
			// same labels.
			imageGrid.setVisibility(View.VISIBLE);
			label1.setText("新旧程度");
			value1.setHint("物品新旧程度");
			// 编辑 2
			label2.setText("价格(选填)");
			value2.setHint("物品价格");

			// 选择类别 显示出来
			row1Layout = (LinearLayout) findViewById(R.id.classify_layout);
			row1Layout.setOnClickListener(this);
			row1Layout.setVisibility(View.VISIBLE);
			break;
		case typeUsedBuy:
			imageGrid.setVisibility(View.GONE);
			label1.setText("新旧程度");
			value1.setHint("物品新旧程度");
			// 编辑 2
			label2.setText("价格(选填)");
			value2.setHint("物品价格");
			// 选择类别 显示出来
			row1Layout = (LinearLayout) findViewById(R.id.classify_layout);
			row1Layout.setOnClickListener(this);
			row1Layout.setVisibility(View.VISIBLE);
			break;
		// 二手市场-宠物
		case typePet:
		case typePetAdopt:
		case typePetSale:
			// Pet posts reveal rows 3 and 4 but no category row.
			imageGrid.setVisibility(View.VISIBLE);
			label1.setText("品种(选填)");
			value1.setHint("宠物品种");
			// 编辑 2
			label2.setText("年龄(选填)");
			value2.setHint("宠物年龄");
			// 编辑 3
			row2Layout = (LinearLayout) findViewById(R.id.location_layout);
			row2Layout.setVisibility(View.VISIBLE);
			label3 = (TextView) findViewById(R.id.title);
			value3 = (EditText) findViewById(R.id.location_info);
			label3.setText("性别(选填)");
			value3.setHint("宠物性别");
			// 编辑 4
			row3Layout = (LinearLayout) findViewById(R.id.describe_layout);
			row3Layout.setVisibility(View.VISIBLE);
			label4 = (TextView) findViewById(R.id.title1);
			value4 = (EditText) findViewById(R.id.name_car);
			label4.setText("习性(选填)");
			value4.setHint("宠物的习性");
			break;
		case typeJob:
			// Only secondLevel "1103" or "1104" adds rows; any other value leaves typeJob with the
			// base rows and no category row.
			if ("1103".equals(secondLevel)) {
				// 选择类别
				row1Layout = (LinearLayout) findViewById(R.id.classify_layout);
				row1Layout.setOnClickListener(this);
				row1Layout.setVisibility(View.VISIBLE);
				// 选填标签
				label1.setText("价格(选填)");
				value1.setHint("价格说明");
				// 编辑 2
				label2.setText("哪里人(选填)");
				value2.setHint("哪里人");
				// 编辑 3
				row2Layout = (LinearLayout) findViewById(R.id.location_layout);
				row2Layout.setVisibility(View.VISIBLE);
				label3 = (TextView) findViewById(R.id.title);
				value3 = (EditText) findViewById(R.id.location_info);
				label3.setText("年龄(选填)");
				value3.setHint("年龄");
			}

			if ("1104".equals(secondLevel)) {
				// 选择类别
				row1Layout = (LinearLayout) findViewById(R.id.classify_layout);
				row1Layout.setOnClickListener(this);
				row1Layout.setVisibility(View.VISIBLE);
				// 选填标签
				label1.setText("价格(选填)");
				value1.setHint("价格说明");
				// 编辑 2
				label2.setText("性别(选填)");
				value2.setHint("老师性别");
				// 编辑 3
				row2Layout = (LinearLayout) findViewById(R.id.location_layout);
				row2Layout.setVisibility(View.VISIBLE);
				label3 = (TextView) findViewById(R.id.title);
				value3 = (EditText) findViewById(R.id.location_info);
				label3.setText("年龄(选填)");
				value3.setHint("老师年龄");
			}
			break;
		case typeRide:
			// Same two sub-layouts as typeJob, with the image grid also shown.
			if ("1103".equals(secondLevel)) {
				imageGrid.setVisibility(View.VISIBLE);
				// 选择类别
				row1Layout = (LinearLayout) findViewById(R.id.classify_layout);
				row1Layout.setOnClickListener(this);
				row1Layout.setVisibility(View.VISIBLE);
				// 选填标签
				label1.setText("价格(选填)");
				value1.setHint("价格说明");
				// 编辑 2
				label2.setText("哪里人(选填)");
				value2.setHint("哪里人");
				// 编辑 3
				row2Layout = (LinearLayout) findViewById(R.id.location_layout);
				row2Layout.setVisibility(View.VISIBLE);
				label3 = (TextView) findViewById(R.id.title);
				value3 = (EditText) findViewById(R.id.location_info);
				label3.setText("年龄(选填)");
				value3.setHint("年龄");
			}

			if ("1104".equals(secondLevel)) {
				imageGrid.setVisibility(View.VISIBLE);
				// 选择类别
				row1Layout = (LinearLayout) findViewById(R.id.classify_layout);
				row1Layout.setOnClickListener(this);
				row1Layout.setVisibility(View.VISIBLE);
				// 选填标签
				label1.setText("价格(选填)");
				value1.setHint("价格说明");
				// 编辑 2
				label2.setText("性别(选填)");
				value2.setHint("老师性别");
				// 编辑 3
				row2Layout = (LinearLayout) findViewById(R.id.location_layout);
				row2Layout.setVisibility(View.VISIBLE);
				label3 = (TextView) findViewById(R.id.title);
				value3 = (EditText) findViewById(R.id.location_info);
				label3.setText("年龄(选填)");
				value3.setHint("老师年龄");
			}

			break;
		case typeRoom:
			// 编辑 1
			label1.setText("起点");
			value1.setHint("出发地点");
			// 编辑 2
			label2.setText("终点");
			value2.setHint("目的地");
			// 编辑 3
			row2Layout = (LinearLayout) findViewById(R.id.location_layout);
			// Both the row and its value field go to onClick's time-picker case; value3 is made
			// non-focusable so a tap reaches that case instead of opening it for typing.
			row2Layout.setOnClickListener(this);
			row2Layout.setVisibility(View.VISIBLE);
			label3 = (TextView) findViewById(R.id.title);
			value3 = (EditText) findViewById(R.id.location_info);
			label3.setText("出发时间");
			value3.setText("");
			value3.setFocusable(false);
			value3.setOnClickListener(this);

			break;
		case typeHouseRent:
			// Repeats the typeRoom rows, including the time picker on row 3, and adds rows 4 to 6
			// for plate, model and brand.
			imageGrid.setVisibility(View.VISIBLE);
			// 编辑 1
			label1.setText("起点");
			value1.setHint("出发地点");
			// 编辑 2
			label2.setText("终点");
			value2.setHint("目的地");
			// 编辑 3
			row2Layout = (LinearLayout) findViewById(R.id.location_layout);
			row2Layout.setOnClickListener(this);
			row2Layout.setVisibility(View.VISIBLE);
			label3 = (TextView) findViewById(R.id.title);
			value3 = (EditText) findViewById(R.id.location_info);
			label3.setText("出发时间");
			value3.setText("");
			value3.setFocusable(false);
			value3.setOnClickListener(this);
			// 编辑 4
			row3Layout = (LinearLayout) findViewById(R.id.describe_layout);
			row3Layout.setVisibility(View.VISIBLE);
			label4 = (TextView) findViewById(R.id.title1);
			value4 = (EditText) findViewById(R.id.name_car);
			label4.setText("车牌号(选填)");
			value4.setHint("输入车牌号");
			// 编辑 5
			row4Layout = (LinearLayout) findViewById(R.id.car_layout);
			row4Layout.setVisibility(View.VISIBLE);
			label5 = (TextView) findViewById(R.id.title2);
			value5 = (EditText) findViewById(R.id.car_info);
			label5.setText("车型(选填)");
			value5.setHint("车辆型号");
			// 编辑 6
			row5Layout = (LinearLayout) findViewById(R.id.carBrand_layout);
			row5Layout.setVisibility(View.VISIBLE);
			label6 = (TextView) findViewById(R.id.title3);
			value6 = (EditText) findViewById(R.id.car_brand_info);
			label6.setText("车品牌(选填)");
			value6.setHint("车辆品牌");
			break;
		case typeCar:
			// typeCar and typeService share labels and rows; only typeCar shows the image grid.
			imageGrid.setVisibility(View.VISIBLE);
			label1.setText("电话(选填)");
			value1.setHint("房东电话");
			// 编辑 2
			label2.setText("面积(选填)");
			value2.setHint("房屋面积");
			// 编辑 3
			row2Layout = (LinearLayout) findViewById(R.id.location_layout);
			row2Layout.setVisibility(View.VISIBLE);
			label3 = (TextView) findViewById(R.id.title);
			value3 = (EditText) findViewById(R.id.location_info);
			label3.setText("户型(选填)");
			value3.setHint("房屋户型");
			// 编辑 4
			row3Layout = (LinearLayout) findViewById(R.id.describe_layout);
			row3Layout.setVisibility(View.VISIBLE);
			label4 = (TextView) findViewById(R.id.title1);
			value4 = (EditText) findViewById(R.id.name_car);
			label4.setText("价格(选填)");
			value4.setHint("房屋租金");
			break;
		case typeService:
			label1.setText("电话(选填)");
			value1.setHint("房东电话");
			// 编辑 2
			label2.setText("面积(选填)");
			value2.setHint("房屋面积");
			// 编辑 3
			row2Layout = (LinearLayout) findViewById(R.id.location_layout);
			row2Layout.setVisibility(View.VISIBLE);
			label3 = (TextView) findViewById(R.id.title);
			value3 = (EditText) findViewById(R.id.location_info);
			label3.setText("户型(选填)");
			value3.setHint("房屋户型");
			// 编辑 4
			row3Layout = (LinearLayout) findViewById(R.id.describe_layout);
			row3Layout.setVisibility(View.VISIBLE);
			label4 = (TextView) findViewById(R.id.title1);
			value4 = (EditText) findViewById(R.id.name_car);
			label4.setText("价格(选填)");
			value4.setHint("房屋租金");
			break;

		default:
			break;
		}
		// The picker and its callbacks are set on the adapter before the adapter is attached to
		// the grid.
		imagePicker = new PhotoPicker(this);
		// 设置回调方法接口
		imagePicker.setBitmapCallback(new SecondMarketSaleImageCallback(this));
		imagePicker.setPathCallback(new SecondMarketSaleImagePathCallback(this));
		imageAdapter.setPickerConfig(imagePicker);
		imageGrid.setAdapter(imageAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Bitmap bitmap = null;
		// The isRecycled check keeps a bitmap from being recycled twice.
		for (int key : bitmapCache.keySet()) {
			bitmap = bitmapCache.get(key);
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
				System.gc();
			}
		}
		bitmapCache.clear();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode 0 is RESULT_CANCELED, so a cancelled chooser, camera or album returns here
		// without changing state.
		if (resultCode == 0)
			return;
		else if (resultCode == RESULT_OK && requestCode == classifyRequestCode) {
			// classify always takes the returned id, but the visible name changes only when a
			// non-empty name comes back.
			String name = data.getStringExtra("name");
			classify = data.getStringExtra("classify");
			if (StringUtil.isNotEmpty(name)) {
				classifyText.setText(name);
			}
		} else {
			// Every other result is logged, and only RESULT_OK with request code 1, 2 or 3 moves
			// the PhotoPicker flow forward.
			LogUtil.log(TAG, "onActivity.......");
			// 已选择完成进行下一步操作
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				// 跳转相机进行拍照
				case 1:
					imagePicker.loadSelectedImage();
					break;
				// 跳转裁剪页面
				case 2:
					LogUtil.log(TAG, "拍照后裁剪.......");
					// A null Uri is passed here, whereas the album case passes the picked image's
					// Uri from data.
					imagePicker.cropImage((Uri) (null));
					break;
				// 跳转本地相册处理剩下的操作
				case 3:
					imagePicker.cropImage(data.getData());
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Required fields depend on typeName. "转二手" and "求二手" also need the category and field 1.
		// "找车主" and "找乘客" need fields 1 to 3. Every other type needs phone and description, plus
		// the category while its hint is on screen.
		case R.id.submit_btn:
			String phone = "";
			String desc = "";

			if ("转二手".equals(typeName) || "求二手".equals(typeName)) {
				phone = phoneEdit.getText().toString();
				desc = contentEdit.getText().toString();
				String str1 = value1.getText().toString();
				if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(desc) || StringUtil.isEmpty(classify)
						|| StringUtil.isEmpty(str1)) {
					Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
					return;
				}
			} else if ("找车主".equals(typeName) || "找乘客".equals(typeName)) {
				phone = phoneEdit.getText().toString();
				desc = contentEdit.getText().toString();
				String str1 = value1.getText().toString();
				String str2 = value2.getText().toString();
				String str3 = value3.getText().toString();
				if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(desc) || StringUtil.isEmpty(str1)
						|| StringUtil.isEmpty(str2) || StringUtil.isEmpty(str3)) {
					Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
					return;
				}
			} else {
				phone = phoneEdit.getText().toString();
				desc = contentEdit.getText().toString();
				// isShown is true only when classifyText and all its ancestors are visible, so the
				// category is required only while its hint is actually displayed.
				if (classifyText.isShown()) {
					if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(desc) || StringUtil.isEmpty(classify)) {
						Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
						return;
					}
				} else {
					if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(desc)) {
						Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}
			// 解析数据，标签去掉“(选填)”后作为参数名
			List<KeyValueParam> params = new ArrayList<KeyValueParam>();
			// 数据 1
			if (value1 != null && !StringUtil.isEmpty(value1.getText().toString())) {
				// Parameters are appended in row order 1 to 6, and only for non-empty values. For
				// example, if only value2 holds "3" under the label "年龄(选填)", params ends up with
				// the single pair 年龄=3.
				String name = label1.getText().toString();
				if (name.contains("选填"))
					name = name.substring(0, name.indexOf("("));
				KeyValueParam param1 = new KeyValueParam(name, value1.getText().toString() + "");
				params.add(param1);
			}
			// 数据 2
			if (value2 != null && !StringUtil.isEmpty(value2.getText().toString())) {
				String name = label2.getText().toString();
				if (name.contains("选填"))
					name = name.substring(0, name.indexOf("("));
				KeyValueParam param2 = new KeyValueParam(name, value2.getText().toString() + "");
				params.add(param2);
			}
			// 数据 3
			if (value3 != null && !StringUtil.isEmpty(value3.getText().toString())) {
				String name = label3.getText().toString();
				if (name.contains("选填"))
					name = name.substring(0, name.indexOf("("));
				KeyValueParam param3 = new KeyValueParam(name, value3.getText().toString() + "");
				params.add(param3);
			}
			// 数据 4
			if (value4 != null && !StringUtil.isEmpty(value4.getText().toString())) {
				String name = label4.getText().toString();
				if (name.contains("选填"))
					name = name.substring(0, name.indexOf("("));
				KeyValueParam param4 = new KeyValueParam(name, value4.getText().toString() + "");
				params.add(param4);
			}
			// 数据 5
			if (value5 != null && !StringUtil.isEmpty(value5.getText().toString())) {
				String name = label5.getText().toString();
				if (name.contains("选填"))
					name = name.substring(0, name.indexOf("("));
				KeyValueParam param5 = new KeyValueParam(name, value5.getText().toString() + "");
				params.add(param5);
			}
			// 数据 6
			if (value6 != null && !StringUtil.isEmpty(value6.getText().toString())) {
				String name = label6.getText().toString();
				if (name.contains("选填"))
					name = name.substring(0, name.indexOf("("));
				KeyValueParam param6 = new KeyValueParam(name, value6.getText().toString() + "");
				params.add(param6);
			}

			// Sends secondLevel, type, classify, phone, description, the label/value params and
			// imageUrls, together with values read through SkyCoverMethod, in one request; the
			// reply arrives in onRequestSucess.
			launchRequest(RequestFactory.createPublishRequest(SkyCoverMethod.getCiticID(this),
					SkyCoverMethod.getBaseHttpData(this).username, secondLevel, type, classify, phone, desc,
					SkyCoverMethod.getAimTwoLevel(this), params, imageUrls, SkyCoverMethod.getUserPhone(this)));
			break;
		case R.id.classify_layout:// 需要跳转分类界面
			// The current hint text goes to the chooser as "name" only when it is non-empty; the
			// result returns under classifyRequestCode.
			Intent intent = new Intent();
			intent.setClass(this, LinLiChooseSortActivity.class);
			String name = classifyText.getText().toString();
			if (StringUtil.isNotEmpty(name)) {
				intent.putExtra("name", name);
			}
			intent.putExtra("secondLevel", secondLevel);
			startActivityForResult(intent, classifyRequestCode);
			break;

		case R.id.location_layout:
		case R.id.location_info:
			// The dialog opens at the current hour and minute; its time-set and cancel listeners
			// are both built with this activity.
			Calendar c = Calendar.getInstance();
			TimePickerDialog dialog = new TimePickerDialog(this, new SecondMarketSaleTimePickerListener(this),
					c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);
			dialog.setTitle("设置时间");
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new SecondMarketSaleCancelListener(this));
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		// Success needs a non-null response whose result code is "0000"; anything else shows a
		// failure toast and keeps the form open for another try.
		BaseResponse FinanceData = (BaseResponse) resultData.getSerializable("data");
		if (FinanceData != null && FinanceData.getResultCode().equals("0000")) {
			Toast.makeText(this, "提交成功", Toast.LENGTH_LONG).show();
			// RESULT_OK is set before finish so the launching screen learns that a post was
			// published.
			setResult(RESULT_OK);
			finish();
		} else {
			Toast.makeText(this, "提交失败", Toast.LENGTH_LONG).show();
		}
	}

}
