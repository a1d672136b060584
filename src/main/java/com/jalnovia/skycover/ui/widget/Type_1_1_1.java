/*
 * Creates a MyView_1_1_1 from the item data and registers itself as the view's confirm callback.
 */
package com.jalnovia.skycover.ui.widget;

import android.content.Context;
import android.view.View;

import unnamed.ConfirmCallback;

public class Type_1_1_1 extends BaseView implements ConfirmCallback{
    private String title;

    public Type_1_1_1(Context context) {
        super(context);

    }

    @Override
    public View initView(Object itemData) {
        MyView_1_1_1 jrsjV = new MyView_1_1_1(mContext, itemData);
        jrsjV.setOnConfirmListener(this);
        return jrsjV;
    }

    @Override
    public String getViewTypeId() {
        return null;
    }

    @Override
    public void cleanData() {

    }

    @Override
    public void onConfirm(Object data) {
        goReport(data);
    }
}
