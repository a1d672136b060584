/*
 * Shows the outstanding property fees for the user's houses in the chosen community, and submits
 * an order for the fees the user selects. Each resume clears the selection and requests the room
 * list. The room-list reply picks a house, either the one from the "houseId" extra if it is among
 * the returned houses or else the first, and then requests that house's fee list for the adapter.
 * The selection lives in selectedFees and the chosen house in selectedHouseId, and the listeners
 * reach both through the static accessors. The pay button turns the selected bill ids into an
 * order request, and a successful reply opens the detail page.
 */
package com.jalnovia.skycover.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.QueryFeeListViewAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.FeeItem;
import unnamed.HouseInfo;
import unnamed.LoadingType;
import unnamed.PropertyFeeItemClickListener;
import unnamed.PropertyFeeOptionListener;
import unnamed.PropertyFeeOrder;
import unnamed.RequestFactory;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class PropertyFeeActivity extends RequestActivity {

    private PinnedHeaderListView feeListView;
    private Context context = this;
    private TextView titleView;
    private Button payButton;
    private TextView houseNameView;
    private TextView historyView;
    private List<HouseInfo> houses = new ArrayList<>();
    /**
     * Reflects only the last element of the latest room list. A null entry sets it false and a
     * non-null entry sets it true, so [A, null] gives false and [null, A] gives true. The house
     * button checks it before opening the picker.
     */
    private boolean hasHouses = false;

    private QueryFeeListViewAdapter feeAdapter;
    private String selectedHouseId;

    /**
     * Maps display name to house id and is filled from each room-list reply. It is not cleared
     * here, so names from earlier loads stay, and a repeated name keeps the id seen last. It also
     * drives the reverse lookup for the intent house.
     */
    public Map<String, String> houseIdsByName = new HashMap<>();

    private Map<String, List<FeeItem>> feesByHouse = new HashMap<>();
    private List<String> pendingFeeKeys = new ArrayList<>();
    /**
     * Selected fee items keyed by int. The pay button reads them in ascending key order, and the
     * detail page receives the whole array.
     */
    private SparseArray<FeeItem> selectedFees = new SparseArray<>();




    private boolean loadPending = true;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_property_fee;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageEnd in onPause must use this same page name so the visit is timed as one page.
        MobclickAgent.onPageStart("我的物业费");
        MobclickAgent.onResume(this);

        // 不论是否跳转过来，都刷新一次房产列表
        selectedFees.clear();
        // With the selection just cleared, this reply restarts the whole chain: room list, then
        // house choice, then fee list. A pay press before that gets the "select an item" toast.
        launchRequest(RequestFactory.queryRoomList(AppUtils
                .getUserId(context), AppUtils.getChoseCommunityId(context)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的物业费");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        Intent intent = getIntent();
        // Read once here. It only takes effect when a later room-list reply contains a house with
        // this id; otherwise the first house is used.
        if (intent.hasExtra("houseId")) {
            intentHouseId = intent.getStringExtra("houseId");
        }

        bindViews();
    }

    private String intentHouseId;

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.tv_name);
        titleView.setText(R.string.title_property_fee);
        // The title-bar extra button opens the house picker. This activity is the click listener
        // for it, for the history link and for the pay button.
        Button btnExtra = (Button) findViewById(R.id.btn_extra);
        btnExtra.setVisibility(View.VISIBLE);
        btnExtra.setText(R.string.title_select_house);
        btnExtra.setOnClickListener(this);
        historyView = (TextView) findViewById(R.id.tv_property_fee_history);
        historyView.setOnClickListener(this);

        feeListView = (PinnedHeaderListView) findViewById(R.id.pl_property_fee_list);
        feeListView.setOverScrollMode(View.OVER_SCROLL_NEVER);


        houseNameView = (TextView) findViewById(R.id.tv_select_house);
        payButton = (Button) findViewById(R.id.btn_property_fee_pay);
        payButton.setOnClickListener(this);

        feeAdapter = new QueryFeeListViewAdapter();
        feeListView.setAdapter(feeAdapter);
        // Item clicks go to PropertyFeeItemClickListener, which is given this activity.
        feeListView.setOnItemClickListener(new PropertyFeeItemClickListener(this));



    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_extra:
                // hasHouses can be false even with houses present, when the last list entry is
                // null (see its field).
                if(!hasHouses) {
                    Toast.makeText(this, "该用户暂无房产信息", Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder b = new AlertDialog.Builder(PropertyFeeActivity.this);
                    b.setIcon(R.drawable.ic_launcher);
                    b.setTitle("房产列表");
                    // Names come from the whole houses list, and the option listener is handed the
                    // same array that fills the dialog items.
                    String[] stringArray = AppUtils.houseInfoNames(houses);
                    b.setItems(stringArray, new PropertyFeeOptionListener(this, stringArray));
                    b.show();
                }
                break;
            case R.id.tv_property_fee_history:

                Intent i = new Intent(context, PropertyFeeHistoryBillingListActivity.class);
                // Prefers the house chosen on this page. With none chosen it falls back to the
                // first house in the list, and with an empty list it only shows a toast. The key
                // "houseid" is the one PropertyFeeHistoryBillingListActivity reads.
                if(!"".equals(selectedHouseId) && selectedHouseId != null) {
                    i.putExtra("houseid", selectedHouseId);
                    startActivity(i);
                } else {
                    if(houses.size()>0)
                    {
                        i.putExtra("houseid", houses.get(0).houseid);
                        startActivity(i);
                    }else{
                        Toast.makeText(this, "该用户没有房产！", Toast.LENGTH_SHORT).show();
                    }


                }
                break;
            case R.id.btn_property_fee_pay:
                if(selectedFees.size() == 0) {
                    Toast.makeText(PropertyFeeActivity.this, "请选择要缴费项", 500).show();
                    return;
                }

                // Each selected fee becomes a map with a single "id" entry holding its bill id.
                // Fees with bill ids B1 and B2 become the JSON text [{"id":"B1"},{"id":"B2"}].
                // Walking keyAt by index follows ascending keys.
                List<Map> list = new ArrayList<>();

                for (int i1 = 0; i1 < selectedFees.size(); i1++) {
                    int i2 = selectedFees.keyAt(i1);
                    FeeItem selectedFee = selectedFees.get(i2);
                    Map<String, String> item = new HashMap<>();
                    item.put("id", selectedFee.billid);
                    list.add(item);
                }

                // The order is submitted for selectedHouseId with the current user and community.
                // Its reply reaches onRequestSucess under request type 65321.
                launchRequest(RequestFactory.submitFeeOrder(this, new GsonBuilder().enableComplexMapKeySerialization().create().toJson(list), "3000",
                        AppUtils.getUserId(context), AppUtils.getChoseCommunityId(context), selectedHouseId));

                break;
        }
    }

    @Override
    public void onLoadingIndicatorShow(LoadingType type) {
        // Whatever type is asked for, the base class always gets LOADING_DATA.
        super.onLoadingIndicatorShow(LoadingType.LOADING_DATA);
    }

    @Override
    public void onRequestSucess(Request request, Bundle data) {
        super.onRequestSucess(request, data);
        // Replies are told apart by which status key the bundle holds. Status 0 means success; any
        // other value shows the server's error message.
        if (data.containsKey("bundle_extra_room_list")) {
            int rc = data.getInt("bundle_extra_room_list");
            if (rc == 0) {
                // The room list replaces houses outright, while houseIdsByName is only added to.
                houses = data.getParcelableArrayList("response_room_list");
                for (HouseInfo house : houses) {
                    if(house == null) {
                        hasHouses = false;
                        continue;
                    }
                    hasHouses = true;
                    houseIdsByName.put(house.houseinfo, house.houseid);
                }

                // An empty list requests no fees and leaves the name label, selectedHouseId and
                // the fee list from the previous load as they were.
                if (houses.isEmpty()) {
                    hasHouses = false;
                    return;
                }
                HouseInfo firstHouse = houses.get(0);
                houseNameView.setText(firstHouse.houseinfo);
                selectedHouseId = firstHouse.houseid;

                // containsValue scans every id. The shown name comes from the first map entry
                // whose id matches, and with a HashMap that order is not fixed when two names
                // share an id.
                if(intentHouseId != null && houseIdsByName.containsValue(intentHouseId)) {
                    selectedHouseId = intentHouseId;
                    for (Map.Entry<String, String> entry : houseIdsByName.entrySet()) {
                        if(entry.getValue().equals(intentHouseId)) {
                            houseNameView.setText(entry.getKey());
                            break;
                        }
                    }

                    launchRequest(RequestFactory.queryFeeList(intentHouseId));
                } else {
                    launchRequest(RequestFactory.queryFeeList(firstHouse.houseid));
                }
            } else {
                hasHouses = false;
                String errorMsg = data.getString("response_error_message");
                Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
            }
        } else if (data.containsKey("bundle_extra_query_fee_list")) {
            int rc = data.getInt("bundle_extra_query_fee_list");
            if (rc == 0) {
                List<FeeItem> fees = new ArrayList<>();
                fees = data.getParcelableArrayList("response_query_fee");
                // A missing list leaves the adapter showing the previous fees, whereas an error
                // reply below empties it.
                if(fees==null)
                    return;
                feeAdapter.setFees(fees);
            } else {
                feeAdapter.setFees(new ArrayList<FeeItem>());
                String errorMsg = data.getString("response_error_message");
                Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
            }
        } else if(request.getRequestType() == 65321){
            int i= data.getInt("bundle_extra_submitOrder");
            if (i == 0) {
                PropertyFeeOrder resultData = (PropertyFeeOrder)data.getSerializable("response_orderid_message");
                Intent intent=new Intent(PropertyFeeActivity.this,PropertyFeeDetailActivity.class);
                Bundle bundle=new Bundle();
                // The detail page gets the selected fees, the order result, the house id and the
                // name currently in the label, all in one Bundle under the extra
                // "PropertyFeeDetail".
                bundle.putSparseParcelableArray("listDataId", selectedFees);
                bundle.putSerializable("propertyFeeResultData", resultData);
                bundle.putString("houseid", selectedHouseId);
                bundle.putString("housename", houseNameView.getText().toString());
                intent.putExtra("PropertyFeeDetail",bundle);
                startActivity(intent);

            } else {
                String errorMsg = data.getString("response_error_message");
                Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Lets code outside the class replace the chosen house, and returns the id it was given.
     */
    public static String setSelectedHouseId(PropertyFeeActivity propertyFeeActivity,String houseid){
        propertyFeeActivity.selectedHouseId=houseid;
        return houseid;
    }
    public static String getSelectedHouseId(PropertyFeeActivity propertyFeeActivity)
    {
        return propertyFeeActivity.selectedHouseId;
    }

    /**
     * Returns the live array, not a copy, so callers that change it change what the pay button
     * submits.
     */
    public static SparseArray getSelectedFees(PropertyFeeActivity activity) {
        return activity.selectedFees;
    }
    public static TextView getHouseNameView(PropertyFeeActivity activity) {
        return activity.houseNameView;
    }
    public static QueryFeeListViewAdapter getFeeAdapter(PropertyFeeActivity activity) {
        return activity.feeAdapter;
    }


}
