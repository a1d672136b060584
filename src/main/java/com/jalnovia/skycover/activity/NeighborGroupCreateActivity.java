/*
 * Screen for creating a neighbor group; it sets its layout and looks up the name and description
 * inputs, and nothing in this class reads them yet.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;

public class NeighborGroupCreateActivity extends RequestActivity {

    private EditText nameInput;
    private EditText descriptionInput;

    @Override
    public int getContentViewId() {
        return R.layout.activity_neighbor_group_create;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        nameInput = (EditText) findViewById(R.id.name_input);
        descriptionInput = (EditText) findViewById(R.id.description_input);
    }
}
