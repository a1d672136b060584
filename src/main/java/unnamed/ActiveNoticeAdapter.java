/*
 * Shows ContentBatch items as cards in a RecyclerView. Each card shows the first ContentItem's
 * title, its read and praise counts and its picture, and a click opens that item. The picture is
 * as wide as the screen width captured in the constructor minus padding on both sides, and its
 * height is 0.35 of that width. onCreateViewHolder and onBindViewHolder only pass the work on to
 * createNoticeViewHolder and bindViewHolder. The adapter keeps the list the caller gave it rather
 * than a copy, so changes to that list appear once the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.jalnovia.skycover.R;

import java.util.List;

/**
 * Shows one card per ContentBatch, built from the first ContentItem in that item's subList.
 */
public class ActiveNoticeAdapter extends RecyclerView.Adapter {

    /**
     * Used to get the window service in the constructor and to load pictures in bindViewHolder.
     */
    Context context;
    private List<ContentBatch> items;
    private int screenWidth;
    private int padding;
    private static final String TAG = ActiveNoticeAdapter.class.getSimpleName();

    /**
     * padding is taken off both sides of the screen width when bindViewHolder sizes each picture.
     */
    public ActiveNoticeAdapter(Context context, List<ContentBatch> adapterItemList, int padding) {
        this.context = context;
        this.items = adapterItemList;
        this.padding = padding;  //View间隔
        // get screen width
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // The width is read once at construction, so later changes in screen width do not reach
        // the image size.
        screenWidth = wm.getDefaultDisplay().getWidth();

    }

    /**
     * Passing false inflates the view without attaching it, because RecyclerView attaches the
     * returned view itself.
     */
    public ActiveNoticeViewHolder createNoticeViewHolder(ViewGroup parent, int viewType) {
    	// create a new view
    	View v = (View) LayoutInflater.from(parent.getContext())
    			.inflate(R.layout.notice_items_layout_new, parent, false);

    	ActiveNoticeViewHolder viewHolder = new ActiveNoticeViewHolder(v);
    	return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // bindViewHolder reads subList.get(0), so a ContentBatch with an empty subList throws here.
        bindViewHolder((ActiveNoticeViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticeViewHolder(parent, viewType);
    }

    // Replace the contents of a view (invoked by the layout manager)
    public void bindViewHolder(ActiveNoticeViewHolder holder, int position) {
        // - get element from your dataset at this position
        final ContentItem contentItem = items.get(position).subList.get(0);
        
        // - replace the contents of the view with that element
        holder.titleView.setText(contentItem.contentTitle);
        // 阅读量/点赞量
        String readCountText =  (contentItem.readCount == null || contentItem.readCount.equals("")) ? "0":contentItem.readCount;
        // Null or empty counts show as "0" rather than failing in formatCount.
        String praiseCountText = (contentItem.praiseCount == null || contentItem.praiseCount.equals("")) ? "0":contentItem.praiseCount;
        
        // Both counts are first replaced by "0" when they are null or empty, so formatCount never
        // gets null.
        holder.readCountView.setText(formatCount(readCountText));
        holder.praiseCountView.setText(formatCount(praiseCountText));
        
        // The picture is requested again on every bind, so a recycled ImageView is given the
        // current item's image.
        ImageUtils.load(context, holder.imageView, contentItem.contentPic);
        
        // A new listener is made on every bind, so a recycled card opens the item it currently
        // shows.
        holder.cardView.setOnClickListener(new ActiveNoticeClickListener(this, contentItem));
        
        // ImageView宽高自适应设置 高度为宽度的0.35倍
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        // For a 1080 px screen and a padding of 30, the width is 1020 and the height is (int)(1020
        // * 0.35) = 357.
        lp.width = screenWidth - padding *2;
        lp.height = (int) ((screenWidth - padding *2)*0.35);
        // The params must be set back on the view for the new width and height to take effect.
        holder.imageView.setLayoutParams(lp);
        AppLog.logVerbose(TAG, "onBindViewHolder================================");
    }
    
    /**
     * Text longer than four characters loses its last four characters and gains "W+". For example,
     * "123456" becomes "12W+", while "9999" stays as it is. The text is never parsed as a number.
     */
    private String formatCount(String src) {
    	String str = src;
    	// Length counts characters, so "10000" becomes "1W+" and "1234567" becomes "123W+".
    	if (str.length() > 4) {
    		str = str.substring(0,str.length() - 4)+ "W+";
    	}
    	
    	AppLog.logVerbose(TAG, "strat----->" + str);
    	return str;
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits made through it change what is
     * shown once the adapter is notified.
     */
    public List<ContentBatch> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // The count is the number of batches, one card each, however many entries each subList
        // holds.
        return items.size();
    }
}
