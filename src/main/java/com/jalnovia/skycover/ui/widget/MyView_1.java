/*
 * Builds one full-width list row: a 1-pixel gray divider above a horizontal strip that holds a
 * single image. The strip height comes from the screen width, and the image comes from the scImg
 * of the first entry in the BlockItem's block list. Tapping the image opens that entry's JumpInfo
 * through AppUtils and then sends a click event with strategy, element and content ids to
 * AIClickAgent.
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

import unnamed.AppUtils;
import unnamed.BlockItem;
import unnamed.ConfirmCallback;
import unnamed.ImageUtils;
import unnamed.JumpInfo;

public class MyView_1 extends LinearLayout {

    final Context mContext;
    private LayoutInflater inflater;
    final BlockItem item;
    private String StrategyTitle;
    private ConfirmCallback onConfirmListener;

    /**
     * obj must be a BlockItem with at least one block entry, because init loads the image from
     * entry 0 without checking the size.
     */
    public MyView_1(Context context, Object obj, String str) {
        super(context);
        this.mContext = context;
        this.item = (BlockItem) obj;
        this.StrategyTitle = str;
        this.inflater = LayoutInflater.from(this.mContext);
        init();
    }

    public void setOnConfirmListener(ConfirmCallback confirmCallback) {
        this.onConfirmListener = confirmCallback;

    }

    private void init() {
        // AbsListView params with -1 width (MATCH_PARENT) and -2 height (WRAP_CONTENT), so the row
        // can be an item of a list-style adapter view.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, -2);
        setLayoutParams(layoutParams);
        // -1 is the ARGB value 0xFFFFFFFF, an opaque white background.
        setBackgroundColor(-1);
        setOrientation(VERTICAL);
        LinearLayout linearLayout = new LinearLayout(this.mContext);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screeHeight = dm.heightPixels;
        // Height is 1.2 times a third of the screen width minus 2; for a 1080-pixel width: 1080/3
        // = 360, 360 - 2 = 358, 358 * 1.2 = 429.6, truncated to 429.
        int s=(int)((screenWidth/3-2)*1.2);
        linearLayout.setLayoutParams(new LayoutParams(-1, s));
        // One pixel of side padding on each side of the image.
        linearLayout.setPadding(1, 0, 1, 0);
        linearLayout.setOrientation(HORIZONTAL);
        ImageView imageView = new ImageView(this.mContext);
        imageView.setLayoutParams(new LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        linearLayout.addView(imageView);
        View view = new View(this.mContext);
        view.setBackgroundColor(Color.parseColor("#dbdbdb"));
        view.setLayoutParams(new LayoutParams(-1, 1));
        // The divider is added before the strip, so it sits on top of the row.
        addView(view);
        addView(linearLayout);

        imageView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                HashMap hashMap;
                // Guards against an empty block list, so the jump and the event are skipped when
                // there is no entry.
                if (item.getblockList().size() >= 1) {
                    AppUtils.handleJumpInfo(mContext, (JumpInfo) item.getblockList().get(0));
                    hashMap = new HashMap();
                    hashMap.put("频道ID", item.blockData.strategyId + "");
                    hashMap.put("元素ID", ((JumpInfo) item.getblockList().get(0)).paramData.elementId);
                    hashMap.put("目标内容编号", item.blockList.get(0).paramData.contentId + "");
                    hashMap.put("versionInfo","skycover");
                    AIClickAgent.onEvent(mContext, "首页 - 点击频道元素进入目标内容", "2", hashMap);
                }
            }
        });
        // Loads the image through ImageUtils; unlike the click handler, this line indexes entry 0
        // without a size check.
        ImageUtils.load(this.mContext, imageView, item.blockList.get(0).paramData.scImg);
    }
}
