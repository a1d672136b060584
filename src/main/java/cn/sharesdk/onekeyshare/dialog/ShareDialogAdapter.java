/*
 * Adapter with one item per ShareTab constant, showing its icon and name. Tapping an icon shares
 * the title, content, image and link through the AppUtils helper for that tab's index, then
 * dismisses the owning dialog. It also logs an analytics event whose name and id key depend on the
 * content type copied from the dialog at construction.
 */
package cn.sharesdk.onekeyshare.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;

/**
 * Hint:<br/>
 * 分享列表与数据之间的绑定适配器
 * <p>
 * Dependent:None<br>
 */
public class ShareDialogAdapter extends RecyclerView.Adapter<ShareDialogAdapter.ViewHolder> {
    /**
     * Item order follows the declaration order of the ShareTab constants.
     */
    ShareTab[] tabs = ShareTab.values();
    private String title;
    private String content;
    private String imageurl;
    private String url;
    Context context;
    ShareDialog dialog;
    String contentId;
    String contentType;

    public ShareDialogAdapter(Context context, String title, String content, String imageurl,String contentId, String contentType, String url,ShareDialog dialog) {
        this.title = title;
        this.content = content;
        this.imageurl = imageurl;
        this.context = context;
        this.contentId = contentId;
        this.contentType = contentType;
        this.dialog = dialog;
        this.url = url;
    }

    @SuppressLint("InflateParams")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflating with a null parent drops the root's layout parameters from the item layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_dialog_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.image.setBackgroundResource(tabs[position].getResIcon());
        holder.text.setText(tabs[position].getName());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is share, then dismiss, then log the event.
                showShare(tabs[position].getIdx());
                if (dialog != null) {
                    dialog.dismiss();
                }
                Map<String,String> map = new HashMap<String, String>();
                map.put("versionInfo","skycover");
                // contentType must be non-null here. "0" logs an article share keyed by article
                // id, and any other value logs a notice share keyed by notice id.
                if(contentType.equals("0")){
                    map.put("文章id",contentId);
                    map.put("分享渠道",tabs[position].getName());
                    AIClickAgent.onEvent(context,"小区驿站-每日精选分享","2",map);
                }else{
                    map.put("通知id",contentId);
                    map.put("分享渠道",tabs[position].getName());
                    AIClickAgent.onEvent(context,"小区驿站-活动通知分享","2",map);
                }
            }
        });
    }

    /**
     * Indexes 0 to 3 pick a helper, and any other index shares nothing. The Weibo call gets only
     * the title and image plus two zero values.
     */
    final void showShare(int idx) {
        switch (idx) {
            case 0:
                AppUtils.shareToWechat(context, title, content, imageurl, url);
                break;
            case 1:
                AppUtils.shareToSinaWeibo(context, title, imageurl, 0.0d, 0.0d);
                break;
            case 2:
                AppUtils.shareToQq(context, title, content, imageurl, url);
                break;
            case 3:
                AppUtils.shareToWechatMoments(context, title, content, imageurl, url);
                break;
        }
    }


    @Override
    public int getItemCount() {
        // Equals the number of ShareTab constants, so every tab is shown.
        return tabs.length;
    }

    /**
     * Hint:<br/>
     * RecyclerView ViewHolder<br/>
     * <p>
     * Dependent:None<br>
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView text;

        /**
         * Looks up the icon and label once per holder, so binding avoids repeated searches.
         */
        public ViewHolder(View view) {
            super(view);

            image = (ImageView) view.findViewById(R.id.image);
            text = (TextView) view.findViewById(R.id.text);
        }
    }
}
