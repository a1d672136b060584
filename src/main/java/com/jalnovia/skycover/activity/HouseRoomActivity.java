/*
 * Shows the rooms of one house across five status tabs. initAllMembers reads houseNum and
 * houseName from the intent and requests that house's units. The first unit in a successful reply
 * becomes unitId and the title-bar text, and only then are the five fragments created and the
 * pager and tab strip connected. The title-bar button opens a HouseRadioDialog over the loaded
 * units, and the choice goes to RoomSelectListener. That listener, RoomPageChangeListener and
 * RoomPagerAdapter reach unitId, the fragments and the tab strip through the static accessors. A
 * room picked in a fragment arrives through onBundleReceived and opens RoomProblemListActivity for
 * a result.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.HouseRadioDialog;
import com.jalnovia.skycover.utils.view.PagerSlidingTabStripNew;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import unnamed.House;
import unnamed.LoadingType;
import unnamed.HouseRoomFragment;
import unnamed.RequestFactory;
import unnamed.SelectCallback;
import unnamed.BundleCallback;
import unnamed.MapCallback;
import unnamed.RoomPageChangeListener;
import unnamed.RoomListToken;
import unnamed.RoomSelectListener;
import unnamed.RoomPagerAdapter;

public class HouseRoomActivity extends RequestActivity implements BundleCallback {

    private PagerSlidingTabStripNew tabStrip;  /*导航栏*/

    private ViewPager viewPager;               /*viewPager*/

    private RoomPagerAdapter pagerAdapter;     /*pagerAdapter*/

    private Context context;                   /*上下文*/

    private TextView countView;                /*导航栏旁边的分页提示*/

    private String houseName;                  /*房屋名称*/

    private String houseNum;                   /*房屋编号*/

    private TextView unitView;                 /*单元显示区域*/

    private TextView titleView;                /*标题栏*/

    private String unitId;                     /*单元编号*/

    /**
     * One title per tab; the five titles match the five fragments that initRooms adds.
     */
    private String[] tabTitles = new String[]{"全部", "待检查", "待整改", "已整改", "已通过"};         /*tab文本*/

    /**
     * Filled only by initRooms, so it stays empty until a unit reply arrives. onActivityResult
     * indexes it by the tab strip's current position.
     */
    private List<HouseRoomFragment> rooms = new ArrayList<HouseRoomFragment>();    /*房间对象数组*/

    /**
     * Every successful, non-blank unit reply is appended here, and the unit dialog lists all of
     * these entries.
     */
    private List<House> units = new ArrayList<House>();       /*单元列表*/

    // 供页面监听器、分页适配器和单元选择回调访问的成员
    public static String getUnitId(HouseRoomActivity activity) {
        return activity.unitId;
    }

    public static String setUnitId(HouseRoomActivity activity, String unitId) {
        activity.unitId = unitId;
        // Returns the value it stored so a caller can assign and use the value in one expression.
        return unitId;
    }

    public static List<HouseRoomFragment> getRooms(HouseRoomActivity activity) {
        return activity.rooms;
    }

    public static TextView getUnitView(HouseRoomActivity activity) {
        return activity.unitView;
    }

    public static PagerSlidingTabStripNew getTabStrip(HouseRoomActivity activity) {
        return activity.tabStrip;
    }

    public static String[] getTabTitles(HouseRoomActivity activity) {
        return activity.tabTitles;
    }

    public static String getLogTag(HouseRoomActivity activity) {
        // Exposes the base class's log tag to the helper classes.
        return activity.TAG;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_house_room;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        Intent tempIntent = getIntent();
        houseNum = tempIntent.getStringExtra("houseNum");
        houseName = tempIntent.getStringExtra("houseName");

        context = this;
        tabStrip = (PagerSlidingTabStripNew) findViewById(R.id.tabs);

        viewPager = (ViewPager) findViewById(R.id.pager);

        // The adapter is created now but attached to the pager only after the first unit arrives.
        pagerAdapter = new RoomPagerAdapter(this, getSupportFragmentManager());

        titleView = (TextView) findViewById(R.id.titlebar_textview);

        titleView.setText(houseName);

        // The title-bar button serves as the unit label. It shows the current unit's name, and
        // tapping it opens the unit dialog in onClick.
        unitView = (TextView) findViewById(R.id.titlebar_button);

        unitView.setOnClickListener(this);

        countView = (TextView) findViewById(R.id.tab_count_text_view);

        // 页面选中监听器
        tabStrip.delegatePageListener = new RoomPageChangeListener(this);

        // The only request made here; the pager, tabs and unitId all wait for its reply.
        launchRequest(RequestFactory.getUnitListRequest(houseNum));
    }

    @Override
    public void onLoadingIndicatorShow(LoadingType loadingIndicatorType) {
        super.onLoadingIndicatorShow(LoadingType.INIT_DATA);
    }

    private void initRooms() {
        rooms.add(new HouseRoomFragment());
        rooms.add(new HouseRoomFragment());
        rooms.add(new HouseRoomFragment());
        rooms.add(new HouseRoomFragment());
        rooms.add(new HouseRoomFragment());
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);

        int requestType = request.getRequestType();

        if (requestType == 2071) {    // 单元
            // Only replies that carry the unit code key are handled. A reply without that key is
            // ignored.
            if (resultData.containsKey("response_bundle_unit_code")) {
                int code = resultData.getInt("response_bundle_unit_code");

                if (0 == code) {
                    String unitInfo = resultData.getString("hi_bundle_unit_info");

                    // Blank unit JSON shows a "no units" toast, and the pager stays without an
                    // adapter.
                    if(StringUtils.isBlank(unitInfo)){
                        Toast.makeText(this, houseName + "没有单元", Toast.LENGTH_SHORT).show();
                    }else {
                        Gson gson = new Gson();

                        List<House> houses = gson.fromJson(unitInfo, new RoomListToken(this).getType());

                        // Units are appended even when the parsed list is empty, but only a
                        // non-empty list selects a unit and builds the pages.
                        if (houses != null) units.addAll(houses);

                        if(houses != null && houses.size() > 0){
                            House unit = houses.get(0);

                            // Stored as text, for example id 12 becomes "12". onClick turns it
                            // back into an Integer to preselect that unit in the dialog.
                            unitId = String.valueOf(unit.getId());

                            unitView.setText(unit.getName());

                            initRooms();

                            viewPager.setAdapter(pagerAdapter);

                            tabStrip.setViewPager(viewPager);
                        }
                    }

                } else {
                    String msg = resultData.getString("response_error_message");
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_button:
                // Before the first unit reply unitId is null, which isBlank treats as blank, so a
                // toast is shown instead of the dialog.
                if (StringUtils.isBlank(unitId)) {
                    Toast.makeText(this, "单元信息未初始化!", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(units.size() > 0){
                    HouseRadioDialog houseRadioDialog = new HouseRadioDialog(this, R.style.dialog_custom, units, Integer.valueOf(unitId), "选择单元", unitListener);

                    houseRadioDialog.show();
                } else{
                    Toast.makeText(this, "不存在单元信息!", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        super.onRequestConnectionError(request, statusCode);
        Log.v(TAG, "服务器连接失败................");
    }

    // 房屋单元选择，选定后，再更新 房间列表
    private SelectCallback<House> unitListener = new RoomSelectListener(this);

    @Override
    public void onBundleReceived(Bundle bundle) {
        // The fragment's bundle carries roomNum as an int, which is forwarded as a string. The
        // unit name is taken from the label on screen rather than from stored data.
        int roomNumber = bundle.getInt("roomNum");

        String roomName = bundle.getString("roomName");

        Intent intent = new Intent();
        intent.setClass(HouseRoomActivity.this, RoomProblemListActivity.class);
        intent.putExtra("roomNum", String.valueOf(roomNumber));
        intent.putExtra("houseName", houseName);
        intent.putExtra("unitName", unitView.getText().toString());
        intent.putExtra("roomName", roomName);
        intent.putExtra("roomState", bundle.getString("roomState"));
        // Request code 4 must match the case in onActivityResult, or the room list is not reloaded
        // on return.
        startActivityForResult(intent, 4);
    }

    // 整改验房结束后，重新加载 房间信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return for request code 4 triggers a reload. It sends the current
        // unitId, under "unitNum", only to the fragment at the tab strip's current position, and
        // only if that fragment implements MapCallback.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4:
                    Map<String, String> map = new HashMap<String, String>();

                    map.put("unitNum", unitId);

                    HouseRoomFragment roomFragment = rooms.get(tabStrip.currentPosition);

                    if (roomFragment instanceof MapCallback) {
                        ((MapCallback) roomFragment).onMapReceived(map);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
