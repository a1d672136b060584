/*
 * Builds one list row that shows up to three images side by side from a BlockItem. Tapping an
 * image opens the jump target of its entry and sends a click event. The constructor casts the
 * passed object to BlockItem and hands it to init. init sizes everything from the screen width in
 * pixels, puts a 1px grey rule above a horizontal strip of three ImageViews, wires their click
 * listeners and loads their images. Every listener holds the same item and reads its block list at
 * click time, not at build time.
 */
package com.jalnovia.skycover.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.BlockItem;
import unnamed.ConfirmCallback;
import unnamed.ImageUtils;
import unnamed.JumpInfo;

public class MyView_1_1_1 extends LinearLayout {
    private LayoutInflater inflater;
    Context mContext;

    /**
     * ob must be a BlockItem or null. Any other type throws ClassCastException at the cast, while
     * null reaches init, which then adds nothing and leaves an empty row.
     */
    public MyView_1_1_1(Context context,Object ob) {
        super(context);
        this.mContext=context;
        inflater = LayoutInflater.from(context);
        final BlockItem item=(BlockItem)ob;
        init(item);
    }

    private ConfirmCallback onConfirmListener;
    public void setOnConfirmListener(ConfirmCallback listener){
        this.onConfirmListener=listener;
    }
    private void init(final BlockItem item) {

        if(item!=null){
            // AbsListView.LayoutParams lets this view serve as a ListView or GridView row; the
            // height wraps the divider plus the fixed-height strip below it.
            setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
            setBackgroundColor(Color.WHITE);
            setOrientation(VERTICAL);
            LinearLayout line_container_item = new LinearLayout(mContext);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float density = dm.density;      // 屏幕密度（0.75 / 1.0 / 1.5/2.0)
            int densityDPI = dm.densityDpi;       // 屏幕密度dpi（120 / 160 / 240/320)
            int screenWidth = dm.widthPixels;  //  （如，480px）
            int screenHeight = dm.heightPixels; //屏幕的宽度和高度，以像素为单位  （如，800px）
            AppLog.logDebug("density",""+density);
            AppLog.logDebug("densityDpi",""+densityDPI);
            AppLog.logDebug("widthPixels",""+screenWidth);
            AppLog.logDebug("heightPixels",""+screenHeight);
            // Strip height is 1.2 times (a third of the screen width minus 2), truncated: for a
            // 1080px wide screen, (360-2)*1.2 = 429.6, giving 429px.
            int onMeasureHeight=(int) (((screenWidth/3)-2)*1.2);
            AppLog.logDebug("onMeasureHeight",""+onMeasureHeight);
            LayoutParams container_layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,onMeasureHeight);
            line_container_item.setLayoutParams(container_layoutParams);
            line_container_item.setPadding(1,0,1,0);
            line_container_item.setOrientation(HORIZONTAL);
            ImageView imageItem01=new ImageView(mContext);
            // Each image is a third of the screen width less 16px, so on 1080px each is 344px and
            // the three take 1032px of the strip; FIT_XY stretches the bitmap to that box and
            // ignores its aspect ratio.
            imageItem01.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/3-16, LayoutParams.MATCH_PARENT)); //设置图片宽高
            imageItem01.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageView imageItem02=new ImageView(mContext);
            imageItem02.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/3-16, LayoutParams.MATCH_PARENT)); //设置图片宽高
            imageItem02.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageView imageItem03=new ImageView(mContext);
            imageItem03.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/3-16, LayoutParams.MATCH_PARENT)); //设置图片宽高
            imageItem03.setScaleType(ImageView.ScaleType.FIT_XY);
            line_container_item.addView(imageItem01);
            line_container_item.addView(imageItem02);
            line_container_item.addView(imageItem03);
            // The 1px rule is added before the strip, so stacked rows are separated by a line at
            // the top of each one.
            View line1=new View(mContext);
            line1.setBackgroundColor(Color.parseColor("#dbdbdb"));
            line1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
            addView(line1);
            addView(line_container_item);

            imageItem01.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Slot n responds only if the list has at least n entries, which keeps
                    // get(n-1) in range; an image with no entry behind it stays clickable but does
                    // nothing.
                    if(item.getblockList().size()>=1){
                        // The clicked entry is cast to JumpInfo for navigation, so it has to be a
                        // JumpInfo; the analytics event is sent only after the jump call returns.
                        AppUtils.handleJumpInfo(mContext,(JumpInfo) item.getblockList().get(0));

                        // The event map carries the block's strategyId, the entry's elementId and
                        // its scType, plus a fixed versionInfo tag.
                        Map<String, String> maps= new HashMap<String,String>();
                        maps.put("频道ID",item.blockData.strategyId+"");
                        maps.put("元素ID",((JumpInfo) item.getblockList().get(0)).getParamData().elementId);
                        maps.put("目标内容编号",item.blockList.get(0).paramData.scType+"");

                        maps.put("versionInfo","skycover");

                        AIClickAgent.onEvent(mContext, "首页 - 点击频道元素进入目标内容", "2",maps);
                    }
                }
            });
            imageItem02.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.getblockList().size()>=2){
                        AppUtils.handleJumpInfo(mContext,(JumpInfo) item.getblockList().get(1));
                        Map<String, String> maps= new HashMap<String,String>();
                        maps.put("频道ID",item.blockData.strategyId+"");
                        maps.put("元素ID",((JumpInfo) item.getblockList().get(1)).getParamData().elementId);
                        maps.put("目标内容编号",item.blockList.get(1).paramData.scType+"");

                        maps.put("versionInfo","skycover");

                        AIClickAgent.onEvent(mContext,"首页 - 点击频道元素进入目标内容", "2",maps);
                    }
                }
            });
            imageItem03.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.getblockList().size()>=3){
                        AppUtils.handleJumpInfo(mContext,(JumpInfo) item.getblockList().get(2));
                        Map<String, String> maps= new HashMap<String,String>();
                        maps.put("频道ID",item.blockData.strategyId+"");
                        maps.put("元素ID",((JumpInfo) item.getblockList().get(2)).getParamData().elementId);
                        // This slot reports paramData.contentId under the target-number key, where
                        // the first two slots report scType.
                        maps.put("目标内容编号",item.blockList.get(2).paramData.contentId);

                        maps.put("versionInfo","skycover");

                        AIClickAgent.onEvent(mContext,"首页 - 点击频道元素进入目标内容", "2",maps);
                    }
                }
            });
            // Images load only for indices 0 to 2, each from its entry's scImg, so extra entries
            // are skipped. An empty list leaves all three views blank.
            for(int i=0;i<item.blockList.size();i++){
                if(i==0){
                    ImageUtils.load(mContext, imageItem01, item.blockList.get(0).paramData.scImg);
                }if(i==1){
                ImageUtils.load(mContext, imageItem02, item.blockList.get(1).paramData.scImg);
            }if(i==2){
                ImageUtils.load(mContext, imageItem03, item.blockList.get(2).paramData.scImg);
            }
            }
        }

    }
    /**
     * Logs the packed MeasureSpec ints, which combine mode and size rather than giving pixels.
     * Measuring is left to LinearLayout, so the sizes set in init decide the result.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppLog.logDebug("widthMeasureSpec",""+widthMeasureSpec);
        AppLog.logDebug("heightMeasureSpec",""+heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
