/*
 * Hosts a two-tab product screen: a basic-info child activity and a detail child activity, both
 * started from Intents that carry the goodsId read from the launching Intent, with publishId added
 * for the basic tab only. The title bar's collect and share buttons belong to this host. Collect
 * clicks are forwarded to whichever child is current, and the resulting state comes back through
 * setLoading. Switching to the detail tab builds a page address from
 * GoodBasicInfoActivity.goodsContent and the signed-in user's data, then asks the detail child to
 * load it. Page views and clicks are reported to two analytics agents.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.utils.view.CheckableImageButton;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.LoadStateCallback;

public class GoodIntroduceActivity extends TabActivity implements View.OnClickListener,
        TabHost.OnTabChangeListener, LoadStateCallback {
    private TabHost tabHost;
    private Intent basicIntent;
    private Intent detailIntent;
    private CheckableImageButton collectButton;
    private ImageButton shareButton;
    private TextView titleView;
    /**
     * Filled from the launching Intent in onCreate; goodsName and imageUrl are used only by the
     * share dialog.
     */
    private String goodsId;
    private String goodsName;
    private String imageUrl;
    private String publishId;
    private HashMap<String, String> actionParams;

    private Context context = this;
    /**
     * Read only by the share branch of onClick and never assigned in this class; while it is null
     * or empty, a share click sends its analytics events and then stops.
     */
    public String shareUrl; 
    /**
     * Passed to GoodDetailActivity.toggleCollect on collect clicks from the detail tab; it is not
     * assigned in this class.
     */
    public String dealId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.good_introduce);

        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText("商品信息");

        collectButton = (CheckableImageButton) findViewById(R.id.good_collect);
        collectButton.setImageResource(R.drawable.favorite_button);
        collectButton.setOnClickListener(this);
        collectButton.setVisibility(View.VISIBLE);
        shareButton = (ImageButton) findViewById(R.id.title_share);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(this);

        tabHost = getTabHost();
        tabHost.setOnTabChangedListener(this);

        TabWidget tabWidget = tabHost.getTabWidget();
        tabWidget.setStripEnabled(false);

        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goodsId");
        publishId = intent.getStringExtra("publishId");
        goodsName = intent.getStringExtra("goodsName");
        imageUrl = intent.getStringExtra("imageUrl");

        // The Intents must exist before addTabs, because each TabSpec takes its content Intent
        // when it is created.
        initIntents(goodsId, publishId);
        addTabs();

        // 设置tabwidget
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            // Indicators can only be styled after addTabs has created them; android.R.id.title is
            // the label view inside the indicator that setIndicator(label, icon) builds.
            TextView tabTextView = (TextView) tabWidget.getChildAt(i).findViewById(android.R.id.title);
            tabTextView.setTextColor(this.getResources().getColorStateList(R.color.intr_title_color));
            tabTextView.setTextSize(16);
            tabWidget.getChildAt(i).setBackgroundResource(android.R.color.transparent);
        }
        // Tab 0 is current right after the tabs are added, so it gets the selected background
        // here; onTabChanged keeps the backgrounds in step afterwards.
        tabWidget.getChildAt(0).setBackgroundResource(R.drawable.second_two_bg_a);

        // The cast holds only because the basic tab was added first and is therefore current.
        // Registering this activity lets that child report collect state back through setLoading.
        GoodBasicInfoActivity basicActivity = (GoodBasicInfoActivity) getCurrentActivity();
        basicActivity.setCollectListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("商品简介");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商品简介");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onTabChanged(String tabId) {
        // Every indicator is first reset to the unselected background and the current one is then
        // switched back, so exactly one tab looks selected.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View view = tabHost.getTabWidget().getChildAt(i);
            view.setBackgroundResource(R.drawable.second_two_bg_b);
            if (tabHost.getCurrentTab() == i) {
                view.setBackgroundResource(R.drawable.second_two_bg_a);
            }
        }
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("versionInfo", "skycover");
        // The tag compared here matches the one given in addTabs; any other tab counts as the
        // basic tab for analytics.
        if (tabId.equals("tab_detail")) {

            // goodsContent is a static field of GoodBasicInfoActivity, so the address uses
            // whatever value that field holds when the tab is switched.
            String userId = AppUtils.getUserId(this);
            String cellId = AppUtils.getChoseCommunityId(this);
            String telNum = AppUtils.loadLoginData(this).teleno;
            // id=001&action=goodsPicdetailHTML&userid=123&cellid=456&telnum=789
            String content = "http://203.0.113.10:8090/pmcs/htmController/ctrl.htm?id="
                    + GoodBasicInfoActivity.goodsContent + "&action=goodsPicdetailHTML&userid=" + userId
                    + "&cellid=" + cellId + "&telnum=" + telNum;

            Activity act = GoodIntroduceActivity.this.getCurrentActivity();
            // Loading is skipped when the current child is not a GoodDetailActivity.
            if (act instanceof GoodDetailActivity) {
                GoodDetailActivity detailActivity = (GoodDetailActivity) act;
                detailActivity.loadUrl(content);
            }
            hashMap.put("商品ID", goodsId);
            AIClickAgent.onEvent(this, "省钱-商品基本信息-点击商品详情", "2", hashMap);
        } else {
            AIClickAgent.onEvent(this, "省钱-商品基本信息-点击基本信息", "2", hashMap);
        }
    }

    /**
     * Both child Intents receive goodsId; only the basic tab also gets publishId.
     */
    private void initIntents(String goodsId, String publishId) {
        basicIntent = new Intent(this, GoodBasicInfoActivity.class);
        basicIntent.putExtra("goodsId", goodsId);
        basicIntent.putExtra("publishId", publishId);
        detailIntent = new Intent(this, GoodDetailActivity.class);
        detailIntent.putExtra("goodsId", goodsId);
    }

    private void addTabs() {
        tabHost.addTab(createTabSpec("tab_basic", R.string.good_basic,
                R.drawable.tab_indicator_item, basicIntent));
        tabHost.addTab(createTabSpec("tab_detail", R.string.good_details,
                R.drawable.tab_indicator_item, detailIntent));

    }

    /**
     * Label and icon arrive as resource ids and are resolved here. The tag is the value
     * onTabChanged later receives as tabId.
     */
    private TabHost.TabSpec createTabSpec(String tag, int label, int icon, Intent intent) {

        return tabHost.newTabSpec(tag).setIndicator(getResources().getString(label), getResources().getDrawable(icon))
                .setContent(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.good_collect:
            actionParams = new HashMap<String, String>();
            actionParams.put("动作", "收藏");
            actionParams.put("versionInfo", "skycover");
            AIClickAgent.onEvent(this, "商品信息 - 点击收藏", "2", actionParams);
            // The current tab index decides which child handles the toggle. Each child is given
            // the button's current checked state, and the new state comes back through setLoading.
            if (tabHost.getCurrentTab() == 0) {
                GoodBasicInfoActivity curActivity = (GoodBasicInfoActivity) (GoodIntroduceActivity.this.getCurrentActivity());
                curActivity.toggleCollect(collectButton.ismChecked());
            }else if(tabHost.getCurrentTab() == 1){  
                // The detail child's listener is set on its first collect click, because onCreate
                // wires only the basic child.
                if (((GoodDetailActivity)(GoodIntroduceActivity.this.getCurrentActivity())).collectListener == null) {
                    ((GoodDetailActivity)(GoodIntroduceActivity.this.getCurrentActivity())).setCollectListener(this);
                }
                ((GoodDetailActivity) (GoodIntroduceActivity.this.getCurrentActivity())).toggleCollect(collectButton.ismChecked(),dealId);
            }
            break;
        case R.id.title_share:
            AppLog.logDebug("GoodIntroduceActivity", "share---------------");
            actionParams = new HashMap<String, String>();
            actionParams.put("动作", "分享");
            actionParams.put("versionInfo", "skycover");
            AIClickAgent
                    .onEvent(this, "商品信息 - 点击分享", "2", actionParams);
            HashMap<String, String> map = new HashMap<String, String>();
            String type = "帖子分享";
            map.put("type", type);
            MobclickAgent.onEvent(this, "click_share", map);
            // The analytics events above are sent even when there is nothing to share; the dialog
            // opens only for a non-empty shareUrl.
            if(shareUrl==null||shareUrl.equals("")){
                return;
            }
            AppUtils.showShareDialog(this, "", shareUrl, goodsName,
                    imageUrl, null, null, false, false,false);

            break;
        default:
            break;
        }
    }

    @Override
    public void setLoading(boolean b) {
        // Called by a child that holds this activity as its collect listener; the boolean becomes
        // the collect button's checked state.
        collectButton.setChecked(b);
    }
}
