/*
 * Builds one list row from a BlockItem, with one large image on the left and two stacked images on
 * the right. Tapping an image opens the jump target of its entry and logs a click event. The
 * constructor casts the object to BlockItem and calls init. init sizes the layout from the screen
 * width in pixels and nests a vertical column inside a horizontal strip, with thin grey dividers
 * between the pieces. It then wires click listeners that read the item's block list at click time
 * and loads images for the first three entries.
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

import unnamed.AppUtils;
import unnamed.BlockItem;
import unnamed.ConfirmCallback;
import unnamed.ImageUtils;
import unnamed.JumpInfo;

public class MyView_1_2 extends LinearLayout {

    private LayoutInflater inflater;
    Context mContext;
    private String StrategyTitle;
    /**
     * ob must be a non-null BlockItem: init reads item.blockList without a null check, and any
     * other type fails the cast.
     */
    public MyView_1_2(Context context,Object ob) {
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

        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);
        LinearLayout line_container_item = new LinearLayout(mContext);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;  //  （如，480px）
        int screenHeight = dm.heightPixels; //屏幕的宽度和高度，以像素为单位  （如，800px）
        // Strip height is 1.2 times (half the screen width minus 2): on 1080px, (540-2)*1.2 =
        // 645.6, truncated to 645px.
        int onMeasureHeight=(int) (((screenWidth/2)-2)*1.2);

        LayoutParams container_layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,onMeasureHeight);
        line_container_item.setLayoutParams(container_layoutParams);
        line_container_item.setPadding(1,0,1,0);
        line_container_item.setOrientation(HORIZONTAL);
        ImageView imageItem01=new ImageView(mContext);
        // The left image and the right column each get half of (width minus 3px), minus 16px. The
        // 3px covers the 1px divider and the 2px side padding. On 1080px, 1077/2 = 538 in integer
        // division, so each is 522px.
        imageItem01.setLayoutParams(new LinearLayout.LayoutParams((screenWidth-3)/2-16, LayoutParams.MATCH_PARENT)); //设置图片宽高
        imageItem01.setScaleType(ImageView.ScaleType.FIT_XY);

        View line=new View(mContext);
        line.setLayoutParams(new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT));
        line.setBackgroundColor(Color.parseColor("#558D8D8D"));

        LinearLayout line_container01 = new LinearLayout(mContext);
        line_container01.setOrientation(VERTICAL);

        line_container01.setLayoutParams(new LinearLayout.LayoutParams((screenWidth-3)/2-16, LayoutParams.MATCH_PARENT));
        //竖状的第一个
        ImageView imageItem02=new ImageView(mContext);
        // Height 0 with weight 1 makes the two stacked images split the column height equally,
        // after the 1px line between them takes its share.
        imageItem02.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,0,1.0f)); //设置图片宽高
        imageItem02.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView imageItem03=new ImageView(mContext);
        imageItem03.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,0,1.0f)); //设置图片宽高
        imageItem03.setScaleType(ImageView.ScaleType.FIT_XY);
        View line1=new View(mContext);
        line1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        line1.setBackgroundColor(Color.parseColor("#558D8D8D"));
        // Child order fixes which entry each view shows. The left imageItem01 is entry 0, the top
        // imageItem02 is entry 1 and the lower imageItem03 is entry 2; the listeners and the load
        // loop below depend on this order.
        line_container01.addView(imageItem02);
        line_container01.addView(line1);
        line_container01.addView(imageItem03);
        line_container_item.addView(imageItem01);
        line_container_item.addView(line);
        line_container_item.addView(line_container01);
        //分割多个item的横线
        View line2=new View(mContext);
        line2.setBackgroundColor(Color.parseColor("#dbdbdb"));
        line2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        // The light rule is added first so it sits above the strip and separates this row from the
        // one before it.
        addView(line2);
        addView(line_container_item);

        imageItem01.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener acts only when the list reaches its slot, so get stays in range.
                // The clicked entry must be a JumpInfo for the cast and the navigation call.
                if(item.getblockList().size()>=1){
                    AppUtils.handleJumpInfo(mContext,(JumpInfo) item.getblockList().get(0));
                    // The event map holds the block's strategyId, the entry's elementId and
                    // scType, and a fixed versionInfo tag; it is sent after the jump call.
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
                    // This slot reports paramData.contentId under the target-number key instead of
                    // scType.
                    maps.put("目标内容编号",item.blockList.get(2).paramData.contentId);

                    maps.put("versionInfo","skycover");

                    AIClickAgent.onEvent(mContext,"首页 - 点击频道元素进入目标内容", "2",maps);
                }
            }
        });
        // Only the first three entries get images, each from its scImg; later entries are ignored,
        // and an empty list leaves every image view blank while the clicks do nothing.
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
