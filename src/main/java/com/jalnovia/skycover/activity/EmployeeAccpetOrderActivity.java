/*
 * Shows a work-order detail screen with a two-column info table of fixed sample values, a row of
 * status icons painted green, and an extra table holding one background-only row. initAllMembers
 * looks up the views, fills both tables and sets the icon backgrounds, and any click routed to
 * onClick opens the employee list. onResume and onPause bracket the page for analytics under the
 * same page name.
 */
package com.jalnovia.skycover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.ui.model.ViewItem;
import com.jalnovia.skycover.ui.widget.UITableView;
import com.umeng.analytics.MobclickAgent;

/**
 * 接单
 */
public class EmployeeAccpetOrderActivity extends RequestActivity {
    private UITableView infoTable;
    private LinearLayout iconContainer;
    private UITableView extraTable;

    private Button submitButton;

    @Override
    public int getContentViewId() {
        return R.layout.activity_accpectorder;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed here must match the one passed in onPause, so that the analytics
        // visit is paired.
        MobclickAgent.onPageStart("接单");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("接单");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText("工单详情");

        infoTable = (UITableView) findViewById(R.id.table_infos);
        iconContainer = (LinearLayout) findViewById(R.id.icon_container);

        submitButton = (Button) findViewById(R.id.btn_submit);
        extraTable = (UITableView) findViewById(R.id.table_extra);

        initInfoItems();
        updateIconBackgrounds();
        initExtraTable();

        submitButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The view id is not checked, so every click forwarded here, including the submit
        // button's, opens the employee list.
        super.onClick(v);
        Intent intent = new Intent(this, EmployeeListActivity.class);
        startActivity(intent);
    }


    /**
     * Rows appear in the order they are added, and commit is called only after the last one so the
     * table builds them together.
     */
    private void initInfoItems() {
        LayoutInflater flater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        ViewItem vi1 = createInfoItem(flater, "联系人：", "demo_user");
        infoTable.addViewItem(vi1);
        ViewItem vi2 = createInfoItem(flater, "发起时间：", "2014-05-30");
        infoTable.addViewItem(vi2);
        ViewItem vi3 = createInfoItem(flater, "类型：", "天然气管道 ");
        infoTable.addViewItem(vi3);
        ViewItem vi4 = createInfoItem(flater, "联系电话：", "000-0000-0000");
        infoTable.addViewItem(vi4);
        ViewItem vi5 = createInfoItem(flater, "详细地址：", "北京市朝阳区xxx街道xxx小区xxx号楼xxx单元 222室");
        infoTable.addViewItem(vi5);

        infoTable.commit();
    }


    /**
     * Inflates one row without a parent and fills its key and value labels before wrapping it in a
     * ViewItem.
     */
    private ViewItem createInfoItem(LayoutInflater flater, String key, String value) {
        RelativeLayout layout = (RelativeLayout) flater.inflate(R.layout.custom_table_item, null);
        ((TextView) layout.findViewById(R.id.lbl_key)).setText(key);
        ((TextView) layout.findViewById(R.id.lbl_value)).setText(value);
        ViewItem vi = new ViewItem(layout);
        return vi;
    }

    private void initExtraTable() {
        LayoutInflater flater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        RelativeLayout layout = (RelativeLayout) flater.inflate(R.layout.custom_table_item_bg, null);
        ViewItem vi = new ViewItem(layout);

        extraTable.addViewItem(vi);
        extraTable.commit();
    }

    /**
     * Casts every child of the icon container to ImageView, so the layout must hold only
     * ImageViews there or this throws ClassCastException; an empty container leaves nothing to
     * paint.
     */
    private void updateIconBackgrounds() {
        for (int i = 0; i < iconContainer.getChildCount(); i++) {
            ImageView iv = (ImageView) iconContainer.getChildAt(i);
            iv.setBackgroundResource(R.drawable.custom_table_bg_green);
        }
    }
}
