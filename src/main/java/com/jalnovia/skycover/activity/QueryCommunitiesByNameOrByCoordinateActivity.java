/*
 * Lets the user pick a residential community. initAllMembers reads the city name, type and typexq
 * from the intent, then wires the search box, the clear and search buttons, and the title, which
 * opens QueryCitiesActivity to change city. getInitialRequest saves the city id and launches a
 * query by coordinates; the search button launches a query by name. Both kinds of result fill the
 * result list through CommunitiesListViewAdapter. onRequestSucess dispatches on keys in the result
 * bundle: community lists, a popularity result that is stored in preferences before MainActivity
 * starts as a fresh task, role and phone data, and request type 27, whose push tags are merged and
 * sent both to the server and to JPush.
 */
package com.jalnovia.skycover.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.TCApplication;
import com.jalnovia.skycover.adapter.CommunitiesListViewAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.baidu.navi.location.LocationClient;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.CellInfo;
import unnamed.CommPopularity;
import unnamed.CommunityItemClickListener;
import unnamed.InputUtils;
import unnamed.LoadingType;
import unnamed.PushTag;
import unnamed.QueryCommunityTagCallback;
import unnamed.RequestFactory;
import unnamed.CommunitySearchFocusListener;

public class QueryCommunitiesByNameOrByCoordinateActivity extends RequestActivity {

    public static final String TAG = QueryCommunitiesByNameOrByCoordinateActivity.class.getSimpleName();

    private EditText searchInput;
    private ImageView searchButton;
    private ImageView clearButton;
    private TextView titleView;
    private ListView resultList;
    private CommunitiesListViewAdapter communitiesAdapter;
    private TCApplication app;

    /**
     * Stored by setUserRole and later passed as the first argument when the phone number is saved;
     * it is null until something sets it.
     */
    private String userRole;

