/*
 * Builds a two-row detail view for one AppInfo. Row 0 is always the header: icon, title, player
 * count with package size, reward points, and two buttons. Row 1 shows either five screenshots
 * with the introduction (type 0) or a ranking line (type 1). The public highlighted flag picks
 * which of the two buttons gets the filled style. Both button listeners are handed this adapter.
 * Images go through loadImage, which applies a drawable at once only when the loader returns one.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AppInfo;
import unnamed.AsyncImageLoader;
import unnamed.RankingImageCallback;
import unnamed.RankingStartClickListener;
import unnamed.RankingStopClickListener;

/**
 * 排行榜adapter
 */

public class RankingListAdapter extends android.widget.BaseAdapter {
    private Context context;
    /**
     * Read on every getView call, so a change shows only after the list redraws its rows, for
     * example after notifyDataSetChanged.
     */
    public boolean highlighted = true; //为真时左侧按钮高亮，否则右侧按钮高亮
    public Handler handler;
    /**
     * Only 0 and 1 are handled in getView. setType does not call notifyDataSetChanged, so rows
     * already shown keep the old mode until the list refreshes.
     */
    int type=0;//0显示应用详情，1显示用户排行
    AppInfo info;

    public RankingListAdapter(Context context, Handler handler, AppInfo info){
        this.context = context;
        this.handler = handler;
        this.info=info;
    }

    public void setType(int type){
        this.type = type;
    }

    @Override
    public int getCount() {
        // Both branches return 2, so the list has the header row plus one content row in either
        // mode.
        if(type==0)
            return 2;
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each branch below inflates a fresh layout for its position and does not reuse the
        // recycled convertView.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if(position == 0){
            convertView = layoutInflater.inflate(2130968922,null);
            ImageView rankingimage = (ImageView) convertView.findViewById(2131428005);
            loadImage(rankingimage,info.iconurl);
            ((TextView)convertView.findViewById(2131427645)).setText(info.title);
            ((TextView)convertView.findViewById(2131428008)).setText("有"+info.downloadcount+"人玩 | "+info.packagesize+"M");
            ((TextView)convertView.findViewById(2131428007)).setText("下载奖励积分"+info.integral);
            Button top = (Button) convertView.findViewById(2131428851);
            Button push = (Button) convertView.findViewById(2131428852);
            // When highlighted, the left button (top) gets the filled background with white text
            // and the right one (push) the other background with the fixed colour. Otherwise the
            // two styles are swapped.
            if(highlighted) {
                top.setBackgroundResource(2130838980);
                top.setTextColor(Color.WHITE);
                push.setBackgroundResource(2130838721);
                push.setTextColor(0xff0081cb);
            }else{
                top.setBackgroundResource(2130838979);
                top.setTextColor(0xff0081cb);
                push.setBackgroundResource(2130838720);
                push.setTextColor(Color.WHITE);
            }
            top.setOnClickListener(new RankingStartClickListener(this));
            push.setOnClickListener(new RankingStopClickListener(this));
        }else if(position == 1&&type==0){
            convertView = layoutInflater.inflate(2130968733,null);
            loadImage((ImageView)convertView.findViewById(2131428169),info.screeshoturl1);
            loadImage((ImageView)convertView.findViewById(2131428170),info.screeshoturl2);
            loadImage((ImageView)convertView.findViewById(2131428171),info.screeshoturl3);
            loadImage((ImageView)convertView.findViewById(2131428172),info.screeshoturl4);
            loadImage((ImageView)convertView.findViewById(2131428173),info.screeshoturl5);
            ((TextView)convertView.findViewById(2131428174)).setText(info.introduce);
        }else{
            if(type==1){
                // Shows the position itself as the rank, so position 1 displays "1". Name and
                // score are fixed strings.
                convertView = layoutInflater.inflate(2130968921,null);
                ((TextView)convertView.findViewById(2131428849)).setText(""+position);
                ((TextView)convertView.findViewById(2131427393)).setText("黄色龙");
                ((TextView)convertView.findViewById(2131428850)).setText("3838");
            }

        }
        return convertView;
    }

    /**
     * 加载图片
     */
    public void loadImage(ImageView imageView, String pic){
        // A new AsyncImageLoader is made on every call. If loadImageAsyncEquals returns a drawable
        // right away, it becomes the view's background here. On a null return the view is not
        // changed in this method, and the RankingImageCallback passed along holds the adapter and
        // the target view.
        AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
        Drawable cacheImage =asyncImageLoader.loadImageAsyncEquals(pic,
                new RankingImageCallback(this,imageView));
        if(cacheImage!=null)
            imageView.setBackgroundDrawable(cacheImage);
    }

}
