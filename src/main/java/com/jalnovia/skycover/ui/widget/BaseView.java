/*
 * Base for helpers that build a View from a data object; subclasses give a type id, build the view
 * and clear their data.
 */
package com.jalnovia.skycover.ui.widget;

import android.content.Context;
import android.view.View;

abstract public class BaseView {
    protected Context mContext;

    public BaseView(Context context) {
        this.mContext = context;
    }

    public abstract String getViewTypeId();

    public abstract View initView(Object object);

    public abstract void cleanData();

    /**
     * Does nothing by default; subclasses may override it to report a reason.
     */
    protected void goReport(Object reason){};
}
