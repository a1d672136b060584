/*
 * Lists the coupons passed in by the caller and returns a result when the confirm button is
 * pressed. The adapter and the item click listener are both built with this activity, and
 * getCouponList exposes its list to other classes. The static selectedCouponIndex uses -1 for no
 * selection and is shared by every instance.
 */
package com.jalnovia.skycover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Coupon;
import unnamed.SelectCouponItemClickListener;
import unnamed.SelectCouponAdapter;

public class SelectCouponActivity extends RequestActivity {
	private ListView couponListView;
	private Button confirmButton;
	private List<Coupon> couponList = new ArrayList<Coupon>();
	/**
	 * Static, so its value outlives this activity; confirming resets it to -1.
	 */
	public static int selectedCouponIndex = -1;

	public static List getCouponList(SelectCouponActivity activity) {
		return activity.couponList;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		// Replaces the initial empty list with the caller's "CanUseCouponListDatas" extra before
		// the adapter is created.
		couponList = (List<Coupon>) getIntent().getSerializableExtra(
				"CanUseCouponListDatas");
		couponListView = (ListView) findViewById(R.id.couponListView);
		couponListView.setAdapter(new SelectCouponAdapter(this));
		couponListView.setOnItemClickListener(new SelectCouponItemClickListener(this));

		confirmButton = (Button) findViewById(R.id.couponConfirm);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_select_couponlist;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.couponConfirm:
			Intent i = new Intent();
			Coupon couponClassData = new Coupon();
			// The result is RESULT_OK with a newly constructed Coupon stored under "Data".
			i.putExtra("Data", couponClassData);
			setResult(RESULT_OK, i);
			selectedCouponIndex = -1;
			finish();
			break;
		}
	}
}