    @Override
    public int getContentViewId() {
        return R.layout.activity_query_communities_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择城市");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择城市");
        MobclickAgent.onPause(this);
        // Stops location on pause; onResume does not restart it.
        app.stopLocation();
    }


    @Override
    public Request getInitialRequest() {

        // Remembers the chosen community id, which the push-tag branch later removes from the tags
        // unless the role has flag 5.
        cityCode = AppUtils.getChoseCommunityId(this);
        // Saved before the query and passed as the query's city; it is null when the intent has no
        // "city_id" extra.
        String cityId = this.getIntent().getStringExtra("city_id");
        AppUtils.saveCityId(context, cityId);
        // Both coordinates must be nonzero. The fixed values assigned in the field initializers
        // and again in initAllMembers satisfy this unless something else changes them. Location
        // updates stop before the query is sent.
        if (longitude != 0 && latitude != 0) {
            app.stopLocation();
            launchRequest(RequestFactory.getQueryCommunitiesByCoordinateRequest(cityId, longitude,
                    latitude));
            onLoadingIndicatorShow(LoadingType.GET_FORM_DATA);
        }
        // The coordinate request is launched directly above, and the base class's initial request
        // is still returned.
        return super.getInitialRequest();
    }

    @Override
    public void onDestroy() {
        app.stopLocation();
        super.onDestroy();
    }

    /**
     * Default coordinates, assigned again in initAllMembers.
     */
    private double latitude=40.10342;
    private double longitude=116.316877;
    private String searchType;
    /**
     * Filled from the "city_name" extra only when a "city_id" extra is also present.
     */
    private String cityName = "";
    private List<CellInfo> communities = new ArrayList<CellInfo>();
    private LocationClient locationClient = null;
    /**
     * Captured at construction and used as the context for toasts, preferences and adapters.
     */
    private Context context = this;

    private int type = 0;

    private int typeXq=0;
    /**
     * Selected community, read and written through the static accessors below.
     */
    private String cellId; // 选中的小区
    public static String getCellId(QueryCommunitiesByNameOrByCoordinateActivity a) { return a.cellId; }
    public static void setCellId(QueryCommunitiesByNameOrByCoordinateActivity a, String v) { a.cellId = v; }

    public static ImageView getClearButton(QueryCommunitiesByNameOrByCoordinateActivity activity) {
        return activity.clearButton;
    }

    public static String setUserRole(QueryCommunitiesByNameOrByCoordinateActivity activity, String role) {
        activity.userRole = role;
        return role;
    }

    public static ListView getResultList(QueryCommunitiesByNameOrByCoordinateActivity activity) {
        return activity.resultList;
    }

    public static int getType(QueryCommunitiesByNameOrByCoordinateActivity activity) {
        return activity.type;
    }

    public static Context getContext(QueryCommunitiesByNameOrByCoordinateActivity activity) {
        return activity.context;
    }

    public static String getUserRole(QueryCommunitiesByNameOrByCoordinateActivity activity) {
        return activity.userRole;
    }

    public static int getTypeXq(QueryCommunitiesByNameOrByCoordinateActivity activity) {
        return activity.typeXq;
    }

    /**
     * Empty until getInitialRequest loads the chosen community id into it.
     */
    private String cityCode = "";

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        app = (TCApplication) getApplication();
        app.startLocation();

        this.latitude=40.10342;
        this.longitude=116.316877;

        Intent intent = this.getIntent();
        // The city name is taken only when the city id extra exists, so a name sent alone is
        // ignored.
        if(intent.hasExtra("city_id")){
            cityName =intent.getStringExtra("city_name");
        }
        if(intent.hasExtra("type")){
            this.type =intent.getIntExtra("type",0);
        }
        if(intent.hasExtra("typexq")){
            this.typeXq =intent.getIntExtra("typexq",0);
        }
        searchInput = (EditText) findViewById(R.id.city_search_input);
        searchButton = (ImageView) findViewById(R.id.search_button);
        clearButton = (ImageView) findViewById(R.id.clear_search_content);
        titleView = (TextView) findViewById(R.id.activity_title);
        resultList = (ListView) findViewById(R.id.city_search_results);

        titleView.setText("选择小区");

        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        titleView.setOnClickListener(this); // 切换城市
        searchInput.setOnFocusChangeListener(new CommunitySearchFocusListener(this));

        resultList.setOnItemClickListener(new CommunityItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.clear_search_content:
                searchInput.setText("");
                break;
            case R.id.activity_title:
                // Forwards type and typexq, so the city picker applies the same back-button rule,
                // where values 1 and 4 show the button.
                startActivity(new Intent(this, QueryCitiesActivity.class).putExtra("type", type).putExtra("typexq", typeXq));
                break;
            case R.id.search_button:
                //判断输入框内容是否为空
                if (TextUtils.isEmpty(searchInput.getText().toString())) {
                    // 为空时提示
                    Toast.makeText(this, R.string.text_comm_name_cannot_be_null,
                            Toast.LENGTH_SHORT).show();
                } else {
                    InputUtils.hideKeyboard(searchInput);
                    // Each name search sends type "1" and re-reads the city id from the intent
                    // rather than using the saved one.
                    searchType = "1";
                    Intent intent = getIntent();
                    String cityId = intent.getStringExtra("city_id");
                    String cname = searchInput.getText().toString() == null ? ""
                            : searchInput.getText().toString();
                    launchRequest(RequestFactory.getQueryCommunitiesByNameRequest(cityId,cname, searchType));
                    onLoadingIndicatorShow(LoadingType.SEARCH_COMMUNITY);
                }
                break;
        }
    }


    @Override
    @SuppressLint("NewApi")
    public void onRequestSucess(Request request, Bundle data) {
        super.onRequestSucess(request, data);

        // Checks bundle keys in this order, and the first match wins. In each branch a value of 0
        // means success; anything else shows response_error_message in a long toast.
        if (data.containsKey("bundle_extra_query_communities_by_coordinate")) {
            // 根据坐标查询小区
            if (data.getInt("bundle_extra_query_communities_by_coordinate") == 0) {
                communities = data.getParcelableArrayList("response_query_communities_by_coordinate");
                // A null list leaves the previous adapter and results on screen.
                if (communities != null) {
                    communitiesAdapter = new CommunitiesListViewAdapter(context,
                            communities);
                    resultList.setAdapter(communitiesAdapter);
                }
            } else {
                String errorMsg = data
                        .getString("response_error_message");
                Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
            }
        } else if (data.containsKey("bundle_extra_query_communities_by_name")) {
            // 根据输入名称查询小区
            if (data.getInt("bundle_extra_query_communities_by_name") == 0) {
                communities = data.getParcelableArrayList("response_query_communities_by_name");
                if (communities != null) {
                    communitiesAdapter = new CommunitiesListViewAdapter(context,
                            communities);
                    resultList.setAdapter(communitiesAdapter);
                }
                // Notifies either the newly built adapter or, when the new list was null, the
                // adapter from an earlier result.
                if (communitiesAdapter != null) communitiesAdapter.notifyDataSetChanged();
            } else {
                String errorMsg = data
                        .getString("response_error_message");
                Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
            }
        } else if (data.containsKey("response_polling_figure")) {
            // Continues only when both the patrol list and the popularity object are present. Five
            // strings are then written to the "comm_usercount" preferences, and commit writes them
            // synchronously before navigation.
            ArrayList patroList = new ArrayList();
            patroList = data
                    .getParcelableArrayList("response_patro_list");
            if (patroList != null) {

                CommPopularity commPopularity = data.getParcelable("response_comm_popularity");
                if(commPopularity!=null){
                    SharedPreferences sharedPre = context
                            .getSharedPreferences(
                                    "comm_usercount",
                                    Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorPre = sharedPre.edit();
                    editorPre.putString("userCount", commPopularity.userCount);
                    editorPre.putString("longitude",commPopularity.longitude);
                    editorPre.putString("latitude", commPopularity.latitude);
                    editorPre.putString("listTitle", commPopularity.listTitle);
                    editorPre.putString("bound", commPopularity.bound);
                    editorPre.commit();

                    // For type 0, the message flag is reset to an empty string.
                    if (type == 0) {
                        AppUtils.saveMessageFlag("", QueryCommunitiesByNameOrByCoordinateActivity.this);
                    }
                    Intent intent = new Intent(context,
                            MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh
                    // task, so Back cannot return here; finish also ends this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Only typeXq 4 is forwarded, as the "type" extra.
                    if (this.typeXq==4) {
                        intent.putExtra("type", 4);
                    }
                    startActivity(intent);
                    overridePendingTransition(R.anim.set_right_in,
                            R.anim.set_right_out);
                    finish();
                }

            }
        }  else if (data.containsKey("bundle_extra_getroles")) {
            // 获得电话号码和角色
            if (data.getInt("bundle_extra_getroles") == 0) {
                String role = data.getString("role");
                String tel = data.getString("telnumber");
                AppUtils.saveRole(role, context);
                // The phone number is saved under userRole, whatever setUserRole last stored, and
                // not under the role that was just received.
                AppUtils.saveTelNumber(userRole, tel, context);
            } else {
                String errorMsg = data
                        .getString("response_error_message");
                Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
            }
        } else if (request.getRequestType() == 27) {
            PushTag pushTag = new PushTag();
            pushTag = data
                    .getParcelable("response_push_tag");
            String cityIdForTag = AppUtils.getCityId(context);
            String roleForTag = AppUtils.getRole(this);
            String location = AppUtils.getChoseCommunityId(context);
            String tags = "";
            // With no tags, "".split(",") yields one empty string, so an empty entry enters the
            // map.
            if (pushTag != null && pushTag.isOwnerCell != null) {
                tags = pushTag.isOwnerCell;
            }
            String[] tagArr = tags.split(",");
            // The HashMap drops duplicate tags. Its iteration order is unspecified, so tagStr and
            // the set follow map order, not input order. Example: tags "a,c" with location "c"
            // leave a and c, and c is then removed if it equals cityCode and the role lacks flag
            // 5.
            Map map = new HashMap();
            for (int i = 0; i < tagArr.length; i++) {
                map.put(tagArr[i], tagArr[i]);
            }
            map.put(location, location);
            // cityCode was read in getInitialRequest, so when the chosen community has not changed
            // since then, this removes the location entry added just above.
            if (!AppUtils.isFlagSet(roleForTag, 5)) {
                map.remove(cityCode);
            }
            Set<String> sets = new LinkedHashSet<>();
            Iterator it = map.entrySet().iterator();

            String tagStr = "";
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                sets.add((String) entry.getValue());
                // Joins the values with commas and no leading comma; for example a and b give
                // "a,b".
                tagStr = tagStr.equals("") ? tagStr
                        + (String) entry.getValue() : tagStr + ","
                        + (String) entry.getValue();
            }

            // The CITY_ tag goes only into the JPush set, not into tagStr sent to the server.
            String cityIdTag = "CITY_" + cityIdForTag;
            sets.add(cityIdTag);
            launchRequest(RequestFactory.getSavePushTagsRequest(AppUtils.getUserIdOrEmpty(context),
                    cityIdForTag, tagStr));
            // Passes no alias, only the tag set, and hands the result to a callback bound to this
            // activity.
            JPushInterface.setAliasAndTags(
                    getApplicationContext(), null, sets,
                    new QueryCommunityTagCallback(this));
        }
    }


}
