/*
 * Creates a MyView_1 with a fixed title for each item and registers itself as that view's confirm
 * callback.
 */
package com.jalnovia.skycover.ui.widget;

import android.content.Context;
import android.view.View;

import unnamed.ConfirmCallback;

public class Type_1 extends BaseView implements ConfirmCallback{

    public Type_1(Context context) {
        super(context);
    }

    @Override
    public View initView(Object itemData) {
        MyView_1 jrsjV= new MyView_1(mContext, itemData,"特价优惠");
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
