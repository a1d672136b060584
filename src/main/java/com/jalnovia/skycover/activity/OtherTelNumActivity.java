/*
 * Shows a titled list of contact groups supplied by the caller. initAllMembers reads the "data"
 * parcelable list and the "title" string from the intent and hands the list to
 * ContactGroupListAdapter inside a vertical RecyclerView.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;

import java.util.List;

import unnamed.ContactGroupInfo;
import unnamed.ContactGroupListAdapter;

public class OtherTelNumActivity extends RequestActivity   {


    private RecyclerView recyclerView;
    private TextView titleView;
    private List<ContactGroupInfo> groups;
    private String title;
    @Override
    public int getContentViewId() {
        return R.layout.optional_telnum_layout;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        recyclerView = (RecyclerView) findViewById(R.id.telnum_recyView);
        titleView = (TextView) findViewById(R.id.top_view_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getParcelableArrayListExtra returns null when the extra is missing, and that null goes
        // straight to the adapter.
        groups = getIntent().getParcelableArrayListExtra("data");
        recyclerView.setAdapter(new ContactGroupListAdapter(this, groups));
        title = getIntent().getStringExtra("title");
        titleView.setText(title);
    }




}
