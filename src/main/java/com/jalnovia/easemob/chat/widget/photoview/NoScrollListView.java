/*
 * List view that grows to the height of all its rows, so a scrolling parent does the scrolling.
 */
package com.jalnovia.easemob.chat.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

//展开全部子项、自身不滚动的ListView

public class NoScrollListView extends ListView{  
	
	public NoScrollListView(Context context, AttributeSet attrs)  
    {  
        super(context, attrs);
    }  

    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)  
    {  
    	// The right shift keeps the size clear of the two mode bits in a measure spec.
    	int measureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                View.MeasureSpec.AT_MOST);  
    	//以最大高度测量，使子项全部显示，列表不滚动
        super.onMeasure(widthMeasureSpec, measureSpec);  
    }  
}
