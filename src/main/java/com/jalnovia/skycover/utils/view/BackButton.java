/*
 * Makes an image button that finishes its hosting Activity when clicked. The view must be created
 * with an Activity context, because the click handler casts getContext() to Activity.
 */
package com.jalnovia.skycover.utils.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

public class BackButton extends ImageButton{

	public BackButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity act = (Activity)getContext();
				if (act != null){
					act.finish();
				}
			}
		});
	}
}
