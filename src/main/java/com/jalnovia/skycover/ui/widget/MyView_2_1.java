/*
 * Builds one white list row showing a block of three images, with a 1-pixel top divider, a left
 * column of two stacked images, a grey vertical divider and a tall right image. The constructor
 * casts the item data to BlockItem and passes it to init, which lays out the views, wires the taps
 * and loads the pictures. Entry 0 of the block list goes to image2 (top left), entry 1 to image3
 * (right) and entry 2 to image1 (bottom left), both for tapping and for image loading. A tap opens
 * that entry's JumpInfo through AppUtils and reports a click event through AIClickAgent.
 */
package com.jalnovia.skycover.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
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

public class MyView_2_1 extends LinearLayout {
    private LayoutInflater inflater;
    Context mContext;
    private ConfirmCallback onConfirmListener;
    private String StrategyTitle;

    public void setOnConfirmListener(ConfirmCallback onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * itemData must be a BlockItem, or the cast in the call to init throws ClassCastException
     * before any view is built.
     */
    public MyView_2_1(Context context, Object itemData, String StrategyTitle) {
        super(context);
        mContext = context;
        this.StrategyTitle = StrategyTitle;
        this.inflater = LayoutInflater.from(context);
        init((BlockItem) itemData);
    }

    private void init(final BlockItem item) {
        // AbsListView params (-1 = MATCH_PARENT, -2 = WRAP_CONTENT) are used because the row is
        // meant to sit inside a list-type parent; a background of -1 is opaque white.
        this.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        this.setBackgroundColor(-1);
        this.setOrientation(LinearLayout.VERTICAL);
        LinearLayout layout = new LinearLayout(mContext);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // Row height is 1.2 times a half-screen column; width/2 is integer division, so for a 1080
        // px screen (540 - 2) * 1.2 = 645.6 truncates to 645.
        int layoutHeight = (int) ((width / 2 - 2) * 1.2);

        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, layoutHeight));
        layout.setPadding(1, 0, 1, 0);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Right side: one tall image; left column: two stacked images
        final ImageView image3 = new ImageView(mContext);
        // Each column is half the screen minus 3 px of dividers and padding, then 16 more: for
        // 1080 px, 1077 / 2 = 538, minus 16 gives 522. The two columns and their dividers add up
        // to less than the full width.
        image3.setLayoutParams(new LinearLayout.LayoutParams((width - 3) / 2 - 16, LayoutParams.MATCH_PARENT));
        image3.setScaleType(ImageView.ScaleType.FIT_XY);

        View view = new View(mContext);
        view.setLayoutParams(new LayoutParams(1, LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.parseColor("#558D8D8D"));


        LinearLayout layoutLeft = new LinearLayout(mContext);
        layoutLeft.setOrientation(LinearLayout.VERTICAL);
        layoutLeft.setLayoutParams(new LayoutParams((width - 3) / 2 - 16, LayoutParams.MATCH_PARENT));

        final ImageView image2 = new ImageView(mContext);
        // Height 0 with weight 1 on both images splits the left column's remaining height equally
        // after the 1 px horizontal divider.
        image2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        image2.setScaleType(ImageView.ScaleType.FIT_XY);

        final ImageView image1 = new ImageView(mContext);
        image1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        image1.setScaleType(ImageView.ScaleType.FIT_XY);

        View horizontal = new View(mContext);
        horizontal.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, 1));
        horizontal.setBackgroundColor(Color.parseColor("#558D8D8D"));


        // Adding the views in this order puts image2 above image1.
        layoutLeft.addView(image2);
        layoutLeft.addView(horizontal);
        layoutLeft.addView(image1);

        layout.addView(layoutLeft);
        layout.addView(view);
        layout.addView(image3);

        View topdidider = new View(mContext);
        topdidider.setBackgroundColor(Color.parseColor("#dbdbdb"));
        topdidider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        this.addView(topdidider);
        this.addView(layout);

        // Each listener checks the list size before indexing, so a block with fewer entries leaves
        // that image untappable rather than throwing.
        image2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getblockList().size() >= 1) {
                    AppUtils.handleJumpInfo(mContext, (JumpInfo) item.getblockList().get(0));
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Event fields are the block's strategy id, the entry's element id and a
                    // content number; the last event argument is the version tag.
                    map.put("频道ID", item.blockData.strategyId + "");
                    map.put("元素ID", ((JumpInfo) item.getblockList().get(0)).paramData.elementId);
                    map.put("目标内容编号", item.blockList.get(0).paramData.contentId);
                    map.put("versionInfo", "skycover");
                    AIClickAgent.onEvent(mContext, "首页 - 点击频道元素进入目标内容", "2", map);
                }

            }
        });

        image3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs at least two entries because the right image is tied to index 1.
                if (item.getblockList().size() >=2) {
                    AppUtils.handleJumpInfo(mContext, (JumpInfo) item.getblockList().get(1));

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("频道ID", item.blockData.strategyId + "");
                    map.put("元素ID", ((JumpInfo) item.getblockList().get(1)).paramData.elementId);
                    // For this image and the bottom-left one, the content-number field is filled
                    // from scType, while the top-left image sends contentId.
                    map.put("目标内容编号", item.blockList.get(1).paramData.scType + "");
                    map.put("versionInfo", "skycover");
                    AIClickAgent.onEvent(mContext, "首页 - 点击频道元素进入目标内容", "2", map);
                }
            }
        });

        image1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getblockList().size() >= 3) {
                    AppUtils.handleJumpInfo(mContext, (JumpInfo) item.getblockList().get(2));

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("频道ID", item.blockData.strategyId + "");
                    map.put("元素ID", ((JumpInfo) item.getblockList().get(2)).paramData.elementId);
                    map.put("目标内容编号", item.blockList.get(2).paramData.scType + "");
                    map.put("versionInfo", "skycover");
                    AIClickAgent.onEvent(mContext, "首页 - 点击频道元素进入目标内容", "2", map);
                }
            }
        });

        // Only indexes 0 to 2 load an image; further entries are ignored, and missing ones leave
        // their ImageView blank.
        for (int i = 0; i < item.blockList.size(); i++) {
            if (i == 0)
                ImageUtils.load(mContext, image2, item.blockList.get(0).paramData.scImg);
            if (i == 1)
                ImageUtils.load(mContext, image3, item.blockList.get(1).paramData.scImg);
            if (i == 2)
                ImageUtils.load(mContext, image1, item.blockList.get(2).paramData.scImg);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
