/*
 * Creates a MyView_2_1 with a fixed strategy title for each item and registers itself as that
 * view's confirm callback.
 */
package com.jalnovia.skycover.ui.widget;

import android.content.Context;
import android.view.View;

import unnamed.ConfirmCallback;

public class Type_2_1 extends BaseView implements ConfirmCallback{

    public Type_2_1(Context context) {
        super(context);
    }

    @Override
    public View initView(Object itemData) {
        MyView_2_1 jrsjV= new MyView_2_1(mContext, itemData,"精品秒杀");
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
