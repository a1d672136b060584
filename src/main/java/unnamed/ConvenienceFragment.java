/*
 * Convenience home screen: a grid of hot categories, a keyword box that opens a separate list
 * screen, and a list of hot merchants loaded by request type 1003. onResume reloads that list when
 * no load time is saved or the saved one is more than 20 minutes old, and refreshList records the
 * time before each request. A type 1004 response opens a detail screen with request code 20.
 * Results for codes 19 and 20 copy call and review counts back into the matching companies in the
 * adapter. Helper listener classes receive this fragment and use its package-visible fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.activity.ConvenienceListActivity;
import com.jalnovia.skycover.activity.ConvenientDetailInfoActivity;
import com.jalnovia.skycover.adapter.ConvenientHomeSubGridAdapter;
import com.jalnovia.skycover.adapter.SearchBusinessAdapter;
import com.jalnovia.skycover.base.RequestFragment;
import com.jalnovia.skycover.utils.view.BackButton;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.List;

public class ConvenienceFragment extends RequestFragment implements View.OnClickListener {

    private GridView gridView;
    private EditText keywordInput;
    private ListView listView;
    /**
     * Package-visible, like searchLayout and clearButton, so the helper listeners can reach it.
     */
    ScrollView scrollView;
    RelativeLayout searchLayout;

    /**
     * Stays null until a type 1003 response has a non-empty list; until then onActivityResult does
     * nothing.
     */
    private SearchBusinessAdapter adapter;
    private TextView titleView;

    private View searchButton;
    /**
     * Shown or hidden by SearchFocusListener as the keyword input gains or loses focus.
     */
    ImageView clearButton;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_convenience;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        titleView = (TextView) mRootView.findViewById(R.id.title_name);
        titleView.setText("便民");
        BackButton btn = (BackButton) mRootView.findViewById(R.id.title_back);
        // The back button is hidden on this screen.
        btn.setVisibility(View.GONE);

        searchLayout = (RelativeLayout) mRootView.findViewById(R.id.search_container);
        scrollView = (ScrollView) mRootView.findViewById(R.id.scrollview);
        scrollView.setOnTouchListener(new ScrollTouchListener(this));


        gridView = (GridView) mRootView.findViewById(R.id.gridview_hotcategory);
        gridView.setOnTouchListener(new GridTouchListener(this));

        // The grid is filled once from CategoryRegistry.getHotItems() and not reloaded afterwards.
        gridView.setAdapter(new ConvenientHomeSubGridAdapter(getActivity(), CategoryRegistry.getHotItems()));

        mRootView.setBackgroundColor(Color.parseColor("#fafaf0"));
        keywordInput = (EditText) mRootView.findViewById(R.id.keyword_input);
        keywordInput.setHint("");
        searchButton = (ImageView) mRootView.findViewById(R.id.search_button);
        clearButton = (ImageView) mRootView.findViewById(R.id.clean_keyword);
        // Starts visible; after the first focus change it is shown only while the input has focus.
        clearButton.setVisibility(View.VISIBLE);

        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        keywordInput.setOnFocusChangeListener(new SearchFocusListener(this));
        gridView.setOnItemClickListener(new ConvenienceMenuClickListener(this));

        listView = (ListView) mRootView.findViewById(R.id.listview_busniess);

        // Builds the list header: a 15dp spacer strip above a title label.
        LinearLayout container = new LinearLayout(getActivity());
        container.setOrientation(LinearLayout.VERTICAL);

        View view = new View(getActivity());
        view.setBackgroundColor(Color.parseColor("#f4f4f0"));
        container.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getActivity(), 15.0f)));

        TextView titleLine = new TextView(getActivity());
        titleLine.setText("热门商户");
        titleLine.setTextSize(13.0f);
        titleLine.setTextColor(Color.parseColor("#666666"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels; only the spacer height is converted from dp.
        lp.setMargins(30, 20, 20, 20);
        container.addView(titleLine, lp);

        // The header is added before any adapter is set, which older ListView versions require.
        listView.addHeaderView(container);

        listView.setOnItemClickListener(new LoadItemClickListener(this));

        // The first merchant list request is sent as soon as the views are ready.
        refreshList();
    }

    /**
     * Both phoneId and deviceId come from getDeviceId; the status is set to LOADING_DATA before
     * the search request is launched.
     */
    void loadCompanies(String keyword) {

        String phoneId = AppUtils.getDeviceId(getActivity());
        String deviceId = AppUtils.getDeviceId(getActivity());
        String communityId = AppUtils.getChoseCommunityId(getActivity());
        String cityId = AppUtils.getCityId(getActivity());
        statusEnum = LoadingType.LOADING_DATA;
        launchRequest(RequestFactory.createCompanySearchRequest(phoneId, deviceId, keyword, communityId, cityId));
    }

    private void refreshList() {
        // The time is saved as decimal milliseconds before the request, so a failed request still
        // holds back the next reload by 20 minutes.
        AppUtils.saveConvenienceTime(getActivity(), "" + System.currentTimeMillis());
        launchRequest(RequestFactory.createCompanyListRequest(AppUtils.getChoseCommunityId(getActivity()), AppUtils.getDeviceId(getActivity()), AppUtils.getCityId(getActivity())));
    }

    @Override
    public void onResume() {

        String time = AppUtils.getConvenienceTime(getActivity());
        // An empty saved time means no list has been requested yet, so the list reloads at once.
        if (time.equals("")) {
            refreshList();
        } else {
            long lastTime = Long.valueOf(time);
            boolean expired = isCacheExpired(lastTime);
            if (expired) {
                refreshList();
            }
        }
        // The staleness check runs before the superclass resume.
        super.onResume();
        AppLog.logDebug("bianmin", ">>>>>>>>>>>>>>>>>>>onResume");
        MobclickAgent.onPageStart("便民");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("便民");
    }

    private boolean isCacheExpired(long lastTime) {
        // Elapsed milliseconds become whole minutes by integer division, and only more than 20
        // counts: 20 min 59 s gives 20 (fresh), 21 min gives 21 (stale).
        return ((System.currentTimeMillis() - lastTime) / 1000 / 60) > 20;
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        if (request.getRequestType() == 1003) {
            CompanyListResult result = (CompanyListResult) resultData
                    .getSerializable("data");

            // A null result or an empty company list leaves the current adapter and its rows
            // unchanged.
            if (result == null) {
                return;
            }

            List<Company> companies = result.getCompanyList();

            if (companies == null || companies.isEmpty()) {

                return;
            }

            // A new adapter replaces the old one on each non-empty response, which drops any
            // counts copied in earlier.
            adapter = new SearchBusinessAdapter(getActivity(), companies);

            listView.setAdapter(adapter);
        }

        // A separate if rather than else; the two types are still exclusive because one request
        // has one type.
        if (request.getRequestType() == 1004) {


            ShopDetail detailInfo = (ShopDetail) resultData.getSerializable("data");
            if (detailInfo == null) {
                Toast.makeText(getActivity(), R.string.loading_error, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ConvenientDetailInfoActivity.class);
                intent.putExtra("detailinfo", detailInfo);
                // Request code 20 is handled by the single-company branch of onActivityResult.
                startActivityForResult(intent, 20);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_button:
                String keyword = keywordInput.getText().toString();
                // An empty keyword shows a toast and opens nothing; otherwise the keyword is
                // passed to the list screen, which is started without expecting a result.
                if (TextUtils.isEmpty(keyword)) {
                    Toast.makeText(getActivity(), "信息不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intent it = new Intent();
                    it.setClass(getActivity(), ConvenienceListActivity.class);
                    it.putExtra("keyword", keywordInput.getText().toString());
                    getActivity().startActivity(it);
                }
                break;
            case R.id.clean_keyword:
                this.keywordInput.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no adapter or no data, nothing runs, including the superclass call.
        if (adapter != null && data != null) {

            List<Company> companies = adapter.getItems();
            if (companies == null || companies.isEmpty()) {
                return;
            }

            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 19) {
                    // Code 19 expects a set of companies; each is compared with every listed
                    // company by equals, and matches take its call sum and review count.
                    HashSet<Company> companiesSet = (HashSet<Company>) data
                            .getSerializableExtra("data");
                    if (companiesSet != null && !companiesSet.isEmpty()) {
                        for (Company company : companiesSet) {
                            for (Company c : companies) {
                                if (c.equals(company)) {
                                    c.setCallSum(company.getCallSum());
                                    c.setReviewCount(company.getReviewCount());
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if (requestCode == 20) {
                    // Code 20 expects one company, and the same counts are copied into every
                    // listed company equal to it.
                    Company selectedCompany = (Company) data
                            .getSerializableExtra("data");
                    if (selectedCompany != null) {
                        for (Company c : companies) {
                            if (c.equals(selectedCompany)) {
                                c.setCallSum(selectedCompany.getCallSum());
                                c.setReviewCount(selectedCompany.getReviewCount());
                            }
                        }
                    }
                    // The list is redrawn even when no company came back.
                    adapter.notifyDataSetChanged();
                }
            }
            // Reached only when the adapter and data are present and the list is non-empty.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
