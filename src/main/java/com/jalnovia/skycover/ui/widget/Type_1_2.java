/*
 * Creates a MyView_1_2 from the item data and registers itself as that view's confirm callback.
 */
package com.jalnovia.skycover.ui.widget;

import android.content.Context;
import android.view.View;

import unnamed.ConfirmCallback;

public class Type_1_2 extends BaseView implements ConfirmCallback{

    public Type_1_2(Context context) {
        super(context);
    }

    @Override
    public View initView(Object itemData) {

        MyView_1_2 jrsjV= new MyView_1_2(mContext, itemData);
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
