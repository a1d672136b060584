/*
 * Shows the list of houses for a house-inspection batch. initAllMembers launches two requests. The
 * first, handled as the batch reply, is saved through AppUtils, parsed with Gson into batch
 * records and into a map from batch id to houses, and used to select the first batch and fill the
 * list. The second, for public-area info, is only saved when it succeeds. Tapping the batch area
 * opens the saved batch JSON in a BatchRadioDialog; the choice goes to
 * InspectCommunitySelectListener, which, like HouseItemClickListener, uses the static accessors.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.BatchRadioDialog;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import unnamed.AppUtils;
import unnamed.HouseInfo;
import unnamed.House;
import unnamed.InspectHouseListToken;
import unnamed.InspectCommunitySelectListener;
import unnamed.InspectRecordListToken;
import unnamed.HouseItemClickListener;
import unnamed.RoomIndexMapToken;
import unnamed.LoadingType;
import unnamed.RequestFactory;
import unnamed.SelectCallback;

/**
 * <p/>
 * 功能描述（Description）：
 * <p/>
 * 房屋列表
 */
public class HouceInspectActivity extends RequestActivity {

    private ListView listView;                                      /*列表控件*/

    private List<House> houses = new ArrayList<House>();            /*房屋对象列表*/

    private TextView infoView;                                      /*验房信息*/

    /**
     * Id of the batch currently shown. It stays null until the first successful batch reply and is
     * passed to the dialog as the preselected entry.
     */
    private Integer selectedBatchId;                                /*当前选中的批次id*/

    private MyAdapter adapter;                                      /*列表控件的适配器*/

    private RelativeLayout batchLayout;                             /*批次信息按钮*/

    private final List<String> names = new ArrayList<String>();

    private TextView titleView;                                     /*标题栏*/

    private Button button;                                          /*右上角按钮*/

    // 供列表监听器和批次回调访问的成员
    public static MyAdapter setAdapter(HouceInspectActivity activity, MyAdapter adapter) {
        // Returns the adapter it stored so a caller can store it and use it in one expression.
        activity.adapter = adapter;
        return adapter;
    }

    /**
     * Returns the current list reference. onRequestSucess may swap houses for a list taken from
     * the map, so a reference held from before a reply can go stale.
     */
    public static List<House> getHouses(HouceInspectActivity activity) {
        return activity.houses;
    }

    public static TextView getInfoView(HouceInspectActivity activity) {
        return activity.infoView;
    }

    public static MyAdapter getAdapter(HouceInspectActivity activity) {
        return activity.adapter;
    }

    public static ListView getListView(HouceInspectActivity activity) {
        return activity.listView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_house_inspect;
    }

    @SuppressLint("NewApi")
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        listView = (ListView) findViewById(R.id.house_listview);
        infoView = (TextView) findViewById(R.id.info_text);
        titleView = (TextView) findViewById(R.id.titlebar_textview);

        titleView.setText("验房");

        button = (Button) findViewById(R.id.titlebar_button);

        button.setVisibility(View.GONE);

        batchLayout = (RelativeLayout) findViewById(R.id.batch_layout);
        // The activity is its own click listener; onClick handles only batch_layout.
        batchLayout.setOnClickListener(this);

        // The two requests are launched one after the other; onRequestSucess tells their replies
        // apart by request type.
        launchRequest(RequestFactory.getInspectBatchRequest());

        listView.setOnItemClickListener(new HouseItemClickListener(this));

        // 公用部位
        launchRequest(RequestFactory.getHouseBasicInfoRequest());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.batch_layout:
                // The dialog is built from the batch JSON stored under hi_batch_info, not from a
                // new request. A blank or missing value shows a toast instead of the dialog.
                SharedPreferences infoSharedPreferences = getSharedPreferences("hi_house_inspect_info", Context.MODE_PRIVATE);

                String infoJson = infoSharedPreferences.getString("hi_batch_info", "");

                if (StringUtils.isBlank(infoJson)) {
                    Toast.makeText(this, "没有验房信息", Toast.LENGTH_SHORT).show();
                } else {
                    String houseJson = infoSharedPreferences.getString("HI_house_info", "");

                    Gson gson = new Gson();

                    List<HouseInfo> infos = gson.fromJson(infoJson, new InspectHouseListToken(this).getType());

                    BatchRadioDialog batchRadioDialog = new BatchRadioDialog(this, R.style.dialog_custom, infos, selectedBatchId, "选择批次", batchListener);

                    batchRadioDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);

        int requestType = request.getRequestType();

        if (requestType == 2070) {    // 批次

            int code = resultData.getInt("response_bundle_batch_code");

            if (0 == code) {
                String batchInfo = resultData.getString("hi_bundle_batch_info");

                String houseInfo = resultData.getString("hi_bundle_batch_house_info");

                // 保存信息
                AppUtils.saveHouseInspectInfo(batchInfo, houseInfo, this);

                Gson gson = new Gson();

                List<HouseInfo> houseInfoList = gson.fromJson(batchInfo, new InspectRecordListToken(this).getType());

                // Map keyed by batch id. The key type comes from the RoomIndexMapToken type passed
                // to Gson.
                Map<Integer, List<House>> houseMap = gson.fromJson(houseInfo, new RoomIndexMapToken(this).getType());

                // Only the first batch is picked automatically. A null or empty list leaves the
                // info text, houses and adapter unchanged.
                if (houseInfoList != null && houseInfoList.size() > 0) {
                    HouseInfo info = houseInfoList.get(0);

                    infoView.setText(info.getCommunityName() + ":" + info.getName());

                    // The list is cleared, then replaced by the map's list for the batch if there
                    // is one. Example: if batch 5 has no entry in the map, the cleared list stays
                    // and the view shows zero rows.
                    houses.clear();

                    selectedBatchId = info.getId();

                    if (houseMap != null) {
                        List<House> batchHouses = houseMap.get(selectedBatchId);
                        if (batchHouses != null) {
                            // The reference is replaced, not copied. MyAdapter reads the houses
                            // field each time, so it shows the new list once notified.
                            houses = batchHouses;
                        }
                    }

                    if (adapter == null) {  //首次加载的时候，初始化适配器
                        adapter = new MyAdapter(getApplication());
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {                 //非首次加载，则刷新数据
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                String message = resultData.getString("response_error_message");

                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } else if (requestType == 2077) {    // 公用部位基本信息
            // 公用部位
            int code = resultData.getInt("response_bundle_code");

            // Only a successful reply is saved; any other code is dropped without a message.
            if (0 == code) {
                AppUtils.saveHouseBasicInfo(resultData, this);
            }
        }

    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        super.onRequestConnectionError(request, statusCode);
        Log.v(TAG, "服务器连接失败................");
    }

    @Override
    public void onLoadingIndicatorShow(LoadingType loadingIndicatorType) {
        // Always shows the INIT_DATA indicator, whatever type is passed in.
        super.onLoadingIndicatorShow(LoadingType.INIT_DATA);
    }

    // 批次对话框中  小区选择的 回调
    private SelectCallback<HouseInfo> batchListener = new InspectCommunitySelectListener(this);

    // 房屋列表对应的数据适配器
    public class MyAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public MyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return houses.size();
        }

        @Override
        public Object getItem(int position) {
            return houses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are. Each row shows only the house name, so no view
            // holder is cached.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_house_item, null);
            }
            if (houses.size() > 0) {
                House house = (House) getItem(position);

                TextView cmName = (TextView) convertView.findViewById(R.id.item_name_text);
                cmName.setText(house.getName());
            }
            return convertView;
        }
    }
}
